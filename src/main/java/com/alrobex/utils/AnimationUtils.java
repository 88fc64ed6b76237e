/*
 * Small view animations: 150 ms fades that use the enabled flag to mark the target state, and
 * colour tweens through ArgbEvaluator. A fade runs only when the view's enabled state differs from
 * its target. The flag flips before the animation starts, so repeating the same fade, even
 * mid-animation, does nothing, while the opposite fade can still start.
 */
package com.alrobex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public final class AnimationUtils {

    public static void fadeInViewWithCheckEnabled(final View view) {
        if (!view.isEnabled()) {
            view.setEnabled(true);
            view.animate()
                    .alpha(1f)
                    .setDuration(150L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            view.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        }
    }

    public static void fadeOutViewWithCheckEnabled(final View view) {
        if (view.isEnabled()) {
            view.setEnabled(false);
            view.animate()
                    .alpha(0f)
                    .setDuration(150L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    public static void animateTextColor(TextView textView, int colorFrom, int colorTo, long duration) {
        animateWithUpdateListener(
                colorFrom,
                colorTo,
                valueAnimator -> textView.setTextColor((Integer) valueAnimator.getAnimatedValue()),
                duration
        );
    }

    public static void animateWithUpdateListener(int from, int to, ValueAnimator.AnimatorUpdateListener listener, long duration) {
        // The ints are treated as ARGB colours, so each animated value is an Integer blended per
        // channel, and listeners must cast it back.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimation.addUpdateListener(listener);
        colorAnimation.setDuration(duration);
        colorAnimation.start();
    }
}
