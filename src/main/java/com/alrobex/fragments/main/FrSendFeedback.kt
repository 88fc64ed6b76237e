/*
 * Lets the user type free-text feedback and send it as a GraphQL mutation. The toolbar's send
 * button and the footer button both call sendFeedback. sendFeedback checks the text length and
 * then network access before it sends anything. A success dialog closes the screen, and a
 * too-short warning sends the user back to the keyboard.
 */
package com.alrobex.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverStub
import com.alrobex.graphql.request.SendFeedbackMutation
import com.alrobex.ui.views.Toolbar
import com.alrobex.dating.databinding.FrSendFeedbackBinding
import com.alrobex.fragments.FrBase
import com.alrobex.ui.dialog.DialogShower
import com.alrobex.utils.NetworkUtils

class FrSendFeedback : FrBase() {

    private lateinit var binding: FrSendFeedbackBinding

    companion object {
        /**
         * Text must be longer than this: 15 characters is rejected and 16 is accepted.
         */
        const val FEEDBACK_MINIMUM_LENGTH = 15

        fun newInstance(): FrSendFeedback = FrSendFeedback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initView(inflater, container, R.layout.fr_send_feedback).apply {
            binding = FrSendFeedbackBinding.bind(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initView()
    }

    private fun initToolbar() {
        binding.toolbar.addButton(R.string.rate_app_send, Toolbar.OnTextClickListener { sendFeedback() })
    }

    private fun initView() {
        binding.footerButton.setOnClickListener { sendFeedback() }

        // Opens the keyboard on the feedback field so the user can type at once.
        showKeyboardPost(binding.feedback)
    }

    private fun sendFeedback() {
        // A null text counts as length 0 and takes the warning branch.
        if ((binding.feedback.text?.length ?: 0) > FEEDBACK_MINIMUM_LENGTH) {
            if (NetworkUtils.isNetworkAvailable()) {
                hideKeyboard()
                // The text goes out with the app config's "feedback" reason, as PresenterSendFeedback sent it.
                Data.APP_CONFIG.feedbackReasons.find { it.type == "feedback" }?.let {
                    GraphqlSingleton.mutation(ObserverStub(mHelper, SendFeedbackMutation(it.id, binding.feedback.text.toString())))
                }

                // Shown right after the mutation call returns, whether or not a "feedback" reason
                // was found. Its OK button closes the screen.
                getDialogBuilder()
                    .setTitle(R.string.report_reason_success_title)
                    .setMessage(R.string.report_reason_success_message)
                    .setPositiveButton(R.string.dialog_button_ok) { _, _ -> close() }.showDialog()
            } else DialogShower.showCheckInternetDialog(getParentFragmentManager())
        } else {
            // Cannot be cancelled, so the user must press OK, which toggles the keyboard back for
            // more typing.
            getDialogBuilder()
                .setMessage(R.string.report_reason_warning)
                .disableCancelable(true)
                .setPositiveButton(R.string.dialog_button_ok) { _, _ -> toggleKeyboard() }.showDialog()
        }
    }
}
