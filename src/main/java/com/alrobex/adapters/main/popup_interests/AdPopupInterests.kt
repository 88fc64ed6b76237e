/*
 * Binds a list of Interest items to rows that show each interest's image, loaded with Glide, and
 * its title, and passes clicks to onInterestClicked with the clicked row view and its adapter
 * position. AdRecyclerBase holds the items. The view type it reports is inflated directly as a
 * layout resource.
 */
package com.alrobex.adapters.main.popup_interests

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.dating.databinding.ItemPopupInterestsBinding
import com.alrobex.models.Interest
import com.alrobex.modules.GlideApp

class AdPopupInterests(
    private val context: Context,
    private val onInterestClicked: (View, Int) -> Unit
) : AdRecyclerBase<Interest>() {

    override fun getItemCount(): Int = items.size

    inner class InterestViewHolder(itemView: View, parent: ViewGroup) : VhBase(itemView) {
        private val binding: ItemPopupInterestsBinding = ItemPopupInterestsBinding.bind(itemView)
        private var interest: Interest? = null

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is read when the click happens rather than when the
                // holder is created, so the reported position follows later rebinds. It is
                // RecyclerView.NO_POSITION while the holder is not tied to an adapter item.
                onInterestClicked(itemView, bindingAdapterPosition)
            }
            // The title's width is set to the parent's width as it is when this holder is created.
            // A parent that has not been laid out yet has width 0.
            binding.titleInterest.layoutParams = binding.titleInterest.layoutParams.apply {
                width = parent.width
            }
        }

        override fun bind(item: Item) {
            interest = item as Interest
            GlideApp.with(context).load(interest!!.imgUrl).into(binding.imageInterest)
            binding.titleInterest.text = interest!!.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        // viewType is passed to inflate as the layout resource, so the base class must report a
        // layout id as the view type.
        return InterestViewHolder(
            LayoutInflater.from(parent.context).inflate(
                viewType,
                parent,
                false
            ),
            parent
        )
    }

    override fun onBindViewHolder(holder: VhBase, position: Int) {
        holder.bind(items[position] as Item)
    }
}
