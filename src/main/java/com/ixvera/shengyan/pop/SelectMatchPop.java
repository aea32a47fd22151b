// Call type chooser with the callee's prices: voice (first) or video (second).
package com.ixvera.shengyan.pop;

import android.app.Activity;

/**
 * Voice is the first row and video the second. Each label has its per-minute price appended when
 * one is given.
 */
public class SelectMatchPop extends BottomChoicePop {
    public interface SelectMatchListener {
        void onSelectVoice();

        void onSelectVideo();
    }

    public SelectMatchPop(Activity activity, String voicePrice, String videoPrice) {
        super(activity, "语音通话" + price(voicePrice), "视频通话" + price(videoPrice));
    }

    /**
     * A null price drops the suffix; "20" gives "（20金币/分钟）".
     */
    private static String price(String p) {
        return p == null ? "" : "（" + p + "金币/分钟）";
    }

    public void setSelectMatchListener(SelectMatchListener l) {
        setActions(l::onSelectVoice, l::onSelectVideo);
    }
}
