/*
 * Formats a card number field into groups of four digits and detects the card brand from its
 * leading digits. It reports the digits, the brand with its icon resource, and completion through
 * callbacks. Brand detection runs from onTextChanged when the edit starts near the front, and it
 * also sets the CVC length in CardBrand's shared companion, which CardCvcTextWatcher reads as its
 * limit. afterTextChanged then strips non-digits, regroups them and writes the result back, with
 * currentNumber guarding against the re-entry that write causes.
 */
package com.alrobex.ui.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.alrobex.dating.R
import java.util.regex.Pattern
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class CardNumberTextWatcher(
    private val errorBlock: View,
    private val inputLayout: TextInputLayout,
    private val cardNumberChanged: (String) -> Unit,
    private val cardBrandChanged: (String, Int?) -> Unit,
    private val cardBrandEnded: () -> Unit
) : TextWatcher {

    private var currentNumber: String? = ""
    @CardBrand
    private var cardBrand: String = "Unknown"

    /**
     * Each new watcher resets the shared CVC length, so a value left by an earlier American
     * Express match does not carry over.
     */
    init {
        CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
    }

    private val brandResourceBrand: Map<String, Int> = mapOf(
        CardBrand.AMERICAN_EXPRESS to R.drawable.stripe_ic_amex,
        CardBrand.DINERS_CLUB to R.drawable.stripe_ic_diners,
        CardBrand.DISCOVER to R.drawable.stripe_ic_discover,
        CardBrand.JCB to R.drawable.stripe_ic_jcb,
        CardBrand.MASTERCARD to R.drawable.stripe_ic_mastercard,
        CardBrand.VISA to R.drawable.stripe_ic_visa,
        CardBrand.UNIONPAY to R.drawable.stripe_ic_unknown,
        CardBrand.UNKNOWN to R.drawable.stripe_ic_unknown
    )

    private fun updateCardBrandFromNumber(partialNumber: String) {
        val newType = getPossibleCardType(partialNumber)
        updateCardBrand(newType)
    }

    /**
     * Calls back only when the brand differs from the last one, so edits within one brand do not
     * fire again; Unknown is reported with a null icon.
     */
    private fun updateCardBrand(newCardBrand: String?) {
        if (cardBrand == newCardBrand) {
            return
        }

        cardBrand = newCardBrand ?: CardBrand.UNKNOWN

        if (cardBrand == CardBrand.UNKNOWN) {
            cardBrandChanged.invoke(cardBrand, null)
        } else {
            cardBrandChanged.invoke(cardBrand, brandResourceBrand[cardBrand])
        }
    }

    /**
     * The first matching pattern wins, so the order of these checks decides overlaps, and every
     * branch, including no match, sets CVC_COUNT. Example: "3782" matches American Express and
     * sets CVC_COUNT to 4, while "3528" falls through to JCB.
     */
    private fun getPossibleCardType(cardNumber: String?): String {
        if (cardNumber.isNullOrBlank()) {
            return CardBrand.UNKNOWN
        }

        var possibleCardBrand: String = CardBrand.UNKNOWN
        when {
            hasAnyPrefix(cardNumber, PATTERN_AMERICAN_EXPRESS) -> {
                CardBrand.CVC_COUNT = CardBrand.AMERICAN_EXPRESS_CVC_COUNT
                possibleCardBrand = CardBrand.AMERICAN_EXPRESS
            }
            hasAnyPrefix(cardNumber, PATTERN_DISCOVER) -> {
                possibleCardBrand = CardBrand.DISCOVER
                CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
            }
            hasAnyPrefix(cardNumber, PATTERN_JCB) -> {
                possibleCardBrand = CardBrand.JCB
                CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
            }
            hasAnyPrefix(cardNumber, PATTERN_DINERS_CLUB) -> {
                possibleCardBrand = CardBrand.DINERS_CLUB
                CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
            }
            hasAnyPrefix(cardNumber, PATTERN_VISA) -> {
                possibleCardBrand = CardBrand.VISA
                CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
            }
            hasAnyPrefix(cardNumber, PATTERN_MASTERCARD) -> {
                possibleCardBrand = CardBrand.MASTERCARD
                CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
            }
            hasAnyPrefix(cardNumber, PATTERN_UNION_PAY) -> {
                possibleCardBrand = CardBrand.UNIONPAY
                CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
            }
            else -> CardBrand.CVC_COUNT = CardBrand.DEFAULT_CVC_COUNT
        }

        return possibleCardBrand
    }

    /**
     * Spaces are removed first, so grouped text such as "4242 42" still matches. matches() checks
     * the whole string, so any other non-digit character makes every pattern fail and the brand
     * becomes Unknown.
     */
    private fun hasAnyPrefix(number: String?, pattern: Pattern?): Boolean {
        if (number == null || pattern == null) {
            return false
        }

        val formattedNumber = number.replace("\\s".toRegex(), "")
        val matched = pattern.matcher(formattedNumber).matches()

        return matched
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The brand is re-evaluated only when the change begins within the first four characters,
        // where the prefixes live; later edits keep the current brand.
        if (start < 4) {
            updateCardBrandFromNumber(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString() != currentNumber) {
            with(errorBlock) { visibility = View.GONE }
            with(inputLayout) {
                error = null
                isErrorEnabled = false
            }

            var cardNumber: String = s.toString().replace("[^\\d]".toRegex(), "")

            // Sixteen digits is the cap. A longer entry skips this block, leaving currentNumber as
            // before, so the replace below restores it and cardNumberChanged is not called.
            if (cardNumber.length <= 16) {
                cardNumberChanged.invoke(cardNumber)
                val number = StringBuilder()

                // A space goes before every fourth digit after the first group, e.g. "4242424242"
                // becomes "4242 4242 42".
                for (i in 0 until cardNumber.length) {
                    if (i % 4 == 0 && i > 0) {
                        number.append(" ")
                    }

                    number.append(cardNumber[i])
                }

                currentNumber = number.toString()
                s.filters = arrayOf()
            }

            s.replace(0, s.length, currentNumber, 0, currentNumber!!.length)

            if (cardNumber.length == 16) {
                cardBrandEnded.invoke()
            }
        }
    }

    /**
     * This is a source-only annotation for brand strings. Its companion holds the brand names and
     * the mutable CVC lengths shared across watchers, where CVC_COUNT is the limit currently in
     * force.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CardBrand {
        companion object {
            var CVC_COUNT: Int = 3
            var DEFAULT_CVC_COUNT: Int = 3
            var AMERICAN_EXPRESS_CVC_COUNT: Int = 4

            const val AMERICAN_EXPRESS: String = "American Express"
            const val DINERS_CLUB: String = "Diners Club"
            const val DISCOVER: String = "Discover"
            const val JCB: String = "JCB"
            const val MASTERCARD: String = "MasterCard"
            const val UNIONPAY: String = "UnionPay"
            const val UNKNOWN: String = "Unknown"
            const val VISA: String = "Visa"
        }
    }

    private companion object {
        // Permitted entries for each card brand
        private val PATTERN_AMERICAN_EXPRESS = Pattern.compile("^(34|37)[0-9]*$")
        private val PATTERN_DISCOVER = Pattern.compile("^(60|64|65)[0-9]*$")
        private val PATTERN_JCB = Pattern.compile("^(352[89]|35[3-8][0-9])[0-9]*$")
        private val PATTERN_DINERS_CLUB = Pattern.compile("^(36|30|38|39)[0-9]*$")
        private val PATTERN_VISA = Pattern.compile("^(4)[0-9]*$")
        private val PATTERN_MASTERCARD = Pattern.compile("^(2221|2222|2223|2224|2225|2226|2227|2228|2229|222|223|224|225|226|227|228|229|23|24|25|26|270|271|2720|50|51|52|53|54|55|56|57|58|59|67)[0-9]*$")
        private val PATTERN_UNION_PAY = Pattern.compile("^(62|81)[0-9]*$")
    }
}
