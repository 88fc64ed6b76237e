/*
 * Shows a fixed number of photo slots: bound photos first, then empty placeholders that start the
 * add flow when tapped. swapItems and removeItem both build a padded new list, diff it against the
 * old one, store it and then dispatch the diff, so only changed slots animate. The item's class
 * picks the row type.
 */
package com.alrobex.adapters.new_design.registration

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemPhotoPathBinding
import com.alrobex.dating.databinding.ItemPhotoPathEmptyBinding
import com.alrobex.extensions.loadByUrl
import com.alrobex.models.PhotoPath

class PhotoPathsAdapter(
    private val onAddClick: () -> Unit,
    private val onRemoveClick: (PhotoPath) -> Unit,
) : AdapterBase() {

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type, and onCreateViewHolder maps it back with
        // values()[viewType].
        return when (val item = getItem(position)) {
            is PhotoPath -> ItemType.PHOTO_PATH
            is PhotoPathEmpty -> ItemType.EMPTY
            else -> throwUnknownItem(item)
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        return when (ItemType.values()[viewType]) {
            ItemType.PHOTO_PATH -> PhotoPathViewHolder(parent)
            ItemType.EMPTY -> PhotoPathEmptyViewHolder(parent)
        }
    }

    override fun removeItem(item: Any) {
        val items = this.items.toMutableList()
            .apply {
                // Adding a placeholder after the removal keeps the length unchanged; for example,
                // three photos plus padding become two photos plus one more placeholder.
                removeAt(indexOf(item))
                add(PhotoPathEmpty)
            }

        // The diff must read this.items before replaceData overwrites it.
        val diff = DiffUtil.calculateDiff(DiffCallBack(this.items, items), true)
        replaceData(items)
        diff.dispatchUpdatesTo(this)
    }

    override fun swapItems(newItems: Collection<Any>) {
        // If newItems already holds MAX_PHOTO_COUNT or more, repeat gets a zero or negative count
        // and adds nothing.
        val items = newItems.toMutableList()

        // Pad with empty slots up to six entries
        repeat(Constants.MAX_PHOTO_COUNT - items.size) {
            items.add(PhotoPathEmpty)
        }

        val diff = DiffUtil.calculateDiff(DiffCallBack(this.items, items), true)
        replaceData(items)
        diff.dispatchUpdatesTo(this)
    }

    private enum class ItemType {
        PHOTO_PATH,
        EMPTY,
    }

    /**
     * A single shared marker for unused slots, so identity comparison treats placeholders as the
     * same item.
     */
    private object PhotoPathEmpty

    private class DiffCallBack(
        private val oldItems: List<Any>,
        private val newItems: List<Any>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity decides whether two entries are the same item, so equal but distinct
            // PhotoPath objects count as different items.
            return oldItems[oldItemPosition] === newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    private inner class PhotoPathViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_photo_path) {

        private val binding = ItemPhotoPathBinding.bind(itemView)

        private lateinit var photoPath: PhotoPath

        init {
            binding.remove.setOnClickListener {
                // Stays disabled until the next bind, so repeated taps cannot call onRemoveClick
                // twice for the same photo.
                binding.remove.isClickable = false
                onRemoveClick(photoPath)
            }
        }

        override fun bind(item: Any) {
            photoPath = item as PhotoPath

            binding.photo.loadByUrl(photoPath.path)
            binding.remove.isClickable = true
        }
    }

    private inner class PhotoPathEmptyViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_photo_path_empty) {

        private val binding = ItemPhotoPathEmptyBinding.bind(itemView)

        init {
            binding.frame.setOnClickListener { onAddClick() }
        }

        override fun bind(item: Any) {
            // Nothing to do
        }
    }
}
