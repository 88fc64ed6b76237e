package com.alrobex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

/**
 * Glide transformation that blurs a picture so that only its colours and shapes stay visible, as
 * used for photos the viewer may not see yet. The bitmap is scaled down by SAMPLING first, then
 * blurred with RADIUS: with RenderScript where the device has it, otherwise with a stack blur.
 * jp.wasabeef's BlurTransformation does the same work but has no Context constructor and lets
 * only RSRuntimeException fall back to the stack blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.alrobex.BlurTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private static final int RADIUS = 25;
    private static final int SAMPLING = 4;

    private final Context mContext;

    public BlurTransformation(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);

        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / (float) SAMPLING, 1 / (float) SAMPLING);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        try {
            return RSBlur.blur(mContext, bitmap, RADIUS);
        } catch (Throwable e) {
            // No usable RenderScript (old device or a JVM test run): the stack blur works on the
            // pixels in place.
            return FastBlur.blur(bitmap, RADIUS, true);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
