// Rounded text button of the app's forms (bt_sure, tv_create); setClickListener sets its tap action.
package com.ixvera.shengyan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CommonButton extends AppCompatTextView {
    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
