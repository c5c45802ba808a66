/*
 * Lists the device's audio files from the external MediaStore in a RecyclerView, with native ads
 * placed between rows, and filters them by title. onCreate reads the position that getInstance
 * stored, and onCreateView captures the context. onViewCreated builds an AudioAdapter over
 * videosList, wraps it in an AppLovin MaxRecyclerAdapter, starts loading ads and then calls
 * loadAudios. loadAudios picks the sort order from saved preferences, queries MediaStore and turns
 * each row into a ModelAudio with a formatted duration and a size in whole megabytes, notifying
 * the adapter per row. SearchVideos hands a filtered list to the adapter's updateVideoFiles.
 */
package com.prirorio.mediaplayer.fragments;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.bumptech.glide.RequestManager;
import com.prirorio.mediaplayer.R;
import com.prirorio.mediaplayer.adapters.AudioAdapter;
import com.prirorio.mediaplayer.model.ModelAudio;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Locale;

public class AudioFragment extends Fragment {
    Toolbar toolbar;
    /**
     * Filled by loadAudios and read by SearchVideos; the adapter is given it at construction.
     */
    private ArrayList<ModelAudio> videosList = new ArrayList<>();
    private ArrayList<String> allFolderList = new ArrayList<>();
    Context context;
    int position;
    private RequestManager glide;
    private RecyclerView recyclerView;
    String sortOrder;
    AudioAdapter adapterVideoList;
    private static final String SHARED_PREFS = "sharedPrefs";
    SearchView search;

    /**
     * Preferences file whose "sort" key selects the MediaStore order in loadAudios.
     */
    private static final String MY_PREF = "my pref";

    /**
     * Stores position under "pos" so onCreate can read it back; a fragment created without these
     * arguments makes getArguments() return null in onCreate.
     */
    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        Fragment fragment = new AudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("pos");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container must be non-null here. The context set from it is read later by
        // loadAudios and the adapter.
        context = container.getContext();
        return inflater.inflate(R.layout.audio_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built before loadAudios runs, so videosList is still empty here and items arrive later
        // through notifyItemInserted.
        adapterVideoList = new AudioAdapter(context, videosList, allFolderList);

        final MaxAdPlacerSettings settings = new MaxAdPlacerSettings( "YOUR_AD_UNIT_ID" );
        // The ad placer repeats a native ad slot at an interval of 5 content positions.
        settings.setRepeatingInterval(5);

        // The RecyclerView sees only this wrapper; ad positions are added by it, not by
        // AudioAdapter.
        final MaxRecyclerAdapter adPlacerAdapter = new MaxRecyclerAdapter(settings, adapterVideoList,getActivity());
        recyclerView.setAdapter(adPlacerAdapter);
        adPlacerAdapter.loadAds();

        // Called after the adapter is attached because loadAudios notifies adapterVideoList for
        // each row; the query runs on the thread that calls onViewCreated.
        loadAudios();
    }

    private void loadAudios() {
        SharedPreferences preferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // The default "abcd" matches no case below, leaving sortOrder as it was (null on the first
        // call), so the provider's default order applies.
        String sort = preferences.getString("sort", "abcd");

        // Name sorts ascending, while date, size and length sort descending, so newest, largest
        // and longest come first. The size value is matched as "SortSize", with a capital S.
        switch (sort) {
            case "sortName":
                sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " ASC";
                break;
            case "sortDate":
                sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
                break;
            case "SortSize":
                sortOrder = MediaStore.Audio.Media.SIZE + " DESC";
                break;
            case "sortLength":
                sortOrder = MediaStore.Audio.Media.DURATION + " DESC";
                break;
        }
        String[] projection;
        // DATE_TAKEN is requested only above Q (API 29), that is, from API 30; up to Q the date
        // is DATE_MODIFIED.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_TAKEN,
                    MediaStore.Audio.Media.DATA
            };
        } else {
            projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.DATA
            };
        }
        // No selection is given, so all audio rows under EXTERNAL_CONTENT_URI come back in
        // sortOrder; a null cursor skips the whole loop.
        final Cursor cursor = getActivity().getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder
        );

        int id = 0, title = 0, duration = 0, size = 0, dateModified = 0, path = 0;
        // DATE_TAKEN is in ms, DATE_MODIFIED in seconds.
        long dateUnit = 1;
        if (cursor != null) {
            // Uses the same version test as the projection, so each index matches a column that
            // was requested; getColumnIndexOrThrow throws IllegalArgumentException for an absent
            // column.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                title = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                size = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                dateModified = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_TAKEN);
                path = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            } else {
                id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                title = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                size = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                dateModified = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED);
                // Scales seconds to milliseconds so mdt has one unit on every version, e.g.
                // 1,600,000,000 s becomes 1,600,000,000,000 ms.
                dateUnit = 1000;
                path = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            }
            while (cursor.moveToNext()) {
                String audioId = cursor.getString(id);
                String name = cursor.getString(title);
                int dur = cursor.getInt(duration);
                long sz = cursor.getLong(size);
                long mdt = cursor.getLong(dateModified) * dateUnit;
                String pth = cursor.getString(path);
                // _ID is read as text and parsed to long to build the item's content URI, e.g.
                // "42" gives EXTERNAL_CONTENT_URI with /42 appended.
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(audioId));
                // Duration in ms split into parts: 3,725,000 gives 5 s, 62 % 60 = 2 min and 1 h,
                // so "1:02:05"; 65,000 gives "1:05" because hours is 0 and minutes are not padded.
                int seconds = (dur / 1000) % 60;
                int minutes = (dur / (1000 * 60)) % 60;
                int hours = dur / (1000 * 60 * 60);
                String ti = hours == 0 ? minutes + ":" + String.format(Locale.UK, "%02d", seconds) :
                        hours + ":" + String.format(Locale.UK, "%02d", minutes) + ":" + String.format(Locale.UK, "%02d", seconds);
                // Two integer divisions give whole mebibytes, truncated: 5,500,000 bytes becomes
                // 5,371 and then 5; anything under 1,048,576 bytes becomes 0.
                long s = sz / 1024 / 1024;
                videosList.add(new ModelAudio(audioId, uri, name, ti, s, mdt, pth));

                // The row was just appended, so size() - 1 is its index; runOnUiThread runs the
                // notification at once on the main thread and posts it otherwise.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterVideoList.notifyItemInserted(videosList.size() - 1);
                    }
                });
            }
            cursor.close();
        }
    }

    /**
     * Lowercases both query and title and keeps titles that contain the query, in videosList
     * order; an empty query matches every title.
     */
    public void SearchVideos(String videoFiles) {
        videoFiles = videoFiles.toLowerCase();
        ArrayList<ModelAudio> allSearchedFiles = new ArrayList<>();
        try {
            for (ModelAudio video : videosList) {
                if (video.getTitle().toLowerCase().contains(videoFiles)) {
                    allSearchedFiles.add(video);

                } else allSearchedFiles.remove(video);
            }
        } catch (ConcurrentModificationException e) {
            Toast.makeText(getContext(), String.valueOf(search.getQuery()), Toast.LENGTH_SHORT).show();
        }
        adapterVideoList.updateVideoFiles(allSearchedFiles);
    }

}
