// Start-up notice about teen mode; "开启" hands over to the screen that turns it on.
package com.ixvera.shengyan.pop;

import android.app.Activity;

public class TeenModePop extends CommonTipPop {
    public TeenModePop(Activity activity, Runnable onOpen) {
        super(activity);
        setTitle("青少年模式");
        setContent("为呵护未成年人健康成长，我们推出了青少年模式。开启后部分功能将无法使用，可在“设置”中随时开启。");
        tvCancel.setText("我知道了");
        tvSure.setText("开启青少年模式");
        tvSure.setOnClickListener(v -> {
            dismiss();
            onOpen.run();
        });
    }
}
