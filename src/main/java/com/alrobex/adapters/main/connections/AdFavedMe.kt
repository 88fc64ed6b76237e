/*
 * Shows the people who favorited the user as a list, with a progress footer row at the end. Each
 * profile row slides left to reveal delete and chat buttons, and its click callbacks hand the
 * bound profile back to the owner. Binding fills in the name, age, city, status colour and unread
 * badge. When the user is in the credits model, a notification they cannot view yet is covered by
 * a blurred locked overlay, which they can unlock with coins or which sends them to the credits
 * screen.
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

class AdFavedMe(
    private val fragment: FrBase,
    private val helper: HelperBase,
    private val itemClickListener: (PeopleAroundProfile, Swipable.State) -> Unit,
    private val chatClickListener: (PeopleAroundProfile) -> Unit,
    private val deleteClickListener: (PeopleAroundProfile) -> Unit
) : AdRecyclerBase<Item>() {

    /**
     * The view type is the layout resource id that the item picks for FAVED_ME_VIEW_TYPE, and
     * onCreateViewHolder switches on those same ids.
     */
    override fun getItemLayoutRes(position: Int): Int {
        return items[position].getItemViewType(PeopleAroundProfile.FAVED_ME_VIEW_TYPE)
    }

    /**
     * Only the notification and footer layouts are handled. Any other layout id from an item
     * throws, so a new item kind needs its own branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when (viewType) {
            R.layout.item_notification -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                VhFavedMe(view)
            }
            R.layout.item_footer_progress_linear_gray -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                VhProgress(view)
            }
            else -> throw IllegalStateException("Can't define item view type!")

        }
    }

    /**
     * peopleAroundProfile is set only in bind, and every click listener reads it. A click before
     * the first bind would throw on the uninitialized lateinit.
     */
    inner class VhFavedMe(itemView: View) : SwipeViewHolder(itemView) {
        private val binding = ItemNotificationBinding.bind(itemView)
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        /**
         * The getter builds a fresh config on each access. The content view is what moves, only a
         * left swipe is allowed, and delete and chat are the actions it uncovers.
         */
        override val swipeActionsConfig: SwipeConfig get() {
            return SwipeConfig(binding.content).also {
                it.swipeDirections = listOf(Swipable.MoveDirection.LEFT)
                it.rightActionViews = (
                    mutableListOf(binding.actionDelete, binding.actionChat)
                )
            }
        }

        init {
            binding.apply {
                content.setOnClickListener {
                    // While the row is open, a tap on the content closes it instead of reporting
                    // the click. Otherwise the callback gets the profile with the current swipe
                    // state.
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> close()
                        else -> itemClickListener.invoke(peopleAroundProfile, state)
                    }
                }
                // The menu button works as a toggle: it closes an open row and opens a closed one
                // to the left.
                toggleSwipeMenu.setOnClickListener {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> close()
                        else -> open(Swipable.MoveDirection.LEFT)
                    }
                }
                actionDelete.setOnClickListener {
                    deleteClickListener.invoke(peopleAroundProfile)
                }
                actionChat.setOnClickListener {
                    chatClickListener.invoke(peopleAroundProfile)
                }
            }

            // The icon follows the state: gray while the row is open and blue once it is back to
            // normal. Any other state leaves the icon as it was.
            stateListener = object : Swipable.StateListener {
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> {
                            binding.toggleSwipeMenu
                                .setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        }
                        Swipable.State.NORMAL -> {
                            binding.toggleSwipeMenu
                                .setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        }
                        else -> {}
                    }
                }
            }
        }

        override fun bind(item: Item) {
            // The cast assumes that only PeopleAroundProfile items reach this holder, since footer
            // items get VhProgress.
            val profile = item as PeopleAroundProfile
            peopleAroundProfile = profile
            val avatarUrl = peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url

            binding.avatar.also {
                ImageUtils.setCircleImageForUserFace(
                    avatarUrl,
                    it,
                    peopleAroundProfile.sex
                )
            }

            // Only the first letter is upper-cased, using the default locale, so "anna" becomes
            // "Anna". An empty name is left as it is.
            val name = peopleAroundProfile.firstName.run {
                if (this.isNotEmpty())
                    "${substring(0, 1).uppercase(Locale.getDefault())}${substring(1)}"
                else this
            }
            // fullYears and status are asserted non-null, so a profile missing either one throws
            // when bound. The trailing space here and the leading slash in city keep the age and
            // city texts apart.
            val age = "${peopleAroundProfile.fullYears!!} "
            val city = "/ ${peopleAroundProfile.city.name}"

            binding.apply {
                this.name.text = name
                this.age.text = age
                this.city.text = city
                (this.userStatus.background as GradientDrawable)
                    .setColor(peopleAroundProfile.status!!.color)
            }

            // Holders are recycled, so the locked overlay is hidden first. It is shown again only
            // in the locked credits case below.
            binding.lockedContainer.visibility = View.GONE
            peopleAroundProfile.viewerRelated.notifications?.let { notificationInfo ->
                binding.unreadCount.updateBadge(notificationInfo.favorite.unreadCount)
                when {
                    // An unread count above zero shows the name in black. Zero or less shows it in
                    // gray.
                    notificationInfo.favorite.unreadCount > 0 -> {
                        binding.name.setTextColor(Color.BLACK)
                    }
                    else -> {
                        binding.name.setTextColor(Color.parseColor("#737373"))
                    }
                }

                // In the credits model an unviewed notification stays locked until it is paid for
                if (Data.PROFILE.isUserInCreditsModel()) {
                    when {
                        // In the locked branch the overlay gets its own blurred avatar and status
                        // dot, because it covers the normal ones.
                        !notificationInfo.favorite.canView -> {

                            ImageUtils.setCircleImageForUserFaceWithBlur(
                                avatarUrl,
                                binding.blurredAvatar,
                                peopleAroundProfile.sex
                            )

                            (binding.userStatusInBlurredContainer.background as GradientDrawable)
                                .setColor(peopleAroundProfile.status!!.color)

                            // With enough coins, canView is set locally and the row is redrawn
                            // before the purchase request is sent. The rebind then takes the else
                            // branch and hides the overlay at once. Without enough coins, the
                            // credits screen opens instead.
                            binding.open.setOnClickListener {
                                if (Data.PROFILE.hasUserEnoughCoins(Constants.CreditsFeature.NOTIFICATION)) {
                                    notificationInfo.favorite.canView = true
                                    notifyItemChanged(items.indexOf(item))
                                    helper.buyNotificationForCoins(
                                        Constants.NotificationType.fav_add,
                                        peopleAroundProfile.id
                                    )
                                } else {
                                    fragment.openFragmentSingle(
                                        FrCredits.getInstance(
                                            Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU,
                                            Constants.SubPurchasePropertyValue.NOTIFICATIONS
                                        )
                                    )
                                }
                            }
                            binding.lockedContainer.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.lockedContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
