/*
 * Footer item that always reports the gray linear progress layout as its view type.
 */
package com.alrobex.adapters.base.recycler

import com.alrobex.dating.R

class Progress : Item {

    override fun getItemViewType(viewType: Int): Int {
        return R.layout.item_footer_progress_linear_gray
    }
}
