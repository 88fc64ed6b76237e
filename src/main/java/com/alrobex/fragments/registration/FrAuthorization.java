/*
 * Runs an email-and-password login screen. The footer button validates both fields, checks the
 * network and asks HelperFrAuthorization for an access token, showing progress until successLogIn,
 * errorLogIn or reclickFooterButtonProgress is called back. A wrong-credentials response puts both
 * fields into error, and the shared flag makes typing in either field clear the other's error. The
 * forgot-password link opens FrRestorePassword for a result that feeds the email back and may show
 * a check-your-email dialog. A self-deleted account gets a dialog offering a restore request with
 * the same credentials.
 */
package com.alrobex.fragments.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.activities.AcBase;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.registration_old.HelperFrAuthorization;
import com.alrobex.ui.dialog.DialogBuilder;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.FooterButtonProgressNew;
import com.alrobex.utils.BuildTypeUtil;
import com.alrobex.utils.ColorStateListUtils;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.TextChangedHelper;
import com.alrobex.utils.ValidationUtils;

public class FrAuthorization extends FrBase {

    private HelperFrAuthorization mHelper;
    private TextInputEditText mEditorEmail;
    private TextInputLayout mInputLayoutEmail;
    private TextInputEditText mEditorPassword;
    private TextInputLayout mInputLayoutPassword;
    private FooterButtonProgressNew mFooterButtonProgress;
    /**
     * Set only after a non-deletion error with a cause, and reset on each footer press; while
     * true, editing one field clears the other field's error.
     */
    private boolean mIsIncorrectEmailPassErrorComing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrAuthorization(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.RESTORE_PASSWORD:
                // Expects a result intent with an "email" extra; the email is copied back on any
                // result, but the password is cleared and the dialog shown only on RESULT_OK.
                String email = data.getStringExtra("email");
                mEditorEmail.setText(email);
                // Places the caret after the last character of the restored email.
                mEditorEmail.setSelection(email.length());
                if (resultCode == Activity.RESULT_OK) {
                    mEditorPassword.setText(null);
                    mEditorPassword.requestFocus();
                    hideKeyboard();
                    showCheckYourEmailDialog(email);
                }
                break;
            case RequestCodes.REPORT_REASON:
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result from the report-reason screen closes this screen.
                    close();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Email and password must be set up before the footer button, and the password's Done
        // action uses the footer button, which is assigned next; that action runs only on user
        // input, after all three calls.
        View view = initView(inflater, container, R.layout.fr_authorization);
        initEditorEmail(view);
        initEditorPassword(view);
        initFooterButtonHelper(view);
        initForgotYourPassword(view);
        // testing shortcuts
        if (BuildTypeUtil.isDev()) {
            mEditorEmail.setText("");
            mEditorPassword.setText("");
        }
        return view;
    }

    // --- Init Views --- //

