/*
 * Shows the photos of a passed profile in a swipeable pager, starting at a given photo. The
 * profile and start position are read in onCreate. The pager then updates currentPosition and the
 * toolbar title on each page change. When the fragment is destroyed, it posts the last viewed
 * position back to the parent under "user_photos_slider".
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.alrobex.adapters.new_design.main.UserPhotosSliderPagerAdapter
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentUserPhotosSliderBinding
import com.alrobex.fragments.FrBase
import com.alrobex.models.PeopleAroundProfile
import kotlin.properties.Delegates

class UserPhotosSliderFragment : FrBase() {

    companion object {
        fun newInstance(
            peopleAroundProfile: PeopleAroundProfile,
            photoPosition: Int
        ) = UserPhotosSliderFragment().apply {
            arguments = bundleOf(
                "people_around_profile" to peopleAroundProfile,
                "photo_position" to photoPosition
            )
        }
    }

    private var _binding: FragmentUserPhotosSliderBinding? = null
    private val binding get() = _binding!!

    private lateinit var peopleAroundProfile: PeopleAroundProfile
    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    private var currentPosition: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        peopleAroundProfile = requireArguments().getParcelable("people_around_profile")!!
        // getInt returns 0 when the key is absent, so a missing position opens the first photo.
        currentPosition = requireArguments().getInt("photo_position")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentUserPhotosSliderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted from onDestroy rather than onDestroyView, so the result is sent only when the
        // fragment itself goes away, not on every view teardown.
        parentFragmentManager.setFragmentResult("user_photos_slider", bundleOf("photo_position" to currentPosition))
    }

    private fun initToolbar() {
        updateToolbarTitle()
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            // Keeps two pages on each side of the current one built, so nearby photos are ready
            // before the user swipes to them.
            offscreenPageLimit = 2
            adapter = UserPhotosSliderPagerAdapter(
                this@UserPhotosSliderFragment,
                peopleAroundProfile.photos.edges
            )
            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The initial setCurrentItem selects the page already stored in
                    // currentPosition, so this guard skips a redundant title update.
                    if (position != currentPosition) {
                        currentPosition = position
                        updateToolbarTitle()
                    }
                }
            })
            // The jump is made without animation, so the pager opens directly on the requested
            // photo rather than scrolling there.
            setCurrentItem(currentPosition, false)
        }
    }

    private fun updateToolbarTitle() {
        // The position is shown one-based: with 5 photos and currentPosition 0, the arguments are
        // "1" and "5".
        binding.toolbar.title = getString(
            R.string.toolbar_title_photos_slider,
            (currentPosition + 1).toString(),
            peopleAroundProfile.photos.edges.size.toString()
        )
    }
}
