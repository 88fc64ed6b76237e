/*
 * Shows a modal telling the user they are out of winks or likes, chosen by the OutOfMode argument,
 * for a given nearby profile. The mode and profile are read lazily from the arguments, and
 * onActivityCreated fills the header, texts, images and button for that mode, then starts a
 * countdown to Data.PROFILE.nextLikeDt. The countdown runnable is built in onCreate, so it exists
 * before initTimer posts it. Pressing the get button dismisses the modal and opens FrCredits with
 * the VIP feature and purchase value that match the mode.
 */
package com.alrobex.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrobex.activities.AcBase
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrOutOfModalBinding
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.TimeUtils

class FrOutOfModal: FrModalBase() {

    private lateinit var binding: FrOutOfModalBinding

    /**
     * The arguments must hold an OutOfMode under "out_of_mode"; if it is missing, the cast throws
     * on first access.
     */
    private val outOfMode: OutOfMode by lazy {
        requireArguments().getSerializable("out_of_mode") as OutOfMode
    }

    /**
     * The double-bang makes a missing "people_around_profile" argument throw on first access.
     */
    private val peopleAroundProfile: PeopleAroundProfile by lazy {
        requireArguments().getParcelable<PeopleAroundProfile>("people_around_profile")!!
    }

    private lateinit var timerRunnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTimerRunnable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fr_out_of_modal, container, false)
        binding = FrOutOfModalBinding.bind(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClose()
        initHeader()
        initNextPack()
        initTimer()
        initPhotoContainer()
        initDescription()
        initGetBtn()
    }

    // Refreshes the countdown every second and closes the modal once the next pack is available
    private fun initTimerRunnable() {
        timerRunnable = Runnable {
            // When the fragment is no longer added, the tick does nothing and does not repost,
            // which ends the loop.
            if (isAdded) {
                // Epoch seconds are used to compare with nextLikeDt, which both modes use. For
                // example, at 1000 with nextLikeDt 1060 the text updates and the tick reposts,
                // while at 1060 or later the modal dismisses.
                val currentTime = (System.currentTimeMillis() / 1000L).toInt()
                if (currentTime < Data.PROFILE.nextLikeDt) {
                    binding.timer.text = TimeUtils.getTimeLeft(Data.PROFILE.nextLikeDt)
                    binding.timer.postDelayed(timerRunnable, 1000L)
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun initClose() {
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    private fun initHeader() {
        binding.header.setText(
            when (outOfMode) {
                OutOfMode.WINK -> R.string.client_text_you_are_out_of_winks
                OutOfMode.LIKE -> R.string.client_text_you_are_out_of_likes
            }
        )
    }

    private fun initNextPack() {
        binding.nextPack.setText(
            when (outOfMode) {
                OutOfMode.WINK -> R.string.client_text_next_wink_pack_available_in
                OutOfMode.LIKE -> R.string.client_text_next_like_pack_available_in
            }
        )
    }

    private fun initTimer() {
        // This queues the first tick. Each later tick reposts itself on this same view every
        // second.
        binding.timer.post(timerRunnable)
    }

    private fun initPhotoContainer() {
        binding.photoBackground.setBackgroundResource(
            when (outOfMode) {
                OutOfMode.WINK -> R.drawable.circle_subscribe_indicator_11
                OutOfMode.LIKE -> R.drawable.circle_subscribe_indicator_6
            }
        )
        // The safe calls yield a null url when there is no main photo edge, node or preview, and
        // that null is still passed on with the profile's sex.
        val url = peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url
        ImageUtils.setCircleImageForUserFace(
            url,
            binding.photo,
            peopleAroundProfile.sex
        )
        binding.picture.setImageResource(
            when (outOfMode) {
                OutOfMode.WINK -> R.drawable.subscribe_page_unlimited_winks
                OutOfMode.LIKE -> R.drawable.subscribe_page_unlimited_likes
            }
        )
    }

    private fun initDescription() {
        binding.description.text = when (outOfMode) {
            // The profile's first name fills the format argument of the chosen string.
            OutOfMode.WINK -> getString(R.string.client_text_dont_loose_n_recharge_winks, peopleAroundProfile.firstName)
            OutOfMode.LIKE -> getString(R.string.client_text_dont_loose_n_recharge, peopleAroundProfile.firstName)
        }
    }

    private fun initGetBtn() {
        binding.getBtn.setText(
            when (outOfMode) {
                OutOfMode.WINK -> R.string.client_text_get_winks
                OutOfMode.LIKE -> R.string.client_text_get_likes
            }
        )
        binding.getBtn.setOnClickListener {
            // The modal is dismissed before the activity, cast to AcBase, opens the credits
            // screen.
            dismiss()
            val (feature, value) = when (outOfMode) {
                OutOfMode.WINK -> Constants.VipFeature.UNLIMITED_WINKS to Constants.SubPurchasePropertyValue.UNLIM_WINKS
                OutOfMode.LIKE -> Constants.VipFeature.UNLIMITED_LIKES to Constants.SubPurchasePropertyValue.UNLIM_LIKES
            }
            (activity as AcBase).openFragmentSingle(
                FrCredits.getInstance(feature, peopleAroundProfile, value)
            )
        }
    }

    /**
     * Every `when` above is exhaustive over these two values without an else branch, so a new
     * value must be handled in each one before the code compiles.
     */
    enum class OutOfMode {WINK, LIKE}
}
