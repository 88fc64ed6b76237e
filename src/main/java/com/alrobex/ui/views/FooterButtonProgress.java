/*
 * Wraps a Button and a progress panel, inflated from a layout, into one FrameLayout. Showing
 * progress makes the label transparent while the button stays in place, and the panel is shown
 * over it. The label comes from the footerButtonText styled attribute at construction. Click
 * listeners and programmatic clicks are forwarded to the inner button, so callers can treat the
 * whole widget as that button.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alrobex.dating.R;

public class FooterButtonProgress extends FrameLayout {

    private Button mFooterButton;
    private View mProgressBarPanel;

    public FooterButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_footer_button_progress, this);
        mFooterButton = (Button) findViewById(R.id.footer_button_view);
        mProgressBarPanel = findViewById(R.id.progress_bar_panel);

        // Only the text attribute is read, and an absent attribute gives null text. The TypedArray
        // is recycled right after, so it must not be read later.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FooterButtonProgress, 0, 0);
        mFooterButton.setText(typedArray.getString(R.styleable.FooterButtonProgress_footerButtonText));
        typedArray.recycle();
    }

    public void showProgressBar() {
        mProgressBarPanel.setVisibility(VISIBLE);
        mFooterButton.setTextColor(Color.TRANSPARENT);
    }

    public void hideProgressBar() {
        mProgressBarPanel.setVisibility(GONE);
        // Restores a fixed white rather than a saved earlier color.
        mFooterButton.setTextColor(Color.WHITE);
    }

    public boolean isProgressBarShowing() {
        return mProgressBarPanel.getVisibility() == VISIBLE;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mFooterButton.setOnClickListener(listener);
    }

    @Override
    public boolean performClick() {
        return mFooterButton.performClick();
    }

    @Override
    public boolean callOnClick() {
        return mFooterButton.callOnClick();
    }

    public View getFooterButtonView() {
        return mFooterButton;
    }
}
