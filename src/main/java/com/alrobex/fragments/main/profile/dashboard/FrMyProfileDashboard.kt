package com.alrobex.fragments.main.profile.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.alrobex.adapters.main.purchases.AdSubscribeSlider
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrMyProfileDashboardBinding
import com.alrobex.fragments.FrCircleSliderBase
import com.alrobex.fragments.main.profile.FrMyProfile
import com.alrobex.fragments.main.profile.settings.FrSettings
import com.alrobex.fragments.main.purchases.FrCredits
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.fragments.main.purchases.subs.FrBoostProfile
import com.alrobex.helpers.for_fragments.main.profile.dashboard.HelperFrMyProfileDashboard
import com.alrobex.utils.FakePager
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.SystemUtils

/**
 * The Profile tab of the old design: the viewer's photo, name and age, and the ways on from there:
 * edit the profile (FrMyProfile), settings, boosts, importing photos, and what the viewer can buy.
 * Outside VIP a slider of the paid features is shown with an upgrade button; in the credits model
 * the coin balance with a button to buy coins; a VIP without the spy kit is offered the spy kit.
 * newInstance(true) opens the profile editor with the add-photo dialog at once.
 */
class FrMyProfileDashboard : FrCircleSliderBase() {

    private lateinit var binding: FrMyProfileDashboardBinding
    private lateinit var helper: HelperFrMyProfileDashboard

