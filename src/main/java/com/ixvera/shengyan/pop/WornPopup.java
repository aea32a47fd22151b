/*
 * Shows the consent popup full-screen over a half-transparent backdrop and reports the user's
 * answer through OnWornCallback. The two document links open the guide screen with their own keys
 * and leave the popup showing. Agree and disagree each dismiss first and then call submit or
 * cancel. setOutsideTouchable(false) and the full-screen size keep a tap on the backdrop from
 * closing it.
 */
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;

// First-launch consent popup: agreement links, agree (submit) and disagree (cancel).
public class WornPopup extends PopupWindow {
    private final TextView tvTitle;

    public interface OnWornCallback {
        void submit();

        void cancel();
    }

    public WornPopup(Activity activity, OnWornCallback callback) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_worn, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        // Color.parseColor reads "#80000000" as half-transparent black.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setOutsideTouchable(false);
        tvTitle = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> Goto.goNewUserGuideActivity(activity, "zcxy"));
        view.findViewById(R.id.tv_privacy).setOnClickListener(v -> Goto.goNewUserGuideActivity(activity, "yszc"));
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dismiss();
            callback.submit();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            callback.cancel();
        });
    }

    // An empty title keeps the layout's default heading.
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
    }
}
