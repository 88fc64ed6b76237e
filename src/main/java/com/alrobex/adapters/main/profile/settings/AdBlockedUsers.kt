/*
 * Lists blocked users alongside a progress row, taking each row's layout from the item itself. A
 * user row swipes left only, revealing an unblock action. Tapping the card closes an open row or
 * otherwise passes the profile and swipe state to itemClickListener, and the menu button opens or
 * closes the swipe. A state listener keeps the menu icon gray while the row is open and blue when
 * it is back to normal.
 */
package com.alrobex.adapters.main.profile.settings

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
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemBlockedBinding
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils
import java.util.Locale

class AdBlockedUsers(
    private val itemClickListener: (peopleAroundProfile: PeopleAroundProfile, state: Swipable.State) -> Unit,
    private val unblockClickListener: (peopleAroundProfile: PeopleAroundProfile) -> Unit
) : AdRecyclerBase<Item>() {

    /**
     * Layout resource ids serve as view types, so onCreateViewHolder inflates straight from
     * viewType.
     */
    override fun getItemLayoutRes(position: Int): Int {
        return items[position].getItemViewType(PeopleAroundProfile.BLOCKED_VIEW_TYPE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when (viewType) {
            R.layout.item_blocked -> {
                val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                VhBlockedUsers(itemView)
            }
            R.layout.item_footer_progress_linear_gray -> {
                val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                VhProgress(itemView)
            }
            else -> throw IllegalStateException("Can't define item view type!")
        }
    }

    inner class VhBlockedUsers(itemView: View) : SwipeViewHolder(itemView) {

        val binding = ItemBlockedBinding.bind(itemView)
        /**
         * Assigned in bind. The click listeners read it, so they depend on bind having run for
         * this holder.
         */
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        init {
            binding.content.setOnClickListener {
                // While the row is swiped open, a tap only closes it, so itemClickListener is not
                // called with the unblock action showing.
                when (state) {
                    Swipable.State.LEFT_SWIPED -> close()
                    else -> itemClickListener.invoke(
                        peopleAroundProfile, state
                    )
                }
            }
            binding.toggleSwipeMenu.setOnClickListener {
                when (state) {
                    Swipable.State.LEFT_SWIPED -> close()
                    else -> open(moveDirection = Swipable.MoveDirection.LEFT)
                }
            }
            binding.unblock.setOnClickListener {
                unblockClickListener(peopleAroundProfile)
            }
            // Only LEFT_SWIPED and NORMAL change the icon. Any other state leaves it as it is.
            stateListener = object: Swipable.StateListener {
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> {
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        }
                        Swipable.State.NORMAL -> {
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        }
                        else -> Unit
                    }
                }
            }
        }

        override fun bind(item: Item) {
            peopleAroundProfile = item as PeopleAroundProfile
            val currentPhotoUrl: String? = peopleAroundProfile
                .photos
                .mainPhotosEdge?.node
                ?.photoPreview?.url
            ImageUtils.setCircleImageForUserFace(
                currentPhotoUrl,
                binding.avatar,
                peopleAroundProfile.sex
            )

            // Uppercases just the first character, so "anna" becomes "Anna". An empty first name
            // is shown as empty text.
            val nameView =
                peopleAroundProfile.firstName.takeIf { it.isNotEmpty() }?.let {
                    it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1)
                } ?: ""
            // Age ends with a space and the city starts with "/ ", giving texts such as "25 " and
            // "/ Rome".
            val ageView = "${peopleAroundProfile.fullYears!!} "
            val cityName = "/ ${peopleAroundProfile.city.name}"

            binding.apply {
                name.text = nameView
                age.text = ageView
                city.text = cityName
            }

            (binding.userStatus.background as GradientDrawable).setColor(peopleAroundProfile.status!!.color)
        }

        /**
         * Rebuilt on each read. Only left swipes are allowed, binding.content is the view that
         * slides, and binding.unblock is the action it reveals.
         */
        override val swipeActionsConfig: SwipeConfig get() {
            val swipeConfig = SwipeConfig(swipeContainer = binding.content)
            swipeConfig.swipeDirections =
                listOf(Swipable.MoveDirection.LEFT)
            swipeConfig.rightActionViews = mutableListOf<View>(binding.unblock)
            return swipeConfig
        }
    }
}
