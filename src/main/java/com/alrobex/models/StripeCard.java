/*
 * Summary of a saved payment card: id, active flag, brand, last four digits, and expiry month and
 * year, all kept as strings except the flag. It can be duplicated with the copy constructor and
 * passed between Android components as a Parcelable. The nullable active flag is packed into a
 * single byte in the parcel.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StripeCard extends BaseModel implements Serializable, Parcelable {

    private String id;
    private Boolean isActive;
    private String brand;
    private String last4;
    private String expMonth;
    private String expYear;

    public StripeCard() {}

    /**
     * Copies every field. Sharing the String and Boolean references is harmless because both types
     * are immutable. Passing null throws a NullPointerException.
     */
    public StripeCard(StripeCard card) {
        this.id = card.id;
        this.isActive = card.isActive;
        this.brand = card.brand;
        this.last4 = card.last4;
        this.expMonth = card.expMonth;
        this.expYear = card.expYear;
    }

    protected StripeCard(Parcel in) {
        id = in.readString();
        // Decodes the tri-state byte written by writeToParcel: 0 means null, 1 means true, and any
        // other value (2 is what gets written) means false.
        byte tmpIsActive = in.readByte();
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        brand = in.readString();
        last4 = in.readString();
        expMonth = in.readString();
        expYear = in.readString();
    }

    public static final Creator<StripeCard> CREATOR = new Creator<StripeCard>() {
        @Override
        public StripeCard createFromParcel(Parcel in) {
            return new StripeCard(in);
        }

        @Override
        public StripeCard[] newArray(int size) {
            return new StripeCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Packs the nullable Boolean into one byte so that null survives the round trip: null
        // becomes 0, true 1 and false 2. The write order must match the parcel constructor.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeString(brand);
        dest.writeString(last4);
        dest.writeString(expMonth);
        dest.writeString(expYear);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the boxed flag, which may be null; unboxing it straight into a boolean would throw.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }
}
