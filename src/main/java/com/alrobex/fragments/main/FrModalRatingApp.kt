/*
 * Shows a bottom-sheet modal that asks the user to rate the app with a star bar, then switches to
 * a high-rate or low-rate panel. A high rating sends the user to the store listing, and a low
 * rating opens the in-app feedback screen. Both panels report analytics, mark rating as complete
 * through the presenter, and close the modal. The companion flags are shared across instances for
 * the whole process, so callers can check isShowInSession before showing the modal again.
 */
package com.alrobex.fragments.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.alrobex.activities.AcBase
import com.alrobex.constants.Constants
import com.alrobex.dating.R
import com.alrobex.presenters.for_fragments.main.PresenterFrModalRateApp
import com.alrobex.ui.views.RatingBarVectorDrawable
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.UiUtils

class FrModalRatingApp : FrModalBase() {

    init {
        // Dismissing on both hidden and collapsed means that dragging the sheet down removes the
        // dialog entirely instead of leaving it parked in a collapsed state.
        mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
                    dismissAllowingStateLoss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }
    }

    companion object {
        val TAG = FrModalRatingApp::class.java.canonicalName
        /**
         * Cleared on dismiss and on any rating change, and never set back to true here, so it
         * stays false until the process restarts.
         */
        var isShowInSession = true
        var isShowBeforePopupInterests = true

        /**
         * The reason is stored as a Serializable in the arguments and later read back by the lazy
         * reason property.
         */
        fun newInstance(reason: Constants.RatingAppReason) = FrModalRatingApp().apply {
            arguments = bundleOf("rate_reason" to reason)
        }
    }

    private val reason: Constants.RatingAppReason by lazy { arguments!!.getSerializable("rate_reason") as Constants.RatingAppReason }

    private lateinit var presenter: PresenterFrModalRateApp

    private var stars: Int = 0
    private var isHighRate = false

    /**
     * The session flag is cleared before the base dismissal runs, so it is also cleared when the
     * user closes without rating.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        isShowInSession = false
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fr_rate_app_modal, container, false)

        val displaymetrics = resources.displayMetrics
        val displayHeight = displaymetrics.heightPixels
        val statusBarHeight = UiUtils.getStatusBarHeight(activity)
        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_height)
        // The sheet is sized to the screen minus the status bar and half a toolbar. For example, a
        // 1920 px display with a 72 px status bar and a 112 px toolbar gives 1920 - 72 - 56 = 1792
        // px.
        val maxHeightImageHeader = displayHeight - statusBarHeight - (toolbarHeight / 2)

        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeightImageHeader)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = PresenterFrModalRateApp(this)

        // Resets the layout to its initial state, with only the main group and the rating bar
        // shown, before any rating is picked.
        view!!.findViewById<Group>(R.id.groupRateHigh).visibility = View.GONE
        view!!.findViewById<Group>(R.id.groupRateLow).visibility = View.GONE
        view!!.findViewById<Group>(R.id.groupMain).visibility = View.VISIBLE

        view!!.findViewById<RatingBarVectorDrawable>(R.id.rating).visibility = View.VISIBLE

        view!!.findViewById<ImageView>(R.id.close).setOnClickListener { dismissAllowingStateLoss() }

        val subtitle = view!!.findViewById<TextView>(R.id.rateHighSubtitle)
        subtitle.text = getString(R.string.rate_app_high_subtitle, getString(R.string.app_name))

        val rateLowTitle = view!!.findViewById<TextView>(R.id.rateLowTitle)
        rateLowTitle.text = getString(R.string.rate_app_low_title, getString(R.string.app_name))

        view!!.findViewById<RatingBarVectorDrawable>(R.id.rating)
            .setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                    // The float rating is truncated to whole stars for the presenter and
                    // analytics; for example, 4.0 becomes 4 and takes the high branch, while 3.0
                    // takes the low branch.
                    stars = rating.toInt()
                    presenter.rateApp(stars)
                    if (rating > 3) {
                        isHighRate = true
                        showHighRateView()
                    } else {
                        isHighRate = false
                        showLowRateView()
                    }
                    isShowInSession = false
                }
            })
    }

    private fun showLowRateView() {
        // Visibility changes go through a cloned ConstraintSet. beginDelayedTransition is called
        // before applyTo so that the switch between panels animates rather than jumping.
        val constraintSet = ConstraintSet()
        constraintSet.clone(view!!.findViewById<ConstraintLayout>(R.id.root))
        // The rating bar is hidden on the low panel, so no further rating changes can fire the
        // listener.
        constraintSet.setVisibility(view!!.findViewById<RatingBarVectorDrawable>(R.id.rating).id, View.GONE)
        constraintSet.setVisibility(view!!.findViewById<Group>(R.id.groupMain).id, View.GONE)
        constraintSet.setVisibility(view!!.findViewById<Group>(R.id.groupRateLow).id, View.VISIBLE)
        constraintSet.setVisibility(view!!.findViewById<MaterialButton>(R.id.writeReview).id, View.VISIBLE)

        view!!.findViewById<MaterialButton>(R.id.writeReview).setOnClickListener {
            AnalyticsUtils.sendRatingApp(stars, reason)
            (activity as AcBase).openFragment(FrSendFeedback.newInstance())
                .also { presenter.setCompleteRatingApp(true) }
            dismissAllowingStateLoss()
        }

        TransitionManager.beginDelayedTransition(view!!.findViewById(R.id.root))
        constraintSet.applyTo(view!!.findViewById(R.id.root))
    }

    private fun showHighRateView() {
        // On the high panel the bar stays visible but becomes read-only, so the chosen stars
        // cannot be changed.
        view!!.findViewById<RatingBarVectorDrawable>(R.id.rating).setIsIndicator(true)
        val constraintSet = ConstraintSet()
        constraintSet.clone(view!!.findViewById<ConstraintLayout>(R.id.root))
        constraintSet.setVisibility(view!!.findViewById<Group>(R.id.groupMain).id, View.GONE)
        constraintSet.setVisibility(view!!.findViewById<Group>(R.id.groupRateHigh).id, View.VISIBLE)
        constraintSet.setVisibility(view!!.findViewById<MaterialButton>(R.id.writeReview).id, View.VISIBLE)

        view!!.findViewById<MaterialButton>(R.id.writeReview).setOnClickListener {
            AnalyticsUtils.sendRatingApp(stars, reason)
            // Tries the store app's market URI first, and falls back to the web listing only when
            // no activity resolves it.
            val uri = Uri.parse("market://details?id=com.alrobex.dating")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            if (goToMarket.resolveActivity(activity!!.packageManager) != null) {
                startActivity(goToMarket)
            } else {
                val goToWeb = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.alrobex.dating"))
                if (goToWeb.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(goToWeb)
                }
            }
            // Rating is marked complete and the modal closes even if neither intent resolved and
            // nothing was started.
            presenter.setCompleteRatingApp(true)
            dismissAllowingStateLoss()
        }

        TransitionManager.beginDelayedTransition(view!!.findViewById(R.id.root))
        constraintSet.applyTo(view!!.findViewById(R.id.root))
    }
}
