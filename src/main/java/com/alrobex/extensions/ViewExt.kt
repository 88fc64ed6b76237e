package com.alrobex.extensions

import android.view.View

/**
 * value dp in pixels for this view's display, truncated toward zero like Int.dp.
 */
fun View.getDp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
