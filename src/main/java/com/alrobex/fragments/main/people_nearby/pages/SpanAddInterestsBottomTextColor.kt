/*
 * Lazily colors a span: invoke looks up R.color.taupe_gray through the profile fragment's context
 * and passes it with spanned.element, read at call time, to color. Invoking it while the fragment
 * is detached makes requireContext throw.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.alrobex.dating.R
import com.alrobex.utils.color
import kotlin.jvm.internal.Ref

internal class SpanAddInterestsBottomTextColor(
    private val profile: FrPartnerProfile,
    private val spanned: Ref.ObjectRef<SpannableString>
) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return color(
            ContextCompat.getColor(
                profile.requireContext(),
                R.color.taupe_gray
            ),
            spanned.element
        )
    }
}
