/*
 * Shows the full profile of one nearby person, passed in as a parcelable argument, and lets the
 * viewer favourite, block, unblock, report or start a chat with them. onCreate reads the profile,
 * onViewCreated fills each section in a fixed order, and onFragmentResult wires listeners for
 * results from the photo slider, the report sheets and the child photo pages. Favourite and block
 * actions change the shared profile object, the People lists and Data.PROFILE counters in memory,
 * then call the helper so the server matches. Closing the view posts a "user" result so the caller
 * can refresh.
 */
package com.alrobex.fragments.new_design.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.alrobex.adapters.new_design.main.UserPhotosPagerAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentUserBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.FrChat
import com.alrobex.listeners.AnimationListener
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.Interest
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PhotosEdge
import com.alrobex.models.SocialInfoType
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.showSnackbar
import com.alrobex.utils.SystemUtils

class UserFragment : FrBase() {

    // views
    private var _binding: FragmentUserBinding? = null
    /**
     * Non-null accessor for the view binding; valid only between onCreateView and onDestroyView,
     * and any listener that reads it outside that window throws.
     */
    private val binding get() = _binding!!

    // variables
    private lateinit var peopleAroundProfile: PeopleAroundProfile

    // overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required: a fragment built without newInstance, or with a null profile,
        // fails here. Every init method below reads this field, so it must be set before
        // onViewCreated.
        peopleAroundProfile = requireArguments().getParcelable("people_around_profile")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoordinatorLayout {
        _binding = FragmentUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters only loosely: initScrollView and initViewPager both touch the view pager, and
     * initIndicator must run so the page callback has a configured indicator to update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initName()
        initAge()
        initStatus()
        initFave()
        initScrollView()
        initViewPager()
        initIndicator()
        initPhotoStub()
        initPersonalInfo()
        initAboutMe()
        initMyInterests()
        initChat()
        initBlock()
        initTip()
    }

