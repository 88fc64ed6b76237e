package com.alrobex.fragments.main.profile.pages

/**
 * Implemented by the screen that hosts the own-profile photo grid pages; a page reports taps on
 * its slots through it.
 */
interface GalleryClickListener {

    /**
     * photoPosition is the index of the tapped photo in the profile's whole photo list.
     */
    fun onPhotoClicked(photoPosition: Int)

    /**
     * A tap on an empty slot or on the add-photo slot.
     */
    fun onAddPhotoClicked()
}
