/*
 * Shows the profile's saved Stripe cards as a list of radio rows, letting the user pick the active
 * card, switch to an edit mode that swaps each row's radio for a delete icon, and open child
 * fragments for a result to add a card or set up the spy kit. initHeader reads
 * Data.PROFILE.stripeCards and builds both the edit/done action and the rows. Each row is tracked
 * in stripeCardsViews and tagged with its StripeCard. Deleting a card is handed to the helper with
 * the card, the list and the row view, and setAddCardState and finishRemovingCard are public entry
 * points for completing a removal. Back navigation is refused while a delete state is set.
 */
package com.alrobex.fragments.main.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.constants.RequestCodes
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrPaymentSettingsBinding
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrPaymentSettings
import com.alrobex.models.StripeCard

class FrPaymentSettings : FrBase() {

    /**
     * NORMAL shows each row's checker and allows selection, while EDIT hides the checkers and
     * shows delete icons instead.
     */
    private enum class Mode { NORMAL, EDIT }
    enum class DeleteCardState { PROCESSING, SUCCESS, ERROR }

    private data class StripeCardResult(
        val icon: Int,
        val name: String
    )

    /**
     * Holds rows in the order they were added to cardList, and each row's tag is its StripeCard,
     * so the two must be cleared or removed from together.
     */
    private val stripeCardsViews = ArrayList<View>()

