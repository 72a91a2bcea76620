/*
 * Wraps CountDownTimer with a whole-second counter. On each one-second tick remainingSeconds is
 * decremented and pushed to the CountDownListener, whose onFinish fires when the timer ends or
 * finish() is called. The constructor only builds a timer: start() runs it, stop() and finish()
 * drop it, and startTimer() builds and starts a fresh one from the seconds left, which is how a
 * stopped countdown resumes. setListener returns this for chaining.
 */
package com.lorsanex.android_fr.utils;

import android.os.CountDownTimer;

public class CountDownHelper {

    private int remainingSeconds;
    private CountDownTimer timer;

    /**
     * 创建一个倒计时，可以设置监听
     * @param remainingSeconds 剩余的秒数
     */
    public CountDownHelper(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
        if (listener != null)
            listener.onTick(this.remainingSeconds);
        if (timer == null) {
            // The duration is remainingSeconds*1000 ms in int arithmetic, with one-second
            // intervals. The counter is decremented per delivered tick rather than derived from
            // millisUntilFinished.
            timer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    CountDownHelper.this.remainingSeconds--;
                    // Clamped at zero so an extra tick never shows a negative count.
                    if (CountDownHelper.this.remainingSeconds < 0)
                        CountDownHelper.this.remainingSeconds = 0;
                    if (listener != null)
                        listener.onTick(CountDownHelper.this.remainingSeconds);
                }

                @Override
                public void onFinish() {
                    if (listener != null)
                        listener.onFinish();
                }
            };
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets startTimer create a replacement, and makes start() and
            // finish() do nothing until then.
            timer = null;
        }
    }

    public void stop() {
        cancelTimer();
    }

    /**
     * Only works while the constructor's timer is still held; after stop() or finish(), which null
     * it, this does nothing and startTimer() resumes.
     */
    public void start() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Delivers onFinish at once, then cancels so no further ticks arrive.
     */
    public void finish() {
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public void startTimer(){
        if (timer == null) {
            // Unlike the constructor's timer, this timer's tick has no zero clamp.
            timer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingSeconds--;
                    if (listener != null)
                        listener.onTick(remainingSeconds);
                }

                @Override
                public void onFinish() {
                    if (listener != null)
                        listener.onFinish();
                }
            };
            timer.start();
        }
    }

    public interface CountDownListener {
          void onTick(int remainingSeconds);
          void onFinish();
    }

    /**
     * The tick and finish callbacks read this field when they fire, so a listener set after
     * construction still receives them.
     */
    private CountDownListener listener;

    public CountDownHelper setListener(CountDownListener listener) {
        this.listener = listener;
        return this;
    }
}
