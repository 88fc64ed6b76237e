/*
 * Handles a partner-height range picked in centimetres, storing the parsed bounds directly.
 */
package com.alrobex.fragments.main.profile

import android.widget.TextView
import com.alrobex.ui.views.RangeSeekBar

class PerfectMatchMetricHeightListener(
    private val value: TextView,
    private val profile: FrMyProfile
) : RangeSeekBar.ValueListener {
    override fun onChanged(leftValue: String, rightValue: String) {
        // Adds the unit to each bound, so 150 and 180 show as "150cm - 180cm".
        value.text = String.format("%1\$scm - %2\$scm", leftValue, rightValue)
    }

    override fun changeFinished(leftValue: String, rightValue: String) {
        profile.myProfile.partner.cmHeightFrom = leftValue.toInt()
        profile.myProfile.partner.cmHeightTo = rightValue.toInt()
        profile.helper.setPartnerHeight(leftValue.toInt(), rightValue.toInt())
    }
}
