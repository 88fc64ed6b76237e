/*
 * Collects a free-text report or feedback message, sends it and returns a result to the screen
 * that opened it. Arguments from getInstance carry the toolbar title, an optional reason id, a
 * draft text and an optional profile, and onCreate unpacks them. With a reason id the text goes
 * out as feedback; without one it goes out as a report on the given profile. Going back returns
 * RESULT_CANCELED with the current trimmed text so the caller can keep the draft, while a
 * confirmed send returns RESULT_OK.
 */
package com.alrobex.fragments.main.profile.settings;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.profile.settings.HelperFrReportReason;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.SystemUtils;

public class FrReportReason extends FrBase {
    private String  mTitle,
                    mReasonId,
                    mReasonText;
    private HelperFrReportReason mHelper;
    private PeopleAroundProfile  mPeopleAroundProfile;
    /**
     * Trimmed text must have at least this many characters; e.g. "spam messages" has 13 and is
     * rejected.
     */
    private static final int FEEDBACK_MINIMUM_LENGTH = 15;
    private TextInputEditText mReasonEditText;

    public static FrReportReason getInstance(String title, String reasonId, String reasonText, PeopleAroundProfile peopleAroundProfile) {
        FrReportReason fragment = new FrReportReason();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("reason_id", reasonId);
        bundle.putString("reason_text", reasonText);
        bundle.putParcelable("people_around_profile", peopleAroundProfile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperFrReportReason(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle                = bundle.getString("title");
            mReasonId             = bundle.getString("reason_id");
            mReasonText           = bundle.getString("reason_text");
            mPeopleAroundProfile  = bundle.getParcelable("people_around_profile");
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The draft travels back under the same "reason_text" key that getInstance uses for the
        // initial text.
        intent.putExtra("reason_text", getReportText());
        setResult(RESULT_CANCELED, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_report_reason);

        initToolbar(view);
        initReasonText(view);
        initFooterButton(view);

        // The keyboard and focus are requested after initReasonText, because that is where
        // mReasonEditText is assigned.
        toggleKeyboard();
        mReasonEditText.requestFocus();
        return view;
    }

    private void initFooterButton(View view) {
        Button aButton = view.findViewById(R.id.footer_button);
        aButton.setOnClickListener(v -> {
            hideKeyboard();
            // When canSendReport refuses this reason, the text is neither checked nor sent, and
            // the premium support purchase screen opens instead.
            if (mHelper.canSendReport(mReasonId)) {
                if (isFeedbackValid()) {
                    if (mReasonId != null) {
                        mHelper.sendFeedback(mReasonId, getReportText());
                    } else {
                        mHelper.reportUser(mPeopleAroundProfile.getId(), null, getReportText());
                    }
                    getDialogBuilder()
                            .setTitle(R.string.report_reason_success_title)
                            .setMessage(R.string.report_reason_success_message)
                            .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                                // The result is set and the screen closed only once the user taps
                                // OK on the success dialog.
                                setResult(RESULT_OK, null);
                                close();
                            }).showDialog();
                } else {
                    // Text that is too short keeps the screen open, and OK on the warning reopens
                    // the keyboard for more typing.
                    getDialogBuilder()
                            .setMessage(R.string.report_reason_warning)
                            .disableCancelable(true)
                            .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> toggleKeyboard())
                            .showDialog();
                }
            } else {
                openFragment(SystemUtils.getPurchaseFragment(Constants.VipFeature.PREMIUM_SUPPORT, null, Constants.SubPurchasePropertyValue.PREMIUM_SUPPORT));
            }
        });
    }

    private void initReasonText(View view) {
        mReasonEditText = view.findViewById(R.id.report_reason_text);
        mReasonEditText.setText(mReasonText);
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(mTitle);
    }

    private boolean isFeedbackValid() {
        return getReportText().length() >= FEEDBACK_MINIMUM_LENGTH;
    }

    private String getReportText() {
        return mReasonEditText.getText().toString().trim();
    }
}
