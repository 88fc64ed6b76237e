/*
 * Builds and shows an AlertDialog as a DialogFragment through chained setters that only record
 * text, views, listeners and style choices in fields. getInstance attaches the FragmentManager,
 * the setters fill the fields, and showDialog shows the fragment, after which onCreateDialog turns
 * the recorded fields into the dialog. The boolean flags decide which buttons and lists get added,
 * and a show listener then applies fonts, the message color and the message size. Cancel and
 * dismiss events are forwarded to the stored listeners. The recorded settings live only in memory,
 * so they must all be set before showDialog.
 */
package com.alrobex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alrobex.App;
import com.alrobex.dating.R;

public class DialogBuilder extends DialogFragment {

    private String mTitle, mTextPositive, mTextNegative, mTextNeutral;

    private CharSequence mMessage;

    private View mView;

    private DialogInterface.OnCancelListener mListenerCancel;

    private DialogInterface.OnDismissListener mListenerDismiss;

    /**
     * mChoiceListener serves plain item lists, while mSingleChoiceListener and
     * mMultiChoiceListener serve the two checkable list kinds.
     */
    private DialogInterface.OnClickListener mListenerPositive, mListenerNegative, mListenerNeutral, mChoiceListener, mSingleChoiceListener;

    private DialogInterface.OnMultiChoiceClickListener mMultiChoiceListener;

    /**
     * Each flag is raised only by its setter, so a button or list appears only when that setter
     * was called, even when its listener is null.
     */
    private boolean mIsPositiveButtonSet, mIsNegativeButtonSet, mIsNeutralButtonSet, mIsItemsSet, mIsSingleChoiceItemsSet, mIsMultiChoiceItemsSet;

    /**
     * One array is shared by all three list kinds, so the array from the last list setter called
     * is used by every list kind whose flag is set.
     */
    @Nullable
    private CharSequence[] mChoiceItems;

    private int mCheckedItem;

    private boolean[] mCheckedItems;

    private FragmentManager mFragmentManager;

    /**
     * A color resource id, where 0 means unset and the fixed default color is used instead.
     */
    private int messageTextColor;

    /**
     * A font resource id, where 0 means unset and roboto_regular is used; the size is in sp and
     * defaults to 14.
     */
    private int messageTextFont;
    private float messageTextSize = 14f;

    /**
     * This is the entry point for callers, since showDialog does nothing while the fragment
     * manager is null.
     */
    public static DialogBuilder getInstance(@NonNull FragmentManager fm) {
        DialogBuilder builder = new DialogBuilder();
        builder.setFragmentManager(fm);
        return builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings and listeners are not saved, so a dialog that the framework makes again
        // after a rotation or a restored process closes at once instead of showing empty.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title, message and view are passed even when unset, so null values simply leave those
        // parts out.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setView(mView);

        // A button is added only when its flag is set, so a button set up with a null listener
        // still shows and just closes the dialog.
        if(mIsPositiveButtonSet)
            builder.setPositiveButton(mTextPositive, mListenerPositive);

        if(mIsNegativeButtonSet)
            builder.setNegativeButton(mTextNegative, mListenerNegative);

        if(mIsNeutralButtonSet)
            builder.setNeutralButton(mTextNeutral, mListenerNeutral);

        // More than one list setter can add more than one list call on the same builder, and each
        // call uses the shared mChoiceItems.
        if(mIsItemsSet)
            builder.setItems(mChoiceItems, mChoiceListener);

        if(mIsSingleChoiceItemsSet)
            builder.setSingleChoiceItems(mChoiceItems, mCheckedItem, mSingleChoiceListener);

        if(mIsMultiChoiceItemsSet)
            builder.setMultiChoiceItems(mChoiceItems, mCheckedItems, mMultiChoiceListener);

        AlertDialog dialog = builder.create();
        // Styling is attached before the dialog is returned, because the title view, message view
        // and buttons can only be looked up once the dialog is shown.
        setTypefaces(dialog);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // With no listener set, a cancel does nothing beyond the normal dismissal.
        if(mListenerCancel != null)
            mListenerCancel.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if(mListenerDismiss != null)
            mListenerDismiss.onDismiss(dialog);
        // The caller's listener runs first, then super lets the DialogFragment finish its own
        // dismissal handling.
        super.onDismiss(dialog);
    }

