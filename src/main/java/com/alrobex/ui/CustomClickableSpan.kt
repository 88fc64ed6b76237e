/*
 * Passes span taps to a View.OnClickListener and draws the default link styling minus the
 * underline, which is removed after the superclass applies it.
 */
package com.alrobex.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class CustomClickableSpan(val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
