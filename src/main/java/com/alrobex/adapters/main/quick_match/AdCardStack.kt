/*
 * Displays a stack of profile cards, each holding a horizontal inner list of that person's photos
 * that can be paged in more photos. Photo scroll state for each card is stored in a SparseArray
 * keyed by card adapter position, so a recycled holder can restore the photo the user was on when
 * it is bound again. Each bind resets the holder's fields from that map, fills the name, age and
 * photo-count text, then builds a new photo adapter and swaps in fresh scroll listeners. Loaded
 * pages come back through addPhotos, which appends them and clears the loading flag.
 */
package com.alrobex.adapters.main.quick_match

import android.animation.ObjectAnimator
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrobex.adapters.base.recycler.AdRecyclerBase
import com.alrobex.adapters.base.recycler.Item
import com.alrobex.adapters.base.recycler.VhBase
import com.alrobex.dating.R
import com.alrobex.dating.databinding.ItemQuickMatchesBinding
import com.alrobex.listeners.PagingScrollListener
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PhotosEdge
import com.alrobex.models.ProfilePhotoStub
import com.alrobex.utils.inflate

class AdCardStack(
    private val context: Context,
    private val userInfoClicked: (PeopleAroundProfile) -> Unit,
    private val paginatePhotos: (PeopleAroundProfile, position: Int) -> Unit,
    private val upgradeToViewClicked: (PeopleAroundProfile) -> Unit
) : AdRecyclerBase<PeopleAroundProfile>() {
    /**
     * Keyed by bindingAdapterPosition, not by profile identity. Entries are created lazily by
     * updatePhotosPosition or by the inner scroll listener.
     */
    private val changeableFields: SparseArray<ChangeableFields> = SparseArray()

    /**
     * currentPhotoPosition is the photo the inner list settled on once scrolling went idle. The
     * other field is the photo being scrolled into view, used for the privacy check.
     */
    data class ChangeableFields(
        var currentPhotoPosition: Int = 0,
        var photoPositionForChangePersonalInfoVisibility: Int = 0
    )

    /**
     * Only currentPhotoPosition is written here, so a newly created entry keeps 0 for the
     * visibility position. For example, updatePhotosPosition(3, 2) with no entry stores
     * ChangeableFields(2, 0).
     */
    fun updatePhotosPosition(cardPosition: Int, photoPosition: Int) {
        val fields = changeableFields.get(cardPosition)
        if (fields != null) {
            fields.currentPhotoPosition = photoPosition
        } else {
            changeableFields.put(cardPosition, ChangeableFields(photoPosition))
        }
    }

    /**
     * Precondition: an entry for cardPosition must exist. SparseArray.get returns null otherwise,
     * and the dereference throws.
     */
    fun getUserPhotoPosition(cardPosition: Int): Int {
        return changeableFields.get(cardPosition).currentPhotoPosition
    }

    /**
     * The value returned here is a layout resource id, which onCreateViewHolder inflates directly
     * as the viewType.
     */
    override fun getItemLayoutRes(position: Int): Int = items[position].getItemViewType(PeopleAroundProfile.QUICK_MATCHES_CARD_VIEW_TYPE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhBase {
        return CardViewHolder(parent.inflate(viewType))
    }

    inner class CardViewHolder(itemView: View) : VhBase(itemView) {

        private val binding = ItemQuickMatchesBinding.bind(itemView)
        /**
         * Set in bind. The click listener in init reads it only when a click happens, which is
         * after the first bind.
         */
        private lateinit var peopleAroundProfile: PeopleAroundProfile
        private var currentPhotoPosition = 0
        private var photoPositionForChangePersonalInfoVisibility = 0
        private var isRightAreaTapped: Boolean = false
        /**
         * Both listeners are kept so the next bind can remove them before adding new ones;
         * otherwise listeners would stack up on the reused RecyclerView.
         */
        private var photoScrollListener: RecyclerView.OnScrollListener? = null
        private var pagingScrollListener: RecyclerView.OnScrollListener? = null

        init {
            with(binding) {
                clickableLayer.setOnClickListener {
                    userInfoClicked.invoke(peopleAroundProfile)
                }
            }
        }

        override fun bind(item: Item) {
            // Reset to 0 first so a recycled holder does not carry over the previous card's
            // positions when the map has no entry for this position.
            currentPhotoPosition = 0
            photoPositionForChangePersonalInfoVisibility = 0
            val fields = changeableFields.get(bindingAdapterPosition)
            if (fields != null) {
                currentPhotoPosition = fields.currentPhotoPosition
            }
            val fields1 = changeableFields.get(bindingAdapterPosition)
            if (fields1 != null) {
                photoPositionForChangePersonalInfoVisibility =
                        fields1.photoPositionForChangePersonalInfoVisibility
            }
            // Must be assigned before initPersonalInfo and initInnerRecyclerView, since both read
            // it.
            peopleAroundProfile = item as PeopleAroundProfile
            initPersonalInfo()
            initInnerRecyclerView()
        }

        internal fun changePersonalInfoVisibility() {
            // Indexes edges by the tracked position, so it needs a non-empty edge list and an
            // in-range position. The scroll listener checks for both VhPhoto and non-empty edges
            // before calling it.
            val isPrivate =
                peopleAroundProfile.photos.edges[photoPositionForChangePersonalInfoVisibility].node.private
            if (isPrivate) {
                binding.groupPersonalInfo.visibility = View.GONE
            } else {
                binding.groupPersonalInfo.visibility = View.VISIBLE
            }
        }

        private fun initInnerRecyclerView() {
            val context = itemView.context
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A new photo adapter is built on every bind. Its callback forwards to
            // upgradeToViewClicked with this holder's profile.
            val adapter = AdCardPhotos { upgradeToViewClicked.invoke(peopleAroundProfile) }
            with(adapter) {
                userFirstName = peopleAroundProfile.firstName
                // With no edges, the list holds exactly one ProfilePhotoStub built from the
                // profile's sex.
                if (peopleAroundProfile.photos.edges.isNotEmpty()) {
                    items = peopleAroundProfile.photos.edges.toMutableList()
                } else {
                    items = mutableListOf(ProfilePhotoStub(peopleAroundProfile.sex))
                }
            }
            with(binding.photosRecyclerView) {
                layoutManager = linearLayoutManager
                this.adapter = adapter
            }

            // Restores the photo position saved for this card, or 0 if none was saved.
            linearLayoutManager.scrollToPosition(currentPhotoPosition)

            photoScrollListener?.let { binding.photosRecyclerView.removeOnScrollListener(it) }
            photoScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Saved only when scrolling settles, so the stored position is the photo that
                    // is fully shown, not an in-between frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        currentPhotoPosition =
                                layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (changeableFields[bindingAdapterPosition] != null) {
                            changeableFields[bindingAdapterPosition].currentPhotoPosition =
                                currentPhotoPosition
                        } else {
                            changeableFields.put(
                                bindingAdapterPosition,
                                ChangeableFields(currentPhotoPosition = currentPhotoPosition)
                            )
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // A negative dx means scrolling toward earlier photos, so the photo coming in
                    // is the first visible one; otherwise it is the last. For example, swiping
                    // from photo 1 toward photo 2 gives dx > 0 and last visible = 2, so visibility
                    // follows photo 2 as soon as it peeks in.
                    photoPositionForChangePersonalInfoVisibility = if (dx < 0) {
                        layoutManager.findFirstVisibleItemPosition()
                    } else {
                        layoutManager.findLastVisibleItemPosition()
                    }
                    if (changeableFields[bindingAdapterPosition] != null) {
                        changeableFields[bindingAdapterPosition].photoPositionForChangePersonalInfoVisibility =
                            photoPositionForChangePersonalInfoVisibility
                    } else {
                        changeableFields.put(
                            bindingAdapterPosition, ChangeableFields(
                                photoPositionForChangePersonalInfoVisibility = photoPositionForChangePersonalInfoVisibility
                            )
                        )
                    }
                    // Skipped for the stub list and for non-photo view types, so edges is never
                    // indexed at a position that holds no VhPhoto.
                    if (peopleAroundProfile.photos.edges.isNotEmpty() &&
                        recyclerView.findViewHolderForAdapterPosition(photoPositionForChangePersonalInfoVisibility) is AdCardPhotos.VhPhoto
                    ) {
                        changePersonalInfoVisibility()
                    }
                }
            }.also { binding.photosRecyclerView.addOnScrollListener(it) }

            // The loading flag lives on photosAdapter. It is set true in startLoading and cleared
            // in addPhotos, which keeps duplicate page requests from firing while one is pending.
            val scrollListener = object : PagingScrollListener() {
                override fun isLoading(): Boolean {
                    return photosAdapter.isLoading()
                }

                override fun isAllLoaded(): Boolean {
                    return peopleAroundProfile.photos.pageInfo.hasNextPage.not()
                }

                override fun startLoading() {
                    photosAdapter.setLoading(true)
                    // The card position is passed along with the profile, so the result can be
                    // matched to this card.
                    paginatePhotos.invoke(peopleAroundProfile, bindingAdapterPosition)
                }
            }
            pagingScrollListener?.let { binding.photosRecyclerView.removeOnScrollListener(it) }
            pagingScrollListener = scrollListener
            binding.photosRecyclerView.addOnScrollListener(scrollListener)
            with(binding) {
                // Re-attached on every bind because the photo adapter is replaced each time.
                pageIndicator.attachToRecyclerView(photosRecyclerView)
            }
        }

        private fun tryScrollToPrevious() {
            with(binding.photosRecyclerView) {
                // On the first photo there is nothing earlier to show, so the card wobbles
                // instead.
                if (currentPhotoPosition > 0) {
                    smoothScrollToPosition(currentPhotoPosition - 1)
                } else {
                    leftFlipEffect()
                }
            }
        }

        private fun tryScrollToNext() {
            with(binding.photosRecyclerView) {
                // The adapter is always set by initInnerRecyclerView during bind. With 3 items and
                // currentPhotoPosition 2, 2 < 2 is false, so the card wobbles right.
                if (currentPhotoPosition < adapter!!.itemCount - 1) {
                    smoothScrollToPosition(currentPhotoPosition + 1)
                } else {
                    rightFlipEffect()
                }
            }
        }

        internal val photosAdapter: AdCardPhotos
            get() = binding.photosRecyclerView.adapter as AdCardPhotos

        // Short wobble of the card signalling there is no photo in that direction
        private fun leftFlipEffect() {
            // Rotation is reset first so repeated taps start from 0. A repeatCount of 1 with
            // REVERSE runs to -1 degree and back, 40 ms each way.
            itemView.rotationY = 0f
            ObjectAnimator.ofFloat(itemView, View.ROTATION_Y, -1f).apply {
                duration = 40
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
                start()
            }

        }

        /**
         * Mirror of leftFlipEffect, rotating toward +1 degree.
         */
        private fun rightFlipEffect() {
            itemView.rotationY = 0f
            ObjectAnimator.ofFloat(itemView, View.ROTATION_Y, 1f).apply {
                duration = 40
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
        }

        private fun initPersonalInfo() {
            // These ids become the members of groupPersonalInfo, so changePersonalInfoVisibility
            // hides or shows name, age and gradient together. photoCountInfo is not included in
            // the group.
            val idsList = mutableListOf<Int>()
            idsList.add(binding.name.id)
            idsList.add(binding.age.id)
            binding.name.text = "${peopleAroundProfile.firstName},"
            binding.age.text = peopleAroundProfile.fullYears.toString()
            if (peopleAroundProfile.hasPhotoEdges()) {
                // totalCount covers all photos, not just the loaded edges. For example, totalCount
                // 1 selects the singular string, and 5 selects the plural one.
                val photosInfoTextId =
                    if (peopleAroundProfile.photos.totalCount > 1) R.string.partner_photos_count_many else R.string.partner_photos_count_one
                binding.photoCountInfo.text =
                    context.getString(photosInfoTextId, peopleAroundProfile.photos.totalCount)
                binding.photoCountInfo.visibility = View.VISIBLE
            } else {
                binding.photoCountInfo.visibility = View.GONE
            }
            idsList.add((binding.photoGradient.id))
            // Replaces the group's membership on each bind rather than appending to it.
            binding.groupPersonalInfo.referencedIds = idsList.toIntArray()
        }

        fun addPhotos(photosEdges: List<PhotosEdge>) {
            // Clearing the flag first lets the paging listener request the next page. Visibility
            // is then re-checked because the tracked position may now point at a newly loaded
            // photo.
            photosAdapter.setLoading(false)
            photosAdapter.items.addAll(photosEdges)
            photosAdapter.notifyDataSetChanged()
            changePersonalInfoVisibility()
        }
    }
}
