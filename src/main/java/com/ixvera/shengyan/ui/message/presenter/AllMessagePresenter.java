// Requests of the messages tab: the system/notice summary rows and the chat-square group.
package com.ixvera.shengyan.ui.message.presenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.message.bean.OfficeAndSystemBean;
import com.ixvera.shengyan.ui.message.interfaceview.IAllMessageView;

import java.util.ArrayList;
import java.util.List;

public class AllMessagePresenter extends MvpPresenter<IAllMessageView> {
    public void officeAndSystem() {
        Req.post(mContext, "/api/v1/message/officeAndSystem", false, new Req<List<OfficeAndSystemBean>>() {
            // A null body becomes an empty list, so the view never has to null-check the summary
            // rows.
            public void ok(List<OfficeAndSystemBean> data) { mView.officeAndSystems(data == null ? new ArrayList<>() : data); }

            // A failure also delivers an empty list, so the view cannot tell a failed request from
            // an empty result.
            public void fail(int code, String msg) { mView.officeAndSystems(new ArrayList<>()); }
        });
    }

    public void deleteAllOfficeMessage() {
        quiet("/api/v1/message/deleteAllOffice");
    }

    public void deleteSystemAllMessage() {
        quiet("/api/v1/message/deleteAllSystem");
    }

    /**
     * Posts with a callback that ignores the answer, so neither delete-all call here notifies the
     * view; OfficeTipContract and SystemMessagePresenter have delete-all versions that do.
     */
    private void quiet(String path) {
        Req.post(mContext, path, false, new Req<Object>() {
            public void ok(Object data) {}
        });
    }

    public void queryChatSquareId() {
        Req.post(mContext, "/api/v1/chatSquare/queryChatSquareId", false, new Req<String>() {
            // A null id is dropped, so querySquareId is only called with a value.
            public void ok(String data) { if (data != null) mView.querySquareId(data); }

            // Errors are swallowed here and in queryOnlineSquareNum; the view keeps whatever it
            // showed before.
            public void fail(int code, String msg) {}
        });
    }

    public void queryOnlineSquareNum() {
        Req.post(mContext, "/api/v1/chatSquare/queryOnlineNum", false, new Req<String>() {
            // Unlike queryChatSquareId, the count is passed on even when it is null.
            public void ok(String data) { mView.squareOnlineMember(data); }

            public void fail(int code, String msg) {}
        });
    }
}
