/*
 * Shows an incoming order as a full-screen dialog with a map, a 15-second countdown ring, the
 * pickup address, and the route distance and time from the device to the pickup point.
 * initListener reads the OrderBean from the launch intent, stores the pickup coordinates in
 * destination, and finishes at once if they are missing or malformed. When the map loads, the
 * camera moves to destination and a centre marker is added that bounces after each camera move.
 * Each location fix replaces origin and starts an async distance search, whose result is written
 * to tvDes. The grab button sends the request through OrderRealTimeDialogPresenter, and
 * onGrabResult closes the dialog, opening the serve screen on success.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DistanceSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.widget.chartview.ProgressRingChartView;

import app.util2.AppConstants;
import lib.common.core.mvp.view.dialog.OrderRealTimeView;
import util.DensityUtils;
import app.util.MapConvertUtils;
import app.tracking.OnceLocator;
import app.util.LogUtils;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OrderRealTimeView for its presenter, which reports the grab outcome back through
 * onGrabResult.
 */
public class OrderRealTimeDialogActivity extends BaseActivity<OrderRealTimeDialogPresenter> implements OrderRealTimeView {

    @BindView(R.id.progress_chart_view)
    public ProgressRingChartView ringChartView;
    @BindView(R.id.tv_order_des)
    public TextView tvDes;
    @BindView(R.id.tv_order_address)
    public TextView tvAddress;
    @BindView(R.id.map_view)
    public MapView mapView;

    /**
     * Taken from mapView in initMap, so it is available only after onCreate has run.
     */
    public AMap aMap;
    /**
     * Created in initData; onDestroy clears its queue and sets it to null.
     */
    public CountdownHandler countdownHandler;
    /**
     * Null until the map has loaded, which is why bounceMarker checks it first.
     */
    public Marker marker;
    /**
     * Latest device position, replaced on every location change.
     */
    public LatLonPoint origin;
    /**
     * Pickup point parsed from the order's start_poi in initListener; the map-load listener
     * centres the camera on it.
     */
    public LatLonPoint destination;
    /**
     * Stays null if the DistanceSearch constructor throws, and calculateRouteDistance then does
     * nothing.
     */
    public DistanceSearch distanceSearch;

