/*
 * Inflates the given layout into the parent without attaching it, and leaves it to subclasses to
 * fill the views from an untyped item.
 */
package com.alrobex.adapters.new_design

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolderBase(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    abstract fun bind(item: Any)
}
