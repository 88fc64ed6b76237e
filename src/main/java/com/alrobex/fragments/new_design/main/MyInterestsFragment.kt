/*
 * Lets the user edit the interests stored in Data.PROFILE. A working copy of the profile's
 * interest ids is taken when the fragment is constructed. initChips shows one checkable chip per
 * configured registration interest, sorted by title and checked when its id is in that copy. Each
 * chip click adds or removes its id and refreshes the save button, which stays disabled below the
 * required count. Saving assigns the working list to the profile, sends an UpdateProfileMutation
 * with it and closes the screen.
 */
package com.alrobex.fragments.new_design.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentMyInterestsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.UpdateProfileMutation

class MyInterestsFragment : FrBase() {

    private var _binding: FragmentMyInterestsBinding? = null
    private val binding get() = _binding!!

    /**
     * Edits stay here until save. Save assigns this same list to Data.PROFILE.interests, so from
     * then on both refer to one list.
     */
    private val tempInterests = Data.PROFILE.interests.toMutableList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentMyInterestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initChips()
        initSaveBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initChips() {
        // sortedBy is stable, so interests with equal titles keep their config order.
        for (interest in Data.APP_CONFIG.registrationInterests.sortedBy { it.title }) {
            val chip = (layoutInflater.inflate(
                R.layout.layout_chip_interest, binding.chipGroup, false
            ) as Chip).apply {
                text = interest.title
                chipIcon = getInterestIcon(interest.id)
                // Checked state comes from the working copy, so an id that is not in the config
                // never gets a chip but stays in the list and is saved again.
                isChecked = hasSavedInterest(interest.id)
                setOnClickListener {
                    // A chip toggles itself before its click listener runs, so isChecked is
                    // already the new state; remove drops only the first matching id.
                    if (isChecked) tempInterests.add(interest.id) else tempInterests.remove(interest.id)
                    // Only chip clicks call this, so until the first click the button keeps the
                    // state set by its layout.
                    updateSaveBtnState()
                }
            }
            binding.chipGroup.addView(chip)
        }
    }

    private fun initSaveBtn() {
        binding.saveBtn.setOnClickListener {
            Data.PROFILE.interests = tempInterests
            mutationUpdateProfile()
            close()
        }
    }

    // Saving is disabled until at least 5 interests are picked
    private fun updateSaveBtnState() {
        // For example, with 3 interests picked and a required count above 3, the button is
        // disabled and reads 3/5; picking enough re-enables it.
        if (tempInterests.size < Constants.REQUIRED_VIEWER_INTERESTS_COUNT) {
            binding.saveBtn.isEnabled = false
            // The current content is stored before setText replaces it, and the other branch calls
            // restoreContentState to bring it back.
            binding.saveBtn.saveContentState()
            binding.saveBtn.setText("${tempInterests.size}/5")
        } else {
            binding.saveBtn.restoreContentState()
            binding.saveBtn.isEnabled = true
        }
    }


    /**
     * Maps a known interest id to its drawable; any other id yields null, and the chip is shown
     * without an icon.
     */
    private fun getInterestIcon(id: String): Drawable? {
        val drawableId = when (id) {
            "aW50ZXJlc3Q6OTEzMTI5NA==" -> R.drawable.ic_interest_computer_games
            "aW50ZXJlc3Q6OTEzMTI5Mg==" -> R.drawable.ic_interest_charity
            "aW50ZXJlc3Q6OTEzMTI5NQ==" -> R.drawable.ic_interest_outdoor_hobbies
            "aW50ZXJlc3Q6OTEzMTI5Mw==" -> R.drawable.ic_interest_collecting
            "aW50ZXJlc3Q6OTEzMTI5OA==" -> R.drawable.ic_interest_singing
            "aW50ZXJlc3Q6OTEzMTI5Ng==" -> R.drawable.ic_interest_pets
            "aW50ZXJlc3Q6OTEzMTI5OQ==" -> R.drawable.ic_interest_social_networking
            "aW50ZXJlc3Q6OTEzMTI5Nw==" -> R.drawable.ic_interest_play_sport_games
            "aW50ZXJlc3Q6OTEzMTMwMA==" -> R.drawable.ic_interest_spirituality
            "aW50ZXJlc3Q6OTEzMTMwMQ==" -> R.drawable.ic_interest_watching_sports
            "aW50ZXJlc3Q6OTA1NDg0MQ==" -> R.drawable.ic_interest_camping_hiking
            "aW50ZXJlc3Q6OTA1NDg1MQ==" -> R.drawable.ic_interest_cooking
            "aW50ZXJlc3Q6OTA1NDg1Mg==" -> R.drawable.ic_interest_craft_making
            "aW50ZXJlc3Q6OTA1NDg1OA==" -> R.drawable.ic_interest_dance
            "aW50ZXJlc3Q6OTA1NDg1Nw==" -> R.drawable.ic_interest_cycling
            "aW50ZXJlc3Q6OTA1NDg3Ng==" -> R.drawable.ic_interest_gardening
            "aW50ZXJlc3Q6OTA1NDg4MA==" -> R.drawable.ic_interest_fitness_gym
            "aW50ZXJlc3Q6OTA1NDg5Mw==" -> R.drawable.ic_interest_internet_browsing
            "aW50ZXJlc3Q6OTA1NDk0MA==" -> R.drawable.ic_interest_running_jogging
            "aW50ZXJlc3Q6OTA1NDk0NA==" -> R.drawable.ic_interest_shopping
            "aW50ZXJlc3Q6OTA1NDk2NQ==" -> R.drawable.ic_interest_swimming
            "aW50ZXJlc3Q6OTA1NDk4Mw==" -> R.drawable.ic_interest_traveling
            "aW50ZXJlc3Q6OTA1NDk5Mg==" -> R.drawable.ic_interest_walking
            "aW50ZXJlc3Q6OTA1NDk5Ng==" -> R.drawable.ic_interest_watching_movies
            "aW50ZXJlc3Q6OTA1NDk5Nw==" -> R.drawable.ic_interest_watching_tv
            "aW50ZXJlc3Q6OTA1NDkxNA==" -> R.drawable.ic_interest_music
            "aW50ZXJlc3Q6OTA1NDkxOQ==" -> R.drawable.ic_interest_drawing_painting
            "aW50ZXJlc3Q6OTA1NDkyMQ==" -> R.drawable.ic_interest_photography
            "aW50ZXJlc3Q6OTA1NDkyNg==" -> R.drawable.ic_interest_playing_cards
            "aW50ZXJlc3Q6OTA1NDkzMg==" -> R.drawable.ic_interest_reading
            else -> null
        }
        // requireContext works here because initChips runs from onViewCreated, while the fragment
        // is attached.
        return drawableId?.let { ContextCompat.getDrawable(requireContext(), it) }
    }

    private fun hasSavedInterest(id: String): Boolean {
        return tempInterests.contains(id)
    }

    /**
     * Sends whatever Data.PROFILE.interests holds, which at this point is tempInterests; close()
     * follows right after, and nothing here reads the mutation's outcome.
     */
    private fun mutationUpdateProfile() {
        GraphqlSingleton.mutation(
            ObserverStub(
                helper,
                UpdateProfileMutation(
                    interests = Data.PROFILE.interests
                )
            )
        )
    }
}
