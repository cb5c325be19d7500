/*
 * Lets the user pick a place to share as a chat location. A one-shot device fix centers the map
 * and starts a nearby POI search, while typed keywords start a nationwide POI search; either way
 * the results fill a selectable list. Search results, list taps and the recenter button each
 * replace a single marker, and building that marker also updates currLatLng, which together with
 * addressInfo and addressSnippet forms the location that gets sent. Pressing send captures the
 * map, crops a strip of it to a PNG and uploads it as a multipart form. On success it passes
 * coordinates, title, snippet and image URL to the static callback set by start, then closes.
 */
package com.eltario.android.im.location.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eltario.android.im.R;
import com.eltario.android.im.location.adapter.MapAdapter;
import com.eltario.android.im.location.model.AddressBean;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.netinterface.INetLogin;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.UPFileServiceModel.UpFileModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.fileutils.BitmapUtils;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the map's location source, the location client's listener and the POI search listener,
 * so device fixes and search results all come back to this same instance.
 */
public class MyLocationActivity extends DPBaseActivity implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {

        /**
         * Created in activate and released in deactivate, so it is null while the activity is
         * paused.
         */
        private AMapLocationClient mlocationClient;
        private AMap mAmap;
        /**
         * Listener supplied by the map to draw the device position; it is kept across onPause so
         * that onResume can restart location with it.
         */
        private OnLocationChangedListener mListener;
        private AMapLocationClientOption mLocationOption;
        private MapView mapView;
        private RecyclerView recyclerview;
        private MapAdapter mMapAdapter;
        private CustomSreachViewNoImg search_view_custom;
        /**
         * The adapter renders this same list instance, so results are changed in place and then
         * announced with notifyDataSetChanged rather than handing the adapter a new list.
         */
        private List<AddressBean> addressList = new ArrayList<>();
        /**
         * search always resets this to 0, so only the first page of results is ever requested.
         */
        private int currentPage = 0;
        private ImageView iv_miaozhun;
        /**
         * Last successful device fix; both stay 0.0 until onLocationChanged stores a fix, so a
         * recenter tap before then targets 0,0.
         */
        double latitude, longitude;
        private RelativeLayout rl_mapView;
        /**
         * The position that send reports; getLocationOptions writes it every time a marker is
         * built, and list taps write it as well; it stays null until the first marker exists.
         */
        private LatLng currLatLng;
        /**
         * Static so that start can store it before the activity instance exists; onDestroy clears
         * it.
         */
        private static LocationProvider.Callback callback;
        private LinearLayout no_content_ll;
        /**
         * Title and snippet sent along with the location, taken from the first search result or
         * from the tapped item.
         */
        private String addressInfo="";
        private String addressSnippet="";
        /**
         * Radius in meters for nearby searches, cast to int when the search bound is built.
         */
        private float radius = 1000;//定义返回的范围

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitleBarText("位置");
            setExtendButtonText("发送");
            setExtendButtonTextColor("#196EFF");
            // addressInfo is still empty from its initializer at this point, so it always takes
            // the unknown-address text until a search result or a tap replaces it.
            addressInfo=TextUtils.isEmpty(addressInfo)?getString(R.string.location_address_unkown):addressInfo;
            // mapView has to be assigned by initView before this line runs or the call fails; the
            // map view needs this call before it can render.
            mapView.onCreate(savedInstanceState);
        }

    /**
     * Stores the callback in the static field and then launches the activity; calling it again
     * replaces the earlier callback.
     */
    public static void start(Context context, LocationProvider.Callback cb) {
        callback = cb;
        Intent intent = new Intent(context, MyLocationActivity.class);
        context.startActivity(intent);
    }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_my_location;
        }

        @Override
        protected void initData() {
        }
        @Override
        protected void initView() {
            mapView = findViewById(R.id.map);
            search_view_custom = findViewById(R.id.search_view_custom);
            iv_miaozhun = findViewById(R.id.iv_miaozhun);
            recyclerview = findViewById(R.id.recyclerview);
            // A single-column vertical grid serves as a plain list, and the item divider gets a
            // 15dp left inset converted to pixels by dip2px.
            mMapAdapter = new MapAdapter(R.layout.item_map, addressList);
            recyclerview.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
            recyclerview.addItemDecoration(new CustomDecoration(getActivity(), 1, R.drawable.shape_divider, true,dip2px(getActivity(),15),0));
            recyclerview.setAdapter(mMapAdapter);
            rl_mapView = findViewById(R.id.rl_mapView);
            no_content_ll = findViewById(R.id.no_content_ll);
            // Both branches run setUpMap; the map object is fetched from the view only when it is
            // not already held.
            if (mAmap == null) {
                mAmap = mapView.getMap();
                setUpMap();
            } else {
                setUpMap();
            }
        }
        /**
         * Hides the zoom controls and location button, registers this activity as the location
         * source, sets a starting zoom of 17 and styles the location layer so the default dot is
         * hidden; the custom marker stands in for it.
         */
        private void setUpMap() {
            mAmap.getUiSettings().setLogoBottomMargin(-50);
            mAmap.getUiSettings().setZoomControlsEnabled(false);
            // Registering the location source makes the map call activate, and activate starts the
            // one-shot fix.
            mAmap.setLocationSource(this);
            mAmap.getUiSettings().setMyLocationButtonEnabled(false);
            mAmap.setMyLocationEnabled(true);
            mAmap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(17));

            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));//设置小蓝点的图标
            myLocationStyle.strokeColor(Color.argb(10, 0, 0, 180));//设置圆形的边框颜色
            myLocationStyle.strokeWidth(0);
            myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));//设置圆形的填充颜色
            myLocationStyle.showMyLocation(false);//不显示定位蓝点
            mAmap.setMyLocationStyle(myLocationStyle);
        }

        @Override
        protected void initListener() {
            //点击还原当前位置
            findViewById(R.id.iv_miaozhun).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the camera back to the last device fix over one second.
                    mAmap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)), 1000, null);
                    if (currMarker != null) {
                        currMarker.remove();
                    }
                    // Building these options also resets currLatLng to the device position; the
                    // search below then moves the marker to the first nearby result, if there is
                    // one.
                    currMarker = mAmap.addMarker(getLocationOptions(new AddressBean(longitude,latitude,"","",false)));
                    // An empty keyword bounded around the device position lists the places nearby.
                    search("",true);
                }
            });
            //搜索框文字变化
            search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
                @Override
                public void addTextChangeLisner(String key) {
                    // Clearing the text only brings back the map and the button; it does not
                    // repeat the nearby search, so the list keeps the last keyword results.
                    if (key.length() == 0) {
                        findViewById(R.id.iv_miaozhun).setVisibility(View.VISIBLE);
                        rl_mapView.setVisibility(View.VISIBLE);
                    }else {
                        // Every non-empty change starts a new search with no bound, and the map is
                        // hidden so the result list has more room.
                        search(key,false);
                        findViewById(R.id.iv_miaozhun).setVisibility(View.GONE);
                        rl_mapView.setVisibility(View.GONE);
                    }
                }
            });
            search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
                @Override
                public void onInputSearch(String key) {
                    // Pressing search repeats the query for the current text and hides the
                    // keyboard.
                    search(key,false);
                    hideSoftInputFromWindow();
                }
            });
            //适配器点击事件
            mMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                       //状态已选中
                                                       for (int i = 0; i < addressList.size(); i++) {
                                                           if (position == i) {
                                                               addressList.get(i).setSelected(true);
                                                           }else {
                                                               addressList.get(i).setSelected(false);
                                                           }
                                                       }
                                                       findViewById(R.id.iv_miaozhun).setVisibility(View.VISIBLE);
                                                       rl_mapView.setVisibility(View.VISIBLE);
                                                       if (currMarker != null) {
                                                           currMarker.remove();
                                                       }
                                                       // Rebuilding the marker already sets currLatLng from
                                                       // this item, and the next line sets it to the same
                                                       // value.
                                                       currMarker = mAmap.addMarker(getLocationOptions(addressList.get(position)));
                                                       currLatLng=new LatLng(addressList.get(position).getLatitude(),addressList.get(position).getLongitude());
                                                       addressInfo=addressList.get(position).getTitle();
                                                       addressSnippet=addressList.get(position).getSnippet();
                                                       mMapAdapter.notifyDataSetChanged();
                                                       mAmap.animateCamera(CameraUpdateFactory.changeLatLng(currLatLng), 1000, null);
                                                   }
                                               }

            );
            onExtendButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending needs at least one result, but the location sent comes from
                    // currLatLng, addressInfo and addressSnippet, not from the list itself.
                    if (addressList.size() > 0) {
                        getMapScreenShot();
                    }else {
                        ToastComponent.normal(MyLocationActivity.this,getString(R.string.location_information_not_found));
                    }
                }
            });
        }
        /**
         * Requests an asynchronous map snapshot; the two-argument callback handles the image, and
         * that path ends in either an upload or a failure toast.
         */
        private void getMapScreenShot() {
            mAmap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                }

                @Override
                public void onMapScreenShot(final Bitmap bitmap, int i) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // With no bitmap, the method returns without sending anything and the activity
                    // stays open.
                    if (null == bitmap) {
                        return;
                    }
                    try {
                        // The file name comes from the current time, for example ilink_ followed
                        // by 14 digits and .png, in the root of external storage.
                        final String filePath=Environment.getExternalStorageDirectory() + "/ilink_"+ sdf.format(new Date()) + ".png";
                        FileOutputStream fos = new FileOutputStream(filePath);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        int[] location = new int[2];
                        mapView.getLocationOnScreen(location);
                        // Takes a strip one third of the map's height starting 100px above the
                        // map's top on screen, clamped at 0: with the map at x=0, y=300 and 900px
                        // tall, the crop starts at 0,200 and is 300px high at full map width.
                        Bitmap bmp = Bitmap.createBitmap(bitmap, location[0], location[1] - 100 > 0 ? location[1] - 100 : 0,
                                mapView.getWidth(), mapView.getHeight() / 3);

                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The cropped bitmap is saved to the same path as the full PNG written
                        // above, and the upload sends whichever file saveToFile returns.
                        File file= BitmapUtils.saveToFile(bmp,filePath);
                        HashMap<String,String> maps= new HashMap<>();
                        // The network service fills maps with its extra fields, and the form sends
                        // them as a JSON string.
                        NetAbilityService.getInstance().generateExtraJson(getActivity(),maps);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),file);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("cover_type", "0")
                                .addFormDataPart("user_code", UserData.getInstance().getUserCode(getActivity()))
                                .addFormDataPart("extra", new Gson().toJson(maps))
                                .addFormDataPart("file", file.getName(), requestBody);
                        // Points the second service at the file-upload base URL before the upload
                        // service is created from it.
                        NetAbilityService.getInstance().initService2(AppData.getInstance().getFileUpUrl(getActivity()));
                        NetAbilityService.getInstance().getService2(INetLogin.class)
                                .upFile(builder.build().parts())
                                .compose(new ResponseTransformer<List<UpFileModel>>(getActivity(),true).handleResult())
                                .compose(SchedulerProvider.getInstance().<List<UpFileModel>>applySchedulers())
                                .subscribe(new Consumer<List<UpFileModel>>() {
                                    @Override
                                    public void accept(List<UpFileModel> modelList) throws Exception {
                                        // Only the first returned file URL is used.
                                        String url=modelList.get(0).getFile_url();
                                        if (callback!=null){
                                            // The callback receives longitude before latitude,
                                            // plus the chosen title, snippet and uploaded image
                                            // URL.
                                            callback.onSuccess(currLatLng.longitude,currLatLng.latitude, addressInfo,addressSnippet,url);
                                        }
                                        // The local image is removed only after a successful
                                        // upload, before the activity closes.
                                        FileUtils.deleteFile(filePath);
                                        finish();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On failure the activity shows a toast and closes without
                                        // calling the callback.
                                        ToastComponent.info(MyLocationActivity.this,"定位发送失败，请稍后重试!");
                                        finish();
                                    }
                                });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private String getStaticMapUrl() {
            String base = "http://maps.google.cn/maps/api/staticmap?";
            String size = "200x100";
            String zoom = "13";
            String markers = "color:red|label:YourPosition|";
            String params = "&maptype=roadmap&sensor=false&format=jpg";

            StringBuffer buffer = new StringBuffer();
            buffer.append(base)
                    .append("size=" + size + "&zoom=" + zoom + "&markers=")
                    .append(markers)
                    .append(latitude + "," + longitude).append(params);

            return buffer.toString();
        }


        /**
         * 开始进行poi搜索
         */
        private void search(String key,boolean isCurrent) {
            // Every search starts over from the first page.
            currentPage = 0;
            PoiSearch.Query query;// Poi查询条件类
            try {
                // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                query = new PoiSearch.Query(key, "", "");
                query.setPageSize(30);// 设置每页最多返回多少条poiitem
                query.setPageNum(currentPage);// 设置查第一页

                PoiSearch poiSearch = new PoiSearch(this, query);
               if (isCurrent){
                   // Only nearby searches are limited to a circle of radius meters around the last
                   // device fix; keyword searches cover the whole country.
                   poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude),(int)radius ));
               }
                poiSearch.setOnPoiSearchListener(this);
                // The results come back asynchronously to onPoiSearched on this activity.
                poiSearch.searchPOIAsyn();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            mListener = onLocationChangedListener;
            try {
                // A client is created only when none exists, so calling activate again while
                // location is running does nothing.
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(this);
                    mLocationOption = new AMapLocationClientOption();
                    mlocationClient.setLocationListener(this);
                    //设置为单次、低功耗定位模式
                    mLocationOption.setOnceLocation(true);
                    // Battery-saving mode trades accuracy for lower power; together with the once
                    // option this gives a single fix per activation.
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                    //设置定位参数
                    mlocationClient.setLocationOption(mLocationOption);
                    // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
                    mlocationClient.startLocation();//启动定位

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deactivate() {
            // Clears the listener and releases the client; onPause puts the listener back
            // afterwards so onResume knows to reactivate.
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }


        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only fixes with error code 0 update the position; a failed fix leaves latitude and
            // longitude unchanged, and the once option means no retry until the next activation.
            if (mListener != null && aMapLocation != null) {
                if (aMapLocation != null
                        && aMapLocation.getErrorCode() == 0) {
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    latitude=aMapLocation.getLatitude();
                    longitude=aMapLocation.getLongitude();
                    mAmap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)), 1000, null);
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    // Each successful fix refreshes the nearby list, which then moves the marker
                    // to the first result.
                    search("",true);
                }
            }
        }

        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            // Only result code 1000 is handled; any other code leaves the list, the marker and the
            // address text unchanged.
            if (rcode == 1000) {
                // The old results are cleared before the new ones are added, so the list never
                // mixes two searches.
                addressList.clear();
                List<PoiItem> pois = result.getPois();
                List<AddressBean> addressBeans = new ArrayList<>();
                for (PoiItem poiItem : pois) {
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    double longitude = latLonPoint.getLongitude();
                    double latitude = latLonPoint.getLatitude();
                    String title = poiItem.getTitle();
                    String snippet = poiItem.getSnippet();
                    AddressBean addressBean = new AddressBean(longitude, latitude, title, snippet, false);
                    addressBeans.add(addressBean);
                }
                addressList.addAll(addressBeans);

                    // The first result becomes the default choice: it is selected, marked as top,
                    // supplies the address text and gets the marker, which also sets currLatLng.
                    if (addressList.size() > 0) {
                        addressList.get(0).setSelected(true);
                        addressList.get(0).setTop(true);
                        addressInfo=addressList.get(0).getTitle();
                        addressSnippet=addressList.get(0).getSnippet();
                        if (currMarker!=null){
                            currMarker.remove();
                        }
                        currMarker = mAmap.addMarker(getLocationOptions(addressList.get(0)));
                        // Pans to the marker just placed, which is the first result's position.
                        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(currMarker.getPosition()), 1000, null);
                        recyclerview.setVisibility(View.VISIBLE);
                        no_content_ll.setVisibility(View.GONE);
                    } else {
                        // With no results, an empty-state view replaces the list, and the previous
                        // marker and address stay as they were.
                        recyclerview.setVisibility(View.GONE);
                        no_content_ll.setVisibility(View.VISIBLE);
                    }
                mMapAdapter.notifyDataSetChanged();
                }
            }

        private Marker currMarker, mStartMarker, mEndMarker;

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }

        /**
         * 方法必须重写
         */
        @Override
        protected void onPause() {
            super.onPause();
            mapView.onPause();
            // Location stops whenever the screen is paused and restarts in onResume.
            OnLocationChangedListener listener = mListener;
            deactivate();
            mListener = listener;
        }

        @Override
        protected void onResume() {
            super.onResume();
            mapView.onResume();
            // Location restarts only if the map had activated it before the pause.
            if (mListener != null) {
                activate(mListener);
            }
        }

        /**
         * 方法必须重写
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            mapView.onSaveInstanceState(outState);
        }

        /**
         * 方法必须重写
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            // onPause normally releases the client already; this covers the case where one still
            // exists.
            if (null != mlocationClient) {
                mlocationClient.onDestroy();
            }
            mapView.onDestroy();
            // The static callback would otherwise outlive the activity, so clearing it drops the
            // reference once the screen closes.
            callback=null;
        }

        /**
         * Builds marker options with the location icon at the bean's position, and sets currLatLng
         * to that position on every call.
         */
        private MarkerOptions getLocationOptions(AddressBean addressBean) {
            MarkerOptions options = new MarkerOptions();
            BitmapDescriptor bdd = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_im_location));//定制图标
            options.icon(bdd);
            currLatLng = new LatLng(addressBean.getLatitude(), addressBean.getLongitude());
            options.position(currLatLng);
            int period = 60;
            options.period(period);
            return options;
        }

        private Circle circle;

        public void drawCircle(LatLng slatlng) {
            if (circle != null) {
                circle.remove();
            }
            //画圆
            CircleOptions options = new CircleOptions().center(slatlng).radius(radius)
                    .zIndex(99999).fillColor(Color.argb(30, 50, 154, 225)).strokeColor(Color.argb(100, 50, 154, 225)).strokeWidth(5);
            circle = mAmap.addCircle(options);
        }


        /**
         * Converts dp to pixels rounded to nearest: at density 3.0, 15dp gives 45 + 0.5 = 45.5,
         * which truncates to 45.
         */
        private int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
}
