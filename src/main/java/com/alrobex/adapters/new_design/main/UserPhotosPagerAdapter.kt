package com.alrobex.adapters.new_design.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alrobex.fragments.new_design.main.pages.user.UserPhotoPageFragment
import com.alrobex.models.PhotosEdge

class UserPhotosPagerAdapter(fragment: Fragment, private val photosEdges: List<PhotosEdge>) :
    FragmentStateAdapter(fragment) {

    /**
     * One page fragment per photo edge, built once at construction in the same order.
     */
    private val fragments: List<UserPhotoPageFragment> =
        photosEdges.map(UserPhotoPageFragment::newInstance)

    override fun getItemCount(): Int = fragments.size

    /**
     * Creates a new fragment for the photo edge at this position each time it is requested.
     */
    override fun createFragment(position: Int): UserPhotoPageFragment {
        return UserPhotoPageFragment.newInstance(photosEdges[position])
    }
}
