/*
 * Feeds a ViewPager2 from a fixed, publicly readable list of notification tab fragments, returning
 * the stored instance for each position.
 */
package com.alrobex.adapters.main.notifications

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alrobex.fragments.main.notifications.tabs.FrNotificationsTabBase

class AdNotifications(fragment: Fragment,
                      val pages: List<FrNotificationsTabBase>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun createFragment(position: Int): Fragment {
        return pages[position]
    }
}
