// Welcome prompt for new users: read the guide, read the common questions, or tick "don't show again".
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.view.View;

/**
 * Every listener call is guarded, so the pop works with no listener set. Both buttons dismiss
 * before they call out.
 */
public class NewUserGuidePop extends CommonTipPop {
    private AlertListener listener;

    public interface AlertListener {
        void onSee();

        void onProblem();

        void isChecked(Boolean checked);
    }

    public NewUserGuidePop(Activity activity) {
        super(activity);
        setTitle("新手指引");
        setContent("欢迎来到这里！看看新手指引，快速了解如何交友、聊天和赚取收益。");
        cbCheck.setVisibility(View.VISIBLE);
        // Every change of the box is reported, including a later untick, not only its final state.
        cbCheck.setOnCheckedChangeListener((b, checked) -> {
            if (listener != null) listener.isChecked(checked);
        });
        // The left button, normally cancel, is reused for the common questions and now does more
        // than dismiss.
        tvCancel.setText("常见问题");
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onProblem();
        });
        tvSure.setText("去看看");
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSee();
        });
    }

    public void setOnAlertListener(AlertListener listener) {
        this.listener = listener;
    }
}
