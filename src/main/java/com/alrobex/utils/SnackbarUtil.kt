/*
 * Shows a long snackbar on the given view, with white text on the primary colour.
 */
package com.alrobex.utils

import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.alrobex.dating.R

fun showSnackbar(view: View, @StringRes resId: Int) {
    Snackbar.make(view, resId, Snackbar.LENGTH_LONG).apply {
        // The colour is resolved through the snackbar's own context, taken from the view it was
        // made on.
        setBackgroundTint(ContextCompat.getColor(this.context, R.color.primary))
        setTextColor(Color.WHITE)
        show()
    }
}
