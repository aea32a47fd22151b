// Stand-in for AMap 2D map Marker: a point drawn by the map until removed.
package com.amap.api.maps2d.model;

public final class Marker {
    private final Runnable changed;
    private final Runnable remover;
    private LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options, Runnable changed, Runnable remover) {
        position = options.position;
        icon = options.icon;
        this.changed = changed;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    /**
     * Stub-only getter, letting its MapView draw the icon.
     */
    public int getIconResId() {
        return icon == null ? 0 : icon.resId;
    }

    public void remove() {
        remover.run();
    }
}
