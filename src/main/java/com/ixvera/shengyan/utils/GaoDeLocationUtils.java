// One-shot AMap location: listeners added before toStartLocate() get the next fix (lat, lng,
// address, province as Strings) or the error, then are dropped.
package com.ixvera.shengyan.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A single instance for the whole process; it creates one AMap client on first use, reuses it, and
 * answers all waiting listeners together on the next location callback.
 */
public class GaoDeLocationUtils {
    private static final GaoDeLocationUtils INSTANCE = new GaoDeLocationUtils();
    /**
     * Emptied on every answer, so each listener receives at most one result.
     */
    private final List<CustomLocationListener> listeners = new ArrayList<>();
    private AMapLocationClient client;

    public interface CustomLocationListener {
        void onLocationListener(Object... values);

        void onLocationError(int code, String msg);
    }

    public static GaoDeLocationUtils get() {
        return INSTANCE;
    }

    public void addListener(CustomLocationListener listener) {
        // A newer request from the same place (same listener class) replaces one still waiting.
        listeners.removeIf(waiting -> waiting.getClass() == listener.getClass());
        listeners.add(listener);
    }

    public void toStartLocate() {
        try {
            // Built only once; the once-location option makes each startLocation deliver a single
            // fix.
            if (client == null) {
                client = new AMapLocationClient(Utils.getApp());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                client.setLocationOption(option);
                client.setLocationListener(this::onLocation);
            }
            client.startLocation();
        } catch (Exception e) {
            // If building or starting the client throws, every waiting listener gets error -1,
            // just as a null location would produce.
            onLocation(null);
        }
    }

    private void onLocation(AMapLocation location) {
        // The list is copied and cleared before any listener is called, so a listener that adds
        // itself again during its callback waits for the next fix instead of changing the list in
        // the middle of the loop.
        List<CustomLocationListener> now = new ArrayList<>(listeners);
        listeners.clear();
        for (CustomLocationListener l : now) {
            if (location == null) {
                l.onLocationError(-1, "定位失败");
            } else if (location.getErrorCode() != 0) {
                l.onLocationError(location.getErrorCode(), location.getErrorInfo());
            } else {
                // Coordinates become text through String.valueOf; for example, a latitude of
                // 31.2304 becomes "31.2304".
                l.onLocationListener(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                        location.getAddress(), location.getProvince());
            }
        }
    }
}
