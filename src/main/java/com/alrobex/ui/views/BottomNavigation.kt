/*
 * Wraps a Material BottomNavigationView so that picking a tab swaps the main activity's root
 * fragment, or opens a purchase or boost screen instead. The public open* methods first store a
 * one-shot flag (daily matches, refresh, add photos, notifications tab index) and then set
 * selectedItemId, which runs the selection listener; the listener passes the flag into the new
 * fragment and resets it, so the flag must be set before the id. Badges are created hidden in init
 * and later synced from the profile counters by updateNotificationsCounters.
 */
package com.alrobex.ui.views

import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alrobex.activities.AcMain
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.fragments.main.connections.FrChatUsers
import com.alrobex.fragments.main.matches.FrMatches
import com.alrobex.fragments.main.notifications.FrNotifications
import com.alrobex.fragments.main.people_nearby.FrPeopleNearbyTiles
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile
import com.alrobex.fragments.new_design.main.MyProfileFragment
import com.alrobex.fragments.new_design.main.PeopleNearbyFragment
import com.alrobex.helpers.HelperBase
import com.alrobex.utils.SystemUtils

class BottomNavigation(private val acMain: AcMain, private val helperBase: HelperBase, private val bottomNavigationView: BottomNavigationView) {

    /**
     * One-shot argument for FrMatches, consumed and reset to false by the next matches selection.
     */
    private var openDailyMatches = false

    private var isRefreshPeople = false

    private var isAddPhotos = false

    /**
     * Tab index for FrNotifications on the next selection; reset to 0 afterwards, so a plain tap
     * opens the first tab.
     */
    private var notificationsTabIndex = 0

    /**
     * Cleared either by the people branch the first time it runs or by init when it selects people
     * itself.
     */
    private var isFirstStart = false

    private lateinit var matchesBadge: BadgeDrawable

    private lateinit var peopleBadge: BadgeDrawable

    private lateinit var chatsBadge: BadgeDrawable

    private lateinit var notificationsBadge: BadgeDrawable

    init {

        isFirstStart = true
        bottomNavigationView.run {
            // Which menu is inflated depends on isShowMatchesTab; the badges below look up items
            // by id in this menu.
            inflateMenu(if (helperBase.isShowMatchesTab) R.menu.bottom_navigation_menu_matches else R.menu.bottom_navigation_menu_boost)

            // With a reselection listener set, tapping the current tab calls only this empty
            // handler, so the fragment is not rebuilt; an open* call for the already selected tab
            // just stores its flag until a later real selection.
            setOnNavigationItemReselectedListener {

            }

            setOnNavigationItemSelectedListener {
                // The listener's result decides whether the tapped item is shown as selected;
                // false keeps the previous item highlighted.
                var isReturnBase = false

                when (it.itemId) {

                    R.id.matches -> {
                        isReturnBase = this@BottomNavigation.acMain.changeFirstFragment(FrMatches.newInstance(false, openDailyMatches))
                        openDailyMatches = false
                    }

                    R.id.people -> {
                        isReturnBase = true
                        // The people tab is already shown on first start unless quick match is the main screen
                        if (isFirstStart && (!helperBase.isShowMatchesTab || helperBase.mainSearchMode != Constants.MainSearchMode.QM)) {
                            isFirstStart = false
                            // Returns true so people is highlighted without replacing the fragment
                            // already on screen.
                            return@setOnNavigationItemSelectedListener isReturnBase
                        }
                        isReturnBase = this@BottomNavigation.acMain.changeFirstFragment(
                            if (helperBase.isNewDesign) PeopleNearbyFragment
                                .newInstance(isRefreshPeople) else FrPeopleNearbyTiles.newInstance(isRefreshPeople)
                        )
                        isRefreshPeople = false
                    }

                    R.id.chats -> {
                        isReturnBase = this@BottomNavigation.acMain.changeFirstFragment(FrChatUsers())
                    }

                    R.id.notifications -> {
                        // Non-VIP users outside the credits model get the purchase screen; false
                        // is returned, so the tab is not highlighted and notificationsTabIndex is
                        // kept for a later selection.
                        if (!Data.PROFILE.isUserInCreditsModel && !Data.PROFILE.isVip) {
                            this@BottomNavigation.acMain.openFragmentSingle(
                                SystemUtils.getPurchaseFragment(
                                    Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                    null,
                                    R.id.notifications,
                                    Constants.SubPurchasePropertyValue.NOTIFICATIONS
                                )
                            )
                            return@setOnNavigationItemSelectedListener isReturnBase
                        }
                        isReturnBase = this@BottomNavigation.acMain.changeFirstFragment(FrNotifications.newInstance(notificationsTabIndex))
                        notificationsTabIndex = 0
                    }

                    R.id.boost -> {
                        // isReturnBase stays false here, so the boost item never stays selected;
                        // the result comes back under RequestCodes.BUY_BOOST.
                        this@BottomNavigation.acMain.openFragmentSingleForResult(FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.DASHBOARD), RequestCodes.BUY_BOOST)
                    }

                    R.id.profile -> {
                        isReturnBase = this@BottomNavigation.acMain.changeFirstFragment(
                            if (helperBase.isNewDesign) MyProfileFragment() else FrMyProfileDashboard.newInstance(isAddPhotos)
                        )
                        isAddPhotos = false
                    }
                }

                return@setOnNavigationItemSelectedListener isReturnBase
            }

            // A null tint list keeps each menu icon's own colors instead of a uniform tint.
            itemIconTintList = null

            // All four badges start hidden and share the notification color; number and visibility
            // are set in updateNotificationsCounters.
            matchesBadge = this.getOrCreateBadge(R.id.matches).apply {
                isVisible = false
                backgroundColor = ContextCompat.getColor(this@BottomNavigation.acMain, R.color.notification)
            }
            peopleBadge = this.getOrCreateBadge(R.id.people).apply {
                isVisible = false
                backgroundColor = ContextCompat.getColor(this@BottomNavigation.acMain, R.color.notification)
            }
            chatsBadge = this.getOrCreateBadge(R.id.chats).apply {
                isVisible = false
                backgroundColor = ContextCompat.getColor(this@BottomNavigation.acMain, R.color.notification)
            }
            notificationsBadge = this.getOrCreateBadge(R.id.notifications).apply {
                isVisible = false
                backgroundColor = ContextCompat.getColor(this@BottomNavigation.acMain, R.color.notification)
            }
        }

