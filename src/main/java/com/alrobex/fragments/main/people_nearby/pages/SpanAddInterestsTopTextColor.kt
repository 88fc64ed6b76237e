/*
 * Lazily colors a span with R.color.app_base from the profile fragment's context. spanned.element
 * is read on each invoke, so a later reassignment is picked up. A detached fragment makes
 * requireContext throw.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.alrobex.dating.R
import com.alrobex.utils.color
import kotlin.jvm.internal.Ref

internal class SpanAddInterestsTopTextColor(
    private val profile: FrPartnerProfile,
    private val spanned: Ref.ObjectRef<SpannableString>
) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return color(
            ContextCompat.getColor(
                profile.requireContext(),
                R.color.app_base
            ),
            spanned.element
        )
    }
}