    /**
     * Stays non-null after SUCCESS or ERROR, so back stays blocked until setAddCardState(null) is
     * called.
     */
    private var currentDeleteCardState: DeleteCardState? = null
    private var currentMode = Mode.NORMAL
    /**
     * Assigned only by a checker's listener, so it stays unset if no card starts active and none
     * has been tapped.
     */
    private lateinit var currentStripeCard: StripeCard
    private lateinit var helper: HelperFrPaymentSettings
    private lateinit var binding: FrPaymentSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrPaymentSettings(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = initView(inflater, container, R.layout.fr_payment_settings)
        binding = FrPaymentSettingsBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so binding is already set when initHeader and the others touch
        // views.
        initHeader()
        initAddCard()
        initSetUpSpyKit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // add card
            RequestCodes.ADD_CARD -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Resets to NORMAL and empties both the row list and cardList before
                    // rebuilding, so the rebuilt list has no duplicate rows and the action shows
                    // the edit label.
                    currentMode = Mode.NORMAL
                    stripeCardsViews.clear()
                    binding.cardList.removeAllViews()
                    initHeader()
                }
            }

            // set up spy kit
            RequestCodes.SPY_KIT -> {
                if (resultCode == Activity.RESULT_OK) {
                    initSetUpSpyKit()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun isBackAvailable(): Boolean {
        return currentDeleteCardState == null
    }

    private fun initHeader() {
        // A null or empty list leaves everything untouched, so groupHeader keeps whatever
        // visibility the layout gives it.
        Data.PROFILE.stripeCards?.apply {
            if (isNotEmpty()) {
                initAction(this)
                initCardList(this)

                binding.groupHeader.visibility = View.VISIBLE
            }
        }
    }

    private fun initAction(stripeCards: List<StripeCard>) {
        // The edit toggle appears only with two or more cards: with one card the action is hidden,
        // since a lone card is still deleted through finishRemovingCard's flow.
        if (stripeCards.size > 1) {

            binding.action.visibility = View.VISIBLE
            // The label follows currentMode, so a rebuild keeps it in step with the mode.
            binding.action.text = getString(
                if (currentMode == Mode.NORMAL) R.string.my_profile_edit
                else R.string.select_photos_done
            )
            binding.action.setOnClickListener {
                // The when both flips currentMode and returns the label for the new mode, so each
                // tap toggles between the two states.
                binding.action.text =
                    when (currentMode) {
                        Mode.NORMAL -> {
                            currentMode = Mode.EDIT

                            stripeCardsViews.forEach { stripeCardView ->
                                stripeCardView.findViewById<View>(R.id.checker).visibility = View.GONE
                                stripeCardView.findViewById<View>(R.id.delete).visibility = View.VISIBLE
                            }

                            getString(R.string.select_photos_done)
                        }

                        Mode.EDIT -> {
                            currentMode = Mode.NORMAL

                            stripeCardsViews.forEach { stripeCardView ->
                                stripeCardView.findViewById<View>(R.id.checker).visibility = View.VISIBLE
                                stripeCardView.findViewById<View>(R.id.delete).visibility = View.GONE
                            }

                            getString(R.string.my_profile_edit)
                        }
                    }
            }
        } else {
            binding.action.visibility = View.GONE
        }
    }

    private fun initCardList(stripeCards: List<StripeCard>) {
        stripeCards.forEach {

            val stripeCard = it
            val stripeCardResult = getStripeCardResult(it)
            val icon = stripeCardResult.icon
            val name = stripeCardResult.name

            // Inflated with rootConstraint's layout params but not attached, because it is added
            // to cardList below.
            val view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_stripe_card, binding.rootConstraint, false)

            view.setOnClickListener {
                if (currentMode == Mode.NORMAL) {
                    // Tapping the card that is already selected (compared with equals) sends no
                    // change request.
                    if (!::currentStripeCard.isInitialized || stripeCard != currentStripeCard) {

                        // The helper request is issued and the rows are updated locally at once,
                        // without waiting for its outcome.
                        helper.changeActiveStripeCard(stripeCard.id)

                        // Unchecking every row and then checking this one leaves exactly one
                        // checked, and that check fires the listener below, which sets
                        // currentStripeCard to this card.
                        stripeCardsViews.forEach { stripeCardView ->
                            (stripeCardView.tag as StripeCard).active = false
                            stripeCardView.findViewById<RadioButton>(R.id.checker).isChecked = false
                        }

                        stripeCard.active = true
                        view.findViewById<RadioButton>(R.id.checker).isChecked = true
                    }
                }
            }

            view.findViewById<ImageView>(R.id.delete).setOnClickListener {
                // The UI is locked and the processing indicator shown before the helper starts the
                // removal.
                lockUI()
                setAddCardState(DeleteCardState.PROCESSING)

                helper.deleteStripeCard(stripeCard, stripeCards, view)
            }

            // This listener is attached before the checker's state is set below, so the card that
            // starts out active sets currentStripeCard. The click handler reads currentStripeCard
            // only after checking that it has been set.
            view.findViewById<RadioButton>(R.id.checker).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentStripeCard = stripeCard
                }
            }

            with(view) {
                // The tag is set before the row is added, so the other handlers can cast any
                // tracked row's tag to StripeCard.
                tag = stripeCard
                findViewById<ImageView>(com.appsflyer.R.id.icon).setImageResource(icon)
                findViewById<TextView>(com.appsflyer.R.id.title).text = "$name ${stripeCard.last4}"
                findViewById<RadioButton>(R.id.checker).isChecked = it.active
            }

            binding.cardList.addView(view).also { stripeCardsViews.add(view) }
        }
    }

    private fun getStripeCardResult(stripeCard: StripeCard): StripeCardResult {
        // Matching is exact and case-sensitive, so a brand of "Visa" falls to the else branch and
        // shows "Unknown". UnionPay keeps its own name but uses the unknown icon.
        return when (stripeCard.brand) {
            "visa" -> StripeCardResult(R.drawable.stripe_ic_visa, "Visa")
            "amex" -> StripeCardResult(R.drawable.stripe_ic_amex, "American Express")
            "mastercard" -> StripeCardResult(R.drawable.stripe_ic_mastercard, "MasterCard")
            "discover" -> StripeCardResult(R.drawable.stripe_ic_discover, "Discover")
            "jcb" -> StripeCardResult(R.drawable.stripe_ic_jcb, "JCB")
            "diners" -> StripeCardResult(R.drawable.stripe_ic_diners, "Diners Club")
            "unionpay" -> StripeCardResult(R.drawable.stripe_ic_unknown, "UnionPay")
            else -> StripeCardResult(R.drawable.stripe_ic_unknown, "Unknown")
        }
    }

    private fun initAddCard() {
        binding.addCard.setOnClickListener {
            openFragmentForResult(FrAddCard(), RequestCodes.ADD_CARD)
        }
    }

    private fun initSetUpSpyKit() {
        // The group shows only when the gateway equals the Stripe value and canceled is exactly
        // false. A null upsale or a null canceled makes the second test true, so the group is
        // hidden.
        if (Data.PROFILE.upsale?.gateway != Constants.PaymentGateway.STRIPE.value ||
            Data.PROFILE.upsale?.canceled != false
        ) {
            binding.groupSpyKit.visibility = View.GONE
        } else {
            binding.groupSpyKit.visibility = View.VISIBLE
            binding.setUpSpyKit.setOnClickListener {
                openFragmentForResult(FrSetUpSpyKit(), RequestCodes.SPY_KIT)
            }
        }
    }

    /**
     * At most one of the three indicators is visible, and null hides all of them and allows back
     * navigation again.
     */
    fun setAddCardState(state: DeleteCardState?) {
        currentDeleteCardState = state
        binding.deleteCardProcessing.visibility = if (state == DeleteCardState.PROCESSING) View.VISIBLE else View.GONE
        binding.deleteCardSuccess.visibility = if (state == DeleteCardState.SUCCESS) View.VISIBLE else View.GONE
        binding.deleteCardError.visibility = if (state == DeleteCardState.ERROR) View.VISIBLE else View.GONE
    }

    fun finishRemovingCard(
        stripeCard: StripeCard,
        stripeCards: List<StripeCard>,
        item: View
    ) {
        // The row leaves both cardList and the tracking list, so later loops never touch a
        // detached view.
        binding.cardList.removeView(item)
        stripeCardsViews.remove(item)

        if (stripeCards.size == 1) {
            // While still in EDIT, clicking the action runs its EDIT branch, which shows the
            // checkers again and returns to NORMAL. initAction then sees a single card and hides
            // the action.
            if (currentMode == Mode.EDIT) {
                binding.action.callOnClick()
            }

            initAction(stripeCards)
        }

        // If the removed card was active, the first remaining row whose card is marked active gets
        // checked, and jumpDrawablesToCurrentState skips the radio animation. If no remaining card
        // is marked active, nothing gets checked.
        if (stripeCard.active == true) {
            stripeCardsViews
                .firstOrNull { (it.tag as StripeCard).active == true }?.apply {
                    this.findViewById<RadioButton>(R.id.checker).isChecked = true
                    this.findViewById<RadioButton>(R.id.checker).jumpDrawablesToCurrentState()
                }
        }
    }
}
