/*
 * Shows the phone verification screen and logs a view event when created. The footer button is
 * enabled only while the text field holds text. Pressing it, or the keyboard's done action, hides
 * the keyboard, logs a result event and shows the verification-unavailable dialog. The typed
 * number is only checked for emptiness.
 */
package com.alrobex.fragments.main.profile.verification;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.utils.AnalyticsUtils;

public class FrVerificationPhoneNumber extends FrBase {

    private Button mFooterButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsUtils.sendProfileVerificationView(Constants.VerificationPropertyValue.PHONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_verification_phone_number);

        // The button is looked up first because the text and editor listeners set up next refer to
        // mFooterButton.
        initFooterButton(view);
        initEditText(view);

        return view;
    }

    private void initFooterButton(View view) {
        mFooterButton = view.findViewById(R.id.footer_button);
        mFooterButton.setOnClickListener(v -> {
            hideKeyboard();
            AnalyticsUtils.sendProfileVerificationResult(Constants.VerificationPropertyValue.PHONE);
            DialogShower.showVerificationUnavailableDialog(this);
        });
    }

    private void initEditText(View view) {
        EditText editText = view.findViewById(R.id.editor);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as text, so typing a single space enables the button.
                mFooterButton.setEnabled(!s.toString().isEmpty());
            }

        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Reuses the button's click handler, so done and a tap take the same path.
                mFooterButton.callOnClick();
                // Returning true consumes the done action; any other action returns false so the
                // editor's default handling still runs.
                return true;
            }
            return false;
        });
    }
}