    /**
     * Used by both the serve and grab buttons; set only when the order info is present.
     */
    public String orderId;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the dialog be started from a context that is not an Activity.
     */
    public static void launch(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderRealTimeDialogActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public OrderRealTimeDialogPresenter createPresenter() {
        return new OrderRealTimeDialogPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_real_time;
    }

    @Override
    public String getLogTag() {
        return OrderRealTimeDialogActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must get onCreate, with the saved bundle, before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void onDestroy() {
        // Removing every queued countdown message stops the handler from posting the next tick or
        // calling finish after the activity is gone.
        stopLocating();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    // The back key is swallowed so the dialog can only be closed by its buttons or the countdown.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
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
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Uses the screen pixel of the current camera target, and setPositionByPixels pins the marker
     * to that screen point instead of to a map coordinate, so it stays at the centre while the map
     * moves underneath it.
     */
    public final void addCenterMarker() {
        LatLng target = aMap.getCameraPosition().target;
        Point screenLocation = aMap.getProjection().toScreenLocation(target);
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5F, 0.5F)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.order_center)));
        marker.setPositionByPixels(screenLocation.x, screenLocation.y);
    }

    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_navi));
        myLocationStyle.anchor(0.5F, 0.5F);
        myLocationStyle.strokeColor(AppConstants.colorPrimary);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);
        myLocationStyle.myLocationType(0);
        // Location updates roughly every 3000 ms; each one reaches MyLocationListener, which sends
        // a new distance query.
        myLocationStyle.interval(3000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new MyLocationListener());
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        aMap.addOnCameraChangeListener(new CameraChangeListener());
        try {
            distanceSearch = new DistanceSearch(this);
            distanceSearch.setDistanceSearchListener(new DistanceSearchListener());
        } catch (AMapException e) {
            // Without the search service distanceSearch stays null.
            e.printStackTrace();
        }
    }

    /**
     * Both origin and destination must be set first. Origin comes from the location listener and
     * destination from initListener. The result arrives in DistanceSearchListener.
     */
    public final void calculateRouteDistance() {
        // No query is sent when the search service could not be created.
        if (distanceSearch == null) {
            return;
        }
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        List<LatLonPoint> originPoints = new ArrayList<>();
        originPoints.add(origin);
        distanceQuery.setOrigins(originPoints);
        distanceQuery.setDestination(destination);
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    public final void startLocating() {
        // Uses the OnceLocator singleton; stopLocating in onDestroy ends it.
        OnceLocator.getInstance().startLocation();
    }

    public final void stopLocating() {
        OnceLocator.getInstance().stop();
    }

    @Override
    public void initData() {
        startLocating();

        // The first tick goes out immediately with 15, which sets the ring to 0%; CountdownHandler
        // then schedules one tick per second.
        countdownHandler = new CountdownHandler(this);
        Message message = countdownHandler.obtainMessage();
        message.what = 100;
        message.obj = 15;
        countdownHandler.sendMessage(message);
    }

    @Override
    public void initImmersionBar() {
        // Bars are transparent, so initListener pads the decor view by the status bar height to
        // keep content below the status bar.
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public void initListener() {
        Window window = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        window.getDecorView().setPadding(0, statusBarHeight, 0, 0);

        // Stretches the window to fill the screen so the dialog-styled activity covers the whole
        // display.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        window.setWindowAnimations(R.style.AnimationAlphaTransparent);

        // Set by every failure path: no order, no order info, empty start_poi, or start_poi that
        // does not split into exactly two parts.
        boolean isFinish = false;
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean != null) {
            OrderInfoBean orderInfoBean = orderBean.getOrder_info();
            if (orderInfoBean != null) {
                String startAdd = orderInfoBean.getStart_add();
                String startPoi = orderInfoBean.getStart_poi();
                orderId = orderInfoBean.getOrder_id();

                if (!StringUtils.isEmpty(startAdd)) {
                    tvAddress.setText(startAdd);
                }
                if (!StringUtils.isEmpty(startPoi)) {
                    // start_poi is "longitude,latitude"
                    String[] startPoiParts = startPoi.split(",");
                    // For "116.40,39.90" part 1 (39.90) becomes the latitude and part 0 (116.40)
                    // the longitude, because LatLonPoint takes latitude first.
                    if (startPoiParts.length == 2) {
                        double startLt = Double.parseDouble(startPoiParts[1]);
                        double startRt = Double.parseDouble(startPoiParts[0]);
                        destination = new LatLonPoint(startLt, startRt);
                    } else {
                        isFinish = true;
                    }
                } else {
                    isFinish = true;
                }
            } else {
                isFinish = true;
            }
        } else {
            isFinish = true;
        }
        if (isFinish) {
            finish();
        }
    }

    /**
     * The presenter passes null on failure. Success needs a non-empty order id with is_details
     * equal to 1; is_details 0 with a tip shows the tip; other combinations close silently. In
     * every case the dialog finishes.
     */
    @Override
    public void onGrabResult(OrderGrabbingBean orderGrabbingBean) {
        if (orderGrabbingBean != null) {
            String oId = orderGrabbingBean.getOrder_id();
            int isDetails = orderGrabbingBean.getIs_details();
            String tips = orderGrabbingBean.getTip();
            if (!StringUtils.isEmpty(oId) && isDetails == 1) {
                showToast(R.string.base_handler_success);
                OrderServeActivity.launch(this, oId);
            } else if (!StringUtils.isEmpty(tips) && isDetails == 0) {
                showToast(tips);
            }
        }
        finish();
    }

    @OnClick({R.id.tv_get_order, R.id.iv_order_serve, R.id.iv_order_close})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the serve screen for this order without sending a grab request, then closes
            // the dialog.
            case R.id.iv_order_serve: {
                OrderServeActivity.launch(this, orderId);
                finish();
                break;
            }
            case R.id.tv_get_order: {
                // The dialog stays open until onGrabResult, and the countdown keeps running while
                // the request is pending.
                getPresenter().grabOrder(orderId);
                break;
            }
            case R.id.iv_order_close: {
                finish();
                break;
            }
        }
    }


    /**
     * Finds the point 25 dp above the marker on screen, converts it back to map coordinates, and
     * animates the marker towards it.
     */
    public void bounceMarker() {
        if (marker != null) {
            LatLng target = marker.getPosition();
            Projection projection = aMap.getProjection();
            Point screenLocation = projection.toScreenLocation(target);
            screenLocation.y -= DensityUtils.dp2px(this, 25.0F);
            LatLng targetLatLng = projection.fromScreenLocation(screenLocation);

            Animation animation = new TranslateAnimation(targetLatLng);
            // Rises to the peak in the first half, falls back in the second half
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            animation.setDuration(600);
            animation.setRepeatMode(1);
            animation.setRepeatCount(5);
            marker.setAnimation(animation);
            marker.startAnimation();
        }
    }


    /**
     * Every non-null fix overwrites origin and starts a new distance query, so tvDes follows the
     * device as it moves.
     */
    public class MyLocationListener implements AMap.OnMyLocationChangeListener {
        @Override
        public void onMyLocationChange(Location location) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LogUtils.debug(getLogTag(), "----OnMyLocationChangeListener----onMyLocationChange----" + latitude + "," + longitude);
                origin = new LatLonPoint(latitude, longitude);
                calculateRouteDistance();
            }
        }
    }

    public class MapLoadedListener implements AMap.OnMapLoadedListener {
        @Override
        public void onMapLoaded() {
            // The marker is added at the current camera target before the camera moves, and
            // because it is pinned by pixels it ends up over the pickup point at zoom 14.
            addCenterMarker();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(destination.getLatitude(), destination.getLongitude()),
                    14F));
        }
    }

    /**
     * Only the finish callback is used, so every completed camera move, including user pans, makes
     * the marker bounce.
     */
    public class CameraChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            bounceMarker();
        }
    }

    public class DistanceSearchListener implements DistanceSearch.OnDistanceSearchListener {
        @Override
        public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
            // 1000 is the success code of AMap search services; other codes are only logged.
            if (errorCode == 1000) {
                List<DistanceItem> distanceResults = distanceResult.getDistanceResults();
                if (distanceResults == null) {
                    return;
                }
                // The query has a single origin, so only the first result item is read.
                int distance = (int) distanceResults.get(0).getDistance();
                int duration = (int) distanceResults.get(0).getDuration();
                String des = MapConvertUtils.formatDistance(distance) + MapConvertUtils.formatDuration(duration);
                tvDes.setText(des);
            } else {
                LogUtils.debug(getLogTag(), "------OnDistanceSearchListener------onDistanceSearched----" + errorCode);
            }
        }
    }

    // Counts down from 15 once a second, filling the progress ring, and closes the dialog when done.
    public static class CountdownHandler extends Handler {
        /**
         * A weak reference keeps pending delayed messages from holding a finished activity in
         * memory.
         */
        public WeakReference<OrderRealTimeDialogActivity> activityRef;

        public CountdownHandler(OrderRealTimeDialogActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderRealTimeDialogActivity activity = activityRef.get();
            // Messages with any other what value, or arriving after the activity has been
            // collected, are ignored.
            if (activity != null && msg.what == 100) {
                int progress = (int) msg.obj;
                int max = 15;
                // Elapsed share of 15: progress 15 gives 0, 12 gives 20, 0 gives 100.
                activity.ringChartView.setProgress((max - progress) * 100 / max);
                // Ticks run 15, 14 … 0, -1, one second apart, so the dialog closes about 16
                // seconds after initData.
                if (progress == -1) {
                    activity.finish();
                } else {
                    Message message = activity.countdownHandler.obtainMessage();
                    message.what = msg.what;
                    message.obj = progress - 1;
                    activity.countdownHandler.sendMessageDelayed(message, 1000);
                }
            }
        }
    }
}
