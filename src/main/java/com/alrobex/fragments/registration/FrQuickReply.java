/*
 * Runs a registration step that offers a checkbox for automatic replies, labelled with one reply
 * message picked at random from the app config. When the footer button is clicked, the checkbox
 * state decides whether the helper sets that reply or disables auto replies. The choice and the
 * reply id are then written to the profile, preferences are updated, analytics is logged and
 * registration moves on.
 */
package com.alrobex.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.AutoReply;
import com.alrobex.ui.views.StepProgress;
import com.alrobex.utils.AnalyticsUtils;

import java.util.List;
import java.util.Random;

public class FrQuickReply extends FrBase {

    private HelperBase mHelper;

    private CheckBox mQuickReply;

    /**
     * Set in initLabel during onCreateView; the footer click handler later reads its id.
     */
    private AutoReply mAutoReply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = initView(layoutInflater, viewGroup, R.layout.fr_quick_reply);

        initStepProgress(view);
        initCheckBox(view);
        initLabel(view);
        initFooterButton(view);

        return view;
    }

    private void initStepProgress(View view) {
        final StepProgress stepProgress = view.findViewById(R.id.step_progress);
        // The progress is fixed at 2 of 4 and is not derived from the other steps.
        stepProgress.setTotalCount(4);
        stepProgress.setProgress(2);
    }

    private void initCheckBox(View view) {
        mQuickReply = view.findViewById(R.id.quick_reply_checkbox);
    }

    private void initLabel(View view) {
        TextView quickReplyLabel = view.findViewById(R.id.quick_reply_text);
        List<AutoReply> autoReplies = Data.APP_CONFIG.getAutoReplies();
        // nextInt(size) gives an index from 0 to size-1, so with 3 replies it is 0, 1 or 2; an
        // empty list makes nextInt throw IllegalArgumentException.
        int randomAutoReplyIndex = new Random().nextInt(autoReplies.size());
        mAutoReply = autoReplies.get(randomAutoReplyIndex);
        quickReplyLabel.setText(mAutoReply.message);
    }

    private void initFooterButton(View view) {
        view.findViewById(R.id.footer_button)
                .setOnClickListener(view1 -> {
                    if (mQuickReply.isChecked()) {
                        mHelper.setAutoReply(mAutoReply.id);
                    } else {
                        mHelper.disableAutoReply();
                    }
                    Data.PROFILE.getPreferences().receiveQuickReplay = mQuickReply.isChecked();
                    // The reply id is stored whether or not the box is checked; receiveQuickReplay
                    // carries the on or off choice.
                    Data.PROFILE.setAutoreply(mAutoReply.id);
                    // Runs after both profile fields are set on Data.PROFILE.
                    mHelper.updateUserPreferences();
                    AnalyticsUtils.sendQuickReply(mQuickReply.isChecked());
                    nextRegistrationStepByStep();
                });
    }

    @Override
    public boolean isBackAvailable() {
        return false;
    }
}
