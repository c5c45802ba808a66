package com.prirorio.mediaplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.prirorio.mediaplayer.PlayerActivity;
import com.prirorio.mediaplayer.databinding.VideoBsLayoutAudioBinding;
import com.prirorio.mediaplayer.model.ModelAudio;

import java.util.ArrayList;

/**
 * Audio rows of the Audio tab. A tap plays the row with the shown list as the playlist; the more
 * sheet has no hide (the hidden folder holds videos only).
 */
public class AudioAdapter extends MediaAdapter<ModelAudio> {

    public AudioAdapter(Context context, ArrayList<ModelAudio> videoFolder, ArrayList<String> allFolderList) {
        super(context, videoFolder);
    }

    @Override
    void play(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("audioArray", videoFolder);
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("bundle2", bundle);
        intent.putExtra("audioPosition", position);
        context.startActivity(intent);
    }

    @Override
    void showSheet(int position) {
        VideoBsLayoutAudioBinding sheet = VideoBsLayoutAudioBinding.inflate(LayoutInflater.from(context));
        bindSheet(sheet.getRoot(), position, sheet.bsPlay, sheet.bsRename, sheet.bsShare,
                sheet.bsProperty, sheet.bsDelete, null, null);
    }
}
