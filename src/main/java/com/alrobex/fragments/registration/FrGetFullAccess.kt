/*
 * Runs the subscription paywall shown during registration: a looping background video, a subtitle
 * listing the features, up to three plan cards, a footer buy button and a close button.
 * selectedCardView links the cards, their click listeners and the footer, and each card's tag
 * carries the InAppPurchase that gets bought. A purchase first asks the helper for an existing
 * subscription, which goes to finishPurchasing; otherwise it pays through the Stripe screen or
 * through Google Play via the helper. The Google Play result and the Stripe callback both end in
 * privatePhotosRespond, which updates PROFILE and then opens the upsale or shows a dialog and
 * finishes the registration activity.
 */
package com.alrobex.fragments.registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.android.billingclient.api.Purchase
import com.google.android.material.card.MaterialCardView
import com.alrobex.constants.Constants.PaymentMethodPropertyValue
import com.alrobex.constants.Constants.PurchaseItemTypeEnum
import com.alrobex.constants.Constants.PurchaseTypeEnum
import com.alrobex.constants.Constants.SubPurchasePropertyValue
import com.alrobex.constants.Constants.TypeLocalCurrency
import com.alrobex.constants.Constants.TypeLocalPageType
import com.alrobex.constants.Constants.UpsalePurchasePropertyValue
import com.alrobex.constants.Constants.VipStatusType
import com.alrobex.constants.Data
import com.alrobex.constants.Data.APP_CONFIG
import com.alrobex.constants.Data.PROFILE
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrGetFullAccessBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.purchases.FrUpsale
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.PrivatePhotosIdsVariables
import com.alrobex.helpers.for_fragments.registration_old.HelperFrGetFullAccess
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.InAppPurchase
import com.alrobex.ui.SubscriptionAnimationHelper
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue
import com.alrobex.ui.views.scalable_video_view.ScalableType
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.NetworkUtils
import com.alrobex.utils.PurchaseUtils
import com.alrobex.utils.UiUtils
import java.io.IOException

class FrGetFullAccess : FrBase(), IVipStripePayment {

    /**
     * Bound in onCreateView only when initView returns a view; every init method called from
     * onViewCreated reads it.
     */
    private lateinit var binding: FrGetFullAccessBinding
    /**
     * Highlighted card, or null until the default plan matches or the user taps a card; its tag is
     * read as InAppPurchase when buying.
     */
    private var selectedCardView: MaterialCardView? = null

