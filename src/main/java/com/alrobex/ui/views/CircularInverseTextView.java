/*
 * A text view that paints a white circle over its own rendering using SRC_IN. Only pixels already
 * drawn inside the circle, such as the text or a background, turn white. updateScale sets the
 * circle's size as a multiple of RADIUS and redraws. The circle is centred horizontally and placed
 * OFFSET above the vertical centre.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrobex.utils.UiUtils;

public class CircularInverseTextView extends AppCompatTextView {

    private final float RADIUS;
    private final float OFFSET;
    private Paint paint;
    private float scale;

    public CircularInverseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(Color.WHITE);

        RADIUS = UiUtils.convertDpToPx(60);
        // RADIUS is 60dp and OFFSET is 160dp. At scale 1 the circle spans from 220dp to 100dp
        // above the view's centre, and it reaches the centre only once the scale passes about
        // 2.67.
        OFFSET = RADIUS * 2 + UiUtils.convertDpToPx(40);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN needs the software layer so it blends against the text pixels this view has just
        // drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A scale of zero or less draws no circle, and zero is also the starting value.
        if(scale > 0f) {
            canvas.drawCircle(getWidth()/2f, getHeight()/2f - OFFSET, RADIUS * scale, paint);
        }
    }

    public void updateScale(float scale) {
        this.scale = scale;
        invalidate();
    }
}
