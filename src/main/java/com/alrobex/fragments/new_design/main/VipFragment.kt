/*
 * Shows a VIP subscription screen with a feature slider, its page indicator, three plan cards
 * built from the app's subscription config, and a continue button. Buying first asks
 * helper.checkProducts for an existing subscription: if one is found it is sent to the server as a
 * restore, otherwise the flow goes to Stripe or to Google Play billing. Both the server mutation
 * and the Stripe callback end in successBuyVip, which writes the result into the shared
 * Data.PROFILE. It then shows a congrats overlay or a dialog before completePurchasing closes the
 * screen and routes on using the arguments that newInstance stored.
 */
package com.alrobex.fragments.new_design.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.alrobex.adapters.new_design.main.VipFeaturesAdapter
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentVipBinding
import com.alrobex.extensions.itemCount
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.FrChat
import com.alrobex.fragments.main.purchases.FrInAppPurchaseBase
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.InAppPurchase
import com.alrobex.notifications.EventHandler
import com.alrobex.ui.dialog.showErrorPurchasingDialog
import com.alrobex.ui.dialog.showSuccessPurchasingDialog
import com.alrobex.ui.views.PurchaseView
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.PurchaseUtils
import com.alrobex.utils.ViewPagerRotation

class VipFragment : FrBase(), IVipStripePayment {
    private var _binding: FragmentVipBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewPagerRotation = ViewPagerRotation()
    /**
     * Read from the arguments in onCreate, then passed to analytics and to the Stripe screen.
     */
    private lateinit var subPurchasePropertyValue: Constants.SubPurchasePropertyValue
    /**
     * Null means no feature was requested, which is the only case where the slider rotates
     * automatically.
     */
    private var vipFeature: VipFeaturesAdapter.VipFeature? = null
    private var onFinishSubscribeListener: FrInAppPurchaseBase.OnFinishSubscribeListener? = null


    override fun isBackAvailable(): Boolean {
        // Back is refused while the congrats overlay is visible, which covers the delay before
        // completePurchasing runs.
        return binding.vipCongrats.root.visibility != View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must be present, because newInstance always writes it and the non-null cast
        // fails otherwise.
        subPurchasePropertyValue = requireArguments().getSerializable("sub_purchase_property_value") as Constants.SubPurchasePropertyValue
        vipFeature = requireArguments().getSerializable("vip_feature") as VipFeaturesAdapter.VipFeature?
        AnalyticsUtils.sendSubView(subPurchasePropertyValue, false)
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning CONSUMED replaces the image's own inset handling and stops insets from being
        // dispatched to its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.image) { v, insets ->
            WindowInsetsCompat.CONSUMED
        }
        // A clickable root consumes touches, so they do not reach views lying under this fragment.
        binding.root.isClickable = true

        initClose()
        initViewPager()
        // Must run after initViewPager, because the indicator reads the item count and the current
        // item, which may already be the preselected feature.
        initIndicator()
        initPurchaseViews()
        initContinueBtn()
        if (vipFeature == null) {
            viewPagerRotation.viewPager = binding.viewPager
            viewPagerRotation.startViewPagerRotation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Rotation is cancelled here so it stops driving the pager once the view is gone, just
        // before the binding is cleared.
        viewPagerRotation.cancelRotation()
        _binding = null
    }

    override fun processAfterStripe(
        data: GraphqlData,
        privatePhotosData: GraphqlData?,
        wasPurchasedEarlier: Boolean,
        productId: String,
        paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue,
        currentBrand: String?,
        fromDiscount: Boolean
    ) {
        // Entry point from the Stripe screen, which was opened with this fragment as its target.
        // The photos data is not used on this path.
        successBuyVip(data, wasPurchasedEarlier, productId, paymentMethodPropertyValue, currentBrand, fromDiscount)
    }

