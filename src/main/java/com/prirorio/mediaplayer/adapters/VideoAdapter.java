package com.prirorio.mediaplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prirorio.mediaplayer.PlayerActivity;
import com.prirorio.mediaplayer.databinding.VideoBsLayoutBinding;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.util.ArrayList;

/**
 * Video rows (Videos tab, a folder's videos, the player's playlist). A tap plays the row with the
 * shown list as the playlist; the more sheet can also hide the file.
 */
public class VideoAdapter extends MediaAdapter<ModelVideo> {

    public VideoAdapter(Context context, ArrayList<ModelVideo> videoFolder, ArrayList<String> allFolderList) {
        super(context, videoFolder);
    }

    @Override
    void play(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videos1", videoFolder);
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("bundle1", bundle);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    void showSheet(int position) {
        VideoBsLayoutBinding sheet = VideoBsLayoutBinding.inflate(LayoutInflater.from(context));
        bindSheet(sheet.getRoot(), position, sheet.bsPlay, sheet.bsRename, sheet.bsShare,
                sheet.bsProperty, sheet.bsDelete, sheet.bsEdit, hiddenFolder());
    }
}
