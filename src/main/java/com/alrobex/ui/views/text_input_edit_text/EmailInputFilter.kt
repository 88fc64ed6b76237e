package com.alrobex.ui.views.text_input_edit_text

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps whitespace out of email fields: typed or pasted spaces, tabs and line breaks are dropped.
 */
object EmailInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var hasWhitespace = false
        for (i in start until end) {
            if (source[i].isWhitespace()) {
                hasWhitespace = true
                break
            }
        }
        // null keeps the source as it is.
        if (!hasWhitespace) return null
        val result = StringBuilder()
        for (i in start until end) {
            if (!source[i].isWhitespace()) result.append(source[i])
        }
        return result
    }
}
