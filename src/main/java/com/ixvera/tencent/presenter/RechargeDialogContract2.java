/*
 * Drives a recharge dialog by loading three independent results: the coin package list, the user's
 * gold account and the gold benefit. Each goes to its own view callback. The requests share only
 * the view and context, so they can be started in any order and may complete in any order. Every
 * success handler passes getData() on without a null check. Failures are dropped, except the
 * benefit query, which logs its message.
 */
package com.ixvera.tencent.presenter;

import android.content.Context;

import com.ixvera.tencent.bean.FirstBenefitBean2;
import com.ixvera.tencent.bean.RechargeDialogListBean2;
import com.ixvera.tencent.bean.UserGoldInfo2;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

import java.util.List;

public class RechargeDialogContract2 {
    public interface IRechargeView {

        /**
         * dataList can be null when the response carries no data, because nothing checks it before
         * this call.
         */
        void onRechargeListSuccess(List<RechargeDialogListBean2> dataList);

        void onGoldInfo(UserGoldInfo2 userGoldInfo);

        void firstGoldBenefit(FirstBenefitBean2 bean);

    }

    public static class RechargeDialogPresenter extends BasePresenter {
        /**
         * Package-private and set once in the constructor. All three callbacks report through it.
         */
        IRechargeView view;

        public RechargeDialogPresenter(Context context, IRechargeView rechargeView) {
            super(context);
            this.view = rechargeView;
        }

        /**
         * 充值列表、
         */
        public void getRechargeList() {
            // No parameters are added. A failure calls nothing on the view, so a dialog waiting
            // for this list gets no signal.
            ProRequest.get(context)
                    .setUrl("https://api.example/app/api/v1/goldType/queryGoldTypeList")
                    .setLoading(false).setLoadingMessage("加载中...")
                    .build().getAsync(new ICallback<GeneralTypeResponse<List<RechargeDialogListBean2>>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<List<RechargeDialogListBean2>> dataListBeanGeneralTypeResponse) {
                    view.onRechargeListSuccess(dataListBeanGeneralTypeResponse.getData());

                }

                @Override
                public void onFail(int code, String message) {
                }
            });
        }

        /**
         * 查询金豆信息
         */
        public void getGoldUserInfo() {
            // Same endpoint, also without parameters, as SendGiftPresenter.getUserGoldInfo. The
            // result goes to onGoldInfo as given.
            ProRequest.get(context)
                    .setUrl("https://api.example/app/api/v1/userAccount/queryUserAccountByUserId")
                    .build().getAsync(new ICallback<GeneralTypeResponse<UserGoldInfo2>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<UserGoldInfo2> userGoldInfoGeneralTypeResponse) {
                    view.onGoldInfo(userGoldInfoGeneralTypeResponse.getData());
                }

                @Override
                public void onFail(int code, String message) {

                }
            });
        }

        public void getFirstGoldBenefit() {
            ProRequest.get(context).setUrl("https://api.example/app/api/v1/goldBenefit/queryGoldBenefits").build().getAsync(new ICallback<GeneralTypeResponse<FirstBenefitBean2>>() {
                @Override
                public void onSuccess(GeneralTypeResponse<FirstBenefitBean2> stringGeneralTypeResponse) {
                    view.firstGoldBenefit(stringGeneralTypeResponse.getData());
                }

                @Override
                public void onFail(int code, String message) {
                    // The only failure here that leaves a trace: the message is logged with an
                    // "errorMsg" prefix, and the view is not told.
                    LogUtils.i("errorMsg" + message);
                }
            });
        }
    }

}
