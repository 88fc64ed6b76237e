/*
 * Runs a subscription paywall: a circular feature slider on top, a row of plan cards built from
 * the app config's subscription products, and either a footer buy button or a discount banner
 * below. Tapping a checked card, the footer or the banner calls startPurchasing. It first asks the
 * helper whether a subscription already exists, then either pays through Stripe
 * (FrStripeSubscribe, which reports back via processAfterStripe) or through Google Play via
 * HelperFrSubscribe. After the server's buy mutation, privatePhotosRespond updates the shared
 * Data.PROFILE and ends with an animation or a dialog. purchaseCards is filled in onCreateView,
 * and the selection getters read it, so none of them may run before then.
 */
package com.alrobex.fragments.main.purchases.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.alrobex.activities.AcMain
import com.alrobex.adapters.main.purchases.AdSubscribeSlider
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.fragments.main.purchases.FrInAppPurchaseBase
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe
import com.alrobex.fragments.main.purchases.stripe.IVipStripePayment
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.PrivatePhotosIdsVariables
import com.alrobex.helpers.for_fragments.main.purchases.subs.HelperFrSubscribe
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.InAppPurchase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.PhotosNode
import com.alrobex.ui.SubscriptionAnimationHelper
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.ui.views.CustomCircleIndicator
import com.alrobex.ui.views.PurchaseCardBase
import com.alrobex.ui.views.PurchaseCardSub
import com.alrobex.ui.views.full_screen_progress.FullScreenProgressBlue
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.FakePager
import com.alrobex.utils.NetworkUtils
import com.alrobex.utils.PurchaseUtils

class FrSubscribe : FrInAppPurchaseBase(), IVipStripePayment {

    /**
     * Overlay shown for the whole purchase flow; it is hidden on mutation error, in the Stripe
     * branch, and at the start of privatePhotosRespond.
     */
    private lateinit var fullScreenProgressBlue: FullScreenProgressBlue

    private lateinit var purchaseCardsContainer: LinearLayout
    /**
     * Cards in display order, appended by bindPurchaseCard. It stays null until initPurchaseCards
     * runs, and every getter below dereferences it with !!.
     */
    private var purchaseCards: MutableList<PurchaseCardBase>? = null

    /**
     * Checks only the cards added so far, because bindPurchaseCard reads it while the list is
     * still being built. An empty list counts as no plan checked.
     */
    private val isNoOnePlanChecked: Boolean
        get() {
            for (purchaseCard in purchaseCards!!) {
                if (purchaseCard.isChecked()) {
                    return false
                }
            }
            return true
        }

    /**
     * Returns true as soon as any card allows a click, and in that case also records the click
     * time through PurchaseCardBase.setLastTimeClicked, so reading it has a side effect. An empty
     * list yields false.
     */
    private val isPurchaseButtonsClickAllow: Boolean
        get() {
            for (purchaseCard in purchaseCards!!) {
                if (purchaseCard.isClickAllow) {
                    PurchaseCardBase.setLastTimeClicked()
                    return true
                }
            }
            return false
        }

