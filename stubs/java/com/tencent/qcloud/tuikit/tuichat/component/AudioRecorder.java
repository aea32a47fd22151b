// Stand-in for TUIChat's recorder. There is no microphone here: it times the recording and, on
// stop, writes a silent WAV file of that length to the cache (AudioPlayer reads the length back).
package com.tencent.qcloud.tuikit.tuichat.component;

import android.os.SystemClock;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.io.File;

public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private Callback callback;
    private long start;
    private int duration;
    private String path;
    private boolean recording;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void startRecord(Callback callback) {
        this.callback = callback;
        start = SystemClock.uptimeMillis();
        recording = true;
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        duration = (int) (SystemClock.uptimeMillis() - start);
        boolean ok = true;
        try {
            File dir = new File(TUIChatService.getAppContext().getCacheDir(), "record");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".wav");
            AudioPlayer.writeSilentWav(file, duration);
            path = file.getPath();
        } catch (Exception e) {
            ok = false;
        }
        if (callback != null) {
            callback.onCompletion(ok);
        }
    }

    /** Milliseconds of the last recording. */
    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
