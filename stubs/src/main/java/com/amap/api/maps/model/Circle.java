// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native MapView): a circle on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
    }

    public void remove() {
        map.removeCircle(this);
    }
}