    /**
     * Takes the InAppPurchase stored as the tag of the first checked card. It yields null when no
     * card is checked, which is the starting state in the promo layout where bindPurchaseCard
     * checks none.
     */
    private val selectedInAppPurchaseCard: InAppPurchase?
        get() {
            for (purchaseCard in purchaseCards!!) {
                if (purchaseCard.isChecked()) {
                    return purchaseCard.tag as InAppPurchase
                }
            }
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper must exist before onCreateView, which queries it for layout choice, plans and
        // prices.
        mHelper = HelperFrSubscribe(this)

        if (arguments != null) {
            // Post-subscribe values go into base-class fields; missing keys fall back to 0, null
            // and BackStack.DEFAULT.
            mOpenAfterSubscribe = requireArguments().getInt("open_after_subscribe", 0)
            mOpenAfterSubscribeProfileId = requireArguments().getString("profile_id", null)
            // The back stack arrives as an enum ordinal (written by the last getInstance) and is
            // mapped back through values(), so both sides rely on the same enum order.
            mOpenAfterSubscribeBackStack = Constants.BackStack.values()[requireArguments().getInt("back_stack", Constants.BackStack.DEFAULT.ordinal)]
        }

        hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = initView(inflater, container, R.layout.fr_subscribe)

        fullScreenProgressBlue = v.findViewById(R.id.full_screen_progress)

        initSlider(v)
        initPurchaseCards(v)

        // The same promo-model plus wasAshleyPush condition also removes best-value badges,
        // savings labels and default selection in bindPurchaseCard, so the banner layout starts
        // with no card checked.
        if (Data.PROFILE.isUserInPromoModel && mHelper.wasAshleyPush()) {
            initDiscountBannerLayout(v)
        } else {
            initFooterButton(v)
            initCancelRecurring(v)
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the analytics value on every view creation; requireArguments throws if the
        // fragment has no arguments, and every getInstance factory sets them.
        AnalyticsUtils.sendSubView(requireArguments().getSerializable("sub_purchase_property_value") as Constants.SubPurchasePropertyValue?, false)
    }

    private fun initSlider(v: View) {
        // Defaults used when the fragment has no arguments: no anchor slide, limit not spent, no
        // profile.
        var vipFeature: Constants.VipFeature? = null
        var isLimitSpent = false
        var peopleAroundProfile: PeopleAroundProfile? = null

        if (arguments != null) {
            vipFeature = requireArguments().getSerializable("subscribe_slide") as Constants.VipFeature?
            isLimitSpent = requireArguments().getBoolean("limit_spent", false)
            peopleAroundProfile = requireArguments().getParcelable("people_around_profile")
        }

        mAdapter = AdSubscribeSlider(childFragmentManager, isLimitSpent, vipFeature,
                R.layout.fr_page_subscribe_slide, mHelper, peopleAroundProfile, false)
        // The indicator is bound to this pager, sized to countWithoutFakePages, rather than to the
        // slider itself; the circular page listener receives the same pager and count.
        val fakePager = FakePager.get(activity, (mAdapter as AdSubscribeSlider).countWithoutFakePages)

        val indicator = v.findViewById<CustomCircleIndicator>(R.id.subscribe_slider_indicator)
        indicator.setIndicatorBackgroundResIds((mAdapter as AdSubscribeSlider).indicatorBackgroundResIds)
        indicator.setViewPager(fakePager)

        mSlider = v.findViewById(R.id.subscribe_slider)
        mSlider.adapter = mAdapter
        // The start position is a multiple of the real page count far from zero; with 5 real pages
        // it starts at item 500, leaving 500 positions before it.
        mSlider.setCurrentItem((mAdapter as AdSubscribeSlider).countWithoutFakePages * 100, false)
        mSlider.addOnPageChangeListener(getCircularViewPagerListener((mAdapter as AdSubscribeSlider).countWithoutFakePages, fakePager))

        // An anchored feature jumps straight to its page and skips auto-rotation; without an
        // anchor the slider rotates.
        if (vipFeature != null) {
            mSlider.currentItem = (mAdapter as AdSubscribeSlider).getPositionForVipFeature(vipFeature)
        } else {
            startSliderRotation()
        }

        initSliderLayoutHandler(v)
    }

    private fun initPurchaseCards(v: View) {
        purchaseCardsContainer = v.findViewById(R.id.purchase_cards_container)
        val purchaseCardList = Data.APP_CONFIG.getInAppPurchasesByTypes(mHelper, Constants.PurchaseItemTypeEnum.DEFAULT, Constants.PurchaseTypeEnum.SUBSCRIPTION)

        // The first plan with durationValue 28, in config order, becomes the reference passed to
        // getSaveForPurchase; it stays null if no plan has that duration.
        var singlePurchase: InAppPurchase? = null
        for (inAppPurchase in purchaseCardList) {
            val duration = inAppPurchase.durationValue
            if (duration != null && duration == 28) {
                singlePurchase = inAppPurchase
                break
            }
        }

        // Sorts by totalPrice descending so the most expensive card is first and the cheapest
        // last. For example, prices 9.99, 29.99 and 19.99 become 29.99, 19.99, 9.99. The !! throws
        // if any totalPrice is null.
        purchaseCardList.sortWith { o1, o2 -> java.lang.Double.compare(o2.totalPrice!!, o1.totalPrice!!) }

        // A fresh list on each call, so cards from an earlier view are not carried over.
        purchaseCards = ArrayList(purchaseCardList.size)
        for (i in purchaseCardList.indices) {
            val inAppPurchase = purchaseCardList[i]
            val purchaseCard = PurchaseCardSub(purchaseCardsContainer.context)
            // bindPurchaseCard appends the card to purchaseCards itself; the index and size let it
            // default-check the last card.
            bindPurchaseCard(purchaseCard, inAppPurchase, singlePurchase, i, purchaseCardList.size)
            purchaseCardsContainer.addView(purchaseCard)
        }
    }

    private fun bindPurchaseCard(purchaseCardSub: PurchaseCardSub, inAppPurchase: InAppPurchase,
                                 inAppPurchaseSingle: InAppPurchase?, index: Int, cardSize: Int) {
        // A zero width with weight 1 gives every card an equal share of the container's width.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup
                .LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        purchaseCardSub.layoutParams = layoutParams

        val typePaymentPages = mHelper.typePaymentPages

        purchaseCardSub.tag = inAppPurchase
        // A tap on an unchecked card selects it and unchecks the others with animation. A tap on
        // the already checked card starts the purchase. Both are gated by the click-allow getter.
        purchaseCardSub.setOnClickListener {
            if (isPurchaseButtonsClickAllow) {
                if (purchaseCardSub.isChecked()) {
                    startPurchasing(purchaseCardSub.cardView, null)
                } else {
                    uncheckPurchaseButtons(purchaseCardSub)
                    purchaseCardSub.setChecked(true, true)
                }
            }
        }

        val duration = inAppPurchase.durationValue
        // A plan with durationValue 28 is shown as "1" with the client_text_month label; any other
        // plan shows its duration number and its durationText.
        if (duration != null && duration == 28) {
            purchaseCardSub.setMonthCount("1")
            purchaseCardSub.setMonthCountLabel(getString(R.string.client_text_month))
        } else {
            purchaseCardSub.setMonthCount(duration.toString())
            purchaseCardSub.setMonthCountLabel(inAppPurchase.durationText)
        }

        // The best-value badge marks the card whose duration equals the helper's
        // selectedPlanByDefault; in the promo plus wasAshleyPush case no badge call is made at
        // all.
        if (!Data.PROFILE.isUserInPromoModel || !mHelper.wasAshleyPush()) {
            val defaultDuration = mHelper.selectedPlanByDefault
            purchaseCardSub.showBestValue(duration != null && duration == defaultDuration)
        }

        // Two pricing modes: with a non-default local currency and purchase details loaded, prices
        // come from PurchaseUtils; otherwise the config's own prices and texts are used.
        if (mHelper.typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            val percentSave = inAppPurchase.percentSave
            // The savings label is skipped only when percentSave is exactly 0; a null value still
            // shows it.
            if (percentSave == null || percentSave != 0) {
                if (!Data.PROFILE.isUserInPromoModel || !mHelper.wasAshleyPush()) {
                    purchaseCardSub.setPercentage(PurchaseUtils.getSaveForPurchase(typePaymentPages, inAppPurchase, inAppPurchaseSingle))
                }
            }
            purchaseCardSub.setPrice(PurchaseUtils.getTotalPriceForPurchase(inAppPurchase))

            // The per-period line is omitted for the TOTAL page type. For the MONTH page type only
            // the 28-duration card omits it, and every other case shows "price/unit".
            if (typePaymentPages.type != Constants.TypeLocalPageType.TOTAL.value) {
                if ((duration == null || duration != 28)
                        || typePaymentPages.type != Constants.TypeLocalPageType.MONTH.value) {
                    purchaseCardSub.setPeriod(PurchaseUtils.getPeriodPriceForPurchase(typePaymentPages, inAppPurchase)
                            + "/" + getString(PurchaseUtils.getSubscribePerStringId(typePaymentPages)))
                }
            }
        } else {
            val percentSave = inAppPurchase.percentSave
            if (percentSave == null || percentSave != 0) {
                if (!Data.PROFILE.isUserInPromoModel || !mHelper.wasAshleyPush()) {
                    purchaseCardSub.setPercentage(inAppPurchase.percentText)
                }
            }
            purchaseCardSub.setPrice(PurchaseUtils.getFormattedPrice(inAppPurchase.totalPrice))

            // In config mode the 28-duration card omits the period line only when its periodPrice
            // equals its totalPrice; otherwise the line is the formatted periodPrice, "/" and the
            // config's period text.
            if (duration != null && duration == 28
                    && inAppPurchase.periodPrice == inAppPurchase.totalPrice) {
                // the period price would repeat the total price
            } else {
                purchaseCardSub.setPeriod(
                        PurchaseUtils.getFormattedPrice(inAppPurchase.periodPrice) + "/" + inAppPurchase.period
                )
            }
        }

        // A card starts checked if its duration equals the default plan, or if it is the last card
        // and no earlier card is checked; in the promo plus wasAshleyPush case it never starts
        // checked. With three cards and a default matching none, cards 0 and 1 stay unchecked and
        // card 2 is checked. If the default matches card 0, card 2 stays unchecked.
        val defaultDuration = mHelper.selectedPlanByDefault
        val isCardChecked =
                (duration != null && defaultDuration == duration ||
                        (index == cardSize - 1 && isNoOnePlanChecked))
                        && !(Data.PROFILE.isUserInPromoModel && mHelper.wasAshleyPush())

        purchaseCardSub.setChecked(isCardChecked, false)

        // Appended only after the checked state is computed, so isNoOnePlanChecked never counts
        // the card being bound.
        purchaseCards!!.add(purchaseCardSub)
    }

    /**
     * Uses identity comparison and only touches cards that are currently checked, so each change
     * animates at most once.
     */
    private fun uncheckPurchaseButtons(checkedCard: View) {
        for (purchaseCard in purchaseCards!!) {
            if (purchaseCard !== checkedCard) {
                if (purchaseCard.isChecked()) {
                    purchaseCard.setChecked(false, true)
                }
            }
        }
    }

    private fun initDiscountBannerLayout(v: View) {
        var inAppPurchase: InAppPurchase? = null
        // Picks the first level-8 subscription with durationValue 6. If none matches,
        // inAppPurchase stays null, and the banner then purchases whatever card is selected.
        val inAppPurchases = Data.APP_CONFIG.getInAppPurchasesByTypesAndLevel(mHelper,
                Constants.PurchaseItemTypeEnum.DEFAULT, Constants.PurchaseTypeEnum.SUBSCRIPTION, 8)

        for (purchase in inAppPurchases) {
            val duration = purchase.durationValue
            if (duration != null && duration == 6) {
                inAppPurchase = purchase
                break
            }
        }

        val container = v.findViewById<View>(R.id.discountBannerLayout)
        container.visibility = View.VISIBLE
        // The value is captured once, so the click listener keeps the purchase found above.
        val finalInAppPurchase = inAppPurchase
        container.setOnClickListener { startPurchasing(container, finalInAppPurchase) }

        val tvPrice = v.findViewById<TextView>(R.id.discountPrice)
        tvPrice.text = getPrice(inAppPurchase)

        val tvPeriod = v.findViewById<TextView>(R.id.discountPeriod)
        tvPeriod.text = "/ " + getPeriod(inAppPurchase)
    }

    /**
     * Uses the same currency-mode condition as bindPurchaseCard: the PurchaseUtils period price in
     * local mode, and the config's formatted periodPrice otherwise.
     */
    private fun getPrice(inAppPurchase: InAppPurchase?): String {
        return if (mHelper.typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT &&
                Data.getPurchaseDetails() != null) {
            PurchaseUtils.getPeriodPriceForPurchase(mHelper.typePaymentPages, inAppPurchase)
        } else {
            PurchaseUtils.getFormattedPrice(inAppPurchase?.periodPrice)
        }
    }

    /**
     * The matching unit for the banner: a per-period string resource in local mode, and the
     * config's period text otherwise.
     */
    private fun getPeriod(inAppPurchase: InAppPurchase?): String? {
        return if (mHelper.typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT &&
                Data.getPurchaseDetails() != null) {
            getString(PurchaseUtils.getSubscribePerStringId(mHelper.typePaymentPages))
        } else {
            inAppPurchase?.period
        }
    }

    /**
     * The footer passes no fixed purchase, so it buys the currently checked card.
     */
    private fun initFooterButton(v: View) {
        val btn = v.findViewById<Button>(R.id.footer_button)
        btn.setOnClickListener { startPurchasing(btn, null) }
        btn.visibility = View.VISIBLE
    }

    /**
     * Entry point for every buy action. When offline it shows only a dialog and no progress. When
     * online it shows progress before the asynchronous product check.
     */
    private fun startPurchasing(purchaseButton: View, fixInAppPurchase: InAppPurchase?) {
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress()

            // A non-null purchase in the callback means a subscription already exists. It goes
            // straight to the server with wasPurchasedEarlier true, which ends in the restore
            // dialog rather than the animation.
            mHelper.checkProducts(this, Constants.VipStatusType.SUBS) { purchase, responseCode ->
                if (purchase != null) {
                    // user has already VIP
                    finishPurchasing(true, purchase)
                } else {
                    // The banner's fixed purchase takes priority over the card selection.
                    val inAppPurchase: InAppPurchase? = fixInAppPurchase ?: selectedInAppPurchaseCard
                    val subPurchasePropertyValue = requireArguments().getSerializable("sub_purchase_property_value") as Constants.SubPurchasePropertyValue?

                    // show stripe or google play
                    if (mHelper.isShowStripe) {
                        // stripe payment
                        hideProgress()
                        // Progress is hidden here because the Stripe fragment takes over;
                        // analytics records no payment method for this branch.
                        AnalyticsUtils.sendPressBuyButton(inAppPurchase, subPurchasePropertyValue, null)

                        val anchor = requireArguments().getSerializable("subscribe_slide") as Constants.VipFeature?
                        val people = requireArguments().getParcelable<PeopleAroundProfile>("people_around_profile")
                        // This fragment is passed as target and implements IVipStripePayment,
                        // whose processAfterStripe leads into the same privatePhotosRespond
                        // completion.
                        openFragmentWithTarget(FrStripeSubscribe.newInstance(inAppPurchase!!,
                                subPurchasePropertyValue!!, false, anchor, people, false, false), this)
                    } else {
                        // google play payment
                        AnalyticsUtils.sendPressBuyButton(inAppPurchase, subPurchasePropertyValue, Constants.PaymentMethodPropertyValue.GOOGLE_PLAY)
                        (mHelper as HelperFrSubscribe).purchaseProduct(inAppPurchase)
                    }
                }
            }

        } else {
            // Anchored on the view that was tapped.
            DialogShower.showCheckInternetDialog(parentFragmentManager, purchaseButton)
        }
    }

