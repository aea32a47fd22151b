// Two-thumb range bar over whole numbers between rsb_min and rsb_max; reports each change.
package com.ixvera.shengyan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvera.shengyan.R;

/**
 * The selected range is held in low and high. x() turns a value into a pixel position between the
 * two thumb radii, and onTouchEvent turns a pixel back into a rounded value. Both setValue and
 * touches notify the listener, with isFromUser set to false and true respectively.
 */
public class RxSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * min and max come from the rsb_min and rsb_max attributes, which default to 0 and 100; radius
     * is 12 dp converted to pixels.
     */
    private final float min, max, radius;
    private float low, high;
    /**
     * Decided on each ACTION_DOWN and kept for the rest of that gesture.
     */
    private boolean dragLow;
    private OnRangeChangedListener listener;

    public interface OnRangeChangedListener {
        void onRangeChanged(RxSeekBar view, float min, float max, boolean isFromUser);
    }

    public RxSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RxSeekBar);
        min = a.getFloat(R.styleable.RxSeekBar_rsb_min, 0);
        max = a.getFloat(R.styleable.RxSeekBar_rsb_max, 100);
        a.recycle();
        low = min;
        high = max;
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float low, float high) {
        // The two arguments are put in order first, so setValue(70, 20) gives low 20 and high 70;
        // low is then clamped to min and high to max.
        this.low = Math.max(min, Math.min(low, high));
        this.high = Math.min(max, Math.max(low, high));
        invalidate();
        // The listener also fires for changes made in code, with isFromUser false.
        if (listener != null) listener.onRangeChanged(this, this.low, this.high, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers, while height asks for three thumb radii.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    private float x(float v) {
        // Example: with width 600 px, radius 36, min 0 and max 100, the value 50 maps to 36 + 528
        // × 0.5 = 300.
        return radius + (getWidth() - 2 * radius) * (v - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(radius, cy, getWidth() - radius, cy, paint);
        paint.setColor(0xFF8F6BFF);
        canvas.drawLine(x(low), cy, x(high), cy, paint);
        canvas.drawCircle(x(low), cy, radius, paint);
        canvas.drawCircle(x(high), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A view no wider than two radii has no track, so touches are ignored rather than mapped
        // across a zero or negative width.
        if (getWidth() <= 2 * radius) return false;
        // The inverse of x(), rounded to a whole number: with the same sizes, a touch at 300 px
        // gives round(264 × 100 / 528) = 50.
        float v = Math.round(min + (e.getX() - radius) * (max - min) / (getWidth() - 2 * radius));
        v = Math.max(min, Math.min(max, v));
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Picks the nearer thumb, with ties going to low, but only while the touch is not
            // above high. For example, with low 20, high 20 and a touch at 25, high moves; a touch
            // at 15 moves low.
            dragLow = Math.abs(v - low) <= Math.abs(v - high) && v <= high;
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A thumb cannot pass the other one: dragging low past high stops at high, and dragging
        // high below low stops at low.
        if (dragLow) low = Math.min(v, high);
        else high = Math.max(v, low);
        invalidate();
        // Reported on every touch event, including moves that leave both values unchanged and the
        // final ACTION_UP.
        if (listener != null) listener.onRangeChanged(this, low, high, true);
        return true;
    }
}
