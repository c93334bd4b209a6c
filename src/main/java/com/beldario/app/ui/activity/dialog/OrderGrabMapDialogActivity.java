/*
 * Shows an incoming order as a full-screen grab dialog with a route map and a countdown. The
 * launch intent carries an OrderBean, and initListener fills the order card from it. onCreate sets
 * up the map and a driving-route search between the start and end points, then frames both points
 * above the order card once layout is known. initData starts the presenter's robbed-order
 * listener, plays the alert sound and runs a two-stage countdown through ActivityHandler: a
 * 3-second stage with the grab button disabled, then a 15-second stage in which it can be tapped,
 * after which the screen closes. showOrderInfo and showError are the view callbacks that close the
 * dialog.
 */
package com.beldario.app.ui.activity.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.OrderAddressInfoBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderPriceInfoItemBean;
import com.beldario.app.ui.activity.order.serve.OrderServeActivity;
import com.beldario.app.ui.activity.order.serve.OrderServeCarPoolActivity;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.ui.adpater.OrderPriceInfoListAdapter;
import com.beldario.app.widget.chartview.ProgressRingChartView;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;

import app.order.GrabOrderView;
import app.util.AudioPlayer;
import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.StringUtils;
import app.util2.AppConstants;
import app.util2.StatusMapper;
import marker.RouteOverlay;

import java.lang.ref.WeakReference;
import java.util.List;

/*
* 订单抢单前预览
* */
public class OrderGrabMapDialogActivity extends BaseActivity<OrderGrabDialogPresenter> implements GrabOrderView {

