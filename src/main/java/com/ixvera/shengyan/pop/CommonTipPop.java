// Centred card popup (title, text, optional input/check box, cancel and confirm) that the app's tip pops build on.
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.shengyan.R;

/**
 * Subclasses reuse the shared views through the protected fields. They retitle the buttons,
 * replace their listeners and make the input or check box visible where they need it.
 */
public class CommonTipPop extends PopupWindow {
    /**
     * Kept for dialog, which anchors the popup on this activity's window.
     */
    protected final Activity activity;
    protected final TextView tvTitle, tvContent, tvCancel, tvSure;
    protected final EditText etInput;
    protected final CheckBox cbCheck;

    public CommonTipPop(Activity activity) {
        // The popup is full-screen and focusable, with a half-transparent black backdrop (alpha
        // 0x80) behind the card.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_home_common, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        tvTitle = getContentView().findViewById(R.id.tv_title);
        tvContent = getContentView().findViewById(R.id.tv_content);
        tvCancel = getContentView().findViewById(R.id.tv_cancel);
        tvSure = getContentView().findViewById(R.id.tv_sure);
        etInput = getContentView().findViewById(R.id.et_input);
        cbCheck = getContentView().findViewById(R.id.cb_check);
        // By default cancel only dismisses; subclasses that reuse the button replace this
        // listener.
        tvCancel.setOnClickListener(v -> dismiss());
    }

    /** Shows centred on the activity's window. */
    public void dialog() {
        // The decor view is the anchor, so the activity's window must already be attached when
        // this is called.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
