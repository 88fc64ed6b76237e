/*
 * Shows a sign-in form, checks the email and password locally, then sends
 * GenerateAccessTokenMutation through GraphqlSingleton; on success it saves the returned viewer
 * via helper and passes control to baseActivity.successLogIn. If the error's cause message is
 * "account.deleted" or "user.self.deleted", a dialog opens instead. The first can open
 * ReportReasonFragment with a matching feedback reason. The second can run RestoreUserMutation and
 * then click the log-in button again to retry the sign-in. Views are reached through _binding,
 * which exists only between onCreateView and onDestroyView, so request callbacks that may arrive
 * late use _binding?. in onEnd. A "reset_password" result from the reset screen refills the email
 * and clears the password.
 */
package com.alrobex.fragments.new_design.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.alrobex.constants.Constants
import com.alrobex.constants.Data
import com.alrobex.dating.R
import com.alrobex.dating.databinding.FragmentSignInBinding
import com.alrobex.fragments.FrBase
import com.alrobex.fragments.new_design.main.ReportReasonFragment
import com.alrobex.graphql.GraphqlData
import com.alrobex.graphql.GraphqlSingleton
import com.alrobex.graphql.ObserverBase
import com.alrobex.graphql.request.GenerateAccessTokenMutation
import com.alrobex.graphql.request.RestoreUserMutation
import com.alrobex.ui.dialog.MaterialDialogBuilder
import com.alrobex.ui.dialog.showErrorMessageDialog
import com.alrobex.ui.views.text_input_edit_text.EmailInputFilter
import com.alrobex.utils.AnalyticsUtils
import com.alrobex.utils.BuildTypeUtil
import com.alrobex.utils.customClickableBold
import com.alrobex.utils.spannable
import com.alrobex.utils.ValidationUtils

class SignInFragment : FrBase() {

    /**
     * Holds the inflated layout; non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSignInBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read while no view exists, for example
     * from a callback that arrives after onDestroyView.
     */
    private val binding: FragmentSignInBinding
        get() = checkNotNull(_binding)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it is not sent again when only the view is recreated, such as on
        // return from the back stack.
        AnalyticsUtils.sendSignInView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentSignInBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Returning CONSUMED replaces the scroll view's default inset handling, and the insets are
        // not passed on to its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }

        initInputEmail()
        initInputPassword()
        initResetPassword()
        initLogInBtn()

        // These run after the text watchers are installed and change the fields only in dev
        // builds.
        setTestEmail()
        setTestPassword()

