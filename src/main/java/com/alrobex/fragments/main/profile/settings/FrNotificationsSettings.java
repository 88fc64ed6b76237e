/*
 * Shows email and push notification switches seeded from the shared profile's preferences, and
 * saves changes back through HelperBase. Turning a switch on saves right away, while turning it
 * off first asks for confirmation in a dialog. Every save writes the state of both switches into
 * the preferences object of Data.PROFILE, which is changed in place, and then asks the helper to
 * send the preferences.
 */
package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Profile;
import com.alrobex.utils.AnalyticsUtils;

public class FrNotificationsSettings extends FrBase {
    /**
     * Holds the object read from Data.PROFILE when the fragment is constructed; its preferences
     * are edited directly, so anything else holding that same profile object sees the new flags.
     */
    private    Profile        mProfile = Data.PROFILE;
    private    SwitchCompat   mEmailSwitch,
                              mPushSwitch;
    private    HelperBase     mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_settings_notifications);

        mEmailSwitch = view.findViewById(R.id.notifications_email_switch);
        mPushSwitch  = view.findViewById(R.id.notifications_push_switch);
        // Switches are set before their listeners are attached, so seeding the initial state
        // starts neither a save nor a dialog.
        mEmailSwitch.setChecked(mProfile.getPreferences().emailNotifications);
        mPushSwitch.setChecked(mProfile.getPreferences().pushNotifications);
        mEmailSwitch.setOnCheckedChangeListener(createListener(mEmailSwitch, R.string.notifications_turn_off_email_question, true));
        mPushSwitch.setOnCheckedChangeListener(createListener(mPushSwitch, R.string.notifications_turn_off_push_question, false));

        return view;
    }

    /**
     * title picks the confirmation question; isEmail controls the analytics events and picks the
     * stored flag that the switch is compared against.
     */
    private CompoundButton.OnCheckedChangeListener createListener(final SwitchCompat switchCompat, @StringRes final int title, boolean isEmail) {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                // A switch put back on after a cancelled dialog already matches the stored value
                if (isEmail ? mProfile.getPreferences().emailNotifications : mProfile.getPreferences().pushNotifications) {
                    return;
                }
                if (isEmail) {
                    AnalyticsUtils.sendEmailOn();
                }
                updateSettings();
            } else {
                // Turning off asks for confirmation; cancelling restores the switch
                getDialogBuilder()
                        .setTitle(title)
                        .setMessage(R.string.notifications_turn_off_warning)
                        .setNegativeButton(R.string.dialog_button_cancel, (dialog, which) ->
                            switchCompat.setChecked(true)
                        )
                        .setPositiveButton(R.string.notifications_turn_off, (dialog, which) -> {
                            if (isEmail) {
                                AnalyticsUtils.sendEmailOff();
                            }
                            // The stored flag for a switch turned off changes only here; until
                            // this runs, a switch put back on still finds the old true value and
                            // returns early.
                            updateSettings();
                        })
                        .setCancelListener(dialog ->
                            switchCompat.setChecked(true)
                        )
                        .showDialog();
            }
        };
    }

    private void updateSettings() {
        // Both flags are taken from the switches, not just the one that changed; e.g. turning push
        // on while email stays off stores email false and push true.
        mProfile.getPreferences().emailNotifications = mEmailSwitch.isChecked();
        mProfile.getPreferences().pushNotifications  = mPushSwitch.isChecked();
        mHelper.updateUserPreferences();
    }
}
