/*
 * Keeps the viewer's per-profile state in one mutable object that screens update through setters,
 * and that travels between components as a Parcelable or a Serializable. The Parcel constructor
 * and writeToParcel must list the same fields in the same order, and refresh must copy every
 * server field while skipping the two local ones. Adding a field means changing all three places.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The viewer's relation to another user, as the server sends it, plus two client-side flags.
 * liked has three states: null means not yet voted in quick or daily matches, true liked and
 * false disliked. profileViewed and chatDelayed are set locally so that view_profile and
 * delayed_chat go out at most once per profile.
 */
public class ProfileViewerRelated implements Serializable, Parcelable {

    /**
     * Nested Parcelable objects are written with writeParcelable, so a null one is written as null
     * and read back as null rather than as an empty object.
     */
    private Messages messages;
    private ViewerRelatedNotifications notifications;
    /**
     * Boxed, so a flag the server leaves out stays null instead of false; comparing with
     * Boolean.TRUE treats null as false, while unboxing a null one throws NullPointerException.
     */
    private Boolean liked;
    private Boolean faved;
    private Boolean winked;
    private Boolean blocked;
    private Boolean hidden;
    private Boolean canSendMessage;
    private Boolean freeMessage;
    private Boolean canViewPhotos;
    /**
     * userBlockedViewer is the one server flag without a setter, so it changes only through
     * refresh, Parcel reading or deserialization.
     */
    private Boolean userBlockedViewer;
    private Boolean userLikedViewer;
    private Boolean userWinkedViewer;
    private Boolean userFavedViewer;
    /**
     * Primitive, so these start false on a new or freshly parsed object and can never be null.
     */
    private boolean profileViewed;
    private boolean chatDelayed;

    public ProfileViewerRelated() {
    }

    /**
     * Read order must match writeToParcel. The boxed flags use readValue so that null, and with it
     * the "not voted" state of liked, survives.
     */
    private ProfileViewerRelated(Parcel in) {
        messages = in.readParcelable(Messages.class.getClassLoader());
        notifications = in.readParcelable(ViewerRelatedNotifications.class.getClassLoader());
        liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        faved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        winked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
        canSendMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        freeMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        canViewPhotos = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userBlockedViewer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userLikedViewer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userWinkedViewer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userFavedViewer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        profileViewed = in.readByte() != 0;
        chatDelayed = in.readByte() != 0;
    }

    /**
     * Android finds this factory by the field name CREATOR, also when an enclosing class reads
     * this object with readParcelable.
     */
    public static final Creator<ProfileViewerRelated> CREATOR = new Creator<ProfileViewerRelated>() {
        @Override
        public ProfileViewerRelated createFromParcel(Parcel in) {
            return new ProfileViewerRelated(in);
        }

        @Override
        public ProfileViewerRelated[] newArray(int size) {
            return new ProfileViewerRelated[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to the nested Parcelables, so they are written under the same
        // conditions as this object.
        dest.writeParcelable(messages, flags);
        dest.writeParcelable(notifications, flags);
        // writeValue puts a type tag before each Boolean, so a null liked reads back as null, the
        // not-voted state, and not as false.
        dest.writeValue(liked);
        dest.writeValue(faved);
        dest.writeValue(winked);
        dest.writeValue(blocked);
        dest.writeValue(hidden);
        dest.writeValue(canSendMessage);
        dest.writeValue(freeMessage);
        dest.writeValue(canViewPhotos);
        dest.writeValue(userBlockedViewer);
        dest.writeValue(userLikedViewer);
        dest.writeValue(userWinkedViewer);
        dest.writeValue(userFavedViewer);
        // The two local flags come last in the parcel, matching the two readByte calls that end
        // the constructor.
        dest.writeByte((byte) (profileViewed ? 1 : 0));
        dest.writeByte((byte) (chatDelayed ? 1 : 0));
    }

    /**
     * Copies the server fields of a freshly loaded relation into this object, by reference. The
     * client-side flags profileViewed and chatDelayed are kept, so a reloaded profile does not
     * send view_profile or delayed_chat again.
     */
    public void refresh(ProfileViewerRelated viewerRelated) {
        // A null argument throws NullPointerException here, before any field has changed.
        messages = viewerRelated.messages;
        // Both nested objects become shared with the argument, so a later change made through
        // either relation shows in both.
        notifications = viewerRelated.notifications;
        // Overwritten even with null, so a reload whose answer has liked null moves the profile
        // back to not voted.
        liked = viewerRelated.liked;
        faved = viewerRelated.faved;
        winked = viewerRelated.winked;
        blocked = viewerRelated.blocked;
        hidden = viewerRelated.hidden;
        canSendMessage = viewerRelated.canSendMessage;
        freeMessage = viewerRelated.freeMessage;
        canViewPhotos = viewerRelated.canViewPhotos;
        userBlockedViewer = viewerRelated.userBlockedViewer;
        userLikedViewer = viewerRelated.userLikedViewer;
        userWinkedViewer = viewerRelated.userWinkedViewer;
        userFavedViewer = viewerRelated.userFavedViewer;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    /**
     * There is no setter for notifications; a new value arrives through refresh rather than being
     * set directly.
     */
    public ViewerRelatedNotifications getNotifications() {
        return notifications;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Boolean getFaved() {
        return faved;
    }

    public void setFaved(Boolean faved) {
        this.faved = faved;
    }

    public Boolean getWinked() {
        return winked;
    }

    public void setWinked(Boolean winked) {
        this.winked = winked;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean getCanSendMessage() {
        return canSendMessage;
    }

    public void setCanSendMessage(Boolean canSendMessage) {
        this.canSendMessage = canSendMessage;
    }

    public Boolean getFreeMessage() {
        return freeMessage;
    }

    public void setFreeMessage(Boolean freeMessage) {
        this.freeMessage = freeMessage;
    }

    public Boolean getCanViewPhotos() {
        return canViewPhotos;
    }

    public void setCanViewPhotos(Boolean canViewPhotos) {
        this.canViewPhotos = canViewPhotos;
    }

    public Boolean getUserBlockedViewer() {
        return userBlockedViewer;
    }

    public Boolean getUserLikedViewer() {
        return userLikedViewer;
    }

    public void setUserLikedViewer(Boolean userLikedViewer) {
        this.userLikedViewer = userLikedViewer;
    }

    public Boolean getUserWinkedViewer() {
        return userWinkedViewer;
    }

    public void setUserWinkedViewer(Boolean userWinkedViewer) {
        this.userWinkedViewer = userWinkedViewer;
    }

    public Boolean getUserFavedViewer() {
        return userFavedViewer;
    }

    public void setUserFavedViewer(Boolean userFavedViewer) {
        this.userFavedViewer = userFavedViewer;
    }

    /**
     * refresh leaves this flag alone and writeToParcel carries it, so it lasts as long as the
     * relation object, across reloads and parcel round trips.
     */
    public boolean isProfileViewed() {
        return profileViewed;
    }

    public void setProfileViewed(boolean profileViewed) {
        this.profileViewed = profileViewed;
    }

    public boolean isChatDelayed() {
        return chatDelayed;
    }

    /**
     * Nothing in this class resets chatDelayed; it stays true until a caller passes false or the
     * whole relation is replaced.
     */
    public void setChatDelayed(boolean chatDelayed) {
        this.chatDelayed = chatDelayed;
    }
}
