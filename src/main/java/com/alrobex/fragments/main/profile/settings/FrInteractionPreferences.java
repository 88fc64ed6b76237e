/*
 * Settings screen with four switches bound to the interaction preferences of the shared profile.
 * Any switch change copies all four switch states back into the preferences object and asks the
 * helper to save them. The values at view creation are remembered, and onDestroy compares them
 * with the final values to report which preferences changed.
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
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Profile;
import com.alrobex.models.UserPreferences;
import com.alrobex.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class FrInteractionPreferences extends FrBase {

    /**
     * Field initializers run when the fragment is constructed, so Data.PROFILE must already be set
     * by then. The preferences object belongs to the profile and is edited in place.
     */
    private Profile mProfile = Data.PROFILE;
    private HelperBase mHelper;

    private UserPreferences mUserPreferences = mProfile.getPreferences();
    private SwitchCompat mAddUser;
    private SwitchCompat mDoNotReceive;
    private SwitchCompat mConnectWith;
    private SwitchCompat mReceiveAttention;
    /**
     * Values at view creation, stored in the order addUserToFavAfterEvent, receiveQuickReplay,
     * connectWithPossibleMatches, receiveFlirtBomb. Each index is one less than its tracking code.
     */
    private boolean[] mInitiatedCheckedPreferences = new boolean[4];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_interaction_preferences);
        mAddUser = view.findViewById(R.id.interaction_preferences_add_user);
        mDoNotReceive = view.findViewById(R.id.interaction_preferences_do_not_receive);
        // The quick reply row is made visible only when the helper allows it. The switch is bound
        // and saved either way.
        if (mHelper.isReceiveQuickReplyAvailable())
            view.findViewById(R.id.interaction_preferences_do_not_receive_bar)
                    .setVisibility(View.VISIBLE);

        mConnectWith = view.findViewById(R.id.interaction_preferences_connect_with);
        mReceiveAttention = view.findViewById(R.id.interaction_preferences_receive_attention);

        mAddUser.setChecked(mUserPreferences.addUserToFavAfterEvent);
        // This switch is inverted: it is on when quick replies are not received. updateSettings
        // inverts it back.
        mDoNotReceive.setChecked(!mUserPreferences.receiveQuickReplay);
        mConnectWith.setChecked(mUserPreferences.connectWithPossibleMatches);
        mReceiveAttention.setChecked(mUserPreferences.receiveFlirtBomb);

        mInitiatedCheckedPreferences[0] = mUserPreferences.addUserToFavAfterEvent;
        mInitiatedCheckedPreferences[1] = mUserPreferences.receiveQuickReplay;
        mInitiatedCheckedPreferences[2] = mUserPreferences.connectWithPossibleMatches;
        mInitiatedCheckedPreferences[3] = mUserPreferences.receiveFlirtBomb;

        // Listeners are attached after the initial setChecked calls, so filling in the switches
        // does not trigger a save.
        mAddUser.setOnCheckedChangeListener(createListener());
        mDoNotReceive.setOnCheckedChangeListener(createListener());
        mConnectWith.setOnCheckedChangeListener(createListener());
        mReceiveAttention.setOnCheckedChangeListener(createListener());

        return view;
    }

    @Override
    public void onDestroy() {
        // codes of the preferences changed on this screen, for analytics
        List<Integer> tracking = new ArrayList<>();

        // Codes 1 to 4 match array indexes 0 to 3. Toggling only connectWithPossibleMatches and
        // back yields an empty list, while leaving it changed yields [3]. The list is sent even
        // when it is empty.
        if (mUserPreferences.addUserToFavAfterEvent != mInitiatedCheckedPreferences[0])
            tracking.add(1);
        if (mUserPreferences.receiveQuickReplay != mInitiatedCheckedPreferences[1])
            tracking.add(2);
        if (mUserPreferences.connectWithPossibleMatches != mInitiatedCheckedPreferences[2])
            tracking.add(3);
        if (mUserPreferences.receiveFlirtBomb != mInitiatedCheckedPreferences[3])
            tracking.add(4);

        AnalyticsUtils.sendInteractionSettingsChange(tracking);

        super.onDestroy();
    }

    private CompoundButton.OnCheckedChangeListener createListener() {
        // The same listener goes on every switch, so any change saves all four values, not just
        // the one that changed.
        return (s, c) -> updateSettings();
    }

    private void updateSettings() {
        mUserPreferences.addUserToFavAfterEvent = mAddUser.isChecked();
        mUserPreferences.receiveQuickReplay = !mDoNotReceive.isChecked();
        mUserPreferences.connectWithPossibleMatches = mConnectWith.isChecked();
        mUserPreferences.receiveFlirtBomb = mReceiveAttention.isChecked();

        mHelper.updateUserPreferences();
    }
}
