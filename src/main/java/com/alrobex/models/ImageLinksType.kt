/*
 * Carries one mobile image link string between Android components, either as a Parcel or through
 * Java serialization. The Parcel constructor reads back the single string that writeToParcel
 * writes.
 */
package com.alrobex.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ImageLinksType(
  val mobile: String
) : BaseModel(), Serializable, Parcelable {
  /**
   * A null string in the Parcel throws here, because of the non-null assertion.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mobile)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ImageLinksType> {
    override fun createFromParcel(parcel: Parcel): ImageLinksType {
      return ImageLinksType(parcel)
    }

    override fun newArray(size: Int): Array<ImageLinksType?> {
      return arrayOfNulls(size)
    }
  }

}
