// Turns teen mode on: the user sets a 4-digit password, which later lifts the teen-mode gate.
package com.ixvera.shengyan.ui.home;

import android.content.Intent;
import android.widget.EditText;

import com.example.framwork.bean.UserInfo;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;

/**
 * Checks the password locally and posts it. On success it marks the cached user as teen mode and
 * closes the screen.
 */
public class TeenModeShengYanActivity extends BaseTitleShengYanActivity {
    @Override
    protected String getActionBarTitle() {
        return "青少年模式";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_teen_mode;
    }

    /**
     * This screen reads no extras from its intent.
     */
    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        EditText etPassword = findViewById(R.id.et_password);
        EditText etAgain = findViewById(R.id.et_password_again);
        findViewById(R.id.tv_open).setOnClickListener(v -> {
            // The password is used as typed, without trimming, and only its length is checked:
            // "1234" passes, while "123" or "12345" show the prompt.
            String pwd = etPassword.getText().toString();
            if (pwd.length() != 4) {
                toast("请输入4位数字密码");
            } else if (!pwd.equals(etAgain.getText().toString())) {
                toast("两次输入的密码不一致");
            } else {
                open(pwd);
            }
        });
    }

    private void open(String pwd) {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/api/v1/user/teenager")).setLoading(true)
                .addParam("password", pwd).build().postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<Object> response) {
                        // Runs only after the server accepts the password. The cached user info
                        // gets teenager set to 1 and is stored back, so the rest of the app sees
                        // teen mode without fetching again.
                        UserInfo info = AccountManger.getInstance(mActivity).getUserInfo();
                        info.getUserVo().setTeenager(1);
                        AccountManger.getInstance(mActivity).setUserInfo(info);
                        toast("已开启青少年模式");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Shows the server's message and keeps the screen open so the user can try
                        // again.
                        toast(msg);
                    }
                });
    }
}
