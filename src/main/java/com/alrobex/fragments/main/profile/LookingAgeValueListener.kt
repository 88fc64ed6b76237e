/*
 * Keeps the seeking-age field in step with a range seek bar. The label is refreshed on every move,
 * and the profile and helper are updated only once the drag finishes.
 */
package com.alrobex.fragments.main.profile

import android.view.View
import android.widget.TextView
import com.alrobex.dating.R
import com.alrobex.ui.views.RangeSeekBar

class LookingAgeValueListener(private val fieldView: View, private val profile: FrMyProfile) :
    RangeSeekBar.ValueListener {
    override fun onChanged(leftValue: String, rightValue: String) {
        fieldView.findViewById<TextView>(R.id.myProfileValue).text =
            java.lang.String.format("%1\$s - %2\$s", leftValue, rightValue)
    }

    override fun changeFinished(leftValue: String, rightValue: String) {
        // toInt throws NumberFormatException on any non-numeric bound.
        profile.myProfile.seekingAgeFrom = leftValue.toInt()
        profile.myProfile.seekingAgeTo = rightValue.toInt()
        profile.helper.setLookingAge(leftValue.toInt(), rightValue.toInt())
    }
}
