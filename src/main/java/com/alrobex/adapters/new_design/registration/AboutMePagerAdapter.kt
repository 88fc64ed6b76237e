/*
 * Supplies a ViewPager2 with one SocialInfoPageFragment page per social-info sign, in list order.
 * All page fragments are built once, when the adapter is constructed.
 */
package com.alrobex.adapters.new_design.registration

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alrobex.fragments.new_design.registration.AboutMeFragment
import com.alrobex.fragments.new_design.registration.pages.about_me.SocialInfoPageFragment

class AboutMePagerAdapter(
    fragment: Fragment,
    socialInfoSigns: List<AboutMeFragment.SocialInfoSign>,
) : FragmentStateAdapter(fragment) {

    /**
     * Built eagerly, so createFragment hands back these same instances rather than new ones.
     */
    private val fragments = socialInfoSigns.map { sign -> SocialInfoPageFragment.newInstance(sign) }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
