/*
 * Image view that frames its image with rounded corners, drawing the same three shapes as the
 * green variant but with both strokes white. A 4 dp stroke with 6 dp corners follows the bounds,
 * and a second 4 dp stroke with 8 dp corners sits half a stroke outside them. With arcs centred at
 * (6 dp, 6 dp), the strokes cover radii 4–8 dp and 6–10 dp, together whitening everything beyond 4
 * dp from that centre in each corner.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alrobex.utils.UiUtils;

public class RoundedCornersWhiteImageView extends AppCompatImageView {

    private Paint frame;
    private Paint white;
    private Paint transparent;

    private float inner;
    private float outer;
    private float half;

    public RoundedCornersWhiteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All sizes come from dp conversion at construction, so they follow screen density.
        float stroke = UiUtils.convertDpToPx(4);

        inner = UiUtils.convertDpToPx(6);
        outer = UiUtils.convertDpToPx(8);
        half = stroke / 2;

        transparent = new Paint();
        // A zero colour means this fill leaves the image unchanged.
        transparent.setColor(0);
        transparent.setStyle(Paint.Style.FILL);

        frame = new Paint();
        frame.setStrokeWidth(stroke);
        frame.setColor(ContextCompat.getColor(context, android.R.color.white));
        frame.setAntiAlias(true);
        frame.setStyle(Paint.Style.STROKE);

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
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), inner, inner, frame);
        // The rect is shifted by half a stroke on each side so that this wider-cornered stroke
        // ends at the view edge.
        canvas.drawRoundRect(-half, -half, canvas.getWidth() + half, canvas.getHeight() + half, outer, outer, white);
    }
}
