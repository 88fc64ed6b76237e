/*
 * Shows the user's profile photos in a swipeable pager and lets the toolbar menu make the current
 * photo main or remove it. Every action first edits the shared list in Data.PROFILE.photos.edges,
 * which keeps the main photo at index 0. It then refreshes the pager from that list and only
 * afterwards sends the GraphQL mutations. Upload-service callbacks also re-read that list into the
 * pager. currentPosition starts from the fragment argument, follows page changes and drives the
 * toolbar title and which menu items are visible.
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2

import com.alrobex.adapters.new_design.main.ViewerPhotosSliderAdapter
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentViewerPhotosSliderBinding
import com.alrobex.extensions.addItems
import com.alrobex.extensions.removeItem
import com.alrobex.extensions.swapItems
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.PhotoMutation
import com.alrobex.models.PhotosEdge
import com.alrobex.models.PhotosNode
import com.alrobex.services.UploadPhotosService
import com.alrobex.utils.UploadPhotosLoader
import com.alrobex.utils.showSnackbar

import kotlin.properties.Delegates

class ViewerPhotosSliderFragment : FrBase() {

    // region Fragment lifecycle

    private var _binding: FragmentViewerPhotosSliderBinding? = null
    /**
     * Valid only while the view exists; upload callbacks read it too, which is why the service is
     * unbound in onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Must be assigned in onCreate; Delegates.notNull throws if it is read first.
     */
    private var currentPosition by Delegates.notNull<Int>()

    /**
     * Matches photos that could become the new main one: those not already main and having a
     * non-null id.
     */
    private val notMainNotNullPhotoIdPredicate: (PhotosEdge) -> Boolean = { !it.node.main && it.node.id != null }

    /**
     * Each of the four upload events simply reloads the pager from the shared list, which the
     * service side is expected to have updated.
     */
    private val uploadPhotosLoader = UploadPhotosLoader(this, object : UploadPhotosService.UploadStatusListener() {
        override fun photoUploaded(photoPath: String, photosNode: PhotosNode, uploadedAsMain: Boolean) {
            updatePhotos()
        }

        override fun photoDuplicated(positionRemoved: Int) {
            updatePhotos()
        }

        override fun photoDeletedByError() {
            updatePhotos()
        }

        override fun photoDuplicatedModerated(positionRemoved: Int) {
            updatePhotos()
        }

        private fun updatePhotos() {
            binding.viewPager.swapItems(Data.PROFILE.photos.edges)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments; a missing key yields 0.
        currentPosition = requireArguments().getInt("photo_position")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CoordinatorLayout {
        return FragmentViewerPhotosSliderBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initViewPager()
        // Bound only after the pager has its adapter and items, so upload callbacks have content
        // to replace.
        uploadPhotosLoader.bindUploadPhotosService()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uploadPhotosLoader.unbindUploadPhotosService()
        _binding = null
    }

    // endregion

    // region Private methods

    private fun initToolbar() {
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.main -> {
                    // update isMain flags and move the new main photo to the front
                    Data.PROFILE.photos.edges[0].node.main = false
                    // Taken before currentItem is reset below. For example, with [A(main), B, C]
                    // on page 2, A loses the flag, C gets it, and the list becomes [C, A, B].
                    val makeMainEdge = Data.PROFILE.photos.edges[binding.viewPager.currentItem]
                    makeMainEdge.node.main = true

                    val makeMainId = makeMainEdge.node.id
                    with(Data.PROFILE.photos.edges) {
                        removeAt(binding.viewPager.currentItem)
                        add(0, makeMainEdge)
                    }
                    // update ui
                    with(binding.viewPager) {
                        // Jumps to page 0, where the new main photo now sits.
                        currentItem = 0
                        swapItems(Data.PROFILE.photos.edges)
                    }
                    showMainPhotoSnack()

                    // update back-end
                    makePhotoMainMutation(makeMainId)
                }

                R.id.remove -> {
                    // update data
                    val removedEdge = Data.PROFILE.photos.edges.removeAt(binding.viewPager.currentItem)
                    // Throws if totalCount is null.
                    Data.PROFILE.photos.totalCount = Data.PROFILE.photos.totalCount!!.minus(1)
                    binding.viewPager.removeItem(removedEdge)

                    if (removedEdge.node.main) {
                        // first throws if nothing matches, but updateToolbar hides Remove on the
                        // main photo whenever no such candidate exists. For example, removing A
                        // from [A(main), B, C] promotes B, giving [B(main), C].
                        val newMainEdge = Data.PROFILE.photos.edges.first(notMainNotNullPhotoIdPredicate)
                        newMainEdge.node.main = true
                        with(Data.PROFILE.photos.edges) {
                            remove(newMainEdge)
                            add(0, newMainEdge)
                        }
                        binding.viewPager.swapItems(Data.PROFILE.photos.edges)
                        val newMainId = newMainEdge.node.id
                        val removedId = removedEdge.node.id
                        // Sends make-main first, and removal only after it succeeds.
                        removePhotoMainMutation(newMainId, removedId)
                    } else {
                        val removedId = removedEdge.node.id
                        removePhotoMutation(removedId)
                    }
                    // Keeps the index within the shorter list. For example, removing the last of 3
                    // photos at index 2 leaves position 1.
                    currentPosition = currentPosition.coerceAtMost(Data.PROFILE.photos.edges.size - 1)
                    updateToolbar()
                }

                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        updateToolbar()
    }

    private fun initViewPager() {
        binding.viewPager.run {
            // Keeps two pages on each side of the visible one alive.
            offscreenPageLimit = 2
            adapter = ViewerPhotosSliderAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    updateToolbar()
                }
            })
            addItems(Data.PROFILE.photos.edges)
            // Opens on the requested photo without a scroll animation.
            setCurrentItem(currentPosition, false)
        }
    }

    private fun updateToolbar() {
        // Shows a 1-based position, so index 0 of 3 photos reads as 1 of 3.
        binding.toolbar.title = getString(R.string.toolbar_title_photos_slider, (currentPosition + 1).toString(), Data.PROFILE.photos.edges.size.toString())

        // Both items are hidden when there is a single photo or the current photo has no id. The
        // main photo never offers Make main, and it offers Remove only if another photo can take
        // its place.
        if (Data.PROFILE.photos.edges.size != 1 && Data.PROFILE.photos.edges[currentPosition].node.id != null) {
            if (!Data.PROFILE.photos.edges[currentPosition].node.main) {
                showMainMenuItem()
                showRemoveMenuItem()
            } else {
                hideMainMenuItem()
                if (Data.PROFILE.photos.edges.any(notMainNotNullPhotoIdPredicate)) {
                    showRemoveMenuItem()
                } else {
                    hideRemoveMenuItem()
                }
            }
        } else {
            hideMainMenuItem()
            hideRemoveMenuItem()
        }
    }

    private fun showMainMenuItem() {
        binding.toolbar.menu.findItem(R.id.main).isVisible = true
    }

    private fun hideMainMenuItem() {
        binding.toolbar.menu.findItem(R.id.main).isVisible = false
    }

    private fun showRemoveMenuItem() {
        binding.toolbar.menu.findItem(R.id.remove).isVisible = true
    }

    private fun hideRemoveMenuItem() {
        binding.toolbar.menu.findItem(R.id.remove).isVisible = false
    }

    private fun showMainPhotoSnack() {
        showSnackbar(binding.root, R.string.client_text_photo_has_been_set)
    }

    private fun makePhotoMainMutation(newMainPhotoId: String) {
        GraphqlSingleton.mutation(
                ObserverStub(helper,
                        PhotoMutation(R.string.make_photo_main, newMainPhotoId)))
    }

    private fun removePhotoMainMutation(newMainPhotoId: String, removedPhotoId: String) {
        GraphqlSingleton.mutation(object : ObserverBase(helper, PhotoMutation(R.string.make_photo_main, newMainPhotoId)) {
            override fun onSuccess(data: GraphqlData) {
                removePhotoMutation(removedPhotoId)
            }

            // On failure nothing more is sent, so the removal request is never made.
            override fun onError(e: Exception) {

            }
        })
    }

    private fun removePhotoMutation(removedPhotoId: String) {
        GraphqlSingleton.mutation(
                ObserverStub(helper,
                        PhotoMutation(R.string.remove_photo, removedPhotoId)))
    }

    // endregion

    companion object {
        /**
         * The position is read back in onCreate under the same "photo_position" key.
         */
        fun newInstance(photoPosition: Int) = ViewerPhotosSliderFragment().apply {
            arguments = bundleOf(
                    "photo_position" to photoPosition
            )
        }
    }

}
