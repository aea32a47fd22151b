// Home tab requests: gift broadcasts, the speed-matching tip text and the user's "show tips" switch.
package com.ixvera.shengyan.ui.home.presenter;

import android.app.Activity;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.model.GiftBroadCastBean;
import com.ixvera.shengyan.model.SystemConfigBean;

import java.util.List;

/**
 * Groups the home view interface with its presenter. Each presenter method sends one asynchronous
 * request and reports a usable result through one IHomeView callback.
 */
public class HomeContract {
    public interface IHomeView {
        void matchTips(SystemConfigBean bean);

        void openTipsSuccess();

        void getBroadCastSuccess(List<GiftBroadCastBean> list);
    }

    /**
     * Keeps the view given at construction and calls it from the request callbacks.
     */
    public static class HomePresenter extends BasePresenter {
        private final IHomeView view;

        public HomePresenter(Activity activity, IHomeView view) {
            super(activity);
            this.view = view;
        }

        /**
         * Runs without a loading indicator. A failure is silent, and null data skips the callback,
         * so getBroadCastSuccess only ever receives a non-null list.
         */
        public void broadCast() {
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/userGift/queryBroadCastList")).setLoading(false)
                    .build().getAsync(new ICallback<GeneralTypeResponse<List<GiftBroadCastBean>>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<List<GiftBroadCastBean>> response) {
                            if (response.getData() != null) view.getBroadCastSuccess(response.getData());
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
        }

        /** The tip shown before matching, kept as server config under key ("spsm", "videoQuickMatch"). */
        public void getMatchTips(String key) {
            // The key is sent as configName with a loading indicator. Null data calls nothing, and
            // a failure shows the server message as a toast.
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/config/config/queryGzxy")).setLoading(true)
                    .addParam("configName", key)
                    .build().getAsync(new ICallback<GeneralTypeResponse<SystemConfigBean>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<SystemConfigBean> response) {
                            if (response.getData() != null) view.matchTips(response.getData());
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        }

        /** value "0": stop showing the tip, "1": show it again. */
        public void openMatchTips(String value) {
            // Posted as fastPairTip. Success calls openTipsSuccess whatever the response body
            // holds. A failure only shows a toast, so the view is not told and keeps its current
            // state.
            ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/user/updateFastPairTip")).setLoading(false)
                    .addParam("fastPairTip", value)
                    .build().postAsync(new ICallback<GeneralTypeResponse<Object>>() {
                        @Override
                        public void onSuccess(GeneralTypeResponse<Object> response) {
                            view.openTipsSuccess();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        }
    }
}