    private void initEditorEmail(View root) {
        mInputLayoutEmail = root.findViewById(R.id.layout_editor_email).findViewById(R.id.text_input_layout);
        mInputLayoutEmail.setHint(getString(R.string.hint_email));
        mEditorEmail = (TextInputEditText) mInputLayoutEmail.getEditText();
        if (mEditorEmail != null) {
            mEditorEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            mEditorEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Focusing the email field and toggling the keyboard opens input on it as soon as the
            // screen appears.
            mEditorEmail.requestFocus();
            toggleKeyboard();
            TextChangedHelper.addTextChangedListener(mEditorEmail, mInputLayoutEmail);
            mEditorEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // Only clears the password error while the paired wrong-credentials error is
                    // showing, so a validation error on the password stays.
                    if (mIsIncorrectEmailPassErrorComing) {
                        mInputLayoutPassword.setError(null);
                        mInputLayoutPassword.setErrorEnabled(false);
                    }
                }
            });
        }
    }

    private void initEditorPassword(View root) {
        mInputLayoutPassword = root.findViewById(R.id.layout_editor_password).findViewById(R.id.text_input_layout);
        mInputLayoutPassword.setHint(getString(R.string.hint_password));
        mInputLayoutPassword.setPasswordVisibilityToggleEnabled(true);
        mInputLayoutPassword.setPasswordVisibilityToggleTintList(ColorStateListUtils.getPasswordVisibilityToggle());
        mEditorPassword = (TextInputEditText) mInputLayoutPassword.getEditText();
        if (mEditorPassword != null) {
            mEditorPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mEditorPassword.setOnEditorActionListener((v, actionId, event) -> {
                // Done on the keyboard acts like pressing the footer button, so it runs the same
                // validation and network check.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mFooterButtonProgress.callOnClick();
                    return true;
                }
                return false;
            });
            TextChangedHelper.addTextChangedListener(mEditorPassword, mInputLayoutPassword);
            mEditorPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    if (mIsIncorrectEmailPassErrorComing) {
                        mInputLayoutEmail.setError(null);
                        mInputLayoutEmail.setErrorEnabled(false);
                    }
                }
            });
        }
    }

    private void initFooterButtonHelper(View root) {
        mFooterButtonProgress = root.findViewById(R.id.footer_button);
        mFooterButtonProgress.setOnClickListener(v -> {
            // Reset first so that only the next server response can put the fields back into the
            // paired error state.
            mIsIncorrectEmailPassErrorComing = false;
            // The token request runs only when both fields pass validation and the network is
            // available; otherwise the errors or a check-internet dialog are shown.
            if (checkFieldsValidation()) {
                if (NetworkUtils.isNetworkAvailable()) {
                    mFooterButtonProgress.showProgressBar();
                    // The progress bar stays visible until one of the public callbacks below hides
                    // it.
                    mHelper.generateAccessToken(getEmailFromField(), getPasswordFromField());
                } else
                    DialogShower.showCheckInternetDialog(getParentFragmentManager(),
                            mFooterButtonProgress.getFooterButtonView());
            }
        });
    }

    // --- Validation Methods --- //

    private boolean checkFieldsValidation() {
        // Both validators run even when the email fails, so both errors can appear at once.
        boolean isValid = true;
        String emailError = ValidationUtils.getEmailError(getEmailFromField());
        if (emailError != null) {
            showEmailError(emailError);
            isValid = false;
        }
        String passwordError = ValidationUtils.getPasswordError(getPasswordFromField());
        if (passwordError != null) {
            showPasswordError(passwordError);
            isValid = false;
        }
        // Animates each layout whose error is currently non-null, which includes any error still
        // showing from earlier.
        startErrorAnimation();
        return isValid;
    }

    private void startErrorAnimation() {
        AnimationSet set = getErrorFieldAnimationSet();
        if (mInputLayoutEmail.getError() != null) {
            mInputLayoutEmail.startAnimation(set);
        }
        if (mInputLayoutPassword.getError() != null) {
            mInputLayoutPassword.startAnimation(set);
        }
    }

    private void showEmailError(String error) {
        mInputLayoutEmail.setError(error);
    }

    private void showPasswordError(String error) {
        mInputLayoutPassword.setError(error);
    }

    // --- Additional Methods --- //

    private void initForgotYourPassword(View view) {
        TextView forgotYourPassword = view.findViewById(R.id.forgot_your_password);
        forgotYourPassword.setOnClickListener(v ->
                openFragmentForResult(getFragmentRestorePassword(), RequestCodes.RESTORE_PASSWORD));
    }

    private Fragment getFragmentRestorePassword() {
        FrRestorePassword fragment = new FrRestorePassword();
        Bundle extra = new Bundle();
        // Pre-fills the restore screen with whatever email is typed, trimmed.
        extra.putString("email", getEmailFromField());
        fragment.setArguments(extra);
        return fragment;
    }

    private String getEmailFromField() {
        return mEditorEmail.getText().toString().trim();
    }

    private String getPasswordFromField() {
        return mEditorPassword.getText().toString().trim();
    }

    // --- Callbacks --- //

    private void showCheckYourEmailDialog(String email) {
        getDialogBuilder()
                .setMessage(String.format(getString(R.string.dialog_message_check_your_email), email))
                .setPositiveButton(R.string.dialog_button_ok)
                .showDialog();
    }

    /**
     * Ends the progress state and hands the companion flag to the hosting activity, if the
     * fragment is still attached.
     */
    public void successLogIn(boolean isMobileCompanionActivated) {
        mFooterButtonProgress.hideProgressBar();
        AcBase activity = (AcBase) getActivity();
        if (activity != null) {
            activity.successLogIn(isMobileCompanionActivated);
        }
    }

    public void errorLogIn(Throwable error) {
        mFooterButtonProgress.hideProgressBar();
        // Only errors with a cause are checked for deletion codes or shown on the fields; an error
        // without a cause shows its own message in a dialog.
        Throwable cause = error.getCause();
        if (cause != null) {
            final String message = cause.getMessage();
            // Two cause messages mark a deleted account; each opens its own dialog with the
            // keyboard hidden and focus cleared.
            if ("account.deleted".equals(message) ||
                    "user.self.deleted".equals(message)) {
                // returns focus to the root view of the entire layout and hides the keyboard
                hideKeyboard();
                hideFocus(getView());

                if (message.equals("account.deleted"))
                    DialogShower.showAccountDeletedDialog(this);
                else if (message.equals("user.self.deleted"))
                    showUserSelfDeletedDialog();

            } else {
                // Any other cause is treated as wrong credentials: the email layout gets a
                // single-space error, putting it in error state with no visible text, while the
                // password shows the message.
                mIsIncorrectEmailPassErrorComing = true;
                mInputLayoutEmail.setError(" ");
                mInputLayoutPassword.setError(error.getMessage());
            }
        } else
            showErrorMessageDialog(error.getMessage());
    }

    private void showUserSelfDeletedDialog() {
        // The neutral button sends a restore request with the current field values; the positive
        // button only closes the dialog.
        DialogBuilder.getInstance(getParentFragmentManager())
                .setTitle(R.string.dialog_title_account_deleted)
                .setMessage(R.string.dialog_message_user_self_deleted)
                .setPositiveButton(R.string.dialog_button_cancel)
                .setNeutralButton(R.string.dialog_button_restore_account, (dialog, which) -> {
                    if (NetworkUtils.isNetworkAvailable()) {
                        mFooterButtonProgress.showProgressBar();
                        mHelper.restoreUser(getEmailFromField(), getPasswordFromField());
                    } else
                        DialogShower.showCheckInternetDialog(getParentFragmentManager(),
                                mFooterButtonProgress.getFooterButtonView());
                })
                .showDialog();
    }

    /**
     * Hides the progress bar, then simulates a press, which reruns validation and a fresh token
     * request with the current fields.
     */
    public void reclickFooterButtonProgress() {
        mFooterButtonProgress.hideProgressBar();
        mFooterButtonProgress.callOnClick();
    }
}
