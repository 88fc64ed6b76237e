/*
 * Shows a single-choice list of LocalizedPrice entries using the social-info row layout, with the
 * entry's language as the label. selectedItem holds the chosen position. bind checks only that
 * row, and a click moves the selection and reports it to itemSelected.
 */
package com.alrobex.adapters.main.profile.settings

import android.view.View
import android.view.ViewGroup
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.dating.databinding.ItemSocialInfoTypeBinding
import com.alrobex.models.LocalizedPrice
import com.alrobex.utils.inflate

class AdDevMode(
    private var selectedItem: Int,
    private val itemSelected: (itemPosition: Int) -> Unit
) : AdRecyclerBase<LocalizedPrice>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return ItemViewHolder(parent.inflate(viewType))
    }

    private inner class ItemViewHolder(itemView: View) : VhBase(itemView = itemView) {

        private val binding: ItemSocialInfoTypeBinding = ItemSocialInfoTypeBinding.bind(itemView)
        private lateinit var localizedPrice: LocalizedPrice

        /**
         * The previous position is saved first so it can be redrawn unchecked. For example,
         * choosing row 3 while row 0 is selected checks row 3 at once, rebinds row 0, then passes
         * 3 to itemSelected.
         */
        init {
            itemView.setOnClickListener {
                val deselectItem = selectedItem
                selectedItem = bindingAdapterPosition
                binding.radioButton.isChecked = true
                notifyItemChanged(deselectItem)
                itemSelected(selectedItem)
            }
        }

        override fun bind(item: Item) {
            localizedPrice = item as LocalizedPrice
            binding.type.text = localizedPrice.language
            binding.radioButton.isChecked = selectedItem == bindingAdapterPosition
        }
    }
}
