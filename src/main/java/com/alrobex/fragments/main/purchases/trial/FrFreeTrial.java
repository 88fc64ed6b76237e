/*
 * Concrete free-trial screen. It inflates the trial layout, consumes window insets, and right
 * after its view is created opens the trial modal bottom sheet on top of itself, passing along its
 * limit type. It also pops itself when the card payment screen it opened returns cancelled.
 */
package com.alrobex.fragments.main.purchases.trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrobex.activities.AcBase;
import com.alrobex.dating.R;

public class FrFreeTrial extends FrFreeTrialBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = initView(inflater, container, R.layout.fr_free_trial);
        // Consuming the system window insets here stops them from being dispatched on to the child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, inset) -> inset.consumeSystemWindowInsets());
        initFullScreenProgress(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // show the trial modal only when this fragment is on top
        AcBase activity = (AcBase) getActivity();
        if (activity != null) {
            // The class comparison is exact, so the modal opens only while this fragment is the
            // activity's current one.
            if (activity.getCurrentFragment().getClass() != getClass()) {
                return;
            }

            // DialogFragment.show commits a transaction, which throws once the fragment manager
            // has saved its state, so the modal is skipped in that case.
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("limit_type", contentVariant);

                FrFreeTrialModal frFreeTrialModal = new FrFreeTrialModal();
                frFreeTrialModal.setArguments(bundle);
                frFreeTrialModal.setCurrentFragment(this);
                frFreeTrialModal.show(activity.getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Package-private bridges that let code in this package run the base class's cancel-recurring
     * setup and the start-trial listener.
     */
    void initCancelRecurringInner(BottomSheetDialogFragment dialog, View view) {
        initCancelRecurring(view, dialog);
    }

    void startTrial(View view) {
        mStartTrialListener.onClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 35 is the request code the base uses when it opens the card payment fragment; a
            // cancelled result pops this screen off the back stack.
            case 35:
                if (resultCode == Activity.RESULT_CANCELED) {
                    getParentFragmentManager().popBackStack();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
