/*
 * Shows a purchase screen for a subscription, free trial, lifetime item or credits, where the user
 * either types card details or pays through Google Play. Every setting comes from the argument
 * bundle built by newInstance and is read lazily. onCreate must create the helper before
 * onViewCreated builds the toolbar, header, inputs and buttons, because all of them query it. Text
 * watchers copy the card fields into the current* fields, and the buy button validates them, sends
 * analytics and hands them to helper.buyVipByStripe with the UI locked. Completion comes back
 * through finishStripePurchasing or finishGooglePurchasing, which end in
 * passDataToPreviousFragment: it reports to the target fragment, unlocks the UI and pops this
 * screen.
 */
package com.alrobex.fragments.main.purchases.stripe

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import com.alrobex.App
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrStripeSubscribeBinding
import com.alrobex.fragments.main.purchases.FrInAppPurchaseBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.request.BuyMutation
import com.alrobex.graphql.request.CoinsMutation
import com.alrobex.graphql.request.GraphqlQuery
import com.alrobex.graphql.request.PrivatePhotosIdsVariables
import com.alrobex.helpers.for_fragments.main.purchases.stripe.HelperFrStripeSubscribe
import com.alrobex.managers.pageable_lists.People
import com.alrobex.models.Counters
import com.alrobex.models.InAppPurchase
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.models.VipFeature
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.ui.textwatcher.CardCvcTextWatcher
import com.alrobex.ui.textwatcher.CardExpirationDateTextWatcher
import com.alrobex.ui.textwatcher.CardNumberTextWatcher
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.ImageUtils
import com.alrobex.utils.PhotoUtils
import com.alrobex.utils.PurchaseUtils
import com.alrobex.utils.UiUtils
import com.alrobex.utils.ValidationUtils
import java.util.Locale

