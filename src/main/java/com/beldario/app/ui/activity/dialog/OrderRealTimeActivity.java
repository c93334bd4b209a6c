/*
 * Shows a full-screen real-time order prompt. initData reads the order fields from the MessageBean
 * extra, starts a 15-step countdown and plays a sound, and finishes at once unless start_poi
 * parses into a coordinate. After loading, the map centres on that point, held in destination.
 * Each location update from the map sets origin and asks DistanceSearch for a distance and
 * duration, which are shown in tvDes. Tapping accept opens OrderServeActivity; when the countdown
 * runs out, the presenter cancels the order and onCancelResult closes the screen. The back key is
 * swallowed, so it cannot close this screen.
 */
package com.beldario.app.ui.activity.dialog;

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
import com.beldario.app.bean.MessageBean;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.widget.chartview.ProgressRingChartView;

import app.util2.AppConstants;
import lib.core.app.ui.activity.dialog.OrderRealTimeView;
import util.DensityUtils;
import app.util.LogUtils;
import app.util.AudioPlayer;
import app.util.StringUtils;
import app.util.MapConvertUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实时订单弹框
 */
public class OrderRealTimeActivity extends BaseActivity<OrderRealTimePresenter> implements OrderRealTimeView {

    /**
     * Assigned by OrderRealTimeActivity_ViewBinding. CountdownHandler advances it from 0 to 100 as
     * the countdown runs.
     */
    @BindView(R.id.ring_chart_view)
    public ProgressRingChartView ringChartView;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.map_view)
    public MapView mapView;

    /**
     * Fetched lazily from mapView in initMap. The listeners and marker code all use this instance.
     */
    public AMap aMap;

    /**
     * Parsed from the start_poi extra. The camera centres on it when the map loads, and every
     * distance query ends at it. If parsing fails it stays null and initData finishes the
     * activity.
     */
    public LatLonPoint destination;
    /**
     * Latest device position, replaced on every location callback. calculateRouteDistance is only
     * called right after it is set.
     */
    public LatLonPoint origin;
    public Marker marker;
    /**
     * Read from the extra map. Passed to OrderServeActivity on accept and to cancelOrder on
     * timeout.
     */
    public String orderId;

    /**
     * Dropped in onDestroy after its queued messages are removed.
     */
    public CountdownHandler countdownHandler;

    @Override
    public void initData() {
        MessageBean messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
        // Stays true, which makes the screen finish, unless a coordinate is parsed below.
        boolean isFinish = true;
        if (messageBean != null) {
            Map<String, String> extra = messageBean.getExtra();
            if (extra != null) {
                String startAddress = extra.get("start_address");
                String startPoi = extra.get("start_poi");
                String endPoi = extra.get("end_poi");
                String endAddress = extra.get("end_address");
                orderId = extra.get("order_id");

                if (!StringUtils.isEmpty(startAddress)) {
                    tvAddress.setText(startAddress);
                }
                if (!StringUtils.isEmpty(startPoi)) {
                    // 坐标格式为 "经度,纬度"
                    String[] split = startPoi.split(",");
                    if (split.length == 2) {
                        // Latitude comes from the second part and longitude from the first. For
                        // example, "120.5,30.2" gives latitude 30.2 and longitude 120.5. Any other
                        // part count leaves destination null.
                        destination = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                        isFinish = false;
                    }
                }

                //15s 倒计时, 需要更新进度条
                countdownHandler = new CountdownHandler(this);
                // The first tick carries 15 and is sent at once, so progress 0 shows immediately.
                // Later ticks come 1 s apart, so the tick with -1, which triggers the cancel,
                // arrives about 16 s after start.
                Message countdownMsg = countdownHandler.obtainMessage();
                countdownMsg.what = 100;
                countdownMsg.obj = 15;
                countdownHandler.sendMessage(countdownMsg);
                AudioPlayer.getInstance().play("orderreal.mp3");
            }
        }
        // The countdown and sound may already be running here. onDestroy clears both.
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init();   //初始化状态栏
    }

    @Override
    public void initListener() {
        Window window = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The status bar is made transparent in initImmersionBar, so the decor view is padded by
        // its height to keep content below it.
        window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.style_order_real_time_activity_02d3);
    }

    /**
     * Runs from onCreate right after mapView.onCreate. It sets the location layer, load and camera
     * listeners, and the DistanceSearch client.
     */
    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);    //隐藏logo
        uiSettings.setRotateGesturesEnabled(false);  //旋转
        uiSettings.setTiltGesturesEnabled(false);    //倾斜
        uiSettings.setMyLocationButtonEnabled(false);

        // 蓝色圆点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.mipmap_order_real_time_activity_0004));// 设置小蓝点的图标
        myLocationStyle.anchor(0.5f, 0.5f);// 设置锚点
        myLocationStyle.strokeColor(AppConstants.colorPrimary);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);// 设置圆形的填充颜色
        myLocationStyle.myLocationType(0);
        myLocationStyle.interval(2000); // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Each location fix goes to MyLocationListener, which refreshes origin and the distance
        // text.
        aMap.setOnMyLocationChangeListener(new MyLocationListener());

        //设置中心点，也就是地图缩放中心点
        aMap.setOnMapLoadedListener(new MapLoadedListener());

        aMap.addOnCameraChangeListener(new CameraChangeListener());

        //距离测算
        try {
            distanceSearch = new DistanceSearch(this);
            distanceSearch.setDistanceSearchListener(new DistanceSearchListener());
        } catch (AMapException e) {
            // Without the search service distanceSearch stays null.
            e.printStackTrace();
        }
    }

    /**
     * 添加地图中心固定Marker
     */
    public final void addCenterMarker() {
        // The marker is created at the screen point of the current camera target. It is positioned
        // by pixels, so it keeps that screen spot, the map centre, as the camera moves.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.mipmap_chat_map_activity_0006)));

        marker.setPositionByPixels(screenPosition.x, screenPosition.y);

    }

    /**
     * Runs after each camera move and bounces the marker up and back. It does nothing before
     * onMapLoaded has created the marker.
     */
    public void animateMarkerUp() {
        if (marker != null) {
            LatLng markerLatLng = marker.getPosition();
            Point startPoint = aMap.getProjection().toScreenLocation(markerLatLng);
            // Screen y grows downward, so subtracting 25 dp gives a point above the marker, which
            // is converted back to a map coordinate as the animation target.
            startPoint.y -= DensityUtils.dp2px(this, 25);
            LatLng latlngUp = aMap.getProjection().fromScreenLocation(startPoint);

            Animation animation = new TranslateAnimation(latlngUp);
            // Maps progress to travel so the marker rises and falls back. Inputs 0 and 0.5 give 0
            // and 0.5, and input 1 gives 0.5 − sqrt(0.5·0.5) = 0, its start.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 偏移量 f(x) = 0.5 - 2(0.5-x)^2
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            animation.setRepeatMode(1);
            animation.setRepeatCount(5);
            //设置动画
            marker.setAnimation(animation);
            //开始动画
            marker.startAnimation();
        }
    }

    @Override
    public OrderRealTimePresenter createPresenter() {
        return new OrderRealTimePresenter(this);
    }

    @Override
    public String getLogTag() {
        return OrderRealTimeActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_order_real_time_activity_0023;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs its create call with the saved state before initMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the sound started in initData. The countdown's queued messages are removed so no
        // late tick calls cancelOrder after the screen is gone.
        AudioPlayer.getInstance().stop();

        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key leaves accept, timeout or the early finish in initData as the
            // ways to close this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public DistanceSearch distanceSearch;


    /**重新计算距离和时间*/
    public final void calculateRouteDistance() {
        // Stays null when the DistanceSearch constructor threw in initMap, so no query is made.
        if (distanceSearch == null) {
            return;
        }
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();

        List<LatLonPoint> originPoints = new ArrayList<>();
        // One origin, the latest fix, so the result list is read at index 0 below.
        originPoints.add(origin);
        distanceQuery.setOrigins(originPoints);
        distanceQuery.setDestination(destination);
        //设置测量方式，支持直线和驾车
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    /**计算距离和时间监听*/
    public class DistanceSearchListener implements DistanceSearch.OnDistanceSearchListener {

        @Override
        public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
            // Only result code 1000 updates the text; any other code is only logged.
            if (errorCode == 1000) {
                List<DistanceItem> distanceList = distanceResult.getDistanceResults();
                if (distanceList == null) {
                    return;
                }
                int distance = (int) distanceList.get(0).getDistance();
                int duration = (int) distanceList.get(0).getDuration();
                // The formatted distance and duration are joined into one line for tvDes.
                String des = MapConvertUtils.formatDistance(distance) + MapConvertUtils.formatDuration(duration);
                tvDes.setText(des);
            } else {
                LogUtils.debug(getLogTag(), "------OnDistanceSearchListener------onDistanceSearched----" + errorCode);
            }
        }
    }

    /**定位信息监听*/
    public class MyLocationListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            if (location != null) {
                double locationLat = location.getLatitude();
                double locationLng = location.getLongitude();
                LogUtils.debug(getLogTag(), "----OnMyLocationChangeListener----onMyLocationChange----" + locationLat + "," + locationLng);
                // 更新起点位置
                origin = new LatLonPoint(locationLat, locationLng);
                //刷新距离计数
                calculateRouteDistance();
            }
        }
    }

    public class MapLoadedListener implements AMap.OnMapLoadedListener {

        @Override
        public void onMapLoaded() {
            //添加中心固定Marker
            addCenterMarker();
            // The marker is added before the camera moves. Because it is pinned by pixels, it
            // stays at the centre while the view jumps to destination at zoom 14.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(destination.getLatitude(), destination.getLongitude()), 14.0F));
        }
    }

    /**地图移动状态监听*/
    public class CameraChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Each finished camera move starts the bounce, including the move made in onMapLoaded.
            animateMarkerUp();
        }
    }


    /**静态内部类*/
    public static class CountdownHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the activity. Once it is collected,
         * handleMessage does nothing.
         */
        public WeakReference<OrderRealTimeActivity> activityRef;

        public CountdownHandler(OrderRealTimeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderRealTimeActivity activity = activityRef.get();
            if ((activity != null) && (msg.what == 100)) {
                int countdown = (int) msg.obj;
                // Integer math: 15 gives 0, 14 gives 6, 0 gives 100, and the final -1 is held at 100.
                int progress = Math.min((15 - countdown)* 100 / 15, 100);
                activity.ringChartView.setProgress((progress));

                // At -1 no further tick is queued. The presenter's cancel result then closes the
                // screen through onCancelResult.
                if (countdown == -1) {
                    //取消订单,直接关闭
                    activity.getPresenter().cancelOrder(activity.orderId);
                } else {
                    Message countdownMsg = activity.countdownHandler.obtainMessage();
                    countdownMsg.what = msg.what;
                    // The pre-decrement sends the next lower value. For example, handling 3 queues
                    // 2 one second later.
                    countdownMsg.obj = --countdown;
                    activity.countdownHandler.sendMessageDelayed(countdownMsg, 1000);
                }
            }
        }
    }

    @OnClick(R.id.view_accept)
    public void onClick(View v) {
        // The pending countdown is cleared in onDestroy after finish, so accepting stops the
        // timeout cancel.
        switch (v.getId()) {
            case R.id.view_accept:
                //去抢单
                OrderServeActivity.launch(this, this.orderId);
                finish();
                break;
        }
    }

    @Override
    public void onCancelResult(boolean success) {
        if (success) {
            showToast("实时订单取消成功！");
        } else {
            showToast("实时订单取消失败！");
        }
        // The screen closes whether or not the cancel succeeded.
        finish();
    }
}
