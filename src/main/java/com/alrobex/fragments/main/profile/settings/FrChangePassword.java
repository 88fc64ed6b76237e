/*
 * Collects the current, new and confirmation passwords, checks them locally and passes them to
 * HelperFrChangePassword, which reports back through noteSuccess or noteError. The check runs from
 * both the toolbar tick and the footer button. It clears every error first, then walks the three
 * fields top to bottom with a single flag. That flag records overall validity and also decides
 * which field takes the keyboard. On success all fields are cleared and the screen closes once the
 * dialog is acknowledged; on failure the progress is hidden and the message is shown.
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
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrChangePassword;
import com.alrobex.ui.views.FooterButtonProgress;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.ColorStateListUtils;
import com.alrobex.utils.TextInputLayoutHelper;
import com.alrobex.utils.ValidationUtils;

public class FrChangePassword extends FrBase {
    private TextInputLayout mCurPasswordLayout;
    private TextInputLayout mNewPasswordLayout;
    private TextInputLayout mConfirmPasswordLayout;

    private TextInputEditText mCurPassword;
    private TextInputEditText mNewPassword;
    private TextInputEditText mConfirmPassword;

    private NestedScrollView mScrollView;

    private FooterButtonProgress mFooterButtonProgress;

    private HelperFrChangePassword mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrChangePassword(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_change_password);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.addButton(R.drawable.ic_check_24dp, (Toolbar.OnImageClickListener) this::tryToChangePassword);

        mScrollView = view.findViewById(R.id.change_password_scroll);

        String hint = getString(R.string.hint_current_password);
        mCurPasswordLayout = TextInputLayoutHelper.preInitTextField(view, R.id.change_password_current, hint);
        mCurPasswordLayout.setPasswordVisibilityToggleEnabled(true);
        mCurPasswordLayout.setPasswordVisibilityToggleTintList(ColorStateListUtils.getPasswordVisibilityToggle());
        mCurPassword = TextInputLayoutHelper.postInitTextField(mCurPasswordLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null);


        hint = getString(R.string.hint_new_password);
        mNewPasswordLayout = TextInputLayoutHelper.preInitTextField(view, R.id.change_password_new, hint);
        mNewPasswordLayout.setPasswordVisibilityToggleEnabled(true);
        mNewPasswordLayout.setPasswordVisibilityToggleTintList(ColorStateListUtils.getPasswordVisibilityToggle());
        mNewPassword = TextInputLayoutHelper.postInitTextField(mNewPasswordLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null);


        hint = getString(R.string.hint_confirm_new_password);
        mConfirmPasswordLayout = TextInputLayoutHelper.preInitTextField(view, R.id.change_password_confirm, hint);
        mConfirmPasswordLayout.setPasswordVisibilityToggleEnabled(true);
        mConfirmPasswordLayout.setPasswordVisibilityToggleTintList(ColorStateListUtils.getPasswordVisibilityToggle());
        mConfirmPassword = TextInputLayoutHelper.postInitTextField(mConfirmPasswordLayout, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null);

        initFooterButton(view);

        return view;
    }

    private void initFooterButton(View view) {
        mFooterButtonProgress = view.findViewById(R.id.footer_button);
        mFooterButtonProgress.setOnClickListener(v -> tryToChangePassword());
    }

    /**
     * curPassword tracks overall validity, not just the current field. Once it is false, later
     * fields still get their own errors but no longer take focus, so the keyboard stays on the
     * first bad field.
     */
    private void tryToChangePassword() {
        boolean curPassword = true;

        // All errors are cleared up front so a field fixed since the last attempt loses its old
        // message.
        mCurPasswordLayout.setError(null);
        mNewPasswordLayout.setError(null);
        mConfirmPasswordLayout.setError(null);

        if (TextUtils.isEmpty(mCurPassword.getText())) {
            mCurPasswordLayout.setError(getString(R.string.error_current_password_empty));
            showKeyboardPost(mCurPassword);
            curPassword = false;
        } else if (!ValidationUtils.isPasswordValid(mCurPassword.getText().toString())) {
            mCurPasswordLayout.setError(getString(R.string.error_password_small));
            showKeyboardPost(mCurPassword);
            curPassword = false;
        }


        if (TextUtils.isEmpty(mNewPassword.getText())) {
            mNewPasswordLayout.setError(getString(R.string.error_new_password_empty));
            if (curPassword) showKeyboardPost(mNewPassword);
            curPassword = false;
        } else if (!ValidationUtils.isPasswordValid(mNewPassword.getText().toString())) {
            mNewPasswordLayout.setError(getString(R.string.error_password_small));
            if (curPassword) showKeyboardPost(mNewPassword);
            curPassword = false;
        } else if (mNewPassword.getText().toString().equals(mCurPassword.getText().toString())) {
            mNewPasswordLayout.setError(getString(R.string.error_new_password_the_same));
            if (curPassword) showKeyboardPost(mNewPassword);
            curPassword = false;
        }


        if (TextUtils.isEmpty(mConfirmPassword.getText())) {
            mConfirmPasswordLayout.setError(getString(R.string.error_new_password_confirmation_empty));
            if (curPassword) {
                showKeyboardPost(mConfirmPassword);
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
            curPassword = false;
        } else if (!ValidationUtils.isPasswordValid(mConfirmPassword.getText().toString())) {
            mConfirmPasswordLayout.setError(getString(R.string.error_password_small));
            if (curPassword) {
                showKeyboardPost(mConfirmPassword);
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
            curPassword = false;
        } else if (curPassword && !mNewPassword.getText().toString().equals(mConfirmPassword.getText().toString())) {
            mNewPasswordLayout.setError(" ");
            mConfirmPasswordLayout.setError(getString(R.string.error_password_confirmation));
            showKeyboardPost(mConfirmPassword);
            mScrollView.fullScroll(View.FOCUS_DOWN);
            curPassword = false;
        } else if (!curPassword) {
            mConfirmPasswordLayout.setError(null);
        }

        // Reaching here means all three fields passed and the new and confirmation values match.
        // The confirmation is sent to the helper along with both passwords.
        if (curPassword) {
            mConfirmPasswordLayout.setError(null);
            mFooterButtonProgress.showProgressBar();
            mHelper.changePassword(mCurPassword.getText().toString(), mNewPassword.getText().toString(), mConfirmPassword.getText().toString());
        } else {
            startErrorAnimation();
        }
    }

    /**
     * Shakes each layout whose error is non-null, including the one-space marker on the new
     * password after a mismatch.
     */
    private void startErrorAnimation() {
        AnimationSet set = getErrorFieldAnimationSet();

        if (mCurPasswordLayout.getError() != null) {
            mCurPasswordLayout.startAnimation(set);
        }

        if (mNewPasswordLayout.getError() != null) {
            mNewPasswordLayout.startAnimation(set);
        }

        if (mConfirmPasswordLayout.getError() != null) {
            mConfirmPasswordLayout.startAnimation(set);
        }
    }

    /**
     * All three fields are cleared so the passwords do not stay in the view. The screen closes
     * only when the dialog's OK button is pressed.
     */
    public void noteSuccess() {
        hideKeyboard();
        mFooterButtonProgress.hideProgressBar();
        mCurPassword.setText(null);
        mNewPassword.setText(null);
        mConfirmPassword.setText(null);

        hideFocus(getView());
        getDialogBuilder()
                .setMessage(R.string.change_password_success)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, button) -> close())
                .showDialog();
    }

    public void noteError(String message) {
        hideKeyboard();
        mFooterButtonProgress.hideProgressBar();
        showErrorMessageDialog(message);
    }
}