    companion object {
        private const val ADD_PHOTOS = "add_photos"

        private const val RQ_MY_PROFILE = 11
        private const val RQ_SETTINGS = 13
        private const val RQ_BOOSTS = 22
        private const val RQ_PURCHASE = 26
        private const val RQ_UPSALE = 39

        fun newInstance(addPhotos: Boolean) = FrMyProfileDashboard().apply {
            arguments = bundleOf(ADD_PHOTOS to addPhotos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrMyProfileDashboard(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = initView(inflater, container, R.layout.fr_my_profile_dashboard)
        binding = FrMyProfileDashboardBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initProfile()
        initButtons()
        initImportPhoto()
        initSlider()
        updatePurchases()

        // Asked for once: the flag is cleared so that coming back here does not open it again.
        if (requireArguments().getBoolean(ADD_PHOTOS, false)) {
            requireArguments().putBoolean(ADD_PHOTOS, false)
            openFragmentForResult(FrMyProfile.newInstance(true), RQ_MY_PROFILE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK from settings (or passed on by the profile editor from its settings) means
            // the account was left, so the people list is opened.
            RQ_SETTINGS, RQ_MY_PROFILE -> if (resultCode == Activity.RESULT_OK) {
                getNavigation().openPeople(true)
            } else {
                initProfile()
                updatePurchases()
            }
            RQ_BOOSTS, RQ_PURCHASE, RQ_UPSALE -> updatePurchases()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initProfile() {
        val profile = Data.PROFILE
        ImageUtils.setCircleImageForUserFace(
            profile.photos?.mainPhotosEdge?.node?.photoPreview?.url,
            binding.avatar,
            profile.sex
        )
        binding.name.text = profile.firstName
        // Shown right after the name, e.g. ", 27".
        binding.age.text = ", ${profile.fullYears}"
    }

    private fun initButtons() {
        val openProfile = View.OnClickListener {
            openFragmentForResult(FrMyProfile.newInstance(false), RQ_MY_PROFILE)
        }
        binding.avatar.setOnClickListener(openProfile)
        binding.editProfile.setOnClickListener(openProfile)

        binding.settings.setOnClickListener {
            openFragmentForResult(FrSettings(), RQ_SETTINGS)
        }
        binding.boosts.setOnClickListener {
            openFragmentSingleForResult(FrBoostProfile.getInstance(Constants.BoostPurchasePropertyValue.DASHBOARD), RQ_BOOSTS)
        }
        binding.getCreditsBtn.setOnClickListener {
            openFragmentSingleForResult(FrCredits.getInstance(Constants.VipFeature.UNLIMITED_LIKES, Constants.SubPurchasePropertyValue.MY_PROFILE_BALANCE), RQ_PURCHASE)
        }
        binding.upgradeBtn.setOnClickListener { openPurchase() }
        binding.footerBtn.setOnClickListener { openPurchase() }
        binding.spyKitLayout.setOnClickListener {
            openFragmentForResult(FrUpsale.newInstance(Constants.UpsalePurchasePropertyValue.PROFILE, false), RQ_UPSALE)
        }
    }

    /**
     * Coins in the credits model, the subscription otherwise.
     */
    private fun openPurchase() {
        if (Data.PROFILE.isUserInCreditsModel) {
            openFragmentSingleForResult(FrCredits.getInstance(Constants.VipFeature.UNLIMITED_LIKES, Constants.SubPurchasePropertyValue.MY_PROFILE_AD), RQ_PURCHASE)
        } else {
            openFragmentSingleForResult(
                SystemUtils.getPurchaseFragment(subPurchasePropertyValue = Constants.SubPurchasePropertyValue.MY_PROFILE_AD),
                RQ_PURCHASE
            )
        }
    }

    private fun initImportPhoto() {
        binding.title.text = helper.spanUploadPhotosTitle(requireContext())
        binding.subtitle.text = helper.spanUploadPhotosSubtitle(requireContext())
        binding.importPhoto.setOnClickListener {
            openFragmentForResult(FrMyProfile.newInstance(true), RQ_MY_PROFILE)
        }
    }

    /**
     * The paid-features slider pages endlessly through copies of its pages and turns by itself
     * until the user drags it; the indicator follows the real page through a fake pager. It is
     * built for non-VIP viewers only, and not when there is no feature page to show.
     */
    private fun initSlider() {
        if (Data.PROFILE.isVip) return

        val adapter = AdSubscribeSlider(
            childFragmentManager,
            false,
            // The credits pages take their type from the anchor, so credits users need one.
            if (Data.PROFILE.isUserInCreditsModel) Constants.VipFeature.UNLIMITED_LIKES else null,
            R.layout.fr_page_subscribe_slide,
            helper,
            null,
            Data.PROFILE.isUserInCreditsModel
        )
        val pageCount = adapter.countWithoutFakePages
        if (pageCount == 0) return

        mAdapter = adapter
        val fakePager = FakePager.get(requireActivity(), pageCount)
        binding.circleIndicator.setIndicatorBackgroundResIds(adapter.indicatorBackgroundResIds)
        binding.circleIndicator.setViewPager(fakePager)

        mSlider = binding.slider
        mSlider.adapter = adapter
        // Starts at a multiple of the page count, so the slider can also be swiped backwards.
        mSlider.setCurrentItem(pageCount * 100, false)
        mSlider.addOnPageChangeListener(getCircularViewPagerListener(pageCount, fakePager))
        startSliderRotation()
    }

    /**
     * Shows what the viewer can buy now; called again when a purchase screen returns.
     */
    private fun updatePurchases() {
        val profile = Data.PROFILE
        val isVip = profile.isVip == true
        val isCredits = profile.isUserInCreditsModel

        binding.creditsLayout.visibility = if (isCredits) View.VISIBLE else View.GONE
        binding.coinsCount.text = (profile.coins ?: 0).toString()

        binding.upgradeBtn.visibility = if (!isVip && !isCredits) View.VISIBLE else View.GONE

        val showSlider = !isVip && mAdapter != null
        binding.groupSlider.visibility = if (showSlider) View.VISIBLE else View.GONE
        binding.footerBtn.visibility = if (showSlider) View.VISIBLE else View.GONE

        binding.groupSpyKit.visibility = if (isVip && profile.upsale == null) View.VISIBLE else View.GONE
    }
}
