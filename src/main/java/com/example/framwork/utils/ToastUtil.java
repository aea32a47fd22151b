// Short toasts; toastShortMessage may be called from any thread.
package com.example.framwork.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.framwork.BaseShengYanApplication;

public class ToastUtil {
    /**
     * Bound to the main looper, so toasts asked for on worker threads are shown on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String msg) {
        // Uses BaseShengYanApplication.get() as the context, so callers pass none; if it returns
        // null, nothing is shown.
        show(BaseShengYanApplication.get(), msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || msg == null) return;
        // The application context is used, so a posted toast does not hold on to an activity.
        Context app = context.getApplicationContext();
        Runnable r = () -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once; on any other thread it is queued for the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
