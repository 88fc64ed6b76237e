/*
 * Pairs a gift-kind id with the number of times the user has received it, and can be carried as
 * Serializable or as a Parcel, written as the string id and then the int count. The Parcel
 * constructor reads them back in that order.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * How many gifts of one kind a user has received.
 */
public class UserGift implements Serializable, Parcelable {

    private String id;
    /**
     * A primitive, so it starts at 0 and cannot be null.
     */
    private int count;

    public UserGift() {
    }

    private UserGift(Parcel in) {
        id = in.readString();
        count = in.readInt();
    }

    public static final Creator<UserGift> CREATOR = new Creator<UserGift>() {
        @Override
        public UserGift createFromParcel(Parcel in) {
            return new UserGift(in);
        }

        @Override
        public UserGift[] newArray(int size) {
            return new UserGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(count);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Adds one in place with no upper bound; past Integer.MAX_VALUE the count wraps to a negative
     * number.
     */
    public void incrementCount() {
        count++;
    }
}
