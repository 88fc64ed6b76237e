/*
 * Shows a modal with a card option and a Google Pay option, each backed by a radio button. Tapping
 * either container checks that option's radio and unchecks the other one. Apply dismisses the
 * modal and then tells the listener whether the Google radio is checked. The click handlers are
 * wired in onActivityCreated, after onCreateView has set the binding.
 */
package com.alrobex.fragments.main.purchases.stripe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrEditPaymentMethodModalBinding
import com.alrobex.fragments.main.FrModalBase

/**
 * The apply listener is not saved, so the modal that the framework makes again without it after a
 * rotation or a restored process closes at once.
 */
class FrEditPaymentMethodModal(
        val listener: OnClickApplyListener? = null) : FrModalBase() {

    private lateinit var binding: FrEditPaymentMethodModalBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            // Turning off showsDialog before dismissing stops the framework from creating or
            // showing a dialog for a modal that has no listener.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fr_edit_payment_method_modal, container, false)
        binding = FrEditPaymentMethodModalBinding.bind(view);
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initCheckers()
        initApplyBtn()
    }

    private fun initCheckers() {
        binding.cardContainer.setOnClickListener {
            // Tapping the option that is already selected changes nothing. Once either container
            // has been tapped, exactly one radio is checked.
            if (!binding.radioCard.isChecked) {
                binding.radioCard.isChecked = true
                binding.radioGoogle.isChecked = false
            }
        }

        binding.googleContainer.setOnClickListener {
            if (!binding.radioGoogle.isChecked) {
                binding.radioCard.isChecked = false
                binding.radioGoogle.isChecked = true
            }
        }
    }

    private fun initApplyBtn() {
        binding.applyBtn.setOnClickListener {
            // dismiss() only schedules the removal, so the radio state can still be read through
            // the binding on the next line.
            dismiss()
            listener?.onClickApply(binding.radioGoogle.isChecked)
        }
    }

    /**
     * isPayWithGoogle is true only when the Google radio is checked; any other state counts as
     * card.
     */
    interface OnClickApplyListener {
        fun onClickApply(isPayWithGoogle: Boolean)
    }
}
