// Floating strip of the latest incoming chat messages (last 5); a tap hands over the one shown.
package com.ixvera.shengyan.widget.customflipper;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.imsdk.v2.V2TIMMessage;

public class IMMessageFlipperView extends FlipperBase {
    private static final int MAX = 5;
    private IFlipMessageClickListener listener;

    public interface IFlipMessageClickListener {
        void onFlipMessageClick(V2TIMMessage message);
    }

    public IMMessageFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Each row carries its message as the view tag, so a tap hands back the message of the
            // row now on screen.
            if (listener != null && getCurrentView() != null) listener.onFlipMessageClick((V2TIMMessage) getCurrentView().getTag());
        });
    }

    public void setFlipMessageClickListener(IFlipMessageClickListener listener) {
        this.listener = listener;
    }

    public void addOne(V2TIMMessage msg) {
        // Uses the nickname when set, else the sender id; a message without a text element shows
        // nothing after the colon.
        String name = msg.getNickName() == null || msg.getNickName().isEmpty() ? msg.getSender() : msg.getNickName();
        String text = msg.getTextElem() == null ? "" : msg.getTextElem().getText();
        android.widget.TextView tv = line(name + "：" + text);
        tv.setTag(msg);
        // Keeps at most five rows: the sixth message first removes the oldest row.
        if (getChildCount() >= MAX) removeViewAt(0);
        addView(tv);
        // The newest message shows at once, and flipping starts only once there are at least two
        // rows to cycle.
        setDisplayedChild(getChildCount() - 1);
        if (getChildCount() > 1) startFlipping();
    }
}
