/*
 * Wraps a single image URL and carries it between components as a Serializable or a Parcelable.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The small version of a photo, used for avatars and tiles.
 */
public class PhotoPreview implements Serializable, Parcelable {

    private String url;

    public PhotoPreview() {
    }

    /**
     * Reads back the one string that writeToParcel writes; a null url survives the round trip,
     * because writeString and readString both keep null.
     */
    private PhotoPreview(Parcel in) {
        url = in.readString();
    }

    public static final Creator<PhotoPreview> CREATOR = new Creator<PhotoPreview>() {
        @Override
        public PhotoPreview createFromParcel(Parcel in) {
            return new PhotoPreview(in);
        }

        @Override
        public PhotoPreview[] newArray(int size) {
            return new PhotoPreview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Changes the URL on the existing object, so every holder of this same reference sees the new
     * value.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
