/*
 * Shows the VIP paywall step of registration and lets the user buy, or restore, one of three
 * subscription products. Creating the view picks one of two inner layouts, then wires a looping
 * video, a feature slider with a circle indicator, three price items, a footer buy button and
 * terms links. A buy tap runs startPurchasing, which asks the helper for an existing purchase and
 * either restores it through finishPurchasing or launches billing for the item held in
 * selectedItemView. finishPurchasing sends the buy mutation, may load private photos, and then
 * privatePhotosRespond writes the VIP fields into the shared Data.PROFILE. Every exit path ends in
 * finishActivity, which moves registration to its next step.
 */
package com.alrobex.fragments.registration

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import com.alrobex.adapters.main.purchases.AdSubscribeSlider
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.FrCircleSliderBase
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.PrivatePhotosIdsVariables
import com.alrobex.helpers.for_fragments.registration.HelperFrGetFullAccessVip
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.InAppPurchase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.ui.SubscriptionAnimationHelper
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.ui.views.CustomCircleIndicator
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue
import com.alrobex.ui.views.scalable_video_view.ScalableType
import com.alrobex.ui.views.scalable_video_view.ScalableVideoView
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.FakePager
import com.alrobex.utils.NetworkUtils
import com.alrobex.utils.spannable
import com.alrobex.utils.underline
import java.io.IOException

class FrGetFullAccessVip : FrCircleSliderBase() {

