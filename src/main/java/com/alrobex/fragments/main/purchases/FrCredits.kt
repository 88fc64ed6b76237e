/*
 * Shows the coin (credits) store and runs coin purchases through Google Play billing or Stripe.
 * The product list is fixed when the object is built, and each product is paired by index with one
 * of four cards. A card is marked as selected by giving its container a foreground drawable, and
 * that same mark later tells the code which product to buy. Every successful path, whether Google,
 * a saved Stripe card or the Stripe screen, ends in buyCoinsRespond. That method copies the
 * server's profile state into Data.PROFILE, refreshes the header and then either finishes at once
 * or first shows a restore dialog. onCreateView must run before any purchase method, because those
 * methods use the lateinit views it binds.
 */
package com.alrobex.fragments.main.purchases

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.alrobex.adapters.main.purchases.AdSubscribeSlider
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrCreditsBinding
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe
import com.alrobex.fragments.main.purchases.stripe.ICreditsStripePayment
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.CoinsMutation
import com.alrobex.helpers.for_fragments.main.purchases.HelperFrCredits
import com.alrobex.models.InAppPurchase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.FakePager
import com.alrobex.utils.NetworkUtils
import com.alrobex.utils.PurchaseUtils
import com.alrobex.utils.spannable
import com.alrobex.utils.underline

/**
 * Implementing ICreditsStripePayment lets the Stripe flow hand its result back through
 * processAfterStripe.
 */
