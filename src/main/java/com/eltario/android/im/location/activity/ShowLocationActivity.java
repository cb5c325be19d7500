/*
 * Shows one received location on an AMap map and offers to open it in one of three external
 * navigation apps. Callers launch it through start, which packs longitude, latitude and address
 * into the intent. initView reads them back and binds the views, and initListener wires the
 * navigation button. initData splits the address into two labels, then setUpMap centres the map
 * and drops a marker. Lifecycle callbacks are forwarded to the MapView, so mapView must be bound
 * before onCreate reaches it.
 */
package com.eltario.android.im.location.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.LocationUtils;

public class ShowLocationActivity extends DPBaseActivity {

    private TextView tv_place;
    private TextView tv_address;
    private ImageView iv_nav;
    private MapView mapView;
    private AMap mAmap;

    /**
     * Coordinates and address come only from the launching intent; a coordinate extra that is
     * missing reads back as 0.
     */
    private double longitude;
    private double latitude;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_location;
    }

    /**
     * The extra keys here must match those read in initView. Coordinates are passed longitude
     * first here, while LatLng and the LocationUtils calls below take latitude first.
     */
    public static void start(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, ShowLocationActivity.class);

        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBarText("位置");
        // mapView is assigned only in initView, so that must have run before this line or the call
        // hits a null view.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base activity's own destroy handling runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView() {

        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        address = getIntent().getStringExtra("address");

        tv_place = findViewById(R.id.tv_place);
        tv_address = findViewById(R.id.tv_address);
        iv_nav = findViewById(R.id.iv_nav);
        mapView = findViewById(R.id.map);
    }

    @Override
    protected void initListener() {
        iv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These are static settings, so they also apply to any dialog built afterwards,
                // not just this menu.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;
                BottomMenu.build(ShowLocationActivity.this)
                        .setTitle("请选择导航应用")
                        .setMenuTextList(new String[]{"高德地图", "百度地图", "腾讯地图"})
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The index follows the order of the menu text list, so reordering
                                // that list means reordering these cases; any other index does
                                // nothing.
                                switch (index){
                                    case 0:
                                        LocationUtils.openGaoDeMap(ShowLocationActivity.this,latitude,longitude,address);
                                        break;
                                    case 1:
                                        LocationUtils.openBaiduMap(ShowLocationActivity.this,latitude,longitude,address);
                                        break;
                                    case 2:
                                        LocationUtils.openTencent(ShowLocationActivity.this,latitude,longitude,address);
                                        break;
                                }
                            }
                        })
                        .setShowCancelButton(true)
                        .show();
            }
        });
    }

    @Override
    protected void initData() {

        // Only the first comma splits the text: "Home,Main St 5" shows "Home" and "Main St 5",
        // while "A,B,C" drops "C". The -1 limit keeps a trailing empty part, so "Home," still
        // yields two elements and the second label is empty.
        if(address.indexOf(",") > -1){
            String[] addressS = address.split(",", -1);
            tv_place.setText(addressS[0]);
            tv_address.setText(addressS[1]);
        }else {
            // Without a comma, both labels show the same full text.
            tv_place.setText(address);
            tv_address.setText(address);
        }

        // setUpMap works through mAmap, so it has to come after this assignment.
        mAmap = mapView.getMap();
        setUpMap();
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAmap.getUiSettings().setLogoBottomMargin(-50);
        mAmap.getUiSettings().setZoomControlsEnabled(false);//隐藏高德地图缩放按键
        mAmap.getUiSettings().setMyLocationButtonEnabled(false);
        mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAmap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        // Centring and zooming are two separate camera moves; together they leave the stored point
        // in the middle at zoom level 17.
        mAmap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude,longitude)));//将地图中心移到该位置
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(17));

        mAmap.addMarker(getLocationOptions());//添加位置标记

        // The location layer is switched on above, but this style hides the device's own point, so
        // the added marker is the position the user sees.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeColor(Color.argb(10, 0, 0, 180));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));
        myLocationStyle.showMyLocation(false);//不显示自身定位点
        mAmap.setMyLocationStyle(myLocationStyle);
    }

    private MarkerOptions getLocationOptions(){
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_im_location)));
        // The marker uses the same coordinates the camera was centred on, so it appears in the
        // middle of the view.
        markerOption.position(new LatLng(latitude,longitude));
        markerOption.period(60);
        return markerOption;
    }

}
