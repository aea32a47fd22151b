// Greeting-gift animation: pops up "打招呼 ×n", then fades out.
package com.ixvera.shengyan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvera.shengyan.R;

public class HelloGiftView extends AppCompatTextView {
    public HelloGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setBackgroundResource(R.drawable.shape_hello_gift);
        setVisibility(GONE);
    }

    public void play(int count) {
        // Cancelling first lets a new count restart the pop, rather than letting the fade from the
        // previous play hide the fresh text.
        animate().cancel();
        setText("打招呼 ×" + count);
        setAlpha(1f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        setVisibility(VISIBLE);
        // Two chained steps: grow from half to full size over 400 ms, then wait 1.2 s, fade out
        // over 400 ms and go GONE. The alpha reset above undoes the previous fade.
        animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction(() ->
                animate().alpha(0f).setStartDelay(1200).setDuration(400).withEndAction(() -> setVisibility(View.GONE)));
    }
}
