/*
 * Holds an interest category's id and title, and lets it cross Android component boundaries either
 * as a Serializable or as a Parcelable.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A group of interests from the app config; Interest.categoryId refers to its id.
 */
public class InterestCategory implements Serializable, Parcelable {

    private String id;
    private String title;

    public InterestCategory() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, id then title; changing the
     * order on one side only would swap the values.
     */
    private InterestCategory(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<InterestCategory> CREATOR = new Creator<InterestCategory>() {
        @Override
        public InterestCategory createFromParcel(Parcel in) {
            return new InterestCategory(in);
        }

        @Override
        public InterestCategory[] newArray(int size) {
            return new InterestCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
