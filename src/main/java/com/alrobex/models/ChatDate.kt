/*
 * List item holding a time in milliseconds, shown as a chat date separator.
 */
package com.alrobex.models

import com.alrobex.adapters.base.recycler.Item
import com.alrobex.dating.R

data class ChatDate(val millis: Long): Item {
    override fun getItemViewType(viewType: Int) = R.layout.item_chat_date_separator
}
