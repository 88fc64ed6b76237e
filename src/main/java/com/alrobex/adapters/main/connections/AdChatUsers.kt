/*
 * Adapts a mixed list of chat items for a RecyclerView: chat users, premium promo rows, ad rows,
 * an Ashley profile row and a loading footer. The runtime type of each item picks a layout id, and
 * onCreateViewHolder maps that id to a holder class. Each holder keeps its bound item in a
 * lateinit field set by bind. The click listeners registered in init read that field, so a click
 * can only work after bind has run. Clicks are passed on to the constructor callbacks, and chat
 * rows can be swiped left to reveal delete and chat actions.
 */
package com.alrobex.adapters.main.connections

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.alrobex.BlurTransformation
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
import com.alrobex.dating.databinding.ItemAdsInChatsBinding
import com.alrobex.dating.databinding.ItemAshleyInChatsBinding
import com.alrobex.dating.databinding.ItemChatsBinding
import com.alrobex.dating.databinding.ItemPremiumInChatsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.HelperBase
import com.alrobex.models.Ads
import com.alrobex.models.AshleyProfile
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PremiumInChats
import com.alrobex.modules.GlideApp
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.inflate
import java.util.Locale

/**
 * Owns no data of its own beyond the items list of AdRecyclerBase; every user action is forwarded
 * to one of the constructor lambdas, and helper is read only when choosing a chat row's subtitle.
 */
