/*
 * Builds the settings menu, wiring each row to open a sub-screen or a web page, and shows or hides
 * some rows based on helper flags, build type and profile counters. The rows whose screens can
 * return a result, the filter and the user lists, are opened for a result and handled in
 * onActivityResult. The hidden and blocked user rows are kept in fields so their visibility can be
 * set from the profile counters both when the view is built and after a list screen returns.
 */
package com.alrobex.fragments.main.profile.settings;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrobex.constants.Data;
import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrFilter;
import com.alrobex.fragments.main.connections.FrMyFaves;
import com.alrobex.fragments.new_design.main.FilterFragment;
import com.alrobex.models.Counters;
import com.alrobex.utils.BuildTypeUtil;

public class FrSettings extends FrBase {
    private View mHiddenUsers;
    private View mBlockedUsers;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.FILTER:
                if (resultCode == RESULT_OK) {
                    // A filter applied with RESULT_OK is passed on to this screen's caller, and
                    // this screen closes as well.
                    setResult(RESULT_OK, null);
                    close();
                }
                break;
            case 16:
                // Request code 16 is shared by the faves, hidden and blocked screens; any result
                // code refreshes the rows, so their visibility follows the counters after the list
                // screen returns.
                setUsersListButtons();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_settings);

        view.findViewById(R.id.settings_filter)
                .setOnClickListener(v -> openFragmentForResult(mHelper.isNewDesign() ? new FilterFragment() : new FrFilter(), RequestCodes.FILTER));

        ((TextView) view.findViewById(R.id.settings_about)).setText(getString(R.string.settings_about, getString(R.string.app_name)));
        view.findViewById(R.id.settings_edit_basic_information).setOnClickListener(v -> openFragment(new FrBasicInformation()));
        view.findViewById(R.id.settings_contact_us).setOnClickListener(v -> openFragment(new FrSelectReason()));
        view.findViewById(R.id.settings_about).setOnClickListener(v -> openFragment(new FrAbout()));
        // The payment row is made visible only when the helper reports Stripe; otherwise it keeps
        // the visibility set in the layout.
        if (mHelper.isShowStripe()) {
            view.findViewById(R.id.settings_payment_settings).setVisibility(View.VISIBLE);
            view.findViewById(R.id.settings_payment_settings).setOnClickListener(v -> openFragment(new FrPaymentSettings()));
        }
        view.findViewById(R.id.settings_dating_safety_guide).setOnClickListener(v -> openFragment(new FrDatingSafetyGuide()));

        view.findViewById(R.id.settings_privacy_policy).setOnClickListener(v -> openWebFragment(R.string.toolbar_title_privacy_policy, Data.APP_CONFIG.getPrivacyLink()));
        // Users in the credits v2 model get the coins v2 price link in place of the terms link.
        view.findViewById(R.id.settings_terms_of_use).setOnClickListener(v -> openWebFragment(R.string.toolbar_title_terms_of_use,
                Data.PROFILE.isUserInCreditsV2Model() ? Data.APP_CONFIG.pricesInCoinsV2Link : Data.APP_CONFIG.getTermsLink()));
        view.findViewById(R.id.settings_security_and_compliance).setOnClickListener(v -> openWebFragment(R.string.toolbar_title_security_and_compliance, Data.APP_CONFIG.getSafetyLink()));
        view.findViewById(R.id.settings_notifications).setOnClickListener(v -> openFragment(new FrNotificationsSettings()));
        view.findViewById(R.id.settings_account_settings).setOnClickListener(v -> openFragment(new FrAccountSettings()));
        view.findViewById(R.id.settings_my_faves).setOnClickListener(v -> openFragmentForResult(new FrMyFaves(), 16));

        // The dev mode entry is shown and wired only in dev and QA builds.
        if (BuildTypeUtil.isDev() || BuildTypeUtil.isQa()) {
            view.findViewById(R.id.settings_dev_mode_group).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.settings_dev_mode)).setOnClickListener(v -> openFragment(new FrDevMode()));
        }

        mHiddenUsers = view.findViewById(R.id.settings_hidden_users);
        mHiddenUsers.setOnClickListener(v -> openFragmentForResult(new FrHiddenUsers(), 16));
        mBlockedUsers = view.findViewById(R.id.settings_blocked_users);
        mBlockedUsers.setOnClickListener(v -> openFragmentForResult(new FrBlockedUsers(), 16));

        setUsersListButtons();

        return view;
    }

    private void setUsersListButtons() {
        Counters counters = Data.PROFILE.getCounters();

        // A list row shows only when its count is above zero; e.g. a blockedUsersCount of 0 hides
        // the blocked row and 1 shows it.
        mHiddenUsers.setVisibility(counters.hiddenUsersCount > 0 ? View.VISIBLE : View.GONE);
        mBlockedUsers.setVisibility(counters.blockedUsersCount > 0 ? View.VISIBLE : View.GONE);
    }
}