    @BindView(R.id.order_root)
    View orderRoot;
    @BindView(R.id.grab_root)
    View grabRoot;
    @BindView(R.id.iv_grab_bottom)
    ImageView ivGrabBottom;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ttv_type)
    TagTextView ttvType;
    @BindView(R.id.ttv_order_id)
    TagTextView ttvOrderId;
    @BindView(R.id.tv_time)
    MarkTextView tvTime;
    @BindView(R.id.tv_start)
    MarkTextView tvStart;
    @BindView(R.id.tv_end)
    MarkTextView tvEnd;
    @BindView(R.id.flight_root_view)
    View flightRootView;
    @BindView(R.id.tv_flight_number)
    TextView tvFlightNumber;
    @BindView(R.id.ttv_flight_status)
    TagTextView ttvFlightStatus;
    @BindView(R.id.tv_flight_tip)
    TextView tvFlightTip;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.ring_chartview)
    ProgressRingChartView ringChartView;
    @BindView(R.id.tv_grab_time)
    TextView tvGrabTime;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_is_carpool)
    TagTextView tvIsCarpool;

    /**
     * Map controller, taken from mapView only once in initMap and then shared by the route overlay
     * and the camera animation.
     */
    public AMap aMap;
    /**
     * Created in initMap; it stays null if the RouteSearch constructor throws, and then no route
     * is ever requested.
     */
    public RouteSearch routeSearch;
    /**
     * Filled from the order's start and end info. Either one stays null when that info is missing,
     * and searchDriveRoute then does nothing.
     */
    public LatLonPoint startPoint, endPoint;
    /**
     * Route strategy taken from the order and passed unchanged as the DriveRouteQuery mode.
     */
    public int strategy;
    /**
     * Pixels from the top of the order card to the bottom of the screen, measured once after the
     * first layout. It stays 0 until that layout has happened.
     */
    public int mapPaddingBottom;
    /**
     * Used to grab the order and to decide in showError whether an error belongs to this dialog.
     */
    public String orderId;
    /**
     * Compared with "26" in onClick and showOrderInfo to choose the carpool serve screen over the
     * normal one.
     */
    public String orderType;
    /**
     * Drives the countdown. onDestroy clears its pending messages and sets it to null.
     */
    public ActivityHandler handler;


    /**
     * Puts the order in the intent as a Serializable extra. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start the screen, and the app is first brought to the front when it is
     * in the background.
     */
    public static void start(Context context, OrderBean orderBean) {

        if (App.getInstance().isBackground()) {
            DeviceUtils.bringAppToFront(context);
        }

        Intent intent = new Intent(context, OrderGrabMapDialogActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_grab_map_dialog;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Override
    public void initData() {
        getPresenter().listenOrderRobbed();
        playGrabSound();

        // The first message starts stage one with arg1 as the stage length and obj as the
        // remaining seconds, both 3. It is sent without delay, so "3s" shows at once, and
        // handleMessage then counts obj down once per second.
        handler = new ActivityHandler(this);
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.arg1 = 3;//第一阶段，3秒
        msg.obj = 3;

        handler.sendMessage(msg);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {

        // Places the close button so its top sits at App.homeTopTextX minus the button width and
        // one margin. For example, homeTopTextX 200, width 60 and margin 10 give a topMargin of
        // 130. When the result is not positive, the layout's own placement is kept.
        if (App.homeTopTextX > 0) {
            int grabDialogIvCloseWidth = getContext().getResources().getDimensionPixelSize(R.dimen.grab_dialog_iv_width);
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.public_padding_5);
            int ivTopMargin = App.homeTopTextX - grabDialogIvCloseWidth - margin;
            if (ivTopMargin > 0) {
                //close按钮在屏幕内
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(grabDialogIvCloseWidth, grabDialogIvCloseWidth);
                params.topMargin = ivTopMargin;
                params.bottomMargin = margin;
                params.leftMargin = margin;
                params.rightMargin = margin;
                params.gravity = Gravity.RIGHT;
                ivClose.setLayoutParams(params);
            }
        }

        ImageLoader.loadResImage(getContext(), R.drawable.ic_order_grab_bottom, ivGrabBottom);

        // Without the extra the screen closes at once, and nothing else is filled in.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean == null) {
            finish();
        } else {
            OrderInfoBean orderInfo = orderBean.getOrder_info();

            orderId = orderInfo.getOrder_id();
            orderType = orderInfo.getOrder_type();
            String orderTypeName = orderInfo.getOrder_type_name();
            String platformName = orderInfo.getPlatform();
            // Builds the type tag as platform plus order type name, or the type name alone when
            // there is no platform. The car type name is then appended, or the car number if the
            // type name is blank. Platform "P", type "Express", blank car type and number "3" give
            // "P Express 3".
            String platformTypeName = "";
            if (!StringUtils.isBlank(platformName)) {
                platformTypeName = platformName + " " + orderTypeName;
            } else {
                platformTypeName = orderTypeName;
            }
            String typeName = orderInfo.getCar_type_name();
            String carNumber = orderInfo.getNumber();
            if (!StringUtils.isBlank(typeName)) {
                platformTypeName += " " + typeName;
            } else if (!StringUtils.isBlank(carNumber)) {
                platformTypeName += " " + carNumber;
            }
            if (!StringUtils.isBlank(platformTypeName)) {
                ttvType.setVisibility(View.VISIBLE);
                ttvType.setText(platformTypeName);
                // The tag colour is looked up from the order type name, not from the combined
                // label.
                ttvType.setColor(getContext().getResources().getColor(StatusMapper.getCarTypeColorRes(orderTypeName)));
            } else {
                ttvType.setVisibility(View.GONE);
            }
            ttvOrderId.setText("No." + orderInfo.getOrder_id());

            // Shows the system's expected booking time, falling back to the use time. The time row
            // is hidden when both are blank.
            String sysExpectBookTime = orderInfo.getSys_expect_book_time();
            String useTime = orderInfo.getUse_time();
            if (StringUtils.isBlank(sysExpectBookTime)) {
                if (!StringUtils.isBlank(useTime)) {
                    sysExpectBookTime = useTime;
                } else {
                    sysExpectBookTime = "";
                }
            }
            if (!StringUtils.isBlank(sysExpectBookTime)) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setTextContent(sysExpectBookTime);
            } else {
                tvTime.setVisibility(View.GONE);
            }

            OrderAddressInfoBean startInfo = orderBean.getStart_info();
            if (startInfo != null) {
                tvStart.setTextContent(startInfo.getAddress());
                startPoint = new LatLonPoint(startInfo.getLatitude(), startInfo.getLongitude());
            }
            OrderAddressInfoBean endInfo = orderBean.getEnd_info();
            if (endInfo != null) {
                tvEnd.setTextContent(endInfo.getAddress());
                endPoint = new LatLonPoint(endInfo.getLatitude(), endInfo.getLongitude());
            }

            strategy = orderInfo.getStrategy();

            // Without flight info the whole flight section is hidden. With it, each of number,
            // status and tip is hidden on its own when blank.
            OrderFlightInfoBean flightInfo = orderInfo.getFlight_info();
            if (flightInfo != null) {
                flightRootView.setVisibility(View.VISIBLE);
                tvFlightNumber.setText(flightInfo.getNumber());
                ttvFlightStatus.setText(flightInfo.getStatus());
                tvFlightTip.setText(flightInfo.getTip());
                tvFlightNumber.setVisibility(StringUtils.isBlank(flightInfo.getNumber()) ? View.GONE : View.VISIBLE);
                ttvFlightStatus.setVisibility(StringUtils.isBlank(flightInfo.getStatus()) ? View.GONE : View.VISIBLE);
                tvFlightTip.setVisibility(StringUtils.isBlank(flightInfo.getTip()) ? View.GONE : View.VISIBLE);
            } else {
                flightRootView.setVisibility(View.GONE);
            }

            // These strings wrap left to right across rows through the flexbox manager. The list
            // is hidden when it is null or empty.
            List<String> priceStrings = orderBean.getLabel_info();
            if (priceStrings != null && priceStrings.size() > 0) {
                rvLabel.setVisibility(View.VISIBLE);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);                       //    主轴为水平方向，起点在左端
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);               //    左对齐
                rvLabel.setLayoutManager(flexboxLayoutManager);
                OrderLabelInfoListAdapter labelListAdapter = new OrderLabelInfoListAdapter(getContext(), priceStrings);
                rvLabel.setAdapter(labelListAdapter);
            } else {
                rvLabel.setVisibility(View.GONE);
            }

            List<OrderPriceInfoItemBean> priceInfo = orderBean.getPrice_info();
            if (priceInfo != null && priceInfo.size() > 0) {
                rvPrice.setVisibility(View.VISIBLE);
                LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rvPrice.setLayoutManager(llm);
                OrderPriceInfoListAdapter priceListAdapter = new OrderPriceInfoListAdapter(getContext(), priceInfo);
                rvPrice.setAdapter(priceListAdapter);
            } else {
                rvPrice.setVisibility(View.GONE);
            }

            // The grab button stays disabled until ActivityHandler ends stage one.
            grabRoot.setEnabled(false);
            tvIsCarpool.setVisibility(orderInfo.getIs_carpooling() == 1 ? View.VISIBLE : View.GONE);// 拼车标签

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键，不关闭抢单弹框
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderInfo(OrderGrabbingBean robOrderBean) {
        if (robOrderBean != null) {
            String strOrderId = robOrderBean.getOrder_id();
            int isDetails = robOrderBean.getIs_details();
            String tip = robOrderBean.getTip();
            if (!StringUtils.isBlank(strOrderId) && isDetails == 1) {
                showToast(R.string.grab_order_show_order_info_grab_success);
                if (!StringUtils.isBlank(orderType) && orderType.equals("26")) {
                    OrderServeCarPoolActivity.startFromActivity(this, strOrderId);
                } else {
                    OrderServeActivity.launch(this, strOrderId);
                }
            } else {
                if (!StringUtils.isBlank(tip) && isDetails == 0) {
                    showMessage(tip);
                }
            }
        }
        finish();
    }

    @Override
    public void showError(String orderId) {
        // Errors for other order ids are ignored, so only an error for this dialog's order closes
        // it.
        if (this.orderId.equals(orderId)) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The dialog theme must be set before super.onCreate for it to apply to the window.
        // mapView and orderRoot are used right after super.onCreate, so they must be bound by the
        // time it returns.
        setTheme(R.style.OrderGrabDialogTheme);
        super.onCreate(savedInstanceState);
        // The map view has to receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        // 订单信息区域布局完成后，记录其距屏幕底部的距离，用作地图底部留白
        orderRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                orderRoot.getLocationOnScreen(location);
                LogUtils.logErrorWithTag(getLogTag(),
                        "=orderRoot=getLocationOnScreen=x=" + location[0] + "=getLocationOnScreen=y=" + location[1]);
                // For example, a screen height of 2000 and a card top at y 1200 give 800 px of
                // bottom padding for the map camera. The listener removes itself, so the value is
                // measured on the first layout only.
                mapPaddingBottom = App.screenHeight - location[1];
                LogUtils.logErrorWithTag(getLogTag(), "=orderRoot=mapPaddingBottom=" + mapPaddingBottom);
                orderRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        initMap();
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(getLogTag(), "////onDestroy////" + getLogTag());
        // Stops the alert, then removes queued countdown messages so no tick runs on a destroyed
        // screen, then destroys the map view.
        stopGrabSound();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The map view receives each lifecycle event it needs from the activity: create, resume,
        // pause, save state and destroy.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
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

    @OnClick({R.id.iv_close, R.id.grab_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.grab_root:
                // Repeated fast taps are dropped so the grab is not sent twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // For order type "26", the presenter grab is skipped: the carpool serve screen
                // opens with this order id and the dialog closes. For other types, a blank orderId
                // makes the tap do nothing.
                if ("26".equals(orderType)) {
                    OrderServeCarPoolActivity.startFromActivity(this, orderId);
                    finish();
                } else {
                    if (!StringUtils.isBlank(orderId)) {
                        getPresenter().grabOrder(orderId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The search is asynchronous, and its result arrives in
     * RouteSearchListener.onDriveRouteSearched. The two nulls and the empty string pass no
     * waypoints, no avoid areas and no avoid road.
     */
    public final void searchDriveRoute() {
        if (startPoint != null && endPoint != null) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    public final void playGrabSound() {
        AudioPlayer.getInstance().play("ordercomer.mp3");
    }

    public final void stopGrabSound() {
        AudioPlayer.getInstance().stop();
    }

    @Override
    public OrderGrabDialogPresenter createPresenter() {
        return new OrderGrabDialogPresenter(this);
    }

    /**
     * Zoom buttons, rotation, tilt and the locate button are turned off. LOCATION_TYPE_SHOW draws
     * the location dot without moving the camera, refreshed every 3000 ms. The route search is
     * started only once routeSearch and its listener exist.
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
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(AppConstants.colorPrimary);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);// 设置圆形的填充颜色
        //不跟随
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.interval(3000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new MyLocationChangeListener());
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearchListener());
            searchDriveRoute();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frames both points with the same padding on three sides and adds mapPaddingBottom at the
     * bottom so the route stays above the order card. In this class it is reached only from a
     * route result, and a route is only requested when both points are set.
     */
    public final void animateCameraToBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(MapConvertUtils.toAmapLatLng(startPoint));
        builder.include(MapConvertUtils.toAmapLatLng(endPoint));
        int padding = getResources().getDimensionPixelSize(R.dimen.order_grab_dialog_time_ring_chart_view_height);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                padding,
                padding,
                padding,
                padding + mapPaddingBottom));
    }

    @Override
    public String getLogTag() {
        return OrderGrabMapDialogActivity.class.getSimpleName();
    }

    /**
     * Static, and it holds the activity weakly, so queued delayed messages do not keep a finished
     * activity alive. Messages that arrive after the activity has been collected are dropped.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<OrderGrabMapDialogActivity> activityRef;

        public ActivityHandler(OrderGrabMapDialogActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            OrderGrabMapDialogActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 100) {
                    // arg1 is the stage length and obj is the seconds left. Progress is the
                    // elapsed share in percent, using integer division: with a length of 15 and 5
                    // seconds left, (15-5)*100/15 gives 66.
                    int mSecond = msg.arg1;
                    int second = (int) msg.obj;///obj是当前时间

                    activity.ringChartView.setProgress((mSecond - second) * 100 / mSecond);
                    activity.tvGrabTime.setText(second + "s");
                    // At zero, only the 3-second stage opens the next stage. It enables grabbing,
                    // switches the ring's stage and immediately posts a 15/15 message. Reaching
                    // zero in the 15-second stage closes the dialog.
                    if (second == 0) {//第一阶段或者第二阶段时间结束
                        if (mSecond == 3) {//第一阶段
                            activity.grabRoot.setEnabled(true);
                            activity.ringChartView.switchStage();

                            Message msg1 = activity.handler.obtainMessage();
                            msg1.what = msg.what;
                            msg1.arg1 = 15;
                            msg1.obj = 15;

                            activity.handler.sendMessage(msg1);// 开始第二阶段抢单
                        } else {
                            activity.finish();//第二阶段时间结束，抢单失败
                        }
                    } else {
                        //////mSecond = 3 obj = 3 ; mSecond = 3 obj = 2 ...  mSecond = 3 obj = 1
                        //////mSecond = 15 obj = 15; mSecond = 15 obj = 14 ...  mSecond = 15 obj = 1
                        Message msgNew = activity.handler.obtainMessage();
                        msgNew.what = msg.what;
                        msgNew.arg1 = msg.arg1;
                        msgNew.obj = second - 1;

                        activity.handler.sendMessageDelayed(msgNew, 1000);
                    }
                }
            }
        }
    }

    //////////////////////////////////////////////地图监听////////////////////////////////////////////////////////////////////////

    public class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
        }
    }

    public class RouteSearchListener implements RouteSearch.OnRouteSearchListener {

        @Override
        public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        }

        /**
         * Draws only the first path returned. A success code with null or empty paths shows a
         * toast, and any other code is only logged.
         */
        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        DrivePath drivePath = result.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        RouteOverlay drivingRouteOverlay = new RouteOverlay(
                                getContext(),
                                aMap,
                                drivePath,
                                result.getStartPos(),
                                result.getTargetPos(),
                                null);

                        // Node markers along the path are hidden. After the overlay zooms to its
                        // span, animateCameraToBounds reframes the view on the two points with the
                        // card's bottom padding.
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setVisible(true);
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        animateCameraToBounds();
                    } else {
                        showToast(R.string.car_map_car_take_success);
                    }
                } else {
                    showToast(R.string.car_map_car_take_success);
                }
            } else {
                LogUtils.logErrorWithTag(getLogTag(), "-----------onDriveRouteSearched--------------" + errorCode);
            }
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        }
    }
}
