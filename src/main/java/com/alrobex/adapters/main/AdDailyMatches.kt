/*
 * Adapter for the daily-matches list, which mixes a header row, swipeable profile rows and a
 * progress footer. Each item's layout resource doubles as its view type, and onCreateViewHolder
 * maps that type to a holder. The profile holder sends content and chat taps to the two
 * constructor callbacks. A tap on the row body while the row is swiped open closes it instead of
 * reporting the tap.
 */
package com.alrobex.adapters.main

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.adapters.base.recycler.VhProgress
import com.alrobex.adapters.decorators.swipe.Swipable
import com.alrobex.adapters.decorators.swipe.SwipeConfig
import com.alrobex.adapters.decorators.swipe.SwipeViewHolder
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemDailyMatchesBinding
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils

import java.util.Locale

class AdDailyMatches(
    private val itemClickListener: (item: PeopleAroundProfile, state: Swipable.State) -> Unit,
    private val chatClickListener: (item: PeopleAroundProfile) -> Unit
) : AdRecyclerBase<Item>() {

    /**
     * The layout id returned by the item serves as the view type, so every id produced here must
     * have a branch in onCreateViewHolder.
     */
    override fun getItemLayoutRes(position: Int) = items[position].getItemViewType(PeopleAroundProfile.DAILY_MATCHES_VIEW_TYPE)

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): VhBase =
        when (viewType) {
            R.layout.item_daily_matches -> VhDailyMatches(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )

            R.layout.item_daily_matches_top -> VhDailyMatchesTop(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
            R.layout.item_footer_progress_linear_gray -> VhProgress(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )

            else -> throw IllegalStateException("Can't define item view type!")
        }

    /**
     * A single holder is reused for different profiles, so bind replaces peopleAroundProfile on
     * each call and the click listeners set in init read the current profile.
     */
    private inner class VhDailyMatches(itemView: View) : SwipeViewHolder(itemView) {
        private val binding = ItemDailyMatchesBinding.bind(itemView)
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        init {
            binding.content.setOnClickListener {
                // When the row is LEFT_SWIPED, the tap only closes it; in every other state the
                // caller also receives the state.
                when (state) {
                    Swipable.State.LEFT_SWIPED -> close()
                    else -> itemClickListener(peopleAroundProfile, state)
                }
            }

            binding.toggleSwipeMenu.setOnClickListener {
                // Acts as a toggle: opening moves to the left, which is the only swipe direction
                // allowed below.
                when (state) {
                    Swipable.State.LEFT_SWIPED -> close()
                    else -> open(Swipable.MoveDirection.LEFT)
                }
            }
            binding.actionChat.setOnClickListener { chatClickListener(peopleAroundProfile) }
        }

        override fun bind(item: Item) {
            peopleAroundProfile = item as PeopleAroundProfile

            val url = peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url
            // The URL may be null when any link in the photo chain is missing, and the user's sex
            // is passed along with it.
            ImageUtils.setCircleImageForUserFace(url, binding.avatar, peopleAroundProfile.sex)

            val name = peopleAroundProfile
                .firstName
                .replaceFirstChar { firstChar -> firstChar.uppercase(Locale.getDefault()) }
            // The trailing space and the "/ " prefix below make the two views read as "25 /
            // Paris"; fullYears and status must be non-null here or bind throws.
            val age = "${peopleAroundProfile.fullYears!!} "
            val city = "/ ${peopleAroundProfile.city.name}"

            binding.name.text = name
            binding.age.text = age
            binding.city.text = city
            (binding.userStatus.background as GradientDrawable).setColor(peopleAroundProfile.status!!.color)

            // A null value means no like answer yet, and the indicator is then hidden.
            binding.liked.visibility = View.GONE
            peopleAroundProfile.viewerRelated.liked?.let { liked ->
                binding.liked.visibility = View.VISIBLE
                when (liked) {
                    true -> binding.liked.setImageResource(R.drawable.ic_daily_matches_liked_yes_28dp)
                    false -> binding.liked.setImageResource(R.drawable.ic_daily_matches_liked_no_28dp)
                }
            }
        }

        /**
         * A new SwipeConfig is built on each read, sliding binding.content to the left to reveal
         * the chat action.
         */
        override val swipeActionsConfig: SwipeConfig get() =
            SwipeConfig(binding.content).apply {
                swipeDirections = listOf(Swipable.MoveDirection.LEFT)
                rightActionViews = mutableListOf(binding.actionChat)
            }
    }

    /**
     * Header item whose layout id ignores the view type passed in.
     */
    class DailyMatchesTop : Item {
        override fun getItemViewType(viewType: Int) = R.layout.item_daily_matches_top
    }

    private inner class VhDailyMatchesTop(itemView: View) : VhBase(itemView) {
        /**
         * The header shows only static layout, so there is nothing to bind.
         */
        override fun bind(item: Item) = Unit
    }
}
