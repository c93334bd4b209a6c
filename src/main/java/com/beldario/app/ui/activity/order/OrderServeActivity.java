/*
 * Drives one order's service screen: it loads the order, shows its details and a planned driving
 * route on a map, and moves the order through its statuses through a swipe button. onCreate sets
 * up the map and route search first, then loadOrder asks the presenter for the order detail and
 * the itinerary. The two callbacks each bump loadCount, and the swipe button is refreshed only
 * when both have arrived. Each swipe reports the next status with the current location, and
 * onStatusChanged advances orderStatus and nextStatusIndex. Per status, dispatchStep and
 * onCurrentStep then start or stop the tracking services, open navigation or dialogs, and finally
 * route to toll, verification or settlement screens.
 */
package com.beldario.app.ui.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderPassengerInfoBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.OrderTollBean;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService2;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.map.RouteNaviActivity;
import com.beldario.app.ui.activity.order.flag.OrderSettlementActivity;
import com.beldario.app.ui.activity.order.flag.OrderTollActivity;
import com.beldario.app.ui.activity.order.flag.OrderVerifyActivity;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.ui.adpater.TipAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.view.MarkTextView;
import com.beldario.app.widget.view.SwipeDragView;
import com.beldario.app.widget.view.TagTextView;

import lib.common.app.config.MapColors;
import lib.common.app.config.OrderStatusUtil;
import lib.common.app.mvp.ui.order.OrderServeView;
import lib.common.app.util.AppPrefs;
import lib.common.app.util.ClickUtils;
import lib.common.app.util.LogUtil;
import lib.common.app.util.MessageBus;
import lib.common.app.util.StringUtil;
import lib.common.app.util.VersionUtil;
import lib.common.app.widget.dialog.listener.OnDialogClickListener;
import lib.common.app.widget.map.DriveRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServeActivity extends BaseActivity<OrderServePresenter> implements OrderServeView {
    public AMap aMap;
    @BindView(R.id.btn_route)
    public Button btnRoute;
    /**
     * Backing list shared with tipAdapter; setupCoupons refills this same instance so
     * notifyDataSetChanged sees the new items.
     */
    public List<String> couponList;
    /**
     * First order from the last notice list, kept so a tap on the notice banner can open that
     * order.
     */
    public OrderInfoBean currentOrderInfo;
    @BindView(R.id.flight_root_view)
    public View flightRootView;
    /**
     * True when the notice list's first order differs from this one; refreshSwipeView then locks
     * the swipe button.
     */
    public boolean hasOrderNotice;
    /**
     * Remembers which branch dispatchStep chose, so onStepRequested, which takes no argument,
     * resumes that branch.
     */
    public boolean isShowNextStatus;
    /**
     * Counts the detail and notice callbacks since the last loadOrder; refreshSwipeView acts only
     * at exactly 2.
     */
    public int loadCount;
    @BindView(R.id.mapView)
    public MapView mapView;
    public String orderId;
    @BindView(R.id.order_notice_container_view)
    public View orderNoticeContainerView;
    /**
     * Current status id from the server, or the reported status after onStatusChanged advances it.
     */
    public int orderStatus;
    public String orderStatusText;
    @BindView(R.id.rv_label)
    public RecyclerView rvLabel;
    @BindView(R.id.rv_tip)
    public RecyclerView rvTip;
    public String serviceRules;
    public ServeReceiver serveReceiver;
    public TipAdapter tipAdapter;
    @BindView(R.id.sv_drag_view)
    public SwipeDragView swipeDragView;
    @BindView(R.id.tv_end)
    public MarkTextView tvEnd;
    @BindView(R.id.tv_flight_number)
    public TextView tvFlightNumber;
    @BindView(R.id.tv_flight_status)
    public TextView tvFlightStatus;
    @BindView(R.id.tv_flight_tip)
    public TextView tvFlightTip;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_order_notice_sub_title)
    public TextView tvOrderNoticeSubTitle;
    @BindView(R.id.tv_order_notice_title)
    public TextView tvOrderNoticeTitle;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_price_type)
    public TextView tvPriceType;
    @BindView(R.id.tv_start)
    public MarkTextView tvStart;
    @BindView(R.id.tv_time)
    public MarkTextView tvTime;
    @BindView(R.id.tv_type)
    public TagTextView tvType;
    public String phone;
    /**
     * Status that the next swipe will report, derived from orderStatus by
     * OrderStatusUtil.getNextStatus.
     */
    public int nextStatusIndex;
    public String orderType;
    public int strategy;
    public String carriage;
    public RouteSearch routeSearch;
    private DriveRouteOverlay routeOverlay;
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;
    /**
     * Last fix from LocationListener; both values stay 0.0 until a fix arrives, which reportStatus
     * and the location button treat as no position.
     */
    public double myLongitude;
    public double myLatitude;
    public OrderDetailBean orderDetail;
    @BindString(R.string.orderStartTip)
    public String orderStartTip;
    @BindString(R.string.orderRecordTip)
    public String orderRecordTip;
    @BindString(R.string.orderCompleteTip)
    public String orderCompleteTip;

    /**
     * Receives results of calculateDriveRouteAsyn started by planDriveRoute and draws the first
     * returned path.
     */
    public class RouteListener implements RouteSearch.OnRouteSearchListener {
        public RouteListener() {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
            // Only result code 1000 leads to drawing or a no-result toast; any other code is only
            // logged.
            if (rCode == 1000) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        // Drops the previously drawn route so a reload does not leave an old path
                        // stacked under the new one.
                        if (OrderServeActivity.this.routeOverlay != null) {
                            OrderServeActivity.this.routeOverlay.removeFromMap();
                        }
                        // The overlay is kept in routeOverlay so the next search result can remove
                        // it.
                        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(OrderServeActivity.this.getContext(), OrderServeActivity.this.aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                        OrderServeActivity.this.routeOverlay = drivingRouteOverlay;
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.setIsColorfulline(true);
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        return;
                    }
                    OrderServeActivity.this.showToastRes(R.string.no_result);
                    return;
                }
                OrderServeActivity.this.showToastRes(R.string.no_result);
                return;
            }
            LogUtil.d(OrderServeActivity.this.getLogTag(), "-----------onDriveRouteSearched--------------" + rCode);
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        }
    }

    /**
     * Stores each location fix from the map's my-location layer, which initMap sets to report
     * every 3000 ms.
     */
    public class LocationListener implements AMap.OnMyLocationChangeListener {
        public LocationListener() {
        }

        @Override
        public void onMyLocationChange(Location location) {
            // A null fix leaves the previous coordinates in place.
            if (location != null) {
                OrderServeActivity.this.myLongitude = location.getLongitude();
                OrderServeActivity.this.myLatitude = location.getLatitude();
            }
        }
    }

    /**
     * Opens the screen for an order id passed as the order_id extra, which initData reads back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderServeActivity.class);
        intent.putExtra("order_id", id);
        activity.startActivity(intent);
    }

    /**
     * Uses request code 666; finish always sets result -1, so the calling fragment sees that code
     * on return.
     */
    public static void startForResult(Fragment fragment, String id) {
        Intent intent = new Intent(fragment.getActivity(), OrderServeActivity.class);
        intent.putExtra("order_id", id);
        fragment.startActivityForResult(intent, 666);
    }

    /**
     * Any broadcast with this action makes the screen reload the order through ServeReceiver;
     * onDestroy unregisters it.
     */
    public final void registerServeReceiver() {
        this.serveReceiver = new ServeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.beldario.app.action.OrderServeBroadcastReceiver");
        registerReceiver(this.serveReceiver, intentFilter);
    }

    public final void unregisterServeReceiver() {
        unregisterReceiver(this.serveReceiver);
    }

    /**
     * An empty message shows nothing, so callers can pass the server message without checking it.
     */
    public final void showMessageDialog(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setDialogTag("MsgDialog");
        commonDialog.setDialogType(5);
        commonDialog.setTitleText(msg);
        commonDialog.setSingleButton(true);
        showDialog(commonDialog);
    }

    /**
     * confirmType 0 reports the next status, 1 starts navigation, 2 shows the service rules.
     */
    public final void showConfirmDialog(String content, final int confirmType) {
        // Type 0 asks to confirm reporting the next status, type 1 asks to confirm navigation
        // while the order is running, and type 2 shows serviceRules as HTML with one button and no
        // outside dismissal.
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setDialogTag("TipOrderDialog");
        commonDialog.setDialogType(4);
        if (confirmType != 0) {
            if (confirmType != 1) {
                if (confirmType == 2) {
                    commonDialog.setSingleButton(true);
                    commonDialog.setCancelOutside(false);
                    commonDialog.setTitleText(content);
                    commonDialog.setContentText(Html.fromHtml(this.serviceRules));
                }
            } else {
                commonDialog.setTitleText("订单正在进行，您确定现在" + content + "吗？");
            }
        } else {
            commonDialog.setTitleText("您确定现在" + content + "吗？");
        }
        // Only types 0 and 1 act on confirm; type 2 just closes.
        commonDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                int i = confirmType;
                if (i != 0) {
                    if (i == 1) {
                        OrderServeActivity.this.startNavigation();
                        return;
                    }
                    return;
                }
                OrderServeActivity.this.reportStatus();
            }

            @Override
            public void onCancel() {
                // Cancelling any of the dialogs snaps the swipe button back, so the driver can
                // swipe again.
                OrderServeActivity.this.resetSwipe();
            }
        });
        showDialog(commonDialog);
    }

    public final void planDriveRoute() {
        // Needs startPoint, endPoint and strategy from onOrderDetailLoaded and routeSearch from
        // initMap; the result arrives later in RouteListener.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(this.startPoint, this.endPoint), this.strategy, null, null, "");
        this.routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    public final void startNavigation() {
        // Passes the last location fix, which is 0.0 and 0.0 if none has arrived yet, plus the
        // order's start and end points.
        RouteNaviActivity.start(this, this.orderId, this.orderType, this.strategy, this.carriage, this.orderStatus, this.myLatitude, this.myLongitude, this.startPoint.getLatitude(), this.startPoint.getLongitude(), this.endPoint.getLatitude(), this.endPoint.getLongitude());
    }

    public final void initMap() {
        // Reuses an existing map instance so a repeated call only reapplies the settings.
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
        }
        UiSettings uiSettings = this.aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(MapColors.STROKE_COLOR);
        myLocationStyle.strokeWidth(0.0f);
        myLocationStyle.radiusFillColor(MapColors.RADIUS_FILL_COLOR);
        // The location style also redraws the position every 3000 ms and feeds LocationListener.
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(3000L);
        this.aMap.setMyLocationStyle(myLocationStyle);
        this.aMap.setMyLocationEnabled(true);
        this.aMap.setOnMyLocationChangeListener(new LocationListener());
        // Route search is created here, so initMap must run before the first planDriveRoute;
        // onCreate keeps that order.
        RouteSearch routeSearch = new RouteSearch(this);
        this.routeSearch = routeSearch;
        routeSearch.setRouteSearchListener(new RouteListener());
    }

    @Override
    public OrderServePresenter createPresenter() {
        return new OrderServePresenter(this);
    }

    public final void setupCoupons(List<String> couponInfoBeans) {
        // A null or empty list hides the tip list instead of showing an empty area.
        if (couponInfoBeans != null && couponInfoBeans.size() > 0) {
            this.rvTip.setVisibility(0);
            if (this.couponList == null) {
                this.couponList = new ArrayList<>();
            } else {
                this.couponList.clear();
            }
            this.couponList.addAll(couponInfoBeans);
            TipAdapter tipAdapter = this.tipAdapter;
            // The first call builds a vertical layout manager and adapter over couponList; later
            // calls only notify, since the adapter already holds that list.
            if (tipAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
                this.rvTip.setLayoutManager(linearLayoutManager);
                this.rvTip.setNestedScrollingEnabled(false);
                TipAdapter adapter = new TipAdapter(getContext(), this.couponList);
                this.tipAdapter = adapter;
                this.rvTip.setAdapter(adapter);
                return;
            }
            tipAdapter.notifyDataSetChanged();
            return;
        }
        this.rvTip.setVisibility(8);
    }

    public final void setupLabels(List<String> labelInfoList) {
        // A null or empty list hides the label grid.
        if (labelInfoList != null && labelInfoList.size() > 0) {
            this.rvLabel.setVisibility(0);
            // Two columns, vertical; a new adapter is set on every call, so the old labels are
            // replaced.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            this.rvLabel.setLayoutManager(staggeredGridLayoutManager);
            this.rvLabel.setNestedScrollingEnabled(false);
            // The divider is added only once; later calls would otherwise stack extra dividers.
            if (this.rvLabel.getItemDecorationCount() == 0) {
                this.rvLabel.addItemDecoration(new DividerItemDecoration2(getContext(), R.drawable.shape_divider_horizontal, true, true, false, true));
            }
            OrderLabelInfoListAdapter orderLabelInfoListAdapter = new OrderLabelInfoListAdapter(getContext(), labelInfoList);
            this.rvLabel.setAdapter(orderLabelInfoListAdapter);
            return;
        }
        this.rvLabel.setVisibility(8);
    }

    public final void startTrackService() {
        LogUtil.d(getLogTag(), "======startTrackService=============getIsOpenServiceDefend=" + AppPrefs.getIsOpenServiceDefend());
        // The speech service is started on every call, using startForegroundService from Android O
        // on.
        if (VersionUtil.isAtLeastO()) {
            startForegroundService(new Intent(this, TTSService.class));
        } else {
            startService(new Intent(this, TTSService.class));
        }
        // The persisted service flag guards against starting the track services twice, also across
        // separate screens, since it lives in AppPrefs.
        if (AppPrefs.getIsOpenServiceDefend()) {
            return;
        }
        MessageBus.getInstance().post("locationChange", true);
        // The track order id and flag are saved before the services start, so they can read them.
        AppPrefs.setTrackOrderId(this.orderId);
        AppPrefs.setIsOpenServiceDefend(true);
        if (VersionUtil.isAtLeastO()) {
            startForegroundService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startForegroundService(new Intent(this, MyTrackUploadService2.class).setAction("com.beldario.app.action.MyTrackUploadService"));
            return;
        }
        startService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
        startService(new Intent(this, MyTrackUploadService2.class).setAction("com.beldario.app.action.MyTrackUploadService"));
    }

    public final void stopTrackService() {
        LogUtil.d(getLogTag(), "======stopTrackService=============getIsOpenServiceDefend=" + AppPrefs.getIsOpenServiceDefend());
        // Nothing happens unless the flag from startTrackService is set, so a second stop or a
        // stop without a start is ignored.
        if (!AppPrefs.getIsOpenServiceDefend()) {
            return;
        }
        MessageBus.getInstance().post("locationChange", false);
        MessageBus.getInstance().post("stopTrack", true);
        AppPrefs.setIsOpenServiceDefend(false);
        stopService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
        // After tracking stops, the order type picks the finishing path: 9997 loads tolls, 9998
        // loads a phone code, any other value opens settlement at once; an empty type opens none
        // of these.
        if (!StringUtil.isEmpty(this.orderType)) {
            // The order type decides whether tolls or a phone code are needed before settlement
            int j = OrderStatusUtil.getFinishRequestCode(this.orderType);
            if (j == 9997) {
                getPresenter().loadOrderToll(this.orderId);
            } else if (j != 9998) {
                OrderSettlementActivity.start(this, this.orderId);
            } else {
                getPresenter().loadPhoneCode(this.orderId);
            }
        }
    }

    public final void loadOrder() {
        // Resetting the counter makes refreshSwipeView wait for both fresh responses before it
        // touches the swipe button.
        this.loadCount = 0;
        getPresenter().loadOrderDetail(false, this.orderId);
        getPresenter().loadItinerary();
    }

    /**
     * Statuses 5 and 6 need permission request 5 first; all others go straight to the current or
     * next step handler.
     */
    public final void dispatchStep(boolean isShowNextStatus) {
        boolean needPermission = true;
        this.isShowNextStatus = isShowNextStatus;
        if (isShowNextStatus) {
            int i = this.nextStatusIndex;
            if (i != 5 && i != 6) {
                needPermission = false;
            }
        } else {
            int status = this.orderStatus;
            // Example: orderStatus 6 with isShowNextStatus false calls checkPermissions(5);
            // orderStatus 4 calls onCurrentStep at once.
            if (status != 5 && status != 6) {
                needPermission = false;
            }
        }
        if (needPermission) {
            checkPermissions(5);
        } else if (isShowNextStatus) {
            onNextStep();
        } else {
            onCurrentStep();
        }
    }

    /**
     * Runs the action for the status the order is now in, after a load, a status change or a
     * returning screen.
     */
    public final void onCurrentStep() {
        LogUtil.d(getLogTag(), "====onCurrentStep====" + this.orderStatus);
        int i = this.orderStatus;
        if (i != -1) {
            if (i != 90) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            // Status 7 locks the swipe, clears the in-service flag and stops
                            // tracking, which then opens the finishing screens.
                            if (i == 7) {
                                this.swipeDragView.setSwipeEnable(false);
                                AppPrefs.setInService(false);
                                stopTrackService();
                                return;
                            }
                            return;
                        }
                        // Status 6 asks to navigate to the end point and keeps tracking running.
                        showConfirmDialog("导航到终点", 1);
                        AppPrefs.setInService(true);
                        startTrackService();
                        return;
                    }
                    // Status 5 only marks the driver in service and starts tracking, without any
                    // dialog.
                    AppPrefs.setInService(true);
                    startTrackService();
                    return;
                }
                // Status 4 shows the service rules dialog, whose confirm has no action.
                showConfirmDialog("提示", 2);
                return;
            }
            // Status 90 asks to navigate to the start point and starts tracking, but does not set
            // the in-service flag.
            showConfirmDialog("导航到起点", 1);
            startTrackService();
            return;
        }
        // Status -1 only locks the swipe button; any status not handled above does nothing.
        this.swipeDragView.setSwipeEnable(false);
    }

    public final void onNextStep() {
        LogUtil.d(getLogTag(), "====onNextStep====" + this.nextStatusIndex);
        // A next status of -1 means there is nothing further to report, so the swipe has no
        // effect.
        if (this.nextStatusIndex != -1) {
            showConfirmDialog(this.orderStatusText, 0);
        }
    }

    @Override
    public void onOrderActionFailed(String error) {
        // The swipe is reset first; a non-empty error also reloads the order so the screen shows
        // the server's current state.
        resetSwipe();
        if (StringUtil.isEmpty(error)) {
            return;
        }
        loadOrder();
    }

    @Override
    public void onOrdersEmpty(List<OrderDetailBean> orderDetailBeanList) {
    }

    /**
     * A non-null result means the reported status was accepted, so the local state moves to
     * nextStatusIndex.
     */
    @Override
    public void onStatusChanged(OrderStatusBean bean) {
        resetSwipe();
        if (bean != null) {
            // Example: with orderStatus 5 and nextStatusIndex 6, orderStatus becomes 6 and
            // nextStatusIndex becomes getNextStatus(6), and the record tip is spoken.
            int i = this.nextStatusIndex;
            this.orderStatus = i;
            this.orderStatusText = OrderStatusUtil.getStatusText(i);
            this.nextStatusIndex = OrderStatusUtil.getNextStatus(this.orderStatus);
            int status = this.orderStatus;
            if (status == 6) {
                MessageBus.getInstance().post("tts", this.orderRecordTip);
            } else if (status == 7) {
                MessageBus.getInstance().post("tts", this.orderCompleteTip);
            }
            // updateTitle needs orderDetail, so this path relies on a prior onOrderDetailLoaded.
            updateTitle();
            showMessageDialog(bean.getMessage());
            refreshSwipeView();
            // Runs the action for the new status, for example the navigation dialog for 6 or
            // stopping tracking for 7.
            dispatchStep(false);
            return;
        }
        // A null result reloads everything instead of guessing the new status.
        loadOrder();
    }

    @Override
    public void onTollLoaded(OrderTollBean bean) {
        // The toll screen opens only when enter is 1 and disable is not 2; example: enter 1,
        // disable 2 goes to settlement.
        if (bean != null && bean.getEnter() == 1 && bean.getDisable() != 2) {
            OrderTollActivity.start(this, this.orderId, bean);
        } else {
            OrderSettlementActivity.start(this, this.orderId);
        }
    }

    @Override
    public void openVerify(String code) {
        OrderVerifyActivity.start(this, this.orderId, code);
    }

    @Override
    public void onNoticeOrdersLoaded(List<OrderBean> orderBeanList) {
        // Counts toward the two callbacks refreshSwipeView waits for.
        this.loadCount++;
        this.hasOrderNotice = false;
        if (orderBeanList != null && orderBeanList.size() > 0) {
            // Only the first notice order is looked at; assumes it carries order info.
            OrderInfoBean order_info = orderBeanList.get(0).getOrder_info();
            this.currentOrderInfo = order_info;
            // The banner stays hidden when the first notice order is this very order.
            if (order_info.getOrder_id().equals(this.orderId)) {
                this.orderNoticeContainerView.setVisibility(8);
            } else {
                this.orderNoticeContainerView.setVisibility(0);
                this.tvOrderNoticeTitle.setText(getResources().getString(R.string.grad_now));
                this.tvOrderNoticeSubTitle.setText(this.currentOrderInfo.getStart_add() + "-" + this.currentOrderInfo.getEnd_add());
                this.hasOrderNotice = true;
            }
        } else {
            this.orderNoticeContainerView.setVisibility(8);
        }
        refreshSwipeView();
    }

    /**
     * Fills the whole screen from the detail and then runs the step for its status; also counts
     * toward loadCount.
     */
    @Override
    public void onOrderDetailLoaded(OrderDetailBean orderDetailBean) {
        resetSwipe();
        this.loadCount++;
        this.orderDetail = orderDetailBean;
        this.serviceRules = orderDetailBean.getService_rules();
        OrderPassengerInfoBean passenger_info = orderDetailBean.getPassenger_info();
        this.phone = passenger_info.getPhone();
        String phone_tail = passenger_info.getPhone_tail();
        // Only the phone tail is shown; the full number is kept for the call button.
        if (!StringUtil.isEmpty(phone_tail)) {
            this.tvPhone.setText("尾号" + phone_tail);
        }
        OrderInfoBean order_info = orderDetailBean.getOrder_info();
        setupCoupons(order_info.getCoupon());
        setupLabels(orderDetailBean.getLabel_info());
        String order_type_name = order_info.getOrder_type_name();
        String platform = order_info.getPlatform();
        String typeText = order_type_name;
        // The type text is platform, order type name, then car type name or, only if that is
        // empty, the number; example: platform P, type T, no car type, number N gives P T N.
        if (!StringUtil.isEmpty(platform)) {
            typeText = platform + " " + order_type_name;
        }
        String car_type_name = order_info.getCar_type_name();
        String number = order_info.getNumber();
        if (!StringUtil.isEmpty(car_type_name)) {
            typeText = typeText + " " + car_type_name;
        } else if (!StringUtil.isEmpty(number)) {
            typeText = typeText + " " + number;
        }
        if (!StringUtil.isEmpty(typeText)) {
            this.tvType.setVisibility(0);
            this.tvType.setText(typeText);
            // The tag color comes from the bare order type name, not from the combined text.
            this.tvType.setColor(getResources().getColor(OrderStatusUtil.getOrderTypeColor(order_type_name)));
        } else {
            this.tvType.setVisibility(8);
        }
        this.tvOrderId.setText("No." + order_info.getOrder_id());
        String sys_expect_book_time = order_info.getSys_expect_book_time();
        String use_time = order_info.getUse_time();
        String bookTime = sys_expect_book_time;
        // The system's expected book time wins; use_time is the fallback, and with both empty the
        // time row is hidden.
        if (StringUtil.isEmpty(sys_expect_book_time)) {
            if (!StringUtil.isEmpty(use_time)) {
                bookTime = use_time;
            } else {
                bookTime = "";
            }
        }
        if (!StringUtil.isEmpty(bookTime)) {
            this.tvTime.setVisibility(0);
            this.tvTime.setTextViewContent(bookTime);
        } else {
            this.tvTime.setVisibility(8);
        }
        // An empty pricing type falls back to a fixed label text.
        if (!StringUtil.isEmpty(order_info.getPricing_type())) {
            this.tvPriceType.setText(order_info.getPricing_type());
        } else {
            this.tvPriceType.setText("价格");
        }
        this.tvPrice.setText("¥" + order_info.getDrive_price());
        OrderFlightInfoBean flight_info = order_info.getFlight_info();
        // Each flight field is hidden on its own when empty, while the block stays visible if
        // flight info exists.
        if (flight_info != null) {
            this.flightRootView.setVisibility(0);
            this.tvFlightNumber.setText(flight_info.getNumber());
            this.tvFlightStatus.setText(flight_info.getStatus());
            this.tvFlightTip.setText(flight_info.getTip());
            this.tvFlightNumber.setVisibility(StringUtil.isEmpty(flight_info.getNumber()) ? 8 : 0);
            this.tvFlightStatus.setVisibility(StringUtil.isEmpty(flight_info.getStatus()) ? 8 : 0);
            this.tvFlightTip.setVisibility(StringUtil.isEmpty(flight_info.getTip()) ? 8 : 0);
        } else {
            this.flightRootView.setVisibility(8);
        }
        String km = order_info.getKm();
        String time = order_info.getTime();
        String routeText = "";
        // Example: km 12 and time 30 give the distance text with 12km followed by 30 and the
        // minutes suffix; with both empty the route button is hidden.
        if (!StringUtil.isEmpty(km)) {
            routeText = "全程" + km + "km";
        }
        if (!StringUtil.isEmpty(time)) {
            routeText = routeText + time + "分钟";
        }
        if (!StringUtil.isEmpty(routeText)) {
            this.btnRoute.setVisibility(0);
            this.btnRoute.setText(routeText);
        } else {
            this.btnRoute.setVisibility(8);
        }
        this.orderType = order_info.getOrder_type();
        // Status, status text and next status are derived here and must be set before updateTitle
        // and refreshSwipeView run.
        this.orderStatus = order_info.getStatus_id();
        this.orderStatusText = OrderStatusUtil.getStatusText(this.orderStatus);
        this.nextStatusIndex = OrderStatusUtil.getNextStatus(this.orderStatus);
        updateTitle();
        this.tvStart.setTextViewContent(orderDetailBean.getStart_info().getAddress());
        this.tvEnd.setTextViewContent(orderDetailBean.getEnd_info().getAddress());
        // The start and end points feed both planDriveRoute here and later startNavigation.
        this.startPoint = new LatLonPoint(orderDetailBean.getStart_info().getLatitude(), orderDetailBean.getStart_info().getLongitude());
        this.endPoint = new LatLonPoint(orderDetailBean.getEnd_info().getLatitude(), orderDetailBean.getEnd_info().getLongitude());
        this.strategy = order_info.getStrategy();
        this.carriage = order_info.getCarriage();
        planDriveRoute();
        refreshSwipeView();
        // Runs the action for the loaded status, so reopening a running order resumes tracking or
        // shows its dialog.
        dispatchStep(false);
    }

    public final void updateTitle() {
        // Writes the local status back into orderDetail so the detail screen opened from the title
        // bar shows the current status.
        this.orderDetail.getOrder_info().setStatus_id(this.orderStatus);
        int i = this.orderStatus;
        // Status -1, 7, 3 and 4 each get their own title; every other status uses the in-service
        // title.
        if (i != -1) {
            if (i != 7) {
                if (i != 3) {
                    if (i != 4) {
                        setTitle("服务中");
                        return;
                    } else {
                        setTitle("待服务");
                        return;
                    }
                }
                setTitle("抢单");
                return;
            }
            setTitle("服务完成");
            return;
        }
        setTitle("服务取消");
    }

    public final void resetSwipe() {
        this.swipeDragView.reset();
    }

    /**
     * Updates the swipe button once both the order detail and the itinerary have been loaded.
     */
    public final void refreshSwipeView() {
        // Any count other than 2 leaves the button untouched, so a half-loaded screen never shows
        // a stale state.
        if (this.loadCount != 2) {
            return;
        }
        // Another order in the notice list locks the swipe with the grab-before text, except while
        // this order is still at status 3.
        if (this.hasOrderNotice && this.orderStatus != 3) {
            this.swipeDragView.setSwipeEnable(false);
            this.swipeDragView.setBtnCloseText(getResources().getString(R.string.grad_before));
            this.swipeDragView.setVisibility(0);
            return;
        }
        this.swipeDragView.setSwipeEnable(true);
        this.swipeDragView.setBtnCloseText(this.orderStatusText);
        // An empty status text hides the button, since there would be no label to swipe.
        this.swipeDragView.setVisibility(StringUtil.isEmpty(this.orderStatusText) ? 8 : 0);
    }

    @Override
    public void onStepRequested() {
        if (this.isShowNextStatus) {
            onNextStep();
        } else {
            onCurrentStep();
        }
    }

    /**
     * Sends the next status with the current location; the server's answer comes back in
     * onStatusChanged or onOrderActionFailed.
     */
    public final void reportStatus() {
        double longitude = this.myLongitude;
        double latitude = this.myLatitude;
        // A coordinate of 0.0 means no fix yet, so the report is refused with a toast and the
        // swipe snaps back.
        if (longitude != 0.0 && latitude != 0.0) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", AppPrefs.getUid());
            hashMap.put("order_id", this.orderId);
            hashMap.put("status", String.valueOf(this.nextStatusIndex));
            hashMap.put("longitude", String.valueOf(longitude));
            hashMap.put("latitude", String.valueOf(latitude));
            getPresenter().loadOrderStatus(hashMap);
            return;
        }
        showToastRes(R.string.no_gps);
        resetSwipe();
    }

    @Override
    public void initData() {
        // The order id must be present before onCreate calls loadOrder.
        this.orderId = getIntent().getStringExtra("order_id");
        registerServeReceiver();
    }

    @Override
    public void initViews() {
        showTextRight(true);
        setTextRight("订单详情");
        this.swipeDragView.setSwipeDragListener(new SwipeDragView.DragListener() {
            @Override
            public void onOpened() {
                // At status 3 a swipe grabs the order instead of reporting a status.
                if (OrderServeActivity.this.orderStatus == 3) {
                    OrderServeActivity.this.getPresenter().grabOrder(OrderServeActivity.this.orderId);
                    return;
                }
                LogUtil.d(OrderServeActivity.this.getLogTag(), "==onOpened==");
                // Every other swipe goes to the next-status path, which still passes through the
                // permission check for 5 and 6.
                OrderServeActivity.this.dispatchStep(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_serve_activity;
    }

    @Override
    public String getLogTag() {
        return OrderServeActivity.class.getSimpleName();
    }

    @OnClick({R.id.btn_call_phone, R.id.layout_route, R.id.order_notice_container_view, R.id.btn_my_location})
    public void onClick(View view) {
        // Rapid repeat taps are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.order_notice_container_view) {
            OrderInfoBean orderInfoBean = this.currentOrderInfo;
            if (orderInfoBean == null || StringUtil.isEmpty(orderInfoBean.getOrder_id())) {
                return;
            }
            // Order type 26 opens the carpool serve screen; any other type reopens this screen for
            // the notice order, and this instance then finishes.
            if (!StringUtil.isEmpty(this.currentOrderInfo.getOrder_type()) && this.currentOrderInfo.getOrder_type().equals("26")) {
                OrderServeCarPoolActivity.start(this, this.currentOrderInfo.getOrder_id());
            } else {
                start(this, this.currentOrderInfo.getOrder_id());
            }
            finish();
        } else if (id == R.id.btn_my_location) {
            double longitude = this.myLongitude;
            // Without a location fix the camera stays where it is.
            if (longitude != 0.0 && this.myLatitude != 0.0) {
                LatLng latLng = new LatLng(this.myLatitude, longitude);
                this.aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } else if (id == R.id.btn_call_phone) {
            // Without a stored phone number a toast is shown instead of dialing.
            if (StringUtil.isEmpty(this.phone)) {
                showToast("无法联系乘客！");
                return;
            }
            callPhone(this.phone);
        }
    }

    @Override
    public void onClickTextRight() {
        OrderDetailBean orderDetailBean = this.orderDetail;
        if (orderDetailBean != null) {
            // Request code 101 brings the result back to onActivityResult, where it is handled
            // together with 100.
            OrderDetailActivity.startForResult(this, orderDetailBean, 101);
        }
    }

    @Override
    public void finish() {
        // Every exit broadcasts the home action and reports result -1 to a caller that used
        // startForResult.
        getApplicationContext().sendBroadcast(new Intent().setAction("com.beldario.app.action.HomeBroadcastReceiver"));
        setResult(-1);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(getLogTag(), "//onActivityResult//requestCode=" + requestCode + "=resultCode=" + resultCode);
        // Requests 9997 to 9999 finish this screen only on result -1; any other unhandled request
        // code is ignored.
        if (requestCode != 100 && requestCode != 101) {
            switch (requestCode) {
                case 9997:
                case 9998:
                case 9999:
                    if (resultCode == -1) {
                        finish();
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (resultCode == 1) {
            finish();
        } else if (resultCode == -1) {
            loadOrder();
        } else {
            dispatchStep(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate before initMap reads its map; loadOrder comes last so
        // route search exists when the detail arrives.
        this.mapView.onCreate(savedInstanceState);
        initMap();
        loadOrder();
    }

    @Override
    public void onDestroy() {
        // The receiver from initData is unregistered and the speech service stopped; the track
        // services are left to stopTrackService.
        unregisterServeReceiver();
        stopService(new Intent(this, TTSService.class));
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Map view lifecycle calls are forwarded on every state change, as the map view needs them
        // to pause, resume and save its state.
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reloads the whole order on each matching broadcast, resetting loadCount like any other
     * reload.
     */
    public class ServeReceiver extends BroadcastReceiver {
        public ServeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.beldario.app.action.OrderServeBroadcastReceiver")) {
                OrderServeActivity.this.loadOrder();
            }
        }
    }
}
