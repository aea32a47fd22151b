// Stand-in for TUIChat's player. There is no speaker here: playing a WAV file (a local path, or a
// URL read on a worker thread) lasts its length and then completes; one it cannot read completes
// at once as failed.
package com.tencent.qcloud.tuikit.tuichat.component;

import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private static final int RATE = 8000; // 8 kHz, 8-bit mono: bytes per second
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private Runnable done;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return done != null;
    }

    public void startPlay(String path, Callback callback) {
        stopPlay();
        this.callback = callback;
        if (path != null && path.startsWith("http")) {
            Runnable loading = done = () -> {
            };
            new Thread(() -> {
                long ms = wavMillis(path);
                handler.post(() -> {
                    if (done == loading) {
                        play(ms);
                    }
                });
            }).start();
        } else {
            play(wavMillis(path));
        }
    }

    private void play(long ms) {
        done = () -> finish(ms >= 0);
        handler.postDelayed(done, Math.max(ms, 0));
    }

    /** Stopping early completes as failed. */
    public void stopPlay() {
        if (done != null) {
            handler.removeCallbacks(done);
            finish(false);
        }
    }

    private void finish(boolean success) {
        done = null;
        Callback c = callback;
        callback = null;
        if (c != null) {
            c.onCompletion(success);
        }
    }

    static void writeSilentWav(File file, int millis) throws IOException {
        int size = (int) ((long) millis * RATE / 1000);
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(h.array());
            byte[] silence = new byte[size];
            java.util.Arrays.fill(silence, (byte) 0x80);
            out.write(silence);
        }
    }

    /** Length of a PCM WAV file in milliseconds, -1 if it is not one. */
    private static long wavMillis(String path) {
        try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
            byte[] b = new byte[44];
            new DataInputStream(in).readFully(b);
            ByteBuffer h = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            // Only the header of an uncompressed WAV file is read, so MP3 or AAC audio, which a
            // real Android player would play, counts as unreadable here and completes at once as
            // failed.
            if (!"RIFF".equals(new String(b, 0, 4)) || !"WAVE".equals(new String(b, 8, 4)) || h.getInt(28) <= 0) {
                return -1;
            }
            return h.getInt(40) * 1000L / h.getInt(28);
        } catch (Exception e) {
            return -1;
        }
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
