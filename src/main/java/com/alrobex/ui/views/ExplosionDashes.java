/*
 * Draws a one-shot burst of 24 short dashes in a ring around the view's centre, which slide
 * outward and fade over successive frames. startExplosion sets the flag and invalidates. Each
 * onDraw then draws one frame, lowers the offset and schedules the next frame, until the offset
 * reaches zero, when it stops and resets.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.UiUtils;

public class ExplosionDashes extends View {

    private final float DASH_LENGTH; //Длина чёрточки
    private float[] points;
    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();
    private float offset;
    private final float OFFSET_MAX;

    private boolean isExplosionEnabled;

    public ExplosionDashes(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.app_base_green));
        DASH_LENGTH = UiUtils.convertDpToPx(8);
        offset = OFFSET_MAX = UiUtils.convertDpToPx(24);
        paint.setStrokeWidth(UiUtils.convertDpToPx(3));
        points = new float[4];
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isExplosionEnabled) {
            // The segment starts offset pixels from the left edge on the vertical midline; as
            // offset shrinks it moves toward the edge, away from the centre.
            points[0] = offset;                     //x - начало
            points[1] = canvas.getHeight() / 2;     // y - начало
            points[2] = DASH_LENGTH + offset;       // x - конец
            points[3] = points[1];                  // y - конец

            //изменение прозрачности чёрточек
            paint.setAlpha((Math.round(((255 * offset) / OFFSET_MAX))));

            //кол-во "--" на круге
            for (int x = 0; x < 360; x += 15) {
                // Поворот на 15 градусов за итерацию: 360/15 = 24 чёрточки на круге
                matrix.setRotate(15, canvas.getWidth() / 2, canvas.getHeight() / 2);
                // mapPoints overwrites points with the rotated copy, so rotations accumulate: the
                // first dash drawn is already turned 15 degrees, and after 24 turns the segment is
                // back where it started.
                matrix.mapPoints(points);
                canvas.drawLines(points, paint);
            }
            // Offset drops 10 pixels per frame and alpha follows it linearly: at OFFSET_MAX alpha
            // is 255, at half of it about 128, and the frame drawn at zero is fully transparent.
            if (offset > 0) {
                offset -= 10;
                if (offset < 0) {
                    offset = 0;
                }
                postInvalidate();
            } else {
                //завершение анимации
                isExplosionEnabled = false;
                // Restoring the offset lets a later startExplosion replay the burst from the
                // start.
                offset = OFFSET_MAX;
            }
        }
    }

    public void startExplosion() {
        isExplosionEnabled = true;
        invalidate();
    }
}
