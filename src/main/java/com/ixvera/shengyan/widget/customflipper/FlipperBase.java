// A ViewFlipper of one-line texts that stops flipping when its owner's lifecycle ends.
package com.ixvera.shengyan.widget.customflipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of both tickers: it flips every 3 seconds with a fade in and out, and builds their white
 * one-line rows through line().
 */
class FlipperBase extends ViewFlipper {
    FlipperBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void bindLifeCycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Only ON_DESTROY stops flipping; every other lifecycle event is ignored, so a paused
            // or stopped owner keeps the flipper running.
            if (event == Lifecycle.Event.ON_DESTROY) stopFlipping();
        });
    }

    TextView line(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setSingleLine();
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    /**
     * A public stop for owners; it does the same as stopFlipping().
     */
    public void stopFling() {
        stopFlipping();
    }
}
