/*
 * A frame overlay that inflates a layout into itself and switches between VISIBLE and GONE;
 * subclasses choose the layout.
 */
package com.alrobex.ui.views.full_screen_progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FullScreenProgressBase extends FrameLayout {

    public FullScreenProgressBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initView(Context context, int layoutResId) {
        View.inflate(context, layoutResId, this);
        // The overlay starts hidden, so it takes no space until show is called.
        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
