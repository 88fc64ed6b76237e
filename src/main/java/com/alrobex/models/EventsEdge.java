/*
 * Pairs a cursor with an event node and crosses Parcels as one serialized object: writeToParcel
 * writes itself with writeSerializable, and CREATOR reads it back and casts it.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One event of an events list (an edge of the events connection).
 */
public class EventsEdge implements Serializable, Parcelable {

    /**
     * Events.getLastCursor returns this value from the last edge when the next page is requested.
     */
    private String cursor;
    private EventsNode node;

    public String getCursor() {
        return cursor;
    }

    public EventsNode getNode() {
        return node;
    }

    public static final Creator<EventsEdge> CREATOR = new Creator<EventsEdge>() {
        @Override
        public EventsEdge createFromParcel(Parcel in) {
            return (EventsEdge) in.readSerializable();
        }

        @Override
        public EventsEdge[] newArray(int size) {
            return new EventsEdge[size];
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
