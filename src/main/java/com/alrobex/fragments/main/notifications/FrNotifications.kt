/*
 * Shows the three notification lists (viewed me, liked me, faved me) as pages of a swipe-disabled
 * ViewPager2 tied to a TabLayout, with one badge per tab and a toolbar button that marks every
 * item on the shown page as viewed. Badge numbers and the button's visibility both come from the
 * profile counters in Data.PROFILE, so each change of page or of counters calls back into
 * updateMarkAllVisibility. The tab index passed to newInstance is stored in a companion field,
 * kept current as pages change, and used to open that page once the pager is built.
 */
package com.alrobex.fragments.main.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.alrobex.activities.AcMain
import com.alrobex.adapters.main.notifications.AdNotifications
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.ui.views.Toolbar
import com.alrobex.dating.databinding.FrNotificationsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.notifications.tabs.FrNotificationsTabBase
import com.alrobex.fragments.main.notifications.tabs.FrTabFavedMe
import com.alrobex.fragments.main.notifications.tabs.FrTabLikedMe
import com.alrobex.fragments.main.notifications.tabs.FrTabViewedMe
import com.alrobex.ui.views.Badge

/**
 * As a BadgeManager, updateBadges can be called from outside to re-read the counters into the
 * badges, the mark-all button and the main navigation.
 */
class FrNotifications : FrBase(), FrBase.BadgeManager {

    private lateinit var binding: FrNotificationsBinding
    private lateinit var markAll: View
    /**
     * List order is the page order: index 0, 1 and 2 match the tab titles, badges, counters and
     * notify methods below.
     */
    private val tabFragments: List<FrNotificationsTabBase> = listOf(
        FrTabViewedMe(),
        FrTabLikedMe(),
        FrTabFavedMe(),
    )
    private lateinit var pagerAdapter: AdNotifications

    companion object {

        /**
         * Lives in the companion, so one value is shared by every instance; onCreate overwrites it
         * from the arguments, so a new fragment opens the tab it was given (0 by default).
         */
        private var selectedTab: Int = 0

        fun newInstance(selectedTab: Int = 0): FrNotifications {
            val fragment = FrNotifications()
            fragment.arguments = bundleOf("selected_tab" to selectedTab)
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was built without an arguments bundle, so
        // newInstance is the expected way to create it.
        selectedTab = requireArguments().getInt("selected_tab")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initView(inflater, container, R.layout.fr_notifications).also {
            binding = FrNotificationsBinding.bind(it)

        }
    }

    /**
     * The toolbar must be set up first, because updateMarkAllVisibility writes to markAll, which
     * only exists after initToolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initViewPager()
        updateBadges()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every tab receives every result, not only the page on screen; each tab decides whether
        // the request is its own.
        for (item in tabFragments) {
            item.onActivityResult(requestCode, resultCode, data)
        }

    }

    private fun initViewPager() {
        pagerAdapter = AdNotifications(this, tabFragments)
        binding.viewPager.adapter = pagerAdapter
        // Pages change only through tab clicks or setCurrentItem, not by swiping.
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.client_text_viewed_me_v2_dashboard)
                1 -> tab.text = getString(R.string.client_text_liked_me_v2_dashboard)
                2 -> tab.text = getString(R.string.client_text_faved_me_v2_dashboard)
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedTab = position

                updateMarkAllVisibility()

                // Only the selected page's badge is expanded; e.g. selecting position 1 expands
                // lmBadge and collapses the other two.
                when(position) {
                    0 -> {
                        binding.vmBadge.state = Badge.State.EXPANDED
                        binding.lmBadge.state = Badge.State.COLLAPSED
                        binding.fmBadge.state = Badge.State.COLLAPSED
                    }
                    1 -> {
                        binding.vmBadge.state = Badge.State.COLLAPSED
                        binding.lmBadge.state = Badge.State.EXPANDED
                        binding.fmBadge.state = Badge.State.COLLAPSED
                    }
                    2 -> {
                        binding.vmBadge.state = Badge.State.COLLAPSED
                        binding.lmBadge.state = Badge.State.COLLAPSED
                        binding.fmBadge.state = Badge.State.EXPANDED
                    }
                }

            }
        })

        // Jumps without animation to the stored tab.
        binding.viewPager.setCurrentItem(selectedTab, false)
    }

    private fun initToolbar() {
        markAll = binding.toolbar.addButton(R.drawable.ic_check_double_24dp, Toolbar.OnImageClickListener {
            getDialogBuilder()
                .setMessage(R.string.notification_users_mark_all_message)
                .setMessageTextColor(android.R.color.black)
                .setMessageFont(R.font.noto_sans_regular)
                .setNegativeButton(R.string.dialog_button_cancel)
                .setPositiveButton(R.string.notification_users_mark_all) { _, _ ->
                    markAllNotificationsAsViewed()
                }
                .showDialog()
        })

        updateMarkAllVisibility()
    }

    private fun markAllNotificationsAsViewed() {
        // Acts on the page currently shown, so the dialog's confirmation marks only that tab's
        // items.
        pagerAdapter.pages[binding.viewPager.currentItem].markAllItemsAsViewed()
    }

    private fun updateMarkAllVisibility() {
        // For the shown page, the button is visible only while its counter is positive; e.g. on
        // page 1 with newPhotoLikesCount 3 it shows, and at 0 it is gone.
        val counters = Data.PROFILE.counters

        when(binding.viewPager.currentItem) {
            0 -> {
                markAll.visibility = if (counters.newGuestsCount > 0) View.VISIBLE else View.GONE
            }
            1 -> {
                markAll.visibility = if (counters.newPhotoLikesCount > 0) View.VISIBLE else View.GONE
            }
            2 -> {
                markAll.visibility = if (counters.newFavAddCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun updateBadges() {
        val counters = Data.PROFILE.counters

        binding.vmBadge.updateBadge(counters.newGuestsCount)
        binding.lmBadge.updateBadge(counters.newPhotoLikesCount)
        binding.fmBadge.updateBadge(counters.newFavAddCount)

        updateMarkAllVisibility()
        (mAcBase as AcMain).navigation.updateNotificationsCounters()
    }

    fun notifyViewedMeUsersChanged() {
        pagerAdapter.pages[0].notifyUsersChanged()
        // A tab not shown yet has no badge manager: the badges are updated here.
        updateBadges()
    }

    /**
     * Index 1 is the liked-me page, following the order of tabFragments.
     */
    fun notifyLikedMeUsersChanged() {
        pagerAdapter.pages[1].notifyUsersChanged()
        updateBadges()
    }

    fun notifyFavedMeUsersChanged() {
        pagerAdapter.pages[2].notifyUsersChanged()
        updateBadges()
    }

}
