/*
 * Describes an interest row for a popup list, with a checked flag and a list of smart replies the
 * user can cycle through. writeToParcel and the Parcel constructor read and write fields in the
 * same order, because the Parcel is read back by position.
 */
package com.alrobex.models

import android.os.Parcel
import android.os.Parcelable
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R
import java.io.Serializable
import kotlin.random.Random

data class Interest (
  var id: String,
  var title: String,
  var categoryId: String,
  var priority: Int,
  var type: String,
  var imgUrl: String?,
  var isChecked: Boolean,
  var smartReplies: List<String>
): Parcelable, Serializable, Item {

  override fun getItemViewType(viewType: Int) = R.layout.item_popup_interests

  /**
   * Null strings are read as empty strings, except imgUrl, which stays nullable.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readInt(),
    parcel.readString() ?: "",
    parcel.readString(),
    parcel.readByte() != 0.toByte(),
    parcel.createStringArrayList() ?: emptyList()
  )

  // Picks the last reply other than the current one; falls back to a random reply
  fun switchSmartReply(oldSmartReply: String): String {
    // If oldSmartReply is absent, the index is -1, so every reply qualifies and the last one wins.
    // With replies [a, b, c] and old reply c, the result is b.
    val index = smartReplies.indexOfFirst { it == oldSmartReply }
    var newReply = ""
    smartReplies.forEachIndexed { i, reply ->
      if (i != index) newReply = reply
    }
    // A one-element list whose reply equals the old one leaves newReply empty, so the random
    // fallback returns that same reply.
    return if (newReply.isNotEmpty()) newReply else randomSmartReply()
  }

  /**
   * Throws on an empty list, because Random.nextInt rejects a zero bound.
   */
  fun randomSmartReply(): String = smartReplies[Random.nextInt(smartReplies.size)]

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(categoryId)
    parcel.writeInt(priority)
    parcel.writeString(type)
    parcel.writeString(imgUrl)
    parcel.writeByte(if (isChecked) 1 else 0)
    parcel.writeStringList(smartReplies)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Interest> {
    override fun createFromParcel(parcel: Parcel): Interest {
      return Interest(parcel)
    }

    override fun newArray(size: Int): Array<Interest?> {
      return arrayOfNulls(size)
    }
  }

}
