package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrobex.graphql.request.Input;

import java.io.Serializable;

/**
 * The viewer's notification and interaction settings. The object is sent back as it is as the
 * update_user_preferences input, which is why it extends Input; its clientMutationId is generated
 * when the object is created and is not parcelled. A null flag is left out of that input.
 */
public class UserPreferences extends Input implements Serializable, Parcelable {

    public Boolean emailNotifications;
    public Boolean pushNotifications;
    public Boolean addUserToFavAfterEvent;
    public Boolean receiveQuickReplay;
    public Boolean receiveFlirtBomb;
    public Boolean connectWithPossibleMatches;

    public UserPreferences() {
    }

    /**
     * Read order must match writeToParcel. readValue keeps null.
     */
    private UserPreferences(Parcel in) {
        emailNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pushNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        addUserToFavAfterEvent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        receiveQuickReplay = (Boolean) in.readValue(Boolean.class.getClassLoader());
        receiveFlirtBomb = (Boolean) in.readValue(Boolean.class.getClassLoader());
        connectWithPossibleMatches = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<UserPreferences> CREATOR = new Creator<UserPreferences>() {
        @Override
        public UserPreferences createFromParcel(Parcel in) {
            return new UserPreferences(in);
        }

        @Override
        public UserPreferences[] newArray(int size) {
            return new UserPreferences[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(emailNotifications);
        dest.writeValue(pushNotifications);
        dest.writeValue(addUserToFavAfterEvent);
        dest.writeValue(receiveQuickReplay);
        dest.writeValue(receiveFlirtBomb);
        dest.writeValue(connectWithPossibleMatches);
    }
}
