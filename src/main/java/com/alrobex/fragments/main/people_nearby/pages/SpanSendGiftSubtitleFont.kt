/*
 * Applies the R.font.noto_sans_regular typeface, loaded through ResourcesCompat with the profile
 * fragment's context, to spanned.element as it stands when invoke runs. A detached fragment makes
 * requireContext throw.
 */
package com.alrobex.fragments.main.people_nearby.pages

import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import com.alrobex.dating.R
import com.alrobex.utils.font
import kotlin.jvm.internal.Ref

internal class SpanSendGiftSubtitleFont(
    private val profile: FrPartnerProfile,
    private val spanned: Ref.ObjectRef<SpannableString>
) : () -> SpannableString {
    override fun invoke(): SpannableString {
        return font(
            ResourcesCompat.getFont(
                profile.requireContext(),
                R.font.noto_sans_regular
            ),
            spanned.element
        )
    }
}
