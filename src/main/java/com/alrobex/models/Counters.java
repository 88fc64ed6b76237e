/*
 * Keeps the user's unread and total counts, such as new messages, matches, likes, guests and
 * blocked users, as nullable Integers. Values arrive from a Parcel, from a SocketMessage through
 * setFromSocketResponse, or from another Counters through copy. Both merges only overwrite a field
 * when the incoming value is non-null, so a partial update keeps the counts it does not mention.
 * The Parcel constructor and writeToParcel handle all ten fields in the same order.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.socket.SocketMessage;

import java.io.Serializable;

public class Counters implements Serializable, Parcelable {

    public Integer newMessagesCount;
    public Integer newDailyMatchesCount;
    public Integer newNotificationsCount;
    public Integer newPhotoLikesCount;
    public Integer newFavAddCount;
    /**
     * Private with no accessor, unlike its neighbours; it changes only through the Parcel
     * constructor, setFromSocketResponse and copy.
     */
    private Integer newWinksCount;
    public Integer newGuestsCount;
    public Integer blockedUsersCount;
    public Integer hiddenUsersCount;
    public Integer newEventsCount;

    /**
     * The only declared constructor, and private, so the CREATOR below is the way this code builds
     * an instance. Fields are read in the order writeToParcel writes them; readValue keeps null
     * counts null.
     */
    private Counters(Parcel in) {
        newMessagesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newDailyMatchesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newNotificationsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newPhotoLikesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newFavAddCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newWinksCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newGuestsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        blockedUsersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        hiddenUsersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        newEventsCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Counters> CREATOR = new Creator<Counters>() {
        @Override
        public Counters createFromParcel(Parcel in) {
            return new Counters(in);
        }

        @Override
        public Counters[] newArray(int size) {
            return new Counters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the constructor above; swapping two lines would swap those counts
        // after a round trip.
        dest.writeValue(newMessagesCount);
        dest.writeValue(newDailyMatchesCount);
        dest.writeValue(newNotificationsCount);
        dest.writeValue(newPhotoLikesCount);
        dest.writeValue(newFavAddCount);
        dest.writeValue(newWinksCount);
        dest.writeValue(newGuestsCount);
        dest.writeValue(blockedUsersCount);
        dest.writeValue(hiddenUsersCount);
        dest.writeValue(newEventsCount);
    }

    /**
     * Merges a socket update: each of the seven counts it handles takes the message value when
     * non-null and otherwise keeps its current value. For example, with newMessagesCount 3 and a
     * message carrying newMessagesCount null and newGuestsCount 0, messages stays 3 and guests
     * becomes 0. blockedUsersCount, hiddenUsersCount and newEventsCount are never changed here.
     */
    public void setFromSocketResponse(SocketMessage socketResponse) {
        newMessagesCount = socketResponse.newMessagesCount != null ? socketResponse.newMessagesCount : newMessagesCount;
        newDailyMatchesCount = socketResponse.newDailyMatchesCount != null ? socketResponse.newDailyMatchesCount : newDailyMatchesCount;
        newNotificationsCount = socketResponse.newNotificationsCount != null ? socketResponse.newNotificationsCount : newNotificationsCount;
        newPhotoLikesCount = socketResponse.newPhotoLikesCount != null ? socketResponse.newPhotoLikesCount : newPhotoLikesCount;
        newFavAddCount = socketResponse.newFavAddCount != null ? socketResponse.newFavAddCount : newFavAddCount;
        newWinksCount = socketResponse.newWinksCount != null ? socketResponse.newWinksCount : newWinksCount;
        newGuestsCount = socketResponse.newGuestsCount != null ? socketResponse.newGuestsCount : newGuestsCount;
    }

    /**
     * Same non-null merge as setFromSocketResponse, reading from another Counters and also
     * covering newEventsCount; blockedUsersCount and hiddenUsersCount are still left as they are.
     * Passing null throws NullPointerException on the first read.
     */
    public void copy(Counters counters) {
        newMessagesCount = counters.newMessagesCount != null ? counters.newMessagesCount : newMessagesCount;
        newDailyMatchesCount = counters.newDailyMatchesCount != null ? counters.newDailyMatchesCount : newDailyMatchesCount;
        newNotificationsCount = counters.newNotificationsCount != null ? counters.newNotificationsCount : newNotificationsCount;
        newPhotoLikesCount = counters.newPhotoLikesCount != null ? counters.newPhotoLikesCount : newPhotoLikesCount;
        newFavAddCount = counters.newFavAddCount != null ? counters.newFavAddCount : newFavAddCount;
        newWinksCount = counters.newWinksCount != null ? counters.newWinksCount : newWinksCount;
        newGuestsCount = counters.newGuestsCount != null ? counters.newGuestsCount : newGuestsCount;
        newEventsCount = counters.newEventsCount != null ? counters.newEventsCount : newEventsCount;
    }
}
