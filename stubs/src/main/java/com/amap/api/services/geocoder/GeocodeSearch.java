// Stand-in for the AMap search SDK (com.amap.api:search), whose server can't be reached: reverse
// geocoding answers from the places of the location setting (see com.amap.api.services.core.Places).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

/**
 * Reverse geocoding searches only the places in settings, with no network call; the answer always
 * reports success, its address built from null when no place lies within the query radius.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address of the nearest place within the query's radius. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = null;
        for (PoiItem place : Places.read(context)) {
            float distance = Places.distance(place, query.point);
            if (distance <= query.radius && (nearest == null || distance < Places.distance(nearest, query.point))) {
                nearest = place;
            }
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(nearest == null ? null : nearest.getSnippet()));
        final OnGeocodeSearchListener answerTo = listener;
        Places.answer(new Runnable() {
            @Override
            public void run() {
                if (answerTo != null) {
                    answerTo.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
