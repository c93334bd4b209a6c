/*
 * Shows a driving route between two coordinates passed in by launch(), on a map that also tracks
 * the device location. onCreate starts the MapView lifecycle, and initMap configures the map and
 * creates the route searcher. searchDriveRoute then sends an asynchronous query, and
 * RouteSearchListener draws the first returned path and shows its distance and duration. The
 * lifecycle overrides forward each event to the MapView while it is still bound. The start button
 * hands the same two endpoints to RouteNaviActivity and closes this screen.
 */
package com.beldario.app.ui.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

import lib.core.app.constant.MapColors;
import lib.core.app.util.FormatUtils;
import lib.core.app.util.Logger;
import lib.core.app.util.StringUtils;
import lib.core.app.widget.overlay.DriveRouteOverlay;

public class HeatRouteActivity extends SimpleActivity {

    /**
     * Packs the address and both endpoints as extras under the same keys initData reads back.
     */
    public static void launch(Activity activity, String address, double startLat, double startLon, double endLat, double endLon) {
        Intent intent = new Intent(activity, HeatRouteActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("startLat", startLat);
        intent.putExtra("startLon", startLon);
        intent.putExtra("endLat", endLat);
        intent.putExtra("endLon", endLon);
        activity.startActivity(intent);
    }

    @BindView(R.id.map_view)
    public MapView mapView;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_dis)
    public TextView tvDis;

    /**
     * Obtained once from mapView in initMap; later calls reuse the same object.
     */
    public AMap aMap;
    /**
     * Created in initMap, so searchDriveRoute must not run before initMap.
     */
    public RouteSearch routeSearch;//路线规划类

    //需要规划的起点
    public double startLat;
    public double startLon;

    //需要规划的终点
    public double endLat;
    public double endLon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_heat_route;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra falls back to 0, so a launch without coordinates plans a route to or
        // from 0,0 instead of failing.
        startLat = intent.getDoubleExtra("startLat", 0);
        startLon = intent.getDoubleExtra("startLon", 0);
        endLat = intent.getDoubleExtra("endLat", 0);
        endLon = intent.getDoubleExtra("endLon", 0);
        String address = intent.getStringExtra("address");
        tvAddress.setText(address);
    }

    @Override
    public void initView() {
        setTitle("目的地路线");
        showBackButton(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate with the saved state before the map object is
        // requested, and mapView must already be bound at this point since it is not null-checked.
        mapView.onCreate(savedInstanceState);
        initMap();

        // Runs after initMap because the query goes through the routeSearch created there.
        searchDriveRoute();
    }

    @OnClick(R.id.btn_start)
    public void onClick() {
        // This screen's start becomes the navigation's current position and its end the
        // destination. Finishing here means leaving navigation does not return to this preview.
        RouteNaviActivity.startNaviWithLocation(this, startLat, startLon, endLat, endLon);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because the view binding's unbind sets mapView to null, after
        // which the forwarded calls are skipped.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 初始化地图
     */
    public final void initMap() {
        // 初始化Map对象
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        //设置地图属性
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//去掉缩放按钮
        // A negative bottom margin pushes the logo below the visible area.
        uiSettings.setLogoBottomMargin(-100);//隐藏logo
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜手势
        uiSettings.setMyLocationButtonEnabled(false);//隐藏定位按钮

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_tourist_default));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(MapColors.STROKE_COLOR);
        // A width of 0 draws no outline around the accuracy circle.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(MapColors.FILL_COLOR);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Location updates are requested every 3000 ms, and each one reaches MyLocationListener.
        myLocationStyle.interval(3000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true); //显示我的位置的小蓝点
        aMap.setOnMyLocationChangeListener(new MyLocationListener());

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearchListener());
    }

    /**
     * Last device position from MyLocationListener; both stay 0 until the first non-null fix, and
     * null fixes leave them unchanged.
     */
    public double myLongitude, myLatitude;

    public class MyLocationListener implements AMap.OnMyLocationChangeListener {
        @Override
        public void onMyLocationChange(Location location) {
            if (location != null) {
                myLongitude = location.getLongitude();
                myLatitude = location.getLatitude();
            }
        }
    }

    /**
     * 路线搜索
     */
    public final void searchDriveRoute() {
        LatLonPoint startPoint = new LatLonPoint(startLat, startLon);
        LatLonPoint endPoint = new LatLonPoint(endLat, endLon);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        int strategy = 10;
        // The waypoint and avoid-area arguments are null and the avoid-road is empty, so only the
        // two endpoints and the strategy value shape the route.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, "");
        // Returns at once; the result is delivered later to
        // RouteSearchListener.onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    public class RouteSearchListener implements RouteSearch.OnRouteSearchListener {

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            // A non-success code is only logged, so the user sees no message when the search
            // itself fails.
            if (i == AMapException.CODE_AMAP_SUCCESS) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        // Only the first path is drawn, even when the result offers several.
                        final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        // The overlay is placed using the start and target positions reported in
                        // the result rather than the requested coordinates.
                        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(HeatRouteActivity.this.getContext(),
                                aMap, drivePath,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisible(false);
                        drivingRouteOverlay.setColorfulLine(true);
                        drivingRouteOverlay.drawRoute();
                        drivingRouteOverlay.locateRoute();
                        // The line is drawn first and the camera is then moved and zoomed to frame
                        // it.
                        drivingRouteOverlay.zoomToRoute();

                        // The casts truncate, so a distance of 1234.7 becomes 1234 before
                        // formatting.
                        int dis = (int) drivePath.getDistance();
                        int dur = (int) drivePath.getDuration();
                        String des = FormatUtils.formatDistance(dis) + FormatUtils.formatDuration(dur);
                        tvDis.setText(des);
                        // The label is hidden when the two formatted parts together come out
                        // empty.
                        tvDis.setVisibility(StringUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
                    } else {
                        ToastUtils.show(R.string.err_no_result);
                    }
                } else {
                    ToastUtils.show(R.string.err_no_result);
                }

            } else {
                Logger.log("-----------onDriveRouteSearched--------------" + i);
            }
        }

        /**
         * Only driving searches are issued here, so the other route callbacks are left empty.
         */
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }
    }

}
