/*
 * Builds the Videos tab: onCreateView sets up a VideoAdapter over videosList and puts it into the
 * RecyclerView inside an ad placer wrapper. loadVideos then queries MediaStore once, fills
 * videosList in the order the saved "sort" value names, and notifies the adapter. SearchVideos
 * later filters videosList by title and hands the matches to the adapter, only reading videosList.
 * The adapter has to exist before loadVideos runs, because loadVideos ends by notifying it.
 */
package com.prirorio.mediaplayer.fragments;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.prirorio.mediaplayer.adapters.VideoAdapter;
import com.prirorio.mediaplayer.databinding.VideoFragmentBinding;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists every MediaStore video in the order the "sort" setting names, with the list adapter
 * wrapped by an ad placer.
 */
public class VideoFragment extends Fragment {
    /**
     * Name of the preference file that holds the "sort" key loadVideos reads.
     */
    private static final String MY_PREF = "my pref";
    /**
     * The complete query result. SearchVideos always filters from this list, so each search starts
     * from every video rather than from the last search's matches.
     */
    private final ArrayList<ModelVideo> videosList = new ArrayList<>();
    private final ArrayList<String> allFolderList = new ArrayList<>();
    private VideoAdapter adapterVideoList;
    /**
     * Tab index read back in onCreate from the "pos" argument that getInstance stores.
     */
    int position;

    /**
     * The index goes into the arguments Bundle rather than a field, so onCreate can still read it
     * after the system recreates the fragment.
     */
    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        Fragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment came from getInstance; one built without arguments gets null
        // from getArguments() and throws here.
        position = getArguments().getInt("pos");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VideoFragmentBinding binding = VideoFragmentBinding.inflate(inflater, container, false);
        binding.recyclerViewVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before loadVideos because loadVideos ends with notifyDataSetChanged on this
        // adapter.
        adapterVideoList = new VideoAdapter(getActivity(), videosList, allFolderList);

        // The RecyclerView gets the ad placer's wrapping adapter, not adapterVideoList, and the
        // interval 5 sets the spacing of the repeated ad slots between content rows.
        final MaxAdPlacerSettings settings = new MaxAdPlacerSettings("YOUR_AD_UNIT_ID");
        settings.setRepeatingInterval(5);
        final MaxRecyclerAdapter adPlacerAdapter = new MaxRecyclerAdapter(settings, adapterVideoList, getActivity());
        binding.recyclerViewVideos.setAdapter(adPlacerAdapter);
        // Ads start loading before the video rows are queried. The wrapper holds adapterVideoList,
        // so the later notify on it still reaches the list.
        adPlacerAdapter.loadAds();
        loadVideos();
        return binding.getRoot();
    }

    private void loadVideos() {
        SharedPreferences preferences = requireContext().getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // The same values as the Audio tab; an unknown or missing one leaves the order to the
        // provider.
        String sortOrder = null;
        // The match is exact and case-sensitive, so size order needs the stored value "SortSize"
        // with a capital S. The default "abcd" matches no case and leaves sortOrder null.
        switch (preferences.getString("sort", "abcd")) {
            case "sortName":
                sortOrder = MediaStore.Video.Media.DISPLAY_NAME + " ASC";
                break;
            case "sortDate":
                // Date, size and length all sort descending: newest, largest or longest first.
                // Only name sorts ascending.
                sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
                break;
            case "SortSize":
                sortOrder = MediaStore.Video.Media.SIZE + " DESC";
                break;
            case "sortLength":
                sortOrder = MediaStore.Video.Media.DURATION + " DESC";
                break;
        }
        // A null projection returns every column, and a null selection returns every video on the
        // external volume.
        Cursor cursor = requireContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, sortOrder);
        // Rows are built as FolderVideosActivity.fetchMedia builds them.
        if (cursor != null && cursor.moveToNext()) {
            // do-while because moveToNext above already moved onto the first row. Without it the
            // first video would be skipped.
            do {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // The stored date comes from DATE_TAKEN, while date sorting uses DATE_ADDED, so
                // the shown order and the stored dates can disagree.
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // The id is read as text and parsed back to a long to build the row's content Uri.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));

                // Duration is in milliseconds. For 3725000 ms: seconds = 3725 % 60 = 5, minutes =
                // 62 % 60 = 2, hours = 1, giving "1:02:05". For 65000 ms, hours is 0, so the
                // result is "1:05" with no hour part.
                int seconds = (duration / 1000) % 60;
                int minutes = (duration / 1000 / 60) % 60;
                int hours = (duration / 1000 / 60 / 60);
                // Locale.UK keeps the zero-padded digits in ASCII whatever the device locale is.
                String videoDuration = hours == 0 ? minutes + ":" + String.format(Locale.UK, "%02d", seconds) :
                        hours + ":" + String.format(Locale.UK, "%02d", minutes) + ":" + String.format(Locale.UK, "%02d", seconds);
                // Integer division stores whole mebibytes: 5,000,000 bytes gives 4, and any file
                // under 1,048,576 bytes gives 0.
                videosList.add(new ModelVideo(id, contentUri, title, videoDuration, size / 1024 / 1024, date, data));
            } while (cursor.moveToNext());
        }
        // Closed after the loop, including when the query returned no rows.
        if (cursor != null) {
            cursor.close();
        }
        adapterVideoList.notifyDataSetChanged();
    }

    /**
     * The match is a case-insensitive substring test on the title, so "ALP" becomes "alp" and
     * matches "alpha.mp4".
     */
    public void SearchVideos(String videoFiles) {
        // Filters the full list each time, so an empty query shows every video again.
        videoFiles = videoFiles.toLowerCase();
        ArrayList<ModelVideo> allSearchedFiles = new ArrayList<>();
        for (ModelVideo video : videosList) {
            if (video.getTitle().toLowerCase().contains(videoFiles)) {
                allSearchedFiles.add(video);
            }
        }
        // Only the filtered list goes to the adapter; videosList keeps every row for the next
        // query.
        adapterVideoList.updateVideoFiles(allSearchedFiles);
    }
}
