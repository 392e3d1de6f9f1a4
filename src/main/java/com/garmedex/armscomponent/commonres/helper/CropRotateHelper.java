/*
 * Runs one rocking rotation on a view until it is stopped. At most one animator is held at a time.
 */
package com.garmedex.armscomponent.commonres.helper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** Rocks a view (the crop button) back and forth to draw the eye to it, until stopped. */
public class CropRotateHelper {
    private ObjectAnimator animator;

    public void startAnimation(View view) {
        // Ends any earlier animation first and resets its view, so a second start never leaves two
        // animators running.
        stopAnimation();
        animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -8f, 8f, 0f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            ((View) animator.getTarget()).setRotation(0f);
            animator = null;
        }
    }
}
