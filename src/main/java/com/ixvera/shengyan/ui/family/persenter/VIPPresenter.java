// VIP centre requests: privileges, the user's VIP state, the plans and placing a VIP order.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.family.bean.VipPowerBean;
import com.ixvera.shengyan.ui.mine.bean.BuyCoinsBean;
import com.ixvera.shengyan.ui.mine.bean.BuyVipTypeBean;
import com.ixvera.shengyan.ui.mine.interfaceview.IVIPView;
import com.ixvera.tencent.bean.BuyCoinsLKLBean;

import java.util.List;

/**
 * Unlike the Req-based presenters, these requests call ProRequest directly with typed callbacks
 * and guard on mView != null instead of on a destroyed Activity.
 */
public class VIPPresenter extends MvpPresenter<IVIPView> {

    public void getVipPowerList() {
        // Silent load with no loading indicator.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/vip/getVipPowerList")).setLoading(false).build()
                .postAsync(new ICallback<GeneralTypeResponse<List<VipPowerBean>>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<List<VipPowerBean>> r) {
                        // Both the view and the data must be present; a null list is dropped
                        // instead of passed on.
                        if (mView != null && r.getData() != null) mView.setData(r.getData());
                    }

                    // Empty: a failed privileges load shows nothing, unlike the other VIP
                    // requests, which toast.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    public void getUserInfo() {
        // Silent load, but a failure still toasts the server message.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/user/getUserInfo")).setLoading(false).build()
                .postAsync(new ICallback<GeneralTypeResponse<UserVoDTO>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<UserVoDTO> r) {
                        // Like the privileges list, null data never reaches the view.
                        if (mView != null && r.getData() != null) mView.userInfoSuccess(r.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    public void getBuyVipList() {
        // Shows a loading indicator while the plan list loads.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/vip/getBuyVipList")).setLoading(true).build()
                .postAsync(new ICallback<GeneralTypeResponse<List<BuyVipTypeBean>>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<List<BuyVipTypeBean>> r) {
                        // A null plan list is dropped, so the view keeps what it had.
                        if (mView != null && r.getData() != null) mView.vipList(r.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /** Lakala web counter order for the plan; the answer carries the counter URL. */
    public void buyVip(String vipType) {
        // Only vipType is sent, to the payLa path; the two-argument overload adds payType and uses
        // the pay path.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/payLa/module/payVip")).setLoading(true)
                .addParam("vipType", vipType).build()
                .postAsync(new ICallback<GeneralTypeResponse<BuyCoinsLKLBean>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<BuyCoinsLKLBean> r) {
                        // Data is passed even when null, unlike the reads above, so the view has
                        // to cope with a missing order.
                        if (mView != null) mView.onBuyCoinsLalSuccess(r.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /** Alipay ("1") or WeChat ("2") order for the plan; the answer carries the SDK parameters. */
    public void buyVip(String payType, String vipType) {
        // Sends payType and vipType; the reply is read as BuyCoinsBean, not as the Lakala bean.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/api/v1/pay/module/payVip")).setLoading(true)
                .addParam("payType", payType).addParam("vipType", vipType).build()
                .postAsync(new ICallback<GeneralTypeResponse<BuyCoinsBean>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<BuyCoinsBean> r) {
                        // No null check on data here either, the same as the Lakala order.
                        if (mView != null) mView.buyVipParms(r.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Every order failure shows the server message and makes no view callback.
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }
}
