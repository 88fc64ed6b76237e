/*
 * Shows a single-choice list of SocialInfoType values, each row a label with a radio button. The
 * adapter holds the chosen position in selectedItem. bind checks only the row at that position,
 * and a row click moves the selection there and reports it to itemSelected.
 */
package com.alrobex.adapters.main.profile

import android.view.View
import android.view.ViewGroup
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.dating.databinding.ItemSocialInfoTypeBinding
import com.alrobex.models.SocialInfoType
import com.alrobex.utils.inflate

class AdPersonalInfoList(
    private var selectedItem: Int,
    private val itemSelected: (itemPosition: Int) -> Unit
) : AdRecyclerBase<SocialInfoType>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return ItemViewHolder(parent.inflate(viewType))
    }

    private inner class ItemViewHolder(itemView: View) : VhBase(itemView = itemView) {

        private val binding: ItemSocialInfoTypeBinding = ItemSocialInfoTypeBinding.bind(itemView)
        private lateinit var socialInfoType: SocialInfoType

        init {
            itemView.setOnClickListener {
                // The old position is saved before it is overwritten so that row can be rebound
                // unchecked. For example, moving from 2 to 5 checks row 5 directly, then
                // notifyItemChanged(2) redraws row 2.
                val deselectItem = selectedItem
                selectedItem = bindingAdapterPosition
                binding.radioButton.isChecked = true
                notifyItemChanged(deselectItem)
                itemSelected(selectedItem)
            }
        }

        override fun bind(item: Item) {
            socialInfoType = item as SocialInfoType
            binding.type.text = socialInfoType.value
            binding.radioButton.isChecked = (selectedItem == bindingAdapterPosition)
        }
    }
}
