/*
 * Handles a partner-height range picked in feet and inches. Labels show the raw bounds while
 * dragging, and on release both bounds are converted to centimetres before being stored.
 */
package com.alrobex.fragments.main.profile

import android.widget.TextView
import com.alrobex.ui.views.RangeSeekBar
import com.alrobex.utils.feetInchesToCm

class PerfectMatchImperialHeightListener(
    private val value: TextView,
    private val profile: FrMyProfile
) : RangeSeekBar.ValueListener {
    override fun onChanged(leftValue: String, rightValue: String) {
        value.text = String.format("%1\$s - %2\$s", leftValue, rightValue)
    }

    override fun changeFinished(leftValue: String, rightValue: String) {
        // Both the profile and the helper receive centimetres, so the stored range stays in one
        // unit whatever system is shown.
        profile.myProfile.partner.cmHeightFrom = leftValue.feetInchesToCm()
        profile.myProfile.partner.cmHeightTo = rightValue.feetInchesToCm()
        profile.helper.setPartnerHeight(leftValue.feetInchesToCm(), rightValue.feetInchesToCm())
    }
}
