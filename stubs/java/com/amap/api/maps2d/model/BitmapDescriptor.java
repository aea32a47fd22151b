// Stand-in for AMap 2D map BitmapDescriptor: a drawable resource used as a marker icon.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
