/*
 * Backs a gift panel. It fetches the user's gold balance, requests the gift list and posts a gift
 * send, reporting each outcome through SendGiftView. The presenter holds no state between calls
 * beyond the view, so the list, balance and send requests are independent. Each kind of failure is
 * handled differently: a balance error is ignored, a list error calls getGiftListError, and a send
 * error shows a toast.
 */
package com.ixvera.tencent.presenter;

import android.content.Context;

import com.ixvera.tencent.bean.GiftListBean;
import com.ixvera.tencent.bean.UserGoldInfo2;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

public class SendGiftPresenter extends BasePresenter {
    /**
     * Final, so the view is fixed for the life of the presenter.
     */
    private final SendGiftView sendGiftView;

    public SendGiftPresenter(Context context, SendGiftView sendGiftView) {
        super(context);
        this.sendGiftView = sendGiftView;
    }

    public void getUserGoldInfo() {
        ProRequest.get(context).setUrl("https://api.example/app/api/v1/userAccount/queryUserAccountByUserId").build().getAsync(new ICallback<GeneralTypeResponse<UserGoldInfo2>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<UserGoldInfo2> userInfoGeneralTypeResponse) {
                sendGiftView.userGoldInfo(userInfoGeneralTypeResponse.getData());
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList(int pageNo, String chatType) {
        // pageNo is sent with a fixed pageSize of 100. chatType is sent as
        // "type" after string concatenation, so a null becomes the text "null".
        ProRequest.get(context).setUrl("https://api.example/app/api/v1/userGift/queryChatGiftList")
                .addParam("pageNo", pageNo).addParam("pageSize", 100).addParam("type", "" + chatType).build().getAsync(new ICallback<GeneralTypeResponse<GiftListBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<GiftListBean> response) {
                sendGiftView.getGiftList(response.getData());
            }

            @Override
            public void onFail(int code, String message) {
                // A list failure goes to getGiftListError; a send failure is shown as a toast
                // instead.
                sendGiftView.getGiftListError();
            }
        });
    }

    /**
     * 发送礼物
     */
    public void getSendGift(String giftId, String receiveUserId, String chatType, String giftNum) {
        // The empty-string concatenation on chatType and giftNum turns a null argument into the
        // literal "null". giftId and receiveUserId are passed as given.
        ProRequest.get(context).setUrl("https://api.example/app/api/v1/userGift/addUserGift")
                .addParam("giftId", giftId)
                .addParam("receiveUserId", receiveUserId)
                .addParam("chatType", "" + chatType)
                .addParam("giftNum", "" + giftNum)
                .build().postAsync(new ICallback<GeneralTypeResponse<String>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<String> response) {
                // The String body is ignored; success alone triggers the view callback.
                sendGiftView.getSendGift();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
                // Logs a fixed tag and text, not the code or message received.
                LogUtils.i("symbol--->", "errorCode");
            }
        });
    }

    public interface SendGiftView {
        void getSendGift();
        void getGiftList(GiftListBean data);

        void userGoldInfo(UserGoldInfo2 userGoldInfo);
        void getGiftListError();
    }
}
