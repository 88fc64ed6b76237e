/*
 * Shows a bottom-sheet modal that asks the user to rate the app, then branches on the star count.
 * A rating above three locks the bar and offers the store listing. A lower rating hides the bar
 * and offers the in-app feedback screen. Both branches share the writeReview button, send the
 * rating and reason to analytics, record completion through the helper and then dismiss. The
 * helper must exist before any click, so onActivityCreated builds it before initView sets the
 * listeners.
 */
package com.alrobex.fragments.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alrobex.activities.AcBase
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrRateAppModalBinding
import com.alrobex.helpers.for_fragments.main.HelperFrRatingAppModal
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.UiUtils

class FrRatingAppModal : FrModalBase() {

    /**
     * Set in onCreateView; initView and both show methods read it, so they must run after the view
     * is inflated.
     */
    private lateinit var binding: FrRateAppModalBinding
    private lateinit var helper: HelperFrRatingAppModal
    /**
     * Read once, on first use, from the "rate_reason" argument that newInstance stores; a fragment
     * made without newInstance fails here.
     */
    private val reason: Constants.RatingAppReason by lazy { requireArguments().getSerializable("rate_reason") as Constants.RatingAppReason }

    /**
     * Holds the branch picked by the last rating change; true means four stars or more.
     */
    private var isHighRate = false
    /**
     * Whole-star value of the last rating, sent to analytics and to the helper.
     */
    private var stars = 0

    companion object {
        val TAG: String = FrRatingAppModal::class.java.canonicalName

        var isShowInSession = true
        var isShowBeforePopupInterests = true

        fun newInstance(reason: Constants.RatingAppReason): FrRatingAppModal {
            val fr = FrRatingAppModal()
            val args = Bundle().apply { putSerializable("rate_reason", reason) }
            fr.arguments = args
            return fr
        }
    }

    init {
        // Set in init, before any lifecycle callback runs. Dragging the sheet down to collapsed or
        // hidden closes the modal instead of leaving a peeked sheet.
        mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) dismissAllowingStateLoss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fr_rate_app_modal, container, false).apply {
        binding = FrRateAppModalBinding.bind(this)
        // Height is the screen minus the status bar minus half the toolbar height, since division
        // binds before subtraction. For example, 2000 − 80 − 112/2 gives 1864 px.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels - UiUtils.getStatusBarHeight(activity) - resources.getDimensionPixelOffset(R.dimen.toolbar_height) / 2)
        setLayoutParams(layoutParams)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        helper = HelperFrRatingAppModal(this)
        initView()
    }

    private fun initView() {
        with(binding) {
            // Both result groups start hidden, so only the main prompt and the rating bar show
            // until the user picks stars.
            groupRateHigh.visibility = View.GONE
            groupRateLow.visibility = View.GONE
            groupMain.visibility = View.VISIBLE
            rating.visibility = View.VISIBLE

            close.setOnClickListener { dismissAllowingStateLoss() }

            rateHighSubtitle.text = getString(R.string.rate_app_high_subtitle, getString(R.string.app_name))

            rateLowTitle.text = getString(R.string.rate_app_low_title, getString(R.string.app_name))

            rating.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                stars = rating.toInt()

                // Four or five stars take the store branch. Three or fewer take the feedback
                // branch.
                if (rating > 3f) {
                    isHighRate = true

                    showHighRateView()
                } else {
                    isHighRate = false

                    showLowRateView()
                }
            }
        }
    }

    /**
     * Replaces the prompt with the feedback offer. The rating bar is hidden too, so the user
     * cannot change the rating afterwards and no other branch can take over the shared button.
     */
    private fun showLowRateView() {
        ConstraintSet().apply {
            clone(binding.root)

            setVisibility(binding.rating.id, View.GONE)
            setVisibility(binding.groupMain.id, View.GONE)
            setVisibility(binding.groupRateLow.id, View.VISIBLE)
            setVisibility(binding.writeReview.id, View.VISIBLE)

            binding.writeReview.setOnClickListener {
                // Analytics goes out before the feedback screen opens, with the star count fixed
                // when this view was shown.
                AnalyticsUtils.sendRatingApp(stars, reason)

                (activity as AcBase).openFragment(FrSendFeedback.newInstance())

                helper.setCompleteRatingApp(stars)
                dismissAllowingStateLoss()
            }

            // Must come before applyTo so the visibility changes animate instead of snapping.
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            applyTo(binding.root)
        }
    }

    private fun showHighRateView() {
        // Locks the bar but keeps it visible. Further touches cannot fire the listener again, so
        // this branch stays in place.
        binding.rating.setIsIndicator(true)

        ConstraintSet().apply {
            clone(binding.root)

            setVisibility(binding.groupMain.id, View.GONE)
            setVisibility(binding.groupRateHigh.id, View.VISIBLE)
            setVisibility(binding.writeReview.id, View.VISIBLE)

            binding.writeReview.setOnClickListener {
                AnalyticsUtils.sendRatingApp(stars, reason)

                val uri = Uri.parse("market://details?id=com.alrobex.dating")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY with NEW_DOCUMENT and MULTIPLE_TASK opens the store as its own task,
                // one that is not kept in history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

                // Fall back to the web store page when no market app can handle the link
                if (goToMarket.resolveActivity(requireActivity().packageManager) != null)
                    startActivity(goToMarket)
                else {
                    val goToWeb = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.alrobex.dating"))

                    // If neither the store app nor a browser resolves, nothing opens, yet the
                    // rating is still recorded and the modal still closes below.
                    if (goToWeb.resolveActivity(requireActivity().packageManager) != null)
                        startActivity(goToWeb)
                }

                helper.setCompleteRatingApp(stars)
                dismissAllowingStateLoss()
            }

            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            applyTo(binding.root)
        }
    }
}
