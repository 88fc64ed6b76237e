/*
 * Collects a card number, expiry date and CVC through three inputs whose text watchers push the
 * parsed values into fields of this fragment. Focus moves from number to expiry to CVC through
 * each watcher's trailing lambda. Pressing the add button, or any editor action on the CVC input,
 * validates the stored values and passes them to helper.addCardByStripe. Before that call the
 * state is set to processing. setAddCardState and finishAddingCard are public so the outcome can
 * be reported back, and back navigation is refused while any state is set.
 */
package com.alrobex.fragments.main.profile.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrAddCardBinding
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrAddCard
import com.alrobex.ui.textwatcher.CardCvcTextWatcher
import com.alrobex.ui.textwatcher.CardExpirationDateTextWatcher
import com.alrobex.ui.textwatcher.CardNumberTextWatcher
import com.alrobex.utils.ValidationUtils

class FrAddCard : FrBase() {

    private lateinit var binding: FrAddCardBinding

    private lateinit var helper: HelperFrAddCard

    /**
     * These hold the last values the watchers reported and are read only when the add button
     * validates and submits.
     */
    private var currentCardNumber: String = ""
    private var currentExpMonth: Int = 0
    private var currentExpYear: Int = 0
    private var currentCvcCvv: String = ""
    /**
     * Null means no add attempt has started; isBackAvailable depends on this.
     */
    private var currentAddCardState: FrAddCard.AddCardState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrAddCard(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(inflater, container, R.layout.fr_add_card).also {
            // Every other method reads binding, so they can only run after onCreateView has bound
            // it.
            binding = FrAddCardBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInputs()
        initAddBtn()
    }

    private fun initInputs() {
        // The format hint appears only while the field is focused, so an unfocused empty field
        // shows no pattern.
        binding.cardNumberInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.cardNumberInput)
                binding.cardNumberInput.hint = "0000 0000 0000 0000"
            } else {
                binding.cardNumberInput.hint = ""
            }
        }

        // The third argument stores the formatted number, and the fourth sets the brand icon,
        // where a null icon clears the end icon. The trailing lambda moves focus to the expiry
        // input when the watcher calls it.
        binding.cardNumberInput.addTextChangedListener(
            CardNumberTextWatcher(
                binding.errorBlock,
                binding.cardNumberInputLayout,
                { newVal -> currentCardNumber = newVal },
                { _, iconRes ->
                    if (iconRes == null)
                        binding.cardNumberInputLayout.endIconDrawable = null
                    else
                        binding.cardNumberInputLayout.endIconDrawable = ContextCompat.getDrawable(requireContext(), iconRes)
                },
            ) { binding.expirationDateInput.requestFocus() }
        )

        // The focus listener is attached above, so this initial focus also opens the keyboard and
        // shows the hint.
        binding.cardNumberInput.requestFocus()

        binding.expirationDateInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.expirationDateInput)
                binding.expirationDateInput.hint = "MM/YY"
            } else {
                binding.expirationDateInput.hint = ""
            }
        }

        // The expiry watcher reports month and year through separate callbacks.
        binding.expirationDateInput.addTextChangedListener(
            CardExpirationDateTextWatcher(
                binding.errorBlock,
                binding.expirationDateInputLayout,
                { newVal -> currentExpMonth = newVal },
                { newVal -> currentExpYear = newVal },
            ) { binding.cvcInput.requestFocus() }
        )

        binding.cvcInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.cvcInput)
                binding.cvcInput.hint = "000"
            } else {
                binding.cvcInput.hint = ""
            }
        }

        binding.cvcInput.addTextChangedListener(
            CardCvcTextWatcher(
                binding.errorBlock,
                binding.cvcInputLayout,
                { newVal -> currentCvcCvv = newVal },
                { }
            )
        )

        // Every editor action, whatever its actionId, goes through the button's click path so
        // validation still runs; returning true consumes the event.
        binding.cvcInput.setOnEditorActionListener { v, actionId, event ->
            binding.addBtn.callOnClick()
            true
        }
    }

    private fun initAddBtn() {
        binding.addBtn.setOnClickListener {
            if (allFieldsValid())
                addCard()
        }
    }

    /**
     * Checks number, month, year and CVC in that order and stops at the first failure. It flags
     * only that field's layout with a one-space error and writes the message to the shared
     * errorBlock. For example, with a passing number but a failing month, only the expiry layout
     * is marked. Errors set earlier are not cleared here.
     */
    private fun allFieldsValid(): Boolean {
        return if (!ValidationUtils.validateCardNumber(currentCardNumber)) {
            binding.cardNumberInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_card_number)
            false
        } else if (!ValidationUtils.validateExpMonth(currentExpMonth)) {
            binding.expirationDateInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_expiry_month)
            false
        } else if (!ValidationUtils.validateExpYear(currentExpYear)) {
            binding.expirationDateInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_expiry_year)
            false
        } else if (!ValidationUtils.validateCvcCvv(currentCvcCvv)) {
            binding.cvcInputLayout.error = " "
            binding.errorBlock.visibility = View.VISIBLE
            binding.errorBlock.text = getString(R.string.client_text_invalid_cvc)
            false
        } else {
            true
        }
    }

    /**
     * Focus, keyboard and UI are dealt with before the processing state is shown and the request
     * starts.
     */
    private fun addCard() {
        hideFocus(view)
        hideKeyboard()
        lockUI()

        setAddCardState(AddCardState.PROCESSING)

        helper.addCardByStripe(currentCardNumber, currentExpMonth, currentExpYear, currentCvcCvv,"")
    }

    /**
     * Shows exactly the indicator matching state; null hides all three.
     */
    fun setAddCardState(state: FrAddCard.AddCardState?) {
        currentAddCardState = state
        binding.addCardProcessing.visibility = if (state == AddCardState.PROCESSING) View.VISIBLE else View.GONE
        binding.addCardSuccess.visibility = if (state == AddCardState.SUCCESS) View.VISIBLE else View.GONE
        binding.addCardError.visibility = if (state == AddCardState.ERROR) View.VISIBLE else View.GONE
    }

    /**
     * Reports RESULT_OK with no data, then closes the screen.
     */
    fun finishAddingCard() {
        setResult(Activity.RESULT_OK, null)
        close()
    }

    /**
     * Once any state is set, back stays blocked until setAddCardState(null) is called.
     */
    override fun isBackAvailable(): Boolean {
        return currentAddCardState == null
    }

    enum class AddCardState {
        PROCESSING, SUCCESS, ERROR
    }
}
