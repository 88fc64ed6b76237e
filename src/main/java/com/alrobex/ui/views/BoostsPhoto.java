/*
 * An image view that overlays a boost counter on the lower part of its picture. It darkens a band
 * with half-transparent black, draws a large count (or the "no boosts" string when the count is 0
 * or less), and writes a singular or plural "left" label beneath it. Every position is derived
 * from the canvas width, so the layout only lines up on a square view. setBoosts stores the count
 * and requests a redraw.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.UiUtils;

public class BoostsPhoto extends AppCompatImageView {

    private final String noBoosts;
    private final String boostsLeftSingle;
    private final String boostsLeftPlural;

    private Paint opacity;
    private Paint boostsCount;
    private Paint boostsLeftLabel;

    private int mBoosts;

    private Rect bounds = new Rect();

    public BoostsPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);

        opacity = new Paint();
        opacity.setColor(ContextCompat.getColor(context, android.R.color.black));
        opacity.setAlpha(128);
        // SRC_ATOP darkens only pixels the image has already drawn, so transparent areas stay
        // clear. The software layer gives the blend mode the view's own pixels to composite
        // against.
        opacity.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        int color = ContextCompat.getColor(context, android.R.color.white);

        boostsCount = new Paint();
        boostsCount.setColor(color);
        boostsCount.setTextSize(UiUtils.convertSpToPx(24));
        boostsCount.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
        boostsCount.setAntiAlias(true);

        boostsLeftLabel = new Paint();
        boostsLeftLabel.setColor(color);
        boostsLeftLabel.setTextSize(UiUtils.convertSpToPx(12));
        boostsLeftLabel.setTypeface(ResourcesCompat.getFont(context, R.font.noto_sans_regular));
        boostsLeftLabel.setAntiAlias(true);

        noBoosts = context.getString(R.string.boosts_photo_no);
        boostsLeftSingle = context.getString(R.string.boosts_photo_boosts_left_single);
        boostsLeftPlural = context.getString(R.string.boosts_photo_boosts_left_plural);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = canvas.getWidth();

        // The band runs from 9/13 of the width down to the width. For a width of 130 px it covers
        // y 90 to 130, and the count baseline falls at y 110.
        canvas.drawRect(0, 9 * width / 13, width, width, opacity);

        String boostsTxt = mBoosts > 0 ? String.valueOf(mBoosts) : noBoosts;
        boostsCount.getTextBounds(boostsTxt, 0, boostsTxt.length(), bounds);
        // The two half-height terms in the y position cancel, so the count's baseline sits exactly
        // at 11/13 of the width.
        canvas.drawText(boostsTxt,
                width / 2 - bounds.width() / (mBoosts == 1 ? 1f : 2f),
                bounds.height() / 2f + 11 * width / 13 - bounds.height() / 2f,
                boostsCount);

        // The plural label is also used for 0 and for negative counts. Its baseline sits 1.5 label
        // heights below the count's baseline.
        String boostsLeftTxt = mBoosts == 1 ? boostsLeftSingle : boostsLeftPlural;
        boostsLeftLabel.getTextBounds(boostsLeftTxt, 0, boostsLeftTxt.length(), bounds);
        canvas.drawText(boostsLeftTxt,
                width / 2 - bounds.width() / 2f,
                11 * width / 13 + bounds.height() * 1.5f,
                boostsLeftLabel);
    }

    public void setBoosts(int boosts) {
        mBoosts = boosts;
        // postInvalidate lets this be called from threads other than the UI thread.
        postInvalidate();
    }
}
