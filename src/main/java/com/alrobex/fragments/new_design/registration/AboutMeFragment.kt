/*
 * Runs a registration step that asks one question for each profile field that is still null, one
 * pager page at a time. socialInfoSigns fixes the question list when the fragment is built, and
 * each page change crossfades the matching image and title. Each answer arrives as a child
 * fragment result, is written into Data.PROFILE.socialInfo and logged, and after a delay advances
 * the point indicator and the pager. After the last question the profile is sent as a mutation,
 * and openNextStep is called 80 ms later.
 */
package com.alrobex.fragments.new_design.registration

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.alrobex.adapters.new_design.registration.AboutMePagerAdapter
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentAboutMeBinding
import com.alrobex.extensions.itemCountOld
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation
import com.alrobex.models.SocialInfoType
import com.alrobex.utils.AnalyticsUtils
import java.util.Objects

class AboutMeFragment : FrBase() {

    /**
     * Live only between onCreateView and onDestroyView; the delayed pager step below reads
     * _binding so it does nothing once the view is gone.
     */
    private var _binding: FragmentAboutMeBinding? = null
    private val binding: FragmentAboutMeBinding
        get() = _binding!!

    // Only the questions the profile has not answered yet become steps
    private val socialInfoSigns: List<SocialInfoSign> =
        mutableListOf<SocialInfoSign>().apply {
            // Built once when the fragment is constructed, so later answers do not change it, and
            // the order of these checks is the page order. If all seven fields are set, the list
            // is empty, totalSteps is 0 and the pager has no pages.
            if (Data.PROFILE.socialInfo.intent == null) {
                add(SocialInfoSign.INTENT)
            }
            if (Data.PROFILE.socialInfo.relationshipStatus == null) {
                add(SocialInfoSign.RELATIONSHIP_STATUS)
            }
            if (Data.PROFILE.socialInfo.ethnicity == null) {
                add(SocialInfoSign.ETHNICITY)
            }
            if (Data.PROFILE.socialInfo.kidsAtHome == null) {
                add(SocialInfoSign.KIDS_AT_HOME)
            }
            if (Data.PROFILE.socialInfo.wantsKids == null) {
                add(SocialInfoSign.WANTS_KIDS)
            }
            if (Data.PROFILE.socialInfo.education == null) {
                add(SocialInfoSign.EDUCATION)
            }
            if (Data.PROFILE.socialInfo.bodyType == null) {
                add(SocialInfoSign.BODY_TYPE)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentAboutMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The switchers get their factories before initViewPager registers the callback that fills
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPointIndicator()
        initImageSwitcher()
        initTextSwitcher()
        initViewPager()
    }

    override fun onFragmentResult() {
        // Only results set on this fragment's childFragmentManager arrive here. The sign comes
        // back as an enum, which resolves to the same singleton constant, so checkedId is read
        // from that constant rather than from the bundle. It must be assigned before the result is
        // sent, or reading it throws UninitializedPropertyAccessException.
        childFragmentManager.setFragmentResultListener("select_social_info_type", this) { _, result ->
            val sign = result.getSerializable("social_info_sign") as SocialInfoSign
            // Each branch copies the chosen id into its matching profile field and sends that
            // step's analytics event; the when covers all seven constants.
            when (sign) {
                SocialInfoSign.INTENT -> {
                    Data.PROFILE.socialInfo.intent = sign.checkedId
                    AnalyticsUtils.sendStepLookingFor()
                }
                SocialInfoSign.RELATIONSHIP_STATUS -> {
                    Data.PROFILE.socialInfo.relationshipStatus = sign.checkedId
                    AnalyticsUtils.sendStepMarriage()
                }
                SocialInfoSign.ETHNICITY -> {
                    Data.PROFILE.socialInfo.ethnicity = sign.checkedId
                    AnalyticsUtils.sendStepEthnicity()
                }
                SocialInfoSign.KIDS_AT_HOME -> {
                    Data.PROFILE.socialInfo.kidsAtHome = sign.checkedId
                    AnalyticsUtils.sendStepKids()
                }
                SocialInfoSign.WANTS_KIDS -> {
                    Data.PROFILE.socialInfo.wantsKids = sign.checkedId
                    AnalyticsUtils.sendStepWantKids()
                }
                SocialInfoSign.EDUCATION -> {
                    Data.PROFILE.socialInfo.education = sign.checkedId
                    AnalyticsUtils.sendStepEducation()
                }
                SocialInfoSign.BODY_TYPE -> {
                    Data.PROFILE.socialInfo.bodyType = sign.checkedId
                    AnalyticsUtils.sendStepBody()
                }
            }

            // After 300 ms the step is incremented. Example: with three questions totalSteps is 3,
            // so the answer whose increment makes currentStep reach 3 takes the else branch, and
            // any earlier answer moves the pager one page forward.
            binding.pointIndicator.apply {
                postDelayed({
                    incrementCurrentStep()

                    if (currentStep < totalSteps) {
                        // The view may have been destroyed during the delay, so the page change is
                        // skipped when _binding is null.
                        _binding?.viewPager?.apply {
                            setCurrentItem(currentItem + 1)
                        }
                    } else {
                        // Sends all seven fields from Data.PROFILE.socialInfo, including those
                        // answered before this screen, and does so once, on the final step.
                        mutationUpdateProfile()

                        // A second, 80 ms delay after the indicator update before leaving the
                        // step.
                        postDelayed({
                            openNextStep()
                        }, POINT_INDICATOR_STEP_DELAY)
                    }
                }, SELECT_SOCIAL_INFO_DELAY)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initPointIndicator() {
        binding.pointIndicator.apply {
            setPoint(3L)
            // totalSteps equals the question count, so the last answer is detected when
            // currentStep reaches it.
            totalSteps = socialInfoSigns.size
        }
    }

    private fun initImageSwitcher() {
        binding.imageSwitcher.apply {
            // The new image fades in over 250 ms while the old one fades out over the same time,
            // giving a crossfade.
            inAnimation = AlphaAnimation(0f, 1f).apply {
                duration = IMAGE_SWITCHER_ANIMATION_DURATION
            }

            outAnimation = AlphaAnimation(1f, 0f).apply {
                duration = IMAGE_SWITCHER_ANIMATION_DURATION
            }

            // A ViewSwitcher calls this factory to create the two child views it alternates
            // between.
            setFactory {
                ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }

    private fun initTextSwitcher() {
        binding.textSwitcher.apply {
            // Uses the image duration, so title and image fade together.
            inAnimation = AlphaAnimation(0f, 1f).apply {
                duration = IMAGE_SWITCHER_ANIMATION_DURATION
            }

            outAnimation = AlphaAnimation(1f, 0f).apply {
                duration = IMAGE_SWITCHER_ANIMATION_DURATION
            }

            setFactory {
                TextView(context, null, 0, R.style.BigTitle).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                    setTextColor(Color.WHITE)
                    // Two fixed lines keep the switcher's height the same for short and long
                    // titles.
                    setLines(2)
                }
            }
        }
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            adapter = AboutMePagerAdapter(this@AboutMeFragment, socialInfoSigns)
            // Swiping is off; pages change only through setCurrentItem in the result listener.
            isUserInputEnabled = false
            // Keeps every other page alive, e.g. 4 gives a limit of 3; the guard avoids a limit of
            // 0, which ViewPager2 rejects.
            if (itemCountOld() > 1) {
                offscreenPageLimit = itemCountOld() - 1
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // position indexes socialInfoSigns directly, so the adapter's pages must
                    // follow the same order as this list.
                    binding.imageSwitcher.setImageResource(socialInfoSigns[position].imageRes)
                    binding.textSwitcher.setText(getString(socialInfoSigns[position].titleRes))
                }
            })
        }
    }

    override fun isBackAvailable() = false

    private fun mutationUpdateProfile() {
        GraphqlSingleton.mutation(
            ObserverStub(
                helper,
                UpdateProfileMutation(
                    Data.PROFILE.socialInfo.intent,
                    Data.PROFILE.socialInfo.relationshipStatus,
                    Data.PROFILE.socialInfo.ethnicity,
                    Data.PROFILE.socialInfo.kidsAtHome,
                    Data.PROFILE.socialInfo.wantsKids,
                    Data.PROFILE.socialInfo.education,
                    Data.PROFILE.socialInfo.bodyType
                )
            ))
    }

    /**
     * Each constant pairs a page image and title with answer options from
     * APP_CONFIG.socialInfoMeta. The options are checked with Objects.requireNonNull when the enum
     * class is first initialized, so a null meta list throws NullPointerException with its message
     * at that moment, not when the page is shown.
     */
    enum class SocialInfoSign(
        val imageRes: Int,
        val titleRes: Int,
        val socialInfoTypes: List<SocialInfoType>
    ) {

        INTENT(
            R.drawable.ic_about_me_intent,
            R.string.client_text_looking_for,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.intent,
                "APP_CONFIG.socialInfoMeta.intent must not be null"
            )
        ),

        RELATIONSHIP_STATUS(
            R.drawable.ic_about_me_relationship,
            R.string.client_text_relationship,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.relationshipStatus,
                "APP_CONFIG.socialInfoMeta.relationshipStatus must not be null"
            )
        ),

        ETHNICITY(
            R.drawable.ic_about_me_ethnicity,
            R.string.client_text_ethnicity,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.ethnicity,
                "APP_CONFIG.socialInfoMeta.ethnicity must not be null"
            )
        ),

