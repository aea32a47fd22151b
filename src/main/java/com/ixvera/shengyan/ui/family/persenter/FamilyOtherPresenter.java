// Loads a family's home page and runs the member and manager actions on it.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.ui.family.bean.FamilyHomeBean;
import com.ixvera.shengyan.ui.family.bean.FamilyLevelBean;
import com.ixvera.shengyan.ui.family.bean.FamilyMemberBean;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyOtherView;

import java.util.List;

public class FamilyOtherPresenter extends MvpPresenter<IFamilyOtherView> {
    /**
     * loading goes straight to Req.post, so the caller decides whether this detail load shows an
     * indicator; the level, contribution and count reads here are always silent.
     */
    public void getFamilyData(boolean loading, String familyId) {
        Req.post(mContext, "/api/v1/family/detail", loading, new Req<FamilyHomeBean>() {
            public void ok(FamilyHomeBean data) { mView.setDataFamily(data); }
        }, "familyId", familyId);
    }

    public void getFamilyLevelDetail(String familyId) {
        Req.post(mContext, "/api/v1/family/levelDetail", false, new Req<FamilyLevelBean>() {
            public void ok(FamilyLevelBean data) { mView.setLevelDataFamily(data); }
        }, "familyId", familyId);
    }

    /**
     * The list goes to the view unchanged, so a null or empty list reaches
     * memberSuccessConstribute as is.
     */
    public void getFamilyMembersByConstribute(String familyId) {
        Req.post(mContext, "/api/v1/family/contributeMembers", false, new Req<List<FamilyMemberBean>>() {
            public void ok(List<FamilyMemberBean> data) { mView.memberSuccessConstribute(data); }
        }, "familyId", familyId);
    }

    /** Pending join applications, counted for managers only (0 for others). */
    public void applyNum(String familyId) {
        Req.post(mContext, "/api/v1/family/applyNum", false, new Req<Integer>() {
            public void ok(Integer data) { mView.applyNum(data); }

            // Overridden without super: an error shows no toast and the view gets no count.
            public void fail(int code, String msg) {}
        }, "familyId", familyId);
    }

    public void applyJoinFamily(String familyId, String reason) {
        Req.post(mContext, "/api/v1/family/applyJoin", true, new Req<Object>() {
            // Success only shows a toast; the view gets no callback, so nothing on the page is
            // reloaded from here.
            public void ok(Object data) { ToastUtil.toastShortMessage("申请已提交"); }
        }, "familyId", familyId, "reason", reason);
    }

    /**
     * Sign, quit, delete and changeLogo follow one pattern: a loading indicator, a view callback
     * only on success, and failures left to Req's default toast.
     */
    public void signFamily(String familyId) {
        Req.post(mContext, "/api/v1/family/sign", true, new Req<Object>() {
            public void ok(Object data) { mView.signSuccess(); }
        }, "familyId", familyId);
    }

    public void quitFamily(String familyId) {
        Req.post(mContext, "/api/v1/family/quit", true, new Req<Object>() {
            public void ok(Object data) { mView.quitSuccess(); }
        }, "familyId", familyId);
    }

    public void deleteFamily(String familyId) {
        Req.post(mContext, "/api/v1/family/delete", true, new Req<Object>() {
            public void ok(Object data) { mView.deleteFamilySuccess(); }
        }, "familyId", familyId);
    }

    /**
     * url is sent as familyHeader, the parameter family creation uses for the avatar, so it must
     * be an image address that is already uploaded.
     */
    public void changeLogo(String familyId, String url) {
        Req.post(mContext, "/api/v1/family/changeLogo", true, new Req<Object>() {
            public void ok(Object data) { mView.modifyFamilyImgSuccess(); }
        }, "familyId", familyId, "familyHeader", url);
    }
}
