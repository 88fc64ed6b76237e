/*
 * Carries one cursor and answer node pair, and crosses a Parcel as a single Java-serialized
 * object, so the Parcelable side reuses Serializable rather than writing fields one by one.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One answer of an answers list (an edge of the answers connection).
 */
public class AnswersEdge implements Serializable, Parcelable {

    /**
     * Answers.getLastCursor returns this value from the last edge, which is what the next page
     * request starts after.
     */
    private String cursor;
    private AnswersNode node;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public AnswersNode getNode() {
        return node;
    }

    public void setNode(AnswersNode node) {
        this.node = node;
    }

    public static final Creator<AnswersEdge> CREATOR = new Creator<AnswersEdge>() {
        @Override
        public AnswersEdge createFromParcel(Parcel in) {
            // Reads back the object that writeToParcel stored whole; the cast holds only for data
            // written that way.
            return (AnswersEdge) in.readSerializable();
        }

        @Override
        public AnswersEdge[] newArray(int size) {
            return new AnswersEdge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
