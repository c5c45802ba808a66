package com.prirorio.mediaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prirorio.mediaplayer.adapters.VideoAdapter;
import com.prirorio.mediaplayer.databinding.PlaylistBsLayoutBinding;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.util.ArrayList;

/**
 * Bottom sheet with the player's playlist: the folder name saved under "playListFolderName" and
 * the videos of the list being played. A tap on a row plays that video.
 */
public class PlaylistDialog extends BottomSheetDialogFragment {
    private final ArrayList<ModelVideo> videosList;
    private VideoAdapter videoAdapter;

    /**
     * Used by the fragment manager when it recreates the sheet; it then shows an empty list.
     */
    public PlaylistDialog() {
        this(null, null);
    }

    public PlaylistDialog(ArrayList<ModelVideo> videosList, VideoAdapter videoAdapter) {
        this.videosList = videosList;
        this.videoAdapter = videoAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PlaylistBsLayoutBinding binding = PlaylistBsLayoutBinding.inflate(inflater, container, false);
        SharedPreferences preferences = requireContext().getSharedPreferences(PlayerActivity.MY_PREF, Context.MODE_PRIVATE);
        binding.playlistName.setText(preferences.getString("playListFolderName", ""));

        // Without an adapter from the caller, one is built over the list (or an empty one).
        if (videoAdapter == null) {
            ArrayList<ModelVideo> videos = videosList;
            if (videos == null) {
                videos = new ArrayList<>();
            }
            videoAdapter = new VideoAdapter(getContext(), videos, new ArrayList<>());
        }
        binding.playlistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.playlistRecyclerView.setAdapter(videoAdapter);
        return binding.getRoot();
    }
}
