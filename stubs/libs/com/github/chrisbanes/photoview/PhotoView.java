/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no package registry
 * serves. Written from this app's calls, not from the library's source: an ImageView that zooms.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Shows its image fitted and centred. Pinching zooms it up to three times, a double tap zooms to
 * twice the size or back, and a zoomed image can be dragged. A single tap counts as a click. While
 * the image is zoomed, a parent such as a ViewPager does not get the drags, except one that pulls
 * past an edge of the image. With zooming turned off, touches are handled as in a plain ImageView.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fits the drawable into the view. The user's zoom and drag come on top of it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;

    private boolean mIsZoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Turning zooming off also returns the image to its fitted size.
     */
    public void setZoomable(boolean zoomable) {
        mIsZoomable = zoomable;
        if (!zoomable) {
            mSuppMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor sets the layout's drawable before this class's fields exist.
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            mBaseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight),
                    Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * The image as drawn, in the view's content coordinates. Null without a sized drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the image on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at either edge.
     */
    private void checkBounds() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = getBoundsDelta(rect.left, rect.right, viewWidth);
        float dy = getBoundsDelta(rect.top, rect.bottom, viewHeight);
        mSuppMatrix.postTranslate(dx, dy);
    }

    private float getBoundsDelta(float start, float end, int viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsZoomable) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN && getScale() > 1f) || action == MotionEvent.ACTION_POINTER_DOWN) {
            requestParentDisallowIntercept(true);
        }
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            performClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (getScale() > 1f) {
                mSuppMatrix.reset();
            } else {
                mSuppMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
            }
            checkBounds();
            applyMatrix();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScaleGestureDetector.isInProgress()) {
                return false;
            }
            mSuppMatrix.postTranslate(-distanceX, -distanceY);
            checkBounds();
            applyMatrix();
            // A drag past the left or right edge of the image is left to the parent, so a pager
            // can turn the page.
            RectF rect = getDisplayRect();
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (rect == null || getScale() <= 1f
                    || (distanceX < 0 && rect.left >= 0)
                    || (distanceX > 0 && rect.right <= viewWidth)) {
                requestParentDisallowIntercept(false);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            float factor = detector.getScaleFactor();
            // The scale stays between the fitted size and MAX_SCALE.
            factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
            mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            checkBounds();
            applyMatrix();
            return true;
        }
    }
}
