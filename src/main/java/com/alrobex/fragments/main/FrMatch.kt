/*
 * Shows one nearby profile as a quick-match screen: a vertical photo pager, a title with the first
 * name highlighted, smart-reply chips and a message box. The profile is read lazily from the
 * arguments that newInstance puts in place, and the HelperFrMatch built from it in onCreate
 * supplies the random replies and the photo loading. The pager itself is set up only by the public
 * initPhotosViewPager, which nothing in this class calls. Sending passes a payment gate chosen by
 * Data.PROFILE's model. That gate opens FrChat, a credits screen or a purchase screen, and the
 * keyboard comes back after a purchase result.
 */
package com.alrobex.fragments.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.alrobex.adapters.main.AdMatchPhotos
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMatchBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.helpers.for_fragments.main.HelperFrMatch
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.ui.CustomTypefaceSpan
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.SystemUtils
import com.alrobex.utils.UiUtils

class FrMatch : FrBase() {

    private lateinit var helper: HelperFrMatch
    private lateinit var binding: FrMatchBinding

    /**
     * Reads the arguments on first use, which is onCreate building the helper, and throws at the
     * !! if the fragment was not created through newInstance.
     */
    private val peopleAroundProfile: PeopleAroundProfile by lazy {
        requireArguments().getParcelable<PeopleAroundProfile>("people_around_profile")!!
    }
    /**
     * Chooses the chat origin in openChatFragment: DEFAULT maps to MATCH_MESSAGE and any other
     * value to SMART_REPLIES.
     */
    private var inputMode: Constants.InputMode = Constants.InputMode.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrMatch(this, peopleAroundProfile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = initView(inflater, container, R.layout.fr_match)
        // The binding is lateinit, so any use before this line throws.
        binding = FrMatchBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pass the system window insets on to the photo pager
        ViewCompat.setOnApplyWindowInsetsListener(binding.constraintLayout) { _, insets ->
            ViewCompat.dispatchApplyWindowInsets(binding.viewPager, insets.consumeSystemWindowInsets())
            // The pager gets a consumed copy of the insets, while the original insets are returned
            // unchanged to the framework.
            insets
        }

        initPhotos()
        initClose()
        initSummaryText()
        initSmartReplies()
        initInput()
    }

