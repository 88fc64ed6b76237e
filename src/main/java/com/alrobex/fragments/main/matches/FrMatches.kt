/*
 * Shows quick and daily matches as two tabs in a pager, with toolbar purchase buttons chosen by
 * profile flags. onViewCreated builds the toolbar first and then the pager. The arguments set in
 * newInstance decide whether the daily tab opens first. A page callback switches the daily badge
 * between collapsed and expanded. Activity results update the VIP button and are then passed to
 * the visible tab, while updateBadges refreshes the daily badge and the main activity's navigation
 * counters.
 */
package com.alrobex.fragments.main.matches

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.alrobex.activities.AcMain
import com.alrobex.adapters.main.matches.AdTabMatches
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMatchesBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile
import com.alrobex.ui.views.Badge
import com.alrobex.utils.SystemUtils

class FrMatches : FrBase(), FrBase.BadgeManager {

    private lateinit var binding: FrMatchesBinding

    /**
     * Built once per FrMatches; list index equals pager position (BASE_TAB, DAILY_TAB), which
     * onActivityResult relies on to pick the visible tab.
     */
    private val tabFragments: List<FrBase> = listOf(FrQuickMatch(), FrDailyMatch())

    /**
     * Stays null for VIP profiles, so the safe call in onActivityResult does nothing for them.
     */
    private var vipIcon: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = initView(inflater, container, R.layout.fr_matches)
        binding = FrMatchesBinding.bind(view)
        return view
    }

    companion object {
        private const val BASE_TAB = 0
        private const val DAILY_TAB = 1

        /**
         * initViewPager reads these keys with requireArguments, which throws if the fragment was
         * created without arguments.
         */
        fun newInstance(firstStartSearchModeQm: Boolean, openDailyMatches: Boolean): FrMatches {
            val fragment = FrMatches()
            fragment.arguments = bundleOf(
                    "first_start_search_mode_qm" to firstStartSearchModeQm,
                    "open_daily_matches" to openDailyMatches)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViewPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful VIP purchase hides the button; every result, this one included, is
        // then forwarded to the visible tab.
        if (requestCode == RequestCodes.BUY_VIP && resultCode == Activity.RESULT_OK) vipIcon?.visibility = View.GONE
        tabFragments[binding.viewPager.currentItem].onActivityResult(requestCode, resultCode, data)
    }

    private fun initToolbar() {
        if (!Data.PROFILE.isVip) vipIcon = binding.toolbar.addButton(R.drawable.vip_36x36, false) { openFragmentSingleForResult(SystemUtils.getPurchaseFragment(subPurchasePropertyValue = Constants.SubPurchasePropertyValue.MENU), RequestCodes.BUY_VIP) }
        // Credits-v2 users get the coins button instead of the boost button, so exactly one of the
        // two is shown.
        if (!Data.PROFILE.isUserInCreditsV2Model) binding.toolbar.addButton(R.drawable.boost_36x36, false) { openFragmentSingleForResult(FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.MENU), RequestCodes.BUY_BOOST) }
        else initCoinsBtn()
    }


    private fun initCoinsBtn() {
        // Repeats the caller's check, so the coins button stays hidden unless the profile is in
        // the credits-v2 model.
        if (Data.PROFILE.isUserInCreditsV2Model) {
            binding.coinsBtn.animation = AnimationUtils.loadAnimation(context, R.anim.buy_btn_scale)
            binding.coinsBtn.setOnClickListener {
                openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT, null, Constants.SubPurchasePropertyValue.MATCHES))
            }
            binding.coinsBtn.visibility = View.VISIBLE
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = AdTabMatches(this, tabFragments)
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
               BASE_TAB -> {
                   tab.text = getString(R.string.client_text_quick_match_v2_dashboard)
               }
               DAILY_TAB -> {
                   tab.text = getString(R.string.client_text_daily_match_v2_dashboard)
               }
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The daily badge collapses on the quick tab and expands on the daily tab.
                if (position == BASE_TAB) binding.dmBadge.state = Badge.State.COLLAPSED
                else binding.dmBadge.state = Badge.State.EXPANDED
            }
        })

        // The !! throws if the profile has no daily-match count.
        binding.dmBadge.updateBadge(Data.PROFILE.counters.newDailyMatchesCount!!)

        // On the first start in quick match search mode the quick match tab stays selected
        if (!requireArguments().getBoolean("first_start_search_mode_qm") && (requireArguments().getBoolean("open_daily_matches") || Data.PROFILE.counters.newDailyMatchesCount!! > 0))
            // With first_start_search_mode_qm false, open_daily_matches false and 3 new daily
            // matches, the daily tab opens. With a count of 0 and no flags, the quick tab stays
            // selected.
            binding.viewPager.setCurrentItem(DAILY_TAB, false)
    }

    /**
     * Requires the hosting activity to be AcMain, because the cast below fails otherwise.
     */
    override fun updateBadges() {
        binding.dmBadge.updateBadge(Data.PROFILE.counters.newDailyMatchesCount!!)
        (mAcBase as AcMain).navigation.updateNotificationsCounters()
    }
}
