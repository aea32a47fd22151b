// Stand-in for updateapputils CheckVersionRunnable: compares the versions and, when the server's is newer, shows
// the update popup on the activity (not cancelable when forced); it downloads nothing.
package com.zjn.updateapputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class CheckVersionRunnable implements Runnable {
    private String downLoadUrl, localVersion, serverVersion, msg, versionShow;
    private boolean forced;
    private Activity activity;

    public static CheckVersionRunnable from(Activity activity) {
        CheckVersionRunnable r = new CheckVersionRunnable();
        r.activity = activity;
        return r;
    }

    public CheckVersionRunnable setDownLoadUrl(String url) {
        downLoadUrl = url;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String version) {
        localVersion = version;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String version) {
        serverVersion = version;
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean custom) {
        return this;
    }

    public CheckVersionRunnable setHandleQzgx(boolean forced) {
        this.forced = forced;
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String title) {
        return this;
    }

    public CheckVersionRunnable setVersionShow(String version) {
        versionShow = version;
        return this;
    }

    @Override
    public void run() {
        boolean newer = compare(serverVersion, localVersion) > 0;
        Log.i("CheckVersionRunnable", newer ? "update available at " + downLoadUrl + " (not downloaded)" : "up to date");
        if (newer && activity != null) {
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle("发现新版本 " + versionShow).setMessage(msg)
                    .setCancelable(!forced).setPositiveButton("立即更新", null).show());
        }
    }

    /** Compares dotted version strings part by part, numerically. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
