// Gift broadcast ticker: cycles through the broadcast lines.
package com.ixvera.shengyan.widget.customflipper;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvera.shengyan.model.GiftBroadCastBean;

import java.util.List;

public class OutViewFlipperGroup extends FlipperBase {
    public OutViewFlipperGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<GiftBroadCastBean> list) {
        // Stops and clears before rebuilding so old lines never mix with new ones; null leaves the
        // ticker empty, and each line is the bean's toString().
        stopFlipping();
        removeAllViews();
        if (list == null) return;
        for (GiftBroadCastBean bean : list) addView(line(bean.toString()));
    }

    public void startFling() {
        // A single line is left standing still; flipping starts only with two or more.
        if (getChildCount() > 1) startFlipping();
    }
}
