/*
 * A page inside a partner photo slider that offers a single gift for the viewed profile and sends
 * it. onCreate reads the profile from the arguments and picks the gift. onCreateView fills the
 * background, header and gift image, and wires the send button. A click on the button checks block
 * state, credits model, VIP status and free-gift timing, then sends the gift, opens a purchase
 * screen or asks for a profile photo. Sending updates the profile's gift counts and messages
 * locally, runs a GraphQL mutation whose reply updates nextGiftDt, shows a toast, logs analytics
 * and closes the parent slider.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alrobex.constants.Constants.CreditsFeature
import com.alrobex.constants.Constants.GiftPropertyValue
import com.alrobex.constants.Constants.SubPurchasePropertyValue
import com.alrobex.constants.Constants.VipFeature
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrPageSendGiftBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.FrTeachToUploadPhotos
import com.alrobex.fragments.main.FrViewerBlockedUserModal
import com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosSlider
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.SendGiftMutation
import com.alrobex.helpers.HelperBase
import com.alrobex.models.Gift
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.UserGift
import com.alrobex.ui.dialog.ModalShower
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.SystemUtils
import com.alrobex.utils.ToastUtils
import java.util.Random

class FrPageSendGift : FrBase() {

    companion object {
        @JvmStatic
        fun getInstance(peopleAroundProfile: PeopleAroundProfile?): Fragment = FrPageSendGift().apply {
            // The key must match the one read in onCreate. A null profile is accepted here, but
            // onCreate's !! then throws.
            arguments = Bundle().apply { putParcelable("people_around_profile", peopleAroundProfile) }
        }
    }

    lateinit var peopleAroundProfile: PeopleAroundProfile
    private lateinit var gift: Gift

    private lateinit var binding: FrPageSendGiftBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHelper = HelperBase(activity)
        // The profile is assigned before initRandomGift because the gift list is chosen by the
        // profile's sex.
        peopleAroundProfile = requireArguments().getParcelable("people_around_profile")!!
        initRandomGift()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = initView(inflater, container, R.layout.fr_page_send_gift)
        binding = FrPageSendGiftBinding.bind(view)
        initView(view)
        initBackground(view)
        initHeader(view)
        initGiftImage(view)
        initButton()
        return view
    }

    private fun initRandomGift() {
        val gifts = Data.APP_CONFIG.getGiftsBySex(peopleAroundProfile.sex)

        val currentTimeInSeconds = (System.currentTimeMillis() / 1000).toInt()

        // A non-VIP user whose next-gift time has passed gets the first free gift. For example,
        // with nextGiftDt 1000 and now 1200, a free gift is picked; with now 900, a random gift is
        // picked. first throws if the list has no free gift, and nextInt(0) throws on an empty
        // list.
        gift = if (!Data.PROFILE.isVip && currentTimeInSeconds >= Data.PROFILE.nextGiftDt) {
            gifts.first() { gift -> gift.free }
        } else {
            gifts[Random().nextInt(gifts.size)]
        }
    }

    private fun initView(view: View?) {
        // A tap anywhere on the page toggles the parent slider's hiding mode. The cast throws if
        // the parent is not an FrPartnerPhotosSlider.
        view!!.setOnClickListener { parentFragment?.let {
            val frPartnerPhotosSlider = parentFragment as FrPartnerPhotosSlider
            frPartnerPhotosSlider.changeHidingMode()
        }}
    }

    private fun initBackground(view: View?) {
        peopleAroundProfile.photos.mainPhotosEdge?.let {
            val photoBiggestImageView = view!!.findViewById<View>(R.id.send_gift_background) as ImageView
            ImageUtils.setImageByUrl(it.node.photoBig.url, photoBiggestImageView)
        }
    }

    private fun initHeader(view: View?) {
        val header = view!!.findViewById<View>(R.id.send_gift_header) as TextView
        // Any sex value other than "male" gets the female header.
        header.setText(if (peopleAroundProfile.sex == "male") R.string.send_gift_header_male else R.string.send_gift_header_female)
    }

    private fun initGiftImage(view: View?) {
        // Tapping the image runs the same checks as the send button.
        view!!.findViewById<ViewGroup>(R.id.send_gift_image_container).setOnClickListener {
            binding.sendGiftButton.callOnClick()
        }
        val image = view.findViewById<View>(R.id.send_gift_image) as ImageView
        ImageUtils.setImageByUrlInGoodQuality(gift.getImgUrl(), image)
    }

    private fun initButton() {
        binding.sendGiftButton.setOnClickListener {
            // Seconds are truncated to Int so they can be compared with nextGiftDt.
            val currentTimeInSeconds = (System.currentTimeMillis() / 1000).toInt()

            //Blocked by viewer
            if (peopleAroundProfile.viewerRelated.blocked) {
                // No gift is sent in this branch. Unblocking only calls blockUser, so the user
                // must tap send again.
                ModalShower.showViewerBlockedUserModal(parentFragmentManager, peopleAroundProfile, object : FrViewerBlockedUserModal.OnClickUnblockListener {
                    override fun onClickUnblock() {
                        blockUser(false, peopleAroundProfile)
                    }
                })
                return@setOnClickListener
            }

            if (Data.PROFILE.isUserInCreditsModel) {
                //Logic for free gifts
                if (gift.free) {
                    // A free gift still on cooldown is treated like a paid one: it is sent if the
                    // user has enough coins for a gift, otherwise the credits screen opens.
                    if (currentTimeInSeconds < Data.PROFILE.nextGiftDt) {
                        if (Data.PROFILE.hasUserEnoughCoins(CreditsFeature.GIFT)) sendPendingGift() else openFragmentSingle(FrCredits.getInstance(VipFeature.GIFT, SubPurchasePropertyValue.GIFT))
                        return@setOnClickListener
                    }
                    // A free gift past its cooldown may first require a profile photo; the upload
                    // prompt opens instead of sending.
                    if (showPhotoUploadStub()) {
                        openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_gift))
                        return@setOnClickListener
                    }
                    sendPendingGift()
                    return@setOnClickListener
                }
                //Logic for paid gifts
                if (Data.PROFILE.hasUserEnoughCoins(CreditsFeature.GIFT)) sendPendingGift() else openFragmentSingle(FrCredits.getInstance(VipFeature.GIFT, SubPurchasePropertyValue.GIFT))
            } else {
                // Outside the credits model, VIP users send any gift without the timing or photo
                // checks.
                if (Data.PROFILE.isVip) {
                    sendPendingGift()
                    return@setOnClickListener
                }
                // For non-VIP users, only a free gift past its cooldown is sent, after the same
                // photo check.
                if (gift.free && currentTimeInSeconds >= Data.PROFILE.nextGiftDt) {
                    if (showPhotoUploadStub()) {
                        openFragment(FrTeachToUploadPhotos.getInstance(R.string.client_text_upload_profile_photo_to_send_gift))
                        return@setOnClickListener
                    }
                    sendPendingGift()
                    return@setOnClickListener
                }
                // Every other case opens the purchase screen for an unlimited-gifts subscription,
                // tagged with a request code so its result can be handled.
                openFragmentSingleForResult(SystemUtils.getPurchaseFragment(VipFeature.GIFT, null, SubPurchasePropertyValue.UNLIM_GIFTS, true), RequestCodes.GIFTS_LIMIT_SUBSCRIPTION_PHOTOS_SLIDER)
            }
        }
    }

    /**
     * The local gift count and message stub are updated before the server call returns, so the UI
     * reflects the gift at once. The method ends by closing the parent slider, so it needs an
     * FrPartnerPhotosSlider parent.
     */
    fun sendPendingGift() {
        val giftId = gift.id
        saveGift(giftId)

        //Add message stub
        peopleAroundProfile.addMessage(null, giftId, null)

        //Disable send from gallery button
        peopleAroundProfile.photos.isGiftAlreadySentFromGallery = true

        //Send gift to server
        sendGift()

        //Show feedback
        showToast()
        AnalyticsUtils.sendGift(gift, GiftPropertyValue.GALLERY)
        val frPartnerPhotosSlider = parentFragment as FrPartnerPhotosSlider
        frPartnerPhotosSlider.closeSlider()
    }

    private fun saveGift(giftId: String) {
        var gifts = peopleAroundProfile.gifts
        // An existing entry for this gift id has its count incremented; otherwise a new entry
        // starts at count 1.
        var currentGift = gifts.filter { gift -> gift.id == giftId }.firstOrNull()

        if (currentGift != null) {
            currentGift.incrementCount()
        } else {
            gifts.add(UserGift().apply {
                id = giftId
                count = 1
            })
        }
    }

    private fun sendGift() {
        GraphqlSingleton.mutation(object : ObserverStub(mHelper, SendGiftMutation(peopleAroundProfile.id, gift.id)) {
            override fun onSuccess(data: GraphqlData) {
                // The server's next free-gift time replaces the local one, and later clicks and
                // gift choices compare against it.
                val dt = data.sendGift.viewer.profile.nextGiftDt
                Data.PROFILE.nextGiftDt = dt
            }
        })
    }

    private fun showToast() {
        val format = getString(R.string.toast_send_gift)
        val name = peopleAroundProfile.nominativeCase
        // The profile's nominative name fills the placeholder in the toast text.
        val text = String.format(format, name)

        ToastUtils.showImageToast(activity, text, R.drawable.ic_toast_gift_32dp)
    }
}
