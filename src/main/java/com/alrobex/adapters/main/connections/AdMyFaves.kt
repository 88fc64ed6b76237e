/*
 * Displays a recycler list of profile rows that can end with a progress footer. Each item picks
 * its own layout id, and that id decides which view holder is created. Each profile row swipes
 * left to show delete and chat actions. A toggle button also opens and closes that menu. Taps on
 * the row, chat and delete go to the three callbacks given to the constructor, always with the
 * profile most recently bound.
 */
package com.alrobex.adapters.main.connections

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
import com.alrobex.dating.databinding.ItemMyFavesBinding
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.ImageUtils
import java.util.Locale

class AdMyFaves(
    private val itemClickListener: (PeopleAroundProfile, Swipable.State)-> Unit,
    private val chatClickListener: (PeopleAroundProfile)-> Unit,
    private val deleteClickListener: (PeopleAroundProfile)-> Unit
) : AdRecyclerBase<Item>() {
    /**
     * The view type is the layout resource id itself, so it is inflated directly; any id other
     * than these two throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return when(viewType){
            R.layout.item_my_faves->{
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                VhMyFaves(view)
            }
            R.layout.item_footer_progress_linear_gray->{
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                VhProgress(view)
            }
            else -> throw IllegalStateException("Can't define item view type!")
        }
    }

    override fun getItemLayoutRes(position: Int): Int {
        // Each item chooses its layout for this list's mode, and the id it returns must be one of
        // those handled in onCreateViewHolder.
        return items[position].getItemViewType(PeopleAroundProfile.MY_FAVES_VIEW_TYPE)
    }

    inner class VhMyFaves(itemView: View): SwipeViewHolder(itemView){
        val binding = ItemMyFavesBinding.bind(itemView)
        /**
         * Set only in bind; the click listeners read it, so a click before the first bind would
         * throw an UninitializedPropertyAccessException.
         */
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        init{
            binding.content.setOnClickListener {
                // While the menu is open, a tap on the content only closes it; otherwise the
                // profile and current state go to the item callback.
                when(state){
                    Swipable.State.LEFT_SWIPED -> this.close()
                    else->itemClickListener.invoke(peopleAroundProfile, state)
                }

            }

            // Works as a switch: it closes an open menu and opens it to the left from any other
            // state.
            binding.toggleSwipeMenu.setOnClickListener {
                when(state){
                    Swipable.State.LEFT_SWIPED -> this.close()
                    else->this.open(Swipable.MoveDirection.LEFT)
                }

            }

            binding.actionDelete.setOnClickListener { deleteClickListener.invoke(peopleAroundProfile) }
            binding.actionChat.setOnClickListener { chatClickListener.invoke(peopleAroundProfile) }

            // Shows the icon gray while the menu is open and blue once it is closed again; other
            // states leave the icon unchanged.
            stateListener = object : Swipable.StateListener{
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when(state){
                        Swipable.State.LEFT_SWIPED->{
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        }
                        Swipable.State.NORMAL->{
                            binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        }
                        else->{}
                    }
                }
            }
        }

        override fun bind(item: Item) {
            peopleAroundProfile = item as PeopleAroundProfile
            ImageUtils.setCircleImageForUserFace(
                    peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url,
                    binding.avatar,
                    peopleAroundProfile.sex)

            var name = peopleAroundProfile.firstName
            if (name.isNotEmpty()) {
                // Only the first letter is uppercased, so "anna" becomes "Anna"; the empty check
                // keeps substring from failing.
                name = name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1)
            }
            // fullYears and status must be non-null when bound, or !! throws; the trailing space
            // and the "/ " prefix give text such as "25 " and "/ Paris".
            val age = "${peopleAroundProfile.fullYears!!.toInt()}" + " "
            val cityName = "/ ${peopleAroundProfile.city.name}"

            binding.name.text = name
            binding.age.text = age
            binding.city.text = cityName

            (binding.userStatus.background as GradientDrawable).setColor(peopleAroundProfile.status!!.color)
        }

        /**
         * A new config is built on each read: only left swipes are allowed, and delete and chat
         * are the action views it reveals.
         */
        override val swipeActionsConfig: SwipeConfig get() {
            return SwipeConfig(binding.content).also {config->
                config.swipeDirections = listOf(Swipable.MoveDirection.LEFT)
                config.rightActionViews = mutableListOf<View>(binding.actionDelete, binding.actionChat)
            }
        }
    }
}
