/*
 * Runs the registration step where the user picks interests from the app config, showing one chip
 * per interest sorted by title. Chip clicks add or remove the interest id in the shared
 * Data.PROFILE.interests, and updateViewsState re-reads that list to drive the continue button and
 * the step indicator. The continue button sends the selected interests in a profile update
 * mutation, logs an analytics event and opens the next step. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.alrobex.fragments.new_design.registration

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.Chip
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentChooseInterestsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.font
import com.alrobex.utils.spannable

class ChooseInterestsFragment : FrBase() {

    private var _binding: FragmentChooseInterestsBinding? = null
    /**
     * The non-null assertion throws if the view is touched before onCreateView or after
     * onDestroyView, so callbacks that outlive the view must not use it.
     */
    private val binding get() = _binding!!

    override fun isBackAvailable(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoordinatorLayout {
        _binding = FragmentChooseInterestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPointIndicator()
        initBody()
        initChips()
        initContinueBtn()
        // This runs last so the button and indicator match interests already stored in the
        // profile, for example when the user returns to this screen.
        updateViewsState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed; the
        // fragment instance may outlive it.
        _binding = null
    }

    private fun initPointIndicator() {
        binding.pointIndicator.apply {
            setPoint(4)
            totalSteps = 5
        }
    }

    private fun initBody() {
        // The body is a plain sentence followed by the "choose at least" text set in Roboto
        // Medium; BufferType.SPANNABLE keeps that font span on the TextView.
        binding.body.setText(SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.client_text_it_will_help_us))
            append(spannable {
                val tf = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
                font(tf, getString(R.string.client_text_choose_at_least, "5"))
            })
        }), TextView.BufferType.SPANNABLE)
    }

    private fun initChips() {
        // Each chip is inflated without attaching to the group and then added by addView at the
        // end of the loop.
        for (interest in Data.APP_CONFIG.registrationInterests.sortedBy { it.title }) {
            val chip = layoutInflater.inflate(R.layout.layout_chip_interest, binding.chipGroup, false) as Chip
            chip.apply {
                text = interest.title
                chipIcon = getInterestIcon(interest.id)
                // The initial checked state comes from the profile, so earlier selections show as
                // checked.
                isChecked = hasSavedInterest(interest.id)
                setOnClickListener {
                    // By the time this listener runs the chip has already toggled, so isChecked is
                    // the new state the profile list must follow.
                    if (isChecked) {
                        Data.PROFILE.interests.add(interest.id)
                    } else {
                        Data.PROFILE.interests.remove(interest.id)
                    }
                    updateViewsState()
                }
            }
            binding.chipGroup.addView(chip)
        }
    }

    private fun initContinueBtn() {
        binding.continueBtn.setOnClickListener {
            // The mutation is only submitted here; openNextStep runs right after it, not in a
            // result callback.
            mutationUpdateProfile()
            AnalyticsUtils.sendPickUpInterests()
            openNextStep()
        }
    }

    private fun updateViewsState() {
        // For example, with 3 interests chosen and a minimum of 5, the button is disabled and
        // shows "3/5"; at 5 or more it is enabled with its own label back.
        val count = Data.PROFILE.interests.size

        binding.continueBtn.apply {
            val minNumbers = Constants.REQUIRED_VIEWER_INTERESTS_COUNT

            if (count < minNumbers) {
                isEnabled = false
                // The current content is saved before the text is replaced with the counter, so
                // restoreContentState can put the original label back once the minimum is reached.
                saveContentState()
                setText("$count/$minNumbers")
            } else {
                restoreContentState()
                isEnabled = true
            }
        }

        // The indicator's current step follows the number of chosen interests rather than a fixed
        // step.
        binding.pointIndicator.setCurrentStep(count)
    }

    private fun getInterestIcon(interestId: String): Drawable? {
        // Known interest ids map to their icon resources; any other id gives null.
        val idRes = when (interestId) {
            "aW50ZXJlc3Q6OTA1NDg1OA==" -> R.drawable.ic_interest_dance
            "aW50ZXJlc3Q6OTA1NDkxOQ==" -> R.drawable.ic_interest_drawing_painting
            "aW50ZXJlc3Q6OTA1NDg4MA==" -> R.drawable.ic_interest_fitness_gym
            "aW50ZXJlc3Q6OTA1NDk5Ng==" -> R.drawable.ic_interest_watching_movies
            "aW50ZXJlc3Q6OTA1NDkxNA==" -> R.drawable.ic_interest_music
            "aW50ZXJlc3Q6OTA1NDk5Mg==" -> R.drawable.ic_interest_walking
            "aW50ZXJlc3Q6OTA1NDg5Mw==" -> R.drawable.ic_interest_internet_browsing
            "aW50ZXJlc3Q6OTA1NDk2NQ==" -> R.drawable.ic_interest_swimming
            "aW50ZXJlc3Q6OTA1NDk4Mw==" -> R.drawable.ic_interest_traveling
            "aW50ZXJlc3Q6OTA1NDk0NA==" -> R.drawable.ic_interest_shopping
            "aW50ZXJlc3Q6OTA1NDk0MA==" -> R.drawable.ic_interest_running_jogging

            "aW50ZXJlc3Q6OTA1NDg0MQ==" -> R.drawable.ic_interest_camping_hiking
            "aW50ZXJlc3Q6OTA1NDg1MQ==" -> R.drawable.ic_interest_cooking
            "aW50ZXJlc3Q6OTA1NDg1Mg==" -> R.drawable.ic_interest_craft_making
            "aW50ZXJlc3Q6OTA1NDg1Nw==" -> R.drawable.ic_interest_cycling
            "aW50ZXJlc3Q6OTA1NDk5Nw==" -> R.drawable.ic_interest_watching_tv
            "aW50ZXJlc3Q6OTA1NDg3Ng==" -> R.drawable.ic_interest_gardening
            "aW50ZXJlc3Q6OTEzMTI5NA==" -> R.drawable.ic_interest_computer_games
            "aW50ZXJlc3Q6OTEzMTI5Nw==" -> R.drawable.ic_interest_play_sport_games
            "aW50ZXJlc3Q6OTA1NDkyNg==" -> R.drawable.ic_interest_playing_cards
            "aW50ZXJlc3Q6OTA1NDkyMQ==" -> R.drawable.ic_interest_photography
            "aW50ZXJlc3Q6OTA1NDkzMg==" -> R.drawable.ic_interest_reading
            "aW50ZXJlc3Q6OTEzMTMwMQ==" -> R.drawable.ic_interest_watching_sports
            "aW50ZXJlc3Q6OTEzMTI5Mw==" -> R.drawable.ic_interest_collecting
            "aW50ZXJlc3Q6OTEzMTI5Ng==" -> R.drawable.ic_interest_pets
            "aW50ZXJlc3Q6OTEzMTI5OA==" -> R.drawable.ic_interest_singing
            "aW50ZXJlc3Q6OTEzMTMwMA==" -> R.drawable.ic_interest_spirituality
            "aW50ZXJlc3Q6OTEzMTI5NQ==" -> R.drawable.ic_interest_outdoor_hobbies
            "aW50ZXJlc3Q6OTEzMTI5OQ==" -> R.drawable.ic_interest_social_networking
            "aW50ZXJlc3Q6OTEzMTI5Mg==" -> R.drawable.ic_interest_charity

            else -> null
        }
        // A null or zero resource id yields a null drawable, so the chip shows no icon.
        return idRes.takeIf { it != 0 }?.let { ContextCompat.getDrawable(requireContext(), it) }
    }

    private fun hasSavedInterest(interestId: String): Boolean {
        return interestId in Data.PROFILE.interests
    }

    private fun mutationUpdateProfile() {
        // The mutation carries the whole current Data.PROFILE.interests list and goes through
        // ObserverStub with the helper from FrBase.
        GraphqlSingleton.mutation(
            ObserverStub(
                helper,
                UpdateProfileMutation(interests = Data.PROFILE.interests)
            )
        )
    }
}
