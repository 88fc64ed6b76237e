/*
 * Shows one page of the profile owner's photos in a grid of image views and sends taps back to the
 * parent profile fragment. A subclass passes its photo holders and private-badge holders to
 * loadPhotoIntoImageViews. That method stores them, takes this page's slice of the shared profile
 * photo list, loads each slot through Glide and then sets the click listeners. update repeats that
 * pass with the stored holders, so loadPhotoIntoImageViews must have run once before it.
 */
package com.alrobex.fragments.main.profile.pages

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.profile.FrMyProfile
import com.alrobex.models.PhotosEdge
import com.alrobex.modules.GlideApp
import com.alrobex.utils.UiUtils
import jp.wasabeef.glide.transformations.CropSquareTransformation

abstract class FrMyProfilePhoto : FrBase(), Updatable {

    /**
     * Zero-based page number, read from the arguments that the subclasses' newInstance sets.
     */
    private val pageIndex: Int by lazy {
        requireArguments().getInt("NUM_OF_PAGE_EXTRA")
    }
    private lateinit var photoHolders: SparseArray<ImageView>
    private lateinit var privateHolders: SparseArray<ImageView>
    /**
     * Holds only this page's slice when the profile has photos, and the empty full list otherwise.
     */
    private lateinit var photoEdges: List<PhotosEdge>

    protected fun loadPhotoIntoImageViews(photoHolders: SparseArray<ImageView>, privateHolders: SparseArray<ImageView>) {
        this.photoHolders = photoHolders
        this.privateHolders = privateHolders
        photoEdges = Data.PROFILE.photos.edges
        if (photoEdges.isNotEmpty()) {
            // The first page shows 5 photos, every following page shows 8
            photoEdges = if (pageIndex == 0) photoEdges.chunked(5)[pageIndex]
            else photoEdges.drop(5).chunked(8)[pageIndex - 1]

            setPhotos(photoEdges)
        } else {
            // With no photos at all, only the first slot gets the stub for the profile's sex; the
            // other slots keep what they already show.
            photoHolders[0].setImageResource(getMainPhotoStub())
            photoHolders[0].scaleType = ImageView.ScaleType.FIT_CENTER
        }

        setGalleryClickListeners()
    }

    @DrawableRes
    private fun getMainPhotoStub() = if (Data.PROFILE.sex == "male") R.drawable.ic_empty_photo_male_286dp else
        R.drawable.ic_empty_photo_female_286dp

    private fun setPhotos(photoEdges: List<PhotosEdge>) {

        // The last holder is the add-photo slot, so the loop skips it and it never gets a photo.
        // Slots past the end of this page's photos have any pending Glide load cleared, show the
        // empty image and hide their badge.
        for (index in 0 until photoHolders.size() - 1) {

            val imageView = photoHolders[index]
            val privateImageView = privateHolders[index]
            if (index > photoEdges.size - 1) {
                GlideApp.with(this).clear(imageView)

                imageView.setImageResource(R.drawable.ic_photo_empty)
                privateImageView.visibility = View.GONE
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER
                loadImage(photoEdges[index], imageView, privateImageView)

            }
        }
    }

    /**
     * Glide loading is tied to the parent fragment's lifecycle. The spinner placeholder's radius
     * is half of 24dp, which is 12dp in pixels. A null private flag counts as not private.
     */
    private fun loadImage(photosEdge: PhotosEdge, photo: ImageView, privateView: ImageView) {
        // A photo still uploading shows its file on the phone.
        GlideApp.with(requireParentFragment()).load(photosEdge.node.photoBig?.url ?: photosEdge.mLocalPath)
            .transform(CropSquareTransformation())
            .placeholder(CircularProgressDrawable(requireContext()).apply {
                centerRadius = (UiUtils.convertDpToPx(24f) / 2).toFloat()

                setColorSchemeColors(Color.parseColor("#9A9A9A"))
                start()
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(photo)

        if (photosEdge.node.private == true) {
            privateView.visibility = View.VISIBLE
        } else {
            privateView.visibility = View.GONE
        }
    }

    override fun update() {
        loadPhotoIntoImageViews(photoHolders, privateHolders)
    }

    private fun setGalleryClickListeners() {
        for (i in 0 until photoHolders.size()) {
            val imageView: ImageView = photoHolders[i]

            // Checks the slot against a fresh slice of the profile list. A slot that holds a photo
            // opens that photo, and every other slot, including the add-photo holder, asks the
            // parent to add one. For example, on page 0 with 3 photos, slots 3 to 5 add a photo.
            if (photoEdges.isNotEmpty() && i <= chunkPhotosForPage.size - 1) {
                imageView.setOnClickListener {
                    if (parentFragment is FrMyProfile) {
                        val parent: FrMyProfile? = parentFragment as? FrMyProfile

                        parent?.onPhotoClicked(getPhotoPosition(i))
                    }
                }
            } else {
                imageView.setOnClickListener {
                    if (parentFragment is FrMyProfile) {
                        val parent: FrMyProfile? = parentFragment as? FrMyProfile

                        parent?.onAddPhotoClicked()
                    }
                }
            }
        }
    }

    /**
     * Maps a slot on this page to its index in the full photo list, where page 0 holds 5 photos
     * and each later page holds 8. Example: page 2, slot 3 gives 3 + (1*8 + 5) = 16.
     */
    private fun getPhotoPosition(imageViewPosition: Int): Int {
        return if (pageIndex != 0) (imageViewPosition + ((pageIndex - 1) * 8 + 5)) else imageViewPosition
    }

    private val chunkPhotosForPage: List<PhotosEdge>
        get() = if (pageIndex == 0) Data.PROFILE.photos.edges.chunked(5).first() else Data.PROFILE.photos.edges.drop(5).chunked(8)[pageIndex - 1]

}
