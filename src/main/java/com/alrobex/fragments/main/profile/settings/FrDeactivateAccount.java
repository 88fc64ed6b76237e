/*
 * Confirmation screen that receives a deletion reason as an argument. The user can deactivate the
 * account from the footer button or delete it from a text link. Both click handlers share one
 * started flag, so only the first tap of either kind has any effect. A delete also sets the
 * animation flag, and while it is set isBackAvailable refuses back navigation.
 */
package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.HelperBase;

public class FrDeactivateAccount extends FrBase {

    private String mReason;
    private HelperBase mHelper;
    private boolean mIsAnimationStarted;
    private boolean mIsDeleteOrDeactivateStarted;

    /**
     * The reason may be null. It is stored in the arguments bundle under reason_text, so it is
     * restored along with the fragment's arguments when the fragment is recreated.
     */
    public static Fragment getInstance(String reason) {
        Bundle args = new Bundle();
        args.putString("reason_text", reason);
        Fragment fragment = new FrDeactivateAccount();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
        mReason = getArguments().getString("reason_text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = initView(inflater, container, R.layout.fr_deactivate_account);
        initFooterButton(v);
        initDeleteAccount(v);
        return v;
    }

    private void initFooterButton(View view) {
        view.<Button>findViewById(R.id.footer_button).setOnClickListener(v -> {
            if(!mIsDeleteOrDeactivateStarted){
                mIsDeleteOrDeactivateStarted = true;
                // Only the deactivation path clears the fragments opened before this one. The
                // delete path leaves navigation to the inherited deleteAccount.
                mHelper.deactivateAccount(true);
                closeFragmentsBefore();
            }
        });
    }

    private void initDeleteAccount(View view){
        view.<TextView>findViewById(R.id.delete_account).setOnClickListener(v -> {
            if(!mIsDeleteOrDeactivateStarted) {
                mIsDeleteOrDeactivateStarted = true;
                mIsAnimationStarted = true;
                deleteAccount(view, mReason);
            }
        });
    }

    @Override
    public boolean isBackAvailable() {
        return !mIsAnimationStarted;
    }
}
