package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One kind of notification from a user to the viewer: how many are unread, and whether the
 * viewer may see who sent it. isDefaultValues is client-side only and marks a placeholder made
 * when the server sent none.
 */
public class NotificationItem implements Serializable, Parcelable {

    public int unreadCount;
    public boolean canView;
    public boolean isDefaultValues;

    public NotificationItem() {
    }

    private NotificationItem(Parcel in) {
        unreadCount = in.readInt();
        canView = in.readByte() != 0;
        isDefaultValues = in.readByte() != 0;
    }

    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unreadCount);
        dest.writeByte((byte) (canView ? 1 : 0));
        dest.writeByte((byte) (isDefaultValues ? 1 : 0));
    }
}
