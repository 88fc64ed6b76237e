package com.alrobex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.constants.Extras;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.FrWebInformation;
import com.alrobex.fragments.main.FrChat;
import com.alrobex.helpers.HelperBase;
import com.alrobex.ui.dialog.DialogBuilder;
import com.alrobex.utils.KeyboardUtils;

/**
 * Base of every screen of the app: hosts FrBase fragments stacked in one container (each open
 * adds the fragment on top and records it in the back stack), and moves between the activities of
 * the start chain: splash, registration, loading and main.
 */
public abstract class AcBase extends AppCompatActivity {

    protected HelperBase mHelper;

    /**
     * Set when the system recreates a screen after the process was killed: the static session
     * (Data) is gone, so the app starts again from the splash screen and the subclass must stop.
     */
    protected boolean mIsActivityNeedRestart;

    private boolean mIsActivityStopped;

    private boolean mIsUILocked;

    private String mScreensSequence;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Data that a link from a mail carries to AcMain: the screen to open, the VIP feature to offer
     * and the profile it is about.
     */
    public static class EmailDeepLinkData {
        public String mBackStack;
        public String mVipFeature;
        public String mProfileId;

        public EmailDeepLinkData(String backStack, String vipFeature, String profileId) {
            mBackStack = backStack;
            mVipFeature = vipFeature;
            mProfileId = profileId;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = createHelper();

        if (savedInstanceState != null && !(this instanceof AcSplashScreen) && Data.APP_CONFIG == null) {
            mIsActivityNeedRestart = true;
            startActivity(new Intent(this, AcSplashScreen.class));
            finish();
        }
    }

    protected HelperBase createHelper() {
        return new HelperBase(this);
    }

    public HelperBase getHelper() {
        return mHelper;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsActivityStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsActivityStopped = true;
    }

    public boolean isActivityStopped() {
        return mIsActivityStopped;
    }

    public String getScreensSequence() {
        return mScreensSequence;
    }

    public void setScreensSequence(String screensSequence) {
        mScreensSequence = screensSequence;
    }

    // ---------------------------------------------------------------- start chain

    /**
     * With openSteps the registration screen goes straight to the steps the profile still lacks;
     * otherwise it shows the start screen.
     */
    public void startRegistrationActivity(boolean openSteps) {
        Intent intent = new Intent(this, AcRegistration.class);
        intent.putExtra(Extras.START_STEPS, openSteps);
        startNext(intent, false);
    }

    public void startLoadingActivity(boolean withFade) {
        startNext(new Intent(this, AcLoadingScreen.class), withFade);
    }

    public void startMainActivity(boolean withFade) {
        startNext(new Intent(this, AcMain.class), withFade);
    }

    private void startNext(Intent intent, boolean withFade) {
        startActivity(intent);
        if (withFade) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        finish();
    }

    /**
     * Called once a sign-in or sign-up has saved the viewer: the registration steps still to do, or
     * the loading screen that opens the main screen.
     */
    public void successLogIn(boolean openRegistrationSteps) {
        if (openRegistrationSteps) {
            startRegistrationActivity(true);
        } else {
            startLoadingActivity(false);
        }
    }

    // ---------------------------------------------------------------- fragments

    protected int getFragmentContainerId() {
        return android.R.id.content;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(getFragmentContainerId());
    }

