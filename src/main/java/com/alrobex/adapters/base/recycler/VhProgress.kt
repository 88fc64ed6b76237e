package com.alrobex.adapters.base.recycler

import android.view.View

class VhProgress(itemView: View) : VhBase(itemView) {

    /**
     * Loader rows carry no data. The adapter never calls bind for the loader position while
     * loading.
     */
    override fun bind(item: Item) {
        // do you need a binding for the progress? do it here
    }
}
