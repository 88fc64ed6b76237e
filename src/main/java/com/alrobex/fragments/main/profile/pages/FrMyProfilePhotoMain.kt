/*
 * First page of the profile photo pager. It inflates the main layout and registers five photo
 * slots, the add-photo slot and five private badges by index. It then hands them to the shared
 * loading in FrMyProfilePhoto.
 */
package com.alrobex.fragments.main.profile.pages

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMyProfilePhotoMainBinding

class FrMyProfilePhotoMain : FrMyProfilePhoto() {

    companion object {
        /**
         * Stores the page number under the key the base class reads. The base class takes a
         * 5-photo slice only when this number is 0, which fits the five slots here.
         */
        fun newInstance(numOfPage: Int): FrMyProfilePhotoMain {
            val frMyProfilePhotoMain = FrMyProfilePhotoMain()

            val bundle = Bundle()

            bundle.putInt("NUM_OF_PAGE_EXTRA", numOfPage)
            frMyProfilePhotoMain.arguments = bundle

            return frMyProfilePhotoMain
        }
    }

    private lateinit var binding: FrMyProfilePhotoMainBinding
    private val photoHolders = SparseArray<ImageView>()
    private val privateHolders = SparseArray<ImageView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = initView(inflater, container, R.layout.fr_my_profile_photo_main)
        binding = FrMyProfilePhotoMainBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys must match slot positions. The base class loads photos into keys 0 to size-2 and
        // treats the highest key as the add-photo slot, so addPhoto has to stay last.
        photoHolders.put(0, binding.photoMain)

        photoHolders.put(1, binding.photo2)
        photoHolders.put(2, binding.photo3)
        photoHolders.put(3, binding.photo4)
        photoHolders.put(4, binding.photo5)

        photoHolders.put(5, binding.addPhoto)



        // Each photo slot has one badge under the same key, and the add-photo slot has none.
        privateHolders.put(0, binding.private1)

        privateHolders.put(1, binding.private2)
        privateHolders.put(2, binding.private3)
        privateHolders.put(3, binding.private4)
        privateHolders.put(4, binding.private5)


        // Runs only after both arrays are filled, because the base class keeps them for later
        // update calls.
        loadPhotoIntoImageViews(photoHolders, privateHolders)
    }
}
