// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native MapView): the source of the fixes
// the map shows as the own location. The map activates it when my-location is turned on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
