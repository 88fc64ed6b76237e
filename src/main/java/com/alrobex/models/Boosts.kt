/*
 * Boost count and last-use time, parceled as a presence flag followed by the value for each
 * nullable field.
 */
package com.alrobex.models

import android.os.Parcel
import android.os.Parcelable
import com.alrobex.constants.Data
import java.io.Serializable

data class Boosts(
    var count: Int? = null,
    val lastUsed: Int? = null
): Serializable, Parcelable {
    /**
     * Compares seconds: with now 1000, lastUsed 900 and a config gap of 300, 100 < 300 gives true;
     * throws if the config gap is null.
     */
    fun isActivated(): Boolean {
        return if (lastUsed != null && lastUsed > 0) {
            val nowTimeStamp = System.currentTimeMillis() / 1000L
            nowTimeStamp - lastUsed < Data.APP_CONFIG.timeBetweenBoosts!!
        } else false
    }

    /**
     * Reads a flag, then a value only when the flag is non-zero, matching writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(count!!)
        }
        if (lastUsed == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(lastUsed)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

	companion object CREATOR : Parcelable.Creator<Boosts> {
		override fun createFromParcel(parcel: Parcel): Boosts {
			return Boosts(parcel)
		}

		override fun newArray(size: Int): Array<Boosts?> {
			return arrayOfNulls(size)
		}
	}
}
