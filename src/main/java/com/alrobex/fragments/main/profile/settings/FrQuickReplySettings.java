/*
 * Lets the user pick at most one of three quick replies from the app config, or none, and saves
 * the choice when the footer button is tapped. The three radio buttons are kept exclusive by hand,
 * and tapping the checked one clears it. mSelectedAutoReply holds the chosen reply id and
 * mIsChecked whether any option is checked; the footer handler reads both to set or disable the
 * auto reply and mirror the result into the profile's preferences.
 */
package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.AutoReply;

import java.util.List;

public class FrQuickReplySettings extends FrBase {
    private HelperBase mHelper;
    private String mSelectedAutoReply;
    private List<AutoReply> autoReplies;
    /**
     * True while some option is checked; the footer uses this, not mSelectedAutoReply, to choose
     * between setting and disabling.
     */
    private boolean mIsChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initOptions and initLabels read indexes 0 to 2 of this list, so it must hold at least
        // three entries.
        autoReplies = Data.APP_CONFIG.getSessionAutoReplies();
        mHelper = new HelperBase(getActivity());
        if (Data.PROFILE.getAutoreply() != null) {
            mSelectedAutoReply = Data.PROFILE.getAutoreply();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_quick_reply_settings);

        initOptions(view);
        initLabels(view);
        initFooterButton(view);

        return view;
    }

    private void initOptions(View view) {
        final SparseArray<RadioButton> optionsArray = new SparseArray<>(3);
        LinearLayout[] linearLayouts = new LinearLayout[3];
        optionsArray.put(0, (RadioButton) view.findViewById(R.id.quick_reply_radiobutton_1));
        optionsArray.put(1, (RadioButton) view.findViewById(R.id.quick_reply_radiobutton_2));
        optionsArray.put(2, (RadioButton) view.findViewById(R.id.quick_reply_radiobutton_3));
        linearLayouts[0] = view.findViewById(R.id.quick_reply_radiogroup_1);
        linearLayouts[1] = view.findViewById(R.id.quick_reply_radiogroup_2);
        linearLayouts[2] = view.findViewById(R.id.quick_reply_radiogroup_3);

        // Keys 0 to 2 are put in order, so each button's value index equals its key and the index
        // of its reply in autoReplies.
        for (int i = 0; i < optionsArray.size(); i++) {
            if (autoReplies.get(i).id.equals(mSelectedAutoReply)) {
                optionsArray.get(i).setChecked(true);
                mIsChecked = true;
            }
            optionsArray.get(i).setOnClickListener(v -> {
                RadioButton targetRadioButton = ((RadioButton) v);
                String reply = autoReplies.get(optionsArray.indexOfValue(targetRadioButton)).id;
                // Example: with nothing selected, tapping option 2 checks it while mIsChecked is
                // false, so the else branch unchecks the others and stores its id; tapping it
                // again finds mIsChecked true and the same id, so it is cleared and unchecked;
                // tapping option 1 instead unchecks option 2 and stores option 1's id.
                if (mSelectedAutoReply == null) {
                    mSelectedAutoReply = reply;
                }
                // Tapping the already selected option clears the selection
                if (mIsChecked && mSelectedAutoReply.equals(reply)) {
                    mSelectedAutoReply = null;
                    targetRadioButton.setChecked(false);
                } else {
                    for (int i1 = 0; i1 < optionsArray.size(); i1++) {
                        RadioButton btn = optionsArray.get(i1);
                        if (btn != v) {
                            btn.setChecked(false);
                        }
                    }
                    mSelectedAutoReply = reply;
                }
                // Reading the button's state after the branch leaves mIsChecked true after a new
                // pick and false after a clear.
                mIsChecked = targetRadioButton.isChecked();
            });
        }
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Tapping a row forwards to its radio button, so it runs the same listener.
            linearLayouts[i].setOnClickListener(v -> optionsArray.get(index).performClick());
        }
    }

    private void initLabels(View view) {
        TextView option_1 = view.findViewById(R.id.quick_reply_radiobutton_label_1);
        TextView option_2 = view.findViewById(R.id.quick_reply_radiobutton_label_2);
        TextView option_3 = view.findViewById(R.id.quick_reply_radiobutton_label_3);

        option_1.setText(autoReplies.get(0).message);
        option_2.setText(autoReplies.get(1).message);
        option_3.setText(autoReplies.get(2).message);
    }

    private void initFooterButton(View view) {
        Button aButton = view.findViewById(R.id.footer_button);
        aButton.setOnClickListener(v -> {
            if (mIsChecked) {
                mHelper.setAutoReply(mSelectedAutoReply);
                Data.PROFILE.setAutoreply(mSelectedAutoReply);
            } else {
                mHelper.disableAutoReply();
                Data.PROFILE.setAutoreply(null);
            }
            // The preference flag mirrors whether a reply is selected, and is saved after the auto
            // reply call in either branch.
            Data.PROFILE.getPreferences().receiveQuickReplay = mIsChecked;
            mHelper.updateUserPreferences();
            close();
        });
    }
}
