// Pages a family's join applications and answers them.
package com.ixvera.shengyan.ui.family.persenter;

import android.widget.TextView;

import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.ixvera.shengyan.ui.family.adapter.ApplyBeanImp;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyApplyView;

import java.util.ArrayList;
import java.util.List;

public class FamilyApplyPresenter extends MvpPresenter<IFamilyApplyView> {
    /**
     * page is sent as given, together with a fixed page size of 20 records.
     */
    public void getApplies(String familyId, int page) {
        Req.post(mContext, "/api/v1/family/applyList", false, new Req<BaseListRecordBean<List<ApplyBeanImp>>>() {
            public void ok(BaseListRecordBean<List<ApplyBeanImp>> data) {
                // A missing reply or missing records list becomes an empty list, so a success
                // callback never hands the view null.
                mView.dataSuccess(data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords());
            }

            public void fail(int code, String msg) {
                super.fail(code, msg);
                // The failure toast shows first, then the view gets an empty page, just as for a
                // reply without records.
                mView.dataSuccess(new ArrayList<>());
            }
        }, "familyId", familyId, "page", page, "size", 20);
    }

    /** type 1 agrees to the application id; 3 refuses every pending one (id = the operator). The tapped view is made clickable again. */
    public void replayApply(String familyId, String id, int type, TextView view) {
        Req.post(mContext, "/api/v1/family/replyApply", true, new Req<Object>() {
            public void ok(Object data) {
                // The tapped view is re-enabled on both outcomes, but if the screen was destroyed
                // neither callback runs and it stays unclickable.
                view.setClickable(true);
                mView.replySuccess();
            }

            public void fail(int code, String msg) {
                super.fail(code, msg);
                // On failure the view gets no replySuccess, only the toast from super and the
                // re-enabled view.
                view.setClickable(true);
            }
        }, "familyId", familyId, "id", id, "type", type);
    }
}
