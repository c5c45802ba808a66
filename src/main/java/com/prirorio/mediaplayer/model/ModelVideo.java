/*
 * Holds one media row and carries it between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order: id, Uri, title, duration, size, date, path. Title
 * and path are the only fields that can change after construction.
 */
package com.prirorio.mediaplayer.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media file as the lists show it: MediaStore id and content Uri, display name, duration as
 * text, size in MB, date and file path.
 */
public class ModelVideo implements Parcelable {
    private final String id;
    private final Uri data;
    private String title;
    /**
     * Already formatted text such as "1:02:05", not milliseconds.
     */
    private final String duration;
    /**
     * Whole mebibytes as callers compute them, so a small file holds 0.
     */
    private final long size;
    private final long date;
    private String path;

    public ModelVideo(String id, Uri data, String title, String duration, long size, long date, String path) {
        this.id = id;
        this.data = data;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.date = date;
        this.path = path;
    }

    protected ModelVideo(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the write order in
        // writeToParcel. Reordering either side shifts every later field into the wrong slot.
        this(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readString(),
                in.readString(), in.readLong(), in.readLong(), in.readString());
    }

    public static final Creator<ModelVideo> CREATOR = new Creator<ModelVideo>() {
        @Override
        public ModelVideo createFromParcel(Parcel in) {
            return new ModelVideo(in);
        }

        @Override
        public ModelVideo[] newArray(int size) {
            return new ModelVideo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // writeParcelable also records the Uri's class, which lets readParcelable rebuild it with
        // Uri's class loader.
        dest.writeParcelable(data, flags);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeLong(size);
        dest.writeLong(date);
        dest.writeString(path);
    }

    public String getId() {
        return id;
    }

    public Uri getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
