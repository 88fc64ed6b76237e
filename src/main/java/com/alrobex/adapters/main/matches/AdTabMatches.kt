/*
 * Supplies a ViewPager2 with a fixed list of fragments, returning the instance stored at each
 * position.
 */
package com.alrobex.adapters.main.matches

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AdTabMatches(lifecycleFragment: Fragment,
                   private val pages: List<Fragment>) : FragmentStateAdapter(lifecycleFragment) {

    //region abstract implementation methods

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun createFragment(position: Int): Fragment {
        // The same prebuilt fragment is returned each time; none is created here.
        return pages[position]
    }

    //endregion
}
