/*
 * Drives a single float from a start value to an end value over time and reports each intermediate
 * value, and the end, to optional listeners. Settings live in fields (default 0 to 1 over 1000 ms,
 * linear) and are only read when start() runs, so configure first and then call start(). Each call
 * to start() builds a new ValueAnimator from the current settings.
 */
package com.lorsanex.android_fr.motion.animation.curve;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

//曲线变化工具类
public class AnimatorHelper {
    private UpdateListener updateListener;
    private EndListener endListener;
    private Interpolator interpolator;
    private long duration;
    private float startValue, endValue;
    private ValueAnimator animator;

    public AnimatorHelper() {
        duration = 1000;
        startValue = 0.0f;
        endValue = 1.0f;
        interpolator = new LinearInterpolator();
    }

    public void setDuration(int time) {
        duration = time;
    }

    /**
     * Sets both endpoints and the duration together, replacing any earlier setDuration value; e.g.
     * setRange(1f, 0f, 300) later animates downward from 1 to 0 in 300 ms.
     */
    public void setRange(float start, float end, long duration) {
        this.startValue = start;
        this.endValue = end;
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (animator != null) animator = null;

        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        // The listener field is read on every frame, so a listener set after start() still
        // receives later values; with none set, the values are not reported.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    float v = (float) animation.getAnimatedValue();
                    updateListener.onUpdate(v);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void setUpdateListener(UpdateListener l) {
        updateListener = l;
    }

    public void setEndListener(EndListener l) {
        endListener = l;
    }

    public interface UpdateListener {
        void onUpdate(float value);
    }

    public interface EndListener {
        void onEnd(Animator animation);
    }
}
