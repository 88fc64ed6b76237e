/*
 * Holds a mutable item list for a RecyclerView and adds one extra loader row at the end while the
 * loading flag is set. Item rows and the loader row use layout resource ids as view types, taken
 * from each Item or, for the loader, from the last item. Each add or remove method changes items
 * first and then sends the matching notify call.
 */
package com.alrobex.adapters.base.recycler

import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.dating.R

abstract class AdRecyclerBase<I : Item> : RecyclerView.Adapter<VhBase>() {

    private var loading = false
    var items: MutableList<I> = mutableListOf()

    fun isLoading(): Boolean {
        return loading
    }

    /**
     * The notify runs later on the main thread, but the flag changes now; with 10 items, turning
     * loading on gives itemCount 11 and inserts position 10.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            Handler(Looper.getMainLooper()).post { notifyItemInserted(items.size) }
        } else {
            Handler(Looper.getMainLooper()).post { notifyItemRemoved(items.size) }
        }
        this.loading = loading
    }

    /**
     * Before the first item comes, the loader row is the one that Item gives by default.
     */
    @LayoutRes
    open fun getLoaderLayoutRes(): Int = items.lastOrNull()?.getLoaderViewType() ?: R.layout.item_footer_progress_linear_gray

    @LayoutRes
    open fun getItemLayoutRes(position: Int) = items[position].getItemViewType()

    override fun getItemViewType(position: Int): Int {
        return if (isLoading() && position == itemCount - 1) {
            getLoaderLayoutRes()
        } else {
            getItemLayoutRes(position)
        }
    }

    override fun getItemCount(): Int {
        return if (isLoading()) {
            items.size + 1
        } else {
            items.size
        }
    }

    /**
     * The loader row has no item behind it, so it is left unbound.
     */
    override fun onBindViewHolder(holder: VhBase, position: Int) {
        if (isLoading()) {
            if (position != itemCount - 1) {
                holder.bind(items[position])
            }
        } else {
            holder.bind(items[position])
        }
    }

    fun addItem(item: I) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addItem(position: Int, item: I) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    open fun addItems(items: List<I>) {
        // Taken before addAll so the range starts at the old end: 5 items plus 3 new ones gives
        // notifyItemRangeInserted(5, 3).
        val wasRange = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(wasRange, items.size)
    }

    fun addItems(startPos: Int, items: List<I>) {
        this.items.addAll(startPos, items)
        notifyItemRangeInserted(startPos, items.size)
    }

    fun removeItem(pos: Int) {
        items.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    fun swap(items: List<I>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Looks for a Progress item stored in the list, which is separate from the loading flag's
     * extra row.
     */
    fun hasRecyclerFooterProgress(): Boolean {
        return if (items.size == 0) false
        else items.last() is Progress
    }

    /**
     * Compares with equals and returns the first match, or -1 when none matches.
     */
    fun getItemPositionByValue(item: I): Int {
        var position = -1

        for ((index, value) in items.withIndex()) {
            if (value == item) {
                position = index
                break
            }
        }

        return position
    }
}