    private void setTypefaces(AlertDialog dialog) {
        // The work runs in a show listener because findViewById and getButton only return the
        // views after the dialog has laid out its content.
        dialog.setOnShowListener(d -> {
            // If the fragment has no context, this stays null and the title and buttons receive a
            // null typeface.
            Typeface typeFaceMedium = null;
            if(getContext() != null) {
                typeFaceMedium = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
            }
            Window window = dialog.getWindow();
            if(window != null) {
                TextView tvTitle = window.findViewById(com.appsflyer.R.id.alertTitle);
                if (tvTitle != null) {
                    tvTitle.setTypeface(typeFaceMedium);
                }

                TextView tvMessage = window.findViewById(android.R.id.message);
                if (tvMessage != null) {
                    int messageTextColor;
                    // A set color resource is resolved through the context; for example, with
                    // messageTextColor left at 0 or no context, the message gets the fixed default
                    // color.
                    if(this.messageTextColor != 0 && getContext() != null) {
                        messageTextColor = ContextCompat.getColor(getContext(), this.messageTextColor);
                    } else {
                        messageTextColor = Color.parseColor("#737373");
                    }
                    tvMessage.setTextColor(messageTextColor);

                    if(getContext() != null) {
                        // This falls back to roboto_regular when no font was set, and it is
                        // skipped without a context because the font cannot be loaded.
                        tvMessage.setTypeface(ResourcesCompat.getFont(getContext(), this.messageTextFont != 0 ? this.messageTextFont : R.font.roboto_regular));
                    }
                    // The size is applied even without a context, so setMessageTextSize takes
                    // effect on its own.
                    tvMessage.setTextSize(this.messageTextSize);
                }
            }

            // getButton returns null for a button that was never added, so each button is checked
            // before its typeface is set.
            Button buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if(buttonPositive != null)
                buttonPositive.setTypeface(typeFaceMedium);

            Button buttonNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if(buttonNegative != null)
                buttonNegative.setTypeface(typeFaceMedium);

            Button buttonNeutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if(buttonNeutral != null)
                buttonNeutral.setTypeface(typeFaceMedium);
        });
    }

    private void setFragmentManager(@NonNull FragmentManager fm) {
        mFragmentManager = fm;
    }

    public DialogBuilder setTitle(@NonNull String message) {
        mTitle = message;
        return this;
    }

    public DialogBuilder setTitle(int messageId) {
        // The string is resolved at call time from the application context, not from the activity
        // that shows the dialog.
        mTitle = App.getContext().getString(messageId);
        return this;
    }

    public DialogBuilder setMessage(@NonNull CharSequence message) {
        mMessage = message;
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        mMessage = App.getContext().getString(messageId);
        return this;
    }

    public DialogBuilder setMessageTextColor(int textColor) {
        messageTextColor = textColor;
        return this;
    }

    public DialogBuilder setMessageFont(int font) {
        messageTextFont = font;
        return this;
    }

    public DialogBuilder setMessageTextSize(float size) {
        messageTextSize = size;
        return this;
    }

    public DialogBuilder setView(View dialogView) {
        mView = dialogView;
        return this;
    }

    public DialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
        mListenerCancel = listener;
        return this;
    }

    public DialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        mListenerDismiss = listener;
        return this;
    }

    /**
     * The label comes from a string resource, and passing a null listener still adds a button that
     * only closes the dialog.
     */
    public DialogBuilder setPositiveButton(int messageId, @Nullable final DialogInterface.OnClickListener listener) {
        mTextPositive = App.getContext().getString(messageId);
        mListenerPositive = listener;
        mIsPositiveButtonSet = true;
        return this;
    }

    public DialogBuilder setPositiveButton(int messageId) {
        return setPositiveButton(messageId, null);
    }

    public DialogBuilder setNegativeButton(int messageId, final DialogInterface.OnClickListener listener) {
        mTextNegative = App.getContext().getString(messageId);
        mListenerNegative = listener;
        mIsNegativeButtonSet = true;
        return this;
    }

    public DialogBuilder setNegativeButton(int messageId) {
        return setNegativeButton(messageId, null);
    }

    public DialogBuilder setNeutralButton(int messageId, final DialogInterface.OnClickListener listener) {
        mTextNeutral = App.getContext().getString(messageId);
        mListenerNeutral = listener;
        mIsNeutralButtonSet = true;
        return this;
    }

    public DialogBuilder setNeutralButton(int messageId) {
        return setNeutralButton(messageId, null);
    }

    /**
     * Plain items close the dialog on tap and report the tapped index to the listener.
     */
    public DialogBuilder setItems(@Nullable CharSequence[] items, final DialogInterface.OnClickListener listener) {
        mChoiceItems = items;
        mChoiceListener = listener;
        mIsItemsSet = true;
        return this;
    }

    /**
     * checkedItem is the index that starts selected.
     */
    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, final DialogInterface.OnClickListener listener) {
        mChoiceItems = items;
        mCheckedItem = checkedItem;
        mSingleChoiceListener = listener;
        mIsSingleChoiceItemsSet = true;
        return this;
    }

    /**
     * checkedItems holds one initial checked state per item.
     */
    public DialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, final DialogInterface.OnMultiChoiceClickListener listener) {
        mChoiceItems = items;
        mCheckedItems = checkedItems;
        mMultiChoiceListener = listener;
        mIsMultiChoiceItemsSet = true;
        return this;
    }

    /**
     * The argument is inverted, so true makes the dialog not cancelable by back press or an
     * outside tap.
     */
    public DialogBuilder disableCancelable(boolean disable) {
        setCancelable(!disable);
        return this;
    }

    /**
     * A null fragment manager, which only happens without getInstance, silently skips showing.
     */
    public void showDialog() {
        try {
            if (mFragmentManager != null) {
                show(mFragmentManager, null);
            }
        } catch (IllegalStateException e) {
            // The dialog is not shown when the fragment manager can no longer commit.
        }
    }
}