class FrCredits : FrInAppPurchaseBase(), ICreditsStripePayment {
    // Without an active coins subscription the auto-refill ("_sub") products are offered
    private val inAppPurchases = if (Data.PROFILE.isUserInCreditsV2Model()) arrayListOf(
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "500credits2_price1_sub" else "500credits2_price1"),
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "20credits2_price1_sub" else "20credits2_price1"),
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "100credits2_price1_sub" else "100credits2_price1"),
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "1000credits2_price1_sub" else "1000credits2_price1")
    ) else arrayListOf(
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "1000credits_price1_sub" else "1000credits_price1"),
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "500credits_price1_sub" else "500credits_price1"),
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "250credits_price1_sub" else "250credits_price1"),
        Data.APP_CONFIG.getInAppPurchaseByProductId(if (!Data.PROFILE.hasActiveCoinsSubscription) "100credits_price1_sub" else "100credits_price1")
    )

    /**
     * Bound in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FrCreditsBinding

    private lateinit var fullScreenProgressBlue: FullScreenProgressBlue

    /**
     * Read on first use; requireArguments throws IllegalStateException if the fragment was created
     * without a bundle.
     */
    private val subPurchasePropertyValue: Constants.SubPurchasePropertyValue by lazy {
        requireArguments().getSerializable("sub_purchase_property_value") as Constants.SubPurchasePropertyValue
    }

    private val peopleAroundProfile: PeopleAroundProfile? by lazy {
        requireArguments().getParcelable("people_around_profile")
    }

    /**
     * Cast to a nullable type, so a missing key gives null, and null makes the slider rotate by
     * itself instead of jumping to a feature.
     */
    private val vipFeatureAnchor: Constants.VipFeature? by lazy {
        requireArguments().getSerializable("subscribe_slide") as Constants.VipFeature?
    }

    /**
     * A missing key reads as false, which means normal mode with back navigation allowed.
     */
    private val isStepMode: Boolean by lazy {
        requireArguments().getBoolean("is_step_mode")
    }

    /**
     * The four lists run in parallel: index i in each one refers to the same card as
     * inAppPurchases[i].
     */
    private lateinit var cards: List<View>
    private lateinit var cardContainers: List<View>
    private lateinit var cardPrices: List<TextView>
    private lateinit var cardPeriods: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored in the base-class field; the rest of the class casts it back to HelperFrCredits
        // for the credit-specific calls.
        mHelper = HelperFrCredits(this)
        mOpenAfterSubscribe = requireArguments().getInt("open_after_subscribe", 0)
        mOpenAfterSubscribeProfileId = requireArguments().getString("profile_id", null)
        // The stored int is used as an index into values(), so it has to be a valid ordinal;
        // without the key the DEFAULT ordinal is used.
        mOpenAfterSubscribeBackStack =
            Constants.BackStack.values()[requireArguments().getInt("back_stack", Constants.BackStack.DEFAULT.ordinal)]

        hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = initView(inflater, container, R.layout.fr_credits)
        binding = FrCreditsBinding.bind(rootView)

        // The V2 model has its own set of card views, so all four lists are switched together to
        // keep each index pointing at one card.
        if (Data.PROFILE.isUserInCreditsV2Model()) {
            cards = listOf(binding.card1New, binding.card2New, binding.card3New, binding.card4New)
            cardContainers = listOf(binding.cardContainer1New, binding.cardContainer2New, binding.cardContainer3New, binding.cardContainer4New)
            cardPrices = listOf(binding.cardPrice1New, binding.cardPrice2New, binding.cardPrice3New, binding.cardPrice4New)
            cardPeriods = listOf(binding.cardPeriod1New, binding.cardPeriod2New, binding.cardPeriod3New, binding.cardPeriod4New)
        } else {
            cards = listOf(binding.card1, binding.card2, binding.card3, binding.card4)
            cardContainers = listOf(binding.cardContainer1, binding.cardContainer2, binding.cardContainer3, binding.cardContainer4)
            cardPrices = listOf(binding.cardPrice1, binding.cardPrice2, binding.cardPrice3, binding.cardPrice4)
            cardPeriods = listOf(binding.cardPeriod1, binding.cardPeriod2, binding.cardPeriod3, binding.cardPeriod4)
        }

        // Has to be found before any purchase, because showProgress and hideProgress use it.
        fullScreenProgressBlue = rootView.findViewById(R.id.full_screen_progress)

        if (isStepMode) {
            initToolbar()
        }

        // initCards relies on the card lists above and on mHelper from onCreate, so these calls
        // must stay after that setup.
        initCoins()
        initSlider(rootView)
        initCards()
        initFooterButton()
        initRecurringText()
        initTerms()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sent again every time the view is recreated, not only once per fragment.
        AnalyticsUtils.sendCreditsPackView(subPurchasePropertyValue)
    }

    override fun onDestroy() {
        // Cancels the helper's subscriptions so that late results do not reach a destroyed
        // fragment.
        mHelper.unsubscribeAll()
        super.onDestroy()
    }

    /**
     * In step mode back is blocked, and the toolbar close button is the only way out.
     */
    override fun isBackAvailable(): Boolean = !isStepMode

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 39: result of the upsale screen opened after a purchase
        if (requestCode == RequestCodes.UPSALE) {
            if (isStepMode) {
                // Posting to the main looper delays the finish until the current result callback
                // has returned.
                Handler(Looper.getMainLooper()).post {
                    finishRegistrationActivity()
                }
            }
        } else {
            // Any other request code is left to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initToolbar() {
        binding.toolbar.setOnCloseListener {
            finishRegistrationActivity()
        }
    }

    private fun initCoins() {
        binding.coinsCount.text = Data.PROFILE.coins.toString()
    }

    private fun initSlider(rootView: View) {
        // The adapter is stored in the base field mAdapter and is cast back to AdSubscribeSlider
        // wherever its own members are needed.
        mAdapter = AdSubscribeSlider(
            childFragmentManager,
            false,
            vipFeatureAnchor,
            R.layout.fr_page_subscribe_slide,
            mHelper,
            peopleAroundProfile,
            true
        )

        // Built from the number of real pages, leaving out the fake pages used for wrapping.
        val circularPagerMode = FakePager.get(activity, mAdapter.countWithoutFakePages)
        binding.circleIndicator.setIndicatorBackgroundResIds((mAdapter as AdSubscribeSlider).indicatorBackgroundResIds)
        binding.circleIndicator.setViewPager(circularPagerMode)

        if (Data.PROFILE.isUserInCreditsV2Model()) {
            // In the V2 model the indicator is hidden and none of the circular setup below runs.
            binding.circleIndicator.visibility = View.GONE
        }

        mSlider = binding.slider
        mSlider.adapter = mAdapter

        if (!Data.PROFILE.isUserInCreditsV2Model()) {
            // Starts far from position 0, at a multiple of the page count; with 5 pages this is
            // item 500.
            mSlider.setCurrentItem(mAdapter.countWithoutFakePages * 100, false)

            mSlider.addOnPageChangeListener(getCircularViewPagerListener(mAdapter.countWithoutFakePages, circularPagerMode))

            if (vipFeatureAnchor != null) {
                // Replaces the start position set above, so an anchored feature opens at its own
                // slide and no rotation is started.
                mSlider.currentItem = (mAdapter as AdSubscribeSlider).getPositionForVipFeature(vipFeatureAnchor)
            } else {
                startSliderRotation()
            }
            // Only called in the non-V2 branch, like the rest of the circular setup.
            initSliderLayoutHandler(rootView)
        }
    }

    private fun initCards() {
        if (Data.PROFILE.isUserInCreditsV2Model()) {
            // Only one of the two card groups is shown, matching the lists chosen in onCreateView.
            binding.creditsCardsNew.visibility = View.VISIBLE
        } else {
            binding.creditsCards.visibility = View.VISIBLE
        }

        // First tap selects a card, a tap on the selected card starts the purchase
        cards.forEachIndexed { index, view ->
            view.setOnClickListener {
                // A container with no foreground is not selected.
                if (cardContainers[index].foreground == null) {
                    checkCard(index)
                } else {
                    startPurchasing(it)
                }
            }
            // The tag carries the product, and the price loop and beginPurchasing read it back
            // from here.
            view.tag = inAppPurchases[index]
        }

        cardPrices.forEachIndexed { index, view ->
            val purchase = cards[index].tag as InAppPurchase
            // Falls back to the product's own totalPrice when the helper reports the default
            // currency or no purchase details are loaded; otherwise the price comes from
            // PurchaseUtils.getTotalPriceForPurchase.
            val priceText = if (mHelper.getTypeLocalCurrency() == Constants.TypeLocalCurrency.DEFAULT || Data.getPurchaseDetails() == null) {
                PurchaseUtils.getFormattedPrice(purchase.totalPrice)
            } else {
                PurchaseUtils.getTotalPriceForPurchase(purchase)
            }
            view.text = priceText
        }

        // The period labels only belong to the auto-refill products, which are the ones offered
        // while there is no coin subscription.
        if (!Data.PROFILE.hasActiveCoinsSubscription) {
            cardPeriods.forEach {
                it.visibility = View.VISIBLE
            }
        }

        if (Data.PROFILE.isUserInCreditsV2Model()) {
            binding.cardSave1New.text = getString(R.string.buy_boosts_save) + "30%"
        } else {
            binding.cardBonus1.text = getString(R.string.client_text_plus_bonus, "500")
            binding.cardBonus2.text = getString(R.string.client_text_plus_bonus, "100")
            binding.cardBonus3.text = getString(R.string.client_text_plus_bonus, "50")
        }
    }

    /**
     * Sets the foreground on exactly one container and clears it on the others, so at most one
     * card is ever marked as selected.
     */
    private fun checkCard(index: Int) = cardContainers.forEachIndexed { i, view ->
        view.foreground = if (i == index) {
            getDrawable(R.drawable.credits_card_fg)
        } else {
            null
        }
    }

    private fun initFooterButton() {
        val scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.buy_btn_scale)
        binding.footerButton.animation = scaleAnimation
        // Goes down the same purchase path as tapping a card a second time.
        binding.footerButton.setOnClickListener { startPurchasing(binding.footerButton) }
    }

    private fun initRecurringText() {
        // Also called again after a purchase, so it follows the new subscription state.
        binding.recurringText.visibility = if (!Data.PROFILE.hasActiveCoinsSubscription) View.VISIBLE else View.GONE
    }

    private fun initTerms() {
        val termsText = spannable {
            underline(getString(R.string.client_text_terms_of_use_and_price_of_services))
        }
        binding.creditTerms.text = termsText

        binding.creditTerms.setOnClickListener {
            // The link depends on the credits model, the same way the product list does.
            openWebFragment(
                R.string.toolbar_title_terms_of_use,
                if (Data.PROFILE.isUserInCreditsV2Model()) Data.APP_CONFIG.pricesInCoinsV2Link else Data.APP_CONFIG.pricesInCoinsLink
            )
        }
    }

    /**
     * Requires a selected card, because beginPurchasing reads it through getCheckedCard.
     */
    private fun startPurchasing(purchaseButton: View) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Progress is shown and the UI locked before any async call; buyCoinsRespond, the
            // error handlers or the Stripe-screen branch undo this.
            showProgress()
            lockUI()
            if (!Data.PROFILE.hasActiveCoinsSubscription) {
                // Checks first for a coin purchase the user already owns. If one comes back, it is
                // sent to the server as a restore (wasPurchasedEarlier = true) rather than bought
                // again.
                mHelper.checkProducts(this, Constants.VipStatusType.CREDITS) { purchase, _ ->
                    if (purchase != null) {
                        finishGooglePurchasing(
                            true,
                            purchase
                        )
                    } else {
                        beginPurchasing()
                    }
                }
            } else {
                beginPurchasing()
            }
        } else {
            // When offline the UI is never locked, so nothing has to be undone.
            DialogShower.showCheckInternetDialog(parentFragmentManager, purchaseButton)
        }
    }

    private fun beginPurchasing() {
        // Whatever card is marked when this runs decides the product.
        val purchase = getCheckedCard().tag as InAppPurchase

        AnalyticsUtils.sendPressBuyCreditsButton(purchase, subPurchasePropertyValue)

        if (mHelper.isShowStripe()) {
            // With an active saved Stripe card the charge goes straight through the helper.
            // Without one, the progress is cleared and the Stripe screen opens with this fragment
            // as its target.
            Data.PROFILE.clonedStripeCards?.firstOrNull { it.active }?.let { card ->
                (mHelper as HelperFrCredits).buyCreditsActiveCardByStripe(purchase, card)
            } ?: run {
                hideProgress()
                unlockUI()
                openFragmentWithTarget(
                    FrStripeSubscribe.newInstance(
                        purchase,
                        subPurchasePropertyValue,
                        false,
                        vipFeatureAnchor,
                        peopleAroundProfile,
                        true,
                        false
                    ),
                    this
                )
            }
        } else {
            (mHelper as HelperFrCredits).purchaseProduct(purchase)
        }
    }

    /**
     * Depends on checkCard having marked a card. With no mark, indexOfFirst returns -1 and
     * cards[-1] throws IndexOutOfBoundsException.
     */
    private fun getCheckedCard(): View = cards[cardContainers.indexOfFirst { it.foreground != null }]

    private fun showProgress() {
        fullScreenProgressBlue.show()
    }

    fun hideProgress() {
        fullScreenProgressBlue.hide()
    }

    fun showDefaultPaymentError(msg: String) {
        DialogShower.showStripeDefaultPaymentError(this, msg)
    }

    fun showBuyWithGoogleDialog(msg: String) {
        // The product is captured when the dialog is built, so both buttons buy the card that was
        // selected at that moment.
        val purchase = getCheckedCard().tag as InAppPurchase
        DialogShower.showStripeBuyWithGoogleDialog(this, msg, { _, _ ->
            showProgress()
            lockUI()
            (mHelper as HelperFrCredits).purchaseProduct(purchase)
        }, { _, _ ->
            Data.PROFILE.clonedStripeCards?.firstOrNull { it.active }?.let {
                showProgress()
                lockUI()
                (mHelper as HelperFrCredits).buyCreditsActiveCardByStripe(purchase, it)
            }
        })
    }

    fun finishStripePurchasing(data: GraphqlData, inAppPurchase: InAppPurchase) {
        AnalyticsUtils.sendServerRespond(true)

        // A null subscriptionMoved counts as false. A moved subscription is therefore handled as
        // an earlier purchase and leads to the restore dialog.
        buyCoinsRespond(data, data.buyCoins.subscriptionMoved ?: false, inAppPurchase.inAppId, Constants.PaymentMethodPropertyValue.CREDIT_CARD, false)
    }

    fun finishGooglePurchasing(wasPurchasedEarlier: Boolean, purchase: Purchase) {
        // Sends the Google purchase to the server, which credits the coins.
        val mutation = CoinsMutation(R.string.buy_coins, purchase)
        mHelper.buy(object : ObserverBase(mHelper, mutation) {
            override fun onError(e: Exception) {
                // Only the progress and UI lock are undone here; no error dialog is shown from
                // this class.
                hideProgress()
                unlockUI()
                AnalyticsUtils.sendServerRespond(false)
            }

            override fun onSuccess(data: GraphqlData) {
                AnalyticsUtils.sendServerRespond(true)

                // The first SKU of the purchase is used as the product id for analytics.
                buyCoinsRespond(data, wasPurchasedEarlier, purchase.skus[0], Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, false)
            }
        })
    }

    /**
     * Shared end point for every successful purchase path; it updates state first and then decides
     * how to finish.
     */
    internal fun buyCoinsRespond(data: GraphqlData, wasPurchasedEarlier: Boolean, productId: String?, paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue, isAutoRefill: Boolean) {
        hideProgress()
        unlockUI()

        val profile = Data.PROFILE
        // The server's profile values replace the local ones, so the coin count matches the server
        // instead of being added up locally.
        profile.coins = data.buyCoins.viewer.profile.coins
        profile.hasActiveCoinsSubscription = data.buyCoins.viewer.profile.hasActiveCoinsSubscription
        profile.stripeCards = data.buyCoins.viewer.profile.stripeCards

        // The condition is true for null or false, so a moved subscription is never reported as a
        // new credits sale.
        if (data.buyCoins.subscriptionMoved == null || data.buyCoins.subscriptionMoved != true) {
            AnalyticsUtils.sendGetFullAccessCreditsSuccess(productId, subPurchasePropertyValue, paymentMethodPropertyValue, data.buyCoins.amountReceived, isAutoRefill)
        }

        // The labels are hidden even though the cards still hold the products chosen at
        // construction.
        cardPeriods.forEach { it.visibility = View.GONE }

        initCoins()
        initRecurringText()

        if (!wasPurchasedEarlier) {
            purchaseCompletion()
        } else {
            // Only subscriptionMoved == true picks the "moved" message. Null or false picks the
            // coins-restored text.
            val dialogTextId = if (data.buyCoins.subscriptionMoved != null && data.buyCoins.subscriptionMoved == true) {
                R.string.dialog_message_restore_purchase_subscription_moved
            } else {
                R.string.client_text_everything_is_fine_your_coins_are_restored
            }
            // purchaseCompletion runs only after the user closes the success dialog.
            DialogShower.showSuccessPurchasingDialog(parentFragmentManager, dialogTextId) { _, _ -> purchaseCompletion() }
        }
    }

    private fun purchaseCompletion() {
        // Posting lets the current callback or dialog return before the screen changes.
        Handler(Looper.getMainLooper()).post {
            if (!isStepMode) {
                // In normal mode the fragment closes with RESULT_OK. In step mode it stays open,
                // and the upsale result later finishes registration through onActivityResult.
                setResult(Activity.RESULT_OK, null)
                close()
            }
            // The upsale only opens when the profile has no upsale; in step mode without one,
            // nothing further happens here.
            if (Data.PROFILE.upsale == null) {
                openFragmentForResultWithoutDelay(FrUpsale.newInstance(Constants.UpsalePurchasePropertyValue.AFTER_CREDITS, false), RequestCodes.UPSALE)
            }
        }
    }

    override fun processAfterStripe(data: GraphqlData, wasPurchasedEarlier: Boolean, productId: String, paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue, isAutoRefill: Boolean) {
        // Stripe results use the same update and completion path as the other payment methods.
        buyCoinsRespond(data, wasPurchasedEarlier, productId, paymentMethodPropertyValue, isAutoRefill)
    }

    companion object {
        @JvmStatic
        fun getInstance(
            subscribeSlide: Constants.VipFeature?,
            subPurchasePropertyValue: Constants.SubPurchasePropertyValue?
        ) = FrCredits().apply {
            arguments = Bundle().apply {
                // The keys here must match the ones the lazy readers above use.
                putSerializable("subscribe_slide", subscribeSlide)
                putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            }
        }

        @JvmStatic
        fun getInstance(
            subscribeSlide: Constants.VipFeature?,
            subPurchasePropertyValue: Constants.SubPurchasePropertyValue?,
            isStepMode: Boolean
        ) = FrCredits().apply {
            arguments = Bundle().apply {
                putSerializable("subscribe_slide", subscribeSlide)
                putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
                // Stored as a Serializable Boolean; getBoolean in isStepMode still reads it as a
                // Boolean.
                putSerializable("is_step_mode", isStepMode)
            }
        }

        @JvmStatic
        fun getInstance(
            subscribeSlide: Constants.VipFeature?,
            peopleAroundProfile: PeopleAroundProfile?,
            subPurchasePropertyValue: Constants.SubPurchasePropertyValue?
        ) = FrCredits().apply {
            arguments = Bundle().apply {
                putSerializable("subscribe_slide", subscribeSlide)
                // Read back by peopleAroundProfile through getParcelable.
                putParcelable("people_around_profile", peopleAroundProfile)
                putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            }
        }

        @JvmStatic
        fun getInstance(
            subscribeSlide: Constants.VipFeature?,
            peopleAroundProfile: PeopleAroundProfile?,
            openAfterSubscribe: Int,
            profileId: String?,
            subPurchasePropertyValue: Constants.SubPurchasePropertyValue?
        ) = getInstance(subscribeSlide, peopleAroundProfile, subPurchasePropertyValue).apply {
            arguments!!.putInt("open_after_subscribe", openAfterSubscribe)
            arguments!!.putString("profile_id", profileId)
        }
    }

}
