// Asks for the teen-mode password and has the server check it; a match runs the callback.
package com.ixvera.shengyan.pop;

import android.app.Activity;
import android.view.View;

import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;

/**
 * The typed length is checked locally, then the password is posted for the server to verify. On
 * failure the pop stays open so the user can try again.
 */
public class TeenModePasswordConfirmPop extends CommonTipPop {
    public TeenModePasswordConfirmPop(Activity activity, Runnable onConfirmed) {
        super(activity);
        setTitle("输入密码");
        setContent("请输入开启青少年模式时设置的密码");
        etInput.setVisibility(View.VISIBLE);
        tvSure.setOnClickListener(v -> {
            String pwd = etInput.getText().toString();
            // Only the length is checked here; any four-character input goes on to the server,
            // which decides whether it matches.
            if (pwd.length() != 4) {
                ToastUtil.toastShortMessage("请输入4位数字密码");
                return;
            }
            ProRequest.get(activity).setUrl(AppConfig.getUrl("/api/v1/user/checkTeenagerPassword")).setLoading(true)
                    .addParam("password", pwd).build().postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<Object> response) {
                            // The pop is dismissed before the callback runs, so the callback can
                            // show another pop without this one on top.
                            dismiss();
                            onConfirmed.run();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // The server's message is shown as it is, and the typed input is kept
                            // for another try.
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        });
    }
}
