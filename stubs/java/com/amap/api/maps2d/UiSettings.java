// Stand-in for AMap 2D map UiSettings (this renderer draws no controls).
package com.amap.api.maps2d;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
