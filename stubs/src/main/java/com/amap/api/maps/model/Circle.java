// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native MapView): a circle on the map.
package com.amap.api.maps.model;

public final class Circle {
    public void remove() {
    }
}
