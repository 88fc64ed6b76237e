/*
 * Converts dp to pixels using system density, truncating, so 6.dp at density 2.75 gives 16.
 */
package com.alrobex.extensions

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
