/*
 * Keeps one list of untyped items for a RecyclerView and leaves layouts and view holders to
 * subclasses. onBindViewHolder hands each item to its holder's bind. Every change to the list is
 * followed by the notify call that matches its range, so the list and the RecyclerView stay in
 * step. The Loading object is a marker row that is added to the end of the list and removed by
 * equality.
 */
package com.alrobex.adapters.new_design

import androidx.recyclerview.widget.RecyclerView

abstract class AdapterBase : RecyclerView.Adapter<ViewHolderBase>() {

    object Loading

    private val mutableItems: MutableList<Any> = mutableListOf()

    /**
     * This is a read-only view of the same list object, so subclasses see every change made
     * through mutableItems.
     */
    protected val items: List<Any> = mutableItems

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = items.size

    protected fun throwUnknownItem(item: Any): Nothing {
        throw IllegalArgumentException("Unknown Item $item")
    }

    protected fun getItem(position: Int): Any = items[position]

    /**
     * This does not notify the RecyclerView, so the caller must notify after it, as swapItems
     * does.
     */
    protected fun replaceData(newItems: Collection<Any>) {
        mutableItems.clear()
        mutableItems.addAll(newItems)
    }

    fun addLoadingItem() = addItem(Loading)

    fun removeLoadingItem() {
        if (hasLoadingItem()) {
            removeItem(Loading)
        }
    }

    fun hasLoadingItem(): Boolean = Loading in items

    private fun addItem(newItem: Any) {
        mutableItems.add(newItem)

        notifyItemInserted(itemCount - 1)
    }

    fun addItems(newItems: Collection<Any>) {
        // The size is read before adding. For example, 4 items plus 3 new ones gives
        // notifyItemRangeInserted(4, 3).
        val oldSize = itemCount

        mutableItems.addAll(newItems)

        notifyItemRangeInserted(oldSize, newItems.size)
    }

    open fun removeItem(item: Any) {
        // The item must be present. Otherwise indexOf returns -1 and removeAt throws
        // IndexOutOfBoundsException.
        val index: Int = items.indexOf(item)

        mutableItems.removeAt(index)

        notifyItemRemoved(index)
    }

    open fun removeItems(positionStart: Int, positionEnd: Int) {
        // The end index is exclusive. For example, removeItems(2, 5) drops positions 2, 3 and 4
        // and reports a count of 3.
        mutableItems.subList(positionStart, positionEnd).clear()

        notifyItemRangeRemoved(positionStart, positionEnd - positionStart)
    }

    open fun swapItems(newItems: Collection<Any>) {
        replaceData(newItems)

        notifyDataSetChanged()
    }

    fun clearItems() {
        mutableItems.clear()

        notifyDataSetChanged()
    }
}