    /**
     * Created in onCreate, before any view exists; startPurchasing and finishPurchasing use it to
     * check products, launch billing and send the buy mutation.
     */
    lateinit var helper: HelperFrGetFullAccessVip
    /**
     * Only bindPurchaseItem assigns this, when an item's durationValue is 28, so such an item must
     * be bound before any item click or buy tap reads it.
     */
    private lateinit var selectedItemView: ConstraintLayout
    /**
     * Assigned first in onViewCreated, because showProgress and hideProgress use it once a
     * purchase starts.
     */
    private lateinit var fullScreenProgressBlue: FullScreenProgressBlue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrGetFullAccessVip(this)
        // The subscription-view event is sent each time the fragment is created, before its view
        // exists.
        AnalyticsUtils.sendSubView(Constants.SubPurchasePropertyValue.STEP, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = initView(inflater, container, R.layout.fr_vip)
        val contentLayout =  layout.findViewById<ConstraintLayout>(R.id.contentLayout)

        // VIP_DESIGN_1 inflates layout_vip_1 and any other value inflates layout_vip_2; inflating
        // with attachToRoot false and then calling addView gives the child contentLayout's layout
        // params.
        when (Data.getVipDesign()) {
            Constants.CampaignsVip.VIP_DESIGN_1 -> {
                val insideViewLayout = inflater.inflate(R.layout.layout_vip_1, contentLayout, false)
                contentLayout.addView(insideViewLayout)
            }
            else -> {
                val insideViewLayout = inflater.inflate(R.layout.layout_vip_2, contentLayout, false)
                contentLayout.addView(insideViewLayout)
            }
        }


        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning the consumed insets stops system window insets from reaching the children of
        // contentLayout.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<ConstraintLayout>(R.id.contentLayout)) { _, windowInsets ->
            windowInsets.consumeSystemWindowInsets()
        }
        fullScreenProgressBlue = view.findViewById(R.id.full_screen_progress)
        initVideo(view)
        initCloseButton(view)
        initSlider(view)
        initPurchaseItems(view)
        initFooterButton(view)
        initTerms(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result from the upsale screen, whatever its resultCode, ends this step; other
        // request codes go to the base class.
        if (requestCode == REQUEST_CODE_UPSALE) {
            finishActivity()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initVideo(view: View) {
        // An IOException from loading or preparing the raw video is only logged, so the screen
        // stays usable without video and the overlay is never made visible.
        try {
            val videoView = view.findViewById<ScalableVideoView>(R.id.video)
            videoView.setRawData(R.raw.get_full_access)
            videoView.setScalableType(ScalableType.CENTER_TOP_CROP)
            videoView.setLooping(true)
            // The overlay appears only after the player is prepared and has started, so it never
            // covers an empty video area.
            videoView.prepare(MediaPlayer.OnPreparedListener {
                videoView.start()
                view.findViewById<View>(R.id.videoOverlay).visibility = View.VISIBLE
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun initCloseButton(view: View) {
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            AnalyticsUtils.sendStepSubscribe("close")
            finishActivity()
        }
    }

    private fun initSlider(view: View) {
        mSlider = view.findViewById(R.id.subscribeSlider)
        // Center the slider inside its parent once it has been laid out
        mSlider.post {
            val layoutParams = mSlider.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            mSlider.layoutParams = layoutParams
        }
        // Without arguments these defaults hold: no feature, limit not spent, no creator, and the
        // slider then rotates by itself.
        var openByFeature: Constants.VipFeature? = null
        var someLimitSpent = false
        var creator: PeopleAroundProfile? = null
        if (arguments != null) {
            openByFeature = requireArguments().getSerializable("subscribe_slide") as Constants.VipFeature?
            someLimitSpent = requireArguments().getBoolean("limit_spent", false)
            creator = requireArguments().getParcelable("people_around_profile")
        }
        mAdapter = AdSubscribeSlider(
            childFragmentManager, someLimitSpent, openByFeature, R.layout.fr_page_subscribe_slide, mHelper, creator, false
        )
        mSlider.adapter = mAdapter
        // Starts on a multiple of the real page count, so with 4 real pages the pager opens on
        // item 400 and positions 0 to 399 lie before it.
        mSlider.setCurrentItem(mAdapter.countWithoutFakePages * 100, false)
        // The indicator follows this FakePager, sized to the real page count, and the listener
        // added below moves it as mSlider changes page.
        val fakePager = FakePager.get(activity, mAdapter.countWithoutFakePages)
        val indicator = view.findViewById<CustomCircleIndicator>(R.id.subscribeSliderIndicator)
        indicator.setIndicatorBackgroundResIds((mAdapter as AdSubscribeSlider).indicatorBackgroundResIds)
        indicator.setViewPager(fakePager)
        mSlider.addOnPageChangeListener(getCircularViewPagerListener(mAdapter.countWithoutFakePages, fakePager))
        // A screen opened for a given feature jumps to that feature's slide and does not
        // auto-rotate; otherwise rotation starts.
        if (openByFeature != null) {
            mSlider.setCurrentItem((mAdapter as AdSubscribeSlider).getPositionForVipFeature(openByFeature))
        } else {
            startSliderRotation()
        }
        initSliderLayoutHandler(view)
    }

    private fun initPurchaseItems(view: View) {
        // The three products are looked up by id in the app config and bound in order to item1,
        // item2 and item3.
        val day28 = Data.APP_CONFIG.getInAppPurchaseByProductId("28days_price9")
        val months3 = Data.APP_CONFIG.getInAppPurchaseByProductId("3month_price9")
        val months6 = Data.APP_CONFIG.getInAppPurchaseByProductId("6month_price9")

        val item1 = view.findViewById<ConstraintLayout>(R.id.item1)
        val item2 = view.findViewById<ConstraintLayout>(R.id.item2)
        val item3 = view.findViewById<ConstraintLayout>(R.id.item3)


        bindPurchaseItem(view, item1, day28)
        bindPurchaseItem(view, item2, months3)
        bindPurchaseItem(view, item3, months6)


    }

    private fun bindPurchaseItem(view: View, viewItem: ConstraintLayout, purchase:  InAppPurchase) {
        val duration: Int? = purchase.durationValue
        // The tag carries the product, and startPurchasing reads it back from selectedItemView.
        viewItem.tag = purchase
        // The 28-day item is selected by default
        if (duration != null && duration == 28) {

            viewItem.foreground = getDrawable(R.drawable.vip_item_fg)
            selectedItemView = viewItem
        }

        viewItem.setOnClickListener {
            // A second tap on the selected item starts the purchase, otherwise the selection moves
            if (selectedItemView == viewItem) {
                startPurchasing(view.findViewById<MaterialButton>(R.id.footerBtn))
            } else {
                // The foreground drawable is the only selection marker, and clearing the old item
                // first keeps exactly one item marked.
                selectedItemView.foreground = null
                selectedItemView = viewItem
                viewItem.foreground = getDrawable(R.drawable.vip_item_fg)
            }
        }
    }

    private fun initFooterButton(view: View) {
        val footerButton = view.findViewById<MaterialButton>(R.id.footerBtn)
        footerButton.animation = AnimationUtils.loadAnimation(context, R.anim.buy_btn_scale)
        footerButton.setOnClickListener {
            startPurchasing(footerButton)
        }
    }

    private fun initTerms(view: View) {
        val termsTextView = view.findViewById<TextView>(R.id.terms)
        val privacyTextView = view.findViewById<TextView>(R.id.privacy)

        termsTextView.text = spannable {
            underline(getString(R.string.terms_of_use))
        }
        termsTextView.setOnClickListener {
            openWebFragment(R.string.toolbar_title_terms_of_use, Data.APP_CONFIG.termsLink)
        }

        privacyTextView.text = spannable {
            underline(getString(R.string.privacy_policy))
        }
        privacyTextView.setOnClickListener {
            openWebFragment(R.string.toolbar_title_privacy_policy, Data.APP_CONFIG.privacyLink)
        }
    }

    private fun startPurchasing(purchaseButton: View) {
        // When offline, no progress is shown and a check-internet dialog is anchored to the tapped
        // view.
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress()
            // A non-null purchase from the check is treated as a restore and finished with
            // wasPurchasedEarlier true; otherwise the selected item is reported and its billing
            // flow is launched while the progress stays visible.
            helper.checkProducts(this@FrGetFullAccessVip, Constants.VipStatusType.SUBS) { purchase, _ ->
                if (purchase != null) {
                    finishPurchasing(true, purchase)
                } else {
                    val inAppPurchase = selectedItemView.tag as InAppPurchase
                    AnalyticsUtils.sendPressBuyButton(inAppPurchase, Constants.SubPurchasePropertyValue.STEP, null, true)
                    helper.purchaseProduct(inAppPurchase)
                }
            }
        } else {
            DialogShower.showCheckInternetDialog(parentFragmentManager, purchaseButton)
        }
    }

    private fun showProgress() {
        fullScreenProgressBlue.show()
    }

    fun hideProgress() {
        fullScreenProgressBlue.hide()
    }

    fun finishPurchasing(wasPurchasedEarlier: Boolean, purchase: Purchase) {
        // The mutation carries the Play purchase; the first of its skus is used as the in-app id
        // on every later path.
        val mutation = BuyMutation(R.string.buy_vip, purchase)
        helper.buy(object : ObserverBase(helper, mutation) {
            override fun onNext(data: GraphqlData) {
                AnalyticsUtils.sendServerRespond(true)
                val photosIds = People.getPeoplePrivatePhotosIds()
                // The private-photos query runs only when ids exist, and both its success and its
                // error lead to privatePhotosRespond, so the VIP update never depends on the
                // photos.
                if (!photosIds.isEmpty()) {
                    val query = GraphqlQuery(R.string.private_photos, PrivatePhotosIdsVariables(photosIds))
                    GraphqlSingleton.query(object : ObserverBase(helper, query) {
                        override fun onNext(privatePhotosData: GraphqlData) {
                            privatePhotosRespond(data, privatePhotosData, wasPurchasedEarlier, purchase.skus[0])
                        }

                        override fun onError(e: Exception) {
                            privatePhotosRespond(data, null, wasPurchasedEarlier, purchase.skus[0])
                        }
                    })
                } else {
                    privatePhotosRespond(data, null, wasPurchasedEarlier, purchase.skus[0])
                }
            }

            // When the mutation fails, the user stays on this screen with the progress hidden and
            // the profile unchanged.
            override fun onError(e: Exception) {
                hideProgress()
                AnalyticsUtils.sendServerRespond(false)
            }
        })
    }

    private fun privatePhotosRespond(data: GraphqlData, privatePhotosData: GraphqlData?, wasPurchasedEarlier: Boolean, inAppId: String) {
        hideProgress()
        // Receives null when no photos query ran or when it failed.
        People.updatePeoplePrivatePhotos(privatePhotosData?.nodes?.photos)

        // Copies the VIP state from the mutation response into the shared profile that other
        // screens read.
        val profile = Data.PROFILE
        profile.setIsVip(true)
        profile.vipExpiresDate = data.buyVip.viewer.profile.vipExpiresDate
        profile.vipSubscription = data.buyVip.viewer.profile.vipSubscription
        profile.setUpsale(data.buyVip.viewer.profile.upsale)
        profile.boosts.count = data.buyVip.viewer.profile.boosts.count
        profile.setStripeCards(data.buyVip.viewer.profile.stripeCards)
        // The lifetime flag is set only when the bought id equals the configured lifetime in-app
        // id.
        if (inAppId == Data.APP_CONFIG.lifetimePurchase.inAppId) {
            profile.setIsLifeTimeVip(true)
        }

        // Comparing with true makes a null subscriptionMoved count as false, and the success event
        // is skipped only for a moved subscription.
        val isSubscriptionMoved = data.buyVip.subscriptionMoved == true
        if (!isSubscriptionMoved) {
            AnalyticsUtils.sendGetFullAccessSuccess(
                inAppId, Constants.SubPurchasePropertyValue.STEP, Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, data.buyVip.amountReceived,
                true, null
            )
        }

        // A new purchase plays the animation and then opens the upsale screen for a result, which
        // onActivityResult turns into finishActivity; a restore shows a dialog whose message
        // depends on the moved flag and finishes the step when it is closed.
        if (!wasPurchasedEarlier) {
            val purchaseAnimationHelper = SubscriptionAnimationHelper(requireView())
            purchaseAnimationHelper.startAnimation {
                openFragmentForResultWithoutDelay(FrUpsale.newInstance(Constants.UpsalePurchasePropertyValue.AFTER_SUBSCRIPTION), REQUEST_CODE_UPSALE)
            }
        } else {
            DialogShower.showSuccessPurchasingDialog(
                parentFragmentManager,
                if (isSubscriptionMoved) R.string.dialog_message_restore_purchase_subscription_moved else R.string.dialog_message_restore_purchase_success
            ) { _, _ -> finishActivity() }
        }
    }

    /**
     * Reached from the close button, the upsale result and the restore dialog; the close event is
     * sent before registration moves on.
     */
    fun finishActivity() {
        AnalyticsUtils.sendGetFullAccessClose()
        nextRegistrationStepByStep()
    }

    companion object {
        // Request code of the upsale screen opened after a new subscription
        private const val REQUEST_CODE_UPSALE = 39
    }
}
