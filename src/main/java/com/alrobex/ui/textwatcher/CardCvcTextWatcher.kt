/*
 * Keeps a CVC field to digits only, no longer than the shared
 * CardNumberTextWatcher.CardBrand.CVC_COUNT, which the card number watcher sets by brand. Each
 * edit clears the shown error and reports the digits and completion through callbacks.
 */
package com.alrobex.ui.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout

class CardCvcTextWatcher(
    private val errorBlock: View,
    private val inputLayout: TextInputLayout,
    private val cvcCvvChanged: (String) -> Unit,
    private val cardBrandEnded: () -> Unit
) : TextWatcher {

    private var current: String = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString() != current) {
            with(errorBlock) { visibility = View.GONE }
            with(inputLayout) {
                error = null
                isErrorEnabled = false
            }

            var cvcCvv = s.toString().replace("[^\\d]".toRegex(), "")

            // Input longer than the limit leaves current unchanged, so the replace below restores
            // the last accepted value; e.g. a fourth digit with a limit of 3 is dropped.
            if (cvcCvv.length <= CardNumberTextWatcher.CardBrand.CVC_COUNT) {
                cvcCvvChanged.invoke(cvcCvv)
                current = "$cvcCvv"
                s.filters = arrayOf()
            }

            s.replace(0, s.length, current, 0, current.length)

            if (cvcCvv.length == CardNumberTextWatcher.CardBrand.CVC_COUNT) {
                cardBrandEnded.invoke()
            }
        }
    }
}
