/*
 * Picks the new or old layout by the design flag, then shows either the start screen or, when
 * launched with START_STEPS, the first registration step still to do. Each step replaces the
 * previous one as the container's only fragment, so back never returns to an earlier step. When
 * getNextStepFragment returns null, completeRegistration empties the container, shows the
 * congratulation view and loads the data for the main screen. The socket opens only on request and
 * closes in onDestroy.
 */
package com.alrobex.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.constants.Extras;
import com.alrobex.dating.databinding.AcRegistrationBinding;
import com.alrobex.dating.databinding.AcRegistrationOldBinding;
import com.alrobex.dating.databinding.LayoutCompleteRegistrationOldBinding;
import com.alrobex.fragments.new_design.registration.StartFragment;
import com.alrobex.fragments.registration.FrRegistrationMain;
import com.alrobex.fragments.registration.FrStart;
import com.alrobex.helpers.for_activities.HelperAcRegistration;
import com.alrobex.socket.SocketWrapper;
import com.alrobex.ui.CompleteRegistrationAnimationHelper;

/**
 * Sign-up and sign-in, then the registration steps one after another
 * (HelperAcRegistration.getNextStepFragment). When no step is left it shows the congratulation
 * view while the main screen's data loads, then opens the main screen.
 */
public class AcRegistration extends AcBase {

    /**
     * Set only for the new design; completeRegistration uses null here to pick the old
     * congratulation layout.
     */
    private AcRegistrationBinding mBinding;

    private ViewGroup mRoot;

    private SocketWrapper mSocketWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class has already started the splash screen and finished this activity.
        if (mIsActivityNeedRestart) {
            return;
        }

        if (mHelper.isNewDesign()) {
            mBinding = AcRegistrationBinding.inflate(getLayoutInflater());
            mRoot = mBinding.getRoot();
        } else {
            mRoot = AcRegistrationOldBinding.inflate(getLayoutInflater()).getRoot();
        }
        setContentView(mRoot);

        getHelper().checkFirstLaunch();

        // On recreation the fragment manager restores the current step itself, so adding one here
        // would show it twice.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(Extras.START_STEPS, false)) {
                nextRegistrationStepByStep();
            } else {
                changeFirstFragment(mHelper.isNewDesign() ? new StartFragment() : new FrStart());
            }
        }
    }

    @Override
    protected HelperAcRegistration createHelper() {
        return new HelperAcRegistration(this);
    }

    @Override
    public HelperAcRegistration getHelper() {
        return (HelperAcRegistration) mHelper;
    }

    public void nextRegistrationStepByStep() {
        Fragment fragment = getHelper().getNextStepFragment();
        if (fragment != null) {
            changeFirstFragment(fragment);
        } else {
            completeRegistration();
        }
    }

    /**
     * Inside registration a finished sign-in goes on with the steps here.
     */
    @Override
    public void successLogIn(boolean openRegistrationSteps) {
        if (openRegistrationSteps) {
            // Pops the sign-in screens opened over the start screen before the next step replaces
            // the container.
            closeFragmentsBefore();
            nextRegistrationStepByStep();
        } else {
            startLoadingActivity(false);
        }
    }

    private void completeRegistration() {
        closeFragmentsBefore();
        // commitNow removes the last step synchronously, so the container is empty before the
        // congratulation view appears.
        Fragment current = getCurrentFragment();
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }

        // New design: the view is already in the layout, so data loading starts at once.
        if (mBinding != null) {
            mBinding.completeRegistration.getRoot().setVisibility(View.VISIBLE);
            mHelper.getAllData(true);
        } else {
            LayoutCompleteRegistrationOldBinding complete = LayoutCompleteRegistrationOldBinding.inflate(getLayoutInflater(), mRoot, true);
            // Old design: the animation is posted so it starts after the inflated view is
            // attached, and loading begins only when it ends.
            complete.getRoot().post(() -> new CompleteRegistrationAnimationHelper(complete.getRoot())
                    .startAnimation(() -> mHelper.getAllData(true)));
        }
    }

    /**
     * Listens for the welcome letter that the server sends a new member.
     */
    public void connectToSocket() {
        // One wrapper per activity, so repeated calls reconnect the same socket.
        if (mSocketWrapper == null) {
            mSocketWrapper = new SocketWrapper(this);
        }
        mSocketWrapper.connect();
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        // A registration step that allows back asks in an exit dialog instead of leaving the step.
        if (current instanceof FrRegistrationMain && ((FrRegistrationMain) current).isBackAvailable()) {
            ((FrRegistrationMain) current).showExitDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when connectToSocket was never called.
        if (mSocketWrapper != null) {
            mSocketWrapper.disconnect();
        }
        super.onDestroy();
    }
}
