// Stand-in for AMap 2D map AMap: keeps the camera and the markers its MapView draws; camera moves end with
// onCameraChangeFinish on the main thread.
package com.amap.api.maps2d;

import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener cameraListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] m = new Marker[1];
        m[0] = new Marker(options, view::invalidate, () -> {
            markers.remove(m[0]);
            view.invalidate();
        });
        markers.add(m[0]);
        view.invalidate();
        return m[0];
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /**
     * Unlike the real map, the camera jumps with no animation; onCameraChange fires once and
     * onCameraChangeFinish is posted to the main thread.
     */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.position, true);
    }

    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.invalidate();
        OnCameraChangeListener l = cameraListener;
        if (l == null) return;
        l.onCameraChange(position);
        if (finished) new Handler(Looper.getMainLooper()).post(() -> l.onCameraChangeFinish(position));
    }
}
