/*
 * Backs a ViewPager2 with gender, age and name pages, and lets the host reach the live page for a
 * position through getFragment.
 */
package com.alrobex.adapters.new_design.registration

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alrobex.fragments.new_design.registration.pages.create_profile.AgePageFragment
import com.alrobex.fragments.new_design.registration.pages.create_profile.GenderPageFragment
import com.alrobex.fragments.new_design.registration.pages.create_profile.NamePageFragment

class CreateProfilePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val childManager = fragment.childFragmentManager

    private val fragments = listOf<Fragment>(
        GenderPageFragment(),
        AgePageFragment(),
        NamePageFragment(),
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = getFragment(position)

    /**
     * FragmentStateAdapter tags the pages it attaches as "f" plus the item id, so this finds a
     * page already shown or restored and otherwise falls back to the list instance.
     */
    fun getFragment(position: Int) =
        childManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
}
