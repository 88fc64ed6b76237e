/*
 * Fills the view with one app_base_orange quadrilateral whose bottom edge slants up from the
 * bottom-left corner to the right edge, leaving an unpainted triangle in the lower right.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;

public class Guillotine extends View {

    private Path path;
    private Paint paint;

    public Guillotine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        path = new Path();
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.app_base_orange));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(0, 0);                          // top left
        path.lineTo(0, canvas.getHeight());         // left bottom
        // The right edge ends one view-width above the bottom, which gives a 45-degree slant. For
        // example, 100 wide by 300 tall runs from (0,300) to (100,200). If the width exceeds the
        // height, this point lies above the top.
        path.lineTo(canvas.getWidth(), canvas.getHeight() - canvas.getWidth()); // right bottom
        path.lineTo(canvas.getWidth(), 0);          // right top
        path.lineTo(0, 0);                          // top left
        path.close();

        canvas.drawPath(path, paint);
    }
}
