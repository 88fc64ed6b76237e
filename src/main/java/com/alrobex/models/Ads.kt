/*
 * Ad entry with images, link and placement that can be parceled, serialized and shown as a chat
 * list item.
 */
package com.alrobex.models

import android.os.Parcel
import android.os.Parcelable
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R
import java.io.Serializable

data class Ads(
    val images: ImageLinksType,
    val link: String,
    val placement: String
) : Serializable, Parcelable, Item {
    /**
     * Reads fields in the order writeToParcel writes them; a missing string throws at the non-null
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        images = ImageLinksType.CREATOR.createFromParcel(parcel),
        link = parcel.readString()!!,
        placement = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        images.writeToParcel(parcel, flags)
        parcel.writeString(link)
        parcel.writeString(placement)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ads> {
        override fun createFromParcel(parcel: Parcel): Ads {
            return Ads(parcel)
        }

        override fun newArray(size: Int): Array<Ads?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Ignores the argument and always maps ads to the chat ad layout.
     */
    override fun getItemViewType(viewType: Int) = R.layout.item_ads_in_chats
}