        showKeyboard(binding.textInputEditTextEmail)
    }


    /**
     * The listener is tied to this fragment's lifecycle, and the bundle must hold "email", or the
     * !! throws a NullPointerException.
     */
    override fun onFragmentResult() {
        // Подставляем email и очищаем пароль после возвращения с экрана сброса пароля
        parentFragmentManager.setFragmentResultListener("reset_password", this) { _, bundle ->
            val email = bundle.getString("email")!!

            // This setText fires the email watcher, which clears any earlier email error.
            binding.textInputEditTextEmail.setText(email)
            binding.textInputEditTextPassword.apply {
                // Clearing the password and focusing it leaves the user to type the new password
                // next to the refilled email.
                setText(null)
                requestFocus()
            }

            showCheckYourEmailDialog(email)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Back is blocked while the button shows progress, which is between onStart and onEnd of
     * either mutation.
     */
    override fun isBackAvailable(): Boolean {
        return !binding.logInBtn.isProgressing
    }

    // **********************************************************************************************
    // UI
    // **********************************************************************************************

    private fun initInputEmail() {

        binding.textInputEditTextEmail.run {
            // Assigning the array replaces any filters already on the field, leaving
            // EmailInputFilter as the only one.
            filters = arrayOf(EmailInputFilter)

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any edit removes the shown error, so a stale validation or server message
                    // goes away as soon as the user types.
                    binding.textInputLayoutEmail.error = null
                }
            })

            requestFocus()
        }
    }


    private fun initInputPassword() {

        binding.textInputEditTextPassword.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Same reset for the password layout, which also clears server messages put
                    // there by onError.
                    binding.textInputLayoutPassword.error = null
                }
            })

            // The lambda returns true for every editor action, not only Done; Done takes the same
            // path as a tap, validation included.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    binding.logInBtn.callOnClick()
                true
            }
        }
    }

    private fun initResetPassword() {

        val text = buildSpannedString {
            append(getString(R.string.client_text_we_send_account_password))

            append(spannable {
                customClickableBold(getString(R.string.client_text_reset_your_password)) {
                    // The email is read when the link is tapped, not when the text is built, so
                    // the reset screen gets what is typed at that moment.
                    val email = binding.textInputEditTextEmail.text!!.toString()
                    replaceFragment(ResetPasswordFragment.newInstance(email))
                }
            })
        }

        binding.resetPassword.apply {
            setText(text, TextView.BufferType.SPANNABLE)
            setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
            // Without LinkMovementMethod the clickable span would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    private fun initLogInBtn() {
        binding.logInBtn.run {
            setOnClickListener {
                val email = binding.textInputEditTextEmail.text!!.toString()
                val password = binding.textInputEditTextPassword.text!!.toString()

                // verify
                val emailError = ValidationUtils.getEmailError(email)
                val passwordError = ValidationUtils.getPasswordError(password)

                // The else branch sets both errors, so a valid field's error is reset to null. For
                // example, a valid email with a rejected password gives email error null and the
                // password message.
                if (emailError == null && passwordError == null)
                    mutationGenerateAccessToken(email, password)
                else {
                    binding.textInputLayoutEmail.error = emailError
                    binding.textInputLayoutPassword.error = passwordError
                }
            }
        }
    }

    // **********************************************************************************************
    // MUTATION
    // **********************************************************************************************

    private fun mutationGenerateAccessToken(email: String, password: String) {
        // showProgress in onStart and hideProgress in onEnd bracket the request, and
        // isBackAvailable depends on that state.
        GraphqlSingleton.mutation(object : ObserverBase(helper, GenerateAccessTokenMutation(email, password)) {
            override fun onStart() {
                binding.logInBtn.showProgress()
            }


            override fun onSuccess(data: GraphqlData) {
                // The profile is saved first; helper.openRegistrationSteps() is then evaluated as
                // the argument to successLogIn.
                helper.saveProfile(data.generateAccessToken.viewer)

                baseActivity.successLogIn(helper.openRegistrationSteps())
            }


            override fun onError(e: Exception) {
                // Server codes are read from the cause's message, while the outer exception's
                // message is the text shown to the user.
                val message = e.message
                val cause = e.cause

                if (cause != null) {
                    when (cause.message) {
                        "account.deleted" -> showAccountDeletedDialog()
                        "user.self.deleted" ->  showUserSelfDeletedDialog()
                        else -> {
                            binding.textInputLayoutEmail.error = " " // Чтоб подсветить поле
                            // Only the password layout shows the text; the email layout gets a
                            // blank error, so both fields are marked.
                            binding.textInputLayoutPassword.error = message
                        }
                    }
                } else {
                    // An error without a cause is not matched against codes and is shown as a
                    // general dialog.
                    showErrorMessageDialog(message)
                }
            }


            override fun onEnd(isQuerySuccess: Boolean) {
                // Uses _binding?. so that a response arriving after onDestroyView does nothing
                // instead of throwing.
                _binding?.logInBtn?.hideProgress()
            }
        })
    }


    private fun mutationRestoreUser(email: String, password: String) {
        GraphqlSingleton.mutation(object : ObserverBase(helper, RestoreUserMutation(email, password)) {

            override fun onStart() {
                binding.logInBtn.showProgress()
            }


            override fun onSuccess(data: GraphqlData) {
                // Clicking again reruns validation on the current field values and then
                // mutationGenerateAccessToken, so a successful restore continues into sign-in.
                binding.logInBtn.callOnClick()
            }


            override fun onError(e: Exception) {
                // The dialog needs an attached fragment, so the error is dropped once the fragment
                // is no longer added.
                if (isAdded) showErrorMessageDialog(e.message)
            }


            override fun onEnd(isQuerySuccess: Boolean) {
                _binding?.logInBtn?.hideProgress()
            }
        })
    }


    // **********************************************************************************************
    // DIALOG
    // **********************************************************************************************

    private fun showAccountDeletedDialog() {
        MaterialDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_account_deleted)
            .setMessage(R.string.dialog_message_account_deleted)
            .setPositiveButton(R.string.dialog_button_contact_support) { _, _ ->
                val type = Constants.FeedbackReasonType.RESTORE_ACCOUNT.typeValue
                // Takes the first configured reason whose type is the restore-account value; if
                // there is none, the button only closes the dialog.
                val feedbackReason = Data.APP_CONFIG.feedbackReasons
                    .firstOrNull { it.type == type }

                if (feedbackReason != null) {
                    val text = feedbackReason.text
                    val id = feedbackReason.id

                    // The reason's text and id are passed as the title and reasonId of the report
                    // screen.
                    val fragment = ReportReasonFragment.newInstance(title = text, reasonId = id)
                    replaceFragment(fragment)
                }
            }
            .setNeutralButton(R.string.dialog_button_cancel, null)
            .show()
    }


    private fun showUserSelfDeletedDialog() {
        MaterialDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_account_deleted)
            .setMessage(R.string.dialog_message_user_self_deleted)
            .setPositiveButton(R.string.dialog_button_cancel, null)
            .setNeutralButton(R.string.dialog_button_restore_account) { _, _ ->
                val email = binding.textInputEditTextEmail.text!!.toString()
                // Both fields are read when the restore button is pressed, so these are the values
                // the later sign-in retry also uses.
                val password = binding.textInputEditTextPassword.text!!.toString()

                mutationRestoreUser(email, password)
            }
            .show()
    }


    private fun showCheckYourEmailDialog(email: String) {
        // The email is inserted into the localized message as its format argument.
        MaterialDialogBuilder(requireContext())
            .setMessage(getString(R.string.dialog_message_check_your_email, email))
            .setPositiveButton(R.string.dialog_button_ok, null)
            .show()
    }


    // **********************************************************************************************
    // TEST (Only for Developer)
    // **********************************************************************************************

    private fun setTestEmail() {
        // Hint animation is off during setText, so the floating hint changes position without
        // animating, and it is turned back on right after.
        if (BuildTypeUtil.isDev()) {
            binding.textInputLayoutEmail.isHintAnimationEnabled = false
            binding.textInputEditTextEmail.setText("")
            binding.textInputLayoutEmail.isHintAnimationEnabled = true
        }
    }


    private fun setTestPassword() {
        // Same dev-only handling for the password field, with its hint animation likewise turned
        // off only for the setText.
        if (BuildTypeUtil.isDev()) {
            binding.textInputLayoutPassword.isHintAnimationEnabled = false
            binding.textInputEditTextPassword.setText("")
            binding.textInputLayoutPassword.isHintAnimationEnabled = true
        }
    }
}