    private fun showProgress() {
        fullScreenProgressBlue.show()
    }

    fun hideProgress() {
        fullScreenProgressBlue.hide()
    }

    /**
     * Sends the Play purchase to the server through BuyMutation. Every success path ends in
     * privatePhotosRespond with GOOGLE_PLAY, the purchase's first sku, no brand and fromDiscount
     * false. On error only the progress is hidden and the profile is left unchanged.
     */
    fun finishPurchasing(wasPurchasedEarlier: Boolean, purchase: Purchase) {
        val query = BuyMutation(R.string.buy_vip, purchase)
        mHelper.buy(object : ObserverBase(mHelper, query) {

            override fun onError(e: Exception) {
                hideProgress()
                AnalyticsUtils.sendServerRespond(false)
            }

            override fun onSuccess(data: GraphqlData) {
                AnalyticsUtils.sendServerRespond(true)

                val peoplePrivatePhotosIds = People.getPeoplePrivatePhotosIds()
                // The extra private-photos query runs only when there are ids; the !! throws if
                // the id list is null.
                if (peoplePrivatePhotosIds!!.isNotEmpty()) {
                    val queryPrivatePhotos = GraphqlQuery(R.string.private_photos, PrivatePhotosIdsVariables(peoplePrivatePhotosIds))
                    GraphqlSingleton.query(object : ObserverBase(mHelper, queryPrivatePhotos) {
                        override fun onError(e: Exception) {
                            // A failed photos query still completes the purchase, just without new
                            // photo data.
                            privatePhotosRespond(data, null, wasPurchasedEarlier, purchase.skus[0],
                                    Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null, false)
                        }

                        override fun onSuccess(privatePhotosData: GraphqlData) {
                            privatePhotosRespond(data, privatePhotosData, wasPurchasedEarlier, purchase.skus[0],
                                    Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null, false)
                        }
                    })
                } else {
                    privatePhotosRespond(data, null, wasPurchasedEarlier, purchase.skus[0],
                            Constants.PaymentMethodPropertyValue.GOOGLE_PLAY, null, false)
                }
            }
        })
    }

