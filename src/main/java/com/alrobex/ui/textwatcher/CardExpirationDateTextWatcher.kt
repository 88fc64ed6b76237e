/*
 * Formats typed expiry input as MM/YY: non-digits are stripped, a lone first digit from 2 to 9
 * gets a leading zero, and a slash goes after the second digit. Each accepted edit is written back
 * into the field. The parts around the slash are then reported as month and year numbers, and the
 * completion callback fires once four digits are present.
 */
package com.alrobex.ui.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout

class CardExpirationDateTextWatcher(
    private val errorBlock: View,
    private val inputLayout: TextInputLayout,
    private val monthChanged: (Int) -> Unit,
    private val yearChanged: (Int) -> Unit,
    private val cardBrandEnded: () -> Unit
) : TextWatcher {
    private var current: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Writing the formatted text back calls this method again; comparing with current stops
        // that second pass.
        if (s.toString() != current) {
            with(errorBlock) { visibility = View.GONE }
            with(inputLayout) {
                error = null
                isErrorEnabled = false
            }

            var expirationDate = s.toString().replace("[^\\d]".toRegex(), "")
            // Add "0" to month if month is 2-9
            if (expirationDate.length == 1 && expirationDate != ZERO && expirationDate != ONE) {
                expirationDate = ZERO + expirationDate
            }

            // More than four digits skips this block, so current keeps its last value and the edit
            // is undone. Example: "0526" becomes "05/26".
            if (expirationDate.length <= 4) {
                val date = StringBuilder()

                for (i in 0 until expirationDate.length) {
                    if (i == 2 && i > 0) {
                        date.append(SLASH)
                    }

                    date.append(expirationDate[i])
                }

                current = date.toString()
                s.filters = arrayOf()
            }

            s.replace(0, s.length, current, 0, current.length)
            // Report month and year parsed from the formatted text
            current.split(SLASH).forEachIndexed { index, date ->
                if (index == 0 && date.isNotEmpty()) {
                    monthChanged.invoke(date.toInt())
                } else if (index == 1 && date.isNotEmpty()) {
                    yearChanged.invoke(date.toInt())
                }
            }

            if (expirationDate.length == 4) {
                cardBrandEnded.invoke()
            }
        }
    }

    private companion object {
        private const val ZERO = "0"
        private const val ONE = "1"
        private const val SLASH = "/"
    }
}
