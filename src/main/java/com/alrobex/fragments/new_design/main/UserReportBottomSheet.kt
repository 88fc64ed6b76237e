/*
 * Shows a bottom sheet of user report reasons taken from the app config, sorted by priority, each
 * drawn as a tappable text row. Tapping a row posts a fragment result on the parent fragment
 * manager and closes the sheet. Configured reasons send "user_report_choose_reason" with the
 * reason id. A final "other" row sends "user_report_write_reason" with an empty bundle.
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.BottomSheetUserReportBinding
import com.alrobex.extensions.dp

class UserReportBottomSheet : BottomSheetDialogFragment() {

    // region Fragment lifecycle

    private var _binding: BottomSheetUserReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return BottomSheetUserReportBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // endregion

    // region Private methods

    private fun initItems() {
        val userReason = Data.APP_CONFIG.reportReasons.userReason

        // Lower priority values come first, so priorities 3, 1, 2 give rows in the order 1, 2, 3;
        // sortedBy is stable, so equal priorities keep their config order.
        userReason.sortedBy { it.priority }.forEach { reason ->
            val view = getReasonView(this, reason.value) {
                // The parent fragment's listener for this key gets the chosen reason under
                // "reason_id".
                parentFragmentManager.setFragmentResult(
                        "user_report_choose_reason",
                        bundleOf(
                                "reason_id" to reason.id
                        )
                )
                // Dismisses without throwing if the host's state has already been saved.
                dismissAllowingStateLoss()
            }

            binding.userReportsLayout.addView(view)
        }

        // Added after the loop, so the "other" row is always the last row.
        binding.userReportsLayout.addView(
                getReasonView(this, getString(R.string.user_reason_other)) {
                    parentFragmentManager.setFragmentResult("user_report_write_reason", bundleOf())
                    dismissAllowingStateLoss()
                })
    }

    private fun getReasonView(sheet: UserReportBottomSheet, s: String, listener: View.OnClickListener): TextView {
        return TextView(sheet.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
            text = s
            gravity = Gravity.CENTER_VERTICAL
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, R.color.subhead_text_icons))
            setPaddingRelative(24.dp, 0, 24.dp, 0)
            setOnClickListener(listener)

            val outValue = TypedValue()
            // Resolves the theme's selectable background to a drawable resource id, which gives
            // each row press feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }
    }

    // endregion
}