    /**
     * Shared completion for the Play and Stripe paths. It refreshes people's private photos,
     * copies VIP state from the buyVip response into Data.PROFILE, sends analytics, and then
     * either animates or shows a dialog.
     */
    internal fun privatePhotosRespond(data: GraphqlData, privatePhotosData: GraphqlData?, wasPurchasedEarlier: Boolean,
                                      productId: String, paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue,
                                      currentBrand: String?, fromDiscount: Boolean) {
        hideProgress()

        // update private photos of people
        var photos: List<PhotosNode>? = null
        // Photos stay null when the query failed or was skipped, and null is passed to
        // People.updatePeoplePrivatePhotos as is.
        if (privatePhotosData != null) {
            photos = privatePhotosData.nodes?.photos
        }

        People.updatePeoplePrivatePhotos(photos)

        // save profile
        val profile = Data.PROFILE
        // The local profile is overwritten field by field from the server's viewer profile in the
        // buyVip response.
        profile.setIsVip(true)
        profile.vipExpiresDate = data.buyVip.viewer.profile.vipExpiresDate
        profile.vipSubscription =  data.buyVip.viewer.profile.vipSubscription
        profile.upsale = data.buyVip.viewer.profile.upsale
        profile.boosts.count = data.buyVip.viewer.profile.boosts.count
        profile.stripeCards = data.buyVip.viewer.profile.stripeCards

        // The lifetime flag is set only when the product id equals the configured lifetime
        // inAppId; it is never cleared here.
        if (productId == Data.APP_CONFIG.lifetimePurchase.inAppId) {
            profile.setIsLifeTimeVip(true)
        }

        // The full-access analytics event is skipped when the server reports subscriptionMoved as
        // true.
        if (data.buyVip.subscriptionMoved == null || data.buyVip.subscriptionMoved == false) {
            AnalyticsUtils.sendGetFullAccessSuccess(productId, requireArguments().getSerializable("sub_purchase_property_value") as Constants.SubPurchasePropertyValue?,
                    paymentMethodPropertyValue, data.buyVip.amountReceived, false, currentBrand)
        }

        // A new purchase plays the animation, then runs completion and the rating prompt.
        // mIsAnimationStarted is set even when the activity is already gone and nothing plays.
        if (!wasPurchasedEarlier) {
            // play success purchasing animation
            mIsAnimationStarted = true

            val activity = activity as AcMain?
            if (activity != null) {
                SubscriptionAnimationHelper(view).startAnimation {
                    purchaseCompletion(activity, fromDiscount)

                    try {
                        // Any IllegalStateException from showRating is printed and swallowed, so
                        // it cannot escape the animation callback after completion has already
                        // run.
                        showRating("Mt_Review_showAfterPurchase", Constants.RatingAppReason.PURCHASE_SUB)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // show dialog alert to congratulate with purchasing
            val message: Int = if (data.buyVip.subscriptionMoved != null && data.buyVip.subscriptionMoved == true) {
                // The moved message is chosen only for an explicit true; null or false selects the
                // ordinary restore message.
                R.string.dialog_message_restore_purchase_subscription_moved
            } else {
                R.string.dialog_message_restore_purchase_success
            }

            // mListener is handed to the dialog, which handles what happens after it is dismissed.
            DialogShower.showSuccessPurchasingDialog(parentFragmentManager, message,
                    mListener)
        }
    }

    fun setOnFinishSubscribeListener(mOnFinishSubscribeListener: FrInAppPurchaseBase.OnFinishSubscribeListener) {
        this.mOnFinishSubscribeListener = mOnFinishSubscribeListener
    }

    /**
     * The Stripe result takes the same completion path as Google Play, with the method, brand and
     * discount flag supplied by the caller.
     */
    override fun processAfterStripe(data: GraphqlData, privatePhotosData: GraphqlData?, wasPurchasedEarlier: Boolean, productId: String, paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue, currentBrand: String?, fromDiscount: Boolean) {
        privatePhotosRespond(data, privatePhotosData, wasPurchasedEarlier, productId, paymentMethodPropertyValue, currentBrand, fromDiscount)
    }

    /**
     * Factories that write the argument keys read in onCreate, initSlider, onViewCreated and
     * startPurchasing; each one sets sub_purchase_property_value.
     */
    companion object {

        /**
         * Builds the fragment through the three-argument overload, then attaches the finish
         * listener.
         */
        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, peopleAroundProfile: PeopleAroundProfile?,
                        listener: FrInAppPurchaseBase.OnFinishSubscribeListener, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val frSubscribe = getInstance(vipFeatureAnchor, peopleAroundProfile, subPurchasePropertyValue)
            frSubscribe.setOnFinishSubscribeListener(listener)

            return frSubscribe
        }

        /**
         * No slide anchor is set, so initSlider starts auto-rotation.
         */
        fun getInstance(subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val b = Bundle()

            b.putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            val fragment = FrSubscribe()
            fragment.arguments = b
            return fragment
        }

        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val b = Bundle()

            b.putSerializable("subscribe_slide", vipFeatureAnchor)
            b.putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            val fragment = FrSubscribe()
            fragment.arguments = b
            return fragment
        }

        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, peopleAroundProfile: PeopleAroundProfile?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val b = Bundle()

            b.putSerializable("subscribe_slide", vipFeatureAnchor)
            b.putParcelable("people_around_profile", peopleAroundProfile)
            b.putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            val fragment = FrSubscribe()
            fragment.arguments = b
            return fragment
        }

        /**
         * The only factory that sets limit_spent; every other one leaves it false.
         */
        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, peopleAroundProfile: PeopleAroundProfile?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?, isLimitSpent: Boolean): FrSubscribe {
            val b = Bundle()

            b.putSerializable("subscribe_slide", vipFeatureAnchor)
            b.putParcelable("people_around_profile", peopleAroundProfile)
            b.putBoolean("limit_spent", isLimitSpent)
            b.putSerializable("sub_purchase_property_value", subPurchasePropertyValue)
            val fragment = FrSubscribe()
            fragment.arguments = b
            return fragment
        }

