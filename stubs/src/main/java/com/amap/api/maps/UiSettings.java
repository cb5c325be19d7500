// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native MapView): the map's controls; the
// stand-in map has none, so the settings are taken and ignored.
package com.amap.api.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
