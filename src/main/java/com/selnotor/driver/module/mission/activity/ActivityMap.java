/*
 * Shows a delivery route map. The store and receiver points arrive as intent extras and get two
 * markers, and the camera is fitted around both. The activity is its own location source: once the
 * map enables the my-location layer, it calls activate, which creates a location client polling
 * every 5000 ms. Each successful fix moves the blue dot and refits the camera around the store,
 * the receiver and the current position. onResume and onPause restart and stop that client, and
 * onDestroy releases it. For PICKING and DELIVERING orders a navigation button appears; it hands
 * the matching address and coordinates to an external map app through a URI intent.
 */
package com.selnotor.driver.module.mission.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.selnotor.OrderInfo;
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.view.MarkerView;

import component.ActivityComponent;
import mvp.BasePresenter;

/**
 * Description:配送地图页面
 */
public class ActivityMap extends TbbBaseBindPresentActivity<BasePresenter> implements AMapLocationListener, LocationSource {

    /**
     * Bound in initView; the lifecycle overrides below forward onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy to it.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * initView only ever makes this visible, and only for PICKING or DELIVERING; any other status
     * leaves the visibility set by the layout.
     */
    @BindView(R.id.txNavigation)
    ImageView mTxNavitation;

    /**
     * A missing extra leaves 0.0. These values feed the two markers, the first camera fit and
     * every camera refit after a location fix.
     */
    double storeLat, storeLng, receiverLat, receiverLng;
    String storeAddress, receiverAddress;
    /**
     * Decides in navigation() whether the store or the receiver becomes the navigation target.
     */
    OrderInfo.OrderStatus status;

    /**
     * Assigned in onMapCreated and used by every marker and camera call after that.
     */
    AMap map;
    /**
     * Created lazily in activate and then reused; it is null until the map first activates the
     * source, so onResume checks it before restarting.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * Supplied by the map in activate; onLocationChanged drops every fix while this is null, and
     * onDestroy sets it back to null.
     */
    OnLocationChangedListener locationListener;

    /**
     * Alpha 180 of 255 gives a mostly opaque blue ring.
     */
    private static final int strokeColor = Color.argb(180, 3, 145, 255);//定位圈边框颜色
    /**
     * Alpha 10 of 255 keeps the accuracy circle's fill nearly transparent.
     */
    private static final int radiusFillColor = Color.argb(10, 0, 0, 180);//定位圈填充颜色

