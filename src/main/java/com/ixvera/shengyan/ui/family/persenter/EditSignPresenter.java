// Saves the signed-in user's signature; an empty text is refused, success refreshes the profile (264) and closes the screen.
package com.ixvera.shengyan.ui.family.persenter;

import android.app.Activity;

import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.ui.family.interfaceView.IEditSignView;

import org.greenrobot.eventbus.EventBus;

public class EditSignPresenter extends MvpPresenter<IEditSignView> {
    public void save(String signature) {
        // trim() makes whitespace-only text count as empty; signature must not be null, or trim()
        // throws.
        if (signature.trim().isEmpty()) {
            ToastUtil.toastShortMessage("请输入内容");
            return;
        }
        // Sends only the signature field to the shared updateUserInfo endpoint, with a loading
        // indicator; a failure just toasts through Req's default fail.
        Req.post(mContext, "/api/v1/user/updateUserInfo", true, new Req<Object>() {
            public void ok(Object data) {
                ToastUtil.toastShortMessage("修改成功");
                // The refresh event goes out before finish(); mContext must be an Activity or the
                // cast throws.
                EventBus.getDefault().post(new GeneralEventMessage(Constant.REFRSH_USERINFO));
                ((Activity) mContext).finish();
            }
        }, "signature", signature);
    }
}
