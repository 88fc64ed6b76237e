/*
 * Shows a user's photos as a fixed-size list where each missing photo is an add slot. swapItems
 * pads the incoming photos with a marker up to Constants.MAX_PHOTO_COUNT, diffs the padded list
 * against the current items and then publishes it. Each item is mapped to one of two holders
 * through the ItemType ordinal.
 */
package com.alrobex.adapters.new_design.main

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemViewerPhotoBinding
import com.alrobex.dating.databinding.ItemViewerPhotoEmptyBinding
import com.alrobex.extensions.loadByUrl
import com.alrobex.models.PhotosEdge

class ViewerPhotosAdapter(
        private val onPhotoClick: (PhotosEdge) -> Unit,
        private val onAddClick: () -> Unit) : AdapterBase() {

    /**
     * Items match only by reference, so the same PhotosEdge instance or the single PhotosEdgeEmpty
     * marker keeps its place, while contents are compared with equals.
     */
    private class DiffCallBack(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] === newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * The returned ordinal is the viewType that onCreateViewHolder turns back into an ItemType, so
     * both must rely on the same enum order.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is PhotosEdge -> ItemType.PHOTOS_EDGE
            is PhotosEdgeEmpty -> ItemType.EMPTY
            else -> throwUnknownItem(item)
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return when (ItemType.values()[viewType]) {
            ItemType.PHOTOS_EDGE -> PhotosEdgeViewHolder(parent)
            ItemType.EMPTY -> PhotosEdgeEmptyViewHolder(parent)
        }
    }

    override fun swapItems(newItems: Collection<Any>) {
        // A list above the cap skips padding and diffing and goes to the base implementation
        // unchanged.
        if (newItems.size <= Constants.MAX_PHOTO_COUNT) {
            // Pad the list with empty slots up to six items
            val newItemsWithEmpties = newItems.toMutableList()
            // For example, a cap of 6 with 4 photos appends 2 markers, and an empty list becomes
            // all add slots.
            for (@Suppress("UNUSED_VARIABLE") i in 0 until Constants.MAX_PHOTO_COUNT - newItemsWithEmpties.size) {
                newItemsWithEmpties.add(PhotosEdgeEmpty)
            }

            // The diff reads the current items, so it must run before replaceData. It is
            // dispatched afterwards so that the notified positions match the data the adapter now
            // holds, and move detection is on.
            val result = DiffUtil.calculateDiff(DiffCallBack(items, newItemsWithEmpties), true)
            replaceData(newItemsWithEmpties)
            result.dispatchUpdatesTo(this)
        } else {
            super.swapItems(newItems)
        }
    }

    private inner class PhotosEdgeViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_viewer_photo) {

        private lateinit var photosEdge: PhotosEdge

        private val binding = ItemViewerPhotoBinding.bind(itemView)

        /**
         * The listener is set once per holder and reads photosEdge at click time, so it reports
         * whichever edge was bound last.
         */
        init {
            binding.photo.setOnClickListener {
                onPhotoClick.invoke(photosEdge)
            }
        }

        override fun bind(item: Any) {
            photosEdge = item as PhotosEdge
            // Falls back to the local path when there is no preview or its url is null.
            binding.photo.loadByUrl(photosEdge.node.photoPreview?.url ?: photosEdge.mLocalPath)
        }
    }

    private inner class PhotosEdgeEmptyViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_viewer_photo_empty) {

        private val binding = ItemViewerPhotoEmptyBinding.bind(itemView)

        init {
            binding.frame.setOnClickListener { onAddClick.invoke() }
        }

        override fun bind(item: Any) {
        }
    }

    private object PhotosEdgeEmpty

    private enum class ItemType { PHOTOS_EDGE, EMPTY }
}
