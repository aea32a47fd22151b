// Publishes a post and claims the task reward for it.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.model.SuccessTaskBean;
import com.ixvera.shengyan.ui.family.bean.UpDynamicBean;
import com.ixvera.shengyan.ui.family.interfaceView.IDynamicCreateView;

public class DynamicCreatePresenter extends MvpPresenter<IDynamicCreateView> {
    public void upDynamic(UpDynamicBean bean) {
        Req.post(mContext, "/api/v1/dynamic/publish", false, new Req<Object>() {
            public void ok(Object data) { mView.upSuccess(); }

            public void fail(int code, String msg) { mView.dismissDialog(); }
        }, "type", bean.getType(), "imgs", bean.getImgs(), "videoUrl", bean.getVideoUrl(), "content", bean.getContent());
    }

    /** The post is out either way, so a failed claim still ends the screen. */
    public void addScor(String type, String taskId) {
        Req.post(mContext, "/api/v1/task/addScore", false, new Req<SuccessTaskBean>() {
            public void ok(SuccessTaskBean data) { mView.rewardTask(data); }

            public void fail(int code, String msg) {
                super.fail(code, msg);
                mView.rewardTask(null);
            }
        }, "type", type, "taskId", taskId);
    }
}
