/*
 * Holds the price, discount and duration figures for one in-app purchase offer, with getters only,
 * so values arrive either from Gson or from a Parcel. The @SerializedName annotations map the JSON
 * keys price, viewPrice and viewPriceText onto fields with different names. The private Parcel
 * constructor and writeToParcel must handle the eleven fields in the same order for an instance to
 * cross Android component boundaries intact.
 */
package com.alrobex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InAppPurchase implements Serializable, Parcelable {

    private String inAppId;

    /**
     * Gson fills this from the JSON key "price", so renaming the field does not change which key
     * is read.
     */
    @SerializedName("price")
    private Double totalPrice;

    private String purchaseType;
    private String type;
    private Integer percentSave;
    private Integer durationValue;
    private String durationText;

    @SerializedName("viewPrice")
    private Double periodPrice;

    @SerializedName("viewPriceText")
    private String period;

    private Integer priceLevel;

    private Double offerPrice;


    public InAppPurchase() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other silently shifts values into the wrong fields. Boxed numbers go through readValue so a
     * null written earlier comes back as null.
     */
    private InAppPurchase(Parcel in) {
        inAppId = in.readString();
        totalPrice = (Double) in.readValue(Double.class.getClassLoader());
        purchaseType = in.readString();
        type = in.readString();
        percentSave = (Integer) in.readValue(Integer.class.getClassLoader());
        durationValue = (Integer) in.readValue(Integer.class.getClassLoader());
        durationText = in.readString();
        periodPrice = (Double) in.readValue(Double.class.getClassLoader());
        period = in.readString();
        priceLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        offerPrice = (Double) in.readValue(Double.class.getClassLoader());
    }


    public String getInAppId() {
        return inAppId;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getType() {
        return type;
    }

    public Integer getPercentSave() {
        return percentSave;
    }

    public Integer getDurationValue() {
        return durationValue;
    }

    public String getDurationText() {
        return durationText;
    }

    public Double getPeriodPrice() {
        return periodPrice;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * String.valueOf receives an Integer here, so a missing percentSave yields the text "null",
     * not an empty string.
     */
    public String getPercentText() {
        return String.valueOf(percentSave);
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inAppId);
        // writeValue is used for the boxed numbers because, unlike writeDouble or writeInt, it
        // records null and pairs with readValue in the constructor.
        dest.writeValue(totalPrice);
        dest.writeString(purchaseType);
        dest.writeString(type);
        dest.writeValue(percentSave);
        dest.writeValue(durationValue);
        dest.writeString(durationText);
        dest.writeValue(periodPrice);
        dest.writeString(period);
        dest.writeValue(priceLevel);
        dest.writeValue(offerPrice);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<InAppPurchase> CREATOR = new Creator<InAppPurchase>() {
        @Override
        public InAppPurchase createFromParcel(Parcel in) {
            return new InAppPurchase(in);
        }

        @Override
        public InAppPurchase[] newArray(int size) {
            return new InAppPurchase[size];
        }
    };
}
