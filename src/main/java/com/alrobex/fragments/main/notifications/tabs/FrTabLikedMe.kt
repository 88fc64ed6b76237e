package com.alrobex.fragments.main.notifications.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alrobex.adapters.decorators.swipe.Swipable
import com.alrobex.adapters.main.connections.AdLikedMe
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrNotificationsTabLikedMeBinding
import com.alrobex.fragments.main.FrChat
import com.alrobex.fragments.main.FrUser
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.fragments.new_design.main.UserFragment
import com.alrobex.helpers.for_fragments.main.notifications.HelperFrNotificationsTab
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.ViewerRelatedNotifications
import com.alrobex.utils.SystemUtils

class FrTabLikedMe : FrNotificationsTabBase() {

    private lateinit var binding: FrNotificationsTabLikedMeBinding

    private val helper = HelperFrNotificationsTab(this, Constants.NotificationType.photo_like)

    override fun getHelper(): HelperFrNotificationsTab {
        return helper
    }

    override val tabHelper: HelperFrNotificationsTab get() = helper

    override val profilesManager: People get() = People.getLikedMe()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = initView(inflater, container, R.layout.fr_notifications_tab_liked_me);
        // The binding wraps the view inflated by initView, so initFields relies on onCreateView
        // running first.
        binding = FrNotificationsTabLikedMeBinding.bind(view)
        return view
    }

    override fun initFields() {
        swipeRefreshLayout = binding.srl
        recyclerView = binding.recycler
        recyclerAdapter = AdLikedMe(this, helper,
            { item, state ->
                run {
                    // Only a tap on an unswiped row opens the profile. The last swiped row is
                    // closed in every state.
                    if (state == Swipable.State.NORMAL) {
                        if (binding.srl.isRefreshing) {
                            binding.srl.isRefreshing = false
                            helper.unsubscribe()
                        }
                        if (helper.isNewDesign)
                            // Request code 15 marks a profile result. Chat uses 14, so the two
                            // results can be told apart.
                            openFragmentForResult(UserFragment.newInstance(item, false, 0), RequestCodes.USER)
                        else
                            openFragmentForResult(FrUser.getInstance(item), RequestCodes.USER)
                        helper.markNotificationAsViewed(item.id, Constants.NotificationType.photo_like)
                        updateItemBadge(item)
                        badgeManager.updateBadges()
                        hideKeyboard()
                    }
                    swipeItemDecorator.closeLastSwipedItem()
                }
            },
            { item
                ->
                run {
                    // A running refresh is stopped and the helper unsubscribed before leaving the
                    // list, as in the item click.
                    if (binding.srl.isRefreshing) {
                        binding.srl.isRefreshing = false
                        helper.unsubscribe()
                    }
                    helper.delayedChat(item)
                    // In the credits model, chat opens when the user has enough coins for a
                    // message or the item allows messaging. Otherwise the credits screen opens
                    // with WANTED_2_CHAT and open_chat_after_subscribe.
                    if (Data.PROFILE.isUserInCreditsModel){
                        if (!Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.MESSAGE)) {
                            if (!item.viewerRelated.canSendMessage)
                                openFragmentSingle(
                                    FrCredits.getInstance(
                                        Constants.VipFeature.WANTED_2_CHAT,
                                        item,
                                        R.id.open_chat_after_subscribe,
                                        item.id,
                                        Constants.SubPurchasePropertyValue.LIKED_ME
                                    )
                                )
                            else
                                openFragmentForResult(FrChat.getInstance(item), RequestCodes.CHAT)
                        } else {
                            openFragmentForResult(FrChat.getInstance(item), RequestCodes.CHAT)
                        }
                    }else{
                        // Outside the credits model, chat opens for VIP users or when the item
                        // allows messaging. Otherwise the purchase screen opens.
                        if (!Data.PROFILE.isVip) {
                            if (!item.viewerRelated.canSendMessage)
                                openFragmentSingle(
                                    SystemUtils.getPurchaseFragment(
                                        Constants.VipFeature.WANTED_2_CHAT,
                                        item,
                                        R.id.open_chat_after_subscribe,
                                        item.id,
                                        Constants.SubPurchasePropertyValue.LIKED_ME
                                    )
                                )
                            else
                                openFragmentForResult(FrChat.getInstance(item), RequestCodes.CHAT)
                        } else {
                            openFragmentForResult(FrChat.getInstance(item), RequestCodes.CHAT)
                        }
                    }
                    swipeItemDecorator.closeLastSwipedItem()
                }
            },
            { item
                ->
                run {
                    removeUser(item, Constants.NotificationType.photo_like)
                    badgeManager.updateBadges()
                    swipeItemDecorator.closeLastSwipedItem()
                }
            })
        emptyImageId = R.drawable.ic_no_result_liked_me_112dp
        emptyTitleId = R.string.toolbar_title_liked_me
        emptyMessageId = R.string.empty_view_description_liked_me
    }

    override fun updateItemBadge(item: PeopleAroundProfile) {
        helper.markNotificationAsViewed(item.id, Constants.NotificationType.photo_like)
        val viewerRelatedNotifications = item.viewerRelated.notifications
        if (viewerRelatedNotifications != null) {
            // Counters are reduced before unreadCount is zeroed, because updateCounters subtracts
            // the current unreadCount. With newPhotoLikesCount 5 and unreadCount 2, the count
            // becomes 3. A later call then subtracts 0 rather than 2 again.
            if (viewerRelatedNotifications.photoLike.unreadCount > 0) {
                updateCounters(viewerRelatedNotifications)
                viewerRelatedNotifications.photoLike.unreadCount = 0
                // The row is found by the item's index in profilesManager so only that row
                // redraws.
                recyclerAdapter.notifyItemChanged(
                    profilesManager.indexOf(
                        item
                    )
                )
            }
        }
    }

    override fun updateCounters(viewerRelatedNotifications: ViewerRelatedNotifications) {
        val counters = Data.PROFILE.counters
        counters.newNotificationsCount =
            counters.newNotificationsCount - viewerRelatedNotifications.photoLike.unreadCount
        counters.newPhotoLikesCount =
            counters.newPhotoLikesCount - viewerRelatedNotifications.photoLike.unreadCount
    }

    override fun removeUserInternal(
        item: PeopleAroundProfile,
        type: Constants.NotificationType
    ){
        super.removeUserInternal(item, type)
        val viewerRelatedNotifications = item.viewerRelated.notifications
        // Same order as in updateItemBadge: subtract the unread count from the profile counters
        // first, then zero it. This way a removed user's likes are not counted twice.
        updateCounters(viewerRelatedNotifications)
        item.viewerRelated.notifications.photoLike.unreadCount = 0
    }

    override fun markAllItemsAsViewed() {
        for (item in profilesManager) {
            updateItemBadge(item)
        }
        // Navigation counters and badges are refreshed once, after every item's counters have been
        // reduced.
        updateNavigationCounters()
        badgeManager.updateBadges()
        // Called once after the loop, with null instead of an item id.
        helper.markNotificationAsViewed(null, Constants.NotificationType.photo_like)
    }
}
