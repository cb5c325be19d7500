/*
 * Wraps the AMap location client to fetch one position fix and hand it to a LocationImp.
 * getLocation destroys any earlier client, builds a new one from getDefaultOption and starts it.
 * The SDK then calls locationListener, which turns the AMapLocation into a LocationBean or an
 * error text and stops the client. The client field is shared by getLocation and the listener, so
 * a later getLocation replaces the client that the listener stops.
 */
package com.eltario.baseabilitysdk.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MyLocationUtil {
    /**
     * Receives every result from both getLocation's catch block and the listener; it is set only
     * by the constructor.
     */
    private LocationImp mLocationImp;
    private Context mContext;
    private static final String TAG = "MyLocationUtil";

    public MyLocationUtil(Context context, LocationImp locationImp) {
        mContext = context;
        mLocationImp = locationImp;
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;


    /**
     * Builds a new client on every call, destroying the previous one. If setup throws, the
     * exception is printed and locationFail is called.
     */
    public void getLocation() {
        try {
            // Destroying the old client first keeps repeated calls from leaving several clients
            // running at once.
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            //初始化client
            locationClient = new AMapLocationClient(mContext);
            // 设置定位参数
            locationOption = getDefaultOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure text is the fixed prefix plus the exception message; a null message is
            // appended as the text null.
            mLocationImp.locationFail("定位失败，" + e.getMessage());
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // Continuous mode would repeat every 2000 ms, but the listener stops the client after its
        // first callback, so each getLocation yields one result.
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置非单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for every client in the process,
        // not only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//设置网络请求的协议为HTTPS
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {//定位成功
                    LocationBean bean = new LocationBean(loc.getLatitude(), loc.getLongitude(), loc.getProvince(), loc.getCity(),
                            loc.getDistrict(), loc.getAddress(), loc.getCountry(), loc.getRoad(), loc.getPoiName(),
                            loc.getStreet(), loc.getStreetNum(), loc.getAoiName(), loc.getLocationDetail(),
                            loc.getErrorCode(), loc.getCityCode(), loc.getAdCode());
                    mLocationImp.locationSuccess(bean);

                } else {
                    mLocationImp.locationFail("定位失败，ErrorCode==" + loc.getErrorCode());
                }
            } else {
                mLocationImp.locationFail("定位失败，loc is null");
            }
            // Runs after success, failure and a null result alike. The client stays allocated
            // until the next getLocation destroys it.
            locationClient.stopLocation();
        }
    };
}
