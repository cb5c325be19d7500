// Stand-in for the AMap search SDK (com.amap.api:search), whose server can't be reached: the places
// it searches are given in the setting the AMap location stand-in reads, the shared preferences
// "amap_location", key "places": a JSON array of {"name", "address", "latitude", "longitude"}.
// Searches answer on the main thread, as the SDK's asynchronous searches do.
package com.amap.api.services.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Places {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** The places of the setting, in its order; none without it. */
    public static List<PoiItem> read(Context context) {
        List<PoiItem> places = new ArrayList<>();
        String json = context.getSharedPreferences(AMapLocationClient.SETTINGS, Context.MODE_PRIVATE).getString("places", "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject place = array.getJSONObject(i);
                places.add(new PoiItem(new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude")),
                        place.optString("name"), place.optString("address")));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("amap_location places: " + json, e);
        }
        return places;
    }

    /** Metres between a place and a point. */
    public static float distance(PoiItem place, LatLonPoint point) {
        LatLonPoint at = place.getLatLonPoint();
        return AMapUtils.calculateLineDistance(new LatLng(at.getLatitude(), at.getLongitude()),
                new LatLng(point.getLatitude(), point.getLongitude()));
    }

    public static void answer(Runnable answer) {
        handler.post(answer);
    }
}
