// Stand-in for the AMap 2D MapView (a renderer): no tiles; draws a plain field with the markers around the camera
// centre, and dragging pans the camera.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

public class MapView extends View {
    private static final double METRES_PER_DEGREE = 111320;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, though the real MapView needs each one forwarded from
     * its host to work.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    /** Metres covered by one pixel at the camera's zoom and latitude (web-mercator scale). */
    private double metresPerPixel(CameraPosition c) {
        return 156543.03392 * Math.cos(Math.toRadians(c.target.latitude)) / Math.pow(2, c.zoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraPosition c = map.getCameraPosition();
        double mpp = metresPerPixel(c), cos = Math.cos(Math.toRadians(c.target.latitude));
        float r = 8 * getResources().getDisplayMetrics().density;
        for (Marker m : map.markers) {
            LatLng p = m.getPosition();
            if (p == null) continue;
            float x = (float) (getWidth() / 2.0 + (p.longitude - c.target.longitude) * METRES_PER_DEGREE * cos / mpp);
            float y = (float) (getHeight() / 2.0 - (p.latitude - c.target.latitude) * METRES_PER_DEGREE / mpp);
            // Titles and snippets are never drawn and tapping a marker opens no info window,
            // unlike the real map.
            Drawable d = m.getIconResId() == 0 ? null : ContextCompat.getDrawable(getContext(), m.getIconResId());
            if (d != null) {
                d.setBounds((int) (x - r * 2), (int) (y - r * 4), (int) (x + r * 2), (int) y);
                d.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, r, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger panning is handled; unlike the real map, no gesture changes the zoom.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                CameraPosition c = map.getCameraPosition();
                double mpp = metresPerPixel(c);
                double lat = c.target.latitude + (e.getY() - lastY) * mpp / METRES_PER_DEGREE;
                double lng = c.target.longitude - (e.getX() - lastX) * mpp / (METRES_PER_DEGREE * Math.cos(Math.toRadians(c.target.latitude)));
                lastX = e.getX();
                lastY = e.getY();
                map.setCamera(new CameraPosition(new LatLng(lat, lng), c.zoom), e.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return super.onTouchEvent(e);
    }
}
