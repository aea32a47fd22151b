/*
 * Connects a purchase view to a presenter that places coin-purchase requests and reads a
 * display-config flag, and hands each parsed result back to the view. Every presenter method
 * builds one ProRequest with the context held by BasePresenter. Its callback forwards
 * response.data to the matching view method. The two buyCoins overloads call different endpoints
 * and report to different callbacks, so a view sees the goldId-only purchase only if it overrides
 * onBuyCoinsLalSuccess. On failure, only that purchase shows a message; the other calls stay
 * silent.
 */
package com.ixvera.tencent.presenter;

import android.content.Context;

import com.ixvera.tencent.bean.BuyCoinsBean2;
import com.ixvera.tencent.bean.BuyCoinsLKLBean;
import com.ixvera.tencent.bean.SystemConfigBean2;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;

public class BuyCoinsContract2 {
    public interface BuyCoinsView {

        void onBuyCoinsSuccess(BuyCoinsBean2 buyCoinsBean);

        /**
         * Default no-op, so views that only use the goldId-and-payType purchase need not implement
         * it. Any result of the single-argument buyCoins is then dropped.
         */
        default void onBuyCoinsLalSuccess(BuyCoinsLKLBean tuple){

        }

        /**
         * type echoes the configName given to getIsShow, so one view can tell apart results of
         * several queries made with different names.
         */
        void getIsShowSuccess(SystemConfigBean2 tuple,String type);


    }

    public static class BuyCoinsPresenter extends BasePresenter {
        private BuyCoinsView buyCoinsView;

        public BuyCoinsPresenter(Context context, BuyCoinsView buyCoinsView) {
            super(context);
            this.buyCoinsView = buyCoinsView;
        }

        /**
         * Sends goldId alone and asks for loading, unlike the other two calls. response.data
         * reaches the view unchecked, so a reply without data arrives as null.
         */
        public void buyCoins(String goldId) {
            ProRequest.get(context)
                    .setUrl("https://api.example/app/api/v1/payLa/module/payGold")
                    .setLoading(true).addParam("goldId", goldId)
                    .build().postAsync(new ICallback<GeneralTypeResponse<BuyCoinsLKLBean>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<BuyCoinsLKLBean> response) {
                    buyCoinsView.onBuyCoinsLalSuccess(response.data);
                }

                @Override
                public void onFail(int code, String message) {
                    // This is the only failure path in this presenter that shows the server
                    // message to the user.
                    ToastUtil.show(context, message);
                }
            });

        }

        /**
         * payType goes out as an int parameter. onFail is empty, so on error the view gets no
         * callback and must not wait on one.
         */
        public void buyCoins(String goldId, int payType) {
            ProRequest.get(context)
                    .setUrl("https://api.example/app/api/v1/pay/module/payGold")
                    .setLoading(false).addParam("goldId", goldId)
                    .addParam("payType", payType)
                    .build().postAsync(new ICallback<GeneralTypeResponse<BuyCoinsBean2>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<BuyCoinsBean2> response) {
                    buyCoinsView.onBuyCoinsSuccess(response.data);
                }

                @Override
                public void onFail(int code, String message) {

                }
            });

        }

        public void getIsShow(String type) {
            ProRequest.get(context)
                    .setUrl("https://api.example/app/api/v1/config/config/queryGzxy")
                    .setLoading(false).addParam("configName", type)
                    .build().getAsync(new ICallback<GeneralTypeResponse<SystemConfigBean2>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<SystemConfigBean2> response) {
                    // Unlike the purchase callbacks, this checks both the response and its data.
                    // When either is missing, the view is simply not called.
                    if (response == null || response.data == null) return;
                    buyCoinsView.getIsShowSuccess(response.data, type);


                }

                @Override
                public void onFail(int code, String message) {

                }
            });

        }
    }

}
