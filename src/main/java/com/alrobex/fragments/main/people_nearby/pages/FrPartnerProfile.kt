/*
 * Shows one nearby person's profile page: a photo pager at the top and, below it, sections for
 * what they are looking for, a gift button, their own words, name and status, expandable personal
 * details, shared interests and the full interest list. onCreate reads the profile and the
 * isQmMode flag from the arguments and builds the helper. onViewCreated then fills each section in
 * a fixed order, and createPhotosAdapter decides, from the account model, lock state and isDmMode,
 * whether photos appear locked or open and whether a gift page follows them. Callbacks passed to
 * the adapter send photo taps, likes, gifts and unlock requests to purchase screens, modals,
 * sendGift or performLike, depending on blocking, VIP status, coins and cooldown timestamps.
 * photoLikedPosition carries the tapped page from the like callback into performLike, which sets
 * it back to -1.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.shape.AbsoluteCornerSize
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.main.people_nearby.pages.AdPartnerPhotos
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.fragments.FrTeachToUploadPhotos
import com.alrobex.fragments.main.FrMatch
import com.alrobex.fragments.main.FrOutOfModal
import com.alrobex.fragments.main.FrPopUpInterests
import com.alrobex.fragments.main.FrRatingAppModal
import com.alrobex.fragments.main.FrSendGiftModal
import com.alrobex.fragments.main.people_nearby.interests.FrInterests
import com.alrobex.fragments.main.people_nearby.photos.FrPartnerPhotosSlider
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.helpers.for_fragments.main.people_nearby.pages.HelperFrPartnerProfile
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.Gift
import com.alrobex.models.GiftPartner
import com.alrobex.models.Interest
import com.alrobex.models.LockPhotoPartner
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PhotosEdge
import com.alrobex.models.PhotosNode
import com.alrobex.models.SocialInfoType
import com.alrobex.ui.SendGiftManager
import com.alrobex.ui.dialog.ModalShower
import com.alrobex.ui.views.LikeView
import com.alrobex.ui.views.UserPhotosScrollView
import com.alrobex.utils.spannable
import com.alrobex.utils.SystemUtils
import com.alrobex.utils.UiUtils.convertDpToPx
import java.util.ArrayList
import java.util.Locale
import java.util.Random

/**
 * Gives the base class its layout id, scroll view, pager, stub image and photo adapter through
 * overrides, and adds the profile-specific sections on top of them.
 */
class FrPartnerProfile : FrPartnerProfileBase() {

    companion object {
        /**
         * Packs the profile and both mode flags into the arguments under string keys. onCreate
         * reads "people_around_profile" and "is_qm_mode" back under the same keys, so a renamed
         * key here needs the same change there.
         */
        fun newInstance(
            peopleAroundProfile: PeopleAroundProfile,
            isQmMode: Boolean,
            isDmMode: Boolean
        ) = FrPartnerProfile().apply {
            arguments = bundleOf(
                "people_around_profile" to peopleAroundProfile,
                "is_qm_mode" to isQmMode,
                "is_dm_mode" to isDmMode,
            )
        }
    }

    /**
     * Assigned only at the end of createPhotosAdapter. removeLockPhotoProfile and the gift and
     * unlock callbacks use it, so they must not run before that method has returned, or lateinit
     * access throws.
     */
    private lateinit var adapterPhotos: AdPartnerPhotos
    /**
     * Flipped by each press of the personal-info more/less button. True means moreContainer is
     * visible and the button shows the "less" text and arrow.
     */
    private var isExpandedPersonalInfo = false
    /**
     * -1 means no page is pending. The like callback stores the tapped adapter position here,
     * performLike uses it in place of the pager's current item, and then sets it back to -1 in
     * both the like and the unlike branch.
     */
    private var photoLikedPosition = -1

    override val rootScrollView: UserPhotosScrollView
        get() = binding.rootScrollView

    override val photosViewPager: ViewPager2
        get() = binding.photosViewPager

    override val photoStub: ImageView
        get() = binding.photoStub

    /**
     * Drops every item, including locked placeholders and the gift page, then refills the adapter
     * with the plain photo edges. A gift page is appended unless a gift was already sent from the
     * gallery. Null edges become an empty list, so at most the gift page remains.
     */
    override fun removeLockPhotoProfile() {
        adapterPhotos.removeAll()
        addDefaultPhotoItems(adapterPhotos, peopleAroundProfile.photos.edges ?: emptyList())
    }

