/*
 * A popup that offers a profile's interests as a snapping list with a pulsing send button. Once
 * the list settles, snapping to an item fills the input with a random smart reply for that
 * interest, and tapping the item that is already centred calls switchSmartReply on the current
 * text. On send, the click handler checks which payment model the user is in. It then either opens
 * the chat or shows a credits or purchase screen first. Opening the chat broadcasts the text
 * locally, sets an OK result, closes this popup and opens FrChat with the same text.
 */
package com.alrobex.fragments.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.alrobex.adapters.main.popup_interests.AdPopupInterests
import com.alrobex.adapters.main.popup_interests.InterestsLayoutManager
import com.alrobex.adapters.main.popup_interests.SnapOnScrollListener
import com.alrobex.adapters.main.popup_interests.attachSnapHelperWithListener
import com.alrobex.adapters.main.popup_interests.getSnapPosition
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrPopupInterestsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.helpers.for_fragments.main.HelperFrPopupInterestsSR
import com.alrobex.listeners.AnimationListener
import com.alrobex.models.Interest
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.SystemUtils

class FrPopUpInterests : FrBase() {

    /**
     * Arguments are read lazily from the bundle built by getInstance, and the !! makes the first
     * access fail if the key is absent.
     */
    private val peopleAroundProfile: PeopleAroundProfile by lazy {
        requireArguments().getParcelable("people_around_profile")!!
    }

    private val popupInterests: ArrayList<Interest> by lazy {
        requireArguments().getParcelableArrayList("popup_interests")!!
    }

    private val isShowViewNextMatches: Boolean by lazy {
        requireArguments()
            .getBoolean("show_view_matches_layout")
    }
    private val isLastDailyMatchUser: Boolean by lazy {
        requireArguments()
            .getBoolean("is_last_daily_match_user")
    }

    /**
     * The adapter position that the list scrolls to once it is attached; getInstance defaults it
     * to 0.
     */
    private val positionToScroll: Int by lazy {
        requireArguments().getInt("popup_interests_position_to_scroll")
    }

    private val isGoFromUserProfile: Boolean by lazy {
        requireArguments().getBoolean("is_go_from_user_profile")
    }

    lateinit var binding: FrPopupInterestsBinding
    private lateinit var helper: HelperFrPopupInterestsSR

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        initView(inflater, container, R.layout.fr_popup_interests)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FrPopupInterestsBinding.bind(view)
        helper = HelperFrPopupInterestsSR(requireActivity())

        // Tapping the backdrop or the close button hides the keyboard and then goes back.
        binding.root.setOnClickListener { hideKeyboard();requireActivity().onBackPressed() }

        binding.close.setOnClickListener {
            hideKeyboard();requireActivity().onBackPressed()
        }

