/*
 * Starts loading the next page from scroll events once the user nears the end of a linear list or
 * a card stack. Subclasses report the loading state and start the load.
 */
package com.alrobex.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager

abstract class PagingScrollListener : RecyclerView.OnScrollListener() {
    /**
     * How many items may remain past the last visible one before loading starts.
     */
    var threshold = 5
    abstract fun isAllLoaded(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun startLoading()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        // Throws if the RecyclerView has no adapter, while a null layout manager just skips the
        // check.
        val adapter = recyclerView.adapter!!
        if (layoutManager != null) {
            when (layoutManager) {
                is LinearLayoutManager -> {
                    val lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()
                    if (!isLoading() && !isAllLoaded()) {
                        // Last index, e.g. 20 items give 19; with last visible 15 the gap is 4,
                        // within the default 5, so loading starts.
                        val totalItemCount = adapter.itemCount - 1
                        if (totalItemCount - lastVisibleItemPosition <= threshold) {
                            startLoading()
                        }
                    }
                }
                is CardStackLayoutManager -> {
                    val lastVisibleItemPosition = layoutManager.topPosition
                    if (!isLoading() && !isAllLoaded()) {
                        val totalItemCount = adapter.itemCount - 1
                        if (totalItemCount - lastVisibleItemPosition <= threshold) {
                            startLoading()
                        }
                    }
                }
                else -> throw IllegalStateException("PagingScrollListener support only LinearLayoutManager and CardStackLayoutManager!")
            }
        }
    }
}
