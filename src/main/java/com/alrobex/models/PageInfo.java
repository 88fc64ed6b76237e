/*
 * Holds whether more pages follow or come before the current one, and carries both flags between
 * components as a Serializable or a Parcelable.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Paging flags of a list page. The server must send both; callers unbox them.
 */
public class PageInfo implements Serializable, Parcelable {

    /**
     * Boxed, so a flag the server leaves out stays null instead of silently becoming false.
     */
    private Boolean hasNextPage;
    private Boolean hasPreviousPage;

    public PageInfo() {
    }

    /**
     * Read order must match writeToParcel. readValue keeps null.
     */
    private PageInfo(Parcel in) {
        hasNextPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasPreviousPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each Boolean, so a null flag comes back as null rather
        // than false; readValue in the constructor depends on that tag.
        dest.writeValue(hasNextPage);
        dest.writeValue(hasPreviousPage);
    }

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }
}
