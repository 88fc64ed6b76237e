package com.alrobex.adapters.new_design.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alrobex.fragments.new_design.main.pages.user.UserPhotoPageFragment
import com.alrobex.models.PhotosEdge

class UserPhotosPagerAdapter(fragment: Fragment, photosEdges: List<PhotosEdge>) :
    FragmentStateAdapter(fragment) {

    /**
     * One page fragment per photo edge, built once at construction in the same order.
     */
    private val fragments: List<UserPhotoPageFragment> =
        photosEdges.map(UserPhotoPageFragment::newInstance)

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the fragment built for this position rather than creating a new one.
     */
    override fun createFragment(position: Int): UserPhotoPageFragment {
        return fragments[position]
    }
}
