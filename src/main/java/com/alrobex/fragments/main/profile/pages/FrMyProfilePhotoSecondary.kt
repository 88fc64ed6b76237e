/*
 * Later pages of the profile photo pager. It inflates the secondary layout and registers eight
 * photo slots, the add-photo slot and eight private badges by index. It passes them to
 * FrMyProfilePhoto, which shows 8 photos per page after the first 5.
 */
package com.alrobex.fragments.main.profile.pages

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMyProfilePhotoSecondaryBinding

class FrMyProfilePhotoSecondary : FrMyProfilePhoto() {

    companion object {
        /**
         * Page numbers from 1 upward select chunks of the list after its first 5 photos. For
         * example, page 1 shows photos 5 to 12 of the full list.
         */
        fun newInstance(numOfPage: Int): FrMyProfilePhotoSecondary {
            val myProfilePhoto = FrMyProfilePhotoSecondary()

            val bundle = Bundle()
            bundle.putInt("NUM_OF_PAGE_EXTRA", numOfPage)
            myProfilePhoto.arguments = bundle

            return myProfilePhoto
        }
    }

    private lateinit var binding: FrMyProfilePhotoSecondaryBinding
    private val photoHolders = SparseArray<ImageView>()
    private val privateHolders = SparseArray<ImageView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = initView(inflater, container, R.layout.fr_my_profile_photo_secondary)
        binding = FrMyProfilePhotoSecondaryBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys 0 to 7 receive photos in order. The add-photo slot must keep the highest key, 8,
        // because the base class skips the last holder when loading photos and uses it as the add
        // button.
        photoHolders.put(0, binding.photo1)

        photoHolders.put(1, binding.photo2)
        photoHolders.put(2, binding.photo3)
        photoHolders.put(3, binding.photo4)
        photoHolders.put(4, binding.photo5)
        photoHolders.put(5, binding.photo6)
        photoHolders.put(6, binding.photo7)
        photoHolders.put(7, binding.photo8)

        photoHolders.put(8, binding.addPhoto)



        // Each badge shares its photo slot's key, so the private flag of the photo in slot 3 shows
        // on private4.
        privateHolders.put(0, binding.private1)

        privateHolders.put(1, binding.private2)
        privateHolders.put(2, binding.private3)
        privateHolders.put(3, binding.private4)
        privateHolders.put(4, binding.private5)
        privateHolders.put(5, binding.private6)
        privateHolders.put(6, binding.private7)
        privateHolders.put(7, binding.private8)

        // Called only once both arrays are complete, because the base class stores them for
        // update.
        loadPhotoIntoImageViews(photoHolders, privateHolders)
    }
}
