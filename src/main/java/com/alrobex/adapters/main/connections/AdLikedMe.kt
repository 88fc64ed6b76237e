/*
 * Shows a scrolling list of profiles that have liked the user's photos, along with a progress
 * footer row. Each item picks its layout, and `onCreateViewHolder` inflates the matching holder.
 * `VhLikedMe` binds one profile and sends taps to the three constructor callbacks. It also exposes
 * a left-swipe menu with delete and chat actions. In the credits model, entries the user may not
 * view yet are covered by a blurred avatar and an open button, which either spends coins or opens
 * the credits screen.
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
import com.alrobex.constants.Constants.CreditsFeature
import com.alrobex.constants.Constants.NotificationType
import com.alrobex.constants.Constants.SubPurchasePropertyValue
import com.alrobex.constants.Constants.VipFeature
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemNotificationBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.helpers.HelperBase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils
import java.util.Locale

class AdLikedMe(
    private val fragment: FrBase,
    private val helper: HelperBase,
    private val itemClickListener: ((PeopleAroundProfile, Swipable.State) -> Unit),
    private val chatClickListener: ((PeopleAroundProfile) -> Unit),
    private val deleteClickListener: ((PeopleAroundProfile) -> Unit),
) : AdRecyclerBase<Item>() {

    /**
     * The layout resource id serves as the view type, and `onCreateViewHolder` switches on it. Any
     * layout an `Item` returns other than the two handled there makes creation throw.
     */
    override fun getItemLayoutRes(position: Int): Int {
        val item = items[position]
        return item.getItemViewType(PeopleAroundProfile.LIKED_ME_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when (viewType) {
            R.layout.item_notification -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                VhLikedMe(view)
            }
            R.layout.item_footer_progress_linear_gray -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                VhProgress(view)
            }
            else -> throw IllegalStateException("Can't define item view type!")
        }
    }

    /**
     * `peopleAroundProfile` is set only in `bind`, and every click listener reads it. Because it
     * is `lateinit`, a click that arrives before the first bind would throw.
     */
    inner class VhLikedMe(itemView: View) : SwipeViewHolder(itemView) {

        private lateinit var peopleAroundProfile: PeopleAroundProfile
        val binding = ItemNotificationBinding.bind(itemView)

        init {
            // A tap while the menu is swiped open only closes it. In any other state, the tap goes
            // to `itemClickListener` together with the current swipe state.
            binding.content.setOnClickListener {
                when (state) {
                    Swipable.State.LEFT_SWIPED -> {
                        close()
                    }
                    else -> {
                        itemClickListener.invoke(peopleAroundProfile, state)
                    }
                }
            }

            // The toggle button opens and closes the swipe menu, doing the same thing by tap that
            // the gesture does.
            binding.toggleSwipeMenu.setOnClickListener {
                when (state) {
                    Swipable.State.LEFT_SWIPED -> {
                        close()
                    }
                    else -> {
                        open(Swipable.MoveDirection.LEFT)
                    }
                }
            }

            binding.actionDelete.setOnClickListener {
                deleteClickListener.invoke(peopleAroundProfile)

            }

            binding.actionChat.setOnClickListener {
                chatClickListener.invoke(peopleAroundProfile)

            }

            // The toggle icon turns gray while the menu is open and blue when it is closed. Other
            // states leave the icon as it is.
            stateListener = object : Swipable.StateListener {
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        Swipable.State.NORMAL -> binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        else -> {}
                    }
                }
            }
        }

        /**
         * A new `SwipeConfig` is built on every access. Only left swipes are allowed, and they
         * slide `content` aside to reveal the delete and chat views.
         */
        override val swipeActionsConfig: SwipeConfig get() {
            return SwipeConfig(binding.content).apply {
                swipeDirections = listOf(Swipable.MoveDirection.LEFT)
                rightActionViews = mutableListOf(binding.actionDelete, binding.actionChat)

            }
        }

        /**
         * Any item that is not a `PeopleAroundProfile` fails the cast with a `ClassCastException`.
         */
        override fun bind(item: Item) {
            item as PeopleAroundProfile
            peopleAroundProfile = item
            val avatarUrl = item.photos.getMainPhotosEdge()?.node?.photoPreview?.url
            ImageUtils.setCircleImageForUserFace(avatarUrl, binding.avatar, peopleAroundProfile.sex)
            // Only the first letter is uppercased, so "anna" becomes "Anna" and "mcKay" becomes
            // "McKay". An empty name is left as it is, because `substring(0, 1)` would throw on
            // it.
            val name = item.firstName.let {
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1)
                } else {
                    it
                }
            }
            // `fullYears` and `status` are asserted non-null and throw if missing. The trailing
            // space and the "/ " prefix make the two views read, for example, "25 / Berlin".
            val age = "${item.fullYears!!} "
            val city = "/ ${item.city.name}"
            binding.name.text = name
            binding.age.text = age
            binding.city.text = city

            (binding.userStatus.background as GradientDrawable).setColor(item.status!!.getColor())
            // Holders are recycled, so the overlay is hidden first. Otherwise a previously locked
            // row would keep its overlay. It is shown again only below, in the credits model, when
            // `canView` is false.
            binding.lockedContainer.visibility = View.GONE
            item.viewerRelated.notifications?.let { setupNotifications ->
                binding.unreadCount.updateBadge(setupNotifications.photoLike.unreadCount!!)
                // A name with unread likes is shown in black. A name with zero unread likes is
                // shown in gray.
                if (setupNotifications.photoLike.unreadCount > 0) {
                    binding.name.setTextColor(Color.BLACK)
                } else {
                    binding.name.setTextColor(Color.parseColor("#737373"))
                }

                // Outside the credits model, the overlay stays hidden whatever the value of
                // `canView`.
                if (Data.PROFILE.isUserInCreditsModel()) {
                    if (setupNotifications.photoLike.canView) {
                        binding.lockedContainer.visibility = View.GONE
                    } else {
                        binding.lockedContainer.visibility = View.VISIBLE
                        ImageUtils.setCircleImageForUserFaceWithBlur(avatarUrl, binding.blurredAvatar, item.sex)
                        (binding.userStatusInBlurredContainer.background as GradientDrawable).setColor(item.status!!.getColor())
                        // With enough coins, `canView` is set locally and the row is rebound, so
                        // the overlay disappears before the purchase request is sent. Without
                        // enough coins, the credits screen opens instead.
                        binding.open.setOnClickListener {
                            if (Data.PROFILE.hasUserEnoughCoins(CreditsFeature.NOTIFICATION)) {
                                setupNotifications.photoLike.canView = true
                                notifyItemChanged(items.indexOf(item))
                                helper.buyNotificationForCoins(NotificationType.photo_like, item.id)
                            } else {
                                fragment.openFragmentSingle(
                                    FrCredits.getInstance(
                                    VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                    SubPurchasePropertyValue.NOTIFICATIONS
                                ))
                            }
                        }
                    }
                }
            }
        }
    }
}
