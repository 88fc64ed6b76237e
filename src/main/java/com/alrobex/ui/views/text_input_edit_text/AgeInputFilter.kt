package com.alrobex.ui.views.text_input_edit_text

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits into the age field, two at most (ages run from 18 to 99), so the text always
 * parses as a number. Typed or pasted characters that are not digits are dropped.
 */
object AgeInputFilter : InputFilter {

    private const val MAX_LENGTH = 2

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = StringBuilder()
        for (i in start until end) {
            if (source[i].isDigit()) digits.append(source[i])
        }
        // Room left once the replaced part of dest is gone: "2" with a new "57" keeps "5".
        val room = MAX_LENGTH - (dest.length - (dend - dstart))
        if (room <= 0) return ""
        if (digits.length > room) digits.setLength(room)
        // null keeps the source as it is.
        return if (digits.length == end - start) null else digits
    }
}
