/*
 * Footer button built on a MaterialButton that hides the label and also removes the button's icon
 * while progress shows, then restores the icon afterward. mIsProgressing guards both show and
 * hide, so repeated calls do nothing and the saved icon is never overwritten by the null icon set
 * during progress. Text comes from footerButtonText and width from footerButtonWidth. Click and
 * long-click handling is forwarded to the inner button.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.alrobex.dating.R;

public class FooterButtonProgressNew extends FrameLayout {

    private MaterialButton mFooterButton;
    private View mProgressBarPanel;
    private Drawable mIcon;
    /**
     * True between showProgressBar and hideProgressBar, and mIcon holds the button's icon only
     * while it is true.
     */
    private boolean mIsProgressing;

    public FooterButtonProgressNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_footer_button_progress_new, this);
        mFooterButton = findViewById(R.id.footer_button_view);
        mProgressBarPanel = findViewById(R.id.progress_bar_panel);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FooterButtonProgress, 0, 0);
        setText(typedArray.getString(R.styleable.FooterButtonProgress_footerButtonText));
        // Read as a plain int, so the MATCH_PARENT (-1) or WRAP_CONTENT (-2) constants work, and a
        // positive value becomes a pixel width. An absent attribute keeps WRAP_CONTENT.
        int buttonWidth = typedArray.getInt(R.styleable.FooterButtonProgress_footerButtonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast needs the button's params to be FrameLayout.LayoutParams, or it throws
        // ClassCastException.
        LayoutParams layoutParams = (LayoutParams) mFooterButton.getLayoutParams();
        layoutParams.width = buttonWidth;
        mFooterButton.setLayoutParams(layoutParams);
        typedArray.recycle();
    }

    public void setText(String text) {
        mFooterButton.setText(text);
    }

    public void showProgressBar() {
        if (!mIsProgressing) {
            mIsProgressing = true;
            mProgressBarPanel.setVisibility(VISIBLE);
            mFooterButton.setTextColor(Color.TRANSPARENT);
            // The icon is saved before it is cleared. Without the guard above, a second call would
            // save null and lose the icon.
            mIcon = mFooterButton.getIcon();
            mFooterButton.setIcon(null);
        }
    }

    public void hideProgressBar() {
        if (mIsProgressing) {
            mIsProgressing = false;
            mProgressBarPanel.setVisibility(GONE);
            mFooterButton.setTextColor(Color.WHITE);
            mFooterButton.setIcon(mIcon);
            mIcon = null;
        }
    }

    public boolean isProgressBarShowing() {
        return mProgressBarPanel.getVisibility() == VISIBLE;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mFooterButton.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        mFooterButton.setOnLongClickListener(listener);
    }

    @Override
    public boolean performClick() {
        return mFooterButton.performClick();
    }

    @Override
    public boolean callOnClick() {
        return mFooterButton.callOnClick();
    }

    public MaterialButton getFooterButtonView() {
        return mFooterButton;
    }

}
