package com.alrobex.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.Nullable;

/**
 * Draws the spanned text in the given typeface, for example a font resource. The style the text
 * already has (bold, italic) is kept: where the typeface lacks it, it is faked. A null typeface
 * leaves the text as it is.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    @Nullable
    private final Typeface mTypeface;

    public CustomTypefaceSpan(@Nullable Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (mTypeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : Typeface.NORMAL;
        int missing = oldStyle & ~mTypeface.getStyle();

        if ((missing & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((missing & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(mTypeface);
    }
}