        // initTextFields focuses the input and shows the keyboard before the list and the button
        // are set up.
        initTextFields()
        initRecycler()
        initSendButton()
    }

    private fun initSendButton() {
        // The three animations form a loop, because each end listener installs and starts the next
        // one: anim1, anim2, anim3, then anim1 again.
        val anim1 = AnimationUtils.loadAnimation(context, R.anim.pulsatile_button_1)
        val anim2 = AnimationUtils.loadAnimation(context, R.anim.pulsatile_button_2)
        val anim3 = AnimationUtils.loadAnimation(context, R.anim.pulsatile_button_3)

        anim1.setAnimationListener(object : AnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                binding.sendButton.animation = anim2
                anim2.start()
            }
        })
        anim2.setAnimationListener(object : AnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                binding.sendButton.animation = anim3
                anim3.start()
            }
        })
        anim3.setAnimationListener(object : AnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                binding.sendButton.animation = anim1
                anim1.start()
            }
        })
        // The cycle starts from anim1.
        binding.sendButton.animation = anim1

        binding.sendButton.setOnClickListener {
            // With an empty input a click does nothing.
            if (binding.input.text.toString().isNotEmpty()) {

                // Tells the purchase screens whether the popup was opened from a user profile.
                val feature = if (isGoFromUserProfile) {
                    Constants.SubPurchasePropertyValue.PROFILE_INTERESTS
                } else {
                    Constants.SubPurchasePropertyValue.INTERESTS
                }

                // Credits model: the chat opens if the user can pay for MESSAGE or the profile
                // allows canSendMessage, and otherwise the credits screen opens; the return skips
                // the later branches.
                if (Data.PROFILE.isUserInCreditsModel()) {
                    if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) ||
                        peopleAroundProfile.viewerRelated.canSendMessage
                    ) {
                        openChatFragment()
                    } else {
                        openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, peopleAroundProfile, feature))
                    }
                    return@setOnClickListener
                } else if (Data.PROFILE.isUserInCreditsV2Model()) {
                    // A warning is needed unless the profile offers free messages and the count
                    // left is not zero. For example, freeMessage true with 2 left gives no
                    // warning, so the chat opens without a coin check; null left also compares
                    // unequal to 0.
                    val shouldShowWarning = if (peopleAroundProfile.viewerRelated.freeMessage) {
                        Data.PROFILE.freeMessagesLeft == 0
                    } else {
                        true
                    }
                    if (!shouldShowWarning || Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE_V2)) {
                        openChatFragment()
                    } else {
                        AnalyticsUtils.sendAttemptChatMessage()
                        openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, peopleAroundProfile, feature))
                    }
                    return@setOnClickListener
                }

                // In the remaining model, VIP users go straight to the chat. Non-VIP users need a
                // non-null positive free-message count and both profile flags, or else they get
                // the purchase screen.
                if (Data.PROFILE.isVip.not()) {
                    // double check if user has free messages
                    if (Data.PROFILE.freeMessagesLeft == null || Data.PROFILE.freeMessagesLeft!! <= 0
                        || peopleAroundProfile.viewerRelated.canSendMessage.not()
                        || peopleAroundProfile.viewerRelated.freeMessage.not()
                    ) {
                        hideKeyboard()
                        // The purchase fragment gets openChatFragment as a callback, and the
                        // request code lets onActivityResult bring the keyboard back.
                        openFragmentSingleForResult(
                            SystemUtils.getPurchaseFragment(
                                Constants.VipFeature.WANTED_2_CHAT,
                                peopleAroundProfile, feature
                            ) { openChatFragment() }, RequestCodes.POPUP_INTERESTS
                        )

                        return@setOnClickListener
                    }
                }
                openChatFragment()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result with this code shows the keyboard again, whatever the resultCode.
        if (requestCode == RequestCodes.POPUP_INTERESTS) {
            showKeyboardPost(binding.input) // Show keyboard after buy fragment
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openChatFragment() {
        // The text is broadcast to local receivers of this action before the popup closes.
        val intent = Intent("com.alrobex.dating.action.SEND_MESSAGE_ACTION")
        intent.putExtra("message_for_send", binding.input.text?.toString())

        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)

        // Read into a local before close() so that the chat fragment is given this target.
        val targetFragment = targetFragment
        val index: Int = 14

        // The OK result is set before closing, and the chat is opened afterwards.
        setResult(Activity.RESULT_OK, null)
        close()

        // FrChat receives the profile, both match flags, true and the input text, with From
        // depending on isGoFromUserProfile.
        openFragmentForResultWithTarget(
            FrChat.getInstance(
                peopleAroundProfile,
                isShowViewNextMatches,
                isLastDailyMatchUser,
                true,
                binding.input.text?.toString(),
                if (isGoFromUserProfile) FrChat.From.USER_INTERESTS else FrChat.From.INTERESTS
            ), targetFragment, index
        )
    }

    private fun initRecycler() {
        val layoutManager = InterestsLayoutManager(this.requireContext())
        val helper = LinearSnapHelper()
        // If the tapped item is not the snapped one, the view is stored on the layout manager and
        // the list scrolls to it. If it is the snapped one, switchSmartReply maps the current text
        // to new text and the caret moves to the end.
        val adapter = AdPopupInterests(requireContext()) { view, position ->
            if (helper.getSnapPosition(binding.listInterests) != position) {
                layoutManager.clickedView = view
                binding.listInterests.smoothScrollToPosition(position)
            } else {
                val adapter = binding.listInterests.adapter as AdPopupInterests
                val item: Interest = adapter.items[position] as Interest

                binding.input.setText(item.switchSmartReply(binding.input.text.toString()))
                binding.input.setSelection(binding.input.text?.length ?: 0)
            }

        }
        // Items are added before the adapter is attached to the list.
        adapter.addItems(popupInterests)

        binding.listInterests.layoutManager = layoutManager
        // Attaching the adapter, the snap listener and the first scroll are posted so that they
        // run after the list has been laid out.
        binding.listInterests.post {
            binding.listInterests.adapter = adapter
            // Each time scrolling goes idle on a position, the input is replaced with a random
            // smart reply for that interest, which overwrites any typed text.
            binding.listInterests.attachSnapHelperWithListener(
                helper,
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE
            ) {
                val item: Interest = adapter.items[it] as Interest
                binding.input.setText(item.randomSmartReply())
                binding.input.setSelection(binding.input.text?.length ?: 0)
            }

            // When this scroll settles, the listener above fills the input for the starting
            // interest.
            binding.listInterests.smoothScrollToPosition(
                positionToScroll
            )
        }

    }

    private fun initTextFields() {
        // Only the exact value "male" gives the "him" title, and any other value gives the "her"
        // title.
        val isMale = peopleAroundProfile.sex == "male"
        if (isMale) {
            binding.title.text = getString(R.string.popup_interests_you_liked_him)
        } else {
            binding.title.text = getString(R.string.popup_interests_you_liked_her)
        }
        binding.description.text = getString(R.string.popup_interests_send_msg)
        binding.descriptionInterests.text = getString(R.string.popup_interests_tab_below)
        // Focus and keyboard let the user type at once.
        binding.input.requestFocus()
        showKeyboardPost(binding.input)
    }


    companion object {
        fun getInstance(
            peopleAroundProfile: PeopleAroundProfile,
            popUpInterests: List<Interest>,
            showActionViewNextMatches: Boolean = false,
            isLastDailyMatchUser: Boolean = false,
            popupInterestsPositionToScroll: Int = 0,
            isGoFromUserProfile: Boolean = false
        ): Fragment = FrPopUpInterests().apply {
            // The interests are copied into an ArrayList so the bundle can hold them, and every
            // key must match the one its lazy property reads.
            arguments = bundleOf(
                "people_around_profile" to peopleAroundProfile,
                "popup_interests" to ArrayList<Interest>(popUpInterests),
                "show_view_matches_layout" to showActionViewNextMatches,
                "is_last_daily_match_user" to isLastDailyMatchUser,
                "popup_interests_position_to_scroll" to popupInterestsPositionToScroll,
                "is_go_from_user_profile" to isGoFromUserProfile
            )
        }
    }
}
