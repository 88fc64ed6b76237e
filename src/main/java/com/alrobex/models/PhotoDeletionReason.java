package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Why the moderators removed the user's photos. The client only checks whether it is present:
 * a non-null value sends the user back to the photo upload step.
 */
public class PhotoDeletionReason implements Serializable, Parcelable {

    private String id;
    private String value;

    public PhotoDeletionReason() {
    }

    private PhotoDeletionReason(Parcel in) {
        id = in.readString();
        value = in.readString();
    }

    public static final Creator<PhotoDeletionReason> CREATOR = new Creator<PhotoDeletionReason>() {
        @Override
        public PhotoDeletionReason createFromParcel(Parcel in) {
            return new PhotoDeletionReason(in);
        }

        @Override
        public PhotoDeletionReason[] newArray(int size) {
            return new PhotoDeletionReason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
    }
}
