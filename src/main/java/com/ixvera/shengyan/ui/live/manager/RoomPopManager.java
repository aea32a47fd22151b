// Holds the live screens' prompts; the auth prompt sends the user to real-person (1) or real-name (2) verification.
package com.ixvera.shengyan.ui.live.manager;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ixvera.shengyan.common.Goto;

public class RoomPopManager {
    /**
     * Eagerly created single shared instance. It keeps the last auth prompt so that a new one can
     * replace it.
     */
    private static final RoomPopManager INSTANCE = new RoomPopManager();
    private AlertDialog authPop;

    public static RoomPopManager getInstance() {
        return INSTANCE;
    }

    /**
     * Dismisses any earlier prompt first, so at most one is held at a time. Type 1 leads to
     * real-person verification, and any other value leads to real-name verification.
     */
    public void showLiveAuthPop(Activity activity, int type, String msg) {
        onDestroy();
        authPop = new AlertDialog.Builder(activity).setTitle("发起直播").setMessage(msg).setNegativeButton("取消", null)
                .setPositiveButton("去认证", (d, w) -> {
                    if (type == 1) Goto.goRealPersonAuthenticationActivity(activity);
                    else Goto.goRealNameCertificationActivity(activity);
                }).show();
    }

    /**
     * Also clears the reference so the singleton stops holding the dialog and, through it, its
     * Activity.
     */
    public void onDestroy() {
        if (authPop != null && authPop.isShowing()) authPop.dismiss();
        authPop = null;
    }
}
