/*
 * Collects a nickname and a sex, checks both on the device, and posts them to the complete-info
 * endpoint. On success the returned user profile is put into the cached account, and the string
 * event EB_REFRESH_USER is posted on EventBus. The main screen then opens and this one finishes.
 * On failure the server message is shown and the form stays as it is, so the user can retry.
 */
package com.ixvera.shengyan.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.framwork.bean.UserInfo;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;
import com.ixvera.shengyan.common.Goto;

import org.greenrobot.eventbus.EventBus;

// Onboarding step after the first login: nickname and sex; the server marks the profile complete (infoStep 3).
public class CompleteInfoShengYanActivity extends BaseTitleShengYanActivity {

    @Override
    protected String getActionBarTitle() {
        return "完善资料";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        EditText etNickname = findViewById(R.id.et_nickname);
        RadioGroup rgSex = findViewById(R.id.rg_sex);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The nickname is trimmed, so a nickname made only of spaces counts as empty.
            String nickname = etNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                toast("请输入昵称");
                return;
            }
            // -1 means no sex button is checked.
            if (rgSex.getCheckedRadioButtonId() == -1) {
                toast("请选择性别");
                return;
            }
            // Sends sex 1 when the man button is checked and 0 for any other checked button. A
            // loading indicator is shown while the request runs.
            ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/user/completeInfo"))
                    .addParam("nickname", nickname)
                    .addParam("sex", rgSex.getCheckedRadioButtonId() == R.id.rb_man ? 1 : 0)
                    .setLoading(true).build()
                    .postAsync(new ICallback<GeneralTypeResponse<UserVoDTO>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<UserVoDTO> result) {
                            // Reads, changes and writes back the whole cached UserInfo, so only
                            // its userVo is replaced and its other fields are kept.
                            UserInfo info = AccountManger.getInstance(mActivity).getUserInfo();
                            info.setUserVo(result.data);
                            AccountManger.getInstance(mActivity).setUserInfo(info);
                            // Screens subscribed to this string event can reload the user data.
                            EventBus.getDefault().post("EB_REFRESH_USER");
                            Goto.goMain(mActivity);
                            // Finishing removes the onboarding screen so Back from the main screen
                            // does not return to it.
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            toast(msg);
                        }
                    });
        });
    }
}