    /**
     * Looked up in onViewCreated; shown when a purchase starts and hidden on errors, on the Stripe
     * path and in privatePhotosRespond.
     */
    private lateinit var fullScreenProgressBlue: FullScreenProgressBlue
    internal lateinit var helper: HelperFrGetFullAccess

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists because initSubtitle and bindPurchaseCard read its flags
        // while onViewCreated runs.
        helper = HelperFrGetFullAccess(this)
        AnalyticsUtils.sendSubView(SubPurchasePropertyValue.STEP, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initView(inflater, container, R.layout.fr_get_full_access)?.also {
            binding = FrGetFullAccessBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The scroll view consumes the system window insets, so they are not passed on to its
        // children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView) { _, insets ->
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }
        super.onViewCreated(view, savedInstanceState)
        fullScreenProgressBlue = view.findViewById(R.id.full_screen_progress)

        initVideo()
        initSubtitle()
        initPurchaseCards()
        initFooterButton()
        correctVerticalBiasContent()
        initButtonClose(view)
        // The cancel-recurring setup runs only for users outside the promo model.
        if (!PROFILE.isUserInPromoModel) initCancelRecurring(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is ignored: any return from the upsale screen ends registration.
        when (requestCode) {
            // returned from the upsale screen opened after a subscription
            RequestCodes.UPSALE -> finishRegistrationActivity()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back is disabled, so this screen is left only through the close button or after a purchase.
     */
    override fun isBackAvailable(): Boolean {
        return false
    }

    private fun initVideo() {
        // If the raw video cannot be loaded, the IOException is only printed and the rest of the
        // screen still works; start runs only after prepare calls back.
        try {
            binding.video.setRawData(R.raw.get_full_access)
            binding.video.setScalableType(ScalableType.CENTER_TOP_CROP)
            binding.video.setLooping(true)
            binding.video.prepare { binding.video.start() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun initSubtitle() {
        // The credits model is checked first, so it overrides the matches-tab variant.
        binding.subtitle.setText(
            when {
                PROFILE.isUserInCreditsModel -> R.string.client_text_vip_features_list_v10
                helper.isShowMatchesTab -> R.string.client_text_vip_features_list_v7
                else -> R.string.client_text_vip_features_list_v6
            }
        )
    }

    private fun initPurchaseCards() {
        // most expensive plan goes to the first card
        val lstPurchases = APP_CONFIG.getInAppPurchasesByTypes(
            helper, PurchaseItemTypeEnum.DEFAULT, PurchaseTypeEnum.SUBSCRIPTION
        ).apply {
            // Sorts in place in descending order, e.g. totals 10, 30, 20 become 30, 20, 10; each
            // plan must have a non-null totalPrice because the comparator dereferences it.
            sortWith { purchase1, purchase2 ->
                purchase2.totalPrice!!.compareTo(purchase1.totalPrice!!)
            }
        }

        // Only indexes 0 to 2 have a branch, so any plans after the third are not shown.
        var i = 0
        for (inAppPurchase in lstPurchases) {
            when (i++) {
                0 -> bindPurchaseCard(
                    binding.card1, binding.durationCard1, binding.durationLabelCard1,
                    binding.priceCard1, binding.periodCard1, inAppPurchase
                )

                1 -> bindPurchaseCard(
                    binding.card2, binding.durationCard2, binding.durationLabelCard2,
                    binding.priceCard2, binding.periodCard2, inAppPurchase
                )

                2 -> bindPurchaseCard(
                    binding.card3, binding.durationCard3, binding.durationLabelCard3,
                    binding.priceCard3, binding.periodCard3, inAppPurchase
                )
            }
        }
    }

    /**
     * Fills one card's duration, price and period texts, stores the plan in the card's tag and
     * wires the tap that selects or buys it.
     */
    private fun bindPurchaseCard(
        card: MaterialCardView,
        durationCard: TextView,
        durationLabelCard: TextView,
        priceCard: TextView,
        periodCard: TextView,
        inAppPurchase: InAppPurchase
    ) {
        val typeLocalPagePricing = helper.getTypePaymentPages()
        inAppPurchase.apply {
            // A 28-day plan is shown as "1" plus the month string. Any other value is shown as it
            // is with durationText, e.g. 7 gives "7", and a null duration gives the text "null".
            if (durationValue == null || durationValue != 28) {
                durationCard.text = durationValue.toString()
                durationLabelCard.text = durationText
            } else {
                durationCard.text = "1"
                durationLabelCard.text = getString(R.string.client_text_month)
            }
        }
        card.tag = inAppPurchase

        // Cards are bound in price order, so the null check highlights only the first card whose
        // duration equals the default plan.
        if (inAppPurchase.durationValue == helper.selectedPlanByDefault
            && selectedCardView == null
        ) {
            card.strokeWidth = UiUtils.convertDpToPx(2F)
            selectedCardView = card
        }

        // Local-currency prices are used only when the currency type is not DEFAULT and purchase
        // details are loaded; otherwise the config prices below are formatted.
        if (helper.typeLocalCurrency != TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            priceCard.text = PurchaseUtils.getTotalPriceForPurchase(inAppPurchase)
            // A TOTAL page type shows only the total price, with no period text.
            if (typeLocalPagePricing.type != TypeLocalPageType.TOTAL.value) {
                // The period line is skipped only for a 28-day plan on a MONTH page, where the
                // per-month price would repeat the total; for a 7-day plan it reads period price +
                // "/" + the per-unit string.
                if (inAppPurchase.durationValue == null || inAppPurchase.durationValue != 28
                    || typeLocalPagePricing.type != TypeLocalPageType.MONTH.value
                ) periodCard.text = PurchaseUtils.getPeriodPriceForPurchase(typeLocalPagePricing, inAppPurchase).
                        plus("/").plus(getString(PurchaseUtils.getSubscribePerStringId(typeLocalPagePricing)))
            }
        } else {
            inAppPurchase.apply {
                priceCard.text = PurchaseUtils.getFormattedPrice(totalPrice)
                // Likewise, the period text is left empty when a 28-day plan's period price equals
                // its total price.
                if (inAppPurchase.durationValue == null || inAppPurchase.durationValue != 28
                    || inAppPurchase.periodPrice != inAppPurchase.totalPrice
                ) periodCard.text = PurchaseUtils.getFormattedPrice(periodPrice).plus("/").plus(period)
            }
        }

        // The first tap on a card moves the 2dp stroke to it; a second tap on the already selected
        // card (same instance) starts the purchase.
        card.setOnClickListener {
            if (selectedCardView === it) {
                startPurchasing(selectedCardView!!.tag as InAppPurchase, binding.footerBtn)
            } else {
                // The old card's stroke is removed and redrawn before the new card takes the
                // selection.
                selectedCardView?.apply {
                    strokeWidth = 0
                    invalidate()
                }

                selectedCardView = it as MaterialCardView
                selectedCardView!!.apply { strokeWidth = UiUtils.convertDpToPx(2F) }
            }
        }
    }

    private fun initFooterButton() {
        // Attaches the scale animation loaded from resources to the buy button.
        binding.footerBtn.animation = AnimationUtils.loadAnimation(context, R.anim.buy_btn_scale)
        binding.footerBtn.setOnClickListener {
            // Buys the selected card's plan; a card must already be selected, because
            // selectedCardView is dereferenced with !!.
            startPurchasing(selectedCardView!!.tag as InAppPurchase, binding.footerBtn)
        }
    }

    private fun correctVerticalBiasContent() {
        // The layout's constraints are cloned, changed and applied back, which moves the title
        // without rebuilding the layout.
        val set = ConstraintSet()
        set.clone(binding.constraintLayout)
        // A bias of 0 pins the title to the top of its constraints for non-VIP users; 1 pushes it
        // to the bottom for VIPs.
        if (!PROFILE.isVip) set.setVerticalBias(binding.title.id, 0F)
        else set.setVerticalBias(binding.title.id, 1F)
        set.applyTo(binding.constraintLayout)
    }

    private fun initButtonClose(view: View) {
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            // The close is reported to analytics before registration is finished.
            AnalyticsUtils.sendStepSubscribe("close")
            finishRegistrationActivity()
        }
    }

    private fun startPurchasing(inAppPurchase: InAppPurchase, purchaseButton: View) {
        // With no network, nothing is shown except the check-internet dialog anchored to the
        // tapped button.
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress()
            // A non-null purchase means a subscription already exists, so it is sent to the server
            // as "purchased earlier", which leads to the restore dialog instead of the upsale.
            helper.checkProducts(this, VipStatusType.SUBS) { purchase, _ ->
                if (purchase != null) finishPurchasing(true, purchase)
                else {
                    if (helper.isShowStripe) {
                        hideProgress()
                        AnalyticsUtils.sendPressBuyButton(inAppPurchase, SubPurchasePropertyValue.STEP, null)
                        // This fragment is passed as the target and implements IVipStripePayment,
                        // whose processAfterStripe forwards to privatePhotosRespond.
                        openFragmentWithTarget(
                            FrStripeSubscribe.newInstance(
                                inAppPurchase,
                                SubPurchasePropertyValue.STEP,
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
                            inAppPurchase, SubPurchasePropertyValue.STEP, PaymentMethodPropertyValue.GOOGLE_PLAY
                        )
                        // On the Google Play path the progress stays visible here; hideProgress is
                        // public so it can be hidden from outside.
                        helper.purchaseProduct(inAppPurchase)
                    }
                }
            }
        } else DialogShower.showCheckInternetDialog(parentFragmentManager, purchaseButton)
    }

    private fun showProgress() = fullScreenProgressBlue.show()

    fun hideProgress() = fullScreenProgressBlue.hide()

    /**
     * Confirms a store purchase with the server, then fetches private photos if any are needed,
     * and hands everything to privatePhotosRespond with the first SKU as the product id.
     */
    fun finishPurchasing(wasPurchasedEarlier: Boolean, purchase: Purchase) {
        val mutationBuy = BuyMutation(R.string.buy_vip, purchase)
        helper.buy(object : ObserverBase(helper, mutationBuy) {
            override fun onError(e: Exception) {
                // A failed confirmation only hides the progress and reports the failure; the
                // profile is not changed.
                hideProgress()
                AnalyticsUtils.sendServerRespond(false)
            }

            override fun onSuccess(data: GraphqlData) {
                AnalyticsUtils.sendServerRespond(true)
                val ids = People.getPeoplePrivatePhotosIds()
                // With no private-photo ids the extra query is skipped and photos are passed as
                // null.
                if (ids.isNotEmpty()) {
                    val queryPrivatePhotos = GraphqlQuery(
                        R.string.private_photos,
                        PrivatePhotosIdsVariables(ids)
                    )

                    GraphqlSingleton.query(object : ObserverBase(helper, queryPrivatePhotos) {
                        // A failed photos query does not block the purchase: the flow goes on with
                        // null photos.
                        override fun onError(e: Exception) {
                            privatePhotosRespond(
                                data,
                                null,
                                wasPurchasedEarlier,
                                purchase.skus[0],
                                PaymentMethodPropertyValue.GOOGLE_PLAY,
                                null,
                                false
                            )
                        }

                        override fun onSuccess(privatePhotosData: GraphqlData) {
                            privatePhotosRespond(
                                data,
                                privatePhotosData,
                                wasPurchasedEarlier,
                                purchase.skus[0],
                                PaymentMethodPropertyValue.GOOGLE_PLAY,
                                null,
                                false
                            )
                        }
                    })
                } else privatePhotosRespond(
                    data,
                    null,
                    wasPurchasedEarlier,
                    purchase.skus[0],
                    PaymentMethodPropertyValue.GOOGLE_PLAY,
                    null,
                    false
                )
            }
        })
    }

    /**
     * Common end point for the store and Stripe purchases: it updates local state from the buyVip
     * response, then picks what the user sees next.
     */
    internal fun privatePhotosRespond(
        data: GraphqlData,
        privatePhotosData: GraphqlData?,
        wasPurchasedEarlier: Boolean,
        productId: String,
        paymentMethodPropertyValue: PaymentMethodPropertyValue,
        currentBrand: String?,
        fromDiscount: Boolean
    ) {
        hideProgress()

        // privatePhotosData is null when the query was skipped or failed.
        People.updatePeoplePrivatePhotos(privatePhotosData?.nodes?.photos)
        PROFILE.apply {
            isVip = true
            vipExpiresDate = data.buyVip.viewer.profile.vipExpiresDate
            vipSubscription = data.buyVip.viewer.profile.vipSubscription
            upsale = data.buyVip.viewer.profile.upsale
            boosts.count = data.buyVip.viewer.profile.boosts.count
            stripeCards = data.buyVip.viewer.profile.stripeCards
            // Lifetime VIP is set only when the product id matches the configured lifetime
            // purchase.
            if (productId == APP_CONFIG.lifetimePurchase.inAppId) isLifeTimeVip = true
        }.also {
            // Success analytics are sent unless subscriptionMoved is true; null or false both
            // count as a real purchase.
            if (data.buyVip.subscriptionMoved != true)
                AnalyticsUtils.sendGetFullAccessSuccess(
                    productId,
                    SubPurchasePropertyValue.STEP,
                    paymentMethodPropertyValue,
                    data.buyVip.amountReceived,
                    true,
                    currentBrand
                )
        }
        // A new purchase plays the subscription animation and then opens the upsale for
        // RequestCodes.UPSALE, which onActivityResult turns into finishing registration.
        if (!wasPurchasedEarlier) {
            SubscriptionAnimationHelper(requireView()).startAnimation {
                openFragmentForResultWithoutDelay(
                    FrUpsale.newInstance(UpsalePurchasePropertyValue.AFTER_SUBSCRIPTION, fromDiscount),
                    RequestCodes.UPSALE
                )
            }
        } else {
            // For an earlier purchase, the message depends on subscriptionMoved, and closing the
            // dialog finishes registration.
            DialogShower.showSuccessPurchasingDialog(
                parentFragmentManager,
                if (data.buyVip.subscriptionMoved == true)
                    R.string.dialog_message_restore_purchase_subscription_moved
                else R.string.dialog_message_restore_purchase_success
            ) { _, _ -> finishRegistrationActivity() }
        }
    }

    /**
     * Stripe results take the same path as Google Play ones, with all arguments passed unchanged.
     */
    override fun processAfterStripe(
        data: GraphqlData,
        privatePhotosData: GraphqlData?,
        wasPurchasedEarlier: Boolean,
        productId: String,
        paymentMethodPropertyValue: PaymentMethodPropertyValue,
        currentBrand: String?,
        fromDiscount: Boolean
    ) = privatePhotosRespond(
        data,
        privatePhotosData,
        wasPurchasedEarlier,
        productId,
        paymentMethodPropertyValue,
        currentBrand,
        fromDiscount
    )
}
