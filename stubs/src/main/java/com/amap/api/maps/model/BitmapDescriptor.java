// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native MapView): a marker or location icon.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
