// Record button of the voice-intro screen: a tap runs the next status and reports (mode, status).
// Mode 1 (record): 0 ready -> 1 recording -> 3 recorded -> 7 playing -> 8 stopped -> 7 ...
// Mode 2 (audit, the stored voice): 5 ready -> 8 playing -> 6 stopped -> 8 ...
package com.ixvera.shengyan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small state machine over mode and status; every change goes through show(), which derives the
 * label and colour from both.
 */
public class RecordVoiceView extends AppCompatTextView {
    public interface OnStatusChangeListener {
        void onStatusChange(int mode, int status);
    }

    private OnStatusChangeListener listener;
    private int mode = 1;
    private int status = 0;
    /**
     * An extra line shown under the label only while checkedStatusVisible is true and this text is
     * non-empty.
     */
    private String checkStatus = "";
    private boolean checkedStatusVisible;

    public RecordVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(v -> runNextStatus());
        show();
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public void runNextStatus() {
        if (mode == 1) {
            // Mode 1 steps 0 to 1 to 3, then alternates 7 and 8; every other value, 3 and 8
            // included, moves to 7.
            status = status == 0 ? 1 : status == 1 ? 3 : status == 7 ? 8 : 7;
        } else {
            // Mode 2 toggles 8 and 6, and the ready value 5 moves to 8 on the first tap.
            status = status == 8 ? 6 : 8;
        }
        show();
        // The listener hears the new status only after the label and colour are already updated.
        if (listener != null) listener.onStatusChange(mode, status);
    }

    public void changeMode(int mode) {
        this.mode = mode;
        // Switching mode always resets to that mode's ready status (0 or 5) and does not notify
        // the listener.
        resetNetStatus();
    }

    public void resetNetStatus() {
        status = mode == 1 ? 0 : 5;
        show();
    }

    public void setCheckedStatusVisible(boolean visible) {
        checkedStatusVisible = visible;
        show();
    }

    public void setCheckStatus(String text) {
        checkStatus = text;
        show();
    }

    private void show() {
        // Playing is status 7 in mode 1 but 8 in mode 2, so the same 8 means stopped in mode 1 and
        // playing in mode 2.
        boolean playing = mode == 1 ? status == 7 : status == 8;
        String label = playing ? "播放中" : mode == 2 ? "点击播放" : status == 0 ? "点击录音" : status == 1 ? "录音中，点击结束" : "点击试听";
        setText(checkedStatusVisible && checkStatus.length() > 0 ? label + "\n" + checkStatus : label);
        // Recording in mode 1 shows red, playing shows green, and every other state shows blue.
        setBackgroundColor(status == 1 && mode == 1 ? 0xFFE84A5F : playing ? 0xFF2BB673 : 0xFF596AE8);
    }
}
