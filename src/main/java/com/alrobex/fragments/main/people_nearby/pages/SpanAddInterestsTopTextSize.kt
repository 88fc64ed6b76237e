/*
 * Sizes text absolutely: invoke turns 14sp into pixels with the profile's display metrics,
 * truncating any fraction. At a scale factor of 2.75, 38.5 becomes 38 px. text.element is read at
 * call time.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.text.SpannableString
import android.util.TypedValue
import com.alrobex.utils.sizeAbsolute
import kotlin.jvm.internal.Ref

internal class SpanAddInterestsTopTextSize(
    private val profile: FrPartnerProfile,
    private val text: Ref.ObjectRef<String>) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return sizeAbsolute(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                profile.resources.displayMetrics
            ).toInt(),
            text.element
        )
    }
}
