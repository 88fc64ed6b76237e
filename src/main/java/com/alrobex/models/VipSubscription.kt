/*
 * Holds a subscription's in-app id, gateway, expiry in seconds and cancel flag, and round-trips
 * through an Android Parcel, where the secondary constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.alrobex.models

import android.os.Parcel
import android.os.Parcelable

data class VipSubscription(
    val inAppId: String?,
    val gateway: String?,
    val validToDt: Int?, //timestamp (in second)
    var canceledSubscription: Boolean
) : Parcelable {
    /**
     * Reads mirror writeToParcel's order; readValue pairs with writeValue, so a null validToDt
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte()
    )

    /**
     * Converts seconds to milliseconds, e.g. 1700 becomes 1700000; throws if validToDt is null.
     */
    fun getValidToDtInMillis(): Long = validToDt!! * 1000L

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inAppId)
        parcel.writeString(gateway)
        parcel.writeValue(validToDt)
        // Stored as 1 or 0; any nonzero byte reads back as true.
        parcel.writeByte(if (canceledSubscription) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipSubscription> {
        override fun createFromParcel(parcel: Parcel): VipSubscription {
            return VipSubscription(parcel)
        }

        override fun newArray(size: Int): Array<VipSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
