package com.prirorio.mediaplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;

import com.prirorio.mediaplayer.PlayerActivity;
import com.prirorio.mediaplayer.databinding.VideoBsLayoutHiddenBinding;
import com.prirorio.mediaplayer.model.ModelVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of HiddenVideos, one per video file of the hidden folder. A tap plays the file by its
 * index there; the more sheet can unhide it back to Download.
 */
public class HiddenAdapter extends MediaAdapter<ModelVideo> {

    public HiddenAdapter(Context context, ArrayList<ModelVideo> videoFolder) {
        super(context, videoFolder);
    }

    @Override
    void play(int position) {
        // PlayerActivity lists the hidden folder again and plays its file at positionHidden; it
        // keeps the resume point under that file's path.
        String path = videoFolder.get(position).getPath();
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("filePath", path);
        intent.putExtra("positionHidden", position);
        intent.putExtra("absolutePath", path);
        context.startActivity(intent);
    }

    @Override
    void showSheet(int position) {
        VideoBsLayoutHiddenBinding sheet = VideoBsLayoutHiddenBinding.inflate(LayoutInflater.from(context));
        bindSheet(sheet.getRoot(), position, sheet.bsPlay, sheet.bsRename, sheet.bsShare,
                sheet.bsProperty, sheet.bsDelete, sheet.bsEdit,
                new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS));
    }
}
