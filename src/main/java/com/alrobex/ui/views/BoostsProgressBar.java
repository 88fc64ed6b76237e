/*
 * Draws a ring of ten sectors, orange for boosts held and grey otherwise, and animates changes one
 * sector at a time. initBoosts sets the shown value and the target together without requesting a
 * redraw. setBoosts sets a new target and a signed frame budget of 48 frames per sector that
 * changes. Each onDraw advances one step on the first sector that is changing and counts a sector
 * as done when it completes. It then invalidates again until the budget is used up.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;

public class BoostsProgressBar extends View {

    /**
     * SECTOR plus SPACE is about 36 degrees, one tenth of the circle. The start angle of -88.65713
     * equals -90 plus SPACE/2, so the first gap is centred at the top.
     */
    private static final float SECTOR = 33.31426f;
    private static final float SPACE = 2.6857398f;
    private static final int ANIMATION_STEPS = 48;

    private Paint mOrangePaint;
    private Paint mGrayPaint;
    private Paint mClearPaint;

    private RectF mOuterOval;
    private RectF mInnerOval;

    /**
     * mOldBoostsValue counts the sectors fully shown, and mNewBoostsValue is the target.
     * mAnimationIterations holds the frames left: positive while growing, negative while
     * shrinking.
     */
    private int mOldBoostsValue = 0;
    private int mNewBoostsValue = 0;
    private int mAnimationIterations;

    public BoostsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mOrangePaint = new Paint();
        mOrangePaint.setColor(ContextCompat.getColor(context, R.color.app_base_orange));
        mOrangePaint.setAntiAlias(true);

        mGrayPaint = new Paint();
        mGrayPaint.setColor(ContextCompat.getColor(context, R.color.app_base_gray_light));
        mGrayPaint.setAntiAlias(true);

        mClearPaint = new Paint();
        mClearPaint.setAntiAlias(true);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mOuterOval = new RectF();
        mInnerOval = new RectF();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = canvas.getWidth() / 2f;
        // The inner radius is 7/8 of the outer radius. A 160 px wide view gives an outer radius of
        // 80, an inner radius of 70 and an inner oval from 10 to 150 px, which leaves a ring 10 px
        // thick.
        float width = radius * 7 / 8;

        // Only the right and bottom edges are updated, because left and top stay at 0 from the
        // constructor.
        mOuterOval.right = mOuterOval.bottom = canvas.getWidth();
        mInnerOval.left = mInnerOval.top = radius - width;
        mInnerOval.right = mInnerOval.bottom = radius + width;

        float angle;

        boolean needToInvalidate = false;
        boolean canBeAnimate = true;
        for (int i = 0; i < 10; i++) {
            angle = -88.65713f + 360f / 10 * i;

            // The first min(old, new) sectors are drawn orange. The next |new - old| sectors are
            // the ones changing, but only the first of them animates (canBeAnimate), and the rest
            // are drawn grey.
            if(i < Math.min(mNewBoostsValue, mOldBoostsValue)) {
                canvas.drawArc(mOuterOval, angle, SECTOR, true, mOrangePaint);
            } else if(i < Math.min(mNewBoostsValue, mOldBoostsValue) + Math.abs(mNewBoostsValue - mOldBoostsValue)) {
                if(mAnimationIterations != 0 && canBeAnimate) {
                    int orangeMultiplier;
                    int grayMultiplier;
                    float orangeAngle;
                    float otherAngle;
                    if(mAnimationIterations > 0) {
                        mAnimationIterations--;
                        // Growing from 2 to 3: the budget starts at 48, and on the first frame it
                        // drops to 47, giving orange 1 and grey 47. When it reaches 0, orange is
                        // 48 and grey is 0, so old becomes 3 and the animation stops.
                        orangeMultiplier = ANIMATION_STEPS - mAnimationIterations % ANIMATION_STEPS;
                        grayMultiplier = ANIMATION_STEPS - orangeMultiplier;

                        if(grayMultiplier == 0) {
                            mOldBoostsValue++;
                        }
                    } else {
                        mAnimationIterations++;
                        // Shrinking from 3 to 2: the budget starts at -48, and on the first frame
                        // it rises to -47, giving orange 47 and grey 1. When it reaches 0, orange
                        // is 0, so old becomes 2.
                        orangeMultiplier = -mAnimationIterations % ANIMATION_STEPS;
                        grayMultiplier = ANIMATION_STEPS - orangeMultiplier;

                        if(orangeMultiplier == 0) {
                            mOldBoostsValue--;
                        }
                    }
                    orangeAngle = SECTOR * orangeMultiplier / ANIMATION_STEPS;
                    otherAngle = SECTOR * grayMultiplier / ANIMATION_STEPS;
                    canvas.drawArc(mOuterOval, angle, orangeAngle, true, mOrangePaint);
                    if(grayMultiplier > 0) {
                        canvas.drawArc(mOuterOval, angle + orangeAngle, otherAngle, true, mGrayPaint);
                    }

                    canBeAnimate = false;
                    needToInvalidate = true;
                } else {
                    canvas.drawArc(mOuterOval, angle, SECTOR, true, mGrayPaint);
                }
            } else {
                canvas.drawArc(mOuterOval, angle, SECTOR, true, mGrayPaint);
            }

            // The clear paint punches out the centre so only the outer ring remains. It is drawn
            // one degree wider on each side to cover the sector's anti-aliased edges.
            canvas.drawArc(mInnerOval, angle - 1, SECTOR + 2, true, mClearPaint);
        }

        if(needToInvalidate) {
            // Calling invalidate inside onDraw schedules the next frame, so the animation speed
            // follows the frame rate.
            invalidate();
        }
    }

    public void setBoosts(int boosts) {
        mNewBoostsValue = boosts;
        // Going from 2 to 5 gives a budget of 144 frames. If this is called during an animation,
        // the budget is recomputed from the sectors already completed, so a half-drawn sector
        // starts over.
        mAnimationIterations = (mNewBoostsValue - mOldBoostsValue) * ANIMATION_STEPS;
        postInvalidate();
    }

    public void initBoosts(int boosts) {
        mNewBoostsValue = boosts;
        mOldBoostsValue = boosts;
    }
}
