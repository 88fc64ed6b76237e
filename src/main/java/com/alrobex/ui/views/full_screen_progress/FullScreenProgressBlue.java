/*
 * A concrete overlay that inflates the blue progress layout right after the base constructor, so
 * it starts hidden; show and hide come from the base.
 */
package com.alrobex.ui.views.full_screen_progress;

import android.content.Context;
import android.util.AttributeSet;

import com.alrobex.dating.R;

public class FullScreenProgressBlue extends FullScreenProgressBase {

    public FullScreenProgressBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, R.layout.view_full_screen_progress_blue);
    }
}
