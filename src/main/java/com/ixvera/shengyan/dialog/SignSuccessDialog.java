// Shows what today's sign-in earned; its button closes it and runs the follow-up.
package com.ixvera.shengyan.dialog;

import android.content.Context;

public class SignSuccessDialog extends HomeListDialog {
    private Runnable sureClick;

    public SignSuccessDialog(Context context, String content) {
        super(context);
        tvTitle.setText("签到成功");
        addRow("恭喜获得 " + content);
        tvSure.setText("确定");
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (sureClick != null) sureClick.run();
        });
    }

    public void setSureClick(Runnable sureClick) {
        this.sureClick = sureClick;
    }
}
