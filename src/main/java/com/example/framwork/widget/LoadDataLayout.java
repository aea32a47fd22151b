// Wraps content and swaps it for a message (empty, error, loading) when there is nothing to show.
package com.example.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.framwork.R;

/**
 * The content is whatever children exist when setStatus first runs; the message view is appended
 * after them.
 */
public class LoadDataLayout extends FrameLayout {
    /**
     * Any status other than SUCCESS hides the content. Only LOADING and ERROR get their own
     * default message; every other value gets the empty text.
     */
    public static final int SUCCESS = 10;
    public static final int LOADING = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;

    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    private TextView tip;
    /**
     * Starts as SUCCESS, though nothing is hidden until setStatus first runs.
     */
    private int status = SUCCESS;
    private OnReloadListener reloadListener;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadListener(OnReloadListener l) {
        reloadListener = l;
    }

    public int getStatus() {
        return status;
    }

    /** Shows the content for SUCCESS, otherwise the message (or a default one) in its place. */
    public void setStatus(int status, String msg) {
        this.status = status;
        // Created once, on first use, and added last so it is drawn on top of the content and can
        // be singled out in the loop below.
        if (tip == null) {
            tip = new TextView(getContext());
            tip.setGravity(Gravity.CENTER);
            tip.setTextColor(getResources().getColor(R.color.fw_text_gray));
            tip.setOnClickListener(v -> {
                // Reads the status at tap time. Taps during LOADING do nothing; other taps pass
                // the current status, so the listener can tell empty from error.
                if (reloadListener != null && this.status != LOADING) reloadListener.onReload(v, this.status);
            });
            addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // Exactly one side shows. For SUCCESS the message is GONE and every other child
            // VISIBLE; for ERROR the message is VISIBLE and the content GONE.
            c.setVisibility((c == tip) == (status == SUCCESS) ? GONE : VISIBLE);
        }
        // With no message given, LOADING uses fw_loading, ERROR uses fw_retry, and anything else,
        // EMPTY included, uses fw_empty.
        if (msg == null) msg = getResources().getString(status == LOADING ? R.string.fw_loading
                : status == ERROR ? R.string.fw_retry : R.string.fw_empty);
        tip.setText(msg);
    }
}
