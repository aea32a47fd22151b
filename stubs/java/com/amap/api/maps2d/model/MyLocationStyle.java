// Stand-in for AMap 2D map MyLocationStyle (declared by the code, not configured).
package com.amap.api.maps2d.model;

public class MyLocationStyle {
}