    private fun initSummaryText() {
        val firstName = peopleAroundProfile.firstName
        val text = getString(R.string.quick_matches_title, firstName)
        // The spans assume the first name is the leading text of the formatted title. For "Anna",
        // characters 0 to 4 become white and bold, and the rest becomes light gray.
        val firstNameLength = firstName.length
        val spannableStringBuilder = SpannableStringBuilder(text)
            .apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#e3e5e6")), firstNameLength, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, firstNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // SPAN_EXCLUSIVE_INCLUSIVE means text typed directly after the name would also be
                // bold.
                setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)), 0, firstNameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        binding.summary.setText(spannableStringBuilder)
    }

    private fun initInput() {
        binding.input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Text made only of whitespace counts as blank, so the send icon stays gray until
                // real text is typed.
                if (s.isNullOrBlank())
                    binding.inputLayout.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_gray_24dp)
                else
                    binding.inputLayout.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_blue_24dp)
            }
        })

        binding.inputLayout.setEndIconOnClickListener {
            // Tapping send with blank input does nothing, so the paywall is reached only with a
            // message in place.
            if (!binding.input.text.isNullOrBlank()) {
                // Credits model: enough coins opens the chat. Without coins, the profile's
                // canSendMessage flag still allows it; otherwise the credits screen opens.
                if (Data.PROFILE.isUserInCreditsModel()) {
                    if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE)) {
                        openChatFragment()
                    } else {
                        val viewerRelated = peopleAroundProfile.viewerRelated

                        if (viewerRelated.canSendMessage) {
                            openChatFragment()
                        } else {
                            openFragmentSingle(
                                    FrCredits.getInstance(
                                            Constants.VipFeature.WANTED_2_CHAT,
                                            peopleAroundProfile,
                                            Constants.SubPurchasePropertyValue.CHAT_MATCH
                                    )
                            )
                        }
                    }
                } else if (Data.PROFILE.isUserInCreditsV2Model()) {
                    // A free message can be used unless the free message count is known to be used up
                    var skipFullPayWall = false

                    val freeMessagesLeft = Data.PROFILE.freeMessagesLeft
                    val viewerRelated = peopleAroundProfile.viewerRelated

                    // The paywall applies when the profile offers no free message, or when the
                    // count is known and is 0. For example, freeMessage true with a null count
                    // skips the paywall, while freeMessage true with a count of 0 does not.
                    if (!viewerRelated.freeMessage || (freeMessagesLeft != null && viewerRelated.freeMessage && freeMessagesLeft == 0)) {
                    } else {
                        skipFullPayWall = true
                    }

                    if (skipFullPayWall) {
                        openChatFragment()
                    } else {
                        if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE_V2)) {
                            openChatFragment()
                        } else {
                            // The attempt is logged only on this path, where neither a free
                            // message nor enough coins is available.
                            AnalyticsUtils.sendAttemptChatMessage()
                            openFragmentSingle(
                                    FrCredits.getInstance(
                                            Constants.VipFeature.WANTED_2_CHAT,
                                            peopleAroundProfile,
                                            Constants.SubPurchasePropertyValue.CHAT_MATCH
                                    )
                            )
                        }
                    }

                } else {
                    // In the remaining model a null free-message count is treated as 0. A non-VIP
                    // user can chat directly only with a positive count and both per-profile flags
                    // set.
                    if (!Data.PROFILE.isVip && (Data.PROFILE.freeMessagesLeft ?: 0) > 0 && peopleAroundProfile.viewerRelated.canSendMessage && peopleAroundProfile.viewerRelated.freeMessage) {
                        openChatFragment()
                    } else {
                        if (!Data.PROFILE.isVip) {
                            // The keyboard is hidden before the purchase screen; onActivityResult
                            // shows it again for RequestCodes.MATCH.
                            hideKeyboard()
                            openFragmentSingleForResult(
                                    SystemUtils.getPurchaseFragment(
                                            Constants.VipFeature.WANTED_2_CHAT,
                                            peopleAroundProfile,
                                            Constants.SubPurchasePropertyValue.CHAT_MATCH,
                                    ) {
                                        openChatFragment()
                                    }, RequestCodes.MATCH
                            )
                        } else {
                            // VIP users always reach the chat here.
                            openChatFragment()
                        }
                    }
                }
            }
        }
    }

    private fun initSmartReplies() {
        // The first chip gets an 8dp left margin and the last an 8dp right margin; a single reply
        // gets both.
        val randomSmartReplies = helper.generateRandomSmartReplies()

        randomSmartReplies.forEachIndexed { index, answer ->
            val chip = Chip(ContextThemeWrapper(context, R.style.ChipOld_Match)).apply {
                setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, R.style.ChipOld_Match))
                // Unique ids let the checked-change listener match the checked chip by id.
                id = View.generateViewId()
                text = answer
                setTextColor(ContextCompat.getColorStateList(context, R.color.selector_smart_reply_chip_text_match))
                layoutParams = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.convertDpToPx(56f))
            }
            if (index == 0) {
                (chip.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = UiUtils.convertDpToPx(8f)
            }
            if (index == randomSmartReplies.size - 1) {
                (chip.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = UiUtils.convertDpToPx(8f)
            }
            binding.chipGroup.addView(chip)
        }

        // Checking a chip copies its text into the input and moves the cursor to the end;
        // unchecking, reported as NO_ID, clears the input.
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId != View.NO_ID) {
                for (i in 0 until group.childCount) {
                    // The cast holds because only Chips are added to this group above.
                    val chipMyMatch: Chip = binding.chipGroup.getChildAt(i) as Chip
                    if (group.getChildAt(i).id == checkedId) {
                        binding.input.setText(chipMyMatch.text.toString())
                        binding.input.setSelection(chipMyMatch.text.toString().length)
                        break
                    }
                }
            } else {
                binding.input.setText("")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result for MATCH, whatever its resultCode, puts focus back on the input with the
            // keyboard.
            RequestCodes.MATCH -> {
                showKeyboardPost(binding.input)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openChatFragment() {
        // The target is read before close(), so the chat reports back to whoever opened this
        // screen, and that caller first gets RESULT_OK.
        val targetFragment = targetFragment
        setResult(Activity.RESULT_OK, null)
        close()
        // The typed text becomes the chat's initial message.
        openFragmentForResultWithTarget(
                FrChat.getInstance(
                        peopleAroundProfile,
                        false,
                        false,
                        true,
                        binding.input.text?.toString(),
                        if (inputMode == Constants.InputMode.DEFAULT) FrChat.From.MATCH_MESSAGE else FrChat.From.SMART_REPLIES
                ), targetFragment, RequestCodes.CHAT
        )
    }

    private fun initPhotos() {
        val photos = peopleAroundProfile.photos
        // With no photos, a placeholder is shown instead. It is the male one only for an exact
        // "male" value; any other value gets the female one.
        if (photos.totalCount.toInt() > 0) {
            helper.getAllUserPhotosIfNeed()
        } else {
            binding.photoStub.setImageResource(
                    if (peopleAroundProfile.sex == "male")
                        R.drawable.ic_empty_photo_male_286dp
                    else
                        R.drawable.ic_empty_photo_female_286dp
            )
            binding.photoStub.visibility = View.VISIBLE
        }
    }

    fun initPhotosViewPager() {
        // Touching the pager clears focus and hides the keyboard. Returning false lets the swipe
        // still reach the pager.
        binding.viewPager.setOnTouchListener { _, _ ->
            hideFocus(binding.coordinatorLayout)
            hideKeyboard()
            false
        }
        // Paging is disabled while the input has focus, so the photos do not change while the user
        // types.
        binding.input.setOnFocusChangeListener { _, hasFocus -> binding.viewPager.isUserInputEnabled = !hasFocus }

        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = AdMatchPhotos().apply {
            val edges = peopleAroundProfile.photos?.edges
            // Private photos are left out, and items are added only when the edge list is
            // non-empty.
            val nonPrivatePhotos = edges?.filter { !it.node.getPrivate() }
            if (nonPrivatePhotos != null && !edges.isNullOrEmpty()) addItems(nonPrivatePhotos)
        }
        binding.pageIndicator.attachToViewPager2(binding.viewPager)
    }

    private fun initClose() {
        binding.close.setOnClickListener {
            hideKeyboard()
            close()
        }
    }

    companion object {
        /**
         * Stores the profile under the same key that the lazy property reads.
         */
        fun newInstance(peopleAroundProfile: PeopleAroundProfile) = FrMatch().apply { arguments = bundleOf("people_around_profile" to peopleAroundProfile) }
    }
}
