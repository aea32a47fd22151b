// Shown while teen mode is on; it stays until the password is confirmed. "关闭" asks for the password.
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.view.View;

public class TeenModeClosePop extends CommonTipPop {
    public TeenModeClosePop(Activity activity, Runnable onClose) {
        super(activity);
        setFocusable(false);
        setTitle("青少年模式已开启");
        setContent("青少年模式下部分功能无法使用。输入密码后可继续使用全部功能。");
        tvCancel.setVisibility(View.GONE);
        tvSure.setText("关闭青少年模式");
        tvSure.setOnClickListener(v -> {
            tvSure.setEnabled(false);
            onClose.run();
        });
    }

    /** Makes the close button usable again (after the password pop went away). */
    public void setSubEnabled() {
        tvSure.setEnabled(true);
    }
}