class AdChatUsers(
    fragment: FrBase,
    private val helper: HelperBase,
    private val itemClicked: (PeopleAroundProfile, Swipable.State) -> Unit,
    private val chatClicked: (PeopleAroundProfile) -> Unit,
    private val deleteClicked: (PeopleAroundProfile) -> Unit,
    private val premiumProfileClicked: (PremiumInChats.Type) -> Unit,
    private val premiumStubClicked: (PremiumInChats.Type) -> Unit,
    private val adsClicked: (Ads) -> Unit,
    private val ashleyClicked: (AshleyProfile) -> Unit
) : AdRecyclerBase<Item>() {

    /**
     * Built once per adapter and shared by all premium rows. requireContext is called at
     * construction, so the fragment must already be attached when the adapter is created.
     */
    private val blurWithCircleCropTransformation = MultiTransformation(
        BlurTransformation(fragment.requireContext()),
        CircleCrop()
    )

    /**
     * The layout id doubles as the view type. PeopleAroundProfile items take theirs from
     * getItemViewType with the chat-users constant, and every other item type falls back to the
     * base class.
     */
    override fun getItemLayoutRes(position: Int) =
        items[position].run {
            if (this is PeopleAroundProfile) getItemViewType(PeopleAroundProfile.CHAT_USERS_VIEW_TYPE)
            else super.getItemLayoutRes(position)
        }

    /**
     * A layout id not listed here ends in IllegalStateException from error(), so a new item type
     * needs both a layout mapping and a holder branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        R.layout.item_chats -> VhChatUsers(parent.inflate(viewType))
        R.layout.item_premium_in_chats -> VhPremiumInChats(parent.inflate(viewType))
        R.layout.item_ads_in_chats -> VhAdsInChats(parent.inflate(viewType))
        R.layout.item_ashley_in_chats -> VhAshleyInChats(parent.inflate(viewType))
        R.layout.item_footer_progress_linear_gray -> VhProgress(parent.inflate(viewType))
        else -> error("Can't define item view type!")
    }

    /**
     * Promo row for people who faved, liked or viewed the user. It shows either a blurred real
     * profile or a generic stub, depending on whether a profile is attached.
     */
    private inner class VhPremiumInChats(itemView: View) : VhBase(itemView) {
        private val binding = ItemPremiumInChatsBinding.bind(itemView)
        private lateinit var premiumInChats: PremiumInChats

        init {
            // The profile check is made at click time against the last bound item. Both callbacks
            // receive only the stub type, never the profile.
            itemView.setOnClickListener {
                if (premiumInChats.peopleAroundProfile != null) {
                    premiumProfileClicked.invoke(premiumInChats.stubType)
                } else {
                    premiumStubClicked.invoke(premiumInChats.stubType)
                }
            }
        }

        /**
         * A non-PremiumInChats item here throws ClassCastException; the view type mapping is what
         * keeps the types matched.
         */
        override fun bind(item: Item) {
            premiumInChats = item as PremiumInChats

            if (premiumInChats.peopleAroundProfile != null) {
                bindPeople()
            } else {
                bindStub()
            }

        }

        private fun bindStub() {
            binding.run {
                // Holders are recycled, so both branches set smallIcon visibility and maxLines
                // explicitly. Otherwise a stub row could inherit a one-line title from a people
                // row, or the reverse.
                smallIcon.visibility = View.GONE
                title.maxLines = Int.MAX_VALUE

                // These when expressions are exhaustive over the three types, so adding a Type
                // means updating each of them in both bind functions.
                val iconRes: Int = when (premiumInChats.stubType) {
                    PremiumInChats.Type.FAVED_ME -> R.drawable.ic_promo_big_add_to_fave
                    PremiumInChats.Type.LIKED_ME -> R.drawable.ic_promo_big_like
                    PremiumInChats.Type.VIEWED_ME -> R.drawable.ic_promo_big_view
                }

                val titleRes: Int = when (premiumInChats.stubType) {
                    PremiumInChats.Type.FAVED_ME -> R.string.client_text_see_who_faved_you
                    PremiumInChats.Type.LIKED_ME -> R.string.client_text_recently_liked_you
                    PremiumInChats.Type.VIEWED_ME -> R.string.client_text_see_who_viewed_you_lowercase
                }

                GlideApp.with(avatar).load(iconRes).circleCrop().into(avatar)
                title.text = title.context.getString(titleRes)
                subtitle.text = subtitle.context.getString(R.string.client_text_get_premium_to_find_out)
            }
        }

        /**
         * Hides who the person is: the title becomes a generic "someone" string, the promo text
         * moves to the subtitle and the photo is blurred.
         */
        private fun bindPeople() {
            binding.run {
                smallIcon.visibility = View.VISIBLE
                title.maxLines = 1

                val titleRes: Int = when (premiumInChats.stubType) {
                    PremiumInChats.Type.FAVED_ME -> R.string.client_text_see_who_faved_you
                    PremiumInChats.Type.LIKED_ME -> R.string.client_text_recently_liked_you
                    PremiumInChats.Type.VIEWED_ME -> R.string.client_text_see_who_viewed_you_lowercase
                }

                val smallIconRes: Int = when (premiumInChats.stubType) {
                    PremiumInChats.Type.FAVED_ME -> R.drawable.ic_promo_small_faved
                    PremiumInChats.Type.LIKED_ME -> R.drawable.ic_promo_small_like
                    PremiumInChats.Type.VIEWED_ME -> R.drawable.ic_promo_small_view
                }

                title.text = title.context.getString(R.string.client_text_someone)
                subtitle.text = subtitle.context.getString(titleRes)

                // The non-null assertion relies on bind calling bindPeople only after the null
                // check. Each later link in the photo chain may still be null.
                GlideApp.with(avatar)
                    .load(premiumInChats.peopleAroundProfile!!.photos.mainPhotosEdge?.node?.photoBig?.url)
                    .transform(blurWithCircleCropTransformation)
                    .into(avatar)

                GlideApp.with(smallIcon)
                    .load(smallIconRes)
                    .into(smallIcon)

            }

        }
    }

    /**
     * Swipeable chat row. Its state comes from SwipeViewHolder and is used both by the click
     * handlers and by the icon listener.
     */
    inner class VhChatUsers(itemView: View) : SwipeViewHolder(itemView) {
        val binding: ItemChatsBinding = ItemChatsBinding.bind(itemView)
        private lateinit var peopleAroundProfile: PeopleAroundProfile

        init {
            with(binding) {
                // A tap while the row is left-swiped only closes the menu, so the first tap never
                // opens the chat by accident.
                content.setOnClickListener {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> close()
                        else -> itemClicked.invoke(peopleAroundProfile, state)
                    }
                }

                // Acts as a toggle between the open and closed swipe menu.
                toggleSwipeMenu.setOnClickListener {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> close()
                        else -> open(Swipable.MoveDirection.LEFT)
                    }
                }

                actionDelete.setOnClickListener {
                    deleteClicked.invoke(peopleAroundProfile)
                }

                actionChat.setOnClickListener {
                    chatClicked.invoke(peopleAroundProfile)
                }
            }

            // Grey icon while the menu is open, blue when it is closed; other states keep whatever
            // icon was set last.
            stateListener = object : Swipable.StateListener {
                override fun onStateChanged(swipable: Swipable, state: Swipable.State) {
                    when (state) {
                        Swipable.State.LEFT_SWIPED -> binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_gray_24dp)
                        Swipable.State.NORMAL -> binding.toggleSwipeMenu.setImageResource(R.drawable.ic_context_menu_vertical_blue_24dp)
                        else -> {
                            //do nothing
                        }
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: Item) {
            // The name below is capitalized only in its first character, so "anna" becomes "Anna"
            // and an empty name passes through unchanged.
            peopleAroundProfile = item as PeopleAroundProfile
            // set image
            ImageUtils.setCircleImageForUserFace(
                peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url,
                binding.avatar,
                peopleAroundProfile.sex
            )

            // set texts
            val name = peopleAroundProfile.firstName.run { if (isNotEmpty()) substring(0, 1).uppercase(Locale.getDefault()) + substring(1) else this }
            // This "/ city" text is only the default; it is replaced below whenever at least one
            // message exists.
            val subName = "/ " + peopleAroundProfile.city.name
            binding.name.text = name
            binding.tvSubTitle.text = subName
            (binding.userStatus.background as GradientDrawable).setColor(peopleAroundProfile.status!!.color)

            val messages = peopleAroundProfile.viewerRelated.messages
            val unread = messages.unreadCount
            // When unreadCount is null, the badge and text colours are left as the recycled view
            // had them.
            if (unread != null) {
                binding.unreadCount.updateBadge(unread)
                // Zero unread messages grey out the name and subtitle; any unread count makes them
                // black.
                if (unread == 0) {
                    binding.name.setTextColor(Color.parseColor("#737373"))
                    binding.tvSubTitle.setTextColor(Color.parseColor("#737373"))
                } else {
                    binding.name.setTextColor(Color.parseColor("#000000"))
                    binding.tvSubTitle.setTextColor(Color.parseColor("#000000"))
                }
            }

            // With no messages, the subtitle stays "/ city" and the who line is hidden.
            if (messages.edges.isEmpty()) {
                binding.who.visibility = View.GONE
                return
            }
            // Only the first edge decides the who line and the subtitle.
            val n = messages.edges[0].node
            // QM and WANTS_CHAT messages hide the who line, but its text is still filled in below.
            if (Constants.MessageTypeEnum.QM.toString() == n.type || Constants.MessageTypeEnum.WANTS_CHAT.toString() == n.type) {
                binding.who.visibility = View.GONE
            } else {
                binding.who.visibility = View.VISIBLE
            }

            // If the other user sent the message, their nominative case is used; otherwise the
            // localized "you" is used.
            if (n.senderId == peopleAroundProfile.id) {
                binding.who.text = binding.who.context.getString(R.string.lists_base_item_who, peopleAroundProfile.nominativeCase)
            } else {
                binding.who.text = binding.who.context.getString(
                    R.string.lists_base_item_who,
                    itemView.context.getString(R.string.nominative_case_you)
                )
            }

            // Checks run in priority order. Locked chats show a generic line chosen by sender.
            // Users on the credits V2 model with exactly zero coins see a generic line only for an
            // incoming message that isFirstDisplayedMessages reports as first; other messages show
            // their text. Everyone else gets a media label or the text.
            binding.tvSubTitle.text = if (helper.isLockUserChats()) {
                with(binding.tvSubTitle.context) {
                    getString(if (n.senderId != peopleAroundProfile.id) R.string.sent_a_message else R.string.client_text_has_sent_you_a_message_chat)
                }

            } else if (Data.PROFILE.isUserInCreditsV2Model() && (Data.PROFILE.coins == 0)) {
                with(binding.tvSubTitle.context) {
                    if (n.senderId == peopleAroundProfile.id) {
                        if (peopleAroundProfile.viewerRelated.messages.isFirstDisplayedMessages(messages.edges[0])) {
                            getString(R.string.client_text_has_sent_you_a_message_chat)
                        } else {
                            n.text
                        }
                    } else {
                        n.text
                    }
                }

            } else {
                // The order decides mixed messages: one with both a giphyId and a photo is
                // labelled as giphy.
                when {
                    n.giphyId != null -> binding.tvSubTitle.context.getString(R.string.lists_base_item_giphy)

                    n.photo != null -> binding.tvSubTitle.context.getString(R.string.lists_base_item_photo)

                    n.giftId != null -> binding.tvSubTitle.context.getString(R.string.client_text_sent_a_gift)

                    else -> n.text
                }
            }
        }

        /**
         * A getter, so each access builds a fresh SwipeConfig. Only left swipe is allowed, and it
         * exposes the delete and chat views.
         */
        override val swipeActionsConfig get() =
            SwipeConfig(binding.content).apply {
                swipeDirections = listOf(Swipable.MoveDirection.LEFT)
                rightActionViews = mutableListOf(binding.actionDelete, binding.actionChat)
            }
    }

    /**
     * Ad row shown among the chats.
     */
    private inner class VhAdsInChats(itemView: View) : VhBase(itemView) {

        private val binding = ItemAdsInChatsBinding.bind(itemView)
        private lateinit var ads: Ads

        init {
            itemView.setOnClickListener {
                adsClicked.invoke(ads)
            }
        }

        override fun bind(item: Item) {
            ads = item as Ads
            // Sent on every bind, so a row scrolled off and back on screen reports another view.
            AnalyticsUtils.sendAdsView("chatList")
            ImageUtils.setCircleImageForUserFace(ads.images.mobile, binding.photo, null)
            // The badge is fixed at 1 whatever the ad contains.
            binding.unreadCount.updateBadge(1)
        }
    }

    /**
     * Row for an AshleyProfile, with a plain name and no capitalization or city subtitle.
     */
    private inner class VhAshleyInChats(itemView: View) : VhBase(itemView) {
        private val binding = ItemAshleyInChatsBinding.bind(itemView)
        private lateinit var ashleyProfile: AshleyProfile

        init {
            itemView.setOnClickListener {
                ashleyClicked.invoke(ashleyProfile)
            }
        }

        override fun bind(item: Item) {
            ashleyProfile = item as AshleyProfile

            val url = ashleyProfile.photos.mainPhotosEdge?.node?.photoPreview?.url
            ImageUtils.setCircleImageForUserFace(url, binding.avatar, ashleyProfile.sex)

            binding.name.text = ashleyProfile.firstName
            (binding.userStatus.background as GradientDrawable).setColor(ashleyProfile.status!!.color)

            // unreadCount is asserted non-null here. The chat row, by contrast, skips the badge
            // when it is null.
            binding.unreadCount.updateBadge(ashleyProfile.viewerRelated.messages.unreadCount!!)

            // The who line always names the profile as sender, with no check of the message
            // sender.
            binding.who.text = binding.who.context.getString(R.string.lists_base_item_who, ashleyProfile.nominativeCase)
        }
    }
}
