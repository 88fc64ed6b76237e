/*
 * Drives a RecyclerView of a partner's profile pages: locked photos, ordinary photos and a
 * send-gift card. Each item reports its own layout id, and onCreateViewHolder uses that id both to
 * choose the holder class and to inflate the view. The holders read the shared peopleAroundProfile
 * for name, sex and photos, and they pass user actions out through the constructor lambdas.
 * isQmMode stops the photo and like listeners from being attached, and either isQmMode or isDmMode
 * hides the like control.
 */
package com.alrobex.adapters.main.people_nearby.pages

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.alrobex.BlurTransformation
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemPartnerProfileLockPhotoBinding
import com.alrobex.dating.databinding.ItemPartnerProfilePhotoBinding
import com.alrobex.dating.databinding.ItemPartnerProfileSendGiftBinding
import com.alrobex.fragments.main.matches.FrDailyMatch
import com.alrobex.models.Gift
import com.alrobex.models.LockPhotoPartner
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PhotosEdge
import com.alrobex.modules.GlideApp
import com.alrobex.ui.views.LikeView
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.UiUtils
import com.alrobex.utils.inflate

import java.util.Random

class AdPartnerPhotos(private val fragment: Fragment,
                      private val peopleAroundProfile: PeopleAroundProfile,
                      private val photoClicked: (position: Int) -> Unit,
                      private val likeClicked: (likeView: LikeView, position: Int, isLiked: Boolean) -> Unit,
                      private val giftClicked: (position: Int, gift: Gift) -> Unit,
                      private val upgradeToViewClicked: () -> Unit,
                      private val viewPhotosClicked: () -> Unit,
                      private val isQmMode: Boolean,
                      private val isDmMode: Boolean
) : AdRecyclerBase<Item>() {

    //region base overrides methods

    override fun getItemLayoutRes(position: Int): Int {
        // The view type is the layout resource the item returns for the partner-profile context,
        // so an item class decides which holder renders it.
        return items[position].getItemViewType(PhotosEdge.PARTNER_PROFILE_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        // viewType is a layout id, so one value picks the holder and the layout to inflate. Any id
        // outside these three throws IllegalStateException.
        val vh: VhBase = when (viewType) {
            R.layout.item_partner_profile_lock_photo -> {
                LockPhotoViewHolder(parent.inflate(viewType))
            }
            R.layout.item_partner_profile_photo -> {
                PhotoViewHolder(parent.inflate(viewType))
            }
            R.layout.item_partner_profile_send_gift -> {
                GiftViewHolder(parent.inflate(viewType))
            }
            else -> throw IllegalStateException("Can't undefined type")
        }
        return vh
    }

    //endregion

    //region internal classes

    private inner class LockPhotoViewHolder(itemView: View) : VhBase(itemView) {

        //region fields

        private val binding = ItemPartnerProfileLockPhotoBinding.bind(itemView)
        /**
         * A grey 12 dp spinner is started at once and used as the Glide placeholder while the
         * photo loads.
         */
        private val loader: CircularProgressDrawable = CircularProgressDrawable(itemView.context).apply {
            setCenterRadius(UiUtils.convertDpToPx(12f).toFloat())
            setColorSchemeColors(Color.parseColor("#9A9A9A"))
            start()
        }
        private lateinit var lockPhotoPartner: LockPhotoPartner

        //endregion

        init {
            // Set once at creation, because the action does not depend on which item is bound.
            binding.viewPhotosBtn.setOnClickListener {
                viewPhotosClicked()
            }
        }

        //region base overrides methods

        override fun bind(item: Item) {
            // The cast relies on the view type mapping and throws ClassCastException if another
            // item type arrives here.
            lockPhotoPartner = (item as LockPhotoPartner)
            // Credits-model users get a generic locked message. Everyone else gets a string
            // formatted with the partner's firstName followed by 's.
            binding.msg.text =
                    if (Data.PROFILE.isUserInCreditsModel()) {
                        fragment.getString(R.string.client_text_profile_photos_are_locked)
                    }
                    else {
                        fragment.getString(R.string.get_full_access_to_view_profile_photos, "${peopleAroundProfile.firstName}'s")
                    }
            // MultiTransformation applies the blur first and then the center crop.
            GlideApp.with(itemView.context)
                 .load(lockPhotoPartner.photo.node.photoBig.url)
                 .transform(MultiTransformation(BlurTransformation(itemView.context), CenterCrop()))
                 .placeholder(loader)
                 .into(binding.photo)
        }

        //endregion
    }

    private inner class PhotoViewHolder(itemView: View) : VhBase(itemView) {

        //region fields

        private val binding = ItemPartnerProfilePhotoBinding.bind(itemView)
        private val loader: CircularProgressDrawable = CircularProgressDrawable(itemView.context).apply {
            setCenterRadius(UiUtils.convertDpToPx(12f).toFloat())
            setColorSchemeColors(Color.parseColor("#9A9A9A"))
            start()
        }
        private lateinit var photosEdge: PhotosEdge

        //endregion

        init {
            // System display metrics size the photo to the full screen width in pixels, whatever
            // the parent's width, while the height matches the parent.
            val deviceScreenWidth = Resources.getSystem().displayMetrics.widthPixels
            binding.photo.layoutParams = FrameLayout.LayoutParams(deviceScreenWidth, FrameLayout.LayoutParams.MATCH_PARENT)
            // The listeners read bindingAdapterPosition at click time, so they report the item's
            // current position after moves.
            if (!isQmMode) {
                itemView.setOnClickListener {
                    photoClicked(bindingAdapterPosition)
                }
                binding.likeDislike.setOnViewClickListener { isLiked ->
                    likeClicked(binding.likeDislike, bindingAdapterPosition, isLiked)
                }
            }
        }

        //region base overrides methods

        override fun bind(item: Item) {
            photosEdge = (item as PhotosEdge)

            // Every branch sets visibility explicitly because holders are recycled and must not
            // keep the previous item's state. The control is hidden in QM or DM mode and for
            // private photos.
            if (isQmMode || isDmMode) {
                binding.likeDislike.visibility = View.GONE
            }
            else if (!photosEdge.node.private) {
                // The like state comes from viewerRelated.liked and is applied before the control
                // is shown.
                binding.likeDislike.setPeopleAroundProfile(peopleAroundProfile)
                val isLiked = photosEdge.node.viewerRelated.liked
                if (isLiked) {
                    binding.likeDislike.like()
                }
                else {
                    binding.likeDislike.unlike()
                }
                binding.likeDislike.visibility = View.VISIBLE
            }
            else {
                binding.likeDislike.visibility = View.GONE
            }

            GlideApp.with(itemView.context)
                .load(photosEdge.node.photoBig.url)
                .centerCrop()
                .placeholder(loader)
                .into(binding.photo)
            // A private photo still loads but gets an overlay with the partner's name; the upgrade
            // listener is reassigned on each such bind.
            if (photosEdge.node.private) {
                binding.lockName.text = peopleAroundProfile.firstName
                binding.privatePhotoContainer.visibility = View.VISIBLE
                binding.upgradeToView.setOnClickListener {
                    upgradeToViewClicked()
                }
            }
            else {
                binding.privatePhotoContainer.visibility = View.GONE
            }
        }

        //endregion
    }

    private inner class GiftViewHolder(itemView: View) : VhBase(itemView) {

        //region fields

        private val binding = ItemPartnerProfileSendGiftBinding.bind(itemView)
        private lateinit var mGift: Gift

        //endregion

        init {
            // Same full-screen-width sizing as the photo holder, applied to the gift background.
            val deviceScreenWidth = Resources.getSystem().displayMetrics.widthPixels
            binding.sendGiftBackground.layoutParams = FrameLayout.LayoutParams(deviceScreenWidth, FrameLayout.LayoutParams.MATCH_PARENT)
            // The gift is chosen once per holder, not per bind, so a recycled holder keeps its
            // gift, and the send button always reports that gift.
            initRandomGift()

            initButton()
        }

        //region base overrides methods

        override fun bind(item: Item) {
            // Everything here comes from peopleAroundProfile, so the bound item itself is not
            // read.
            initBackground()
            initHeader()
            initGiftImage()
        }

        //endregion

        //region private methods

        private fun initRandomGift() {
            val giftsBySex = Data.APP_CONFIG.getGiftsBySex(peopleAroundProfile.sex)
            // A VIP, or a user whose current Unix time in seconds is still below nextGiftDt (for
            // example 900 < 1000), gets a random gift of the partner's sex. Otherwise the user
            // gets the first free gift. An empty list makes nextInt throw, and a list with no free
            // gift makes first throw NoSuchElementException.
            mGift = if (Data.PROFILE.isVip || ((System.currentTimeMillis() / 1000L).toInt() < Data.PROFILE.nextGiftDt)) {
                val rnd = Random()
                giftsBySex[rnd.nextInt(giftsBySex.size)]
            } else {
                giftsBySex.first { gift -> gift.free }
            }
        }

        private fun initBackground() {
            // When there is no main photo, nothing is loaded into sendGiftBackground, so it keeps
            // whatever it showed before.
            val photo = peopleAroundProfile.photos.mainPhotosEdge
            if (photo != null) {
                val loader = CircularProgressDrawable(itemView.context).apply {
                    setCenterRadius(UiUtils.convertDpToPx(12f).toFloat())
                    setColorSchemeColors(Color.parseColor("#9A9A9A"))
                    start()
                }
                // Unlike the other holders, this request is bound to the fragment's lifecycle
                // rather than to the view's context.
                GlideApp.with(fragment)
                    .load(photo.node.photoBig.url)
                    .placeholder(loader)
                    .centerCrop()
                    .into(binding.sendGiftBackground)
            }
        }

        private fun initHeader() {
            // Any sex value other than "male", including an unexpected one, selects the female
            // header.
            val headerId = if (peopleAroundProfile.sex == "male") {
                R.string.send_gift_header_male
            } else {
                R.string.send_gift_header_female
            }
            binding.sendGiftHeader.setText(headerId)
        }

        private fun initGiftImage() {
            // The image is hidden only inside FrDailyMatch on a short screen. Otherwise a tap on
            // the image runs the send button's listener, including its position check.
            if (fragment.parentFragment is FrDailyMatch && isDeviceDisplaySmall()) {
                binding.sendGiftImageContainer.visibility = View.GONE
            } else {
                binding.sendGiftImageContainer.setOnClickListener {
                    binding.sendGiftButton.callOnClick()
                }
                ImageUtils.setImageByUrlInGoodQuality(mGift.imgUrl, binding.sendGiftImage)
            }
        }

        private fun isDeviceDisplaySmall(): Boolean {
            // Usable height is the system screen height minus the status bar. For example, 1920 −
            // 72 = 1848 px is not small against a 1704 px threshold.
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val statusBarHeight = UiUtils.getStatusBarHeight(fragment.activity)
            val deviceHeight = screenHeight - statusBarHeight
            val minDeviceHeight = UiUtils.convertDpToPx(568f)
            // The comparison is inclusive, so a height exactly at the threshold counts as small.
            return deviceHeight <= minDeviceHeight
        }

        private fun initButton() {
            binding.sendGiftButton.setOnClickListener {
                // Clicks are ignored while the holder has no adapter position, such as during a
                // removal, so giftClicked never receives NO_POSITION.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    giftClicked(bindingAdapterPosition, mGift)
                }
            }
        }

        //endregion
    }

    //endregion
}
