/*
 * Draws a clickable span like its parent span, adding fake bold text on top.
 */
package com.alrobex.ui

import android.text.TextPaint
import android.view.View

class CustomClickableBoldSpan(listener: View.OnClickListener) : CustomClickableSpan(listener) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isFakeBoldText = true
    }
}