    override fun onFragmentResult() {
        parentFragmentManager.setFragmentResultListener("user_photos_slider", this) { _, bundle ->
            val photoPosition = bundle.getInt("photo_position")
            // The slider reports the last photo it showed; jumping without animation keeps this
            // pager in step with it.
            binding.viewPager.setCurrentItem(photoPosition, false)
        }

        parentFragmentManager.setFragmentResultListener("user_report_choose_reason", this) { _, bundle ->
            val reasonId = bundle.getString("reason_id")
            // Reports with the chosen reason id and no free text, then confirms with a snackbar;
            // nothing here waits for the server reply.
            getHelper().reportUser(peopleAroundProfile.id, reasonId, null)
            // show report snack
            showReportSnack()
        }

        parentFragmentManager.setFragmentResultListener("user_report_write_reason", this) { _, bundle ->
            val reason = getString(R.string.user_reason_other)
            // The bundle is not read; the "other" string is passed as the reason title to the
            // screen where the user writes their own text.
            replaceFragment(ReportReasonFragment.newInstance(peopleAroundProfile, reason))
        }

        parentFragmentManager.setFragmentResultListener("report_reason", this) { _, bundle ->
            // show report snack
            showReportSnack()
        }

        childFragmentManager.setFragmentResultListener("click_user_photo", this) { _, bundle ->
            val edge = bundle.getParcelable<PhotosEdge>("photos_edge")!!
            // The photo index is found by equality of the tapped edge against the profile's edge
            // list, so PhotosEdge equality decides which photo the slider opens on.
            replaceFragment(UserPhotosSliderFragment.newInstance(peopleAroundProfile, peopleAroundProfile.photos.edges.indexOf(edge)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the binding getter from holding the destroyed view hierarchy.
        _binding = null
        // People nearby redraws its tiles (faved, blocked) when the profile closes.
        parentFragmentManager.setFragmentResult("user", bundleOf())
    }


    // private methods
    // initialise toolbar
    private fun initToolbar() {
        // Block runs four steps in sequence: update local state and server, hide the menu item so
        // it cannot be tapped twice, swap the chat button for the unblock button, then confirm.
        // Returning false for other items lets the toolbar handle them.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.block -> {
                    blockUser()
                    hideBlockMenuItem()
                    showBlock()
                    showBlockSnack(true)
                }
                R.id.report -> {
                    UserReportBottomSheet().show(parentFragmentManager, null)
                }
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }

        // check if user is blocked
        if (peopleAroundProfile.viewerRelated.blocked) {
            // A profile already blocked starts with the block item hidden; unblocking through the
            // unblock button shows it again.
            hideBlockMenuItem()
        }
    }

    // initialise name
    private fun initName() {
        binding.name.text = peopleAroundProfile.firstName
    }

    // initialise age
    private fun initAge() {
        // Rendered directly after the name, e.g. name "Anna" and fullYears 27 read as "Anna, 27".
        binding.age.text = ", ${peopleAroundProfile.fullYears}"
    }

    // initialise status
    private fun initStatus() {
        binding.status.apply {
            // A null status is treated like OFFLINE and hides the dot.
            when (peopleAroundProfile.status) {
                PeopleAroundProfile.Status.ONLINE -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.user_status_online)
                }
                PeopleAroundProfile.Status.RECENTLY_ONLINE -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.user_status_recently_online)
                }
                PeopleAroundProfile.Status.OFFLINE, null -> {
                    visibility = View.GONE
                }
            }
        }
    }

    // change fave image depend on favorite status
    private fun updateFaveImage() {
        binding.fave.setImageResource(
            if (peopleAroundProfile.viewerRelated.faved) R.drawable.ic_user_toolbar_fave_yes
            else R.drawable.ic_user_toolbar_fave_no
        )
    }

    // initialise fave
    private fun initFave() {
        binding.fave.setOnClickListener {
            // The flag is flipped first so the server call, icon, and list update all see the new
            // value. Adding puts the profile at index 0 of My Faves only when absent, so repeated
            // taps never duplicate it, and may trigger the rating prompt; removing drops it from
            // the list.
            peopleAroundProfile.viewerRelated.faved = !peopleAroundProfile.viewerRelated.faved
            getHelper().addToFavorite(peopleAroundProfile, peopleAroundProfile.viewerRelated.faved)
            updateFaveImage()

            // if user is being added to favorite
            if (peopleAroundProfile.viewerRelated.faved) {
                // send analytics event
                AnalyticsUtils.sendAddToFavManually()

                // get my faves
                People.getMyFaves().apply {
                    // check if user is not added
                    if (!contains(peopleAroundProfile)) {
                        // add to first position
                        add(0, peopleAroundProfile)
                    }
                }

                // check if user eligible to rate the app
                if (getHelper().isShowRatingPush()) {
                    // show dialog to rate the app
                    showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.FAVE_ADD)
                }
            }
            // user is being removed from favorites
            else {
                // get my faves
                People.getMyFaves().apply {
                    // remove user from People
                    remove(peopleAroundProfile)
                }
            }
        }

        // update fave image
        updateFaveImage()
    }

    // initialise scroll view
    private fun initScrollView() {
        binding.scrollView.setViewPager(binding.viewPager)
    }

    // initialise view pager if people around have photos
    private fun initViewPager() {
        // With no photos the pager stays in its layout default state and initPhotoStub shows a
        // placeholder instead.
        if (peopleAroundProfile.photos.edges.isNotEmpty()) {
            binding.viewPager.apply {
                visibility = View.VISIBLE
                orientation = ViewPager2.ORIENTATION_VERTICAL
                // Keeps two pages either side ready, so swiping vertically between nearby photos
                // does not wait for them to load.
                offscreenPageLimit = 2
                adapter = UserPhotosPagerAdapter(this@UserFragment, peopleAroundProfile.photos.edges)
                // Each page change moves the indicator, so indicator and pager stay in step even
                // when the slider result sets the page.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        binding.indicator.setCurrentPhotoPosition(position)
                    }
                })

                // if user opened from matches
                if (requireArguments().getBoolean("from_matches")) {
                    // Only the matches entry point honours the saved photo position; a null
                    // position passed to newInstance reads back here as 0.
                    setCurrentItem(requireArguments().getInt("photo_position"), false)
                }
            }
        }
    }

    // initialise indicator
    private fun initIndicator() {
        // One photo needs no indicator: with 1 photo it stays hidden, with 3 it is shown with a
        // count of 3.
        if (peopleAroundProfile.photos.edges.size > 1) {
            binding.indicator.apply {
                visibility = View.VISIBLE
                setPhotoCount(peopleAroundProfile.photos.edges.size)
            }
            binding.indicatorGradient.visibility = View.VISIBLE
        }
    }

    // initialise photo stub
    private fun initPhotoStub() {
        if (peopleAroundProfile.photos.edges.isEmpty()) {
            binding.photoStub.apply {
                visibility = View.VISIBLE
                // Only the exact value "male" selects the male stub; any other value, including
                // null, gets the female one.
                setImageResource(if (peopleAroundProfile.sex == "male") R.drawable.ic_photo_stub_male
                else R.drawable.ic_photo_stub_female)
            }
        }
    }

    // initialise chips with personal information
    private fun initPersonalInfo() {
        // The city chip is always added first, ahead of any social info chips.
        binding.chipGroupPersonalInformation.apply {
            (layoutInflater.inflate(R.layout.layout_chip_user_personal_info, binding.chipGroupPersonalInformation, false) as Chip).apply {
                text = peopleAroundProfile.city.name
                setChipIconResource(R.drawable.ic_user_city)
            }.also(::addView)
        }

        // Signs are collected in a fixed order (intent, relationship status, ethnicity, education,
        // body type, kids at home, wants kids), and a null field is skipped, so only filled fields
        // become chips.
        val socialInfoSigns : MutableList<SocialInfoSign> = mutableListOf()
        // add current intent to list
        peopleAroundProfile.socialInfo.intent?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.INTENT, Data.APP_CONFIG.socialInfoMeta.intent, it))
        }

        // add current relationship status to list
        peopleAroundProfile.socialInfo.relationshipStatus?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.RELATIONSHIP_STATUS, Data.APP_CONFIG.socialInfoMeta.relationshipStatus, it))
        }

        // add current ethnicity to list
        peopleAroundProfile.socialInfo.ethnicity?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.ETHNICITY, Data.APP_CONFIG.socialInfoMeta.ethnicity, it))
        }

        // add current education to list
        peopleAroundProfile.socialInfo.education?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.EDUCATION, Data.APP_CONFIG.socialInfoMeta.education, it))
        }

        // add current body type to list
        peopleAroundProfile.socialInfo.bodyType?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.BODY_TYPE, Data.APP_CONFIG.socialInfoMeta.bodyType, it))
        }

        // add current kids at home status to list
        peopleAroundProfile.socialInfo.kidsAtHome?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.KIDS_AT_HOME, Data.APP_CONFIG.socialInfoMeta.kidsAtHome, it))
        }

        // add current wants kids status to list
        peopleAroundProfile.socialInfo.wantsKids?.let {
            socialInfoSigns.add(getFilledSocialInfoSign(SocialInfoSign.WANTS_KIDS, Data.APP_CONFIG.socialInfoMeta.wantsKids, it))
        }

        // add chips for filled social info signs
        for (socialInfoSign in socialInfoSigns) {
            (layoutInflater.inflate(R.layout.layout_chip_user_personal_info, binding.chipGroupPersonalInformation, false) as Chip).apply {
                // Title and icon come from the sign filled just above by getFilledSocialInfoSign.
                text = socialInfoSign.title
                setChipIconResource(socialInfoSign.imageRes)
            }.also(binding.chipGroupPersonalInformation::addView)
        }
    }

    // return social info sign with initialised title
    private fun getFilledSocialInfoSign(socialInfoSign: SocialInfoSign, socialInfoTypes: List<SocialInfoType>, socialInfoTypeId: String) =
        socialInfoSign.apply {
            // Looks up the display text for the profile's id in the config list; if the id is not
            // in that list the non-null assertion throws. For example, a list holding an entry
            // with id "a" and value "Friendship" and an id of "a" give the title "Friendship".
            title = socialInfoTypes.find { it.id == socialInfoTypeId }!!.value
        }

    // initialise 'about me'
    private fun initAboutMe() {
        // Both the header and the text stay hidden when ownWords is null or empty.
        if (!peopleAroundProfile.ownWords.isNullOrEmpty()) {
            binding.aboutMe.visibility = View.VISIBLE
            binding.aboutMeValue.apply {
                text = peopleAroundProfile.ownWords
                visibility = View.VISIBLE
            }
        }
    }

    // initialise 'my interests'
    private fun initMyInterests() {
        if (peopleAroundProfile.interests.isNotEmpty()) {
            // The two sorts rely on stability: alphabetical first, then saved-by-viewer
            // descending, so saved interests come first and each group stays alphabetical. Titles
            // Music (saved), Art, Cooking (saved) end up as Cooking, Music, Art.
            binding.myInterests.visibility = View.VISIBLE
            binding.chipGroupMyInterests.visibility = View.VISIBLE

            // show interests sorted by title, the ones saved by current user first
            Data.APP_CONFIG.getInterestsByIds(peopleAroundProfile.interests)
                .sortedBy(Interest::title)
                .sortedByDescending { interest -> hasSavedInterest(interest.id) }
                .forEach { interest ->
                    (layoutInflater.inflate(R.layout.layout_chip_interest, binding.chipGroupMyInterests, false) as Chip).apply {
                        text = interest.title
                        chipIcon = getInterestIcon(interest)
                        // Checked marks an interest the viewer also saved; not clickable keeps the
                        // chips display-only.
                        isChecked = hasSavedInterest(interest.id)
                        isClickable = false
                    }.also(binding.chipGroupMyInterests::addView)
                }
        }
    }

    // initialise chat button
    private fun initChat() {
        binding.chatBtn.apply {
            // Blocked profiles show the unblock button in this place instead; showBlock and
            // hideBlock swap the two later.
            visibility = if (!peopleAroundProfile.viewerRelated.blocked) View.VISIBLE else View.GONE
            setOnClickListener {
                // Called on every tap, before the VIP check decides which screen opens.
                getHelper().delayedChat(peopleAroundProfile)

                // VIP viewers always reach the chat. Non-VIP viewers are sent to the purchase
                // screen only when messaging is not allowed and no chat is already in the back
                // stack; otherwise they fall through to the chat.
                if (!Data.PROFILE.isVip) {
                    if (!peopleAroundProfile.viewerRelated.canSendMessage && !hasChatInBackStack()) {
                        val purchaseFragment = SystemUtils.getPurchaseFragment(
                            Constants.VipFeature.WANTED_2_CHAT,
                            peopleAroundProfile,
                            R.id.open_chat_after_subscribe,
                            peopleAroundProfile.id,
                            if (requireArguments().getBoolean("from_matches")) Constants.SubPurchasePropertyValue.QM_CHAT
                            else Constants.SubPurchasePropertyValue.CHAT_PROFILE
                        )
                        openFragmentSingle(purchaseFragment)
                        return@setOnClickListener
                    }
                }
                // Reached by VIP viewers, by viewers allowed to message, and when a chat is
                // already in the back stack.
                openFragment(FrChat.getInstance(peopleAroundProfile))
            }
        }
    }

    //initialise block cancellation button
    private fun initBlock() {
        binding.unblock.apply {
            // Mirror of the chat button visibility: exactly one of the two is visible for a given
            // blocked flag.
            visibility = if (peopleAroundProfile.viewerRelated.blocked) View.VISIBLE else View.GONE
            setOnClickListener {
                unblockUser()
                showBlockMenuItem()
                hideBlock()
                showBlockSnack(false)
            }
        }
    }

    // initialise tip layout
    private fun initTip() {
        // The tip shows until it is dismissed once; the preference is the only state that
        // remembers this.
        if (getHelper().getDefPrefs().isShowTipUserFave()) {
            binding.tipLayout.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The view is hidden only when the hide animation ends, so the tip animates
                    // out rather than vanishing.
                    val animation = AnimationUtils.loadAnimation(context, R.anim.tip_hide)
                    animation.setAnimationListener(object : AnimationListener() {
                        override fun onAnimationEnd(animation: Animation) {
                            visibility = View.GONE
                        }
                    })
                    startAnimation(animation)
                    // Written at tap time, not at animation end, so the tip stays dismissed even
                    // if the view is destroyed mid-animation.
                    getHelper().getDefPrefs().setShowTipUserFave(false)
                }
            }
        }
    }

    // block user
    private fun blockUser() {
        // The profile object is changed in place, so other holders of the same instance see the
        // new flag.
        peopleAroundProfile.viewerRelated.blocked = true

        // add people around profile to blocked list
        People.getBlocked().apply {
            add(0, peopleAroundProfile)
        }

        // increase blocked users count by one
        with(Data.PROFILE.counters) {
            // Assumes the counter was loaded; a null count throws here.
            blockedUsersCount = blockedUsersCount!!.plus(1)
        }

        // block user on server
        getHelper().blockUser(peopleAroundProfile, true)
    }

    // unblock user
    private fun unblockUser() {
        peopleAroundProfile.viewerRelated.blocked = false

        // remove user from blacklist
        People.getBlocked().apply {
            remove(peopleAroundProfile)
        }

        // decrease blocked users count by one
        with(Data.PROFILE.counters) {
            // Mirror of blockUser: list removal uses equality, and the count drops by one even
            // when the profile was not in the list.
            blockedUsersCount = blockedUsersCount!!.minus(1)
        }

        // unblock user on server
        getHelper().blockUser(peopleAroundProfile, false)
    }

    // show block menu item
    private fun showBlockMenuItem() {
        // Assumes the toolbar menu contains the block item; a missing item would throw here.
        binding.toolbar.menu.findItem(R.id.block).isVisible = true
    }

    // hide block menu item
    private fun hideBlockMenuItem() {
        binding.toolbar.menu.findItem(R.id.block).isVisible = false
    }

    // show block warning
    private fun showBlock() {
        // Blocking hides chat and shows unblock; hideBlock below reverses both.
        binding.unblock.apply {
            visibility = View.VISIBLE
        }
        binding.chatBtn.apply {
            visibility = View.GONE
        }
    }

    // hide block warning
    private fun hideBlock() {
        binding.unblock.apply {
            visibility = View.GONE
        }
        binding.chatBtn.apply {
            visibility = View.VISIBLE
        }
    }

    // show snack after block users
    private fun showBlockSnack(blocked: Boolean) {
        // One helper serves both directions; the flag picks the blocked or unblocked message.
        showSnackbar(binding.root, if (blocked) R.string.client_text_user_is_blocked else R.string.client_text_user_is_unblocked)
    }

    // show snack after send report
    private fun showReportSnack() {
        showSnackbar(binding.root, R.string.client_text_report_has_been_sent)
    }

    // get drawable depend on interest's id
    private fun getInterestIcon(interest: Interest): Drawable? {
        // Exact interest ids are checked before category ids, so an interest with its own icon
        // never falls back to its category icon. The first matching branch wins.
        val iconRes = when {
            interest.id == "aW50ZXJlc3Q6OTA1NDg0MQ==" -> R.drawable.ic_interest_camping_hiking
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Mg==" -> R.drawable.ic_interest_charity
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Mw==" -> R.drawable.ic_interest_collecting
            interest.id == "aW50ZXJlc3Q6OTEzMTI5NA==" -> R.drawable.ic_interest_computer_games
            interest.id == "aW50ZXJlc3Q6OTA1NDg1MQ==" -> R.drawable.ic_interest_cooking
            interest.id == "aW50ZXJlc3Q6OTA1NDg1Mg==" -> R.drawable.ic_interest_craft_making
            interest.id == "aW50ZXJlc3Q6OTA1NDg1Nw==" -> R.drawable.ic_interest_cycling
            interest.id == "aW50ZXJlc3Q6OTA1NDg1OA==" -> R.drawable.ic_interest_dance
            interest.id == "aW50ZXJlc3Q6OTA1NDkxOQ==" -> R.drawable.ic_interest_drawing_painting
            interest.id == "aW50ZXJlc3Q6OTA1NDg4MA==" -> R.drawable.ic_interest_fitness_gym
            interest.id == "aW50ZXJlc3Q6OTA1NDg3Ng==" -> R.drawable.ic_interest_gardening
            interest.id == "aW50ZXJlc3Q6OTA1NDg5Mw==" -> R.drawable.ic_interest_internet_browsing
            interest.id == "aW50ZXJlc3Q6OTA1NDkxNA==" -> R.drawable.ic_interest_music
            interest.id == "aW50ZXJlc3Q6OTEzMTI5NQ==" -> R.drawable.ic_interest_outdoor_hobbies
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Ng==" -> R.drawable.ic_interest_pets
            interest.id == "aW50ZXJlc3Q6OTA1NDkyMQ==" -> R.drawable.ic_interest_photography
            interest.id == "aW50ZXJlc3Q6OTEzMTI5Nw==" -> R.drawable.ic_interest_play_sport_games
            interest.id == "aW50ZXJlc3Q6OTA1NDkyNg==" -> R.drawable.ic_interest_playing_cards
            interest.id == "aW50ZXJlc3Q6OTA1NDkzMg==" -> R.drawable.ic_interest_reading
            interest.id == "aW50ZXJlc3Q6OTA1NDk0MA==" -> R.drawable.ic_interest_running_jogging
            interest.id == "aW50ZXJlc3Q6OTA1NDk0NA==" -> R.drawable.ic_interest_shopping
            interest.id == "aW50ZXJlc3Q6OTEzMTI5OA==" -> R.drawable.ic_interest_singing
            interest.id == "aW50ZXJlc3Q6OTEzMTI5OQ==" -> R.drawable.ic_interest_social_networking
            interest.id == "aW50ZXJlc3Q6OTEzMTMwMA==" -> R.drawable.ic_interest_spirituality
            interest.id == "aW50ZXJlc3Q6OTA1NDk2NQ==" -> R.drawable.ic_interest_swimming
            interest.id == "aW50ZXJlc3Q6OTA1NDk4Mw==" -> R.drawable.ic_interest_traveling
            interest.id == "aW50ZXJlc3Q6OTA1NDk5Mg==" -> R.drawable.ic_interest_walking
            interest.id == "aW50ZXJlc3Q6OTA1NDk5Ng==" -> R.drawable.ic_interest_watching_movies
            interest.id == "aW50ZXJlc3Q6OTEzMTMwMQ==" -> R.drawable.ic_interest_watching_sports
            interest.id == "aW50ZXJlc3Q6OTA1NDk5Nw==" -> R.drawable.ic_interest_watching_tv


            // Fallback for interests without a dedicated icon: the icon of their category, if the
            // category is one of these five.
            interest.categoryId == "aW50Q2F0OmFjdGl2aXRpZXM=" -> R.drawable.ic_interest_category_activities
            interest.categoryId == "aW50Q2F0OmZvb2Q=" -> R.drawable.ic_interest_category_food
            interest.categoryId == "aW50Q2F0Om1vdmllcw==" -> R.drawable.ic_interest_category_movies
            interest.categoryId == "aW50Q2F0Om11c2lj" -> R.drawable.ic_interest_category_music
            interest.categoryId == "aW50Q2F0OnNwb3J0cw==" -> R.drawable.ic_interest_category_sports
            else -> 0
        }
        // 0 marks no match, and the chip then has no icon.
        return if (iconRes != 0) {
            ContextCompat.getDrawable(requireContext(), iconRes)
        } else null
    }

    // return true if current user has interest by id
    private fun hasSavedInterest(id: String) = Data.PROFILE.interests.contains(id)


    // social info signs shown as chips, with icon and filled title
    private enum class SocialInfoSign(val imageRes: Int) {
        // Each sign carries a fixed icon; its title is set at runtime from app config.
        INTENT(R.drawable.ic_user_intent),
        RELATIONSHIP_STATUS(R.drawable.ic_user_relationship),
        ETHNICITY(R.drawable.ic_user_ethnicity),
        EDUCATION(R.drawable.ic_user_education),
        BODY_TYPE(R.drawable.ic_user_body_type),
        KIDS_AT_HOME(R.drawable.ic_user_kids_at_home),
        WANTS_KIDS(R.drawable.ic_user_want_kids);

        // Set by getFilledSocialInfoSign before the chip reads it; reading it before any fill
        // throws because it is lateinit.
        lateinit var title: String
    }


    companion object {
        // creator
        fun newInstance(peopleAroundProfile: PeopleAroundProfile, fromMatches: Boolean = false, photoPosition: Int? = 0) =
            UserFragment().apply {
                // Keys here must match those read in onCreate, initViewPager and initChat;
                // fromMatches defaults to false and photoPosition to 0.
                arguments = bundleOf(
                    "people_around_profile" to peopleAroundProfile,
                    "from_matches" to fromMatches,
                    "photo_position" to photoPosition
                )
            }
    }
}
