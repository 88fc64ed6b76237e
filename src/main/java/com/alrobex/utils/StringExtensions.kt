/*
 * Parses heights like 5'11" into centimetres: 71 in × 2.54 = 180.34 → 180.
 */
package com.alrobex.utils

import kotlin.math.roundToInt

fun String.feetInchesToCm(): Int {
	val (feet, inches) = split("'")
	val realFeet = feet.toInt()
	val realInches = inches.split("\"")[0].toInt()
	return ((realFeet * INCH_PER_FOOT + realInches) * CENTIMETER_PER_INCH).roundToInt()
}
