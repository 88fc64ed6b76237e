/*
 * Lists nearby profiles, a spy-kit row and the Loading marker in one RecyclerView. Each kind of
 * item has its own view holder. The view type is an enum ordinal, and onCreateViewHolder maps it
 * back to that enum. Profile holders attach their listeners once, and each listener acts on the
 * profile from the latest bind. A wink that the callback accepts turns the button off and shrinks
 * it away.
 */
package com.alrobex.adapters.new_design.main

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import com.alrobex.adapters.new_design.AdapterBase
import com.alrobex.adapters.new_design.ViewHolderBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemPeopleNearbyBinding
import com.alrobex.dating.databinding.ItemSpyKitBinding
import com.alrobex.extensions.loadByUrl
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.SpyKit

class PeopleNearbyAdapter(
    private val onPhotoClick: (PeopleAroundProfile) -> Unit,
    private val onChatClick: (PeopleAroundProfile) -> Unit,
    private val onWinkClick: (PeopleAroundProfile) -> Boolean,
    private val onSpyKitClick: () -> Unit
) : AdapterBase() {

    enum class ItemType {
        PEOPLE_AROUND_PROFILE, SPY_KIT, LOADING
    }

    /**
     * An item of any other class throws IllegalArgumentException through throwUnknownItem.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is PeopleAroundProfile -> ItemType.PEOPLE_AROUND_PROFILE
            is SpyKit -> ItemType.SPY_KIT
            is Loading -> ItemType.LOADING

            else -> throwUnknownItem(item)
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        // This turns the ordinal back into the enum. For example, viewType 1 becomes SPY_KIT.
        return when (ItemType.values()[viewType]) {
            ItemType.PEOPLE_AROUND_PROFILE -> PeopleAroundProfileViewHolder(parent)
            ItemType.SPY_KIT -> SpyKitViewHolder(parent)
            ItemType.LOADING -> LoadingViewHolder(parent)
        }
    }

    private inner class PeopleAroundProfileViewHolder(parent: ViewGroup) :
        ViewHolderBase(parent, R.layout.item_people_nearby) {

        private lateinit var peopleAroundProfile: PeopleAroundProfile

        private val binding: ItemPeopleNearbyBinding = ItemPeopleNearbyBinding.bind(itemView)

        init {
            binding.photo.setOnClickListener { onPhotoClick(peopleAroundProfile) }

            binding.chat.setOnClickListener { onChatClick(peopleAroundProfile) }

            // The button is turned off and shrunk only when onWinkClick returns true. If it
            // returns false, the button stays as it was.
            binding.wink.setOnClickListener {
                if (onWinkClick(peopleAroundProfile)) {
                    binding.wink.isClickable = false

                    startAnimation()
                }
            }
        }

        /**
         * initWink runs on every bind because a recycled holder may carry a wink button that an
         * earlier row turned off or shrank.
         */
        override fun bind(item: Any) {
            peopleAroundProfile = item as PeopleAroundProfile

            initPhoto()

            initName()

            initAge()

            initStatus()

            initWink()
        }

        private fun initPhoto() {
            // If any link in this chain is null, a stub drawable is shown instead. The value
            // "male" gets the male stub, and any other sex value gets the female stub.
            peopleAroundProfile.photos.mainPhotosEdge?.node?.photoPreview?.url?.run {
                binding.photo.loadByUrl(this)
            } ?: binding.photo.setImageResource(
                if (peopleAroundProfile.sex == "male") R.drawable.ic_photo_stub_male else R.drawable.ic_photo_stub_female
            )
        }

        private fun initName() {
            binding.name.text = peopleAroundProfile.firstName
        }

        private fun initAge() {
            // This shows text such as ", 27" after the name. A null fullYears throws
            // NullPointerException.
            binding.age.text = ", ${peopleAroundProfile.fullYears!!}"
        }

        private fun initStatus() = binding.status.run {
            when (peopleAroundProfile.status) {
                PeopleAroundProfile.Status.ONLINE -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.user_status_online)
                }
                PeopleAroundProfile.Status.RECENTLY_ONLINE -> {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.user_status_recently_online)
                }

                // Any status not listed here leaves the visibility and background as the last bind
                // set them.
                null, PeopleAroundProfile.Status.OFFLINE -> visibility = View.GONE

                else -> {}
            }
        }

        private fun initWink() = binding.wink.run {
            isClickable = true

            // A profile that is already winked gets width 0, so the button is hidden at once
            // without animation.
            layoutParams.width =
                if (peopleAroundProfile.viewerRelated.winked) {
                    0
                } else {
                    resources.getDimensionPixelOffset(R.dimen.people_nearby_wink_width)
                }
        }

        private fun startAnimation() = binding.wink.run {
            // The width shrinks from its measured size to 0 over 300 ms. Each frame writes the
            // width and asks for a new layout; for example, 120 px falls to 0.
            ValueAnimator.ofInt(measuredWidth, 0).apply {
                duration = 300

                addUpdateListener {
                    layoutParams.width = animatedValue as Int
                    requestLayout()
                }
            }.start()
        }
    }

    private inner class SpyKitViewHolder(parent: ViewGroup) :
        ViewHolderBase(parent, R.layout.item_spy_kit) {

        private val binding: ItemSpyKitBinding = ItemSpyKitBinding.bind(itemView)

        override fun bind(item: Any) {
            // The listener is attached on each bind because this row carries no item data.
            binding.spyKitBtn.setOnClickListener { onSpyKitClick() }
        }
    }
    private inner class LoadingViewHolder(parent: ViewGroup) :
        ViewHolderBase(parent, R.layout.item_loading) {

        /**
         * The Loading marker holds no data, so there is nothing to bind.
         */
        override fun bind(item: Any) {}
    }
}