        // Selecting people here fires the listener when another item was selected, which then hits
        // the isFirstStart shortcut.
        if (!helperBase.isShowMatchesTab || helperBase.mainSearchMode == Constants.MainSearchMode.PEOPLE_NEARBY) {
            bottomNavigationView.selectedItemId = R.id.people
            // People may be selected already (the first item), so the listener may not have run.
            isFirstStart = false
        }
        // Syncs badges with the counters already loaded into Data.PROFILE.
        updateNotificationsCounters()
    }

    /**
     * The flag must be assigned before selectedItemId, because setting the id runs the listener
     * that reads it.
     */
    fun openMatches(openDailyMatches: Boolean) {
        this.openDailyMatches = openDailyMatches
        bottomNavigationView.selectedItemId = R.id.matches
    }

    fun openPeople(isRefreshPeople: Boolean) {
        this.isRefreshPeople = isRefreshPeople
        bottomNavigationView.selectedItemId = R.id.people
    }

    fun openChats() {
        bottomNavigationView.selectedItemId = R.id.chats
    }

    fun openNotifications(tabIndex: Int) {
        notificationsTabIndex = tabIndex
        bottomNavigationView.selectedItemId = R.id.notifications
    }

    fun openMyProfile(isAddPhotos: Boolean) {
        this.isAddPhotos = isAddPhotos
        bottomNavigationView.selectedItemId = R.id.profile
    }

    /**
     * Reads Data.PROFILE.counters each time, so call it again whenever those counters change; a
     * count of zero or below hides the badge.
     */
    fun updateNotificationsCounters() {
        val counters = Data.PROFILE.counters
        if (counters.newDailyMatchesCount.toInt() > 0) {
            matchesBadge.apply {
                number = counters.newDailyMatchesCount.toInt()
                isVisible = true
            }
        } else {
            matchesBadge.isVisible = false
        }

        if (counters.newMessagesCount.toInt() > 0) {
            chatsBadge.apply {
                number = counters.newMessagesCount.toInt()
                isVisible = true
            }
        } else {
            chatsBadge.isVisible = false
        }

        // Example: 2 guests, 1 photo like and 0 favourite adds give a notifications badge of 3.
        val notificationsNumber = counters.newGuestsCount + counters.newPhotoLikesCount.toInt() + counters.newFavAddCount.toInt()
        if (notificationsNumber > 0) {
            notificationsBadge.apply {
                number = notificationsNumber
                isVisible = true
            }
        } else {
            notificationsBadge.isVisible = false
        }
    }

    /**
     * Delegates to the activity, which owns the view's visibility.
     */
    fun changeBottomNavigationViewVisibility(isVisible: Boolean) {
        acMain.changeBottomNavigationViewVisibility(isVisible)
    }

}
