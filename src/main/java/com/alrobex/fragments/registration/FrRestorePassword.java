/*
 * Asks for a password reset for an address passed in the "email" argument and returns an address
 * to the caller. The footer button, or Done on the keyboard, validates the address, checks the
 * network and hands it to HelperFrRestorePassword, which reports back through successResetPassword
 * or errorResetPassword. The result intent always carries an "email" extra: the sent address with
 * RESULT_OK on success, or the current field text with RESULT_CANCELED on back.
 */
package com.alrobex.fragments.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.registration_old.HelperFrRestorePassword;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.FooterButtonProgressNew;
import com.alrobex.utils.NetworkUtils;
import com.alrobex.utils.TextChangedHelper;
import com.alrobex.utils.ValidationUtils;

public class FrRestorePassword extends FrBase {

    private HelperFrRestorePassword mHelper;

    /**
     * Initial address from the arguments; it must be non-null because initEditorEmail reads its
     * length.
     */
    private String mEmail;
    // The address the reset was sent to, returned on success even if the field was edited since.
    private String mSentEmail;
    private TextInputLayout mInputLayoutEmail;
    private TextInputEditText mEditorEmail;
    private FooterButtonProgressNew mFooterButtonProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrRestorePassword(this);
        mEmail = getArguments().getString("email");
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CANCELED with whatever the field currently holds, so the caller can
        // keep the user's edits.
        setResult(Activity.RESULT_CANCELED, getIntentForResult());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fr_restore_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEditorEmail(view);
        initFooterButtonHelper(view);
    }

    private void initEditorEmail(View view) {
        mInputLayoutEmail = view.findViewById(R.id.layout_editor_email).findViewById(R.id.text_input_layout);
        mInputLayoutEmail.setHint(getString(R.string.hint_email));

        mEditorEmail = (TextInputEditText) mInputLayoutEmail.getEditText();
        if (mEditorEmail != null) {
            mEditorEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Done on the keyboard runs the same path as tapping the footer button.
            mEditorEmail.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mFooterButtonProgress.performClick();
                    return true;
                }
                return false;
            });

            mEditorEmail.setText(mEmail);
            // Places the cursor at the end of the prefilled address.
            mEditorEmail.setSelection(mEmail.length());

            showKeyboardPost(mEditorEmail);

            TextChangedHelper.addTextChangedListener(mEditorEmail, mInputLayoutEmail);
        }
    }

    private void initFooterButtonHelper(View view) {
        mFooterButtonProgress = view.findViewById(R.id.footer_button);
        // Nothing is sent if validation fails or there is no network; the address is captured
        // before the request so that later edits do not change what success returns.
        mFooterButtonProgress.setOnClickListener(v -> {
            boolean isFormValid = checkFieldValidation();
            if (isFormValid) {
                if (NetworkUtils.isNetworkAvailable()) {
                    mFooterButtonProgress.showProgressBar();
                    mSentEmail = getEmailFromField();
                    mHelper.remindPassword(mSentEmail);
                } else {
                    DialogShower.showCheckInternetDialog(getParentFragmentManager(), mFooterButtonProgress.getFooterButtonView());
                }
            }
        });
    }

    private boolean checkFieldValidation() {
        boolean validationSuccessful = true;
        String error = ValidationUtils.getEmailError(getEmailFromField());
        if (error != null) {
            validationSuccessful = false;
            showEmailError(error);
        }

        // Animates only when the email layout currently has an error.
        startErrorAnimation();
        return validationSuccessful;
    }

    private void startErrorAnimation() {
        AnimationSet set = getErrorFieldAnimationSet();
        if (mInputLayoutEmail.getError() != null) {
            mInputLayoutEmail.startAnimation(set);
        }
    }

    private void showEmailError(String error) {
        mInputLayoutEmail.setError(error);
    }

    private Intent getIntentForResult() {
        Intent intent = new Intent();
        // Trimmed field text under the "email" key.
        intent.putExtra("email", getEmailFromField());
        return intent;
    }

    private String getEmailFromField() {
        return mEditorEmail.getText().toString().trim();
    }

    public void successResetPassword() {
        mFooterButtonProgress.hideProgressBar();
        Intent result = getIntentForResult();
        // Replaces the field text put by getIntentForResult with the address actually sent, since
        // both use the "email" key.
        result.putExtra("email", mSentEmail);
        setResult(Activity.RESULT_OK, result);
        close();
    }

    public void errorResetPassword(Throwable throwable) {
        // The progress bar is hidden on every outcome. With a cause, the top-level message is
        // shown under the email field, and an "account.deleted" cause also clears keyboard and
        // focus and opens the account-deleted dialog; without a cause, the message is shown in a
        // dialog.
        mFooterButtonProgress.hideProgressBar();
        Throwable cause = throwable.getCause();
        if (cause != null) {
            // A null cause message becomes "" so the switch takes the default branch.
            switch (cause.getMessage() != null ? cause.getMessage() : "") {
                case "account.deleted":
                    mInputLayoutEmail.setError(throwable.getMessage());

                    hideKeyboard();
                    hideFocus(getView());

                    DialogShower.showAccountDeletedDialog(this);
                    break;
                default:
                    String message = throwable.getMessage();
                    mInputLayoutEmail.setError(message);
                    break;
            }
        } else {
            showErrorMessageDialog(throwable.getMessage());
        }
    }
}
