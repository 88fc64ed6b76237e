/*
 * Draws a horizontal track of totalCount dots, filling dots and the bar up to progress in the
 * foreground color and animating each change. incrementProgress and decrementProgress queue +1 or
 * -1; onDraw takes one change when idle and runs it as phases of ten frames: the bar grows or
 * shrinks between two dots, then the end dot pulses. calculateAnimationState advances the frame
 * counter and phase, drawProgress paints the current frame, and detectAnimationStepsIsComplete
 * either schedules the next frame or returns the view to idle. Positions are derived from
 * totalCount, so setTotalCount is called before the view draws.
 */
package com.alrobex.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrobex.dating.R;

import java.util.PriorityQueue;
import java.util.Queue;

public class StepProgress extends View {

    /**
     * Half the bar thickness in pixels; bars span centerY minus and plus this, so they are 6px
     * tall.
     */
    private static final int LINE_HEIGHT_HALF = 3;

    /**
     * Frames per phase; pulses counts from 0 to ANIMATION_STEPS - 1, and PULSE_RADIUS_STEPS holds
     * one multiplier per frame.
     */
    private static final int ANIMATION_STEPS = 10;

    /**
     * Multipliers of the 9px dot radius: the pulse goes from 9px up to 11.7px, down to 7.2px and
     * back to 9px.
     */
    private static final float[] PULSE_RADIUS_STEPS = {
            1f, 1.1f, 1.2f, 1.3f, 1.2f, 1.1f, 0.9f, 0.8f, 0.9f, 1f
    };

    private Paint background;
    private Paint foreground;

    /**
     * Pending +1 and -1 changes; increment and decrement cancel an opposite pending entry instead
     * of adding, so the queue never holds both signs at once.
     */
    private Queue<Integer> progressQueue;

    private int totalCount;

    private int pulses;

    /**
     * True while idle; false from the moment a queued change starts animating until its last phase
     * ends.
     */
    private boolean animationStepComplete;
    /**
     * Phase flag: false while the bar moves between dots, true while the end dot pulses;
     * calculateAnimationState flips it after each ten-frame phase.
     */
    private boolean isLinearComplete;

    private int progress;
    /**
     * Value before the step being animated; comparing it with progress picks the grow or shrink
     * drawing.
     */
    private int progressOldValue;

    public StepProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        animationStepComplete = true;
        progressQueue = new PriorityQueue<>();

        background = new Paint();
        background.setColor(Color.parseColor("#e3e6e6"));

        foreground = new Paint();
        foreground.setColor(ContextCompat.getColor(context, R.color.app_base_cyan));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Only an idle view takes the next queued change, so each change plays in full before the
        // next begins.
        if (animationStepComplete) {
            getNextAnimationStep();
        }