    /**
     * Shows the fragment as the only one of the container, with no back-stack entry.
     */
    public boolean changeFirstFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return false;
        }
        closeFragmentsBefore();
        fm.beginTransaction()
                .replace(getFragmentContainerId(), fragment, fragment.getClass().getName())
                .commit();
        return true;
    }

    private void addFragment(Fragment fragment, boolean replace) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved() || isFinishing()) {
            return;
        }
        String tag = fragment.getClass().getName();
        if (replace) {
            fm.beginTransaction().replace(getFragmentContainerId(), fragment, tag).addToBackStack(tag).commit();
        } else {
            fm.beginTransaction().add(getFragmentContainerId(), fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * Screens opened after a tap wait for the tap's ripple; the WithoutDelay forms open at once.
     */
    private void openWithDelay(Fragment fragment, boolean replace, boolean withDelay) {
        if (withDelay) {
            mHandler.postDelayed(() -> addFragment(fragment, replace), Constants.ANIMATION_FADE_DURATION);
        } else {
            addFragment(fragment, replace);
        }
    }

    public void replaceFragment(Fragment fragment) {
        openWithDelay(fragment, true, true);
    }

    public void openFragment(Fragment fragment) {
        openFragment(fragment, true);
    }

    public void openFragment(Fragment fragment, boolean withDelay) {
        openWithDelay(fragment, false, withDelay);
    }

    public void openFragmentWithTarget(Fragment fragment, Fragment target) {
        fragment.setTargetFragment(target, 0);
        openFragment(fragment);
    }

    public void openFragmentForResult(Fragment fragment, int requestCode) {
        openFragmentForResult(fragment, requestCode, true);
    }

    public void openFragmentForResultWithoutDelay(Fragment fragment, int requestCode) {
        openFragmentForResult(fragment, requestCode, false);
    }

    private void openFragmentForResult(Fragment fragment, int requestCode, boolean withDelay) {
        // A screen that has just closed itself is not the one that asks.
        getSupportFragmentManager().executePendingTransactions();
        Fragment current = getCurrentFragment();
        if (current != null) {
            fragment.setTargetFragment(current, requestCode);
        }
        openFragment(fragment, withDelay);
    }

    public void openFragmentForResultWithTarget(Fragment fragment, Fragment target, int requestCode) {
        openFragmentForResultWithTarget(fragment, target, requestCode, true);
    }

    public void openFragmentForResultWithTargetWithoutDelay(Fragment fragment, Fragment target, int requestCode) {
        openFragmentForResultWithTarget(fragment, target, requestCode, false);
    }

    private void openFragmentForResultWithTarget(Fragment fragment, Fragment target, int requestCode, boolean withDelay) {
        fragment.setTargetFragment(target, requestCode);
        openFragment(fragment, withDelay);
    }

    /**
     * Opens the fragment unless one of its class is already on top.
     */
    public void openFragmentSingle(FrBase fragment) {
        if (!isOnTop(fragment)) {
            openFragment(fragment);
        }
    }

    public void openFragmentSingleWithoutDelay(FrBase fragment) {
        if (!isOnTop(fragment)) {
            openFragment(fragment, false);
        }
    }

    public void openFragmentSingleForResult(FrBase fragment, int requestCode) {
        if (!isOnTop(fragment)) {
            openFragmentForResult(fragment, requestCode);
        }
    }

    public void openFragmentSingleForResultWithoutDelay(FrBase fragment, int requestCode) {
        if (!isOnTop(fragment)) {
            openFragmentForResultWithoutDelay(fragment, requestCode);
        }
    }

    private boolean isOnTop(Fragment fragment) {
        Fragment current = getCurrentFragment();
        return current != null && current.getClass() == fragment.getClass();
    }

    /**
     * Closes every fragment opened on top of the first one.
     */
    public void closeFragmentsBefore() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved() && fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void openWebFragment(int titleRes, String url) {
        openFragment(FrWebInformation.getInstance(titleRes, url));
    }

    public void openWebFragmentWithoutDelay(int titleRes, String url) {
        openFragment(FrWebInformation.getInstance(titleRes, url), false);
    }

    public void replaceWebFragment(int titleRes, String url) {
        replaceFragment(FrWebInformation.getInstance(titleRes, url));
    }

    public boolean hasChatInBackStack() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FrChat) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a fragment of the same class showing the same arguments is already open.
     */
    public boolean isUserFragmentFound(Fragment userFragment) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == userFragment.getClass()
                    && String.valueOf(fragment.getArguments()).equals(String.valueOf(userFragment.getArguments()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back goes to the top fragment first: it may refuse (isBackAvailable) or set its result.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof FrBase) {
            if (!((FrBase) current).isBackAvailable()) {
                return;
            }
            ((FrBase) current).onBackPressed();
        }
        popOrFinish();
    }

    /**
     * Back after the caller has already asked the fragment: checks only that back is allowed.
     */
    public void onBackPressedWithCheck() {
        Fragment current = getCurrentFragment();
        if (current instanceof FrBase && !((FrBase) current).isBackAvailable()) {
            return;
        }
        popOrFinish();
    }

    private void popOrFinish() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            if (!fm.isStateSaved()) {
                fm.popBackStack();
            }
        } else {
            finish();
        }
    }

    // ---------------------------------------------------------------- UI

    public void lockUI() {
        mIsUILocked = true;
    }

    public void unlockUI() {
        mIsUILocked = false;
    }

    /**
     * While the UI is locked (a request from a form is running) touches are swallowed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mIsUILocked || super.dispatchTouchEvent(ev);
    }

    public DialogBuilder getDialogBuilder() {
        return DialogBuilder.getInstance(getSupportFragmentManager());
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    public void showKeyboardPost(View view) {
        KeyboardUtils.showKeyboardPost(this, view);
    }

    public void toggleKeyboard() {
        KeyboardUtils.toggleKeyboard(this);
    }

    public int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    public float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public int getDimensionPixelOffset(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    public boolean getBoolean(int resId) {
        return getResources().getBoolean(resId);
    }
}
