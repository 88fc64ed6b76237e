/*
 * Shows the user's hidden profiles as rows, with a progress footer. Each row can be swiped left to
 * show an unhide button. The holder keeps the bound profile so its click handlers can pass it to
 * the two constructor callbacks. A tap on the content or on the toggle button first closes an open
 * row; otherwise the tap opens the profile or opens the menu. A state listener swaps the toggle
 * icon as the row opens and closes.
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
import com.alrobex.dating.databinding.ItemHiddenBinding
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils
import java.util.Locale

class AdHiddenUsers(
        private val itemClickListener: (data: PeopleAroundProfile, state: Swipable.State) -> Unit,
        private val unhideClickListener: (data: PeopleAroundProfile) -> Unit
        ) : AdRecyclerBase<Item>() {

    /**
     * The item's returned value is a layout resource id, and onCreateViewHolder inflates it
     * directly as the view type.
     */
    override fun getItemLayoutRes(position: Int): Int = items[position].getItemViewType(PeopleAroundProfile.HIDDEN_VIEW_TYPE)

    /**
     * Only the footer and hidden-row layouts are accepted; any other view type throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when (viewType) {
            R.layout.item_footer_progress_linear_gray -> VhProgress(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            R.layout.item_hidden -> VhHiddenUsers(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            else -> throw IllegalStateException("Can't define item view type!")
        }
    }

    inner class VhHiddenUsers(itemView: View): SwipeViewHolder(itemView) {

        private val binding = ItemHiddenBinding.bind(itemView)

        /**
         * Set in bind and read by every click handler, so a click before the first bind would
         * throw UninitializedPropertyAccessException.
         */
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        init {
            // On a row that is swiped open, the first tap only closes it; the callback gets the
            // profile and the current swipe state only when the row is not LEFT_SWIPED.
            binding.content.setOnClickListener {
                when(state) {
                    Swipable.State.LEFT_SWIPED -> close()
                    else -> itemClickListener.invoke(peopleAroundProfile, state)
                }
            }

            // Acts as an open/close switch for the same menu a left swipe reveals.
            binding.toggleSwipeMenu.setOnClickListener {
                when(state) {
                    Swipable.State.LEFT_SWIPED -> close()
                    else -> open(Swipable.MoveDirection.LEFT)
                }
            }

            binding.unhide.setOnClickListener {
                unhideClickListener.invoke(peopleAroundProfile)
            }

            // The icon is gray while the row is open and blue once it is back to NORMAL; other
            // states leave the icon as it is.
            stateListener = object : Swipable.StateListener {
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when(state) {

                        Swipable.State.LEFT_SWIPED -> {
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        }

                        Swipable.State.NORMAL -> {
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        }

                        else -> {}
                    }
                }
            }
        }

        override fun bind(item: Item) {
            val data = item as PeopleAroundProfile
            peopleAroundProfile = data

            val url = data.photos.mainPhotosEdge?.node?.photoPreview?.url

            ImageUtils.setCircleImageForUserFace(url, binding.avatar, peopleAroundProfile.sex)

            // Upper-cases only the first character, using the default locale, so "anna" becomes
            // "Anna"; an empty name is left unchanged.
            val name = peopleAroundProfile.firstName.run {
                if (isNotEmpty())
                    substring(0, 1).toUpperCase(Locale.getDefault()) + substring(1)
                else
                    this
            }

            // Binding requires fullYears and status to be non-null. The trailing space and the
            // leading "/ " make the two texts read as "25 / Paris".
            val age = "${peopleAroundProfile.fullYears!!} "
            val city = "/ ${peopleAroundProfile.city.name}"

            binding.name.text = name
            binding.age.text = age
            binding.city.text = city

            // userStatus must have a GradientDrawable background, or the cast throws
            // ClassCastException; the shape is tinted with the status color.
            val backgroundDrawable = binding.userStatus.background as GradientDrawable
            backgroundDrawable.setColor(peopleAroundProfile.status!!.color)
        }

        /**
         * Builds a new config on each read; only left swipes are allowed, the content view moves,
         * and the unhide button is the right-side action view.
         */
        override val swipeActionsConfig: SwipeConfig get() = SwipeConfig(binding.content).apply {
            swipeDirections = listOf(Swipable.MoveDirection.LEFT)
            rightActionViews = mutableListOf(binding.unhide)
        }
    }
}
