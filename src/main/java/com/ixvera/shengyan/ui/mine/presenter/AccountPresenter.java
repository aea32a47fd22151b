/*
 * Sends account requests to the app server under /api/v1/user/ through one shared builder and
 * reports results to the IAccountView given at construction. The WeChat steps are separate calls.
 * getWxAuth yields an access token and openid, which are the same two values getWxUserInfo takes.
 * getWxUserInfo yields the nickname, avatar and openid that fit the fields getThirdLogin sends.
 * Push-id upload and joining the square use a callback that ignores every outcome. The two WeChat
 * calls toast their failures through MapCallback, and third-party login returns failures with
 * their data to the view.
 */
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;

import com.example.framwork.bean.UserInfo;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.login.bean.ThirdRegisterBean;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

// Account requests: WeChat code exchange and profile, third-party login, push id upload, joining the square chat.
public class AccountPresenter extends BasePresenter {
    /**
     * Receives every result; fixed at construction and never replaced.
     */
    private final IAccountView view;

    public interface IAccountView {
        void getWxAuth(String accessToken, String openId);

        void getWxUserInfo(String nickName, String headImage, String openId);

        void getThirdLoginSuccess(UserInfo userInfoBean);

        void getThirdLoginError(BaseResponseBean bean);
    }

    public AccountPresenter(Activity activity, IAccountView view) {
        super(activity);
        this.view = view;
    }

    /**
     * Appends action to /api/v1/user/ (for example "wxAccessToken" becomes
     * /api/v1/user/wxAccessToken) and passes the loading flag on; callers add their params, build
     * and send.
     */
    private ProRequest.Builder request(String action, boolean loading) {
        return ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/" + action)).setLoading(loading);
    }

    // Results nobody waits for: failures are dropped.
    private static <T> ICallback<T> quiet() {
        // A fresh callback per call whose two methods do nothing, so neither outcome reaches the
        // view or the user.
        return new ICallback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        };
    }

    /**
     * Failure path shared by the two WeChat calls: the server message is toasted and the view gets
     * no callback; subclasses supply only onSuccess.
     */
    private abstract class MapCallback implements ICallback<GeneralTypeResponse<Map<String, String>>> {
        @Override
        public void onFail(int code, String msg) {
            ToastUtil.show(context, msg);
        }
    }

    /**
     * The registration id is read from JPush when this runs and sent as registrationId; the answer
     * is ignored.
     */
    public void upRegisterId() {
        request("upRegisterId", false).addParam("registrationId", JPushInterface.getRegistrationID(context))
                .build().postAsync(quiet());
    }

    public void joinChatSqure() {
        request("joinChatSquare", false).build().postAsync(quiet());
    }

    public void getWxAuth(String appId, String secret, String code) {
        request("wxAccessToken", true).addParam("appid", appId).addParam("secret", secret).addParam("code", code)
                .build().postAsync(new MapCallback() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<Map<String, String>> result) {
                        // Reads the keys access_token and openid from the returned map; a key the
                        // server left out reaches the view as null, since Map.get returns null for
                        // it.
                        view.getWxAuth(result.data.get("access_token"), result.data.get("openid"));
                    }
                });
    }

    public void getWxUserInfo(String accessToken, String openId) {
        request("wxUserInfo", true).addParam("access_token", accessToken).addParam("openid", openId)
                .build().postAsync(new MapCallback() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<Map<String, String>> result) {
                        // The server's headimgurl key is handed over as the view's headImage
                        // argument; any missing key arrives as null.
                        view.getWxUserInfo(result.data.get("nickname"), result.data.get("headimgurl"), result.data.get("openid"));
                    }
                });
    }

    /**
     * Every field of bean is sent under its own name, with the loading flag on.
     */
    public void getThirdLogin(ThirdRegisterBean bean) {
        request("thirdLogin", true).addParam("registerSource", bean.registerSource).addParam("nickname", bean.nickname)
                .addParam("avatar", bean.avatar).addParam("openId", bean.openId).addParam("openType", bean.openType)
                .build().postAsync(new ICallback<GeneralTypeResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<UserInfo> result) {
                        view.getThirdLoginSuccess(result.data);
                    }

                    // This two-argument failure form does nothing; only the three-argument form
                    // below reports to the view.
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onFail(int code, String msg, Object data) {
                        // Wraps code, message and the server's extra data in one BaseResponseBean,
                        // so the view can act on the error payload as well as the message.
                        view.getThirdLoginError(new BaseResponseBean(code, msg, data));
                    }
                });
    }
}