        /**
         * Adds open_after_subscribe to the bundle the delegated overload always creates, which is
         * why the !! holds.
         */
        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, peopleAroundProfile: PeopleAroundProfile?,
                        openAfterSubscribe: Int, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val frSubscribe = getInstance(vipFeatureAnchor, peopleAroundProfile, subPurchasePropertyValue)
            val b = frSubscribe.arguments
            b!!.putInt("open_after_subscribe", openAfterSubscribe)

            return frSubscribe
        }

        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, peopleAroundProfile: PeopleAroundProfile?,
                        openAfterSubscribe: Int, profileId: String?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val frSubscribe = getInstance(vipFeatureAnchor, peopleAroundProfile, subPurchasePropertyValue)
            val b = frSubscribe.arguments
            b!!.putInt("open_after_subscribe", openAfterSubscribe)
            b.putString("profile_id", profileId)

            return frSubscribe
        }

        /**
         * The back stack is stored as its ordinal for onCreate to map back; a null backStack
         * throws at the !!.
         */
        fun getInstance(vipFeatureAnchor: Constants.VipFeature?, peopleAroundProfile: PeopleAroundProfile?,
                        backStack: Constants.BackStack?, profileId: String?, subPurchasePropertyValue: Constants.SubPurchasePropertyValue?): FrSubscribe {
            val frSubscribe = getInstance(vipFeatureAnchor, peopleAroundProfile, subPurchasePropertyValue)
            val b = frSubscribe.arguments
            b!!.putInt("back_stack", backStack!!.ordinal)
            b.putString("profile_id", profileId)

            return frSubscribe
        }
    }
}
