/*
 * Stateless list item that only maps to the send-gift layout.
 */
package com.alrobex.models

import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R

class GiftPartner: Item {
    override fun getItemViewType(viewType: Int) = R.layout.item_partner_profile_send_gift
}
