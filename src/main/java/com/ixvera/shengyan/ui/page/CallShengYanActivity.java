/*
 * Opens a call page that asks the server to start audio moderation for the call room and keeps the
 * task id the server returns. That id is used to delete the task once the page is destroyed. The
 * page extends the plain titled page, so that page's content text view is also the hang-up target.
 * Creating the task is asynchronous and its reply can arrive after the page is gone, so either
 * onDestroy or the success callback may trigger the deletion.
 */
package com.ixvera.shengyan.ui.page;

import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.tencent.bean.UpRoomInfoBean;
import com.ixvera.tencent.utils.MyNetUtils;

// A voice (type 1) or video (2) call: the call room ("bussId") is put under audio moderation while
// the page is open; a tap hangs up, which cancels the moderation task.
public class CallShengYanActivity extends PageShengYanActivity {
    /**
     * Stays null until the create request succeeds; hangUp sends whatever this holds.
     */
    private String taskId;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        findViewById(R.id.tv_content).setOnClickListener(v -> finish());
        UserVoDTO me = AccountManger.getInstance(this).getUserInfo().getUserVo();
        // The room id comes from the "bussId" extra, and the call type falls back to 1 when the
        // "type" extra is absent.
        UpRoomInfoBean room = new UpRoomInfoBean(getIntent().getStringExtra("bussId"), me.getId(), me.getUsersig(), getIntent().getIntExtra("type", 1));
        MyNetUtils.createModerationTask(this, room, new ICallback<GeneralTypeResponse<String>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<String> r) {
                taskId = r.getData();
                // If the page was destroyed while waiting, onDestroy saw a null taskId and skipped
                // the deletion, so the deletion is started here.
                if (isDestroyed()) hangUp();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void hangUp() {
        // Uses the application context because this runs while the activity is being destroyed or
        // after it is gone. Both outcomes are ignored.
        MyNetUtils.deleteModerationTask(getApplicationContext(), taskId, new ICallback<GeneralTypeResponse<Object>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<Object> r) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs only once the create reply has arrived; otherwise the late success callback handles
        // the deletion.
        if (taskId != null) hangUp();
        super.onDestroy();
    }
}
