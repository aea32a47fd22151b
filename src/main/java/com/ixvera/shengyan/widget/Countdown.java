// A one-shot countdown reporting each second left (formatted with the given pattern, or plain) and the end.
package com.ixvera.shengyan.widget;

import android.os.CountDownTimer;

public class Countdown {
    public interface CountdownListener {
        void onFinish();

        void onTick(String text);
    }

    public void countdown(CountdownListener listener, long millis, String format) {
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                long s = left / 1000;
                listener.onTick(format == null || format.isEmpty() ? String.valueOf(s) : String.format(format, s));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }
}
