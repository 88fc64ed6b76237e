/*
 * Shows a settings screen whose underlined cancel link opens a confirmation dialog before anything
 * is cancelled. The helper is built in onCreate and the binding in onCreateView, so both exist by
 * the time onViewCreated wires the link. Only the dialog's "yes, cancel" button asks the helper to
 * cancel, then reports RESULT_OK with no data and closes the screen. The "go back" button is given
 * no action of its own.
 */
package com.alrobex.fragments.main.profile.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alrobex.dating.R
import com.alrobex.dating.databinding.FrSetUpSpyKitBinding
import com.alrobex.fragments.FrBase
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrSetUpSpyKit
import com.alrobex.utils.spannable
import com.alrobex.utils.underline

class FrSetUpSpyKit:FrBase() {

    private lateinit var helper: HelperFrSetUpSpyKit
    private lateinit var binding: FrSetUpSpyKitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = HelperFrSetUpSpyKit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = initView(inflater, container, R.layout.fr_set_up_spy_kit)
        binding = FrSetUpSpyKitBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initCancel()
    }

    private fun initCancel() {
        // The outer spannable wraps an inner one that underlines the localized text, so the whole
        // label is underlined.
        binding.cancel.text = spannable {
            spannable {
                underline(getString(R.string.client_text_cancel_spy_kit))
            }
        }
        binding.cancel.setOnClickListener {
            dialogBuilder.setTitle(R.string.client_text_cancel_spy_kit)
                    .setMessage(R.string.client_text_are_you_sure_you_want_to_cancel_spy_kit)
                    .setPositiveButton(R.string.client_text_go_back)
                    .setNegativeButton(R.string.client_text_yes_cancel) { _, _ ->
                        helper.cancelSpyKit()
                        // The result is set before close() so that the caller receives RESULT_OK
                        // when this screen goes away.
                        setResult(Activity.RESULT_OK,null)
                        close()
                    }
                    .showDialog()
        }
    }

}
