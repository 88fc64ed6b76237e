/*
 * Holds one language's currency code, regular price and offer price, shown as a row with the
 * item_dev_mode layout.
 */
package com.alrobex.models

import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R

data class LocalizedPrice(
  val language: String,
  val languageCode: String,
  val currencyCode: String,
  val price: Double,
  val offerPrice: Double,
): Item {
  override fun getItemViewType(viewType: Int) = R.layout.item_dev_mode
}
