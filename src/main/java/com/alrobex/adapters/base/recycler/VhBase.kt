/*
 * Base view holder for AdRecyclerBase; each subclass binds an Item into itemView.
 */
package com.alrobex.adapters.base.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class VhBase(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Item)
}
