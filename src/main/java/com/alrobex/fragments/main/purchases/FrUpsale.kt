/*
 * Runs the upsale purchase screen, where the user pays for the configured upsale with a saved
 * Stripe card, a newly typed card or Google Play. onCreate picks the InAppPurchase from the
 * fromDiscount argument and builds the helper. onViewCreated then fills in the price text and,
 * only in Stripe or discount mode, either the saved-card list or the card input fields. The
 * continue button sends the user to buyUpsale or googleOnClick, and both of those hand the work to
 * the helper. Card entry state lives in the current* fields: the text watchers and radio listeners
 * write it, and validation and buyUpsale read it. The public finish*, hide* and show*Error/Dialog
 * methods report the outcome back into the screen.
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
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrUpsaleBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.main.profile.settings.FrAddCard
import com.alrobex.graphql.GraphqlData
import com.alrobex.helpers.for_fragments.main.purchases.HelperFrUpsale
import com.alrobex.models.InAppPurchase
import com.alrobex.models.StripeCard
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.ui.textwatcher.CardCvcTextWatcher
import com.alrobex.ui.textwatcher.CardExpirationDateTextWatcher
import com.alrobex.ui.textwatcher.CardNumberTextWatcher
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.PurchaseUtils
import com.alrobex.utils.UiUtils
import com.alrobex.utils.ValidationUtils

class FrUpsale : FrBase() {
    private lateinit var helper: HelperFrUpsale
    private lateinit var inAppPurchase: InAppPurchase
    private lateinit var binding: FrUpsaleBinding
    /**
     * Set only by a card row's radio listener when that radio becomes checked. While it is
     * non-null, buyUpsale charges this saved card and ignores the typed fields.
     */
    private var currentStripeCard: StripeCard? = null
    /**
     * The four values below are written only by the text watchers set up in initInputs. If the
     * inputs were never shown, they keep their empty or zero defaults.
     */
    private var currentCardNumber = ""
    private var currentCvcCvv = ""
    private var currentExpYear = 0
    private var currentExpMonth = 0
    /**
     * Holds one inflated row per saved card, in display order, and each row's tag is its
     * StripeCard. The row click handler walks this list to uncheck every other row, so it must be
     * cleared together with cardList whenever the list is rebuilt.
     */
    private val stripeCardsViews = mutableListOf<View>()
    /**
     * Read lazily from the fragment arguments. requireArguments throws if the fragment was created
     * without arguments, and a missing key reads as false.
     */
    private val fromDiscount by lazy {
        requireArguments().getBoolean("from_discount")
    }
    /**
     * The passed value is used only in discount mode. For example, newInstance(X, false) still
     * reports AFTER_OFFER to analytics.
     */
    private val upsalePurchasePropertyValue by lazy {
        if (fromDiscount) {
            requireArguments().getSerializable("upsale_purchase_property_value") as Constants.UpsalePurchasePropertyValue
        } else {
            Constants.UpsalePurchasePropertyValue.AFTER_OFFER
        }
    }

    companion object {
        /**
         * Puts both values into the arguments bundle, where the two lazy properties above read
         * them back.
         */
        fun newInstance(
            upsalePurchasePropertyValue: Constants.UpsalePurchasePropertyValue,
            fromDiscount: Boolean,
        ): FrUpsale {
            val frUpsale = FrUpsale()
            frUpsale.arguments = bundleOf(
                "upsale_purchase_property_value" to upsalePurchasePropertyValue,
                "from_discount" to fromDiscount
            )
            return frUpsale
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because onViewCreated and the click handlers use both
        // inAppPurchase and helper without checking for null.
        inAppPurchase = Data.APP_CONFIG.getUpsalePurchase(fromDiscount)
        helper = HelperFrUpsale(this, inAppPurchase)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = initView(inflater, container, R.layout.fr_upsale)
        binding = FrUpsaleBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view event is sent before any UI is built, so it fires even if the user leaves
        // without interacting.
        AnalyticsUtils.sendUpsaleView(upsalePurchasePropertyValue)

        initAppBarLayout()
        initScrollView()

        if (fromDiscount) {
            binding.priceDescriptionDiscount.visibility = View.VISIBLE
            initDiscountTerms()
        } else {
            initPrice()
        }

        // A saved-card list takes priority over the input fields. When Stripe is not shown and
        // this is not discount mode, neither is built, and continue falls through to Google Play.
        if (helper.isShowStripe || fromDiscount) {
            val clonedStripeCards = Data.PROFILE.clonedStripeCards
            if (!clonedStripeCards.isNullOrEmpty()) {
                initHeader(clonedStripeCards)
            } else {
                initInputs()
            }
        }
        initContinue()
        initGoogleBtn()
    }

    /**
     * On ADD_CARD with RESULT_OK, the saved-card list is rebuilt from the profile's current cards.
     * Any ADD_CARD result, OK or not, is consumed here, and only other request codes reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RequestCodes.ADD_CARD -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both the tracked rows and the container must be cleared first, otherwise
                    // initCardList would append duplicate rows and the uncheck loop would touch
                    // rows that are no longer shown.
                    stripeCardsViews.clear()
                    binding.cardList.removeAllViews()
                    val clonedStripeCards = Data.PROFILE.clonedStripeCards
                    initHeader(clonedStripeCards)
                }
                return
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initAppBarLayout() {
        @Suppress("DEPRECATION")
        binding.appBarLayout.targetElevation = 0.0f
    }

    private fun initScrollView() {
        // The app bar gets a 4dp shadow only while the content is scrolled away from the top, and
        // goes flat again at scrollY 0.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            ViewCompat.setElevation(
                binding.appBarLayout,
                if (scrollY > 0) UiUtils.convertDpToPx(4.0f).toFloat() else 0.0f
            )
        }
        // The 56dp top padding is added only in the mode with no card UI, which is the same
        // condition under which continue goes straight to Google.
        if (!helper.isShowStripe && !fromDiscount) {
            binding.rootConstraint.setPaddingRelative(0, UiUtils.convertDpToPx(56.0f).toInt(), 0, 0)
        }
    }

    private fun initDiscountTerms() {
        // Passing the negated flag fetches the opposite purchase, so the text compares the current
        // purchase's price with the price of the other purchase.
        val upsalePurchase = Data.APP_CONFIG.getUpsalePurchase(fromDiscount.not())
        val periodPriceForPurchase: String
        val periodPriceForPurchaseGargantua: String

        // With a non-default local currency and loaded purchase details, both prices are computed
        // over 28 days. Otherwise the periodPrice values configured for each purchase are
        // formatted as they are.
        if (mHelper.typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            periodPriceForPurchase =
                PurchaseUtils.getPeriodPriceForPurchase(28f, inAppPurchase)
            periodPriceForPurchaseGargantua = PurchaseUtils.getPeriodPriceForPurchase(
                28f,
                upsalePurchase
            )
        } else {
            periodPriceForPurchase = PurchaseUtils.getFormattedPrice(inAppPurchase.periodPrice)
            periodPriceForPurchaseGargantua =
                PurchaseUtils.getFormattedPrice(upsalePurchase.periodPrice)
        }

        // The format arguments are in this order: the price of the purchase being bought, then the
        // counterpart's price.
        binding.discountTerms.text = getString(
            R.string.client_text_turn_spy_kit_with_that_cost_before_sale,
            periodPriceForPurchase,
            periodPriceForPurchaseGargantua
        )
        binding.discountTerms.visibility = View.VISIBLE
    }

    private fun initPrice() {
        // Price levels 6, 7 and 8 are shown per 28 days, all others per week
        if (mHelper.typeLocalCurrency != Constants.TypeLocalCurrency.DEFAULT && Data.getPurchaseDetails() != null) {
            if (inAppPurchase.priceLevel == 6 || inAppPurchase.priceLevel == 7
                || inAppPurchase.priceLevel == 8
            ) {
                binding.priceFull.text =
                    PurchaseUtils.getTotalPriceForPurchase(inAppPurchase) + "/\n" + getString(R.string.client_text_28_days)
                binding.pricePeriod.text =
                    PurchaseUtils.getPeriodPriceForPurchase(28f, inAppPurchase) + "/" + getString(
                        R.string.client_text_day
                    )
            } else {
                binding.priceFull.text =
                    PurchaseUtils.getTotalPriceForPurchase(inAppPurchase) + "/" + getString(R.string.client_text_week)
                binding.pricePeriod.text =
                    PurchaseUtils.getPeriodPriceForPurchase(7f, inAppPurchase) + "/" + getString(
                        R.string.client_text_day
                    )
            }
        } else {
            // In the default-currency branch, the configured periodPrice is labelled per day at
            // every price level. Only the totalPrice label changes between 28 days and week.
            if (inAppPurchase.priceLevel == 6 || inAppPurchase.priceLevel == 7
                || inAppPurchase.priceLevel == 8
            ) {
                binding.priceFull.text =
                    PurchaseUtils.getFormattedPrice(inAppPurchase.totalPrice) + "/\n" + getString(R.string.client_text_28_days)
                binding.pricePeriod.text =
                    PurchaseUtils.getFormattedPrice(inAppPurchase.periodPrice) + "/" + getString(
                        R.string.client_text_day
                    )
            } else {
                binding.priceFull.text =
                    PurchaseUtils.getFormattedPrice(inAppPurchase.totalPrice) + "/" + getString(R.string.client_text_week)
                binding.pricePeriod.text =
                    PurchaseUtils.getFormattedPrice(inAppPurchase.periodPrice) + "/" + getString(
                        R.string.client_text_day
                    )
            }
        }
        // The price views are made visible only after their text is set, so they never appear
        // empty.
        binding.priceDescription.visibility = View.VISIBLE
        binding.priceFull.visibility = View.VISIBLE
        binding.pricePeriod.visibility = View.VISIBLE
    }

    /**
     * Serves both the first build and the rebuild after a card is added. Calling it again also
     * replaces the add-card click listener.
     */
    private fun initHeader(stripeCards: List<StripeCard>) {
        initAddCard()
        initCardList(stripeCards)
        binding.groupHeader.visibility = View.VISIBLE
    }

    private fun initAddCard() {
        binding.addCard.text = "+" + getString(R.string.client_text_add_card)
        binding.addCard.setOnClickListener {
            // The result comes back through onActivityResult under RequestCodes.ADD_CARD.
            openFragmentForResult(FrAddCard(), RequestCodes.ADD_CARD)
        }
    }

    private fun initCardList(stripeCards: List<StripeCard>) {
        for (stripeCard in stripeCards) {
            val (icon, name) = getStripeCardResult(stripeCard)

            // rootConstraint is passed only so the row gets layout params; attachToRoot is false,
            // and the row is added to cardList below.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_stripe_card, binding.rootConstraint, false)

            view.setOnClickListener {
                // Tapping the already selected card does nothing. Otherwise every row's active
                // flag and radio are cleared before this row is marked.
                if (stripeCard == currentStripeCard) return@setOnClickListener

                for (card in stripeCardsViews) {
                    (card.tag as StripeCard).active = false
                    card.findViewById<RadioButton>(R.id.checker).isChecked = false
                }

                stripeCard.active = true
                // Checking this radio fires the listener below, and that listener is what updates
                // currentStripeCard.
                view.findViewById<RadioButton>(R.id.checker).isChecked = true
            }

            // The listener is attached before the initial isChecked at 259, so a card already
            // active on load becomes currentStripeCard right away. If several cards are active,
            // the last one in the list wins.
            view.findViewById<RadioButton>(R.id.checker).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentStripeCard = stripeCard
                }
            }

            // The tag is what the click handler casts back to StripeCard when it clears the other
            // rows.
            view.tag = stripeCard
            view.findViewById<ImageView>(R.id.icon).setImageResource(icon)
            // Shows the brand name and last four digits, for example "Visa 4242".
            view.findViewById<TextView>(R.id.title).text = "$name ${stripeCard.last4}"
            val checker = view.findViewById<RadioButton>(R.id.checker)
            checker.isChecked = stripeCard.active

            binding.cardList.addView(view)
            stripeCardsViews.add(view)
        }
    }

    /**
     * Each field shows its placeholder hint only while it has focus. Each watcher gets the shared
     * error block and its own layout, and reports values through the lambdas into the current*
     * fields.
     */
    private fun initInputs() {
        binding.stripeFieldsContainer.visibility = View.VISIBLE

        binding.cardNumberInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.cardNumberInput)
                binding.cardNumberInput.hint = "0000 0000 0000 0000"
            } else {
                binding.cardNumberInput.hint = ""
            }
        }
        binding.cardNumberInput.addTextChangedListener(
            CardNumberTextWatcher(
                binding.errorBlock,
                binding.cardNumberInputLayout,
                {
                    currentCardNumber = it
                },
                { _: String?, endIcon: Int? ->
                    if (endIcon == null) {
                        binding.cardNumberInputLayout.endIconDrawable = null
                    } else {
                        binding.cardNumberInputLayout.endIconDrawable =
                            ContextCompat.getDrawable(requireContext(), endIcon)
                    }
                },
                {
                    // When the card-number watcher invokes this callback, focus moves on to the
                    // expiry field, and that field's focus listener then shows its hint and the
                    // keyboard.
                    binding.expirationDateInput.requestFocus()
                }
            )
        )
        // The focus listener is attached before this call, so the initial focus already shows the
        // keyboard and the hint.
        binding.cardNumberInput.requestFocus()

        binding.expirationDateInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.expirationDateInput)
                binding.expirationDateInput.hint = "MM/YY"
            } else {
                binding.expirationDateInput.hint = ""
            }
        }
        binding.expirationDateInput.addTextChangedListener(
            CardExpirationDateTextWatcher(
                binding.errorBlock, binding.expirationDateInputLayout,
                {
                    currentExpMonth = it
                },
                {
                    currentExpYear = it
                },
                {
                    // When the expiry watcher invokes this callback, focus moves on to the CVC
                    // field.
                    binding.cvcInput.requestFocus()
                })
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
            CardCvcTextWatcher(
                binding.errorBlock, binding.cvcInputLayout, {
                    currentCvcCvv = it
                }, {
                }
            )
        )
        // Any editor action on the CVC field acts as a tap on continue, and returning true
        // consumes the action.
        binding.cvcInput.setOnEditorActionListener { _, _, _ ->
            binding.continueBtn.callOnClick()
            true
        }
    }

    private fun initContinue() {
        binding.continueBtn.setOnClickListener {
            if (helper.isShowStripe || fromDiscount) {
                // A purchase starts if either the typed fields pass validation or a saved card is
                // selected. If neither holds, the only feedback is the error that allFieldsValid
                // writes.
                if (allFieldsValid() || currentStripeCard != null) {
                    AnalyticsUtils.sendPressBuyButtonByStripeUpsale(
                        upsalePurchasePropertyValue,
                        Constants.PaymentMethodPropertyValue.CREDIT_CARD
                    )
                    buyUpsale()
                }
            } else {
                googleOnClick()
            }
        }
    }

    /**
     * The checks stop at the first failure, in this order: number, expiry month, expiry year, CVC.
     * The single space sets the layout's error state without showing text there, and the message
     * goes into the shared errorBlock. For example, a valid number with a bad month shows only the
     * expiry-month message, and the CVC is not checked.
     */
    private fun allFieldsValid(): Boolean {
        if (!ValidationUtils.validateCardNumber(currentCardNumber)) {
            binding.cardNumberInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_card_number)
            return false
        }

        if (!ValidationUtils.validateExpMonth(currentExpMonth)) {
            binding.expirationDateInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_expiry_month)
            return false
        }
        if (!ValidationUtils.validateExpYear(currentExpYear)) {
            binding.expirationDateInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_expiry_year)
            return false
        }

        if (!ValidationUtils.validateCvcCvv(currentCvcCvv)) {
            binding.cvcInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_cvc)
            return false
        }

        return true
    }

    private fun buyUpsale() {
        // Focus and keyboard are cleared first so the typed fields cannot change while the
        // purchase runs. The button shows its loader, and the UI stays locked until
        // showSuccessScreen unlocks it.
        hideFocus(view)
        hideKeyboard()

        showBtnLoader()
        lockUI()

        // A selected saved card always takes precedence over whatever was typed.
        if (currentStripeCard != null) {
            helper.buyUpsaleActiveCardByStripe(currentStripeCard!!)
        } else {
            helper.buyUpsaleInactiveCardByStripe(
                currentCardNumber,
                currentExpMonth,
                currentExpYear,
                currentCvcCvv,
                "",
            )
        }
    }

    private fun initGoogleBtn() {
        // The separate Google button appears only when Stripe is shown, not in discount mode
        // alone. Without Stripe, the continue button itself triggers Google.
        if (helper.isShowStripe) {
            binding.buyWithGoogleContainer.visibility = View.VISIBLE
            binding.buyWithGoogle.setOnClickListener {
                googleOnClick()
            }
        }
    }

    private fun googleOnClick() {
        // Uses the same analytics event as the card path, tagged GOOGLE_PLAY. This path shows the
        // full-screen progress, which finishGooglePurchasing hides, rather than the button loader.
        AnalyticsUtils.sendPressBuyButtonByStripeUpsale(
            upsalePurchasePropertyValue,
            Constants.PaymentMethodPropertyValue.GOOGLE_PLAY
        )
        showProgress()
        helper.purchaseProduct(inAppPurchase)
    }

    private fun showBtnLoader() {
        binding.continueBtn.showProgressBar()
    }

    fun hideBtnLoader() {
        binding.continueBtn.hideProgressBar()
    }

    private fun showProgress() {
        binding.fullScreenProgress.show()
    }

    fun hideProgress() {
        binding.fullScreenProgress.hide()
    }

    /**
     * Only the card path reports a server response to analytics, and it stops the button loader
     * that buyUpsale started.
     */
    fun finishStripePurchasing(data: GraphqlData) {
        AnalyticsUtils.sendServerRespond(true)

        saveData(
            data,
            Constants.PaymentMethodPropertyValue.CREDIT_CARD
        )
        hideBtnLoader()
        showSuccessScreen()
    }

    fun finishGooglePurchasing(data: GraphqlData) {
        saveData(data, Constants.PaymentMethodPropertyValue.GOOGLE_PLAY)
        hideProgress()
        showSuccessScreen()
    }

    /**
     * Sends the success event, then copies the upsale state, boost count and saved Stripe cards
     * from the purchase response into the shared profile.
     */
    private fun saveData(
        data: GraphqlData,
        paymentMethodPropertyValue: Constants.PaymentMethodPropertyValue
    ) {
        AnalyticsUtils.sendUpsaleSuccess(
            inAppPurchase,
            upsalePurchasePropertyValue,
            paymentMethodPropertyValue
        )
        Data.PROFILE.upsale = data.buyUpsale.viewer.profile.upsale
        Data.PROFILE.boosts.count = data.buyUpsale.viewer.profile.boosts.count

        Data.PROFILE.stripeCards = data.buyUpsale.viewer.profile.stripeCards
    }

    /**
     * The success screen stays visible for Constants.COMPLETE_DURATION. After that, the fragment
     * sets RESULT_OK and closes itself.
     */
    private fun showSuccessScreen() {
        binding.successScreen.visibility = View.VISIBLE

        unlockUI()
        Handler(Looper.getMainLooper()).postDelayed({
            setResult(Activity.RESULT_OK, null)
            close()
        }, Constants.COMPLETE_DURATION)
    }

    fun showDefaultPaymentError(msg: String) {
        DialogShower.showStripeDefaultPaymentError(this, msg)
    }

    /**
     * The first listener passed to the dialog retries through Google Play. The second retries
     * buyUpsale with the same selected card or typed values.
     */
    fun showBuyWithGoogleDialog(msg: String) {
        DialogShower.showStripeBuyWithGoogleDialog(
            this,
            msg,
            { _, _ -> googleOnClick() },
            { _, _ -> buyUpsale() }
        )
    }

    /**
     * Matches exact brand strings. Unionpay keeps its own name but uses the unknown icon, and any
     * other value, including a different letter case, maps to "Unknown".
     */
    private fun getStripeCardResult(stripeCard: StripeCard): StripeCardResult {
        return when (stripeCard.brand) {
            "visa" -> StripeCardResult(R.drawable.stripe_ic_visa, "Visa")
            "mastercard" -> StripeCardResult(R.drawable.stripe_ic_mastercard, "MasterCard")
            "amex" -> StripeCardResult(R.drawable.stripe_ic_amex, "American Express")
            "discover" -> StripeCardResult(R.drawable.stripe_ic_discover, "Discover")
            "jcb" -> StripeCardResult(R.drawable.stripe_ic_jcb, "JCB")
            "diners" -> StripeCardResult(R.drawable.stripe_ic_diners, "Diners Club")
            "unionpay" -> StripeCardResult(R.drawable.stripe_ic_unknown, "UnionPay")
            else -> StripeCardResult(R.drawable.stripe_ic_unknown, "Unknown")
        }
    }

    /**
     * Destructured into icon and name when each card row is built.
     */
    private data class StripeCardResult(val icon: Int, val name: String)
}
