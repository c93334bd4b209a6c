/*
 * Shows a full-screen offer for one order for fifteen seconds. It plays a sound, fills a ring
 * chart and counts down on the grab button, then closes itself when the count reaches zero. The
 * order passed to launch supplies the order id and the start address, whose coordinates become the
 * destination; if either is missing the activity finishes at once. Once the map has loaded it
 * centres on the destination, and each location fix stores the current point and asks the distance
 * search for the route distance and time, shown in tvDes. Pressing grab sends the order id to the
 * presenter, whose answer comes back through showOrderInfo and always closes the dialog.
 */
package com.beldario.app.ui.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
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
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderAddressInfoBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.widget.chartview.ProgressRingChartView;
import com.beldario.app.widget.rc.ZheZhaoCengView2;

import app.order.OrderListView;
import app.util.AudioPlayer;
import app.util.DeviceUtils;
import util.DensityUtils;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.StringUtils;
import app.util2.AppConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderGrabRealTimeDialogActivity extends BaseActivity<OrderGrabRealTimeDialogPresenter>
    implements OrderListView {

  /**
   * Clicking this view opens the order service screen straight away, without a grab request; its
   * centre is also used as the map's centre point once the map loads.
   */
  @BindView(R.id.zhe_zhao_ceng_view_2) ZheZhaoCengView2 zheZhaoCengView2;
  @BindView(R.id.ring_chart_view) ProgressRingChartView ringChartView;
  @BindView(R.id.tv_des) TextView tvDes;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.btn_grab) Button btnGrab;
  @BindView(R.id.map_view) MapView mapView;
  @BindString(R.string.order_grab_real_time_dialog_activity_grab_order_text) String grabText;

  // Counts the grab time down once per second and closes the dialog at zero.
  public static class CountdownHandler extends Handler {
    /**
     * Held weakly so a queued delayed message does not keep a closed activity reachable; messages
     * that arrive after the activity is gone are dropped by the null check below.
     */
    public WeakReference<OrderGrabRealTimeDialogActivity> activityRef;

    public CountdownHandler(OrderGrabRealTimeDialogActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    /**
     * Each what-100 message carries the seconds left. It draws the elapsed share as a percent,
     * then either finishes at zero or posts the next message with one second less, 1000 ms later.
     * Example: at 10 seconds left the progress is (15 - 10) * 100 / 15 = 33 by integer division,
     * and the button reads the grab text followed by "(10s)".
     */
    @Override public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      OrderGrabRealTimeDialogActivity activity = activityRef.get();
      if (activity != null) {
        switch (msg.what) {
          case 100:
            int seconds = (int) msg.obj;
            activity.ringChartView.setProgress(
                (TOTAL_SECONDS - seconds) * 100 / TOTAL_SECONDS);
            if (seconds == 0) {
              activity.btnGrab.setText(activity.grabText);
              activity.finish();
            } else {

              activity.btnGrab.setText(activity.grabText + "(" + seconds + "s)");
              // Posts through the handler the activity currently holds; onDestroy empties that
              // handler's queue before nulling it, so the chain of messages stops there.
              Message m = getHandler(activity).obtainMessage();
              m.what = msg.what;
              m.obj = seconds - 1;
              getHandler(activity).sendMessageDelayed(m, 1000);
            }
            break;
        }
      }
    }
  }

  /**
   * Both the starting count and the divisor for the ring progress, so it must stay above zero.
   */
  private static final int TOTAL_SECONDS = 15;

  /**
   * Created in initData; onDestroy clears its pending messages and sets it back to null.
   */
  public CountdownHandler handler;

  public AMap aMap;
  public Marker marker;
  public DistanceSearch distanceSearch;
  /**
   * Updated on every location fix and used as the only origin of the distance query.
   */
  public LatLonPoint currentPoint;
  /**
   * Taken from the order's start info in initListener, before the map loads and centres on it.
   */
  public LatLonPoint destination;
  /**
   * Sent to the presenter on grab and to OrderServeActivity when the mask view is clicked.
   */
  public String orderId;

  /**
   * Brings the app to the front first if it reports being in the background, then starts this
   * activity with the order as a serializable extra. The new-task flag lets a context that is not
   * an activity start it.
   */
  public static void launch(Context context, OrderBean orderBean) {
    //先判断app是否已到前台，未到前台则先切换至前台
    if (App.getInstance().isBackground()) {
      DeviceUtils.bringAppToFront(context);
    }
    Intent intent = new Intent(context, OrderGrabRealTimeDialogActivity.class);
    intent.putExtra("orderBean", orderBean);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_order_grab_real_time_dialog;
  }

  @Override public void initImmersionBar() {
    ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.white).init();
  }

  /**
   * The first countdown message is sent with no delay, so the ring starts at 0 and the button
   * shows the full fifteen seconds right away.
   */
  @Override public void initData() {
    playSound();

    handler = new CountdownHandler(this);
    Message m = handler.obtainMessage();
    m.what = 100;
    m.obj = TOTAL_SECONDS;
    handler.sendMessage(m);
  }

  /**
   * Reads the order from the intent, and any missing level (order, order info or start info)
   * finishes the activity. The address text is set only when it is not blank, but the destination
   * is set whenever start info exists.
   */
  @Override public void initListener() {
    boolean exception = false;
    OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
    if (orderBean != null) {
      OrderInfoBean orderInfo = orderBean.getOrder_info();
      if (orderInfo != null) {
        orderId = orderInfo.getOrder_id();

        OrderAddressInfoBean startInfo = orderBean.getStart_info();
        if (startInfo != null) {
          final String address = startInfo.getAddress();
          if (!StringUtils.isBlank(address)) {
            tvAddress.setText(address);
          }
          destination = new LatLonPoint(startInfo.getLatitude(), startInfo.getLongitude());
          exception = false;
        } else {
          exception = true;
        }
      } else {
        exception = true;
      }
    } else {
      exception = true;
    }

    if (exception) {
      finish();
    }
  }

  @Override public OrderGrabRealTimeDialogPresenter createPresenter() {
    return new OrderGrabRealTimeDialogPresenter(this);
  }

  /**
   * Succeeds only when the order id is not blank and is_details is 1: it shows a toast and opens
   * the service screen. When is_details is 0 and the tip is not blank, the tip is shown instead;
   * any other result shows nothing. The dialog finishes in every case, including the null the
   * presenter passes on failure.
   */
  @Override public void showOrderInfo(OrderGrabbingBean orderGrabbingBean) {
    if (orderGrabbingBean != null) {
      final String orderId = orderGrabbingBean.getOrder_id();
      final int is_details = orderGrabbingBean.getIs_details();
      final String tip = orderGrabbingBean.getTip();

      if (!StringUtils.isBlank(orderId) && is_details == 1) {
        showToast(R.string.qiang_dan_success);
        OrderServeActivity.launch(this, orderId);
      } else if (!StringUtils.isBlank(tip) && is_details == 0) {
        showTip(tip);
      }
    }
    finish();
  }

  /**
   * The grab button only starts the request and leaves the dialog open until showOrderInfo runs.
   * The countdown keeps running meanwhile and can still close the dialog first.
   */
  @OnClick({ R.id.zhe_zhao_ceng_view_2, R.id.btn_grab, R.id.close_view }) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.zhe_zhao_ceng_view_2:
        OrderServeActivity.launch(this, orderId);
        finish();
        break;
      case R.id.btn_grab:
        getPresenter().grabOrder(orderId);
        break;
      case R.id.close_view:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * The theme is set before super.onCreate so the window is created with it. The map calls come
   * after super.onCreate, which must have bound mapView already.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    setTheme(R.style.TransparentStyle);
    super.onCreate(savedInstanceState);
    mapView.onCreate(savedInstanceState);
    initMap();
  }

  /**
   * Stops the sound and drops any pending countdown message, so no finish or button update runs
   * after the activity is destroyed. The map is then released before the base class tears down.
   */
  @Override public void onDestroy() {
    stopSound();

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    if (mapView != null) {
      mapView.onDestroy();
    }
    super.onDestroy();
  }

  /**
   * Consuming the back key means the dialog can only be left by its views, the countdown or a grab
   * result.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onPause() {
    if (mapView != null) {
      mapView.onPause();
    }
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    if (mapView != null) {
      mapView.onResume();
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }
    super.onSaveInstanceState(outState);
  }

  /**
   * These static accessors give the countdown handler and the listener classes below access to the
   * activity's fields and methods.
   */
  public static CountdownHandler getHandler(OrderGrabRealTimeDialogActivity activity) {
    return activity.handler;
  }

  public static LatLonPoint setCurrentPoint(OrderGrabRealTimeDialogActivity activity,
      LatLonPoint point) {
    activity.currentPoint = point;
    return point;
  }

  public static void requestDistance(OrderGrabRealTimeDialogActivity activity) {
    activity.requestRouteDistance();
  }

  public static AMap getAMap(OrderGrabRealTimeDialogActivity activity) {
    return activity.aMap;
  }

  public static void invokeAddCenterMarker(OrderGrabRealTimeDialogActivity activity) {
    activity.addCenterMarker();
  }

  public static LatLonPoint getDestination(OrderGrabRealTimeDialogActivity activity) {
    return activity.destination;
  }

  /**
   * Converts the current camera target to a screen pixel and pins the marker there by pixels.
   * Called after setPointToCenter, so the marker sits at the mask view's centre while the map
   * moves beneath it.
   */
  public final void addCenterMarker() {
    LatLng mapCenterPoint = aMap.getCameraPosition().target;
    Point dPoint = aMap.getProjection().toScreenLocation(mapCenterPoint);
    marker = aMap.addMarker(new MarkerOptions()
        .anchor(0.5F, 0.5F)
        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_border_style)));
    marker.setPositionByPixels(dPoint.x, dPoint.y);
  }

  /**
   * With the 3000 ms interval set in initMap, each fix stores the current point and starts a new
   * distance request, replacing the text each time an answer arrives.
   */
  public class MyLocationListener implements AMap.OnMyLocationChangeListener {

    @Override public void onMyLocationChange(Location location) {
      if (location != null) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();

        LogUtils.logErrorWithTag(getLogTag(),
            "----OnMyLocationChangeListener----onMyLocationChange----" + lat + "," + lon);
        setCurrentPoint(OrderGrabRealTimeDialogActivity.this, new LatLonPoint(lat, lon));
        requestDistance(OrderGrabRealTimeDialogActivity.this);
      }
    }
  }

  public class MapLoadedListener implements AMap.OnMapLoadedListener {

    /**
     * The centre point is set first so that both the marker and the following camera move use the
     * mask view's centre. The camera then jumps to the destination at zoom 14.
     */
    @Override public void onMapLoaded() {
      getAMap(OrderGrabRealTimeDialogActivity.this).setPointToCenter(
          zheZhaoCengView2.getCenterX(), zheZhaoCengView2.getCenterY());
      invokeAddCenterMarker(OrderGrabRealTimeDialogActivity.this);

      getAMap(OrderGrabRealTimeDialogActivity.this).moveCamera(
          CameraUpdateFactory.newLatLngZoom(
              new LatLng(getDestination(OrderGrabRealTimeDialogActivity.this).getLatitude(),
                  getDestination(OrderGrabRealTimeDialogActivity.this).getLongitude()), 14));
    }
  }

  public class CameraChangeListener implements AMap.OnCameraChangeListener {

    @Override public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Every finished camera move, including the first jump to the destination, starts the marker's
     * jump animation.
     */
    @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
      startMarkerJump();
    }
  }

  public class DistanceSearchListener implements DistanceSearch.OnDistanceSearchListener {

    /**
     * On success only the first result is read; its distance and duration are cut to whole
     * numbers, formatted, and joined behind the prefix text. A null result list leaves the text
     * unchanged, and any other code is only logged.
     */
    @Override public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
      if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
        List<DistanceItem> distanceItems = distanceResult.getDistanceResults();
        if (distanceItems == null) {
          return;
        }
        int distance = (int) distanceItems.get(0).getDistance();
        int duration = (int) distanceItems.get(0).getDuration();
        final String des =
            MapConvertUtils.formatDistance(distance) + MapConvertUtils.formatDuration(duration);
        tvDes.setText("距您" + des);
      } else {
        LogUtils.logErrorWithTag(getLogTag(),
            "------OnDistanceSearchListener------onDistanceSearched----" + errorCode);
      }
    }
  }

  /**
   * Turns off zoom controls, rotate and tilt gestures and the location button, styles the location
   * dot, and registers the location, map-loaded and camera listeners. If creating the distance
   * search throws, distanceSearch stays null and requestRouteDistance does nothing.
   */
  public final void initMap() {
    if (aMap == null) {
      aMap = mapView.getMap();
    }
    UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setRotateGesturesEnabled(false);
    uiSettings.setTiltGesturesEnabled(false);

    uiSettings.setMyLocationButtonEnabled(false);

    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_cur_point));
    myLocationStyle.anchor(0.5F, 0.5F);
    myLocationStyle.strokeColor(AppConstants.colorPrimary);
    myLocationStyle.strokeWidth(0);
    myLocationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);

    myLocationStyle.myLocationType(0);
    // Time between location updates in milliseconds, which also sets how often distance requests
    // go out.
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
      e.printStackTrace();
    }
  }

  /**
   * Builds a query from one origin, the current point, to the destination. The answer arrives
   * asynchronously in DistanceSearchListener.
   */
  public final void requestRouteDistance() {
    if (distanceSearch == null) {
      return;
    }
    DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
    List<LatLonPoint> list = new ArrayList<>();
    list.add(currentPoint);
    distanceQuery.setOrigins(list);
    distanceQuery.setDestination(destination);
    distanceQuery.setType(1);
    distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
  }

  @Override public String getLogTag() {
    return OrderGrabRealTimeDialogActivity.class.getSimpleName();
  }

  /**
   * The target is the marker's screen point moved up by 25 dp and turned back into map
   * coordinates, so the jump height is fixed on screen at any zoom level.
   */
  public void startMarkerJump() {
    if (marker != null) {
      LatLng markerLatLng = marker.getPosition();
      Point point = aMap.getProjection().toScreenLocation(markerLatLng);
      point.y -= DensityUtils.dp2px(this, 25);
      final LatLng target = aMap.getProjection().fromScreenLocation(point);
      TranslateAnimation animation = new TranslateAnimation(target);

      // The curve goes up and then comes back: input 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5,
      // 0.75 gives about 0.067, and 1 gives 0. The marker rises halfway toward the target and
      // returns to where it started.
      animation.setInterpolator(new Interpolator() {//定义插值器
        @Override public float getInterpolation(float input) {
          double result;
          if (input <= 0.5) {
            result = 0.5 - 2 * (0.5 - input) * (0.5 - input);
          } else {
            result = 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input));
          }
          return (float) result;
        }
      });
      //整个移动所需要的时间
      animation.setDuration(600);
      animation.setRepeatMode(1);
      // Repeats the 600 ms jump five more times.
      animation.setRepeatCount(5);
      marker.setAnimation(animation);
      //开始动画
      marker.startAnimation();
    }
  }

  /**
   * Uses the shared AudioPlayer instance, so stopSound in onDestroy stops this same playback.
   */
  public final void playSound() {
    AudioPlayer.getInstance().play("orderreal.mp3");
  }

  public final void stopSound() {
    AudioPlayer.getInstance().stop();
  }
}
