package com.alrobex.fragments.main;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the modal screens: a bottom sheet holding the view the subclass returns from
 * onCreateView. The sheet opens fully expanded and skips the collapsed state, so a swipe down
 * closes it. mBottomSheetBehaviorCallback is told of every state change; subclasses replace it
 * (in their constructor) to close on other states too.
 */
public abstract class FrModalBase extends BottomSheetDialogFragment {

    protected BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // The callback can fire after the host saved its state, so the state-loss variant is
            // used.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private BottomSheetBehavior.BottomSheetCallback mAddedCallback;

    @Override
    public void onStart() {
        // The dialog is shown by super.onStart, and BottomSheetDialog.onStart may move a hidden
        // sheet to collapsed; the state is set after that.
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // onStart runs again after the app returns from the background; the callback is added
            // once.
            if (mAddedCallback != mBottomSheetBehaviorCallback) {
                if (mAddedCallback != null) {
                    behavior.removeBottomSheetCallback(mAddedCallback);
                }
                if (mBottomSheetBehaviorCallback != null) {
                    behavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
                }
                mAddedCallback = mBottomSheetBehaviorCallback;
            }
        }
    }
}
