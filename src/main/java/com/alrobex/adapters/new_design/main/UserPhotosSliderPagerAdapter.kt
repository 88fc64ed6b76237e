package com.alrobex.adapters.new_design.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alrobex.fragments.new_design.main.pages.user.UserPhotoSliderPageFragment
import com.alrobex.models.PhotosEdge

class UserPhotosSliderPagerAdapter(fragment: Fragment, private val photosEdges: List<PhotosEdge>) :
    FragmentStateAdapter(fragment) {

    /**
     * One slider page fragment per photo edge, built once at construction, so the page count never
     * changes.
     */
    private val fragments: List<UserPhotoSliderPageFragment> =
        photosEdges.map(UserPhotoSliderPageFragment::newInstance)

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns a new fragment for the photo edge at this position; the list is never rebuilt.
     */
    override fun createFragment(position: Int): UserPhotoSliderPageFragment {
        return UserPhotoSliderPageFragment.newInstance(photosEdges[position])
    }
}
