/*
 * Base fragment for one partner profile page, combining a vertical photo pager with gift sending.
 * onCreate reads is_dm_mode, onCreateView inflates the subclass layoutId through initView and
 * binds it, and onViewCreated either asks helper for photos or shows a placeholder. Subclasses
 * must assign peopleAroundProfile and helper before onViewCreated runs, because both are lateinit
 * and are read there. sendGift changes the local profile state first, then sends through helper
 * and shows feedback. The public methods let outside callers move or refresh the pager, change its
 * items, and toggle blocking.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrPagePartnerProfileBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.FrUserBase
import com.alrobex.fragments.main.FrViewerBlockedUserModal
import com.alrobex.helpers.for_fragments.main.people_nearby.pages.HelperFrPartnerProfile
import com.alrobex.models.Gift
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.UserGift
import com.alrobex.ui.SendGiftManager
import com.alrobex.ui.dialog.ModalShower
import com.alrobex.ui.views.UserPhotosScrollView
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.ToastUtils

abstract class FrPartnerProfileBase : FrBase() {
    /**
     * Profile shown on the page; the photo, gift and block methods all read or change it.
     */
    protected lateinit var peopleAroundProfile: PeopleAroundProfile
    protected lateinit var helper: HelperFrPartnerProfile
    /**
     * Optional; sendPendingGift does nothing while this is null.
     */
    protected var sendGiftManager: SendGiftManager? = null
    /**
     * Set in onCreateView, so touching it before the view exists throws.
     */
    lateinit var binding: FrPagePartnerProfileBinding

    /**
     * When true, initPhotosViewPager leaves rootScrollView unlinked from the pager. A missing
     * argument reads as false.
     */
    protected var isDmMode = false
    protected var isQmMode = false

    abstract val layoutId: Int

    open fun performLike(isLiked: Boolean, notifyItem: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments.
        isDmMode = requireArguments().getBoolean("is_dm_mode")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = initView(inflater, container, layoutId)
        binding = FrPagePartnerProfileBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPhotoStub()
    }

    abstract fun createPhotosAdapter(): AdRecyclerBase<*>

    abstract val photoStub: ImageView

    abstract val photosViewPager: ViewPager2

    abstract val rootScrollView: UserPhotosScrollView

    open fun initPhotosViewPager() {
        binding.photosViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.photosViewPager.adapter = createPhotosAdapter()

        if (!isDmMode)  {
            rootScrollView.setViewPager(binding.photosViewPager)
        }

        binding.pageIndicator.attachToViewPager2(binding.photosViewPager)
        // The adapter is set first because ViewPager2 ignores this jump while it has no adapter or
        // no items. An out-of-range photo_position is clamped, so 5 with 3 photos lands on index
        // 2; false means no scroll animation.
        binding.photosViewPager.setCurrentItem(requireArguments().getInt("photo_position", 0), false)
    }

    private fun initPhotoStub() {
        val totalCount = peopleAroundProfile.photos.totalCount
        // Any positive count asks helper for the photos if needed. Zero or less shows a
        // placeholder instead: the male image only when sex is exactly "male", the female image
        // otherwise.
        if (totalCount > 0) {
            helper.getAllUserPhotosIfNeed()
        } else {
            photoStub.setImageResource(
                if (peopleAroundProfile.sex == "male") R.drawable.ic_empty_photo_male_286dp
                else R.drawable.ic_empty_photo_female_286dp
            )
            photoStub.visibility = View.VISIBLE
        }
    }

    protected fun sendGift(gift: Gift) {
        val giftId = gift.id

        // The local gift count, the message entry and the gallery flag all change before
        // helper.sendGift is called.
        saveGift(giftId)

        peopleAroundProfile.addMessage(null, giftId, null)
        peopleAroundProfile.photos.isGiftAlreadySentFromGallery = true
        helper.sendGift(gift)

        showToast()
        AnalyticsUtils.sendGift(gift, Constants.GiftPropertyValue.GALLERY)
        showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.GIFT_SEND)
    }

    private fun saveGift(giftId: String) {
        val gifts = peopleAroundProfile.gifts
        // any stops at the first gift with this id and increments only that one; with no match a
        // new entry of count 1 is appended. Example: [a×2] plus a gives [a×3], and plus b gives
        // [a×2, b×1].
        if (!gifts.any { gift ->
                if (gift.id == giftId) {
                    gift.incrementCount()
                    true
                } else {
                    false
                }
            }) {
            gifts += UserGift().apply {
                id = giftId
                count = 1
            }
        }
    }

    private fun showToast() {
        // The toast string's format argument is the profile's nominativeCase.
        val text = String.format(getString(R.string.toast_send_gift), peopleAroundProfile.nominativeCase)
        ToastUtils.showImageToast(activity, text, R.drawable.ic_toast_gift_32dp)
    }

    /**
     * Drops the adapter's last item; nothing happens when the adapter is null or is not an
     * AdRecyclerBase.
     */
    fun removeGiftItem() {
        (photosViewPager.adapter as? AdRecyclerBase<*>)?.let { adapter ->
            adapter.removeItem(adapter.itemCount - 1)
        }
    }

    fun sendPendingGift() {
        sendGiftManager?.sendPendingGift()
    }

    fun updatePhotoContainer(photoPosition: Int) {
        // A different position jumps without animation; the same position only redraws the page
        // indicator.
        if (photoPosition != photosViewPager.currentItem) {
            photosViewPager.setCurrentItem(photoPosition, false)
        } else {
            binding.pageIndicator.invalidate()
        }
    }

    fun notifyPhotoAdapter() {
        (photosViewPager.adapter as? AdRecyclerBase<*>)?.notifyDataSetChanged()
    }

    /**
     * Unlike the start-up path through initPhotoStub, this calls getAllUserPhotos with no
     * if-needed check.
     */
    fun reInitPhotos() {
        helper.getAllUserPhotos()
    }

    open fun removeLockPhotoProfile() {}
    abstract fun updateBlockButton()
    open fun updateButtonsVisibility() {}
    open fun updateInterests() {}

    fun showViewerBlockedUserModal() {
        // The modal's unblock button routes to blockUser, which passes the inverse of the current
        // blocked flag.
        ModalShower.showViewerBlockedUserModal(
            parentFragmentManager,
            peopleAroundProfile,
            object : FrViewerBlockedUserModal.OnClickUnblockListener {
                override fun onClickUnblock() {
                    blockUser()
                }
            })
    }

    /**
     * Passes the inverse of viewerRelated.blocked to the parent's blockUser; when the parent is
     * not a FrUserBase, nothing happens.
     */
    fun blockUser() {
        (parentFragment as? FrUserBase)?.blockUser(!peopleAroundProfile.viewerRelated.blocked)
    }
}
