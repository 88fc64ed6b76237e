/*
 * Builds the styled titles for the photo-upload block of the profile dashboard. Each method loads
 * a localized string and nests three spans around it: a color span wraps the text, an
 * absolute-size span wraps the color span, and a font span wraps the size span. All of this
 * happens inside one spannable builder.
 */
package com.alrobex.helpers.for_fragments.main.profile.dashboard

import android.content.Context
import android.text.SpannableString
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alrobex.dating.R
import com.alrobex.fragments.main.profile.dashboard.FrMyProfileDashboard
import com.alrobex.helpers.HelperBase
import com.alrobex.utils.color
import com.alrobex.utils.font
import com.alrobex.utils.sizeAbsolute
import com.alrobex.utils.spannable

class HelperFrMyProfileDashboard(fragment: FrMyProfileDashboard) : HelperBase(fragment.activity) {
    fun spanUploadPhotosTitle(context: Context): SpannableString = spannable {
        val title = context.getString(R.string.toolbar_title_upload_profile_photo)
        val color = color(ContextCompat.getColor(context, R.color.app_base), title)
        // applyDimension turns the sp value into pixels using the display metrics, and toInt
        // truncates the result. For example, 16sp at a scale of 2.0 gives 32 px, so the absolute
        // size follows the device density and the user's font scale.
        val sizeAbsolute = sizeAbsolute(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics
            ).toInt(), color
        )
        font(ResourcesCompat.getFont(context, R.font.roboto_medium), sizeAbsolute)
    }

    fun spanUploadPhotosSubtitle(context: Context): SpannableString = spannable {
        val title = context.getString(R.string.client_text_share_your_recently_photos)
        val color = color(ContextCompat.getColor(context, R.color.taupe_gray), title)
        // The subtitle follows the same nesting as the title, with a smaller 14sp size, a gray
        // color and a regular-weight font.
        val sizeAbsolute = sizeAbsolute(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics
            ).toInt(), color
        )
        font(ResourcesCompat.getFont(context, R.font.noto_sans_regular), sizeAbsolute)
    }
}