        boolean isPulseAnimation = drawProgress(canvas);
        detectAnimationStepsIsComplete(isPulseAnimation);
    }

    /**
     * Applies one queued delta and clamps to 0..totalCount; a clamped overshoot starts no
     * animation, while a real move does, e.g. 1 to 2 starts with the bar phase, but 0 to 1 sets
     * isLinearComplete so the first dot only pulses.
     */
    private void getNextAnimationStep() {
        Integer nextValue = progressQueue.poll();

        if (nextValue != null) {
            progress += nextValue;

            if (progress < 0) {
                progress = 0;
            } else if (progress > totalCount) {
                progress = totalCount;
                isLinearComplete = true;
            } else {
                if (progress > progressOldValue) {
                    isLinearComplete = progress == 1;
                    animationStepComplete = false;
                } else if (progress < progressOldValue) {
                    // Shrinking to 0 skips the bar phase and goes straight to pulsing the first
                    // dot.
                    isLinearComplete = progress == 0 || progress == totalCount;
                    animationStepComplete = false;
                }
                resetAnimationState();
            }
        }
    }

    private boolean drawProgress(Canvas canvas) {
        float height = canvas.getHeight();
        float width = canvas.getWidth();

        // indent between elements for show units
        final float unitIndent = 9f;
        // Half a cell, e.g. width 500 and totalCount 5 give startX 50.
        float startX = width / totalCount / 2;
        float centerY = height / 2;
        // width of linear between units
        float linearWidth = (width - 2 * startX - 2 * unitIndent) / (totalCount - 1);

        // Read before calculateAnimationState advances pulses, so the drawn radius lags the frame
        // counter by one.
        float pulseRadius = PULSE_RADIUS_STEPS[pulses] * unitIndent;

        boolean isPulseAnimation = calculateAnimationState();

        // draw base linear
        canvas.drawRect(
                startX,
                centerY - LINE_HEIGHT_HALF,
                width - startX,
                centerY + LINE_HEIGHT_HALF,
                background);

        // draw units
        for (int step = 0; step < totalCount; step++) {
            float posX = step * linearWidth + unitIndent + startX;

            if (step < progress) {
                if (isLinearComplete) {
                    if (step == progress - 1) {
                        canvas.drawCircle(
                                posX,
                                centerY,
                                pulseRadius, foreground);
                    } else {
                        canvas.drawCircle(
                                posX,
                                centerY,
                                unitIndent, foreground);
                    }
                    canvas.drawRect(
                            startX,
                            centerY - LINE_HEIGHT_HALF,
                            posX,
                            centerY + LINE_HEIGHT_HALF,
                            foreground);
                } else if (isPulseAnimation){
                    if (progressOldValue < progress) {
                        if (step < progress - 1) {
                            canvas.drawCircle(
                                    posX,
                                    centerY,
                                    unitIndent, foreground);
                        } else {
                            canvas.drawCircle(
                                    posX,
                                    centerY,
                                    unitIndent, background);
                            // Grows from the previous dot's center by (pulses + 1) tenths of a
                            // gap: with the numbers above and step 2, pulses 4 ends the bar at
                            // 202.25 and pulses 9 reaches the new dot at 250.
                            canvas.drawRect(
                                    startX,
                                    centerY - LINE_HEIGHT_HALF,
                                    ((step - 1 < 0) ? 0 : step - 1) * linearWidth +
                                            (float) (pulses + 1) / ANIMATION_STEPS *
                                            linearWidth +
                                            unitIndent + startX,
                                    centerY + LINE_HEIGHT_HALF,
                                    foreground);
                        }
                    } else {
                        // Drawn once per frame, on the first step only: the bar shrinks from the
                        // removed dot toward the last remaining one as pulses rises.
                        if (step == 0) {
                            canvas.drawRect(
                                    startX,
                                    centerY - LINE_HEIGHT_HALF,
                                    ((progress - 1 < 0) ? 0 : progress - 1) * linearWidth +
                                            (float) (ANIMATION_STEPS - pulses - 1) /
                                            ANIMATION_STEPS *
                                            linearWidth +
                                            unitIndent + startX,
                                    centerY + LINE_HEIGHT_HALF,
                                    foreground);
                        }

                        if (step < progress) {
                            canvas.drawCircle(
                                    posX,
                                    centerY,
                                    unitIndent, foreground);
                        }
                    }
                } else {
                    canvas.drawCircle(
                            posX,
                            centerY,
                            unitIndent, foreground);
                    canvas.drawRect(
                            startX,
                            centerY - LINE_HEIGHT_HALF,
                            posX,
                            centerY + LINE_HEIGHT_HALF,
                            foreground);
                }
            } else {
                // When progress has dropped to 0, the first dot pulses in the foreground color
                // instead of being drawn empty.
                if (!animationStepComplete && step == 0 && isPulseAnimation) {
                    canvas.drawCircle(
                            posX,
                            centerY,
                            pulseRadius,
                            foreground);
                } else {
                    canvas.drawCircle(
                            posX,
                            centerY,
                            unitIndent, background);
                }
            }
        }

        return isPulseAnimation;
    }

    /**
     * Advances the frame counter and reports whether another frame should follow; at a phase end
     * it flips isLinearComplete, so a bar phase is followed by a pulse phase and a pulse phase
     * ends the step, unless a queued change is chained straight into a new bar phase.
     */
    private boolean calculateAnimationState() {
        if (!animationStepComplete) {
            if (pulses < ANIMATION_STEPS - 1) {
                ++pulses;
                return true;
            } else {
                pulses = 0;
                isLinearComplete = !isLinearComplete;
                boolean isPulseAnimation = isLinearComplete;
                if (isLinearComplete && !progressQueue.isEmpty()) {
                    isLinearComplete = false;
                    progressOldValue = progress;
                    progress += progressQueue.poll();
                    if (progress < 0){
                        progress = 0;
                        isLinearComplete = true;
                    } else if (progress > totalCount) {
                        progress = totalCount;
                        isLinearComplete = true;
                    }
                }
                return isPulseAnimation;
            }
        } else {
            return false;
        }
    }

    private void detectAnimationStepsIsComplete(boolean isPulseAnimation) {
        if (isPulseAnimation) {
            // Schedules the next frame 1ms later, which keeps onDraw running until
            // calculateAnimationState reports the end.
            postInvalidateDelayed(1);
        } else {
            // Idle again: the drawn value becomes the baseline, and a redraw is requested only if
            // more changes wait.
            animationStepComplete = true;
            progressOldValue = progress;
            if (!progressQueue.isEmpty()) {
                invalidate();
            }
        }
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    /**
     * A pending -1 is cancelled instead of queuing +1; a running animation polls the queue itself,
     * so a redraw is requested only when idle.
     */
    public void incrementProgress() {
        if (progressQueue.contains(-1)) {
            progressQueue.remove(-1);
        } else {
            progressQueue.add(1);
        }

        if (animationStepComplete) {
            invalidate();
        }
    }

    public void decrementProgress() {
        if (progressQueue.contains(1)) {
            progressQueue.remove(1);
        } else {
            progressQueue.add(-1);
        }

        if (animationStepComplete) {
            invalidate();
        }
    }

    /**
     * Counts pending changes as already applied, e.g. progress 3 with two queued +1 and totalCount
     * 5 sums to 5, which is full.
     */
    public boolean isFull() {
        int sumQueue = 0;

        for (Integer item : progressQueue) {
            sumQueue += item;
        }

        return sumQueue + progress >= totalCount;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Jumps to a value without the bar animation; only progress 1 is treated as having no bar to
     * draw, and no redraw is requested when both the baseline and the new value are 0.
     */
    public void setProgress(final int progress) {
        this.progress = progress;
        isLinearComplete = progress == 1;
        resetAnimationState();

        if (progressOldValue != 0 || progress != 0) {
            invalidate();
        }
    }

    /**
     * Restarts the frame counter so the next phase begins at the first pulse multiplier.
     */
    private void resetAnimationState() {
        pulses = 0;
    }
}
