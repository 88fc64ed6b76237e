/*
 * Shows the profile-visitor notifications tab. It reuses the base tab's swipe-refresh, recycler
 * and empty-view handling, and pairs the viewed-me people list with a helper bound to the
 * profile_visitor type. initFields gives the adapter three callbacks: one opens the profile, one
 * opens the chat or a purchase screen, and one removes the entry. When an entry is opened, removed
 * or all are marked viewed, its unread visit count is first subtracted from the global
 * notification and guest counters and then set to zero, so each count is taken off only once.
 * binding is lateinit and assigned in onCreateView, so initFields can only run after that.
 */
package com.alrobex.fragments.main.notifications.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrobex.adapters.decorators.swipe.Swipable
import com.alrobex.adapters.main.connections.AdViewedMe
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrNotificationsTabViewedMeBinding
import com.alrobex.fragments.main.FrChat
import com.alrobex.fragments.main.FrUser
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.fragments.new_design.main.UserFragment
import com.alrobex.helpers.for_fragments.main.notifications.HelperFrNotificationsTab
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.ViewerRelatedNotifications
import com.alrobex.utils.SystemUtils

class FrTabViewedMe : FrNotificationsTabBase() {

    private lateinit var binding: FrNotificationsTabViewedMeBinding

    /**
     * One helper is built with this fragment and the profile_visitor type, and tabHelper hands
     * that same instance to the base class.
     */
    private val helper = HelperFrNotificationsTab(this, Constants.NotificationType.profile_visitor)
    override val tabHelper: HelperFrNotificationsTab get() = helper

    /**
     * Declared as a getter, so each access calls People.getViewedMe() instead of keeping a
     * reference.
     */
    override val profilesManager: People
        get() = People.getViewedMe()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrNotificationsTabViewedMeBinding.bind(initView(inflater, container, R.layout.fr_notifications_tab_viewed_me))
        return binding.root
    }

    override fun initFields() {
        swipeRefreshLayout = binding.srl
        recyclerView = binding.recycler
        recyclerAdapter = AdViewedMe(this, helper,
                CallbackOpenUser@{ profile, state ->
                    if (state == Swipable.State.NORMAL) {
                        // If a refresh is still running when the user leaves for the profile, the
                        // spinner is stopped and the helper is unsubscribed before navigating.
                        if (swipeRefreshLayout.isRefreshing) {
                            swipeRefreshLayout.isRefreshing = false
                            helper.unsubscribe()
                        }
                        if(helper.isNewDesign) {
                            openFragmentForResult(UserFragment.newInstance(profile, false, 0), RequestCodes.USER)

                        } else {
                            openFragmentForResult(FrUser.getInstance(profile), RequestCodes.USER)
                        }

                        // The visit is marked viewed through the helper, then the item's local
                        // unread count is cleared, then the badges are recomputed from the updated
                        // counters.
                        helper.markNotificationAsViewed(profile.id, Constants.NotificationType.profile_visitor)
                        updateItemBadge(profile)
                        badgeManager.updateBadges()
                        hideKeyboard()
                    }
                    // Any swiped item is closed, whatever the swipe state
                    swipeItemDecorator.closeLastSwipedItem()
                },
                CallbackChat@{ profile ->
                    if (swipeRefreshLayout.isRefreshing) {
                        swipeRefreshLayout.isRefreshing = false
                        helper.unsubscribe()
                    }
                    helper.delayedChat(profile)
                    // In the credits model, a user short of coins for MESSAGE still reaches the
                    // chat if this visitor entry allows messaging, and is sent to FrCredits
                    // otherwise; a user with enough coins goes straight to the chat. Outside the
                    // credits model, the same canSendMessage check applies to non-VIP users, with
                    // the generic purchase fragment instead.
                    if(Data.PROFILE.isUserInCreditsModel()) {
                        if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE)) {
                            if (profile.viewerRelated.canSendMessage) {
                                openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT)
                            } else {
                                openFragmentSingle(FrCredits.getInstance(Constants.VipFeature.WANTED_2_CHAT,
                                        profile,
                                        R.id.open_chat_after_subscribe,
                                        profile.id, Constants.SubPurchasePropertyValue.VIEWED_ME))
                            }
                        } else {
                            openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT)
                        }

                    } else {
                        if (!Data.PROFILE.isVip) {
                            if (profile.viewerRelated.canSendMessage) {
                                openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT)
                            } else {
                                openFragmentSingle(SystemUtils.getPurchaseFragment(
                                        Constants.VipFeature.WANTED_2_CHAT,
                                        profile,
                                        R.id.open_chat_after_subscribe,
                                        profile.id, Constants.SubPurchasePropertyValue.VIEWED_ME))
                            }
                        } else {
                            openFragmentForResult(FrChat.getInstance(profile), RequestCodes.CHAT)
                        }
                    }
                    swipeItemDecorator.closeLastSwipedItem()
                },
                CallbackRemove@{ profile ->
                    removeUser(profile, Constants.NotificationType.profile_visitor)
                    badgeManager.updateBadges()
                    swipeItemDecorator.closeLastSwipedItem()
                }
        )
        emptyImageId = R.drawable.ic_no_result_viewed_me_112dp
        emptyTitleId = R.string.toolbar_title_viewed_me
        emptyMessageId = R.string.empty_view_description_viwed_me
    }

    /**
     * Acts only when notifications is present and unreadCount is above zero. updateCounters reads
     * the current unreadCount, so it must run before the reset: with 3 unread and
     * newNotificationsCount 10, the count becomes 7 and unreadCount becomes 0. The row is then
     * redrawn at the profile's index in profilesManager.
     */
    override fun updateItemBadge(peopleAroundProfile: PeopleAroundProfile) {
        peopleAroundProfile.viewerRelated.notifications?.let { notifications ->
            if(notifications.profileVisit.unreadCount > 0) {
                updateCounters(notifications)
                notifications.profileVisit.unreadCount = 0
                recyclerAdapter.notifyItemChanged(profilesManager.indexOf(peopleAroundProfile))
            }
        }
    }

    override fun updateCounters(viewerRelatedNotifications: ViewerRelatedNotifications) {
        val counters = Data.PROFILE.counters
        // Both totals drop by the same unread visit count, and nothing here keeps them from going
        // below zero.
        counters.newNotificationsCount = counters.newNotificationsCount - viewerRelatedNotifications.profileVisit.unreadCount
        counters.newGuestsCount = counters.newGuestsCount - viewerRelatedNotifications.profileVisit.unreadCount
    }

    override fun removeUserInternal(profile: PeopleAroundProfile, notificationType: Constants.NotificationType) {
        super.removeUserInternal(profile, notificationType)
        // The removed entry's unread visits are taken off the global counters and then zeroed, the
        // same order as in updateItemBadge.
        profile.viewerRelated.notifications.let { notifications ->
            updateCounters(notifications)
            notifications.profileVisit.unreadCount = 0
        }
    }

    override fun markAllItemsAsViewed() {
        // Clears each item locally through updateItemBadge, then refreshes the navigation counters
        // and badges, and finally sends one mark with a null id for the whole profile_visitor
        // type.
        profilesManager.forEach {
            updateItemBadge(it)
        }
        updateNavigationCounters()
        badgeManager.updateBadges()
        helper.markNotificationAsViewed(null, Constants.NotificationType.profile_visitor)
    }
}
