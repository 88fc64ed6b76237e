package com.alrobex.fragments.main.notifications.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alrobex.adapters.decorators.swipe.Swipable
import com.alrobex.adapters.main.connections.AdFavedMe
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrNotificationsTabFavedMeBinding
import com.alrobex.fragments.main.FrChat
import com.alrobex.fragments.main.FrUser
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.fragments.new_design.main.UserFragment
import com.alrobex.helpers.for_fragments.main.notifications.HelperFrNotificationsTab
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.ViewerRelatedNotifications
import com.alrobex.utils.SystemUtils

class FrTabFavedMe: FrNotificationsTabBase() {
    private lateinit var binding: FrNotificationsTabFavedMeBinding
    private val helper = HelperFrNotificationsTab(this, Constants.NotificationType.fav_add)
    override val tabHelper: HelperFrNotificationsTab get() = helper

    override val profilesManager: People
        get() = People.getFavedMe()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = initView(inflater, container, R.layout.fr_notifications_tab_faved_me)
        binding = FrNotificationsTabFavedMeBinding.bind(view)
        return view
    }

    override fun initFields() {
        swipeRefreshLayout = binding.srl
        recyclerView = binding.recycler

        recyclerAdapter = AdFavedMe(this, helper,
                { peopleAroundProfile, state ->
                    if (state == Swipable.State.NORMAL) {
                        // Any refresh in progress is stopped and its subscription dropped before
                        // leaving for the profile screen.
                        if (binding.srl.isRefreshing) {
                            binding.srl.isRefreshing = false
                            helper.unsubscribe()
                        }
                        // Request code 15 is used for the profile screen and 14 for chat.
                        if (helper.isNewDesign) openFragmentForResult(UserFragment.newInstance(peopleAroundProfile, false, 0), RequestCodes.USER)
                        else openFragmentForResult(FrUser.getInstance(peopleAroundProfile), RequestCodes.USER)
                        helper.markNotificationAsViewed(peopleAroundProfile.getId(), Constants.NotificationType.fav_add)
                        updateItemBadge(peopleAroundProfile)
                        badgeManager.updateBadges()
                        hideKeyboard()
                    }
                    // This runs for every state, so a swiped row is closed even when no profile
                    // opens.
                    swipeItemDecorator.closeLastSwipedItem()
                },
                {
                    //Chat
                    if (binding.srl.isRefreshing) {
                        binding.srl.isRefreshing = false
                        helper.unsubscribe()
                    }
                    helper.delayedChat(it)
                    if (Data.PROFILE.isUserInCreditsModel) {
                        // In the credits model, the purchase screen opens only when the user lacks
                        // coins for a message and messaging is not already allowed. Otherwise the
                        // chat opens.
                        if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE) && !it.viewerRelated.canSendMessage)
                            openFragmentSingle(
                                    FrCredits.getInstance(
                                            Constants.VipFeature.WANTED_2_CHAT,
                                            it,
                                            R.id.open_chat_after_subscribe,
                                            it.getId(),
                                            Constants.SubPurchasePropertyValue.FAVED_ME
                                    )
                            )
                        else
                            openFragmentForResult(FrChat.getInstance(it), RequestCodes.CHAT)
                    } else if (!Data.PROFILE.isVip && !it.viewerRelated.canSendMessage)
                        openFragmentSingle(
                                SystemUtils.getPurchaseFragment(
                                        Constants.VipFeature.WANTED_2_CHAT,
                                        it,
                                        R.id.open_chat_after_subscribe,
                                        it.getId(),
                                        Constants.SubPurchasePropertyValue.FAVED_ME
                                )
                        )
                    else
                        openFragmentForResult(FrChat.getInstance(it), RequestCodes.CHAT)
                    swipeItemDecorator.closeLastSwipedItem()
                },
                {
                    //Remove
                    removeUser(it, Constants.NotificationType.fav_add)
                    badgeManager.updateBadges()
                    swipeItemDecorator.closeLastSwipedItem()
                }
        )

        emptyImageId = R.drawable.ic_no_result_faved_me_112dp
        emptyTitleId = R.string.toolbar_title_faved_me
        emptyMessageId = R.string.empty_view_description_faved_me
    }

    override fun updateItemBadge(peopleAroundProfile: PeopleAroundProfile) {
        helper.markNotificationAsViewed(peopleAroundProfile.getId(), Constants.NotificationType.fav_add)
        peopleAroundProfile.viewerRelated.notifications?.let {
            // The check makes repeated calls harmless, because the global counters are reduced
            // only once per profile.
            if (it.favorite.unreadCount > 0) {
                updateCounters(it)
                // Zeroed only after updateCounters has used the old value. A second call for the
                // same profile then skips this block and subtracts nothing.
                it.favorite.unreadCount = 0
                // The position comes from profilesManager and is assumed to match the adapter row
                // for this profile.
                recyclerAdapter.notifyItemChanged(this.profilesManager.indexOf(peopleAroundProfile))
            }
        }
    }

    override fun updateCounters(viewerRelatedNotifications: ViewerRelatedNotifications) {
        val counters = Data.PROFILE.counters
        // Subtracts the current unreadCount, so callers must run this before zeroing it. With
        // unreadCount 3 and newNotificationsCount 10, the count drops to 7.
        counters.newNotificationsCount -= viewerRelatedNotifications.favorite.unreadCount
        counters.newFavAddCount -= viewerRelatedNotifications.favorite.unreadCount
    }

    override fun removeUserInternal(profile: PeopleAroundProfile, notificationType: Constants.NotificationType) {
        super.removeUserInternal(profile, notificationType)
        updateCounters(profile.viewerRelated.notifications)
        // This runs after the counters are reduced, so a later updateItemBadge for this profile
        // finds nothing unread.
        profile.viewerRelated.notifications.favorite.unreadCount = 0
    }

    override fun markAllItemsAsViewed() {
        for (profile in profilesManager)
            updateItemBadge(profile)
        // Navigation counters are refreshed once, after every item's counters have been reduced.
        updateNavigationCounters()
        badgeManager.updateBadges()
        helper.markNotificationAsViewed(null, Constants.NotificationType.fav_add)
    }
}
