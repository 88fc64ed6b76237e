/*
 * Forwards item changes on a RecyclerView to its AdapterBase, casting the adapter on every call.
 * Each call throws if the adapter is null or is not an AdapterBase.
 */
package com.alrobex.extensions

import androidx.recyclerview.widget.RecyclerView
import com.alrobex.adapters.new_design.AdapterBase

val RecyclerView.adapterBase get() = adapter as AdapterBase

fun RecyclerView.addItems(items: Collection<Any>) = adapterBase.addItems(items)

fun RecyclerView.removeItem(item: Any) = adapterBase.removeItem(item)

fun RecyclerView.removeItems(positionStart: Int, positionEnd: Int) =
    adapterBase.removeItems(positionStart, positionEnd)

fun RecyclerView.swapItems(items: Collection<Any>) = adapterBase.swapItems(items)

fun RecyclerView.clearItems() = adapterBase.clearItems()
