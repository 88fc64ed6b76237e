/*
 * Image view that draws a rounded frame over its image after the image itself. It draws a
 * transparent filled round rect, then a green 4 dp stroke with 6 dp corners along the bounds, then
 * a white 4 dp stroke with 8 dp corners whose path sits half a stroke outside the bounds. Both
 * corner arcs centre at (6 dp, 6 dp): green covers radii 4–8 dp and white covers 6–10 dp, so the
 * view's corner point, about 8.5 dp out, is painted white, and the image corners outside the green
 * arc are hidden.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;
import com.alrobex.utils.UiUtils;

public class RoundedCornersGreenImageView extends AppCompatImageView {

    private Paint green;
    private Paint white;
    private Paint transparent;

    private float inner;
    private float outer;
    private float half;

    public RoundedCornersGreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Dimensions are converted from dp once, at construction; onDraw only reads them.
        float stroke = UiUtils.convertDpToPx(4);

        inner = UiUtils.convertDpToPx(6);
        outer = UiUtils.convertDpToPx(8);
        // Half the stroke width is the offset that moves the white path outward so that its stroke
        // ends at the view edge.
        half = stroke / 2;

        transparent = new Paint();
        // Colour 0 is fully transparent, so this fill changes no pixels under the default
        // blending.
        transparent.setColor(0);
        transparent.setStyle(Paint.Style.FILL);

        green = new Paint();
        green.setStrokeWidth(stroke);
        green.setColor(ContextCompat.getColor(context, R.color.app_base_green));
        green.setAntiAlias(true);
        green.setStyle(Paint.Style.STROKE);

        white = new Paint();
        white.setStrokeWidth(stroke);
        white.setColor(ContextCompat.getColor(context, android.R.color.white));
        white.setAntiAlias(true);
        white.setStyle(Paint.Style.STROKE);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), inner, inner, transparent);
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), inner, inner, green);
        // The edges of this rect lie outside the canvas bounds, so along the straight sides most
        // of the stroke falls outside the view.
        canvas.drawRoundRect(-half, -half, canvas.getWidth() + half, canvas.getHeight() + half, outer, outer, white);
    }
}