    fun setOnFinishSubscribeListener(listener: FrInAppPurchaseBase.OnFinishSubscribeListener?) {
        // The stored listener is notified in completePurchasing, after the screen has closed.
        this.onFinishSubscribeListener = listener
    }

    private fun initClose() {
        binding.close.setOnClickListener { close() }
    }

    private fun initViewPager() {
        with(binding.viewPager) {
            adapter = VipFeaturesAdapter(VipFeaturesAdapter.SliderLocation.VIP)
            // Keeps every page alive off screen. For example, 5 features give a limit of 4.
            offscreenPageLimit = itemCount() - 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.indicator.setCurrentFeaturePosition(position)
                }
            })
            // Stop the automatic rotation once the user swipes manually
            getChildAt(0).setOnTouchListener { v, ev ->
                if( ev.action == MotionEvent.ACTION_MOVE )
                    viewPagerRotation.cancelRotation()
                // Returning false lets the pager still handle the swipe; the listener only watches
                // for movement.
                return@setOnTouchListener false
            }
            if (vipFeature != null) {
                // Jumps to the requested feature's page without animation, before the indicator is
                // initialised.
                setCurrentItem(
                    (adapter as VipFeaturesAdapter).getIndexByVipFeature(
                        vipFeature!!
                    ), false
                )
            }
        }
    }

    private fun initIndicator() {
        with(binding.indicator) {
            setFeatureCount(binding.viewPager.itemCount())
            setCurrentFeaturePosition(binding.viewPager.currentItem)
        }
    }

    private fun initPurchaseViews() {
        // Holds only default-type subscription offers, and the cards below pick from this list by
        // duration.
        val inAppPurchases = Data.APP_CONFIG.getInAppPurchasesByTypes(helper, Constants.PurchaseItemTypeEnum.DEFAULT, Constants.PurchaseTypeEnum.SUBSCRIPTION)
        // Each card gets its own plan plus the 28-day plan, which acts as the reference for the
        // savings figure. Card 1 shows 6, card 2 shows 3 and card 3 shows 28 itself.
        fillPurchaseView(
            binding.purchaseView1,
            getInAppPurchaseByDuration(inAppPurchases, 6),
            getInAppPurchaseByDuration(inAppPurchases, 28)
        )
        fillPurchaseView(
            binding.purchaseView2,
            getInAppPurchaseByDuration(inAppPurchases, 3),
            getInAppPurchaseByDuration(inAppPurchases, 28)
        )
        fillPurchaseView(
            binding.purchaseView3,
            getInAppPurchaseByDuration(inAppPurchases, 28),
            getInAppPurchaseByDuration(inAppPurchases, 28)
        )
    }

    private fun getInAppPurchaseByDuration(list: List<InAppPurchase>, dur: Int): InAppPurchase {
        // The config must contain a plan for each of the durations 3, 6 and 28; a missing one
        // throws here.
        return list.firstOrNull { it.durationValue == dur }!!
    }

    private fun initContinueBtn() {
        binding.continueBtn.setOnClickListener {
            // Relies on exactly one card being selected; getSelectedPurchaseView throws if none
            // is.
            startPurchasing(getSelectedPurchaseView().inAppPurchase)
        }
    }

    private fun fillPurchaseView(
        purchaseView: PurchaseView,
        inAppPurchase: InAppPurchase,
        inAppPurchaseSingle: InAppPurchase
    ) {
        purchaseView.inAppPurchase = inAppPurchase

        // Only the card matching helper.selectedPlanByDefault starts selected and marked popular.
        // If no card matches, nothing is selected.
        if (inAppPurchase.durationValue == helper.selectedPlanByDefault) {
            purchaseView.setViewSelected(true)
            purchaseView.setViewPopular()
        }

        // The 28-day plan is presented as "1 month" rather than as 28 of durationText.
        if (inAppPurchase.durationValue == 28) {
            purchaseView.setCount("1")
            purchaseView.setLabel(getString(R.string.client_text_month))
        } else {
            purchaseView.setCount(inAppPurchase.durationValue.toString())
            purchaseView.setLabel(inAppPurchase.durationText)
        }

        // With a non-default local currency and loaded store price details, prices come from
        // PurchaseUtils; otherwise the config's own price fields are shown.
        if (helper.getTypeLocalCurrency() != Constants.TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            // The savings badge is hidden when percentSave is 0, or when the user is in the promo
            // model and helper.wasAshleyPush() is true.
            if (inAppPurchase.percentSave != 0 && !(Data.PROFILE.isUserInPromoModel && helper.wasAshleyPush()))
                purchaseView.showSave(
                    PurchaseUtils.getSaveForPurchase(
                        helper.typePaymentPages,
                        inAppPurchase,
                        inAppPurchaseSingle
                    )
                )
            purchaseView.setTotalPrice(PurchaseUtils.getTotalPriceForPurchase(inAppPurchase))
            // No per-period price is shown on the TOTAL page type. On the MONTH type it is also
            // skipped for the 28-day plan, whose period is a month.
            if (helper.typePaymentPages.type != Constants.TypeLocalPageType.TOTAL.value) {
                if (inAppPurchase.durationValue != 28 || helper.typePaymentPages.type != Constants.TypeLocalPageType.MONTH.value) {
                    purchaseView.setPeriodPrice(PurchaseUtils.getPeriodPriceForPurchase(helper.typePaymentPages, inAppPurchase) + "/"
                                + getString(
                            PurchaseUtils.getSubscribePerStringId(
                                helper.typePaymentPages
                            )
                        )
                    )
                }
            }
        } else {
            if (inAppPurchase.percentSave != 0 && !(Data.PROFILE.isUserInPromoModel && helper.wasAshleyPush()))
                purchaseView.showSave(inAppPurchase.percentText)
            purchaseView.setTotalPrice(PurchaseUtils.getFormattedPrice(inAppPurchase.totalPrice))
            // The per-period line is skipped only for the 28-day plan when its period price equals
            // its total. For example, 9.99 and 9.99 shows just the total, while any other duration
            // always shows it.
            if (inAppPurchase.durationValue != 28 || inAppPurchase.periodPrice != inAppPurchase.totalPrice) {
                purchaseView.setPeriodPrice(PurchaseUtils.getFormattedPrice(inAppPurchase.periodPrice) + "/" + inAppPurchase.period)
            }

        }
        // A first tap moves the selection to this card, and a tap on an already selected card
        // starts the purchase.
        purchaseView.setOnClickListener {
            if (!purchaseView.isViewSelected) {
                getSelectedPurchaseView().setViewSelected(false)
                purchaseView.setViewSelected(true)
            } else {
                startPurchasing(inAppPurchase)
            }
        }
    }

    private fun getSelectedPurchaseView(): PurchaseView {
        with(listOf(binding.purchaseView1, binding.purchaseView2, binding.purchaseView3)) {
            return this.firstOrNull { it.isViewSelected }!!
        }
    }

    private fun startPurchasing(inAppPurchase: InAppPurchase) {
        // Progress and the UI lock are taken here and released in the branches below, or later in
        // mutationBuyVip.
        showProgress()
        lockUI()
        // Looks for an existing subscription first. A non-null purchase is restored with
        // wasPurchasedEarlier set to true, so it ends in the restore dialog rather than the
        // overlay.
        helper.checkProducts(this, Constants.VipStatusType.SUBS) { purchase, _ ->
            if (purchase != null) {
                mutationBuyVip(purchase, true)
            } else {
                // The Stripe path releases the UI before opening its screen, and its outcome
                // returns through processAfterStripe.
                if (helper.isShowStripe) {
                    hideProgress()
                    unlockUI()
                    AnalyticsUtils.sendPressBuyButton(inAppPurchase, subPurchasePropertyValue, null)
                    openFragmentWithTarget(
                        FrStripeSubscribe.newInstance(
                            inAppPurchase,
                            subPurchasePropertyValue,
                            false,
                            null,
                            null,
                            false,
                            false
                        ),
                        this
                    )
                } else {
                    AnalyticsUtils.sendPressBuyButton(
                        inAppPurchase,
                        subPurchasePropertyValue,
                        Constants.PaymentMethodPropertyValue.GOOGLE_PLAY
                    )
                    // Progress and the lock stay on while Play billing runs, and are released in
                    // purchaseProduct or mutationBuyVip.
                    purchaseProduct(inAppPurchase)
                }
            }
        }
    }

    private fun purchaseProduct(inAppPurchase: InAppPurchase) {
        helper.billingManager.purchaseProduct(this, inAppPurchase) { purchase, responseCode ->
            if (purchase != null) {
                mutationBuyVip(purchase, false)
            } else {
                hideProgress()
                unlockUI()
                // A user cancellation only unlocks the UI, while every other billing failure also
                // shows the error dialog.
                if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED)
                    showErrorPurchasingDialog(this)
            }
        }
    }

    private fun mutationBuyVip(purchase: Purchase, wasPurchasedEarlier: Boolean) {
        helper.run {
            // Sends the store purchase to the server. Only the server's reply marks the user VIP,
            // not the billing result itself.
            buy(object : ObserverBase(helper, BuyMutation(R.string.buy_vip, purchase)) {
                override fun onError(e: Exception) {
                    // On server failure the UI is unlocked and analytics is told, but no dialog is
                    // shown here.
                    hideProgress()
                    unlockUI()
                    AnalyticsUtils.sendServerRespond(false)
                }

                override fun onSuccess(data: GraphqlData) {
                    AnalyticsUtils.sendServerRespond(true)
                    successBuyVip(
                        data,
                        wasPurchasedEarlier,
                        purchase.skus[0],
                        Constants.PaymentMethodPropertyValue.GOOGLE_PLAY,
                        null,
                        false
                    )
                }
            })
        }
    }

    private fun successBuyVip(
        data: GraphqlData,
        wasPurchasedEarlier: Boolean,
        productId: String,
        paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue,
        currentBrand: String?,
        fromDiscount: Boolean
    ) {
        hideProgress()
        unlockUI()

        // Copies the VIP state returned by the server into the shared profile read elsewhere in
        // the app.
        Data.PROFILE.apply {
            setIsVip(true)
            setVipExpiresDate(data.buyVip.viewer.profile.vipExpiresDate)
            setVipSubscription(data.buyVip.viewer.profile.vipSubscription)
            setUpsale(data.buyVip.viewer.profile.upsale)
            boosts.count = data.buyVip.viewer.profile.boosts.count
            setStripeCards(data.buyVip.viewer.profile.stripeCards)
            // The lifetime flag is set only when the bought product is the configured lifetime
            // product.
            if (productId == Data.APP_CONFIG.lifetimePurchase.inAppId) {
                setIsLifeTimeVip(true)
            }
        }

        // The success event is sent only when subscriptionMoved is null or false. A moved
        // subscription counts as restored, not bought.
        if (data.buyVip.subscriptionMoved == null || !data.buyVip.subscriptionMoved) {
            AnalyticsUtils.sendGetFullAccessSuccess(
                productId,
                subPurchasePropertyValue,
                paymentMethodPropertyValue,
                data.buyVip.amountReceived,
                false,
                currentBrand
            )
        }

        // A fresh purchase shows the overlay and completes after Constants.COMPLETE_DURATION,
        // while a restore waits for the dialog to be dismissed.
        if (!wasPurchasedEarlier) {
            with(binding.vipCongrats) {
                root.visibility = View.VISIBLE
                root.postDelayed({ completePurchasing(fromDiscount) }, Constants.COMPLETE_DURATION)
            }
        } else {
            val msgId =
                if (data.buyVip.subscriptionMoved != null && data.buyVip.subscriptionMoved == true)
                    R.string.dialog_message_restore_purchase_subscription_moved
                else R.string.dialog_message_restore_purchase_success
            showSuccessPurchasingDialog(this, msgId) { _, _ ->
                completePurchasing(fromDiscount)
            }
        }
    }

    private fun completePurchasing(fromDiscount: Boolean) {
        // The result is set before close() so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK, null)
        close()
        onFinishSubscribeListener?.onFinishSubscribe()
        // getInt returns 0 when the key is absent, which matches no branch and falls into else.
        val type = requireArguments().getInt("open_after_subscribe")
        val profileId = requireArguments().getString("profile_id")
        when (type) {
            // The chat opens for the profile id passed to newInstance, looked up through
            // People.get.
            R.id.open_chat_after_subscribe -> openFragmentForResult(
                FrChat.getInstance(
                    People.get(profileId),
                    !helper.isShowRatingPurchase
                ),
                RequestCodes.CHAT
            )
            // The argument given to openNotifications is a tab index: 0 for notifications and
            // viewed-me, 1 for liked-me, 2 for faved-me.
            R.id.notifications -> {
                mainActivity.closeFragmentsBefore()
                navigation.openNotifications(0)
            }
            R.id.navigation_view_faved_me -> {
                mainActivity.closeFragmentsBefore()
                navigation.openNotifications(2)
            }
            R.id.navigation_view_liked_me -> {
                mainActivity.closeFragmentsBefore()
                navigation.openNotifications(1)
            }
            R.id.navigation_view_people -> {
                mainActivity.closeFragmentsBefore()
                navigation.openPeople(false)
            }
            R.id.navigation_view_viewed_me -> {
                mainActivity.closeFragmentsBefore()
                navigation.openNotifications(0)
            }
            else -> {
                val backStack =
                    requireArguments().getSerializable("back_stack") as Constants.BackStack
                // BackStack.DEFAULT means no follow-up event, and any other value is replayed
                // through EventHandler.
                if (backStack != Constants.BackStack.DEFAULT)
                    EventHandler(mainActivity).handleEvent(backStack, null, profileId)
            }
        }

        // The upsale offer opens only when the server left the profile's upsale null, and it is
        // told whether the purchase came from a discount.
        if (Data.PROFILE.upsale == null) {
            openFragmentForResultWithoutDelay(
                FrUpsale.newInstance(
                    Constants.UpsalePurchasePropertyValue.AFTER_SUBSCRIPTION,
                    fromDiscount
                ),
                RequestCodes.UPSALE
            )
        }
        // The rating prompt follows every completed purchase, after any routing and upsale above.
        showRating("Mt_Review_showAfterPurchase", Constants.RatingAppReason.PURCHASE_SUB)
    }

    private fun showProgress() {
        binding.fullScreenProgress.show()
    }

    private fun hideProgress() {
        binding.fullScreenProgress.hide()
    }

    companion object {
        /**
         * The keys written here are the ones onCreate and completePurchasing read back.
         * openAfterSubscribe should be one of the ids matched in completePurchasing, or another
         * value to fall through to backStack handling.
         */
        fun newInstance(
            vipFeature: VipFeaturesAdapter.VipFeature?,
            subPurchasePropertyValue: Constants.SubPurchasePropertyValue,
            openAfterSubscribe: Int,
            profileId: String?,
            backStack: Constants.BackStack?
        ): VipFragment {
            val frag = VipFragment()
            val bundle = Bundle()
            bundle.putSerializable("vip_feature", vipFeature)
            bundle.putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            bundle.putInt("open_after_subscribe", openAfterSubscribe)
            bundle.putString("profile_id", profileId)
            bundle.putSerializable("back_stack", backStack)
            frag.arguments = bundle
            return frag
        }
    }
}
