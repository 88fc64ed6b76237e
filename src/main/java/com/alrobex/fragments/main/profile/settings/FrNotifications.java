/*
 * Shows two switches for the email and push notification preferences, seeded from the shared
 * profile in Data.PROFILE. Switching one on writes both switch states into that profile and passes
 * them to HelperBase.updateUserPreferences, while switching one off first waits for a confirmation
 * dialog. The helper is built in onCreate, before onCreateView attaches the listeners that use it.
 */
package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.Profile;
import com.alrobex.helpers.HelperBase;

public class FrNotifications extends FrBase {

    private HelperBase mPresenter;

    /**
     * Reference to the shared profile taken when the fragment is constructed; updateSettings
     * changes its preferences in place.
     */
    private Profile mProfile = Data.PROFILE;

    private SwitchCompat mEmailSwitch;
    private SwitchCompat mPushSwitch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new HelperBase(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = initView(inflater, container, R.layout.fr_notifications);

        mEmailSwitch = v.findViewById(R.id.notifications_email_switch);
        mPushSwitch = v.findViewById(R.id.notifications_push_switch);

        // Initial states are set before the listeners are attached, so filling in the switches
        // triggers neither an update nor a dialog.
        mEmailSwitch.setChecked(mProfile.getPreferences().emailNotifications);
        mPushSwitch.setChecked(mProfile.getPreferences().pushNotifications);

        mEmailSwitch.setOnCheckedChangeListener(createListener(mEmailSwitch, R.string.notifications_turn_off_email_question));
        mPushSwitch.setOnCheckedChangeListener(createListener(mPushSwitch, R.string.notifications_turn_off_push_question));

        return v;
    }

    // Turning a switch off asks for confirmation first; cancelling turns it back on.
    private CompoundButton.OnCheckedChangeListener createListener(SwitchCompat switchCompat, int message) {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                updateSettings();
            } else {
                // Both cancel paths call setChecked(true), which fires this listener again with
                // isChecked true, so updateSettings runs and resends the unchanged preferences.
                getDialogBuilder().setTitle(message).setMessage(R.string.notifications_turn_off_warning)
                        .setNegativeButton(R.string.dialog_button_cancel, (dialog, which) -> switchCompat.setChecked(true))
                        .setPositiveButton(R.string.notifications_turn_off, (dialog, which) -> updateSettings())
                        .setCancelListener(dialog -> switchCompat.setChecked(true))
                        .showDialog();
            }
        };
    }

    /**
     * Copies both switches, not only the one that changed, so a single call keeps both flags in
     * step.
     */
    private void updateSettings() {
        mProfile.getPreferences().emailNotifications = mEmailSwitch.isChecked();
        mProfile.getPreferences().pushNotifications = mPushSwitch.isChecked();
        mPresenter.updateUserPreferences();
    }
}
