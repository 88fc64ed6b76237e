/*
 * Shows each PhotosEdge with a single holder type, loading the large photo instead of the preview.
 */
package com.alrobex.adapters.new_design.main

import android.view.ViewGroup
import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemViewerPhotoSliderBinding
import com.alrobex.extensions.loadByUrl
import com.alrobex.models.PhotosEdge

class ViewerPhotosSliderAdapter : AdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase =
        PhotosEdgeViewHolder(parent)

    private inner class PhotosEdgeViewHolder(parent: ViewGroup) :
        ViewHolderBase(parent, R.layout.item_viewer_photo_slider) {

        private val binding = ItemViewerPhotoSliderBinding.bind(itemView)

        override fun bind(item: Any) {
            val photosEdge = item as PhotosEdge
            // Falls back to the local path when photoBig or its url is null, and the cast expects
            // every item to be a PhotosEdge.
            binding.photo.loadByUrl(photosEdge.node.photoBig?.url ?: photosEdge.mLocalPath)
        }

    }
}
