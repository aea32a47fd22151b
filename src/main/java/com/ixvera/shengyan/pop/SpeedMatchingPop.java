// Tip shown before speed matching, with a "下次不再提示" box; confirm starts the matching.
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.view.View;

public class SpeedMatchingPop extends CommonTipPop {
    private NoshowInterFace listener;

    public interface NoshowInterFace {
        /** true: the user asks not to be shown the tip again. */
        void ifShowTips(Boolean noMoreTips);

        void sure();
    }

    public SpeedMatchingPop(Activity activity) {
        super(activity);
        cbCheck.setVisibility(View.VISIBLE);
        // The box follows the server's answer (setCheckedOrNot), not the tap itself.
        cbCheck.setOnClickListener(v -> {
            boolean wanted = cbCheck.isChecked();
            cbCheck.setChecked(!wanted);
            if (listener != null) listener.ifShowTips(wanted);
        });
        tvSure.setText("开始匹配");
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.sure();
        });
    }

    public void onClick(NoshowInterFace listener) {
        this.listener = listener;
    }

    /** fastPairTip "1" (true) means the tips are shown again, so the box is cleared. */
    public void setCheckedOrNot(boolean tipsOn) {
        cbCheck.setChecked(!tipsOn);
    }
}
