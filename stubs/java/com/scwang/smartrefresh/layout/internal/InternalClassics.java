// Stand-in for SmartRefreshLayout 1.x InternalClassics: a text line telling the refresh state, with a dot while working.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends TextView implements RefreshInternal {
    private final String[] texts;
    private float drawableSizeDp = 20;

    protected InternalClassics(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setText(texts[0]);
    }

    public T setDrawableSize(float dp) {
        drawableSizeDp = dp;
        return (T) this;
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        setText(texts[state]);
        ShapeDrawable dot = null;
        if (state == SmartRefreshLayout.STATE_WORKING) {
            int px = (int) (drawableSizeDp * getResources().getDisplayMetrics().density / 2);
            dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(getCurrentTextColor());
            dot.setBounds(0, 0, px, px);
        }
        setCompoundDrawables(dot, null, null, null);
        setCompoundDrawablePadding(dot == null ? 0 : dot.getBounds().width());
    }
}
