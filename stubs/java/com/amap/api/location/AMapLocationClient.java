// Stand-in for the AMap location client (a device): each startLocation reports one fix, taken from the system
// properties shengyan.lat / shengyan.lng (degrees) and shengyan.province / shengyan.city /
// shengyan.address; without lat/lng it reports error 13, without a location permission error 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    /**
     * Privacy consent is ignored here; the real SDK requires both privacy calls before a client is
     * created, or its constructor throws.
     */
    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored: each startLocation yields one fix, whereas the real client keeps
     * reporting unless once-location is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(currentFix());
        });
    }

    /** A destroyed client reports nothing more. */
    public void onDestroy() {
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation l = new AMapLocation("lbs");
        String lat = System.getProperty("shengyan.lat"), lng = System.getProperty("shengyan.lng");
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            l.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            l.errorInfo = "缺少定位权限";
        } else if (lat == null || lng == null) {
            l.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            l.errorInfo = "定位失败，无可用的定位信息";
        } else {
            l.setLatitude(Double.parseDouble(lat.trim()));
            l.setLongitude(Double.parseDouble(lng.trim()));
            l.setTime(System.currentTimeMillis());
            l.province = System.getProperty("shengyan.province", "");
            l.city = System.getProperty("shengyan.city", "");
            l.address = System.getProperty("shengyan.address", l.province + l.city);
        }
        return l;
    }
}
