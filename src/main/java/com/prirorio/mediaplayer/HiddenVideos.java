package com.prirorio.mediaplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.prirorio.mediaplayer.adapters.HiddenAdapter;
import com.prirorio.mediaplayer.adapters.MediaAdapter;
import com.prirorio.mediaplayer.databinding.AppBarMainHiddenBinding;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the video files of the hidden folder (reached through PinLockActivity). A tap plays one;
 * each row's sheet can unhide it.
 */
public class HiddenVideos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarMainHiddenBinding binding = AppBarMainHiddenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.lists_hidden_videos);

        File storage = MediaAdapter.hiddenFolder();
        storage.mkdirs();
        ArrayList<ModelVideo> videos = new ArrayList<>();
        // The same filter and order as PlayerActivity.findFiles, so a row's index is the
        // positionHidden the player looks up.
        for (File file : storage.listFiles()) {
            String name = file.getName();
            if (name.endsWith(".mp4") || name.endsWith(".mkv") || name.endsWith(".mpg") ||
                    name.endsWith(".mpeg") || name.endsWith(".3gp")) {
                videos.add(new ModelVideo(null, Uri.fromFile(file), name, "", file.length() / 1024 / 1024,
                        file.lastModified(), file.getPath()));
            }
        }
        HiddenAdapter adapter = new HiddenAdapter(this, videos);
        binding.recyclerViewVideos.setLayoutManager(new LinearLayoutManager(this));
        MaxAdPlacerSettings settings = new MaxAdPlacerSettings("YOUR_AD_UNIT_ID");
        settings.setRepeatingInterval(5);
        MaxRecyclerAdapter adAdapter = new MaxRecyclerAdapter(settings, adapter, this);
        binding.recyclerViewVideos.setAdapter(adAdapter);
        adAdapter.loadAds();
        binding.applovingBanner.loadAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A deleted file leaves the list too, so the rows keep the player's indexes.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            MediaAdapter.removeDeleted();
        }
    }
}
