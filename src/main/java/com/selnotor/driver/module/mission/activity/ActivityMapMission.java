/*
 * Shows one target point, the one passed to start, on a map. Its marker icon depends on the int
 * status: 1 picks the first icon, and any other value the second. The activity acts as the map's
 * location source: activate creates a client polling every 5000 ms, and each successful fix moves
 * the location icon and refits the camera around the target and the current position. The
 * lifecycle overrides restart, stop and release that client. The navigation button is always shown
 * and opens an external map app at the target through a URI intent.
 */
package com.selnotor.driver.module.mission.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;

import component.ActivityComponent;
import mvp.BasePresenter;

import java.net.URISyntaxException;

/**
 * Description:任务地图页面
 */
public class ActivityMapMission extends TbbBaseBindPresentActivity<BasePresenter> implements AMapLocationListener, LocationSource {

    /**
     * Bound in initView; the lifecycle overrides forward their calls to it.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.txNavigation)
    ImageView mTxNavitation;

    // 取、送商家位置信息
    double storeLat, storeLng;
    /**
     * Used as the POI name in launchMapApp after some characters are stripped.
     */
    String address;
    /**
     * Defaults to 1 when the extra is absent, which selects the first marker icon.
     */
    int status;

    AMap map;
    /**
     * Created lazily in activate; null until then and again after onDestroy.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * Set in activate; while it is null, onLocationChanged drops fixes.
     */
    OnLocationChangedListener locationListener;

    private static final int strokeColor = Color.argb(180, 3, 145, 255);//定位圈边框颜色
    private static final int radiusFillColor = Color.argb(10, 0, 0, 180);//定位圈填充颜色

    /**
     * The extra keys written here ("lat", "lnt", "address", "status") must match the ones initView
     * reads.
     */
    public static void start(Context context, double lat, double lng, String address, int status) {
        Intent starter = new Intent(context, ActivityMapMission.class);
        starter.putExtra("lat", lat);
        starter.putExtra("lnt", lng);
        starter.putExtra("address", address);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }

    /***********
     * 地图管理
     **********/

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initView(View panelRootView) {
        // Binding must happen before setupMyLocation touches mTxNavitation.
        ButterKnife.bind(this, panelRootView);
        showTitleBar(false);
        if (getIntent() != null) {
            storeLat = getIntent().getDoubleExtra("lat", 0.0);
            storeLng = getIntent().getDoubleExtra("lnt", 0.0);
            address = getIntent().getStringExtra("address");
            // Missing extras leave 0.0 for the coordinates and 1 for the status.
            status = getIntent().getIntExtra("status", 1);
        }
    }

    @Override
    protected void onMapCreated(Bundle savedInstanceState) {
        super.onMapCreated(savedInstanceState);
        // The map view needs onCreate before getMap; the location source is set up before the
        // marker is added.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        setupMyLocation();
        showMarker(storeLat, storeLng);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    private void setupMyLocation() {
        // The navigation button is shown whatever the status.
        mTxNavitation.setVisibility(View.VISIBLE);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Alpha 0 on both colors hides the accuracy circle, so only the icon is drawn.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_my_location));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        map.setLocationSource(this);//设置定位监听
        map.setMyLocationEnabled(true);//启动显示定位蓝点

    }

    private void showMarker(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);

        // 状态为1时显示取货图标，否则显示送货图标
        MarkerOptions storePointOptions;
        if (status == 1) {
            storePointOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.qu_2x))
            ;

        } else {
            storePointOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.song_2x))
            ;

        }

        map.addMarker(storePointOptions);

        try {
            // Both corners are the same point, so the box has zero size and the camera is placed
            // on the target; the zoom for such a box is left to the SDK.
            LatLngBounds bounds = new LatLngBounds(latLng, latLng);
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
        // Restarts the polling stopped in onPause, once activate has created the client.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();//在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        // Stops polling but keeps the client for onResume.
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
        locationClient.onDestroy();
        // Once the listener is cleared, any fix that still arrives is ignored.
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

    public void navigation(View view) {
        // Always navigates to the single target, whatever the status.
        launchMapApp();

    }


    /**
     * 调用高德地图显示目标位置
     * poiname：POI名称，去掉其中的“#”和“.”。
     * lat：POI的纬度。
     * lon：POI的经度。
     */
    public void launchMapApp() {
        Intent intent = null;
        try {
            // "#" and "." are removed from the address, and the other characters go into the URI
            // as they are. For example, "Unit 3#2.A" becomes "Unit 32A". Only a URISyntaxException
            // from parsing is caught here, and it is printed.
            intent = Intent.getIntent("androidamap://viewMap?sourceApplication=demoapp-driver-android&poiname=" + address.replace("#", "").replace(".", "") + "&lat=" + storeLat + "&lon=" + storeLng + "&dev=0");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // A missing app shows the no_install_map toast; any other failure to start shows
        // sys_error.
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
        // Fixes count only after activate; a nonzero error code is logged with its message and
        // leaves the camera unchanged.
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                locationListener.onLocationChanged(aMapLocation);
                // Every successful fix refits the camera, replacing any manual pan or zoom about
                // every 5 seconds.
                adjustCamera(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                String errText = getString(R.string.loc_fail) + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                XGLog.xlog_e("AmapErr", errText);
            }
        }
    }

    /**
     * For example, target (30.0, 120.2) and me (30.1, 120.1) give the box (30.0, 120.1) to (30.1,
     * 120.2).
     */
    private void adjustCamera(double myLat, double myLng) {
        double minLat = Math.min(storeLat, myLat);
        double maxLat = Math.max(storeLat, myLat);
        double minLng = Math.min(storeLng, myLng);
        double maxLng = Math.max(storeLng, myLng);
        moveCameraToBounds(minLat, minLng, maxLat, maxLng);
    }

    /**
     * Expects min <= max on each axis, as adjustCamera guarantees; an AMapException is only
     * printed.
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
        // The listener is stored before polling starts, so the first fix reaches the map.
        locationListener = onLocationChangedListener;
        // The client and its options are built once, with a 5000 ms interval in high-accuracy
        // mode, and reused on later activations.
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
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // May run from onPause before any activation, when the client is still null.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
