/*
 * Lets the user replace the account email. The current address is shown read-only. A new address
 * is always entered, and a password is entered only when the profile has no auto-assigned email.
 * Both are checked locally before HelperFrChangeEmail sends the request. The helper calls back
 * into noteSuccess or noteError, and both hide the footer progress that tryToChangeEmail showed.
 * After success the profile is marked as no longer having an auto email, so the password field
 * reappears and the hint switches to the normal current-email wording.
 */
package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrChangeEmail;
import com.alrobex.ui.views.FooterButtonProgress;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.ColorStateListUtils;
import com.alrobex.utils.TextInputLayoutHelper;
import com.alrobex.utils.ValidationUtils;

public class FrChangeEmail extends FrBase {
    private TextInputLayout mInputLayoutEditor;
    private TextInputEditText mCurEmail;
    private TextInputLayout mNewEmailLayout;
    private TextInputEditText mNewEmail;
    private TextInputLayout mPasswordLayout;
    private TextInputEditText mPassword;

    private NestedScrollView mScrollView;

    private FooterButtonProgress mFooterButtonProgress;

    private HelperFrChangeEmail mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrChangeEmail(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_change_email);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.addButton(R.drawable.ic_check_24dp, (Toolbar.OnImageClickListener) this::tryToChangeEmail);

        mScrollView = view.findViewById(R.id.change_email_scroll);
        initCurrentEmail(view);


        // With an auto email, the new address is the first real one, so the hint asks for an email
        // instead of a new one. The same flag hides the password field below.
        String newEmailHint = !Data.PROFILE.getHaveAutoEmail() ? getString(R.string.hint_new_email) : getString(R.string.client_text_enter_your_email);
        mNewEmailLayout = TextInputLayoutHelper.preInitTextField(view, R.id.change_email_new, newEmailHint);
        mNewEmail = TextInputLayoutHelper.postInitTextField(mNewEmailLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null);


        String passwordHint = getString(R.string.hint_enter_password);
        mPasswordLayout = TextInputLayoutHelper.preInitTextField(view, R.id.change_email_password, passwordHint);
        mPasswordLayout.setPasswordVisibilityToggleEnabled(true);
        mPasswordLayout.setPasswordVisibilityToggleTintList(ColorStateListUtils.getPasswordVisibilityToggle());
        mPasswordLayout.setVisibility(!Data.PROFILE.getHaveAutoEmail() ? View.VISIBLE : View.GONE);
        mPassword = TextInputLayoutHelper.postInitTextField(mPasswordLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
        initFooterButton(view);
        return view;
    }

    /**
     * The current email is display-only: it is disabled and has no key listener, so it cannot be
     * edited. It is single-line and ellipsized at the end so long addresses fit.
     */
    private void initCurrentEmail(View view) {
        mInputLayoutEditor = view.findViewById(R.id.change_email_current).findViewById(R.id.text_input_layout);
        mInputLayoutEditor.setHint(getString(!Data.PROFILE.getHaveAutoEmail() ? R.string.hint_current_email : R.string.client_text_temporary_email));
        mInputLayoutEditor.setHintAnimationEnabled(false);

        mCurEmail = (TextInputEditText) mInputLayoutEditor.getEditText();
        mCurEmail.setText(Data.PROFILE.getEmail());
        mCurEmail.setEnabled(false);
        mCurEmail.setEllipsize(TextUtils.TruncateAt.END);
        mCurEmail.setSingleLine(true);
        mCurEmail.setKeyListener(null);
    }

    private void initFooterButton(View view) {
        mFooterButtonProgress = view.findViewById(R.id.footer_button);
        mFooterButtonProgress.setOnClickListener(v -> tryToChangeEmail());
    }

    /**
     * Both fields are checked on every press. Each error is either set or cleared, so stale
     * messages disappear. The request is sent only when both pass; otherwise the failing fields
     * shake.
     */
    private void tryToChangeEmail() {
        boolean email = true;
        boolean password = true;

        if (TextUtils.isEmpty(mNewEmail.getText())) {
            email = false;
            mNewEmailLayout.setError(getString(R.string.error_new_email_empty));
            showKeyboardPost(mNewEmail);
        } else if (mNewEmail.getText().toString().trim().contains(" ")) {
            email = false;
            mNewEmailLayout.setError(getString(R.string.error_email_space));
            showKeyboardPost(mNewEmail);
        } else if (!ValidationUtils.isEmailValid(mNewEmail.getText().toString().trim())) {
            email = false;
            mNewEmailLayout.setError(getString(R.string.error_email_incorrect));
            showKeyboardPost(mNewEmail);
        } else {
            mNewEmailLayout.setError(null);
        }

        // The password is checked only when the profile has no auto email, because the field is
        // hidden otherwise, and a hidden field always passes. The keyboard and scroll move to the
        // password only when the email was fine, so the first invalid field keeps focus.
        if (TextUtils.isEmpty(mPassword.getText()) && !Data.PROFILE.getHaveAutoEmail()) {
            password = false;
            mPasswordLayout.setError(getString(R.string.error_your_password_empty));
            if (email) {
                showKeyboardPost(mPassword);
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        } else if (!ValidationUtils.isPasswordValid(mPassword.getText().toString()) && !Data.PROFILE.getHaveAutoEmail()) {
            password = false;
            mPasswordLayout.setError(getString(R.string.error_password_small));
            if (email) {
                showKeyboardPost(mPassword);
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        } else {
            mPasswordLayout.setError(null);
        }

        if (email && password) {
            mFooterButtonProgress.showProgressBar();
            mHelper.changeEmail(mNewEmail.getText().toString().trim(), mPassword.getText().toString());
        } else {
            startErrorAnimation();
        }
    }

    /**
     * Only layouts that currently show an error are animated; both may run the same AnimationSet.
     */
    private void startErrorAnimation() {
        AnimationSet set = getErrorFieldAnimationSet();

        if (mNewEmailLayout.getError() != null) {
            mNewEmailLayout.startAnimation(set);
        }

        if (mPasswordLayout.getError() != null) {
            mPasswordLayout.startAnimation(set);
        }
    }

    public void noteError(String message) {
        hideKeyboard();
        mFooterButtonProgress.hideProgressBar();
        showErrorMessageDialog(message);
    }

    /**
     * The trimmed new address is read into the profile and the current-email field before the
     * inputs are cleared. Reversing that order would store empty text.
     */
    public void noteSuccess() {
        hideKeyboard();
        Data.PROFILE.setEmail(mNewEmail.getText().toString().trim());
        mFooterButtonProgress.hideProgressBar();
        mCurEmail.setText(mNewEmail.getText().toString().trim());
        mNewEmail.setText(null);
        mPassword.setText(null);
        // After a successful change the email is no longer automatic. The password field is shown
        // again, and the hint switches to the current-email text for any later change.
        Data.PROFILE.setHaveAutoEmail(false);
        mPasswordLayout.setVisibility(Data.PROFILE.getHaveAutoEmail() ? View.GONE : View.VISIBLE);
        mInputLayoutEditor.setHint(getString(!Data.PROFILE.getHaveAutoEmail() ? R.string.hint_current_email : R.string.client_text_temporary_email));

        hideFocus(getView());
        getDialogBuilder()
                .setMessage(R.string.change_email_success)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, button) -> close())
                .showDialog();
    }
}
