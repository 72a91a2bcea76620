/*
 * Plays a one-second pulse on a view, scaling both axes together from 1 up to 1.4 and back,
 * slowing down as it goes.
 */
package com.lorsanex.android_fr.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewPulseAnimator {

    public void playPulseAnimation(View target) {
        // Integer division places the pivot at the centre, so width 201 gives 100 and the view
        // grows evenly around its middle.
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bounceX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.4f,1f);
        ObjectAnimator bounceY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.4f,1f);

        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(bounceX).with(bounceY);
        animatorSet.start();
    }
}
