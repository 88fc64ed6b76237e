/*
 * Holds an experiment name and its optional params text, moved across Parcels field by field.
 * writeToParcel writes name then params, and the private Parcel constructor used by CREATOR reads
 * them back in that order, so a new field must be added at the same position in both.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An experiment the user takes part in. params is a JSON object as text, or null.
 */
public class Experiment implements Serializable, Parcelable {

    private String name;
    private String params;

    public Experiment() {
    }

    /**
     * Either string may come back null, because writeString keeps a null value as null.
     */
    private Experiment(Parcel in) {
        name = in.readString();
        params = in.readString();
    }

    public static final Creator<Experiment> CREATOR = new Creator<Experiment>() {
        @Override
        public Experiment createFromParcel(Parcel in) {
            return new Experiment(in);
        }

        @Override
        public Experiment[] newArray(int size) {
            return new Experiment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(params);
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }
}
