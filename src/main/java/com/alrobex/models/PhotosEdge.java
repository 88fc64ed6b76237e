package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.adapters.base.recycler.Item;
import com.alrobex.dating.R;

import java.io.Serializable;

/**
 * One photo of a user. mLocalPath and mUuid are client-side only: they mark a photo picked on the
 * device whose upload has not finished yet, and both are cleared once the server node replaces
 * the placeholder node.
 */
public class PhotosEdge implements Serializable, Parcelable, Item {

    /**
     * Codes passed to getItemViewType by the photo adapters to choose a layout.
     */
    public static final int PARTNER_PROFILE_VIEW_TYPE = 1;
    public static final int QUICK_MATCHES_CARD_VIEW_TYPE = 3;
    public static final int MATCH_VIEW_TYPE = 4;

    private PhotosNode node;

    public String mLocalPath;
    public String mUuid;

    public PhotosEdge() {
    }

    /**
     * Read order must match writeToParcel.
     */
    private PhotosEdge(Parcel in) {
        node = in.readParcelable(PhotosNode.class.getClassLoader());
        mLocalPath = in.readString();
        mUuid = in.readString();
    }

    public static final Creator<PhotosEdge> CREATOR = new Creator<PhotosEdge>() {
        @Override
        public PhotosEdge createFromParcel(Parcel in) {
            return new PhotosEdge(in);
        }

        @Override
        public PhotosEdge[] newArray(int size) {
            return new PhotosEdge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(node, flags);
        dest.writeString(mLocalPath);
        dest.writeString(mUuid);
    }

    /**
     * Maps the list's code to a layout resource. Any other code throws instead of falling back to
     * a default.
     */
    @Override
    public int getItemViewType(int viewType) {
        switch (viewType) {
            case PARTNER_PROFILE_VIEW_TYPE:
                return R.layout.item_partner_profile_photo;
            case QUICK_MATCHES_CARD_VIEW_TYPE:
                return R.layout.item_card_photo;
            case MATCH_VIEW_TYPE:
                return R.layout.item_match_photo;
        }
        throw new IllegalStateException("Can`t define item view type!");
    }

    public PhotosNode getNode() {
        return node;
    }

    public void setNode(PhotosNode node) {
        this.node = node;
    }
}
