// Invitation into a shared live room (from a pasted share code): the inviter, the room number and an enter button.
package com.ixvera.shengyan.ui.live.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;

public class LiveSharePop extends PopupWindow {
    private final Activity activity;

    public LiveSharePop(Activity activity) {
        // A full-width, wrap-height, focusable popup built over the inflated share layout.
        super(activity.getLayoutInflater().inflate(R.layout.pop_live_share, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A transparent background (colour 0), so only the layout's own shapes are visible.
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    /** nickname: the inviter; showId: the room number shown to users. */
    public void show(String id, String avatar, String nickname, String showId) {
        // Loads the inviter's avatar from the given URL into the round image view.
        ImageLoaderUtils.display(activity, (ImageView) getContentView().findViewById(R.id.riv_avatar), avatar);
        ((TextView) getContentView().findViewById(R.id.tv_content)).setText(nickname + " 邀请你进入直播间\n房间号：" + showId);
        // The enter listener is set anew on each show so it captures this call's room id. It
        // dismisses the popup before opening the room.
        getContentView().findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            Goto.goOpenLiveDetailsActivity(activity, id, true, true, 2);
        });
        // Shown centred over the activity's decor view, so the activity must still have its window
        // attached.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
