/*
 * Sizes a fixed string absolutely: invoke converts 12sp to pixels with the profile's display
 * metrics and hands the result to sizeAbsolute. With a scale factor of 2.75 this gives 33 px; any
 * fraction is truncated.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.text.SpannableString
import android.util.TypedValue
import com.alrobex.utils.sizeAbsolute

internal class SpanAddInterestsBottomTextSize(
    private val profile: FrPartnerProfile,
    private val text: String) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return sizeAbsolute(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12f,
                profile.resources.displayMetrics
            ).toInt(),
            text
        )
    }
}
