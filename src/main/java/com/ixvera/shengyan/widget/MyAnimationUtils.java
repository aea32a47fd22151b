// Attention animations: "tada" (pulse and wiggle) and "nope" (sideways shake).
package com.ixvera.shengyan.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Both methods return the animator unstarted; the caller must call start() on it.
 */
public class MyAnimationUtils {

    /**
     * Eleven keyframes at tenths of a one-second run: shrink to 0.9, hold 1.1 while the rotation
     * alternates ±3 degrees times shakeFactor, then end at scale 1 and angle 0. A shakeFactor of 2
     * gives ±6 degrees.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        float[] scale = {1f, .9f, .9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f};
        float[] turn = {0, -3, -3, 3, -3, 3, -3, 3, -3, 3, 0};
        Keyframe[] sx = new Keyframe[11], sy = new Keyframe[11], r = new Keyframe[11];
        for (int i = 0; i <= 10; i++) {
            sx[i] = Keyframe.ofFloat(i / 10f, scale[i]);
            sy[i] = Keyframe.ofFloat(i / 10f, scale[i]);
            r[i] = Keyframe.ofFloat(i / 10f, turn[i] * shakeFactor);
        }
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.SCALE_X, sx),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, sy), PropertyValuesHolder.ofKeyframe(View.ROTATION, r)).setDuration(1000);
    }

    public static ObjectAnimator nope(View view) {
        // The swing is 5 dp in pixels, e.g. 10 px at density 2; the view moves between -d and d
        // over ten steps in 500 ms and ends at offset 0.
        float d = view.getResources().getDisplayMetrics().density * 5;
        float[] x = {0, -d, d, -d, d, -d, d, -d, d, -d, 0};
        Keyframe[] k = new Keyframe[11];
        for (int i = 0; i <= 10; i++) k[i] = Keyframe.ofFloat(i / 10f, x[i]);
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, k)).setDuration(500);
    }
}
