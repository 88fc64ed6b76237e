/*
 * Shows the signed-in user's profile header (photo, first name and age) from Data.PROFILE. For
 * non-VIP profiles it also shows a feature slider that rotates automatically, with a page
 * indicator and a purchase button. An upload listener replaces the header photo whenever a main
 * photo finishes uploading. The upload service is bound at the end of onViewCreated, and in
 * onDestroyView it is unbound and rotation is cancelled before the binding is cleared. Settings
 * opens for a result: an OK result navigates to people, and any other result re-reads name and
 * age.
 */
package com.alrobex.fragments.new_design.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.alrobex.adapters.new_design.main.VipFeaturesAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentMyProfileBinding
import com.alrobex.extensions.itemCount
import com.alrobex.extensions.loadByUrl
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.profile.settings.FrSettings
import com.alrobex.models.PhotosNode
import com.alrobex.services.UploadPhotosService
import com.alrobex.utils.SystemUtils
import com.alrobex.utils.UploadPhotosLoader
import com.alrobex.utils.ViewPagerRotation

class MyProfileFragment : FrBase() {
    private var _binding: FragmentMyProfileBinding? = null
    /**
     * Throws if used while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val uploadPhotosLoader = UploadPhotosLoader(this, object : UploadPhotosService.UploadStatusListener() {
        // Only uploads flagged as main replace the header photo; every other upload is ignored
        // here.
        override fun photoUploaded(uuid: String?, photosNode: PhotosNode, isMain: Boolean) {
            if (isMain) {
                binding.photo.loadByUrl(photosNode.photoBig.url)
            }
        }
    })

    private val viewPagerRotation = ViewPagerRotation()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): CoordinatorLayout {
        _binding = FragmentMyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initPhoto()
        initName()
        initAge()
        initEditProfileBtn()
        initVipFeaturesLayout()

        // The pager is assigned for every profile, VIP or not, so cancelRotation in onDestroyView
        // always has the same pager.
        viewPagerRotation.viewPager = binding.viewPager

        // Binding happens last, after all views are set up, so an upload callback finds the photo
        // view already initialised.
        uploadPhotosLoader.bindUploadPhotosService()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both calls run before _binding is cleared, while the views they refer to still exist.
        uploadPhotosLoader.unbindUploadPhotosService()
        viewPagerRotation.cancelRotation()

        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches the request code that initToolbar passes when it opens settings.
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                getNavigation().openPeople(true)
            } else {
                // Name and age are re-read from Data.PROFILE so the header shows their current
                // values after returning.
                initName()
                initAge()
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.setOnMenuItemClickListener {
            // Only the settings item is consumed; returning false leaves any other menu item to
            // default handling.
            if (it.itemId == R.id.settings) {
                openFragmentForResult(FrSettings(), 13)
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    private fun initPhoto() {
        binding.photo.apply {
            val mainPhotosEdge = Data.PROFILE.photos.mainPhotosEdge
            if (mainPhotosEdge != null) {
                loadByUrl(mainPhotosEdge.node.photoBig.url)
            } else {
                // Used only when there is no main photo; any sex value other than "male" gets the
                // female stub.
                if (Data.PROFILE.sex == "male") {
                    setImageResource(R.drawable.ic_photo_stub_male)
                } else {
                    setImageResource(R.drawable.ic_photo_stub_female)
                }
            }
        }
    }

    private fun initName() {
        binding.name.text = Data.PROFILE.firstName
    }

    private fun initAge() {
        // The leading comma joins the age onto the name, e.g. fullYears 27 gives ", 27".
        binding.age.text = ", ${Data.PROFILE.fullYears}"
    }

    private fun initEditProfileBtn() {
        binding.editProfileBtn.setOnClickListener {
            replaceFragment(EditProfileFragment())
        }
    }

    private fun initVipFeaturesLayout() {
        // VIP profiles skip all of this, so no slider is built and rotation is never started.
        if (!Data.PROFILE.isVip) {
            binding.vipFeaturesLayout.visibility = View.VISIBLE

            initViewPager()
            initIndicator()
            initGetFullAccessBtn()

            viewPagerRotation.startViewPagerRotation()
        }
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            adapter = VipFeaturesAdapter(VipFeaturesAdapter.SliderLocation.MY_PROFILE)
            // Keeps every page alive off screen, e.g. 4 features gives a limit of 3.
            offscreenPageLimit = itemCount() - 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Fires for manual swipes and for automatic rotation, so the indicator follows
                    // both.
                    binding.indicator.setCurrentFeaturePosition(position)
                }
            })

            // The first child of a ViewPager2 is its internal RecyclerView, which receives the
            // drag events.
            val recyclerViewOfViewPager = getChildAt(0)
            recyclerViewOfViewPager.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                    viewPagerRotation.cancelRotation()
                }

                // Returning false lets the RecyclerView still handle the touch, so swiping keeps
                // working after rotation stops.
                return@setOnTouchListener false
            }
        }
    }

    private fun initIndicator() {
        // Uses the adapter's count so the indicator has one mark per page.
        binding.indicator.setFeatureCount(binding.viewPager.itemCount())
    }

    private fun initGetFullAccessBtn() {
        binding.getFullAccessBtn.setOnClickListener {
            // The purchase screen is opened with MY_PROFILE_AD as its source value.
            replaceFragment(
                SystemUtils.getPurchaseFragment(
                    subPurchasePropertyValue = Constants.SubPurchasePropertyValue.MY_PROFILE_AD
                )
            )
        }
    }
}
