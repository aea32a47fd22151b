// Settings row: label (android:text) on the left, value (android:hint, setRightContent) and an arrow on the right.
package com.example.framwork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.framwork.R;

public class CustomSelectTextView extends LinearLayout {
    private final TextView tvLeft;
    private final TextView tvRight;

    public CustomSelectTextView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs, so both texts start empty.
     */
    public CustomSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflation so the children of fw_select_text sit side by side, centred
        // vertically.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.fw_select_text, this);
        tvLeft = findViewById(R.id.fw_tv_left);
        tvRight = findViewById(R.id.fw_tv_right);
        // Reads the standard android:text and android:hint from the XML tag. Indexes 0 and 1
        // follow this array's order, so reordering it swaps the label and the value.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvLeft.setText(a.getText(0));
        // The hint goes in as real text, not as a hint, so setRightContent later overwrites it.
        tvRight.setText(a.getText(1));
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    public void setRightContent(String content) {
        tvRight.setText(content);
    }
}
