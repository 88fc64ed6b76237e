/*
 * Formats whole centimetres as feet and inches, e.g. 180 → 71 in → 5'11".
 */
package com.alrobex.utils

import kotlin.math.roundToInt

const val CENTIMETER_PER_INCH = 2.54f
const val INCH_PER_FOOT = 12

fun Int.cmToFeetInches(): String {
	val inches = (this / CENTIMETER_PER_INCH).roundToInt()
	// Integer division already drops the remainder, so 71 / 12 gives 5, and leftover stays 0–11.
	val feet = (inches / INCH_PER_FOOT).toFloat().roundToInt()
	val leftoverInches = inches - (feet * INCH_PER_FOOT)
	return "$feet\'$leftoverInches\""
}
