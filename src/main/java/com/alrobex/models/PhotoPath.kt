/*
 * Tracks a photo path with flags marking the main photo and a finished request. Instances travel
 * between components as a Parcel or through Java serialization.
 */
package com.alrobex.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class PhotoPath(
  var path: String,
  var isMain: Boolean = false,
  var isRequestComplete: Boolean = false
) : Parcelable, Serializable {

  /**
   * The two booleans travel as ints, read in the order writeToParcel writes them. A null path
   * throws.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readInt() != 0,
    parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(path)
    parcel.writeInt(if (isMain) 1 else 0)
    parcel.writeInt(if (isRequestComplete) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<PhotoPath> {
      override fun createFromParcel(parcel: Parcel): PhotoPath {
        return PhotoPath(parcel)
      }

      override fun newArray(size: Int): Array<PhotoPath?> {
        return arrayOfNulls(size)
      }
    }

    // Removes from selectedPhotoPaths every entry whose path also occurs in photoPaths
    @JvmStatic
    fun cutMatching(photoPaths: Collection<PhotoPath>, selectedPhotoPaths: MutableCollection<PhotoPath>) {
      // Matches on the path string only, so every duplicate is removed. With photoPaths [x] and
      // selected [x, y, x], the selection becomes [y].
      for (photoPath in photoPaths) {
        val path1 = photoPath.path
        val iter = selectedPhotoPaths.iterator()
        while (iter.hasNext()) {
          val altPath = iter.next()
          val path2 = altPath.path
          if (path1 == path2) iter.remove()
        }
      }
    }
  }

}
