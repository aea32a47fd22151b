/*
 * Posts the number-auth access token and an invite code to the one-key login endpoint. It hands
 * the outcome to its PhoneLoginView: the returned UserInfo on success, or a BaseResponseBean made
 * from the failure's code, message and data.
 */
package com.ixvera.shengyan.ui.login.presenter;

import android.app.Activity;

import com.example.framwork.bean.UserInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.ixvera.shengyan.common.AppConfig;

// One-key login: the number-auth token names the phone number; the server finds or creates that user.
public class PhoneLoginPresenter extends BasePresenter {
    /**
     * Receives both the success result and the failure result of the login.
     */
    private final PhoneLoginView view;

    public interface PhoneLoginView {
        void getNewLogin(UserInfo userInfoBean);

        void getNewLoginError(BaseResponseBean bean);
    }

    public PhoneLoginPresenter(Activity activity, PhoneLoginView view) {
        super(activity);
        this.view = view;
    }

    /**
     * The activity passed here is the one the request and its loading indicator are tied to. It
     * can differ from the activity given to the constructor.
     */
    public void getNewLogin(Activity activity, String accessToken, String inviteCode) {
        ProRequest.get(activity).setUrl(AppConfig.getUrl("/api/v1/user/oneKeyLogin"))
                .addParam("accessToken", accessToken)
                .addParam("inviteCode", inviteCode)
                .setLoading(true).build()
                .postAsync(new ICallback<GeneralTypeResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<UserInfo> result) {
                        view.getNewLogin(result.data);
                    }

                    // Failures reach the view only through the three-argument overload below,
                    // which also carries the response data.
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        // Wraps code, message and data in one bean so the view can tell kinds of
                        // failure apart by their code.
                        view.getNewLoginError(new BaseResponseBean(code, msg, data));
                    }
                });
    }
}
