/*
 * Audio counterpart of ModelVideo, with the same fields and parcel layout. Its own CREATOR
 * rebuilds parcelled items as ModelAudio through the protected Parcel constructor.
 */
package com.prirorio.mediaplayer.model;

import android.net.Uri;
import android.os.Parcel;

/**
 * An audio file of the Audio tab; the same fields as a video row.
 */
public class ModelAudio extends ModelVideo {

    public ModelAudio(String id, Uri data, String title, String duration, long size, long date, String path) {
        super(id, data, title, duration, size, date, path);
    }

    protected ModelAudio(Parcel in) {
        super(in);
    }

    public static final Creator<ModelAudio> CREATOR = new Creator<ModelAudio>() {
        @Override
        public ModelAudio createFromParcel(Parcel in) {
            // Reads the fields in ModelVideo's order through super(in).
            return new ModelAudio(in);
        }

        @Override
        public ModelAudio[] newArray(int size) {
            return new ModelAudio[size];
        }
    };
}
