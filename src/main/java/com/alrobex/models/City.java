package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A city as the server sends it. It is both Serializable and Parcelable, so callers that put it in
 * an Intent cast it to Parcelable to pick that overload.
 */
public class City implements Serializable, Parcelable {

    private String id;
    private String name;
    private String regionName;
    private String countryName;
    /**
     * Two-letter code such as "US" or "AU".
     */
    private String countryCode;

    public City() {
    }

    /**
     * Read order must match writeToParcel.
     */
    private City(Parcel in) {
        id = in.readString();
        name = in.readString();
        regionName = in.readString();
        countryName = in.readString();
        countryCode = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(regionName);
        dest.writeString(countryName);
        dest.writeString(countryCode);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
