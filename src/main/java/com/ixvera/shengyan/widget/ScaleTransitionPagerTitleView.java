// Tab title that blends its colour and grows to full size as its page becomes selected.
package com.ixvera.shengyan.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    private void scale(float f) {
        setScaleX(f);
        setScaleY(f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale grows linearly from 0.8 to 1 as enterPercent goes from 0 to 1; at 0.5 it is 0.9.
        scale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0.5 gives 1 - 0.2 × 0.5 = 0.9, and a full leave reaches
        // 0.8.
        scale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Selection replaces the blended colour with the plain selected colour and full size,
        // without calling the parent's onSelected.
        setTextColor(mSelectedColor);
        scale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        scale(MIN_SCALE);
    }
}