    /***********
     * 地图管理
     **********/

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initView(View panelRootView) {
        // Binding has to come first so that mTxNavitation is set before the status check below
        // uses it.
        ButterKnife.bind(this, panelRootView);
        showTitleBar(false);
        if (getIntent() != null) {
            storeLat = getIntent().getDoubleExtra("store_lat", 0.0);
            // Longitudes are read under the keys "store_lnt" and "receiver_lnt", so callers must
            // use exactly these spellings.
            storeLng = getIntent().getDoubleExtra("store_lnt", 0.0);
            receiverLat = getIntent().getDoubleExtra("receiver_lat", 0.0);
            receiverLng = getIntent().getDoubleExtra("receiver_lnt", 0.0);
            storeAddress = getIntent().getStringExtra("store_add");
            receiverAddress = getIntent().getStringExtra("receiver_add");
            status = (OrderInfo.OrderStatus) getIntent().getSerializableExtra("status");
            // These are the only two statuses for which navigation() sets a target and launches
            // the map app.
            if (status.equals(OrderInfo.OrderStatus.PICKING) || status.equals(OrderInfo.OrderStatus.DELIVERING)) {
                mTxNavitation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onMapCreated(Bundle savedInstanceState) {
        super.onMapCreated(savedInstanceState);
        // The map view must receive onCreate with the saved state before getMap is called and the
        // map is styled.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        // The location source and style are set before the markers are added; enabling the
        // my-location layer leads the map to call activate.
        setupMyLocation();
        showMarkers(storeLat, storeLng, receiverLat, receiverLng);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    /**
     * Hides the built-in zoom and my-location buttons, then styles the blue dot with a composite
     * MarkerView icon and the ring colors above, then registers this activity as the source of
     * fixes.
     */
    private void setupMyLocation() {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(new MarkerView(this, R.drawable.icon_map_point, R.drawable.icon_map_me)));
        myLocationStyle.strokeColor(strokeColor);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(radiusFillColor);//设置定位蓝点精度圆圈的填充颜色的方法。
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        map.setLocationSource(this);//设置定位监听
        map.setMyLocationEnabled(true);//启动显示定位蓝点

    }

    /**
     * Markers are added only once, here; later location fixes move the camera but add no markers.
     */
    private void showMarkers(double storeLat, double storeLng, double receiverLat, double receiverLng) {
        LatLng storeLatLng = new LatLng(storeLat, storeLng);
        LatLng receiverLatLng = new LatLng(receiverLat, receiverLng);

        MarkerOptions storePointOptions = new MarkerOptions()
                .position(storeLatLng)
                .icon(BitmapDescriptorFactory.fromView(new MarkerView(this, R.drawable.icon_map_point, R.drawable.icon_map_store)));

        MarkerOptions receiverPointOptions = new MarkerOptions()
                .position(receiverLatLng)
                .icon(BitmapDescriptorFactory.fromView(new MarkerView(this, R.drawable.icon_map_point, R.drawable.icon_map_receiver)));
        map.addMarker(storePointOptions);
        map.addMarker(receiverPointOptions);

        try {
            // The corners are the south-west and north-east of the two points, whichever lies where.
            // An AMapException here is only printed, and the markers stay without a camera move.
            LatLngBounds bounds = new LatLngBounds(new LatLng(Math.min(storeLat, receiverLat), Math.min(storeLng, receiverLng)),
                    new LatLng(Math.max(storeLat, receiverLat), Math.max(storeLng, receiverLng)));
            // The 100 is padding in pixels. For example, store (30.0, 120.2) and receiver (30.1,
            // 120.1) give a box from (30.0, 120.1) to (30.1, 120.2), with both markers inset from
            // the edges.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
            map.moveCamera(cameraUpdate);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();//在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        // Resumes the polling that onPause stopped; on the first resume the client usually does
        // not exist yet, and activate will start it instead.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();//在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        // Only stops polling; the client is kept so that onResume can restart it.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        // Releases the location client after the map view is destroyed.
        locationClient.onDestroy();
        // With the listener cleared, onLocationChanged ignores any fix that still arrives.
        locationListener = null;
        locationClient = null;
    }

    @Override
    public BasePresenter createPresenter() {
        // The page uses no presenter.
        return null;
    }


    /**
     * Any view wired to this handler closes the page.
     */
    public void onClick(View view) {
        finish();
    }

    /**
     * Copies the store point (picking up) or the receiver point (delivering) into the target
     * fields that launchMapApp reads; any other status launches nothing.
     */
    public void navigation(View view) {
        switch (status) {
            case PICKING: {
                targetAddress = storeAddress;
                targetLat = storeLat;
                targetLng = storeLng;
                launchMapApp();
                break;
            }
            case DELIVERING:
                targetAddress = receiverAddress;
                targetLat = receiverLat;
                targetLng = receiverLng;
                launchMapApp();
                break;
            default:
                break;
        }
    }

    /**
     * Written by navigation() just before each launchMapApp call.
     */
    private String targetAddress;
    private double targetLat, targetLng;

    /**
     * 调用高德地图显示目标位置
     * poiname：POI名称。
     * lat：POI的纬度。
     * lon：POI的经度。
     */
    public void launchMapApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is absent; the catch below turns this into a
        // toast.
        intent.setPackage("com.autonavi.minimap");
        // Uri.encode escapes the address, so characters such as & or # cannot split the query; the
        // coordinates go in as Java's default double text.
        Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=demoapp-rider-android&poiname=" + Uri.encode(targetAddress) + "&lat=" + targetLat + "&lon=" + targetLng + "&dev=0");
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UiUtil.showToast(getApplicationContext(), R.string.no_install_map);
        } catch (Exception e) {
            UiUtil.showToast(getApplicationContext(), R.string.sys_error);
        }
    }

    /***********
     * 地图定位
     **********/


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored until the map has activated the source. A fix with a nonzero error
        // code is logged with its code and message, and the camera does not move.
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                locationListener.onLocationChanged(aMapLocation);
                // Each successful fix refits the camera, so any manual pan or zoom is replaced
                // about every 5 seconds.
                adjustCamera(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                String errText = getString(R.string.loc_fail) + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                XGLog.xlog_e("AmapErr", errText);
            }
        }
    }

    /**
     * For example, store (30.0, 120.2), receiver (30.1, 120.1) and me (29.9, 120.3) give minLat
     * 29.9, maxLat 30.1, minLng 120.1 and maxLng 120.3.
     */
    private void adjustCamera(double myLat, double myLng) {
        double minLat = minOf(storeLat, receiverLat, myLat);
        double maxLat = maxOf(storeLat, receiverLat, myLat);
        double minLng = minOf(storeLng, receiverLng, myLng);
        double maxLng = maxOf(storeLng, receiverLng, myLng);
        moveCameraToBounds(minLat, minLng, maxLat, maxLng);
    }

    /**
     * Expects min <= max on each axis, which adjustCamera ensures; an AMapException is only
     * printed, and the camera stays where it was.
     */
    public void moveCameraToBounds(double minLat, double minLng, double maxLat, double maxLng) {
        try {
            LatLngBounds bounds = new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
            map.moveCamera(cameraUpdate);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored before polling starts, so the first fix already reaches the map.
        locationListener = onLocationChangedListener;
        // The client and its options are built once and reused on later activate calls.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位间隔
            locationOption.setInterval(5000);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
        }
        // Runs on every activate, whether the client was just created or reused.
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // onPause can run before the map has ever activated the source, so the client may still be
        // null.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }


    /**
     * Returns the smallest of three values; the order of the arguments does not matter.
     */
    private double minOf(double v1, double v2, double v3) {
        return Math.min(v3, Math.min(v1, v2));
    }

    private double maxOf(double v1, double v2, double v3) {
        return Math.max(v3, Math.max(v1, v2));
    }
}
