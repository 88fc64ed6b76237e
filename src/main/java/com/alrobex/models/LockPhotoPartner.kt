/*
 * Wraps one PhotosEdge as a list item drawn with the locked partner-photo layout.
 */
package com.alrobex.models

import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R

data class LockPhotoPartner(
  val photo: PhotosEdge
) : Item {
  override fun getItemViewType(viewType: Int) = R.layout.item_partner_profile_lock_photo
}
