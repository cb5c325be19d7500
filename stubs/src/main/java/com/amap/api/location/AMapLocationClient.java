// Stand-in for the AMap location SDK (com.amap.api:location 5.5.0). The served client locates from
// GPS, cell and Wi-Fi scans and AMap's network service; under Robolectric it only ever reports
// error 13 (no cell or Wi-Fi data), and it can't name the place. So the fix comes from a setting:
// the shared preferences file "amap_location" with "latitude" and "longitude" (strings), optional
// "accuracy" (metres) and address fields ("poi_name", "address", "city", "province", "district", ...).
// Without a latitude and longitude the client reports error 12, as when location is off.
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class AMapLocationClient {
    public static final String SETTINGS = "amap_location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener current = listener;
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            } else {
                started = false;
            }
            if (current != null) {
                current.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readFix() {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        Map<String, ?> fields = settings.getAll();
        String latitude = settings.getString("latitude", "");
        String longitude = settings.getString("longitude", "");
        if (latitude.isEmpty() || longitude.isEmpty()) {
            return new AMapLocation(12, "缺少定位权限或定位服务未开启", fields);
        }
        AMapLocation fix = new AMapLocation(0, "success", fields);
        fix.setLatitude(Double.parseDouble(latitude));
        fix.setLongitude(Double.parseDouble(longitude));
        fix.setAccuracy(Float.parseFloat(settings.getString("accuracy", "30")));
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
