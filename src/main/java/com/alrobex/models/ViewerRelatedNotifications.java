/*
 * Groups three NotificationItem references, one per notification kind, so they can be carried as
 * Serializable or as a Parcel. writeToParcel writes favorite, photoLike and profileVisit in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The notifications a user has sent the viewer, by kind. A kind the server leaves out stays null
 * until SharedFieldsUtils.initEmptyFields puts a placeholder there.
 */
public class ViewerRelatedNotifications implements Serializable, Parcelable {

    public NotificationItem favorite;
    public NotificationItem photoLike;
    public NotificationItem profileVisit;

    public ViewerRelatedNotifications() {
    }

    private ViewerRelatedNotifications(Parcel in) {
        // readParcelable returns null where writeParcelable was given null, so a missing kind
        // stays null after a round trip; NotificationItem's class loader is used to find its
        // CREATOR.
        favorite = in.readParcelable(NotificationItem.class.getClassLoader());
        photoLike = in.readParcelable(NotificationItem.class.getClassLoader());
        profileVisit = in.readParcelable(NotificationItem.class.getClassLoader());
    }

    public static final Creator<ViewerRelatedNotifications> CREATOR = new Creator<ViewerRelatedNotifications>() {
        @Override
        public ViewerRelatedNotifications createFromParcel(Parcel in) {
            return new ViewerRelatedNotifications(in);
        }

        @Override
        public ViewerRelatedNotifications[] newArray(int size) {
            return new ViewerRelatedNotifications[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the same flags to each item, so all three are written under the same conditions
        // as this object.
        dest.writeParcelable(favorite, flags);
        dest.writeParcelable(photoLike, flags);
        dest.writeParcelable(profileVisit, flags);
    }
}
