/*
 * Lists the videos whose MediaStore file path contains the folder name passed in the intent, with
 * a banner ad and native ads mixed into the list. onCreate reads the folder name and saves it to
 * shared preferences under playListFolderName. It then wires the toolbar back button and search
 * box and calls showFile. showFile fills the list through fetchMedia and wraps a VideoAdapter in a
 * MaxRecyclerAdapter. Typing in the search box filters the fetched list by title and hands the
 * subset to the adapter. A result for request 2 removes the adapter row at its stored position.
 */
package com.prirorio.mediaplayer;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.prirorio.mediaplayer.adapters.VideoAdapter;
import com.prirorio.mediaplayer.fragments.VideoFragment;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.util.ArrayList;
import java.util.Locale;

public class FolderVideosActivity extends AppCompatActivity {

    public static final String MY_PREF = "my pref";
    String folderName;
    public static Context context;

    private RecyclerView recyclerView;
    private ArrayList<ModelVideo> videFileArrayList = new ArrayList<>();
    private ArrayList<String> allFolderList = new ArrayList<>();
    private VideoAdapter videFileAdapters;
    SearchView search;
    int position;
    private Toolbar toolbar;
    TextView toolbarTitle;
    VideoFragment videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_videos);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = toolbar.findViewById(R.id.title);
        Intent intent = getIntent();
        folderName = intent.getStringExtra("folderName");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(folderName);
        recyclerView = findViewById(R.id.recyclerView_videos);
        search = toolbar.findViewById(R.id.search);

        ImageView back = toolbar.findViewById(R.id.back);
        // apply writes asynchronously: the value is visible in memory at once but reaches disk
        // later.
        SharedPreferences preferences = getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("playListFolderName" , folderName);
        editor.apply();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MaxAdView adView = findViewById(R.id.applovingBanner);
        adView.loadAd();
        adView.startAutoRefresh();

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both the query and the title are lowercased, so matching ignores case. An empty
                // query matches every title and brings back the full list.
                newText = newText.toLowerCase();
                ArrayList<ModelVideo> videoFiles = new ArrayList<>();
                for (ModelVideo videoFile : videFileArrayList) {
                    if (videoFile.getTitle().toLowerCase().contains(newText)) {
                        videoFiles.add(videoFile);
                    } else {
                        videoFiles.remove(videoFile);
                    }
                }
                videFileAdapters.updateVideoFiles(videoFiles);
                return true;
            }
        });
        showFile();
    }
    /**
     * Re-queries MediaStore on each call. videFileArrayList is both passed to the adapter and used
     * as the full source that the search filter scans.
     */
    public void showFile() {
        videFileArrayList = fetchMedia(folderName);
        recyclerView.setLayoutManager(new LinearLayoutManager(FolderVideosActivity.this));
        videFileAdapters = new VideoAdapter(FolderVideosActivity.this,videFileArrayList,allFolderList);

        MaxAdPlacerSettings adPlacerSettings = new MaxAdPlacerSettings("YOUR_NATIVE_AD_UNIT_ID");
        // An interval of 5 repeats native ad slots among the video rows inside the wrapping
        // adapter.
        adPlacerSettings.setRepeatingInterval(5);
        MaxRecyclerAdapter adAdapter = new MaxRecyclerAdapter(adPlacerSettings, videFileAdapters, this);
        recyclerView.setAdapter(adAdapter);
        adAdapter.loadAds();
        videFileAdapters.notifyDataSetChanged();
    }
    private ArrayList<ModelVideo> fetchMedia(String folderName) {
        ArrayList<ModelVideo> videoFiles = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The pattern %name% matches the name anywhere in the path. For example, folder Camera
        // also matches a path such as /DCIM/Camera2/clip.mp4.
        String selection = MediaStore.Video.Media.DATA + " like?";
        String[] selectionArgs = new String[]{"%" + folderName + "%"};

        Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null);
        // On a fresh cursor, moveToNext moves to the first row, so an empty result skips the loop
        // and returns an empty list.
        if (cursor != null && cursor.moveToNext()) {
            do {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                String id = cursor.getString(idColumn);
                String title = cursor.getString(titleColumn);
                int duration = cursor.getInt(durationColumn);
                long size = cursor.getLong(sizeColumn);
                long dateTakenInLong = cursor.getLong(dateTakenColumn);
                String data = cursor.getString(dataColumn);

                // Appending the numeric _ID to the video collection URI gives the per-item content
                // URI stored in the model.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));

                // DURATION is in milliseconds. For example, 3725000 ms is 3725 s, which gives
                // hours 1, minutes 2 and seconds 5, shown as 1:02:05. 125000 ms gives 2:05 with no
                // hours part.
                int seconds = (duration / 1000) % 60;
                int minutes = (duration / 1000 / 60) % 60;
                int hours = (duration / 1000 / 60 / 60);

                String videoDuration;
                if (hours == 0) {
                    videoDuration = String.valueOf(minutes).concat(":".concat(String.format(Locale.UK, "%02d", seconds)));
                } else {
                    videoDuration = String.valueOf(hours).concat(":".concat(String.format(Locale.UK, "%02d", minutes).concat(":".concat(String.format(Locale.UK, "%02d", seconds)))));
                }

                // Integer division truncates to whole mebibytes, so a 1572864-byte file (1.5 MiB)
                // is stored as 1 and anything under 1 MiB as 0.
                long sizeInMb = size / 1024 / 1024;
                videoFiles.add(new ModelVideo(id, contentUri, title, videoDuration, sizeInMb, dateTakenInLong, data));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return videoFiles;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ResultActivity", "Result");
        // Any result other than RESULT_CANCELED on request 2 removes the row at pos from
        // VideoAdapter.
        if (requestCode == 2 && resultCode != RESULT_CANCELED) {
            videFileAdapters.removeRow(videFileAdapters.pos);
            videFileAdapters.notifyItemRemoved(videFileAdapters.pos);
        }
    }
}
