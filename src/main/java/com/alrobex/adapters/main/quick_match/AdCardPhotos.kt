/*
 * Fills the photo cards of a quick-match profile. A real photo is loaded with Glide, with a
 * spinning placeholder shown while it loads. A loader item and a stub picked by sex fill the other
 * positions. A private photo gets an overlay showing userFirstName and a button that calls the
 * upgrade callback. userFirstName is read at bind time, so a new value shows only on cards bound
 * after the change.
 */
package com.alrobex.adapters.main.quick_match

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemCardPhotoBinding
import com.alrobex.dating.databinding.ItemProfilePhotoStubBinding
import com.alrobex.models.PhotosEdge
import com.alrobex.models.ProfilePhotoStub
import com.alrobex.modules.GlideApp
import com.alrobex.utils.UiUtils
import com.alrobex.utils.inflate

class AdCardPhotos(
        var userFirstName: String? = null,
        private val upgradeToViewClicked: () -> Unit) : AdRecyclerBase<Item>() {

    override fun getItemLayoutRes(position: Int): Int = items[position].getItemViewType(PhotosEdge.QUICK_MATCHES_CARD_VIEW_TYPE)

    /**
     * Matches the VhPhotoLoader branch in onCreateViewHolder.
     */
    override fun getLoaderLayoutRes(): Int = R.layout.item_card_photo_loader

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when (viewType) {
            R.layout.item_card_photo -> VhPhoto(parent.inflate(viewType))
            R.layout.item_card_photo_loader -> VhPhotoLoader(parent.inflate(viewType))
            R.layout.item_profile_photo_stub -> VhPhotoStub(parent.inflate(viewType))
            else -> throw IllegalStateException("Can't define item view type!")
        }
    }


    inner class VhPhoto(itemView: View) : VhBase(itemView) {

        private val binding = ItemCardPhotoBinding.bind(itemView)

        private lateinit var photosEdge: PhotosEdge

        override fun bind(item: Item) {
            photosEdge = item as PhotosEdge

            // Spinning progress drawable shown as the Glide placeholder while the photo loads
            val circularProgressDrawable = CircularProgressDrawable(itemView.context).apply {
                // The 12dp radius is converted to pixels, because the drawable sizes itself in
                // pixels.
                centerRadius = UiUtils.convertDpToPx(12f).toFloat()
                setColorSchemeColors(Color.parseColor("#9A9A9A"))
                start()
            }

            GlideApp
                    .with(binding.photo)
                    .load(photosEdge.node.photoBig.url)
                    .placeholder(circularProgressDrawable)
                    .into(binding.photo)

            // Both branches set the overlay visibility. Without the GONE branch, a recycled holder
            // would keep the overlay from an earlier private photo.
            if (photosEdge.node.`private`) {
                binding.lockName.text = userFirstName

                binding.privatePhotoContainer.visibility = View.VISIBLE
                // The listener is reassigned on each bind; it calls the callback with no
                // arguments.
                binding.upgradeToView.setOnClickListener { upgradeToViewClicked() }
            } else {
                binding.privatePhotoContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The loader layout is static, so bind has nothing to set.
     */
    private inner class VhPhotoLoader(itemView: View) : VhBase(itemView) {
        override fun bind(item: Item) {

        }
    }

    private inner class VhPhotoStub(itemView: View) : VhBase(itemView) {

        private val binding = ItemProfilePhotoStubBinding.bind(itemView)

        override fun bind(item: Item) {
            val stub = item as ProfilePhotoStub

            GlideApp
                    .with(binding.stub)
                    .load(getProfilePhotoStub(stub.sex))
                    .into(binding.stub)
        }

        /**
         * Only the exact string "male" selects the male stub; any other value, including an empty
         * string, gets the female stub.
         */
        private fun getProfilePhotoStub(sex: String) = when (sex) {
            "male" -> R.drawable.ic_empty_photo_male_286dp
            else -> R.drawable.ic_empty_photo_female_286dp
        }
    }
}
