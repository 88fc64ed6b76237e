/*
 * Holds one feedback reason: an id, a priority, display text, a visibility flag and a type. It is
 * read-only from outside, with getters and no setters, so its values come from a Parcel or from
 * other code that fills fields directly. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FeedbackReason implements Serializable, Parcelable {

    private String id;
    private Integer priority;
    private String text;
    private Boolean visible;
    private String type;

    /**
     * Private, so instances are built only through CREATOR here; readValue restores the nullable
     * priority and visible flag, including null.
     */
    private FeedbackReason(Parcel in) {
        id = in.readString();
        priority = (Integer) in.readValue(Integer.class.getClassLoader());
        text = in.readString();
        visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        type = in.readString();
    }

    public static final Creator<FeedbackReason> CREATOR = new Creator<FeedbackReason>() {
        @Override
        public FeedbackReason createFromParcel(Parcel in) {
            return new FeedbackReason(in);
        }

        @Override
        public FeedbackReason[] newArray(int size) {
            return new FeedbackReason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the constructor reads: id, priority, text, visible, type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(priority);
        dest.writeString(text);
        dest.writeValue(visible);
        dest.writeString(type);
    }

    public String getId() {
        return id;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getText() {
        return text;
    }

    public Boolean getVisible() {
        return visible;
    }

    public String getType() {
        return type;
    }
}
