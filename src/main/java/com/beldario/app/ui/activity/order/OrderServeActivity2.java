/*
 * Shows one order's details on a map screen and moves the order through its service states with a
 * swipe gesture. The order id comes from the intent, and refreshOrder asks the presenter for the
 * order detail and the list of serving orders. The callbacks onOrderDetail and onServingOrders
 * then fill the shared status fields, the route points and hasOngoingOrder. statusId holds the
 * current state and statusCode the next one, as mapped by OrderStatusHelper; a confirmed swipe
 * uploads statusCode with the last map location, and onUpdateStatusSuccess promotes it to
 * statusId. handleSwipeState, handleCurrentStep and handleNextStep choose between confirm dialogs,
 * navigation, and starting or stopping the tracking services, which are coordinated through
 * UserManager flags.
 */
package com.beldario.app.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AddressBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService2;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.map.RouteNaviActivity;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.view.SwipeDragView;

import support.core.common.constant.OrderStatusHelper;
import support.core.common.mvp.view.order.OrderServeView;
import support.core.common.util.ClickUtils;
import support.core.common.util.ClipboardUtils;
import support.core.common.util.LogUtils;
import support.core.common.util.MessageCenter;
import support.core.common.util.StringUtils;
import support.core.common.util.UserManager;
import support.core.common.util.VersionUtils;
import support.core.common.widget.dialog.listener.DialogClickListener;
import support.core.common.widget.overlay.DriveRouteOverlay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServeActivity2 extends BaseActivity<OrderServePresenter> implements OrderServeView {
    @BindView(R.id.btn_route)
    public Button btnRoute;
    @BindView(R.id.map_view)
    public MapView mapView;
    @BindString(R.string.stop_track_remind1)
    public String orderCompleteTip;
    @BindString(R.string.stop_track_remind2)
    public String orderRecordTip;
    @BindView(R.id.order_notice_container_view)
    public View orderNoticeContainerView;
    @BindString(R.string.start_track_remind2)
    public String orderStartTip;
    @BindView(R.id.swipe_drag_view)
    public SwipeDragView swipeDragView;
    @BindView(R.id.tv_car_type)
    public TextView tvCarType;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.tv_flight)
    public TextView tvFlight;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_order_notice_sub_title)
    public TextView tvOrderNoticeSubTitle;
    @BindView(R.id.tv_order_notice_title)
    public TextView tvOrderNoticeTitle;
    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_price_type)
    public TextView tvPriceType;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    public AMap aMap;
    /**
     * Set by onServingOrders when a different order is already being served; while true,
     * handleSwipeState blocks every swipe action on this order.
     */
    public boolean hasOngoingOrder;
    /**
     * Last position from MyLocationListener, used by navigation and status upload; 0 in either
     * coordinate is treated as having no fix yet.
     */
    public double latitude;
    public double longitude;
    public OrderBean ongoingOrder;
    public String orderId;
    public OrderBean orderInfo;
    public String orderType;
    public String passengerPhone;
    public boolean statusLoaded;
    /**
     * Current order state from the server; it selects the title, the current-step action and the
     * end-state check when the swipe is not opened.
     */
    public int statusId;
    public String statusText;
    /**
     * Next state derived from statusId; it is the value sent as "status" by uploadLocation and
     * becomes statusId once the upload succeeds.
     */
    public int statusCode;
    /**
     * Remembers whether the last handleSwipeState call came from an opened swipe, so
     * onPermissionsGranted can resume the same branch.
     */
    public boolean swipeOpened;

    /**
     * Launches the screen for the given order; the id travels under the "order_id" extra that
     * initView reads back.
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent(context, OrderServeActivity2.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Same launch from a fragment with request code 666; because finish always sets RESULT_OK, the
     * fragment receives RESULT_OK whenever this screen closes normally.
     */
    public static void startForResult(Fragment fragment, String orderId) {
        Intent intent = new Intent(fragment.getActivity(), OrderServeActivity2.class);
        intent.putExtra("order_id", orderId);
        fragment.startActivityForResult(intent, 666);
    }

    public RouteSearch routeSearch;
    public String carriage;
    public LatLonPoint endPoint;
    public LatLonPoint startPoint;
    public int strategy;

    /**
     * Must run after mapView.onCreate, which is why onCreate calls it second. It also creates
     * routeSearch, which planDriveRoute needs before any detail response arrives. The location
     * style's icon is the car image centred on the fix, refreshed every 2000 ms, and each fix is
     * copied into latitude and longitude by MyLocationListener.
     */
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
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location_car));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(OrderStatusHelper.STROKE_COLOR);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(OrderStatusHelper.FILL_COLOR);
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new MyLocationListener());

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new DriveRouteListener());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The map is initialised before refreshOrder, so the asynchronous detail callback always
        // finds aMap and routeSearch ready.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        initMap();
        refreshOrder();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mapView != null) {
            //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The TTS service started by startTrackService is stopped with the screen, whether or not
        // tracking is still running.
        stopService(new Intent(this, TTSService.class));
        if (mapView != null) {
            //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every close notifies the home screen's receiver by broadcast and reports RESULT_OK to
        // the caller, whatever path led here.
        getApplicationContext().sendBroadcast(new Intent().setAction("com.beldario.app.action.HomeBroadcastReceiver"));
        setResult(RESULT_OK);
        super.finish();
    }

    public class MyLocationListener implements AMap.OnMyLocationChangeListener {
        @Override
        public void onMyLocationChange(Location location) {
            // A null fix is ignored, so the previous coordinates, or 0 before any fix, stay in
            // place.
            if (location == null) {
                return;
            }
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
    }

    public class DriveRouteListener implements RouteSearch.OnRouteSearchListener {

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            // 1000 是搜索成功的返回码
            if (errorCode == 1000) {
                // A missing or empty path list shows the "no route" toast; a non-success code is
                // only logged.
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // Only the first path is drawn. Node markers are hidden, traffic colouring
                        // is shown, and the camera is zoomed to fit the whole route.
                        DrivePath drivePath = result.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(getContext(),
                                aMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                        drivingRouteOverlay.setNodeVisible(false);
                        drivingRouteOverlay.setTrafficVisible(true);
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        drivingRouteOverlay.showRouteLine();
                    } else {
                        showToastRes(R.string.no_route_plan);
                    }
                } else {
                    showToastRes(R.string.no_route_plan);
                }
            } else {
                LogUtils.log(getLogTag(), "-----------onDriveRouteSearched--------------" + errorCode);
            }
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        }

    }

    @Override
    public String getLogTag() {
        return OrderServeActivity2.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_serve2;
    }

    @Override
    public OrderServePresenter createPresenter() {
        return new OrderServePresenter(this);
    }

    @Override
    public void initView() {
        setSomeBarVisible(true);
        setSomeTitle("订单详情");
        // The order id is read here, so refreshOrder and every later request depend on initView
        // having run first.
        orderId = getIntent().getStringExtra("order_id");
        swipeDragView.setSwipeDragListener(new SwipeDragView.SwipeDragListener() {
            @Override
            public void onOpened() {
                // An empty status text or the cancelled-order text makes the swipe do nothing. The
                // grab-order text sends a grab request whose reply arrives in onGrabOrder, and any
                // other text runs the opened-swipe flow.
                if (StringUtils.isEmpty(statusText) || statusText.equals("订单已取消")) {
                    return;
                }
                if (statusText.equals("抢单")) {
                    getPresenter().grabOrder(orderId);
                } else {
                    LogUtils.log(getLogTag(), "==onOpened==");
                    handleSwipeState(true);
                }
            }
        });
    }

    /**
     * Needs startPoint, endPoint and strategy from onOrderDetail, which assigns them just before
     * calling this. The result is delivered to DriveRouteListener.onDriveRouteSearched.
     */
    public final void planDriveRoute() {
        // 驾车路径规划  // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(startPoint, endPoint), strategy, null, null, "");
        // 异步路径规划驾车模式查询
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void initData() {

    }

    /**
     * Called after uploadLocation succeeds. Example: with statusId 5 and statusCode 6, the state
     * becomes 6, the record reminder is queued on the "tts" channel, and the title becomes "服务中".
     * updateTitle writes into orderInfo, so a detail response must have arrived before this.
     */
    @Override
    public void onUpdateStatusSuccess(OrderStatusBean response) {
        resetSwipeView();
        if (response != null) {
            // The flag is only ever switched on here and never cleared within this screen.
            if (!statusLoaded) {
                statusLoaded = true;
            }
            // 已确认的下一步成为当前状态
            statusId = statusCode;
            statusCode = OrderStatusHelper.toCode(statusId);
            statusText = OrderStatusHelper.toText(statusId);
            swipeDragView.setBtnCloseText(statusText);
            swipeDragView.setVisibility(StringUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE);

            if (statusId == 6) {
                MessageCenter.getInstance().post("tts", orderRecordTip);
            } else if (statusId == 7) {
                MessageCenter.getInstance().post("tts", orderCompleteTip);
            }

            updateTitle();
            handleSwipeState(false);
        }
    }

    @Override
    public void onOrderDetail(OrderDetailBean response) {
        resetSwipeView();
        // Both the full phone number and its tail come from the passenger block. The tail is shown
        // on screen, while the full number is kept for the call button.
        passengerPhone = response.getPassenger().getPhone();
        String phoneTail = response.getPassenger().getPhone_tail();
        if (!StringUtils.isEmpty(phoneTail)) {
            tvPhone.setText("尾号" + phoneTail);
        }
        orderInfo = response.getOrder_info();
        String platform = orderInfo.getPlatform();
        if (StringUtils.isEmpty(platform)) {
            tvOrderType.setText(orderInfo.getOrder_type_name());
        } else {
            tvOrderType.setText(platform + orderInfo.getOrder_type_name());
        }

        tvOrderId.setText(orderInfo.getOrder_id());
        String carTypeName = orderInfo.getCar_type_name();
        tvCarType.setText(carTypeName);
        tvCarType.setVisibility(StringUtils.isEmpty(carTypeName) ? View.GONE : View.VISIBLE);

        // The expected booking time wins; the use time is the fallback; if both are empty the time
        // view keeps its previous text.
        String demandTime = orderInfo.getSys_expect_book_time();
        String orderTime = orderInfo.getUse_time();
        if (StringUtils.isEmpty(demandTime)) {
            demandTime = StringUtils.isEmpty(orderTime) ? "" : orderTime;
        }
        if (!StringUtils.isEmpty(demandTime)) {
            tvTime.setText(demandTime);
        }

        if (StringUtils.isEmpty(orderInfo.getPricing_type())) {
            tvPriceType.setText("价格");
        } else {
            tvPriceType.setText(orderInfo.getPricing_type());
        }
        tvPrice.setText("¥" + orderInfo.getDrive_price());
        tvFlight.setText(orderInfo.getFlight_number());

        // Distance and duration are concatenated. For example, km "12" and time "30" give
        // "全程12km30分钟", time alone gives "30分钟", and both empty hide the route button.
        String km = orderInfo.getKm();
        String time = orderInfo.getTime();
        String kmText = "";
        if (!StringUtils.isEmpty(km)) {
            kmText = "全程" + km + "km";
        }
        if (!StringUtils.isEmpty(time)) {
            kmText = kmText + time + "分钟";
        }
        if (StringUtils.isEmpty(kmText)) {
            btnRoute.setVisibility(View.GONE);
        } else {
            btnRoute.setVisibility(View.VISIBLE);
            btnRoute.setText(kmText);
        }

        orderType = orderInfo.getOrder_type();
        // The status fields are recomputed from the server value, replacing whatever the swipe
        // flow had advanced them to.
        statusId = response.getStatus_id();
        statusCode = OrderStatusHelper.toCode(statusId);
        statusText = OrderStatusHelper.toText(statusId);
        swipeDragView.setBtnCloseText(statusText);
        swipeDragView.setVisibility(StringUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE);
        updateTitle();

        AddressBean start = response.getStart_info();
        AddressBean end = response.getEnd_info();
        tvStart.setText(start.getAddress());
        tvEnd.setText(end.getAddress());

        // The addresses are copied into orderInfo, which is later passed whole to
        // OrderDetailActivity.
        orderInfo.setStart_add(start.getAddress());
        orderInfo.setEnd_add(end.getAddress());

        startPoint = new LatLonPoint(start.getLatitude(), start.getLongitude());
        endPoint = new LatLonPoint(end.getLatitude(), end.getLongitude());

        strategy = response.getStrategy();
        carriage = response.getCarriage();

        // Route drawing starts only once both points exist, and the current-step handling runs
        // last so that its dialogs see the fresh status.
        planDriveRoute();
        handleSwipeState(false);
    }

    public final void resetSwipeView() {
        swipeDragView.reset();
    }

    /**
     * Uses startPoint and endPoint, so it must only be reached after onOrderDetail has set them.
     * The current position is passed along with the route ends.
     */
    public final void openNavi() {
        RouteNaviActivity.start(this, orderId, orderType, strategy, carriage,
                statusId, latitude, longitude, startPoint.getLatitude(), startPoint.getLongitude(),
                endPoint.getLatitude(), endPoint.getLongitude());
    }

    /**
     * The end-state check looks at the pending statusCode for an opened swipe and at the current
     * statusId otherwise; 5 or 6 first goes through checkPermissions(5). Example: opened with
     * statusCode 6 requests permissions, and onPermissionsGranted then sees swipeOpened true and
     * calls handleNextStep.
     */
    public final void handleSwipeState(boolean opened) {
        swipeOpened = opened;
        if (hasOngoingOrder) {
            showToast("有正在服务订单，此订单不可操作");
            // Only an opened swipe is pulled back, so the toast also appears on refreshes that
            // call this with false.
            if (opened) {
                resetSwipeView();
            }
            return;
        }
        boolean hasEnd = opened ? statusCode == 5 || statusCode == 6 : statusId == 5 || statusId == 6;
        if (hasEnd) {
            checkPermissions(5);
        } else {
            if (opened) {
                handleNextStep();
            } else {
                handleCurrentStep();
            }
        }
    }

    @Override
    public void onGrabOrder(String msg) {
        // An empty message resets the swipe, while any other message reloads the order so the new
        // state comes from the server.
        if (StringUtils.isEmpty(msg)) {
            resetSwipeView();
        } else {
            refreshOrder();
        }
    }

    @Override
    public void onPermissionsGranted() {
        if (swipeOpened) {
            handleNextStep();
        } else {
            handleCurrentStep();
        }
    }

    /**
     * Runs the action tied to the state the order is already in. States -1 and 7 lock the swipe. 4
     * shows an informational dialog with no follow-up action. 90 and 6 offer navigation and start
     * tracking. 5 starts tracking silently, and 7 clears the driving flag and stops tracking,
     * which also opens the verify or settlement screen.
     */
    public final void handleCurrentStep() {
        LogUtils.log(getLogTag(), "====onCurrentStep====");
        switch (statusId) {
            case -1:
                swipeDragView.setSwipeEnable(false);
                break;
            case 4:
                showConfirmDialog("提示", 2);
                break;
            case 90:
                showConfirmDialog("导航到起点", 1);
                startTrackService();
                break;
            case 6:
                showConfirmDialog("导航到终点", 1);
                UserManager.setDriving(true);
                startTrackService();
                break;
            case 5:
                UserManager.setDriving(true);
                startTrackService();
                break;
            case 7:
                swipeDragView.setSwipeEnable(false);
                UserManager.setDriving(false);
                stopTrackService();
                break;
            default:
                break;
        }
    }

    public final void handleNextStep() {
        LogUtils.log(getLogTag(), "====onNextStep====");
        // A next code of -1 produces no dialog, so the swipe stays open until something else
        // resets it.
        if (statusCode != -1) {
            showConfirmDialog(statusText, 0);
        }
    }

    public final void updateTitle() {
        // Writes the status into orderInfo first, so the detail screen opened from the title bar
        // sees the current state; unlisted states fall back to "服务中".
        orderInfo.setStatus_id(statusId);
        switch (statusId) {
            case -1:
                setTitle("服务取消");
                break;
            case 3:
                setTitle("抢单");
                break;
            case 4:
                setTitle("待服务");
                break;
            case 5:
            case 6:
                setTitle("服务中");
                break;
            case 7:
                setTitle("服务完成");
                break;
            default:
                setTitle("服务中");
                break;
        }
    }

    /**
     * The type selects both the dialog text and the confirm action: 0 uploads the next status, 1
     * opens navigation, and 2 is informational, with its cancel button hidden and no confirm
     * action. Cancelling any of them resets the swipe.
     */
    public final void showConfirmDialog(String msg, int type) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setDialogTag("TipOrderDialog");
        dialog.setDialogType(4);
        switch (type) {
            case 0:
                dialog.setTitleText("您确定现在" + msg + "吗？");
                break;
            case 1:
                dialog.setTitleText("订单正在进行，您确定现在" + msg + "吗？");
                break;
            case 2:
                dialog.setContentVisible(true);
                dialog.setCancelVisible(false);
                dialog.setTitleText(msg);
                dialog.setContentText(getResources().getString(R.string.confirm_depart_remind));
                break;
            default:
                break;
        }
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onConfirm() {
                switch (type) {
                    case 0:
                        uploadLocation();
                        break;
                    case 1:
                        openNavi();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                resetSwipeView();
            }
        });
        showCommonDialog(dialog);
    }

    public final void startTrackService() {
        LogUtils.log(getLogTag(), "======startTrackService=============getIsOpenServiceDefend=" + UserManager.isTracking());
        if (VersionUtils.isOreoOrLater()) {
            // The TTS service is started on every call; from Android O onward a background start
            // must use startForegroundService.
            startForegroundService(new Intent(this, TTSService.class));
        } else {
            startService(new Intent(this, TTSService.class));
        }
        // The tracking flag keeps the two tracking services from being started twice; the order id
        // is stored before the flag is set.
        if (UserManager.isTracking()) {//=============是否追踪
            return;
        }
        UserManager.setTrackOrderId(orderId);
        UserManager.setTracking(true);
        if (VersionUtils.isOreoOrLater()) {
            startForegroundService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startForegroundService(new Intent(this, MyTrackUploadService2.class).setAction("com.beldario.app.action.MyTrackUploadService"));
        } else {
            startService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startService(new Intent(this, MyTrackUploadService2.class).setAction("com.beldario.app.action.MyTrackUploadService"));
        }
    }

    public final void stopTrackService() {
        LogUtils.log(getLogTag(), "======stopTrackService=============getIsOpenServiceDefend=" + UserManager.isTracking());
        // Returns early when tracking is off, so repeated end-state refreshes do not open
        // settlement twice.
        if (!UserManager.isTracking()) {
            return;
        }
        // Listeners on the "stopTrack" channel are told before the flag is cleared and the track
        // service is stopped.
        MessageCenter.getInstance().post("stopTrack", true);
        UserManager.setTracking(false);
        stopService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
        // Order type "25" goes to OrderVerifyActivity; every other type, including an empty one,
        // goes to settlement for a result.
        boolean isCustomService = !StringUtils.isEmpty(orderType) && orderType.equals("25");
        if (isCustomService) {
            OrderVerifyActivity.start(this, orderId);
        } else {
            OrderSettlementActivity.startForResult(this, orderId, orderType);
        }
    }

    @Override
    public void onServingOrders(List<OrderBean> response) {
        // Only the first serving order is checked; when it is this order or the list is empty, the
        // notice is hidden and this order stays operable.
        if (response != null && response.size() > 0) {
            ongoingOrder = response.get(0);
            // When the ongoing order is this order, no notice is shown and this order stays
            // operable.
            if (ongoingOrder.getOrder_id().equals(orderId)) {
                orderNoticeContainerView.setVisibility(View.GONE);
                hasOngoingOrder = false;
            } else {
                orderNoticeContainerView.setVisibility(View.VISIBLE);
                tvOrderNoticeTitle.setText("正在服务订单");
                tvOrderNoticeSubTitle.setText(ongoingOrder.getStart_add() + "-" + ongoingOrder.getEnd_add());
                hasOngoingOrder = true;
            }
        } else {
            orderNoticeContainerView.setVisibility(View.GONE);
            hasOngoingOrder = false;
        }
    }

    /**
     * Two independent requests whose replies may arrive in either order; onOrderDetail and
     * onServingOrders each update only their own fields.
     */
    public final void refreshOrder() {
        getPresenter().getOrderDetail(orderId);
        getPresenter().getServingOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(getLogTag(), "//onActivityResult//requestCode=" + requestCode + "=resultCode=" + resultCode);
        // Codes 1 and 2 close this screen on success. Codes 100 and 101 reload on success, and
        // otherwise rerun the current-step handling, which may show its dialog again.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 100 || requestCode == 101) {
            if (resultCode == RESULT_OK) {
                refreshOrder();
            } else {
                handleSwipeState(false);
            }
        }
    }

    @OnClick({R.id.iv_phone, R.id.btn_route_detail, R.id.tv_copy, R.id.order_notice_container_view, R.id.iv_my_location})
    public void onClick(View view) {
        //防止多次弹出
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_notice_container_view:
                if (ongoingOrder != null &&
                        !StringUtils.isEmpty(ongoingOrder.getOrder_id())) {
                    // Switching to the other serving order opens a new instance of this screen for
                    // it and closes this one.
                    start(this, ongoingOrder.getOrder_id());
                    finish();
                }
                break;
            case R.id.iv_phone:
                if (StringUtils.isEmpty(passengerPhone)) {
                    showToast("无法联系乘客！");
                } else {
                    callPhone(passengerPhone);
                }
                break;
            case R.id.tv_copy:
                if (!StringUtils.isEmpty(orderId)) {
                    ClipboardUtils.copy(getContext(), orderId);
                }
                break;
            case R.id.iv_my_location:
                // Recentring is skipped until a real fix has arrived, following the same zero rule
                // as uploadLocation.
                if (longitude != 0 && latitude != 0) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickTextRight() {//=======详情
        if (orderInfo != null) {
            // Opens with request code 101, whose result onActivityResult turns into a reload or a
            // rerun of the current step.
            OrderDetailActivity.startForResult(this, orderInfo, 101);
        }
    }

    public final void uploadLocation() {
        // Without a fix the status is not sent and the swipe is pulled back. Otherwise the uid,
        // order id, pending statusCode and coordinates go to the presenter, whose success callback
        // is onUpdateStatusSuccess.
        if (longitude == 0 || latitude == 0) {
            showToastRes(R.string.gps_tip);
            resetSwipeView();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("uid", UserManager.getUid());
            params.put("order_id", orderId);
            params.put("status", String.valueOf(statusCode));
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
            getPresenter().updateOrderStatus(params);
        }
    }
}
