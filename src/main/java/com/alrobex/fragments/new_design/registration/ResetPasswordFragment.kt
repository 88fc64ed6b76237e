/*
 * Shows a screen where the user enters an email to request a password reset, prefilled from the
 * fragment's "email" argument. The button click checks the address with ValidationUtils and, if it
 * passes, sends RemindPasswordMutation through GraphqlSingleton. While the request runs, the
 * button shows progress and back navigation is blocked. On success, the email is posted to the
 * parent fragment manager under "reset_password" and the screen closes. Errors go either under the
 * input or into a dialog.
 */
package com.alrobex.fragments.new_design.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.alrobex.dating.databinding.FragmentResetPasswordBinding
import com.alrobex.fragments.FrBase
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.RemindPasswordMutation
import com.alrobex.ui.dialog.showErrorMessageDialog
import com.alrobex.ui.views.text_input_edit_text.EmailInputFilter
import com.alrobex.utils.ValidationUtils

class ResetPasswordFragment : FrBase() {

    companion object {
        /**
         * setEmail reads "email" with !!, so the fragment must be built here or given that
         * argument another way.
         */
        fun newInstance(email: String) =
            ResetPasswordFragment().apply {
                arguments = bundleOf("email" to email)
            }
    }

    private var _binding: FragmentResetPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        _binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInputEmail()
        initGetNewPasswordBtn()
        // Runs after the filter and watcher are attached, so the prefilled text passes through
        // EmailInputFilter.
        setEmail()
        showKeyboard(binding.textInputEditTextEmail)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Back is refused while the button shows progress, which lasts from onStart until onResult.
     */
    override fun isBackAvailable() = !this.binding.getNewPasswordBtn.isProgressing

    private fun initInputEmail() {
        binding.textInputEditTextEmail.apply {
            filters = arrayOf(EmailInputFilter)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears the validation or server error shown under the field.
                    binding.textInputLayoutEmail.error = null
                }
            })
            setOnEditorActionListener { _
                                        , actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    // Done reuses the button's click path, so keyboard submit gets the same
                    // validation.
                    binding.getNewPasswordBtn.callOnClick()
                // Returns true for every action, not only Done, so the editor action is always
                // consumed.
                true
            }
            requestFocus()
        }
    }

    private fun initGetNewPasswordBtn() {
        binding.getNewPasswordBtn.setOnClickListener {
            val email = binding.textInputEditTextEmail.text!!.toString()
            val emailErrorText: String? = ValidationUtils.getEmailError(email)
            if (emailErrorText == null)
                mutationRemindPassword(email)
            else binding.textInputLayoutEmail.error = emailErrorText
        }
    }

    private fun mutationRemindPassword(email: String) {
        GraphqlSingleton.mutation(object : ObserverBase(helper, RemindPasswordMutation(email)) {
            override fun onStart() {
                binding.getNewPasswordBtn.showProgress()
            }

            override fun onResult(isQuerySuccess: Boolean) {
                // Uses _binding? because the view may already be destroyed when the response
                // arrives.
                _binding?.getNewPasswordBtn?.hideProgress()
            }

            override fun onSuccess(data: GraphqlData) {
                // The email the request was sent for is posted under "reset_password" before
                // closing.
                parentFragmentManager.setFragmentResult("reset_password",
                    bundleOf("email" to email))
                close()
            }

            override fun onError(e: Exception) {
                val errorText = e.message
                // An exception with a cause is shown as a field error; otherwise a dialog is
                // shown, but only while the fragment is attached.
                if (e.cause != null) {
                    _binding?.textInputLayoutEmail?.error = errorText
                } else if (isAdded) {
                    showErrorMessageDialog(this@ResetPasswordFragment, errorText)
                }
            }
        })
    }

    private fun setEmail() {
        val email: String = requireArguments().getString("email")!!
        // Hint animation is off during setText so the floating label jumps into place instead of
        // animating on first display.
        binding.textInputLayoutEmail.isHintAnimationEnabled = false
        binding.textInputEditTextEmail.setText(email)
        binding.textInputLayoutEmail.isHintAnimationEnabled = true
    }
}
