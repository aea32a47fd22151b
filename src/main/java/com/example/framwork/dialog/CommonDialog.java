// Message dialog with a title, content and one or two buttons (no left text = right button only).
package com.example.framwork.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.framwork.R;

/**
 * Everything is set up in the constructor; setColors and setButtonBackgrounds return this so they
 * chain before show(), as QuickShengYanActivity does.
 */
public class CommonDialog extends Dialog {
    public interface OnClickListener {
        void leftOnClick();

        void rightOnClick();
    }

    private final TextView tvTitle, tvContent, tvLeft, tvRight;

    public CommonDialog(Context context, String title, String content, String left, String right, OnClickListener listener) {
        super(context, R.style.FwDialog);
        setContentView(R.layout.fw_dialog_common);
        tvTitle = findViewById(R.id.fw_tv_title);
        tvContent = findViewById(R.id.fw_tv_content);
        tvLeft = findViewById(R.id.fw_tv_left);
        tvRight = findViewById(R.id.fw_tv_right);
        // A null or empty title hides the title view.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        // With no left text the left button and its divider are hidden, leaving one right button.
        if (TextUtils.isEmpty(left)) {
            tvLeft.setVisibility(View.GONE);
            findViewById(R.id.fw_v_line).setVisibility(View.GONE);
        } else {
            tvLeft.setText(left);
        }
        // An empty right text keeps whatever label the layout gives the right button.
        if (!TextUtils.isEmpty(right)) tvRight.setText(right);
        tvLeft.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so listeners never need to dismiss it
            // and may open another dialog.
            dismiss();
            if (listener != null) listener.leftOnClick();
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.rightOnClick();
        });
    }

    /** Colour resources for title, content, left and right text; 0 keeps the default. */
    public CommonDialog setColors(int title, int content, int left, int right) {
        int[] res = {title, content, left, right};
        TextView[] views = {tvTitle, tvContent, tvLeft, tvRight};
        // res[i] pairs with views[i]; e.g. setColors(0, c, 0, 0) with a colour resource c
        // recolours only the content, and each 0 leaves that view's colour as it was.
        for (int i = 0; i < 4; i++) {
            if (res[i] != 0) views[i].setTextColor(ContextCompat.getColor(getContext(), res[i]));
        }
        return this;
    }

    /** Background resources for the left and right buttons; 0 keeps the default. */
    public CommonDialog setButtonBackgrounds(int left, int right) {
        if (left != 0) tvLeft.setBackgroundResource(left);
        if (right != 0) tvRight.setBackgroundResource(right);
        return this;
    }
}
