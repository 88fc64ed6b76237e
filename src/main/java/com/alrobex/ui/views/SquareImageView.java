/*
 * An AppCompatImageView that measures both sides from the width it is offered, so it lays out as a
 * square.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as both specs makes the height follow the width rules, e.g. an
        // exact width of 200px measures 200 by 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
