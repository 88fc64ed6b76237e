/*
 * Adapter that shows a match's photos, loading each large photo with Glide into a row inflated
 * from the item's layout. The item's layout id is used as the view type, and every type gets the
 * same photo holder. While a photo loads, the row shows a spinning gray progress circle.
 */
package com.alrobex.adapters.main

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.dating.databinding.ItemMatchPhotoBinding
import com.alrobex.models.PhotosEdge
import com.alrobex.modules.GlideApp
import com.alrobex.utils.UiUtils
import com.alrobex.utils.inflate

class AdMatchPhotos : AdRecyclerBase<Item>() {

    override fun getItemLayoutRes(position: Int) = items[position].getItemViewType(PhotosEdge.MATCH_VIEW_TYPE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase =
        PhotoViewHolder(parent.inflate(viewType))

    private inner class PhotoViewHolder(itemView: View) : VhBase(itemView) {
        private val binding = ItemMatchPhotoBinding.bind(itemView)
        private lateinit var photosEdge: PhotosEdge

        override fun bind(item: Item) {
            photosEdge = item as PhotosEdge

            // Each bind creates and starts a new spinner, 12 dp in radius, which serves as the
            // placeholder until Glide delivers the image.
            val circularProgressDrawable = CircularProgressDrawable(itemView.context).apply {
                centerRadius = UiUtils.convertDpToPx(12f).toFloat()
                setColorSchemeColors(Color.parseColor("#9A9A9A"))
                start()
            }

            // Glide's into on a reused ImageView replaces the earlier request for that view, so a
            // recycled row does not end up with the previous photo.
            GlideApp.with(itemView.context)
                .load(photosEdge.node.photoBig.url)
                .placeholder(circularProgressDrawable)
                .into(binding.photo)
        }
    }
}
