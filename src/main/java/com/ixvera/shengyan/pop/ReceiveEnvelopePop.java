// Red-envelope popup for a reward (type 1: a finished task) showing the gold received.
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.view.View;

public class ReceiveEnvelopePop extends CommonTipPop {
    public ReceiveEnvelopePop(Activity activity, int type, String gold) {
        super(activity);
        setTitle(type == 1 ? "任务奖励" : "恭喜获得");
        setContent("恭喜获得 " + gold + " 金币，已存入您的账户");
        tvCancel.setVisibility(View.GONE);
        tvSure.setText("收下");
        tvSure.setOnClickListener(v -> dismiss());
    }
}
