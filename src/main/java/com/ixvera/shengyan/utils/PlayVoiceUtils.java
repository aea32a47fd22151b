// Plays a voice clip (local path or URL) through the chat kit's AudioPlayer, one clip at a time.
package com.ixvera.shengyan.utils;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;

public class PlayVoiceUtils {
    public interface OnPlayListener {
        void onComplete(boolean success);
    }

    public static void toPlayVoice(Context context, String url, OnPlayListener listener) {
        stopPlay();
        AudioPlayer.getInstance().startPlay(url, success -> {
            if (listener != null) listener.onComplete(Boolean.TRUE.equals(success));
        });
    }

    public static void stopPlay() {
        if (AudioPlayer.getInstance().isPlaying()) AudioPlayer.getInstance().stopPlay();
    }
}
