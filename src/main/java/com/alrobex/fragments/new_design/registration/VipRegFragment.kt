/*
 * Shows a registration step with three subscription plan cards, lets the user pick one and buys it
 * through Google Play billing or a Stripe screen. onViewCreated wires the close button, the body
 * text, the cards and the continue button. startPurchasing runs checkProducts first: a found
 * purchase or a new Play purchase goes to the server through mutationBuyVip, while the Stripe
 * route comes back through processAfterStripe. Both routes end in successBuyVip, which copies the
 * server profile into PROFILE and then opens the upsale screen or a restore dialog, either of
 * which ends by finishing the registration activity.
 */
package com.alrobex.fragments.new_design.registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import com.android.billingclient.api.Purchase
import com.alrobex.constants.Constants
import com.alrobex.constants.Constants.PaymentMethodPropertyValue
import com.alrobex.constants.Constants.SubPurchasePropertyValue
import com.alrobex.constants.Constants.UpsalePurchasePropertyValue
import com.alrobex.constants.Constants.VipStatusType
import com.alrobex.constants.Data
import com.alrobex.constants.Data.APP_CONFIG
import com.alrobex.constants.Data.PROFILE
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentVipRegBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.models.InAppPurchase
import com.alrobex.ui.dialog.showErrorPurchasingDialog
import com.alrobex.ui.dialog.showSuccessPurchasingDialog
import com.alrobex.ui.views.PurchaseView
import com.alrobex.utils.AnalyticsUtils.sendGetFullAccessSuccess
import com.alrobex.utils.AnalyticsUtils.sendPressBuyButton
import com.alrobex.utils.AnalyticsUtils.sendServerRespond
import com.alrobex.utils.AnalyticsUtils.sendStepSubscribe
import com.alrobex.utils.AnalyticsUtils.sendSubView
import com.alrobex.utils.PurchaseUtils.getFormattedPrice
import com.alrobex.utils.PurchaseUtils.getPeriodPriceForPurchase
import com.alrobex.utils.PurchaseUtils.getSaveForPurchase
import com.alrobex.utils.PurchaseUtils.getSubscribePerStringId
import com.alrobex.utils.PurchaseUtils.getTotalPriceForPurchase

