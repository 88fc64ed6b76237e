/*
 * A placeholder profile-photo list item whose only data is a sex string.
 */
package com.alrobex.models

import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R

data class ProfilePhotoStub(
  val sex: String
) : Item {
  override fun getItemViewType(viewType: Int) = R.layout.item_profile_photo_stub
}
