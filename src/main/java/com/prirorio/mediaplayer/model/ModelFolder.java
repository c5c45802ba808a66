package com.prirorio.mediaplayer.model;

import android.net.Uri;

/**
 * A video as the Folders tab reads it; its folder is the parent of getPath().
 */
public class ModelFolder extends ModelVideo {

    public ModelFolder(String id, Uri data, String title, String duration, long size, long date, String path) {
        super(id, data, title, duration, size, date, path);
    }
}
