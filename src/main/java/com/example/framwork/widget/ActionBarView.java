// Title bar: back icon (finishes the activity), centred title, right text, family icons and red dot.
package com.example.framwork.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.framwork.R;

/**
 * Inflates fw_title_bar into itself and exposes each child as a public final field, so callers can
 * style the views directly.
 */
public class ActionBarView extends RelativeLayout {
    public final ImageView ivLeft;
    public final TextView tvTitle;
    public final TextView tvRight;
    public final LinearLayout llSquare;
    public final View flMore;
    public final ImageView ivMore;
    public final View redDot;

    public ActionBarView(Context context) {
        super(context);
        // Every id below must exist in fw_title_bar, because the setters use the fields without
        // checking them.
        inflate(context, R.layout.fw_title_bar, this);
        ivLeft = findViewById(R.id.fw_iv_left);
        tvTitle = findViewById(R.id.fw_tv_title);
        tvRight = findViewById(R.id.fw_tv_right);
        llSquare = findViewById(R.id.fw_ll_square);
        flMore = findViewById(R.id.fw_fl_more);
        ivMore = findViewById(R.id.fw_iv_more);
        redDot = findViewById(R.id.fw_v_red_dot);
        // The back icon finishes the host only when the view's context is an Activity. With a
        // wrapped context, such as a ContextThemeWrapper, a tap does nothing.
        ivLeft.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
    }

    /**
     * Replaces only the icon; the finish-on-tap listener stays.
     */
    public void setLeftRes(int drawableRes) {
        ivLeft.setImageResource(drawableRes);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
