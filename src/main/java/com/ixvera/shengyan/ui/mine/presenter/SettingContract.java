// Settings screen requests: customer-service phone, leaving the chat square and the server logout.
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;

import java.util.Map;

/**
 * Pairs the settings view contract with its presenter; the presenter reports to the view passed to
 * its constructor.
 */
public class SettingContract {
    public interface ISettingView {
        void logout();

        void getCustomerPhone(String mobile);
    }

    public static class SettingPresenter extends BasePresenter {
        private final ISettingView view;

        public SettingPresenter(Activity activity, ISettingView view) {
            super(activity);
            this.view = view;
        }

        public void getCustomerPhone() {
            // Uses the same config endpoint and configName/configValue scheme as
            // MinePresenter.getCustomerPhone, also over GET. Here a failure is toasted instead of
            // dropped.
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/config/config/queryGzxy")).setLoading(false)
                    .addParam("configName", "customerPhone").build()
                    .getAsync(new ICallback<GeneralTypeResponse<Map<String, String>>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<Map<String, String>> r) {
                            // Both the map and its configValue must be present; otherwise the view
                            // is not called.
                            if (r.getData() != null && r.getData().get("configValue") != null) {
                                view.getCustomerPhone(r.getData().get("configValue"));
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        }

        /** Asks the server to take the user out of the chat-square group. */
        public void exitSquare() {
            // Success and failure are both ignored, so a caller cannot wait for this. Nothing here
            // orders it against loginOutRequest.
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/exitChatSquare")).setLoading(false).build()
                    .postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<Object> r) {
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }

        public void loginOutRequest() {
            // The loading flag is on, and view.logout runs only after the server accepts the
            // logout.
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/loginOut")).setLoading(true).build()
                    .postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<Object> r) {
                            view.logout();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // On failure view.logout is not called; the user only sees the server
                            // message.
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        }
    }
}
