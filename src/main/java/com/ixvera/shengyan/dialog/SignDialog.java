// Seven-day sign-in calendar; signing posts GeneralEventMessage(265, reward) for the main screen.
package com.ixvera.shengyan.dialog;

import android.content.Context;
import android.widget.TextView;

import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.widget.sign.SignBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Fills the base card with the sign-in days through setList; the button posts the sign request.
 */
public class SignDialog extends HomeListDialog {
    /** isSign "1": already signed today. */
    public SignDialog(Context context, String isSign) {
        super(context);
        tvTitle.setText("每日签到");
        // Null-safe: null or any value other than "1" counts as not signed and leaves the button
        // enabled.
        boolean signed = "1".equals(isSign);
        tvSure.setText(signed ? "今日已签到" : "立即签到");
        tvSure.setEnabled(!signed);
        tvSure.setOnClickListener(v -> sign());
    }

    /**
     * Clears the rows first, so each call replaces them. Each SignBean gives one row, in list
     * order, showing its day, its reward and a signed marker, and the isSelector row gets a
     * different text color.
     */
    public void setList(List<SignBean> list) {
        llItems.removeAllViews();
        for (SignBean bean : list) {
            TextView row = addRow("第" + bean.getDay() + "天    " + bean.getReward() + (bean.isSign() ? "    已签到" : ""));
            if (bean.isSelector()) row.setTextColor(0xFF8F6BFF);
        }
    }

    /**
     * Disables the button before posting, so repeated taps cannot send a second request while one
     * is pending.
     */
    private void sign() {
        tvSure.setEnabled(false);
        ProRequest.get(getContext()).setUrl(AppConfig.getUrl("/api/v1/sign/sign")).setLoading(true)
                .build().postAsync(new ICallback<GeneralTypeResponse<String>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<String> response) {
                        // On success the button stays disabled and the dialog stays open; the
                        // reward text travels in the event under Constant.SIGN_SUCDESS to any
                        // subscriber.
                        EventBus.getDefault().post(new GeneralEventMessage<>(Constant.SIGN_SUCDESS, response.getData()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Re-enabling only on failure lets the user retry; the server message is
                        // toasted as it is.
                        tvSure.setEnabled(true);
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }
}
