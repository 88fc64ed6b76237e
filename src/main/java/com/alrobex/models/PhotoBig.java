package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The full-size version of a photo. For a private photo seen by a non-VIP viewer the server may
 * send a blurred image here, and the URL is replaced once the photo is unlocked.
 */
public class PhotoBig implements Serializable, Parcelable {

    private String url;

    public PhotoBig() {
    }

    private PhotoBig(Parcel in) {
        url = in.readString();
    }

    public static final Creator<PhotoBig> CREATOR = new Creator<PhotoBig>() {
        @Override
        public PhotoBig createFromParcel(Parcel in) {
            return new PhotoBig(in);
        }

        @Override
        public PhotoBig[] newArray(int size) {
            return new PhotoBig[size];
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

    public void setUrl(String url) {
        this.url = url;
    }
}
