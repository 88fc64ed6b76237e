/*
 * Adds RecyclerView helpers: inflate builds an item view against a parent, and
 * setEmptyResultLayout keeps a placeholder view in the RecyclerView's parent exactly while the
 * adapter is empty, rechecking after every adapter change.
 */
package com.alrobex.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Passing this with attachToRoot false gives the view the parent's layout params without adding
 * it.
 */
fun ViewGroup.inflate(id: Int): View = LayoutInflater.from(context).inflate(id, this, false)

fun RecyclerView.setEmptyResultLayout(view: View) {
    // The adapter must be set first, since the observer is registered on it; each call adds
    // another observer, and none is removed.
    if (adapter == null) throw IllegalStateException("First set RecyclerView.Adapter!")
    checkIsEmpty(this, view)
    adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            checkIsEmpty(this@setEmptyResultLayout, view)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIsEmpty(this@setEmptyResultLayout, view)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            checkIsEmpty(this@setEmptyResultLayout, view)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIsEmpty(this@setEmptyResultLayout, view)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            checkIsEmpty(this@setEmptyResultLayout, view)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            checkIsEmpty(this@setEmptyResultLayout, view)
        }
    })
}

// Shows the empty-result view in the RecyclerView's parent while the adapter has no items
private fun checkIsEmpty(recyclerView: RecyclerView, view: View) {
    (recyclerView.parent as? ViewGroup)?.let {
        if (recyclerView.adapter!!.itemCount == 0) {
            // Skipping a view that already has a parent avoids addView's IllegalStateException
            // when the list stays empty across changes.
            if (view.parent == null) {
                it.addView(view)
            }
        } else {
            it.removeView(view)
        }
    }
}