class FrStripeSubscribe : FrInAppPurchaseBase() {
    private lateinit var binding: FrStripeSubscribeBinding
    /**
     * getBoolean returns false when the key is missing, so a bundle without this flag is treated
     * as a paid purchase.
     */
    private val isTrial: Boolean by lazy { requireArguments().getBoolean("is_free_trial") }
    /**
     * This argument is required: the !! throws on first access, which happens in onCreate when the
     * helper is built.
     */
    private val inAppPurchase by lazy { requireArguments().getParcelable<InAppPurchase>("in_app_purchase")!! }
    /**
     * This argument is required as well: a missing value throws from the !!. It is only read when
     * sending analytics events.
     */
    private val subPurchasePropertyValue by lazy { requireArguments().getSerializable("sub_purchase_property_value")!! as Constants.SubPurchasePropertyValue}
    /**
     * This may be null. Null matches no feature case, so isShowVipAnchor is false and the plain
     * price header is shown.
     */
    private val vipFeatureAnchor by lazy { requireArguments().getSerializable("subscribe_slide") as Constants.VipFeature? }
    /**
     * This profile is optional. Without it, the chat, photos and winks anchors are skipped even
     * when their feature is requested.
     */
    private val peopleAroundProfile by lazy { requireArguments().getParcelable<PeopleAroundProfile>("people_around_profile")}
    private val fromCredits by lazy { requireArguments().getBoolean("from_credits", false)}
    private val fromDiscount by lazy { requireArguments().getBoolean("from_discount", false)}
    /**
     * The month and year start at 0 and the number and code start empty, so validation fails until
     * the text watchers deliver parsed values.
     */
    private var currentExpMonth = 0
    private var currentExpYear = 0
    private var currentCardNumber = ""
    private var currentCvcCvv = ""
    /**
     * The card number watcher sets this when it detects a brand, and it stays null until then. It
     * goes to analytics and to the card purchase call.
     */
    var currentBrand: String? = null
    /**
     * This refers to the same object as the base class mHelper, typed as the subclass so its
     * card-specific methods can be called.
     */
    lateinit var helper: HelperFrStripeSubscribe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy arguments are first read here. The helper has to exist before onViewCreated,
        // since the toolbar, header and buttons all query it.
        mHelper = HelperFrStripeSubscribe(this, inAppPurchase, fromCredits)
        helper = mHelper as HelperFrStripeSubscribe
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = initView(inflater, container, R.layout.fr_stripe_subscribe)
        binding = FrStripeSubscribeBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTopViews()
        initInputs()
        initStripeBuyBtn()
        initCheckBox()
        // A credits purchase always offers the Google Play button. Otherwise the helper decides
        // between the edit-payment-method link and the Google Play button, and they are never both
        // set up.
        if(!fromCredits){
            if(helper.isShowChoosePaymentMethod())
                initEditPaymentMethod()
            else
                initGoogleBuyBtn()
        } else {
            initGoogleBuyBtn()
        }

    }

    override fun onBackPressed() {
        // The same field-fill analytics sent on a buy tap are sent when the user leaves, so
        // abandoned forms are recorded too.
        super.onBackPressed()
        trackAnalytics(inAppPurchase)
    }

    private fun initStripeBuyBtn() {
        binding.buyBtn.footerButtonView.icon = getDrawable(R.drawable.ic_lock_vip_24dp)
        binding.buyBtn.footerButtonView.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        binding.buyBtn.footerButtonView.iconPadding = UiUtils.convertDpToPx(8f)
        // The label is chosen in this order: trial gives "start free trial", the lifetime item
        // gives "continue", credits give "get credits", and anything else gives "buy a
        // subscription".
        binding.buyBtn.setText(if (!isTrial)
            if (inAppPurchase.inAppId == Data.APP_CONFIG.lifetimePurchase.inAppId) {
                getString(R.string.client_text_continue)
            } else {
                if(fromCredits)
                    getString(R.string.client_text_get_credits)
                else
                    getString(R.string.footer_button_buy_a_subscription)
            }
        else
            getString(R.string.delete_my_account_start_free_trial))
        binding.buyBtn.setOnClickListener {
            // Fill analytics are sent on every tap, even an invalid one. Only a form that passes
            // every check leads to the payment call.
            trackAnalytics(inAppPurchase)
            if (allFieldsValid()) {
                sendPressBuyButtonByStripeAnalytics(Constants.PaymentMethodPropertyValue.CREDIT_CARD)
                createPaymentMethod()
            }
        }
    }

    private fun initCheckBox() {
        // Only reads the from_credits argument; the checkbox keeps its layout state
        fromCredits
    }

    private fun initGoogleBuyBtn() {
        // This button is only made visible here, so screens that show the edit-payment-method link
        // never expose it.
        binding.buyWithGoogle.setText(
            getString(
                if (!isTrial)
                    R.string.client_text_buy_with_google_play
                else
                    R.string.client_text_start_with_google_play
            )
        )
        binding.buyWithGoogle.setOnClickListener {
            buyWithGoogle()
        }
        binding.buyWithGoogle.visibility = View.VISIBLE
    }

    /**
     * This is also reached from the buy-with-Google dialog. The full-screen progress stays until a
     * caller invokes hideProgress.
     */
    internal fun buyWithGoogle() {
        showProgress()
        sendPressBuyButtonByStripeAnalytics(Constants.PaymentMethodPropertyValue.GOOGLE_PLAY)
        helper.purchaseProduct(inAppPurchase)
    }

    private fun initEditPaymentMethod(){
        binding.editPaymentMethod.setOnClickListener {
            // The modal gets a listener that wraps this fragment, so the chosen method can be
            // applied back to this screen.
            FrEditPaymentMethodModal(EditPaymentMethodApplyListener(this)).show(parentFragmentManager, null)
        }
        binding.editPaymentMethod.visibility = View.VISIBLE
    }

    /**
     * One of three events is sent. Credits include the checkbox state, counted as checked only
     * when it is visible. Subscription and trial include the detected card brand.
     */
    private fun sendPressBuyButtonByStripeAnalytics(paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue) {
        if (!isTrial) {
            if(fromCredits) {
                AnalyticsUtils.sendPressBuyCreditsButtonByStripe(
                    inAppPurchase, subPurchasePropertyValue, paymentMethodPropertyValue,
                    binding.checkBox.visibility == View.VISIBLE && binding.checkBox.isChecked
                )
            } else {
                AnalyticsUtils.sendPressBuyButtonByStripeSub(
                    inAppPurchase,
                    subPurchasePropertyValue, paymentMethodPropertyValue, currentBrand
                )
            }
        } else {
            AnalyticsUtils.sendPressBuyButtonByStripeTrial(
                subPurchasePropertyValue,
                paymentMethodPropertyValue, currentBrand
            )
        }
    }

    private fun allFieldsValid(): Boolean {
        // The checks run in order and the first failure wins, so only one message shows at a time.
        // For example, a bad number hides a bad CVC until the number is fixed.
        return when {
            !ValidationUtils.validateCardNumber(currentCardNumber) -> {
                // A single space puts the field layout into its error state without printing a
                // message under it. The text itself goes to the shared errorBlock.
                binding.cardNumberInputLayout.error = " "
                binding.errorBlock.visibility = View.VISIBLE
                binding.errorBlock.text = getString(R.string.client_text_invalid_card_number)
                false
            }
            !ValidationUtils.validateExpMonth(currentExpMonth) -> {
                binding.expirationDateInputLayout.error = " "
                binding.errorBlock.visibility = View.VISIBLE
                binding.errorBlock.text = getString(R.string.client_text_invalid_expiry_month)
                false
            }
            !ValidationUtils.validateExpYear(currentExpYear) -> {
                binding.expirationDateInputLayout.error = " "
                binding.errorBlock.visibility = View.VISIBLE
                binding.errorBlock.text = getString(R.string.client_text_invalid_expiry_year)
                false
            }
            !ValidationUtils.validateCvcCvv(currentCvcCvv) -> {
                binding.cvcInputLayout.error = " "
                binding.errorBlock.visibility = View.VISIBLE
                binding.errorBlock.text = getString(R.string.client_text_invalid_cvc)
                false
            }
            else -> true
        }
    }

    private fun trackAnalytics(purchase: InAppPurchase) {
        // Each of the three fields is reported as empty, error or success, in the order number,
        // expiry date, CVC.
        when {
            currentCardNumber.isEmpty() -> {
                AnalyticsUtils.sendCardNumberFill(purchase, "empty")
            }
            !ValidationUtils.validateCardNumber(currentCardNumber) -> {
                AnalyticsUtils.sendCardNumberFill(purchase, "error")
            }
            else -> {
                AnalyticsUtils.sendCardNumberFill(purchase, "success")
            }
        }
        when {
            // Emptiness is checked on the raw text here because the parsed month and year default
            // to 0 and cannot tell "empty" from "invalid". Text that is present but gives an
            // invalid month or year is reported as an error.
            binding.expirationDateInput.text.toString().isEmpty() -> {
                AnalyticsUtils.sendExpiryDateFill(purchase, "empty")
            }
            !ValidationUtils.validateExpMonth(currentExpMonth) || !ValidationUtils.validateExpYear(
                currentExpYear
            ) -> {
                AnalyticsUtils.sendExpiryDateFill(purchase, "error")
            }
            else -> {
                AnalyticsUtils.sendExpiryDateFill(purchase, "success")
            }
        }
        when {
            currentCvcCvv.isEmpty() -> {
                AnalyticsUtils.sendCvcFill(purchase, "empty")
            }
            !ValidationUtils.validateCvcCvv(currentCvcCvv) -> {
                AnalyticsUtils.sendCvcFill(purchase, "error")
            }
            else -> {
                AnalyticsUtils.sendCvcFill(purchase, "success")
            }
        }
    }

    private fun initInputs() {
        // Each field shows its placeholder hint only while it has focus and opens the keyboard
        // when focused.
        binding.cardNumberInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.cardNumberInput)
                binding.cardNumberInput.hint = "0000 0000 0000 0000"
            } else {
                binding.cardNumberInput.hint = ""
            }
        }
        // The watcher pushes the parsed number, reports the brand and icon, and calls the last
        // callback to move focus to the expiry field. A null icon clears the end icon.
        binding.cardNumberInput.addTextChangedListener(
            CardNumberTextWatcher(binding.errorBlock,
                binding.cardNumberInputLayout,
                { number -> currentCardNumber = number },
                { brand, icon ->
                    currentBrand = brand
                    if(icon == null)
                        binding.cardNumberInputLayout.endIconDrawable = null
                    else
                        binding.cardNumberInputLayout.endIconDrawable = ContextCompat.getDrawable(requireContext(), icon)
                },
                {binding.expirationDateInput.requestFocus()}
            )
        )
        // The card number field takes focus first, so typing starts there.
        binding.cardNumberInput.requestFocus()
        binding.expirationDateInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.expirationDateInput)
                binding.expirationDateInput.hint = "MM/YY"
            } else {
                binding.expirationDateInput.hint = ""
            }
        }
        // The month and year arrive through separate callbacks, and the last callback moves focus
        // on to the CVC field.
        binding.expirationDateInput.addTextChangedListener(
            CardExpirationDateTextWatcher(binding.errorBlock,
                binding.expirationDateInputLayout,
                { month -> currentExpMonth = month },
                { year -> currentExpYear = year },
                {binding.cvcInput.requestFocus()}
            )
        )
        binding.cvcInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.cvcInput)
                binding.cvcInput.hint = "000"
            } else {
                binding.cvcInput.hint = ""
            }
        }
        binding.cvcInput.addTextChangedListener(
            CardCvcTextWatcher(binding.errorBlock,
                binding.cvcInputLayout,
                { cvc -> currentCvcCvv = cvc },
                {}
            )
        )
        // Any editor action on the CVC field presses the buy button, which runs the same
        // validation. Returning true marks the action as handled.
        binding.cvcInput.setOnEditorActionListener { _, _, _ ->
            binding.buyBtn.callOnClick()
            true
        }
    }

    private fun createPaymentMethod() {
        // Focus and the keyboard are dropped, and the button loader and UI lock are set, before
        // the helper call. isBackAvailable blocks back while the loader shows, and
        // passDataToPreviousFragment undoes both.
        hideFocus(view)
        hideKeyboard()
        showBtnLoader()
        lockUI()
        helper.buyVipByStripe(
            currentCardNumber,
            currentExpMonth,
            currentExpYear,
            currentCvcCvv,
            "",
            currentBrand,
            if(binding.checkBox.visibility == View.VISIBLE) binding.checkBox.isChecked else null
        )
    }

    /**
     * There are three headers. A trial shows a day count, then the total price per month. The
     * lifetime item shows its capitalised duration text. Anything else shows "price / period", or
     * only the period when the price is null.
     */
    private fun getTextForTopView(): String =
        if (isTrial) {
            val totalPrice: String = getTotalPrice(inAppPurchase)
            "${getString(R.string.free_trial_days_count, "3")} ${getString(R.string.free_trial_then)} $totalPrice ${
                getString(
                    R.string.purchase_price_per_month
                )
            }"
        } else if (inAppPurchase.inAppId == Data.APP_CONFIG.lifetimePurchase.inAppId) {
            inAppPurchase.durationText.capitalize(Locale.getDefault())
        } else {
            val totalPrice: String? =
                if (helper.typeLocalCurrency == Constants.TypeLocalCurrency.DEFAULT || Data.getPurchaseDetails() == null) {
                    PurchaseUtils.getFormattedPrice(inAppPurchase.totalPrice)
                } else {
                    getTotalPrice(inAppPurchase)
                }
            // A duration of 28 is shown as one month. Any other duration prints as is:
            // durationValue 7 with durationText "days" gives "7 days", which becomes "$9.99 / 7
            // days" when the price is "$9.99".
            val period: String = when (inAppPurchase.durationValue) {
                28 -> {
                    "1 ${getString(R.string.client_text_month)}"
                }
                else -> {
                    "${inAppPurchase.durationValue} ${inAppPurchase.durationText}"
                }
            }
            if (totalPrice != null) "$totalPrice / $period" else period
        }

    private fun initToolbar(){
        // With an anchor header, the price text becomes a smaller toolbar title and the money-back
        // badge may appear. Otherwise the title is a fixed credits or subscription label.
        if(isShowVipAnchor()){
            binding.toolbar.setTitle(getTextForTopView())
            binding.toolbar.setTitleSize(14f)
            if(helper.isShowMoneyBack())
                binding.moneyBack.visibility = View.VISIBLE
        }else{
            binding.toolbar.setTitle(if(fromCredits)
                R.string.client_text_credit_purchase
            else
                R.string.client_text_payment_subscription)
        }
    }

    private fun initTopViews() {
        if (isShowVipAnchor()) {
            var likesPhotoUrl: String? = null
            var sex: String? = null
            var anchorResId = 0
            var descriptionResId = 0
            var descriptionText: String? = null
            var indicatorResId = 0
            // The branch conditions mirror isShowVipAnchor one for one, so when the anchor is
            // shown exactly one branch fills the drawables and text.
            when {
                vipFeatureAnchor == Constants.VipFeature.WANTED_2_CHAT && peopleAroundProfile != null -> {
                    likesPhotoUrl = peopleAroundProfile!!.photos?.mainPhotosEdge?.node?.photoPreview?.url
                    sex = peopleAroundProfile!!.sex
                    indicatorResId = R.drawable.circle_subscribe_indicator_1
                    anchorResId = R.drawable.subscribe_page_send_messages
                    descriptionText = if(fromCredits)
                        App.context.getString(R.string.client_text_get_credits_and_chat_with_n, peopleAroundProfile!!.firstName)
                    else
                        "Buy subscription and chat\nwith ${peopleAroundProfile!!.firstName}"
                }
                vipFeatureAnchor == Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU && getNotificationCount() > 0 -> {
                    descriptionResId = PhotoUtils.getVipAnchorPhotoId()
                    indicatorResId = R.drawable.circle_subscribe_indicator_6
                    anchorResId = R.drawable.subscribe_page_unlimited_likes
                    descriptionText = "Buy subscription and find out\npeople are interested in you"
                }
                vipFeatureAnchor == Constants.VipFeature.VIEW_ALL_PHOTOS && peopleAroundProfile != null -> {
                    likesPhotoUrl = peopleAroundProfile!!.photos?.mainPhotosEdge?.node?.photoPreview?.url
                    sex = peopleAroundProfile!!.sex
                    indicatorResId = R.drawable.circle_subscribe_indicator_5
                    anchorResId = R.drawable.subscribe_page_view_photos
                    descriptionText = "Buy subscription and see all\nprofile photos"
                }
                vipFeatureAnchor == Constants.VipFeature.UNLIMITED_WINKS && peopleAroundProfile != null -> {
                    likesPhotoUrl = peopleAroundProfile!!.photos?.mainPhotosEdge?.node?.photoPreview?.url
                    sex = peopleAroundProfile!!.sex
                    indicatorResId = R.drawable.circle_subscribe_indicator_11
                    anchorResId = R.drawable.subscribe_page_unlimited_winks
                    // Only "male" selects the "his" wording. Any other value, including null, gets
                    // the "her" wording.
                    descriptionText = if(peopleAroundProfile!!.sex == "male")
                        App.context.getString(R.string.client_text_wink_at_n_and_draw_his_attention, peopleAroundProfile!!.firstName)
                    else
                        App.context.getString(R.string.client_text_wink_at_n_and_draw_her_attention, peopleAroundProfile!!.firstName)
                }
                vipFeatureAnchor == Constants.VipFeature.GET_ALL_THE_FEATURES -> {
                    descriptionResId = PhotoUtils.getVipAnchorPhotoId()
                    indicatorResId = R.drawable.circle_subscribe_indicator_7
                    anchorResId = R.drawable.subscribe_page_vip
                    descriptionText = getDescription(Constants.VipFeature.GET_ALL_THE_FEATURES.typeValue)
                }
            }
            binding.anchorPhotoBg.setBackgroundResource(indicatorResId)
            binding.anchorPictureSmall.setImageResource(anchorResId)
            // A nonzero descriptionResId means a bundled picture. Otherwise the profile's preview
            // photo is loaded into a circle, with sex passed as well.
            if (descriptionResId != 0) {
                binding.anchorPhoto.setImageResource(descriptionResId)
            } else {
                ImageUtils.setCircleImageForUserFace(likesPhotoUrl, binding.anchorPhoto, sex)
            }
            binding.anchorDescription.text = descriptionText
            binding.vipAnchor.visibility = View.VISIBLE
        } else {
            // Without an anchor, the same price text is shown in the body instead of the toolbar.
            binding.priceAndPeriod.text = getTextForTopView()
            binding.priceAndPeriod.visibility = View.VISIBLE
        }
    }

    private fun getPrice(inAppPurchases: List<InAppPurchase>) =
        inAppPurchases.firstOrNull { it.durationValue == 28 }.let {
            if (helper.typeLocalCurrency == Constants.TypeLocalCurrency.DEFAULT || Data.getPurchaseDetails() == null) PurchaseUtils.getFormattedPrice(
                it?.periodPrice
            ) else PurchaseUtils.getPeriodPriceForPurchase(helper.typePaymentPages, it)
        }


    private fun getPeriod() =
        if (mHelper.typeLocalCurrency == Constants.TypeLocalCurrency.DEFAULT || Data.getPurchaseDetails() == null) {
            inAppPurchase.period
        } else {
            getString(PurchaseUtils.getSubscribePerStringId(mHelper.typePaymentPages))
        }


    /**
     * The anchor needs the helper's permission plus a feature whose data is present. A profile is
     * required for chat, photos and winks, and a positive notification count for interested
     * people.
     */
    private fun isShowVipAnchor() =
        helper.isShowPaymentAnchor() &&
        (vipFeatureAnchor == Constants.VipFeature.WANTED_2_CHAT && peopleAroundProfile != null ||
                (vipFeatureAnchor == Constants.VipFeature.PEOPLE_INTERESTED_IN_YOU && getNotificationCount() > 0) ||
                (vipFeatureAnchor == Constants.VipFeature.VIEW_ALL_PHOTOS && peopleAroundProfile != null) ||
                (vipFeatureAnchor == Constants.VipFeature.GET_ALL_THE_FEATURES) ||
                (vipFeatureAnchor == Constants.VipFeature.UNLIMITED_WINKS && peopleAroundProfile != null))

    private fun getNotificationCount(): Int {
        val counters: Counters = Data.PROFILE.counters
        // This adds new guests, new photo likes and new favourite adds. Any of the three being
        // null throws from the !!.
        return counters.newGuestsCount!! + counters.newPhotoLikesCount!! + counters.newFavAddCount!!
    }

    /**
     * Returns the description of the first config feature with the given type and kind "default",
     * or null if none matches, which leaves the anchor text empty.
     */
    private fun getDescription(type: String): String? {
        val vipFeatures: List<VipFeature> = Data.APP_CONFIG.vipFeatures
        for (vipFeature in vipFeatures) {
            if (vipFeature.type == type && vipFeature.kind == "default") {
                return vipFeature.description
            }
        }
        return null
    }



    /**
     * This uses the same currency rule as the header: the formatted server price for the default
     * type or missing details, otherwise the locally priced total.
     */
    private fun getTotalPrice(purchase: InAppPurchase) =
        if (helper.typeLocalCurrency == Constants.TypeLocalCurrency.DEFAULT || Data.getPurchaseDetails() == null)
            PurchaseUtils.getFormattedPrice(purchase.totalPrice)
        else {
            PurchaseUtils.getTotalPriceForPurchase(purchase)
        }

    private fun showBtnLoader() {
        binding.buyBtn.showProgressBar()
    }

    /**
     * This is public so code outside the fragment can stop the button loader, which also makes
     * back available again.
     */
    fun hideBtnLoader() {
        binding.buyBtn.hideProgressBar()
    }

    private fun showProgress() {
        binding.fullScreenProgress.show()
    }

    fun hideProgress() {
        binding.fullScreenProgress.hide()
    }

    fun finishGooglePurchasing(purchase: Purchase) {
        // Credits confirm the Google purchase with a coins mutation and a generic observer. Other
        // purchases use the buy mutation with the buy observer. helper and mHelper are the same
        // object.
        if(fromCredits) {
            mHelper.buy(GooglePurchaseObserver(this, purchase, mHelper,
                CoinsMutation(R.string.buy_coins, purchase)
            ))
        } else {
            helper.buy(GooglePurchaseBuyObserver(this, purchase, helper, BuyMutation(R.string.buy_vip, purchase)))
        }
    }

    fun finishStripePurchasing(
        purchase: InAppPurchase,
        data: GraphqlData,
        currentBrand: String?
    ) {
        // This records a successful server response before any follow-up query runs.
        AnalyticsUtils.sendServerRespond(true)
        val privatePhotoIds = People.getPeoplePrivatePhotosIds()
        // When people in the list have private photo ids, those photos are queried first and the
        // observer carries the purchase data onward. Otherwise the result is passed straight back
        // with no photo data.
        if(privatePhotoIds.isNotEmpty()){
            GraphqlSingleton.query(
                StripePurchasePrivatePhotosObserver(
                    this,
                    data,
                    purchase,
                    currentBrand,
                    helper,
                    GraphqlQuery(
                        R.string.private_photos,
                        PrivatePhotosIdsVariables(privatePhotoIds)
                    )
                )
            )
        } else {
            passDataToPreviousFragment(
                data,
                null,
                purchase.inAppId!!,
                Constants.PaymentMethodPropertyValue.CREDIT_CARD,
                currentBrand
            )
        }
    }

    /**
     * Results go to the target fragment only if it implements the matching credits or subscription
     * interface. A missing or unrelated target is skipped without error.
     */
    internal fun passDataToPreviousFragment(
        data: GraphqlData,
        privatePhotosData: GraphqlData?,
        productId: String,
        paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue,
        currentBrand: String?
    ) {
        if(fromCredits) {
            (targetFragment as? ICreditsStripePayment)?.processAfterStripe(data, data.buyCoins.subscriptionMoved ?: false,
                productId, paymentMethodPropertyValue,
                binding.checkBox.visibility == View.VISIBLE && binding.checkBox.isChecked)

        } else {
            (targetFragment as? IVipStripePayment)?.processAfterStripe(
                data,
                privatePhotosData,
                data.buyVip.subscriptionMoved ?: false,
                productId,
                paymentMethodPropertyValue,
                currentBrand,
                fromDiscount)
        }
        // The loader and UI lock set in createPaymentMethod are released before this screen is
        // popped.
        hideBtnLoader()
        unlockUI()
        // popBackStackImmediate throws IllegalStateException when the fragment manager's state is
        // already saved. That case is caught and ignored, so the screen stays.
        try {
            parentFragmentManager.popBackStackImmediate()
        } catch (e: IllegalStateException) {
        }
    }

    override fun isBackAvailable(): Boolean {
        // Back is blocked only while the buy button shows its loader, which covers the time from
        // createPaymentMethod until hideBtnLoader runs.
        return !binding.buyBtn.isProgressBarShowing
    }

    fun showDefaultPaymentError(msg: String) {
        DialogShower.showStripeDefaultPaymentError(this, msg)
    }

    fun showBuyWithGoogleDialog(msg: String) {
        // The first listener switches to Google Play. The second retries the card payment with the
        // same stored fields, without validating them again.
        DialogShower.showStripeBuyWithGoogleDialog(
            this, msg,
            { _: DialogInterface, _: Int -> buyWithGoogle() },
            { _: DialogInterface, _: Int -> createPaymentMethod() }
        )
    }

    companion object {
        /**
         * The bundle keys must match the lazy readers above. The feature and the profile may be
         * null, but the purchase and property value must not be.
         */
        fun newInstance(
            inAppPurchase: InAppPurchase,
            subPurchasePropertyValue: Constants.SubPurchasePropertyValue,
            isFreeTrial: Boolean,
            feature: Constants.VipFeature?,
            profile: PeopleAroundProfile?,
            fromCredits: Boolean,
            fromDiscount: Boolean
        ) = FrStripeSubscribe().apply {
            arguments = bundleOf("in_app_purchase" to inAppPurchase,
                "sub_purchase_property_value" to subPurchasePropertyValue,
                "is_free_trial" to isFreeTrial,
                "subscribe_slide" to feature,
                "people_around_profile" to profile,
                "from_credits" to fromCredits,
                "from_discount" to fromDiscount
            )
        }

    }
}
