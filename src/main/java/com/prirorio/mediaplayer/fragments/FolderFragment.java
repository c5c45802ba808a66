/*
 * Queries the device's videos from MediaStore, shows them through a FolderAdapter wrapped by an
 * AppLovin ad placer, and filters them by title. onViewCreated finds the RecyclerView and calls
 * showFolders, which runs fetchMedia synchronously, builds the adapter and attaches the ad-placing
 * wrapper. fetchMedia returns one ModelFolder per video and, as a side effect, fills allFolderList
 * with distinct parent directories, which the adapter also receives. SearchVideos filters
 * folderList and passes the result to the adapter.
 */
package com.prirorio.mediaplayer.fragments;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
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
import com.prirorio.mediaplayer.adapters.FolderAdapter;
import com.prirorio.mediaplayer.model.ModelFolder;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Locale;

public class FolderFragment extends Fragment {
    Toolbar toolbar;
    private ArrayList<ModelFolder> folderList = new ArrayList<>();
    private ArrayList<String> allFolderList = new ArrayList<>();
    Context context;
    int position;
    private RequestManager glide;
    private RecyclerView recyclerView;
    FolderAdapter adapter;
    SearchView search;

    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        Fragment fragment = new FolderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by getInstance.
        position = getArguments().getInt("pos");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container must be non-null here; the context stored from it is used by showFolders for
        // the adapter and layout manager.
        context = container.getContext();
        return inflater.inflate(R.layout.folder_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView_videos);

        // The recycler view must be found first because showFolders sets its adapter.
        showFolders();
    }

    private void showFolders() {
        // Replaces the empty initial list; allFolderList is filled by the same call, so both are
        // complete before the adapter is built.
        folderList =fetchMedia();
        adapter = new FolderAdapter( folderList, allFolderList, context);

        // Same ad placement as AudioFragment: a native ad slot repeats every 5 positions.
        final MaxAdPlacerSettings settings = new MaxAdPlacerSettings( "YOUR_AD_UNIT_ID" );
        settings.setRepeatingInterval(5);

        final MaxRecyclerAdapter adPlacerAdapter = new MaxRecyclerAdapter(settings, adapter,getActivity());
        recyclerView.setAdapter(adPlacerAdapter);
        adPlacerAdapter.loadAds();
        recyclerView.setLayoutManager(new LinearLayoutManager( context));
        adapter.notifyDataSetChanged();
    }
    public ArrayList<ModelFolder> fetchMedia() {
        ArrayList<ModelFolder> videoList = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // A null projection returns all columns; rows are ordered by bucket display name A to Z,
        // so videos sharing a bucket name are adjacent.
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null,

                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC");
        // moveToNext both checks for a first row and moves onto it, so the do-while processes that
        // row before advancing; a null or empty cursor yields an empty list.
        if (cursor != null && cursor.moveToNext()) {
            do {
                int id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int title = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                int size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                // DATE_TAKEN is read on every API level and kept in raw milliseconds, unlike
                // AudioFragment's version-dependent date column.
                int dateModified = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
                int path = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                String videoId = cursor.getString(id);
                String name = cursor.getString(title);
                int dur = cursor.getInt(duration);
                long sz = cursor.getLong(size);
                long mdt = cursor.getLong(dateModified);
                String pth = cursor.getString(path);
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoId));
                // Same formatting as the audio list: 65,000 ms gives "1:05", and 3,725,000 ms
                // gives "1:02:05".
                int seconds = (dur / 1000) % 60;
                int minutes = (dur / (1000 * 60)) % 60;
                int hours = dur / (1000 * 60 * 60);
                String ti = hours == 0 ? minutes + ":" + String.format(Locale.UK, "%02d", seconds) :
                        hours + ":" + String.format(Locale.UK, "%02d", minutes) + ":" + String.format(Locale.UK, "%02d", seconds);
                long s = sz / 1024 / 1024;
                ModelFolder video = new ModelFolder(videoId, contentUri, name, ti, s, mdt, pth);
                // The parent directory is the path up to the last slash, e.g.
                // "/sdcard/Movies/clip.mp4" gives "/sdcard/Movies".
                int lastSlashIndex = pth.lastIndexOf("/");
                String subString = pth.substring(0, lastSlashIndex);
                // The contains check keeps allFolderList distinct, in first-seen order, which
                // follows the bucket-name sort.
                if (!allFolderList.contains(subString)) {
                    allFolderList.add(subString);
                }
                videoList.add(video);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return videoList;
    }

    /**
     * Case-insensitive substring match over folderList titles; an empty query keeps every item,
     * and the result goes to the adapter through updateVideoFiles.
     */
    public void SearchVideos(String videoFiles) {
        videoFiles = videoFiles.toLowerCase();
        ArrayList<ModelFolder> allSearchedFiles = new ArrayList<>();
        try {
            for (ModelFolder video : folderList) {
                if (video.getTitle().toLowerCase().contains(videoFiles)) {
                    allSearchedFiles.add(video);

                } else allSearchedFiles.remove(video);
            }
        } catch (ConcurrentModificationException e) {
            Toast.makeText(getContext(), String.valueOf(search.getQuery()), Toast.LENGTH_SHORT).show();
        }
        adapter.updateVideoFiles(allSearchedFiles);
    }


}
