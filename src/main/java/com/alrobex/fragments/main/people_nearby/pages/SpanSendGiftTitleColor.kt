/*
 * Colors spanned.element with a fixed hex color; parseColor runs on every invoke, and the span is
 * read then, not at construction.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.graphics.Color
import android.text.SpannableString
import com.alrobex.utils.color
import kotlin.jvm.internal.Ref

internal class SpanSendGiftTitleColor(
    private val spanned: Ref.ObjectRef<SpannableString>
) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return color(Color.parseColor("#24a2f6"), spanned.element)
    }
}