class VipRegFragment : FrBase(), IVipStripePayment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException if used outside that window.
     */
    private var _binding: FragmentVipRegBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment creation, so recreating only the view does not repeat the view
        // event.
        sendSubView(SubPurchasePropertyValue.STEP, true)
    }

    /**
     * Back navigation is disabled, so the user leaves this step only through the close button or
     * the purchase flow.
     */
    override fun isBackAvailable(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentVipRegBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning CONSUMED stops the window insets from reaching the image layout's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.imageLayout) { v: View?, windowInsets: WindowInsetsCompat? -> WindowInsetsCompat.CONSUMED }
        initClose()
        initBody()
        // Cards must be filled before the continue button is used, because getSelectedPurchaseView
        // needs a card that fillPurchaseView marked as selected.
        initPurchaseViews()
        initContinueBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initClose() {
        binding.close.setOnClickListener {
            sendStepSubscribe("close")
            finishRegistrationActivity()
        }
    }

    private fun initPurchaseViews() {
        // The plans with durations 6, 3 and 28 must all be in this list, or
        // getInAppPurchaseByDuration throws.
        val subscriptions: MutableList<InAppPurchase> = APP_CONFIG.getInAppPurchasesByTypes(
            getHelper(),
            Constants.PurchaseItemTypeEnum.DEFAULT,
            Constants.PurchaseTypeEnum.SUBSCRIPTION
        )

        // Each card gets its own plan plus the 28-day plan as the monthly reference for the
        // savings figure; the third card uses the 28-day plan for both.
        fillPurchaseView(
            binding.purchaseView1,
            getInAppPurchaseByDuration(subscriptions, 6),
            getInAppPurchaseByDuration(subscriptions, 28)
        )
        fillPurchaseView(
            binding.purchaseView2,
            getInAppPurchaseByDuration(subscriptions, 3),
            getInAppPurchaseByDuration(subscriptions, 28)
        )
        fillPurchaseView(
            binding.purchaseView3,
            getInAppPurchaseByDuration(subscriptions, 28),
            getInAppPurchaseByDuration(subscriptions, 28)
        )
    }

    private fun getInAppPurchaseByDuration(
        purchases: MutableList<InAppPurchase>,
        duration: Int
    ): InAppPurchase {
        // Takes the first plan with an equal durationValue; the !! throws a NullPointerException
        // when no plan matches.
        return purchases.find { it.durationValue == duration }!!
    }

    private fun initBody() {
        // The credits model takes priority; otherwise the text depends on whether the matches tab
        // is shown (v7) or not (v6).
        binding.body.setText(
            if (PROFILE.isUserInCreditsModel) R.string.client_text_vip_features_list_v10
            else
                when (getHelper().isShowMatchesTab) {
                    true -> R.string.client_text_vip_features_list_v7
                    else -> R.string.client_text_vip_features_list_v6
                }
        )
    }

    private fun initContinueBtn() {
        // Buys whichever card is selected at the moment of the tap, not the plan that was selected
        // by default.
        binding.continueBtn.setOnClickListener { startPurchasing(getSelectedPurchaseView().inAppPurchase) }
    }

    private fun fillPurchaseView(
        v: PurchaseView,
        inAppPurchase: InAppPurchase,
        singleMonthPurchase: InAppPurchase
    ) {
        v.inAppPurchase = inAppPurchase

        // Only the card whose duration equals selectedPlanByDefault starts selected and gets the
        // popular mark; if none matches, no card is selected.
        if (inAppPurchase.durationValue == getHelper().selectedPlanByDefault) {
            v.setViewSelected(true)
            v.setViewPopular()
        }

        // A 28-day plan is shown as one month
        if (inAppPurchase.durationValue == 28) {
            v.setCount("1")
            v.setLabel(getString(R.string.client_text_month))
        } else {
            v.setCount(inAppPurchase.durationValue.toString())
            v.setLabel(inAppPurchase.durationText)
        }

        // Prices are taken from the local-currency helpers only when the currency type is not
        // DEFAULT and purchase details are loaded; otherwise the plan's own config prices are
        // used.
        if (getHelper().typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            // The save badge needs a nonzero percentSave, and is hidden only for users who are in
            // the promo model and for whom wasAshleyPush() is true.
            if (inAppPurchase.percentSave != 0 && (!PROFILE.isUserInPromoModel || !getHelper().wasAshleyPush())) {
                val save = getSaveForPurchase(
                    getHelper().typePaymentPages,
                    inAppPurchase,
                    singleMonthPurchase
                )
                v.showSave(save)
            }
            val totalPrice = getTotalPriceForPurchase(inAppPurchase)
            v.setTotalPrice(totalPrice)

            // The per-period price is skipped on TOTAL pages, and also for the 28-day plan on
            // MONTH pages; for example, a 6-day plan on a MONTH page still gets it.
            if ((getHelper().typePaymentPages.type != Constants.TypeLocalPageType.TOTAL.value) &&
                (inAppPurchase.durationValue != 28 ||
                        getHelper().typePaymentPages.type != Constants.TypeLocalPageType.MONTH.value)) {
                val periodPrice = getPeriodPriceForPurchase(
                    getHelper().typePaymentPages,
                    inAppPurchase
                )
                v.setPeriodPrice(
                    periodPrice + "/" + getString(
                        getSubscribePerStringId(getHelper().typePaymentPages)
                    )
                )
            }
        } else {
            // Same badge rule as the local-currency branch, but it shows the plan's own
            // percentText.
            if (inAppPurchase.percentSave != 0 && (!PROFILE.isUserInPromoModel || !getHelper().wasAshleyPush())) {
                v.showSave(inAppPurchase.percentText)
            }
            v.setTotalPrice(getFormattedPrice(inAppPurchase.totalPrice))

            // The per-period line is left out only for the 28-day plan whose periodPrice equals
            // its totalPrice; for example, 28 days at 9.99 per period and 9.99 in total shows just
            // the total.
            if (inAppPurchase.durationValue != 28 ||
                inAppPurchase.periodPrice != inAppPurchase.totalPrice
            ) {
                val price = getFormattedPrice(inAppPurchase.periodPrice)
                val period = inAppPurchase.period
                v.setPeriodPrice("$price/$period")
            }
        }

        // The first tap on a card moves the selection to it; a tap on a card that is already
        // selected starts the purchase.
        v.setOnClickListener {
            if (!v.isViewSelected) {
                getSelectedPurchaseView().setViewSelected(false)
                v.setViewSelected(true)
            } else {
                startPurchasing(inAppPurchase)
            }
        }
    }

    /**
     * Returns the first selected card among the three; the !! throws when none is selected.
     */
    private fun getSelectedPurchaseView() = (binding.run {
        listOf(
            purchaseView1,
            purchaseView2,
            purchaseView3
        )
    }).find {
        it.isViewSelected
    }!!

    private fun startPurchasing(inAppPurchase: InAppPurchase) {
        // Progress and lock stay on through the asynchronous check; each branch below releases
        // them or passes that job to a later callback.
        showProgress()
        lockUI()
        getHelper().checkProducts(this, VipStatusType.SUBS) { purchaseDetails, _ ->
            when {
                // A non-null result is sent to the server as an earlier purchase
                // (wasPurchasedEarlier true) without starting a new billing flow.
                purchaseDetails != null -> mutationBuyVip(purchaseDetails, true)
                getHelper().isShowStripe -> {
                    // The UI is released before the Stripe screen opens; this fragment is its
                    // target, and the result returns through processAfterStripe.
                    hideProgress()
                    unlockUI()
                    sendPressBuyButton(inAppPurchase, SubPurchasePropertyValue.STEP, null)
                    openFragmentWithTarget(
                        FrStripeSubscribe.newInstance(
                            inAppPurchase,
                            SubPurchasePropertyValue.STEP,
                            false,
                            null,
                            null,
                            false,
                            false
                        ), this@VipRegFragment
                    )
                }
                else -> {
                    // Progress stays on here until the billing callback in purchaseProduct
                    // releases it.
                    sendPressBuyButton(
                        inAppPurchase,
                        SubPurchasePropertyValue.STEP,
                        PaymentMethodPropertyValue.GOOGLE_PLAY
                    )
                    purchaseProduct(inAppPurchase)
                }
            }
        }
    }

    private fun purchaseProduct(inAppPurchase: InAppPurchase) {
        getHelper().billingManager.purchaseProduct(this, inAppPurchase) { purchaseDetails, errorCode ->
            if (purchaseDetails != null) {
                // A fresh Play purchase is sent to the server with wasPurchasedEarlier false,
                // which leads to the congratulation overlay.
                mutationBuyVip(purchaseDetails, false)
            } else {
                hideProgress()
                unlockUI()
                // The UI is released on every failure, but the error dialog is skipped when
                // errorCode is 1.
                if (errorCode != 1) showErrorPurchasingDialog(this@VipRegFragment)
            }
        }
    }

    private fun mutationBuyVip(purchaseDetails: Purchase, wasPurchasedEarlier: Boolean) {
        getHelper().buy(
            object : ObserverBase(getHelper(), BuyMutation(R.string.buy_vip, purchaseDetails)) {
                // A server failure releases the UI and logs the response but shows no dialog, so
                // the user can try again.
                override fun onError(e: Exception) {
                    hideProgress()
                    unlockUI()
                    sendServerRespond(false)
                }

                override fun onSuccess(data: GraphqlData) {
                    sendServerRespond(true)
                    successBuyVip(
                        data,
                        wasPurchasedEarlier,
                        purchaseDetails.skus[0],
                        PaymentMethodPropertyValue.GOOGLE_PLAY,
                        null,
                        false
                    )
                }
            }
        )
    }

    private fun successBuyVip(
        data: GraphqlData,
        wasPurchasedEarlier: Boolean,
        productId: String,
        paymentMethod: PaymentMethodPropertyValue,
        card: String?,
        wasRemoveUpSale: Boolean
    ) {
        // Every successful route releases the UI here, including the Stripe route, which enters
        // through processAfterStripe.
        hideProgress()
        unlockUI()

        // The local profile is overwritten with the server's values before any analytics or UI
        // step reads it.
        with(Data.PROFILE) {
            setIsVip(true)
            vipExpiresDate = data.buyVip.viewer.profile.vipExpiresDate
            vipSubscription = data.buyVip.viewer.profile.vipSubscription
            upsale = data.buyVip.viewer.profile.upsale
            boosts.count = data.buyVip.viewer.profile.boosts.count
            stripeCards = data.buyVip.viewer.profile.stripeCards
        }

        // The lifetime flag is set only when the product id equals the configured lifetime
        // purchase id.
        if (productId == APP_CONFIG.lifetimePurchase.inAppId) Data.PROFILE.setIsLifeTimeVip(true)
        val isSubscription = data.buyVip.subscriptionMoved
        // A null subscriptionMoved counts as false, so the success event is skipped only when the
        // server reports true.
        if (isSubscription == null || !isSubscription) {
            sendGetFullAccessSuccess(
                productId,
                SubPurchasePropertyValue.STEP,
                paymentMethod,
                data.buyVip.amountReceived,
                true,
                card
            )
        }

        // A new purchase shows the overlay and opens the upsale screen after COMPLETE_DURATION; an
        // earlier purchase shows a restore dialog whose message depends on subscriptionMoved.
        if (!wasPurchasedEarlier) {
            binding.vipCongrats.root.isVisible = true
            binding.vipCongrats.root.postDelayed(
                { completePurchasing(wasRemoveUpSale) },
                Constants.COMPLETE_DURATION
            )
        } else {
            showSuccessPurchasingDialog(this,
                if (isSubscription == true) R.string.dialog_message_restore_purchase_subscription_moved
                else R.string.dialog_message_restore_purchase_success
            ) { _, _ ->
                finishRegistrationActivity()
            }
        }
    }

    private fun completePurchasing(wasRemoveUpSale: Boolean) {
        // Opened for a result with RequestCodes.UPSALE, which onActivityResult handles by
        // finishing the registration activity.
        openFragmentForResultWithoutDelay(
            FrUpsale.newInstance(
                UpsalePurchasePropertyValue.AFTER_SUBSCRIPTION, wasRemoveUpSale
            ), RequestCodes.UPSALE
        )
    }

    private fun showProgress() {
        binding.fullScreenProgress.show()
    }

    private fun hideProgress() {
        binding.fullScreenProgress.hide()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        when (requestCode) {
            // Returned from the upsale screen opened after purchase
            RequestCodes.UPSALE -> {
                finishRegistrationActivity()
            }
        }
    }

    override fun processAfterStripe(
        data: GraphqlData,
        privatePhotosData: GraphqlData?,
        wasPurchasedEarlier: Boolean,
        productId: String,
        paymentMethodPropertyValue: PaymentMethodPropertyValue,
        currentBrand: String?,
        fromDiscount: Boolean
    ) {
        // On the Stripe route, currentBrand is passed as the card and fromDiscount as
        // wasRemoveUpSale.
        successBuyVip(
            data,
            wasPurchasedEarlier,
            productId,
            paymentMethodPropertyValue,
            currentBrand,
            fromDiscount
        )
    }
}
