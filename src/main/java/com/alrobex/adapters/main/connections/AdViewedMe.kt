/*
 * Adapter for a list of profiles that viewed the user, plus a gray progress footer. Each item
 * reports its layout resource for the viewed-me view type, and that id is reused as the view type
 * that onCreateViewHolder inflates. VhViewedMe fills a profile row, shows the unread visit badge
 * and, in the credits model, can cover a row with a locked layer whose open button either pays
 * coins through the helper or opens the credits screen. Rows swipe left to reveal delete and chat
 * actions, and clicks are passed to the three constructor lambdas.
 */
package com.alrobex.adapters.main.connections

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.adapters.base.recycler.VhProgress
import com.alrobex.adapters.decorators.swipe.Swipable
import com.alrobex.adapters.decorators.swipe.SwipeConfig
import com.alrobex.adapters.decorators.swipe.SwipeViewHolder
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemNotificationBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.helpers.HelperBase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils
import java.util.Locale

class AdViewedMe constructor(
    private val fragment: FrBase,
    private val helper: HelperBase,
    private val itemClickListener: (PeopleAroundProfile, Swipable.State) -> Unit,
    private val chatClickListener: (PeopleAroundProfile) -> Unit,
    private val deleteClickListener: (PeopleAroundProfile) -> Unit
) : AdRecyclerBase<Item>() {

    /**
     * The returned layout id doubles as the view type, so every id an item can return here needs a
     * branch in onCreateViewHolder.
     */
    override fun getItemLayoutRes(position: Int): Int {
        return items[position].getItemViewType(PeopleAroundProfile.VIEWED_ME_VIEW_TYPE)
    }

    /**
     * Any view type other than these two layouts throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when (viewType) {
            R.layout.item_notification ->
                VhViewedMe(
                    LayoutInflater.from(parent.context).inflate(
                        viewType,
                        parent,
                        false
                    )
                )
            R.layout.item_footer_progress_linear_gray ->
                VhProgress(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            else -> throw IllegalStateException("Can't define item view type!")
        }
    }

    /**
     * Inner so it can reach the adapter's items, notifyItemChanged and the listener lambdas.
     */
    inner class VhViewedMe(itemView: View) : SwipeViewHolder(itemView) {
        private val binding: ItemNotificationBinding = ItemNotificationBinding.bind(itemView)
        /**
         * Set in bind; the click listeners registered in init read it, so a row must be bound
         * before it is clicked.
         */
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        override fun bind(item: Item) {
            peopleAroundProfile = item as PeopleAroundProfile

            // Null when the profile has no main photo preview along this chain.
            val imageUrl: String? = peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url
            ImageUtils.setCircleImageForUserFace(imageUrl, binding.avatar, peopleAroundProfile.sex)
            var firstName = peopleAroundProfile.firstName
            if (firstName.isNotEmpty()) {
                // Uppercases only the first character, e.g. "anna" becomes "Anna"; empty names are
                // skipped because substring(0, 1) would throw.
                firstName = firstName.substring(0, 1).uppercase(Locale.getDefault()) + firstName.substring(1)
            }
            binding.name.text = firstName
            // The trailing space separates the age from the city text, giving e.g. "25 " and "/
            // Paris"; a null fullYears throws here.
            binding.age.text = "${peopleAroundProfile.fullYears!!} "
            binding.city.text = "/ ${peopleAroundProfile.city.name}"
            (binding.userStatus.background as GradientDrawable).setColor(peopleAroundProfile.status!!.color)

            val notificationsViewedMe = peopleAroundProfile.viewerRelated.notifications
            // Reset on every bind because holders are recycled; otherwise a reused row could stay
            // locked, and it stays hidden when notifications is null.
            binding.lockedContainer.visibility = View.GONE
            notificationsViewedMe?.let { notifications ->
                binding.unreadCount.updateBadge(notifications.profileVisit.unreadCount)
                // Rows with unread visits get a black name, read ones gray.
                if (notifications.profileVisit.unreadCount > 0) {
                    binding.name.setTextColor(Color.BLACK)
                } else {
                    binding.name.setTextColor(Color.parseColor("#737373"))
                }
                // The lock only applies in the credits model; otherwise the container stays hidden
                // from the reset above.
                if (Data.PROFILE.isUserInCreditsModel()) {
                    if (!notifications.profileVisit.canView) {
                        ImageUtils.setCircleImageForUserFaceWithBlur(imageUrl, binding.blurredAvatar, peopleAroundProfile.sex)
                        (binding.userStatusInBlurredContainer.background as GradientDrawable).setColor(peopleAroundProfile.status!!.color)
                        binding.open.setOnClickListener {
                            if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.NOTIFICATION)) {
                                // Marks the visit viewable locally and rebinds this position so
                                // the lock disappears at once, before the purchase call; the
                                // position is looked up with indexOf at click time.
                                notifications.profileVisit.canView = true
                                notifyItemChanged(items.indexOf(item))
                                helper.buyNotificationForCoins(Constants.NotificationType.profile_visitor, peopleAroundProfile.id)
                            } else {
                                // Without enough coins the user is sent to the credits purchase
                                // screen instead.
                                fragment.openFragmentSingle(
                                    FrCredits.getInstance(Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU, Constants.SubPurchasePropertyValue.NOTIFICATIONS)
                                )
                            }
                        }
                        binding.lockedContainer.visibility = View.VISIBLE
                    } else {
                        binding.lockedContainer.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Built anew on each access; only a left swipe is allowed, revealing the delete and chat
         * views.
         */
        override val swipeActionsConfig: SwipeConfig get() {
            return SwipeConfig(binding.content).apply {
                swipeDirections = listOf(Swipable.MoveDirection.LEFT)
                rightActionViews = mutableListOf(
                    binding.actionDelete, binding.actionChat
                )
            }
        }

        init {
            // A tap on a swiped row closes the menu instead of reporting the click; otherwise the
            // profile and current state go to the item listener.
            binding.content.setOnClickListener {
                if (state == Swipable.State.LEFT_SWIPED) {
                    close()
                } else {
                    itemClickListener.invoke(peopleAroundProfile, state)
                }
            }
            // Toggles the swipe menu by button, mirroring a left swipe.
            binding.toggleSwipeMenu.setOnClickListener {
                if (state == Swipable.State.LEFT_SWIPED) {
                    close()
                } else {
                    open(Swipable.MoveDirection.LEFT)
                }
            }
            binding.actionDelete.setOnClickListener {
                deleteClickListener.invoke(peopleAroundProfile)
            }
            binding.actionChat.setOnClickListener {
                chatClickListener.invoke(peopleAroundProfile)
            }
            // Keeps the toggle icon in step with the swipe state: gray while open, blue when
            // normal; other states leave it as is.
            stateListener = object : Swipable.StateListener {
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> {
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        }
                        Swipable.State.NORMAL -> {
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