        KIDS_AT_HOME(
            R.drawable.ic_about_me_kids_at_home,
            R.string.client_text_have_kids,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.kidsAtHome,
                "APP_CONFIG.socialInfoMeta.kidsAtHome must not be null"
            )
        ),

        WANTS_KIDS(
            R.drawable.ic_about_me_want_kids,
            R.string.client_text_want_kids,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.wantsKids,
                "APP_CONFIG.socialInfoMeta.wantsKids must not be null"
            )
        ),

        EDUCATION(
            R.drawable.ic_about_me_education,
            R.string.client_text_education,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.education,
                "APP_CONFIG.socialInfoMeta.education must not be null"
            )
        ),

        BODY_TYPE(
            R.drawable.ic_about_me_body_type,
            R.string.client_text_body_type,
            Objects.requireNonNull(
                Data.APP_CONFIG.socialInfoMeta.bodyType,
                "APP_CONFIG.socialInfoMeta.bodyType must not be null"
            )
        );

        /**
         * Lives on the enum constant, so one value per question is shared by every user of that
         * constant in the process. It has no value until assigned, and any earlier read throws.
         */
        lateinit var checkedId: String
    }

    private companion object {
        /**
         * Fade length for both switchers, in milliseconds.
         */
        private const val IMAGE_SWITCHER_ANIMATION_DURATION = 250L
        private const val POINT_INDICATOR_STEP_DELAY = 80L
        /**
         * Pause in milliseconds between an answer and advancing the indicator and pager.
         */
        private const val SELECT_SOCIAL_INFO_DELAY = 300L
    }
}
