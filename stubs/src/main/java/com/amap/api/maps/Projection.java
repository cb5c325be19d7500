// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native MapView): converts between
// coordinates and view pixels with a Web Mercator projection around the camera centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom) * map.mapView.getResources().getDisplayMetrics().density;
    }

    private static double x(double lng) {
        return lng / 360 + 0.5;
    }

    private static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Points are converted as if the camera were never rotated or tilted, unlike the AMap SDK,
     * whose projection also takes the camera's bearing and tilt into account.
     */
    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        LatLng c = map.center;
        return new Point((int) Math.round(map.mapView.getWidth() / 2.0 + (x(latLng.longitude) - x(c.longitude)) * size),
                (int) Math.round(map.mapView.getHeight() / 2.0 + (y(latLng.latitude) - y(c.latitude)) * size));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        LatLng c = map.center;
        double mx = x(c.longitude) + (point.x - map.mapView.getWidth() / 2.0) / size;
        double my = y(c.latitude) + (point.y - map.mapView.getHeight() / 2.0) / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, (mx - 0.5) * 360);
    }
}