    override val layoutId: Int
        get() = R.layout.fr_page_partner_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes creation fail at once if the fragment was built without newInstance or
        // without the profile argument.
        peopleAroundProfile = requireArguments().getParcelable("people_around_profile")!!
        isQmMode = requireArguments().getBoolean("is_qm_mode")
        // Built after peopleAroundProfile is set because the helper takes it. It must exist before
        // the view is built, since createPhotosAdapter and its callbacks read
        // helper.isLockUserPhotos and helper.oneFreeProfileId.
        helper = HelperFrPartnerProfile(this, peopleAroundProfile)
    }

    /**
     * Each init call fills one independent section. initPersonalInfo calls requireView, so it has
     * to stay here, after the view exists, and not move into onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLookingFor()
        initSendGift()
        initOwnWords()
        initPersonalInfo()
        initInterests()
        initBothLike()
        initPhotoSpace()
    }

    /**
     * Sizes the photo pager from the root view's height: root height minus 124dp in isDmMode or
     * 168dp otherwise, plus 24dp. For example, with a 2000px root, 462px for 168dp and 66px for
     * 24dp, the pager gets 2000 - 462 + 66 = 1604px.
     */
    override fun onStart() {
        val rootView = requireView()
        // If the root already has a size and no layout is pending, the height can be used now.
        // Otherwise the listener below waits for the next layout pass, because height reads 0
        // before the first layout.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            val height: Int =
                rootView.height - convertDpToPx(if (isDmMode) 124f else 168f) + convertDpToPx(24f)
            val layoutParams: ViewGroup.LayoutParams = binding.photosViewPager.layoutParams
            layoutParams.height = height
            binding.photosViewPager.layoutParams = layoutParams
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first so it runs only once. Setting layoutParams requests a
                    // new layout, and a listener left attached would fire again on each change.
                    view.removeOnLayoutChangeListener(this)
                    val height: Int =
                        view.height - convertDpToPx(if (isDmMode) 124f else 168f) + convertDpToPx(
                            24f
                        )
                    val layoutParams: ViewGroup.LayoutParams = binding.photosViewPager.layoutParams
                    layoutParams.height = height
                    binding.photosViewPager.layoutParams = layoutParams
                }
            })
        }
        // Called after the pager height has been set or deferred.
        super.onStart()
    }

    /**
     * Adds a page listener after the base setup of the pager, so the overlay follows whichever
     * page is selected.
     */
    override fun initPhotosViewPager() {
        super.initPhotosViewPager()
        binding.photosViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The cast holds because createPhotosAdapter always returns an AdPartnerPhotos.
                val adapter = binding.photosViewPager.adapter as AdPartnerPhotos

                // The profile info overlay is hidden over the gift page and over private photos
                if (adapter.items[position] is GiftPartner ||
                    (adapter.items[position] is PhotosEdge && (adapter.items[position] as PhotosEdge).node.private)
                ) {
                    // photoCountInfo is toggled only in isDmMode, because initPersonalInfo makes
                    // it visible only in that mode. Elsewhere it keeps its layout visibility.
                    binding.nameAge.visibility = View.GONE
                    if (isDmMode) {
                        binding.photoCountInfo.visibility = View.GONE
                    }
                    binding.status.visibility = View.GONE
                    binding.infoGradient.visibility = View.GONE
                } else {
                    // Any other item, such as a public photo or a LockPhotoPartner placeholder,
                    // brings back name, status and gradient.
                    binding.nameAge.visibility = View.VISIBLE
                    if (isDmMode) {
                        binding.photoCountInfo.visibility = View.VISIBLE
                    }
                    binding.status.visibility = View.VISIBLE
                    binding.infoGradient.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Turns the profile's intent id into display text through the config's intent list. When the
     * lookup gives null, the label and value keep the visibility set in the layout.
     */
    private fun initLookingFor() {
        val intent = Data.APP_CONFIG.socialInfoMeta.getValueById(
            Data.APP_CONFIG.socialInfoMeta.intent, peopleAroundProfile.socialInfo.intent)
        if (intent != null) {
            binding.lookingForLabel.visibility = View.VISIBLE
            binding.lookingFor.visibility = View.VISIBLE
            binding.lookingFor.text = intent
        }
    }

    /**
     * Four fields (relationship, children, wants kids, ethnicity) go into fixed views in the main
     * block. All other details are inflated as rows into the collapsible moreContainer, grouped
     * under headers, in the order of the calls below. The root view is passed in only to find that
     * container.
     */
    private fun initPersonalInformation(view: View) {
        val moreContainer = view.findViewById<ViewGroup>(R.id.morePersonalInfoContainer)

        val metaSocialInfoList = Data.APP_CONFIG.socialInfoMeta
        val socialInfo = peopleAroundProfile.socialInfo
        binding.personalInfoHeader.text = getString(
            R.string.profile_header_personal_information,
            peopleAroundProfile.genitiveCase
        )
        // The city name is set with no null check, unlike the fields below.
        binding.city.text = peopleAroundProfile.city.name

        // Each of these four blocks shows its title and value views only when the profile holds an
        // id for that field. The text comes from looking up the id in the matching meta list.
        if (socialInfo.relationshipStatus != null) {
            binding.relationshipTitle.visibility = View.VISIBLE
            val value = metaSocialInfoList.getValueById(
                metaSocialInfoList.relationshipStatus,
                socialInfo.relationshipStatus
            )
            binding.relationship.text = value
            binding.relationship.visibility = View.VISIBLE
        }

        if (socialInfo.kidsAtHome != null) {
            binding.childrenTitle.visibility = View.VISIBLE
            val value = metaSocialInfoList.getValueById(
                metaSocialInfoList.kidsAtHome,
                socialInfo.kidsAtHome
            )
            binding.children.text = value
            binding.children.visibility = View.VISIBLE
        }

        if (socialInfo.wantsKids != null) {
            binding.wantKidsTitle.visibility = View.VISIBLE
            val value = metaSocialInfoList.getValueById(
                metaSocialInfoList.wantsKids,
                socialInfo.wantsKids
            )
            binding.wantKids.text = value
            binding.wantKids.visibility = View.VISIBLE
        }

        if (socialInfo.ethnicity != null) {
            binding.ethnicityTitle.visibility = View.VISIBLE
            val value = metaSocialInfoList.getValueById(
                metaSocialInfoList.ethnicity,
                socialInfo.ethnicity
            )
            binding.ethnicity.text = value
            binding.ethnicity.visibility = View.VISIBLE
        }

        // The starting arrow matches the collapsed state, because isExpandedPersonalInfo starts
        // false.
        binding.personalInfoMore.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), R.drawable.arrow_more_24x24),
            null
        )
        // Toggles between expanded and collapsed. beginDelayedTransition is called before the
        // visibility change so the constraint layout animates it.
        binding.personalInfoMore.setOnClickListener {
            isExpandedPersonalInfo = !isExpandedPersonalInfo
            if (isExpandedPersonalInfo) {
                TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
                moreContainer.visibility = View.VISIBLE
                binding.personalInfoMore.text = getString(R.string.expandable_button_less)
                binding.personalInfoMore.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.arrow_less_24x24),
                    null
                )
            } else {
                TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
                moreContainer.visibility = View.GONE
                binding.personalInfoMore.text = getString(R.string.expandable_button_more)
                binding.personalInfoMore.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.arrow_more_24x24),
                    null
                )
            }
        }

        // social info
        addItemPersonalInformation(
            moreContainer,
            R.string.social_info_education,
            metaSocialInfoList.getValueById(metaSocialInfoList.education, socialInfo.education)
        )
        // These five rows, including education just above, have no header and go first in
        // moreContainer. addItemPersonalInformation leaves out any row whose lookup gives null.
        addItemPersonalInformation(
            moreContainer,
            R.string.social_info_religion,
            metaSocialInfoList.getValueById(metaSocialInfoList.religion, socialInfo.religion)
        )
        // Zodiac text comes from Constants and not from the social-info meta lists.
        addItemPersonalInformation(
            moreContainer,
            R.string.social_info_zodiac_sign,
            Constants.getZodiacSignValue(peopleAroundProfile.zodiacSign)
        )
        addItemPersonalInformation(
            moreContainer, R.string.social_info_political_views,
            metaSocialInfoList.getValueById(
                metaSocialInfoList.politicalViews,
                socialInfo.politicalViews
            )
        )
        addItemPersonalInformation(
            moreContainer, R.string.social_info_language, metaSocialInfoList.getValueById(
                metaSocialInfoList.language,
                socialInfo.language
            )
        )

        // Appearance
        if (socialInfo.bodyType != null || socialInfo.height != null || socialInfo.eyeColor != null || socialInfo.hairColor != null) {
            // The Appearance header is added only when at least one of the four appearance ids is
            // set. Each row under it still appears only when its own lookup is non-null.
            createHeader(moreContainer, R.string.profile_header_appearance)
            addItemPersonalInformation(
                moreContainer, R.string.social_info_body_type, metaSocialInfoList.getValueById(
                    metaSocialInfoList.bodyType,
                    socialInfo.bodyType
                )
            )
            addItemPersonalInformation(
                moreContainer, R.string.social_info_height, metaSocialInfoList.getValueById(
                    metaSocialInfoList.height,
                    socialInfo.height
                )
            )
            addItemPersonalInformation(
                moreContainer, R.string.social_info_eye_color,
                metaSocialInfoList.getValueById(metaSocialInfoList.eyeColor, socialInfo.eyeColor)
            )
            addItemPersonalInformation(
                moreContainer, R.string.social_info_hair_color, metaSocialInfoList.getValueById(
                    metaSocialInfoList.hairColor,
                    socialInfo.hairColor
                )
            )
        }

        // lifestyle
        if (socialInfo.occupation != null || socialInfo.income != null || socialInfo.smokes != null || socialInfo.drinks != null) {
            // Same rule as Appearance: the header appears only when occupation, income, smokes or
            // drinks is set.
            createHeader(moreContainer, R.string.profile_header_lifestyle)
            addItemPersonalInformation(
                moreContainer, R.string.social_info_occupation, metaSocialInfoList.getValueById(
                    metaSocialInfoList.occupation,
                    socialInfo.occupation
                )
            )
            addItemPersonalInformation(
                moreContainer, R.string.social_info_income, metaSocialInfoList.getValueById(
                    metaSocialInfoList.income,
                    socialInfo.income
                )
            )
            addItemPersonalInformation(
                moreContainer, R.string.social_info_smoking, metaSocialInfoList.getValueById(
                    metaSocialInfoList.smokes,
                    socialInfo.smokes
                )
            )
            addItemPersonalInformation(
                moreContainer, R.string.social_info_drinking, metaSocialInfoList.getValueById(
                    metaSocialInfoList.drinks,
                    socialInfo.drinks
                )
            )
        }
        // partner holds lists of preferred values for a match. Each field is a list of ids rather
        // than one id.
        val partner = peopleAroundProfile.partner

        //Perfect match
        if (partner.hasPerfectMatches()) {
            // The Perfect match header depends only on partner.hasPerfectMatches(). Each row below
            // is added only when its list is non-empty, as checked in initItemPersonalInformation.
            createHeader(moreContainer, R.string.profile_header_perfect_match)

            initItemPersonalInformation(
                moreContainer,
                partner.bodyType,
                metaSocialInfoList.bodyType,
                R.string.social_info_body_type
            )
            // Height passes " - " as the join delimiter to getValuesByIds. The other rows use "; "
            // through the four-argument overload.
            initItemPersonalInformation(
                moreContainer,
                partner.height,
                metaSocialInfoList.height,
                R.string.social_info_height,
                " - "
            )
            initItemPersonalInformation(
                moreContainer,
                partner.eyeColor,
                metaSocialInfoList.eyeColor,
                R.string.social_info_eye_color
            )
            initItemPersonalInformation(
                moreContainer,
                partner.hairColor,
                metaSocialInfoList.hairColor,
                R.string.social_info_hair_color
            )
            initItemPersonalInformation(
                moreContainer,
                partner.smokes,
                metaSocialInfoList.smokes,
                R.string.social_info_smoking
            )
            initItemPersonalInformation(
                moreContainer,
                partner.drinks,
                metaSocialInfoList.drinks,
                R.string.social_info_drinking
            )
            initItemPersonalInformation(
                moreContainer,
                partner.occupation,
                metaSocialInfoList.occupation,
                R.string.social_info_occupation
            )
            initItemPersonalInformation(
                moreContainer,
                partner.income,
                metaSocialInfoList.income,
                R.string.social_info_income
            )
            initItemPersonalInformation(
                moreContainer,
                partner.intent,
                metaSocialInfoList.intent,
                R.string.social_info_intent
            )
            initItemPersonalInformation(
                moreContainer,
                partner.relationshipStatus,
                metaSocialInfoList.relationshipStatus,
                R.string.social_info_relationship
            )
            initItemPersonalInformation(
                moreContainer,
                partner.kidsAtHome,
                metaSocialInfoList.kidsAtHome,
                R.string.social_info_children
            )
            initItemPersonalInformation(
                moreContainer,
                partner.wantsKids,
                metaSocialInfoList.wantsKids,
                R.string.social_info_want_kids
            )
            initItemPersonalInformation(
                moreContainer,
                partner.language,
                metaSocialInfoList.language,
                R.string.social_info_language
            )
            initItemPersonalInformation(
                moreContainer,
                partner.education,
                metaSocialInfoList.education,
                R.string.social_info_education
            )
            initItemPersonalInformation(
                moreContainer,
                partner.religion,
                metaSocialInfoList.religion,
                R.string.social_info_religion
            )
        }
    }

    /**
     * Adds nothing when value is null. Otherwise it inflates a row without attaching it, fills
     * title and value, and appends it, so rows show up in the order the calls are made.
     */
    private fun addItemPersonalInformation(
        moreContainer: ViewGroup,
        @StringRes titleId: Int,
        value: String?
    ) {
        if (value != null) {
            val item = requireActivity().layoutInflater.inflate(
                R.layout.layout_partner_profile_personal_info_item,
                moreContainer, false
            ) as ViewGroup
            item.findViewById<TextView>(com.appsflyer.R.id.title).setText(titleId)
            item.findViewById<TextView>(R.id.value).text = value
            moreContainer.addView(item)
        }
    }

    /**
     * Overload that joins multiple values with "; ".
     */
    private fun initItemPersonalInformation(
        moreContainer: ViewGroup,
        socialInfoList: List<String>,
        socialInfoMetaList: List<SocialInfoType>,
        @StringRes titleId: Int
    ) {
        initItemPersonalInformation(moreContainer, socialInfoList, socialInfoMetaList, titleId, "; ")
    }

    /**
     * Skips the row when the id list is empty. Otherwise it turns the ids into one joined string
     * through the config meta and adds it as a row.
     */
    private fun initItemPersonalInformation(
        moreContainer: ViewGroup,
        socialInfoList: List<String>,
        socialInfoMetaList: List<SocialInfoType>,
        @StringRes titleId: Int,
        delimiter: String
    ) {
        if (checkValues(socialInfoList)) {
            addItemPersonalInformation(
                moreContainer, titleId,
                Data.APP_CONFIG.socialInfoMeta.getValuesByIds(
                    socialInfoMetaList,
                    socialInfoList, delimiter
                )
            )
        }
    }

    /**
     * Formats the header string with the person's genitive-case name using String.format. A header
     * string without a placeholder comes out unchanged, because extra format arguments are
     * ignored.
     */
    private fun createHeader(moreContainer: ViewGroup, @StringRes titleId: Int) {
        val title: TextView = requireActivity().layoutInflater.inflate(
            R.layout.layout_partner_profile_personal_info_header, moreContainer, false
        ) as TextView
        title.text = getString(titleId).format(peopleAroundProfile.genitiveCase)
        moreContainer.addView(title)
    }

    /**
     * False for both null and empty lists, so callers need only this one test.
     */
    private fun checkValues(socialInfoList: List<String>?): Boolean {
        return socialInfoList != null && socialInfoList.isNotEmpty()
    }

    /**
     * Builds the shared-interest chips. Ids are kept in the order of the user's own list, so mine
     * [a, b, c] against the partner's [c, a] gives [a, c]. The ids are then turned into Interest
     * objects. No shared interests hides the whole group.
     */
    private fun initBothLike() {
        val myInterests = Data.PROFILE.interests
        val partnerInterests = peopleAroundProfile.interests
        val bothLikeIds: MutableList<String> = ArrayList()
        for (id in myInterests) {
            if (partnerInterests.contains(id)) {
                bothLikeIds.add(id)
            }
        }
        val bothLikeInterests: MutableList<Interest> = Data.APP_CONFIG.getInterestsByIds(bothLikeIds)
        if (bothLikeInterests.size > 0) {
            binding.bothLikeGroup.visibility = View.VISIBLE
            // Type is compared without regard to case, so "Register" and "REGISTER" count too.
            val bothRegInterests = bothLikeInterests.filter { it.type.equals("register", true) }
            for (i in bothLikeInterests.indices) {
                val chip = Chip(requireContext())
                // Gives every corner a fixed 8dp radius in place of the chip's default shape.
                chip.shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(AbsoluteCornerSize(convertDpToPx(8f).toFloat()))
                    .build()
                chip.setChipBackgroundColorResource(R.color.app_base)
                chip.setTextColor(Color.WHITE)
                chip.text = bothLikeInterests[i].title
                chip.textSize = 12f
                // Stops the chip being padded to the minimum touch-target size, so chips sit as
                // tightly as they are drawn.
                chip.setEnsureMinTouchTargetSize(false)
                chip.isAllCaps = true
                chip.typeface = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_regular)

                // A chip is clickable only if it is itself of type register and at least five
                // shared interests are of that type. With 6 shared interests of which 5 are
                // register, those 5 chips open the popup; with 4 register, none do.
                if (bothRegInterests.size >= 5 && bothLikeInterests[i].type.equals("register", true)) {
                    chip.setOnClickListener {
                        // Moves the tapped interest to the front and keeps the rest of the
                        // register interests in their original order. The filter removes the
                        // tapped one by equality so it is not listed twice.
                        val sortedInterests = bothRegInterests
                            .filter { it != bothLikeInterests[i] }
                            .toMutableList()
                        sortedInterests.add(0, bothLikeInterests[i])
                        openFragmentWithTarget(
                            FrPopUpInterests.getInstance(
                                peopleAroundProfile,
                                sortedInterests,
                                false,
                                false,
                                0,
                                true
                            ),
                            getTargetFragmentForPopupInterests(this)
                        )
                    }
                }
                // Chips are only added here and never cleared, which is why updateInterests
                // empties the group before calling this again.
                binding.bothLikeChipGroup.addView(chip)
            }
        } else {
            binding.bothLikeGroup.visibility = View.GONE
        }
    }

    /**
     * Joins all interest titles with ", ", so [Music, Travel] becomes "Music, Travel" with no
     * trailing comma. A null or empty result hides the interests group, along with its add-more
     * button.
     */
    private fun initInterests() {
        val interests = Data.APP_CONFIG.getInterestsByIds(peopleAroundProfile.interests)
        if (!interests.isNullOrEmpty()) {
            var t = ""
            for (i in interests.indices) {
                t += interests[i].title
                if (i != interests.size - 1) t += ", "
            }
            binding.interests.text = t

            binding.addMoreInterestToo.text = spanAddInterestsBtnText()
            // Opens the interest picker for a result under RequestCodes.INTERESTS, after closing
            // the keyboard.
            binding.addMoreInterestToo.setOnClickListener {
                hideKeyboard()
                openFragmentForResult(fragmentInterests, RequestCodes.INTERESTS)
            }
        } else {
            binding.interestsGroup.visibility = View.GONE
        }
    }

    /**
     * Builds a new FrInterests on each read. Its arguments are the partner's interests that the
     * user lacks and the genitive-case name.
     */
    private val fragmentInterests: Fragment
        get() {
            val args = Bundle()
            args.putStringArrayList(
                "different_interests",
                differentInterests as java.util.ArrayList<String?>
            )
            args.putString("genitive_case", peopleAroundProfile.genitiveCase)

            val frInterests = FrInterests()
            frInterests.arguments = args
            return frInterests
        }

    /**
     * Copies the partner's interest ids and removes each one the user also has. Partner [a, b, c]
     * against mine [b] gives [a, c]. A null or empty partner list gives an empty list.
     */
    private val differentInterests: List<String>
        get() {
            val partnerInterests = peopleAroundProfile.interests
            val interests: MutableList<String> = ArrayList()
            if (partnerInterests != null && partnerInterests.isNotEmpty()) {
                interests.addAll(partnerInterests)
                val myInterests = Data.PROFILE.interests
                // The iterator's own remove deletes entries during the loop without a
                // ConcurrentModificationException. break stops at the first match, since one match
                // is enough to drop the id.
                val iterator = interests.iterator()
                while (iterator.hasNext()) {
                    val id = iterator.next()
                    for (myId in myInterests) {
                        if (id == myId) {
                            iterator.remove()
                            break
                        }
                    }
                }
            }
            return interests
        }

    /**
     * Picks one random gift per view creation. Every click passes that same gift to the dialog.
     */
    private fun initSendGift() {
        val gift = randomGift

        binding.sendGiftButton.setImage(gift.imgUrl)
        binding.sendGiftButton.setOnClickListener {
            hideKeyboard()
            showSendGiftDialog(gift)
        }
        binding.sendGiftButton.setBackgroundResource(R.drawable.rounded_border_blue_bg)
        binding.sendGiftButton.setTitle(spanSendGiftBtnTitle())
        binding.sendGiftButton.setSubtitle(spanSendGiftBtnSubtitle())
    }

    /**
     * Builds two lines: the upper-cased title, bold and in app_base colour, then a newline, then
     * the subtitle in app_base colour without bold.
     */
    private fun spanAddInterestsBtnText(): CharSequence {
        val topText: SpannableString = spannable {
            val title: String =
                getString(R.string.compound_button_title_more_interests)
                    .uppercase(Locale.getDefault())
            spannable {
                SpannableString(title)
            }.let {
                spannable {
                    // SpannableString(it) copies the spans of the text it wraps, so the bold span
                    // is still there when the colour span is added in the next step.
                    SpannableString(it).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }.let {
                spannable {
                    SpannableString(it).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.app_base)),
                            0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        val bottomText: SpannableString = spannable {
            val title: String = getString(R.string.compound_button_subtitle_more_interests)
            spannable {
                SpannableString(title)
            }.let {
                spannable {
                    SpannableString(it).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.app_base)),
                            0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        return SpannableStringBuilder(topText).append("\n").append(bottomText)
    }

    /**
     * Same styling as the add-interests title: upper case, bold, app_base colour over the whole
     * text.
     */
    private fun spanSendGiftBtnTitle(): CharSequence = spannable {
        val title: String = getString(R.string.send_gift_button)
            .uppercase(Locale.getDefault())
        spannable {
            SpannableString(title)
        }.let {
            spannable {
                SpannableString(it).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }.let {
            spannable {
                SpannableString(it).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.app_base)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Bold and app_base colour like the title, but the subtitle keeps its original case.
     */
    private fun spanSendGiftBtnSubtitle(): CharSequence = spannable {
        val title = getString(R.string.compound_button_subtitle_break_ice)
        spannable {
            SpannableString(title)
        }.let {
            spannable {
                SpannableString(it).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }.let {
            spannable {
                SpannableString(it).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.app_base)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Checks run in order: if the viewer blocked this person, a modal is shown; if this person
     * blocked the viewer, a toast is shown; otherwise a SendGiftManager is built, stored in
     * sendGiftManager, and the gift modal opens.
     */
    private fun showSendGiftDialog(gift: Gift) {
        if (!peopleAroundProfile.viewerRelated.blocked) {
            if (!peopleAroundProfile.viewerRelated.userBlockedViewer) {
                sendGiftManager = SendGiftManager(
                    this, peopleAroundProfile, Constants.GiftPropertyValue.PROFILE
                ) {
                    // The callback can arrive after the fragment has left its activity. isAdded
                    // skips the rating in that case.
                    if (isAdded) showRating(
                        "Mt_Review_showAfterPushRequest",
                        Constants.RatingAppReason.GIFT_SEND
                    )
                }
                FrSendGiftModal(sendGiftManager, gift).show(parentFragmentManager, null)
            } else {
                showBlockedToast(peopleAroundProfile)
            }
        } else {
            showViewerBlockedUserModal()
        }
    }

    /**
     * Picks uniformly from the gifts for the person's sex, with a new Random on each read. The
     * list must hold at least one gift, because nextInt(0) throws IllegalArgumentException.
     */
    private val randomGift: Gift
        get() {
            val gifts = Data.APP_CONFIG.getGiftsBySex(
                peopleAroundProfile.sex
            )
            return gifts[Random().nextInt(gifts.size)]
        }

    /**
     * Shows the header and text only when ownWords is non-null and non-empty. Text longer than
     * five lines is cut to five, with a more button that expands it for good; there is no way to
     * collapse it again.
     */
    private fun initOwnWords() {
        val ownWords: CharSequence? = peopleAroundProfile.ownWords
        if (ownWords != null && ownWords.isNotEmpty()) {
            binding.ownWordsTitle.text = getString(
                R.string.profile_header_own_words,
                peopleAroundProfile.genitiveCase
            )
            binding.ownWords.text = ownWords
            binding.ownWordsTitle.visibility = View.VISIBLE
            binding.ownWords.visibility = View.VISIBLE
            val drawable = ContextCompat.getDrawable(
                requireContext(), R.drawable.arrow_more_24x24
            )
            // lineCount is 0 until the text view has been laid out. Posting the check to the view
            // queue lets it run after that layout pass.
            binding.ownWordsMore.post {
                if (binding.ownWords.lineCount > 5) {
                    binding.ownWords.maxLines = 5
                    binding.ownWordsMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, drawable, null
                    )
                    binding.ownWordsMore.visibility = View.VISIBLE
                    binding.ownWordsMore.setOnClickListener {
                        TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup)
                        // Int.MAX_VALUE lifts the line limit. The button is then hidden, so
                        // expansion cannot be undone.
                        binding.ownWords.maxLines = Int.MAX_VALUE
                        binding.ownWordsMore.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The header reads "Name, 27" from firstName and fullYears. A null status counts as OFFLINE,
     * which hides the status badge. The photo count line appears only in isDmMode and only when
     * the count is above zero.
     */
    private fun initPersonalInfo() {
        val name: String = (peopleAroundProfile.firstName
                + ", " + peopleAroundProfile.fullYears)
        binding.nameAge.text = name
        when (peopleAroundProfile.status ?: PeopleAroundProfile.Status.OFFLINE) {
            PeopleAroundProfile.Status.OFFLINE -> binding.status.visibility = View.GONE
            PeopleAroundProfile.Status.RECENTLY_ONLINE -> {
                binding.status.visibility = View.VISIBLE
                binding.status.setImageResource(R.drawable.user_status_bagel_recently_online)
            }
            PeopleAroundProfile.Status.ONLINE -> {
                binding.status.visibility = View.VISIBLE
                binding.status.setImageResource(R.drawable.user_status_bagel_online)
            }
        }
        val count = peopleAroundProfile.photos.totalCount
        if (count > 0) {
            if (isDmMode) {
                // Exactly one photo uses the singular string, and 2 or more use the plural. The
                // count is passed as the format argument.
                val text = if (count > 1)
                    R.string.partner_photos_count_many
                else
                    R.string.partner_photos_count_one
                binding.photoCountInfo.text = getString(text, peopleAroundProfile.photos.totalCount)
                binding.photoCountInfo.visibility = View.VISIBLE
            }
        }

        val rootView = requireView()
        // Runs last and reads the root view to find moreContainer.
        initPersonalInformation(rootView)
    }

    /**
     * In isDmMode the page indicator is hidden and swiping is turned off. The lambdas passed to
     * the adapter, in order, handle a photo position being opened, a like toggle, a gift page
     * action, a private photo purchase and unlocking all photos. After that, the adapter is filled
     * according to the lock rules and stored in adapterPhotos.
     */
    override fun createPhotosAdapter(): AdRecyclerBase<*> {
        if (isDmMode) {
            binding.pageIndicator.visibility = View.GONE
            binding.photosViewPager.isUserInputEnabled = false
        }
        val adapter = AdPartnerPhotos(
            this, peopleAroundProfile, { position: Int ->
                hideKeyboard()
                // In the credits model without view permission, enough coins buys access through
                // the helper and opens the slider at the tapped photo; too few coins opens the
                // credits screen. Otherwise, locked photos on a profile that is not the one free
                // profile open the VIP purchase screen, and anything else opens the slider
                // directly.
                if (Data.PROFILE.isUserInCreditsModel && !peopleAroundProfile.viewerRelated.canViewPhotos) {
                    if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.PHOTOS)) {
                        helper.buyUserPhotosPerCoins()
                        openFragmentForResult(
                            FrPartnerPhotosSlider().apply {
                                arguments = bundleOf(
                                    "people_around_profile" to peopleAroundProfile,
                                    "photo_node_id" to peopleAroundProfile.photos.edges[position].node?.id,
                                )
                            },
                            RequestCodes.PARTNER_PHOTOS_SLIDER
                        )
                    } else {
                        openFragmentSingle(
                            FrCredits.getInstance(
                                Constants.VipFeature.USER_PHOTOS,
                                Constants.SubPurchasePropertyValue.PROFILE_PHOTO
                            )
                        )
                    }
                } else if (helper.isLockUserPhotos && helper.oneFreeProfileId != peopleAroundProfile.id) {
                    openFragmentSingleForResult(
                        SystemUtils.getPurchaseFragment(
                            Constants.VipFeature.VIEW_ALL_PHOTOS,
                            peopleAroundProfile,
                            Constants.SubPurchasePropertyValue.PROFILE_PHOTO
                        ),
                        RequestCodes.BUY_VIP
                    )
                } else {
                    openFragmentForResult(
                        FrPartnerPhotosSlider().apply {
                            arguments = bundleOf(
                                "people_around_profile" to peopleAroundProfile,
                                "photo_node_id" to peopleAroundProfile.photos.edges[position].node?.id,
                            )
                        },
                        RequestCodes.PARTNER_PHOTOS_SLIDER
                    )
                }
            },
            { likeDislike: LikeView, position: Int, isPhotoLiked: Boolean ->
                if (!showPhotoUploadStub()) {
                    if (!peopleAroundProfile.viewerRelated.blocked) {
                        if (!peopleAroundProfile.viewerRelated.userBlockedViewer) {
                            if (isPhotoLiked) {
                                // Milliseconds are turned into whole seconds and cut to Int so
                                // they can be compared with nextLikeDt, which is in seconds.
                                val currentTimeInSeconds = (System.currentTimeMillis() / 1000).toInt()
                                // Only a like is gated; an unlike goes straight to performLike. In
                                // the credits model, a like during cooldown with enough coins falls
                                // through and is sent; otherwise it is undone on screen, the
                                // out-of-likes modal opens and nothing is sent.
                                if (Data.PROFILE.isUserInCreditsModel) {
                                    if (currentTimeInSeconds < Data.PROFILE.nextLikeDt) {
                                        if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.LIKE)) {
                                            likeDislike.unlike()
                                            ModalShower.showOutOfModal(
                                                parentFragmentManager,
                                                FrOutOfModal.OutOfMode.LIKE, peopleAroundProfile
                                            )
                                            return@AdPartnerPhotos
                                        }
                                    }
                                } else if (!Data.PROFILE.isVip) {
                                    // Outside the credits model, a VIP skips the cooldown. A
                                    // non-VIP liking before nextLikeDt has the like undone on
                                    // screen and gets the unlimited-likes purchase screen. For
                                    // example, nextLikeDt 1000 and now 990 blocks the like; now
                                    // 1000 lets it through.
                                    if (currentTimeInSeconds < Data.PROFILE.nextLikeDt) {
                                        likeDislike.unlike()
                                        openFragmentSingleForResult(
                                            SystemUtils.getPurchaseFragment(
                                                Constants.VipFeature.UNLIMITED_LIKES,
                                                null,
                                                Constants.SubPurchasePropertyValue.UNLIM_LIKES, true
                                            ),
                                            RequestCodes.LIKES_LIMIT_SUBSCRIPTION
                                        )
                                        return@AdPartnerPhotos
                                    }
                                }
                            }
                            // Stores the tapped page for performLike. notifyItem is false because
                            // the LikeView has already changed its own state.
                            photoLikedPosition = position
                            performLike(isPhotoLiked, false)
                        } else {
                            showBlockedToast(peopleAroundProfile)
                        }
                    } else {
                        showViewerBlockedUserModal()
                    }
                } else {
                    openFragment(
                        FrTeachToUploadPhotos.getInstance(
                            R.string.client_text_upload_profile_photo_to_send_like
                        )
                    )
                }
            }, { position: Int, gift: Gift ->
                if (!peopleAroundProfile.viewerRelated.blocked) {
                    // Gift sending follows these rules. In the credits model, a free gift after
                    // its cooldown is sent (if the user has a photo), and during cooldown it needs
                    // coins; a paid gift always needs coins. Outside credits, VIP always sends. A
                    // non-VIP sends only a free gift after cooldown and gets the purchase screen
                    // otherwise.
                    val currentTimeInSeconds = (System.currentTimeMillis() / 1000).toInt()
                    if (Data.PROFILE.isUserInCreditsModel) {
                        if (gift.free) {
                            // For example, nextGiftDt 500 and now 600 takes this branch. At now
                            // 400 the coin check below decides instead, and it does not check for
                            // an uploaded photo.
                            if (currentTimeInSeconds >= Data.PROFILE.nextGiftDt) {
                                if (!showPhotoUploadStub()) {
                                    // Removes the gift page before sending so the same gift cannot
                                    // be sent again from the pager, then calls
                                    // updatePhotoContainer with 0.
                                    adapterPhotos.removeItem(position)
                                    updatePhotoContainer(0)
                                    sendGift(gift)
                                } else {
                                    openFragment(
                                        FrTeachToUploadPhotos.getInstance(
                                            R.string.client_text_upload_profile_photo_to_send_gift
                                        )
                                    )
                                }
                            } else if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.GIFT)) {
                                adapterPhotos.removeItem(position)
                                updatePhotoContainer(0)
                                sendGift(gift)
                            } else {
                                openFragmentSingle(
                                    FrCredits.getInstance(
                                        Constants.VipFeature.GIFT,
                                        Constants.SubPurchasePropertyValue.GIFT
                                    )
                                )
                            }
                        } else {
                            if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.GIFT)) {
                                adapterPhotos.removeItem(position)
                                updatePhotoContainer(0)
                                sendGift(gift)
                            } else {
                                openFragmentSingle(
                                    FrCredits.getInstance(
                                        Constants.VipFeature.GIFT,
                                        Constants.SubPurchasePropertyValue.GIFT
                                    )
                                )
                            }
                        }
                    } else {
                        if (Data.PROFILE.isVip) {
                            adapterPhotos.removeItem(position)
                            updatePhotoContainer(0)
                            sendGift(gift)
                        } else {
                            if (!gift.free || currentTimeInSeconds < Data.PROFILE.nextGiftDt) {
                                openFragmentSingleForResult(
                                    SystemUtils.getPurchaseFragment(
                                        Constants.VipFeature.GIFT,
                                        null,
                                        Constants.SubPurchasePropertyValue.UNLIM_GIFTS, true
                                    ),
                                    RequestCodes.GIFTS_LIMIT_SUBSCRIPTION
                                )
                            } else if (!showPhotoUploadStub()) {
                                adapterPhotos.removeItem(position)
                                updatePhotoContainer(0)
                                sendGift(gift)
                            } else {
                                openFragment(
                                    FrTeachToUploadPhotos.getInstance(
                                        R.string.client_text_upload_profile_photo_to_send_gift
                                    )
                                )
                            }
                        }
                    }
                } else {
                    showViewerBlockedUserModal()
                }
            }, {
                // Opens the private-photo purchase screen for this profile. The result comes back
                // under BUY_VIP.
                openFragmentSingleForResult(
                    SystemUtils.getPurchaseFragment(
                        Constants.VipFeature.PRIVATE_PHOTO,
                        peopleAroundProfile,
                        Constants.SubPurchasePropertyValue.PRIVATE_PHOTO
                    ),
                    RequestCodes.BUY_VIP
                )
            }, {
                // In the credits model with enough coins, the photos are unlocked on screen at
                // once. canViewPhotos is set before the helper call so that later taps take the
                // open path. Without enough coins, the credits screen opens. Outside credits, the
                // VIP purchase screen opens.
                if (Data.PROFILE.isUserInCreditsModel) {
                    if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.PHOTOS)) {
                        removeLockPhotoProfile()
                        peopleAroundProfile.viewerRelated.canViewPhotos = true
                        helper.buyUserPhotosPerCoins()
                    } else {
                        openFragmentSingle(
                            FrCredits.getInstance(
                                Constants.VipFeature.USER_PHOTOS,
                                Constants.SubPurchasePropertyValue.PROFILE_PHOTO
                            )
                        )
                    }
                } else {
                    openFragmentSingleForResult(
                        SystemUtils.getPurchaseFragment(
                            Constants.VipFeature.USER_PHOTOS,
                            peopleAroundProfile,
                            Constants.SubPurchasePropertyValue.PROFILE_PHOTO
                        ),
                        RequestCodes.BUY_VIP
                    )
                }
            }, isQmMode, isDmMode
        )
        // A null or empty edge list leaves the adapter empty, with no gift page. The lock rules
        // below never apply in isDmMode, which always gets the plain photos.
        if (!peopleAroundProfile.photos?.edges.isNullOrEmpty()) {
            // In the credits model, each photo becomes a LockPhotoPartner placeholder until
            // canViewPhotos is true. A gift page follows unless one was already sent from the
            // gallery.
            if (Data.PROFILE.isUserInCreditsModel && !isDmMode) {
                if (!peopleAroundProfile.viewerRelated.canViewPhotos) {
                    for (edge in peopleAroundProfile.photos.edges) {
                        adapter.addItem(LockPhotoPartner(edge))
                    }
                    if (!peopleAroundProfile.photos.isGiftAlreadySentFromGallery) {
                        adapter.addItem(GiftPartner())
                    }
                } else {
                    addDefaultPhotoItems(adapter, peopleAroundProfile.photos.edges)
                }
            } else if (helper.isLockUserPhotos && !isDmMode) {
                if (helper.oneFreeProfileId == peopleAroundProfile.id) {
                    addDefaultPhotoItems(adapter, peopleAroundProfile.photos.edges)
                } else {
                    for (edge in peopleAroundProfile.photos.edges) {
                        adapter.addItem(LockPhotoPartner(edge))
                    }
                    if (!peopleAroundProfile.photos.isGiftAlreadySentFromGallery) {
                        adapter.addItem(GiftPartner())
                    }
                }
            } else {
                addDefaultPhotoItems(adapter, peopleAroundProfile.photos.edges)
            }
        }
        // Stored before returning so that removeLockPhotoProfile and the gift callback can reach
        // the same adapter instance.
        adapterPhotos = adapter
        return adapter
    }

    /**
     * Photo edges come first and the gift page last. This keeps adapter positions 0 to n-1 equal
     * to edge indices, which performLike and the slider arguments rely on.
     */
    private fun addDefaultPhotoItems(adapter: AdPartnerPhotos, edges: List<PhotosEdge>) {
        adapter.addItems(edges)
        if (!peopleAroundProfile.photos.isGiftAlreadySentFromGallery) {
            adapter.addItem(GiftPartner())
        }
    }

    /**
     * Clears the existing chips first, because initBothLike only adds chips and would otherwise
     * repeat them.
     */
    override fun updateInterests() {
        binding.bothLikeChipGroup.removeAllViews()
        initBothLike()
    }

    /**
     * Finds the page from photoLikedPosition, or from the pager's current item when it is -1, and
     * sets that photo's liked flag. A like prepends the profile to the liked list and reports the
     * photo like through the helper. Then it either opens the match screen, or shows a rating or
     * interests prompt, and can add the profile to favourites. An unlike only reports through the
     * helper.
     */
    override fun performLike(isLiked: Boolean, notifyItem: Boolean) {
        val newPosition =
            if (photoLikedPosition != -1) photoLikedPosition
            else binding.photosViewPager.currentItem
        val node: PhotosNode = peopleAroundProfile.photos.edges[newPosition].node
        val photoId = node.id
        node.viewerRelated.isLiked = isLiked
        if (isLiked) {
            // Refreshes the page only when the caller asks. The like callback passes false because
            // the LikeView is already up to date.
            if (notifyItem) binding.photosViewPager.adapter?.notifyItemChanged(newPosition)
            // Prepended on every like call, with no check here for whether the profile is already
            // in the list.
            People.getLikedUsers().add(0, peopleAroundProfile)
            val isNewLike: Boolean
            // A like counts as new only the first time the profile is liked. Later photo likes on
            // the same profile skip the daily-matches refresh and cannot open the match screen
            // again.
            if (peopleAroundProfile.viewerRelated.liked == true) {
                isNewLike = false
            } else {
                peopleAroundProfile.viewerRelated.liked = true
                refreshDailyMatches(peopleAroundProfile, true)
                isNewLike = true
            }
            helper.likePhoto(photoId)

            // A match needs both a new like and userLikedViewer being true. The !! throws if that
            // flag is null. On a match, a message is added, counters are updated, the profile goes
            // to the front of the chat list, and FrMatch opens.
            if (peopleAroundProfile.viewerRelated.userLikedViewer!! && isNewLike) {
                peopleAroundProfile.addMatchMessage()
                updateNavigationCounters()
                People.getChatUsers().add(0, peopleAroundProfile)
                openFragment(FrMatch.newInstance(peopleAroundProfile))
            } else {
                // When rating prompts are allowed, the flag is cleared before showRating. The
                // rating therefore shows at most once through this path, and later likes go to the
                // interests popup.
                if (helper.isShowRatingPush) {
                    if (FrRatingAppModal.isShowBeforePopupInterests) {
                        FrRatingAppModal.isShowBeforePopupInterests = false
                        showRating("Mt_Review_showAfterPushRequest", Constants.RatingAppReason.PHOTO_LIKE)
                    } else {
                        showPopupInterests()
                    }
                } else {
                    showPopupInterests()
                }
            }

            // Adds the profile to favourites only when the user's preference asks for it and the
            // profile is not already faved. This prevents a second entry in the faves list.
            if (Data.PROFILE.preferences.addUserToFavAfterEvent &&
                !peopleAroundProfile.viewerRelated.faved
            ) {
                peopleAroundProfile.viewerRelated.faved = true
                People.getMyFaves().add(0, peopleAroundProfile)
            }
        } else {
            helper.unlikePhoto(photoId)
        }
        // Reset in both branches so the next call falls back to the pager's current item unless a
        // new tap sets it.
        photoLikedPosition = -1
    }

    /**
     * The helper decides whether the popup shows. The shared interests it returns are copied into
     * an ArrayList before being passed on.
     */
    private fun showPopupInterests() {
        if (helper.isShowPopupInterests(peopleAroundProfile)) {
            openFragmentWithTarget(
                FrPopUpInterests.getInstance(
                    peopleAroundProfile,
                    ArrayList(helper.getSamePopupInterests(peopleAroundProfile)),
                    false,
                    false,
                    0,
                    true
                ),
                getTargetFragmentForPopupInterests(this)
            )
        }
    }

    /**
     * Walks up parentFragment until there is none and returns that top fragment. If this page sits
     * inside a pager fragment hosted by one top fragment, the result is the top fragment.
     */
    private fun getTargetFragmentForPopupInterests(fragment: Fragment): Fragment {
        return if (fragment.parentFragment != null) {
            getTargetFragmentForPopupInterests(fragment.requireParentFragment())
        } else {
            fragment
        }
    }

    /**
     * In isDmMode the spacer's layout height grows by 56dp. Outside that mode the height from the
     * layout stays as it is.
     */
    private fun initPhotoSpace() {
        if (isDmMode) {
            val layoutParams = binding.photoSpace.layoutParams
            layoutParams.height = layoutParams.height + convertDpToPx(56f)
            binding.photoSpace.layoutParams = layoutParams
        }
    }

    override fun updateBlockButton() {
        //not use
    }
}
