/*
 * Shows a form where the user types a report reason, and sends it either as a feedback mutation or
 * as a report on another user. The arguments decide which path is taken: a non-null reason_id
 * sends feedback, and no reason id reports the profile passed in. The send button stays disabled
 * until the trimmed text has at least 5 characters. On click, canSendReport applies the
 * one-per-24-hours limit for non-VIP feedback, backed by a timestamp stored per profile id. If the
 * report is allowed, the fragment sends it, posts a "report_reason" result to the parent and
 * closes; if not, it opens the premium support purchase screen.
 */
package com.alrobex.fragments.new_design.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import com.alrobex.constants.Constants
import com.alrobex.constants.Data.APP_CONFIG
import com.alrobex.constants.Data.PROFILE
import com.alrobex.dating.databinding.FragmentReportReasonBinding
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.SendFeedbackMutation
import com.alrobex.models.PeopleAroundProfile
import com.alrobex.utils.SystemUtils
import java.util.Calendar

class ReportReasonFragment : FrBase() {

    companion object {
        /**
         * people_around_profile is read only when reason_id is null, so a caller that omits the
         * reason id must pass a profile or the click handler's !! throws.
         */
        fun newInstance(
            peopleAroundProfile: PeopleAroundProfile? = null,
            title: String,
            reasonId: String? = null,
        ) = ReportReasonFragment().apply {
            arguments = bundleOf(
                "people_around_profile" to peopleAroundProfile,
                "title" to title,
                "reason_id" to reasonId,
            )
        }
    }

    private var _binding: FragmentReportReasonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        _binding = FragmentReportReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initInputReason()
        initSendBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    private fun initToolbar() {
        binding.toolbar.title = requireArguments().getString("title")
    }

    private fun initInputReason() {
        binding.textInputEditTextReport.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace does not count toward the minimum: "  abc  " trims to 3 characters
                // and keeps the button disabled, while "hello" enables it.
                binding.sendBtn.isEnabled = s!!.toString().trim().length >= 5
            }
        })
    }

    private fun initSendBtn() {
        binding.sendBtn.apply {
            // The watcher fires only on text changes, so the button has to start disabled here.
            isEnabled = false
            setOnClickListener {
                // Read at click time so the same bundle decides both the rate-limit check and
                // which send path runs.
                val reasonId: String? = requireArguments().getString("reason_id")
                if (canSendReport(reasonId)) {
                    val reasonText = binding.textInputEditTextReport.text!!.toString().trim()
                    if (reasonId != null) {
                        mutationSendFeedback(reasonId, reasonText)
                        // Only the feedback path stores a timestamp, and has24hSinceLastReport
                        // compares against it, so user reports never count toward the limit.
                        if (PROFILE != null) {
                            helper.defPrefs.setLastReportTimestamp(PROFILE.id, System.currentTimeMillis())
                        }
                    } else {
                        val peopleAroundProfile : PeopleAroundProfile = requireArguments().getParcelable("people_around_profile")!!
                        helper.reportUser(peopleAroundProfile.id, null, reasonText)
                    }
                    // An empty bundle; the parent only learns that a report was sent.
                    parentFragmentManager.setFragmentResult("report_reason", bundleOf())
                    close()
                } else {
                    // Reached only for a non-VIP feedback report sent within 24 hours of the last
                    // one and not of the restore-account type.
                    openFragment(SystemUtils.getPurchaseFragment(
                        Constants.VipFeature.PREMIUM_SUPPORT,
                        null,
                        Constants.SubPurchasePropertyValue.PREMIUM_SUPPORT
                    ))
                }
            }
        }
    }

    /**
     * The checks short-circuit from left to right, so has24hSinceLastReport, which reads
     * PROFILE.id, runs only after PROFILE was found non-null.
     */
    private fun canSendReport(reasonId: String?): Boolean {
        // Only non-VIP feedback reports are limited to one per 24 hours
        return PROFILE == null
            || PROFILE.isVip
            || reasonId == null
            || isRestoreAccountReason(reasonId)
            || has24hSinceLastReport()
    }

    // Restore account report reason is always free to send
    private fun isRestoreAccountReason(reasonId: String): Boolean =
        reasonId == APP_CONFIG.feedbackReasons.firstOrNull {
            // If no configured reason has this type, firstOrNull yields null and the comparison
            // with the non-null reasonId is false.
            it.type == Constants.FeedbackReasonType.RESTORE_ACCOUNT.typeValue
        }?.id

    /**
     * A report last sent on day 1 at 10:00 gives a limit of day 2 at 10:00. A click at 09:59 on
     * day 2 returns false. A click at 10:01 returns true. A click exactly at 10:00 also returns
     * false, because after() is strict.
     */
    private fun has24hSinceLastReport(): Boolean {
        val current = Calendar.getInstance()
        val timestampPlus24 = Calendar.getInstance().apply {
            timeInMillis = helper.defPrefs.getLastReportTimestamp(PROFILE.id)
            add(Calendar.HOUR_OF_DAY, 24)
        }

        return current.after(timestampPlus24)
    }

    private fun mutationSendFeedback(reasonId: String, reasonText: String) {
        // The click handler does not wait for this call: it stores the timestamp and closes right
        // after starting it.
        GraphqlSingleton.mutation(ObserverStub(helper, SendFeedbackMutation(reasonId, reasonText)))
    }
}
