// Bottom sheet with two choices and a cancel row (layout pop_bottom_choice).
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.shengyan.R;

/**
 * The two choice rows do nothing when tapped until a subclass calls setActions; only cancel
 * dismisses from the start.
 */
public class BottomChoicePop extends PopupWindow {
    private final View root;

    public BottomChoicePop(Activity activity, String first, String second) {
        // The sheet spans the full width, wraps its height and is focusable.
        super(activity.getLayoutInflater().inflate(R.layout.pop_bottom_choice, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        root = getContentView();
        ((TextView) root.findViewById(R.id.tv_first)).setText(first);
        ((TextView) root.findViewById(R.id.tv_second)).setText(second);
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // A fully transparent background is set together with outside touch so that a tap outside
        // can close the sheet.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * The choice rows never dismiss the sheet themselves, so the runnables must do that if needed.
     * Each runnable is run directly on tap, so both must be non-null.
     */
    protected void setActions(Runnable first, Runnable second) {
        root.findViewById(R.id.tv_first).setOnClickListener(v -> first.run());
        root.findViewById(R.id.tv_second).setOnClickListener(v -> second.run());
    }
}
