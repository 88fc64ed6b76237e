/*
 * Upsell record with an id, a gateway string and a nullable canceled flag, passed between
 * components as a Parcelable.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Upsale implements Serializable, Parcelable {

    private String id;
    private String gateway;
    private Boolean canceled;

    public Upsale() {}

    protected Upsale(Parcel in) {
        this.id = in.readString();
        this.gateway = in.readString();
        // Uses the same tri-state byte as writeToParcel: 0 restores null, 1 means true, and
        // anything else means false.
        byte tmpBoolIsSet = in.readByte();
        canceled = tmpBoolIsSet == 0 ? null : tmpBoolIsSet == 1;
    }

    public static final Creator<Upsale> CREATOR = new Creator<Upsale>() {
        @Override
        public Upsale createFromParcel(Parcel in) {
            return new Upsale(in);
        }

        @Override
        public Upsale[] newArray(int size) {
            return new Upsale[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.gateway);
        // Writes null, true and false as 0, 1 and 2, so an unset flag can still be told apart from
        // false after unparceling.
        dest.writeByte((byte) (this.canceled == null ? 0 : this.canceled ? 1 : 2));
    }

    public String getGateway() {
        return gateway;
    }

    public Boolean getCanceled() {
        return this.canceled;
    }

    public void setCanceled(Boolean canceled) {
        this.canceled = canceled;
    }
}
