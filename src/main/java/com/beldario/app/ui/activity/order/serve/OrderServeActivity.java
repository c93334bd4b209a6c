/*
 * Shows one order that a driver is serving, and moves that order through its statuses. Each load
 * asks the presenter for the order detail, and onOrderDetailLoaded fills the screen and sets the
 * shared fields: status ids, points, waypoints and type. It then starts route planning in
 * RouteService on a background thread. The planned or stored route comes back as a broadcast,
 * which ServeBroadcastReceiver draws on the map and then passes into current-status handling.
 * Releasing the swipe bar runs next-status handling: permission, photo and phone checks, a
 * confirmation, then a status update through the presenter whose result reloads or redraws the
 * screen. Most methods read orderDetail, so they assume a detail has already been loaded.
 */
package com.beldario.app.ui.activity.order.serve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseMapActivity;
import com.beldario.app.bean.OrderAddressInfoBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderFlightInfoBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderPassengerInfoBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.PassengerListBean;
import com.beldario.app.bean.RouteCoordHolder;
import com.beldario.app.bean.RouteNaviParams;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.RouteService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.map.navi.RouteNaviActivity;
import com.beldario.app.ui.activity.order.carimage.CarImageAuthActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeCharterActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeRealActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.chat.ChatActivity;
import com.beldario.app.ui.activity.order.detail.OrderDetailActivity;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.activity.order.serve.carpool.PassengerPopupWindow;
import com.beldario.app.ui.activity.order.verify.PhoneTailVerifyActivity;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.ui.adpater.OrderTipListAdapter;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.dialog.MsDialog;
import com.beldario.app.widget.myview.MarkTextView;
import com.beldario.app.widget.myview.TagTextView;
import com.beldario.app.widget.slideview.RightSlideView;

import callback.DialogCallback;

import contract.OrderServeView;

import app.util2.StatusMapper;

import marker.RouteOverlay;
import marker.LatLngRouteOverlay;

import app.route.RouteInfoPopup;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.PermissionRequester;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServeActivity extends BaseMapActivity<OrderServePresenter> implements OrderServeView {
    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId; they are usable only
     * after binding, so the fill-in code runs from presenter callbacks rather than from field
     * setup.
     */
    @BindView(R.id.tv_navi_start)
    TextView tvNaviStart;
    @BindView(R.id.tag_order_id)
    TagTextView ttvOrderId;
    @BindView(R.id.tag_type)
    TagTextView ttvType;
    @BindView(R.id.tag_flight_status)
    TagTextView ttvFlightStatus;
    @BindView(R.id.tag_free_commission)
    TagTextView ttvFreeCommission;
    @BindView(R.id.tag_order_track)
    MarkTextView tvStart;
    @BindView(R.id.tag_order_end)
    MarkTextView tvEnd;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_traveled_info)
    TextView tvTraveledInfo;
    @BindView(R.id.view_flight)
    View flightRootView;
    @BindView(R.id.tv_flight_number)
    TextView tvFlightNumber;
    @BindView(R.id.tv_flight_tip)
    TextView tvFlightTip;
    @BindView(R.id.tag_order_time)
    MarkTextView tvTime;
    @BindView(R.id.btn_route_info)
    Button btnRoute;
    @BindView(R.id.ll_carpoll_more)
    LinearLayout llCarpollMore;
    @BindView(R.id.tv_carpoll_left)
    TextView tvCarpoolLeft;
    @BindView(R.id.v_line)
    View vCarpoolLine;
    @BindView(R.id.tv_carpoll_right)
    TextView tvCarpoolRight;
    @BindView(R.id.tv_carpoll_tip)
    TextView tvCarpoolTip;
    @BindView(R.id.tv_carpoll_size)
    TextView tvCarpoolSize;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.v_order_notice_container)
    View orderNoticeContainerView;
    @BindView(R.id.tv_change_end)
    TextView tvChangeEnd;
    @BindView(R.id.swipe)
    RightSlideView swipeView;
    @BindView(R.id.tv_order_notice_seq)
    TextView tvOrderNoticeTitle;
    @BindView(R.id.tv_order_notice_time)
    TextView tvOrderNoticeSubTitle;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_tip)
    RecyclerView rvTip;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Passenger phone for SMS and calls, taken from the passenger info on non-carpool orders;
     * carpool orders leave it as it was.
     */
    public String phone;
    /**
     * Phone tail digits; they feed getVisiblePhoneTail and the phone-tail check that must pass
     * before the move to status 6.
     */
    public String phoneTail;
    /**
     * Text shown on the swipe bar; refreshSwipeState and setCancelledOrCompletedTip can replace it
     * with their own tips.
     */
    public String statusName;
    public String dayId;
    /**
     * Order this screen works on: read from the intent, and replaced by the button's order id when
     * the loaded order is a carpool.
     */
    public String orderId;
    public String othOrderId;
    /**
     * Current status and the status a swipe asks for; they come from the order info, or from
     * button info for carpools, and are updated from each status-change result.
     */
    public int statusId;
    public int nextStatusId;
    public String startAddress;
    public String endAddress;

    public OrderInfoBean orderInfo;
    public OrderDetailBean orderDetail;
    /**
     * Receiver kept so onDestroy can unregister the same instance that initListener registered.
     */
    public ServeBroadcastReceiver serveReceiver;

    public List<String> tipList;
    public List<String> labelList;
    public OrderTipListAdapter tipAdapter;
    public OrderLabelInfoListAdapter labelAdapter;

    /**
     * The clear-top and single-top flags make an open instance of this screen get onNewIntent
     * instead of a second copy, and initData then reloads the new order id.
     */
    public static void launch(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderServeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Same intent as launch, but the result goes back to the fragment; finish always sets
     * RESULT_OK.
     */
    public static void startForResult(Fragment fragment, String orderId) {
        Intent intent = new Intent(fragment.getActivity(), OrderServeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivityForResult(intent, 0x29a);
    }

    /**
     * NEW_TASK is set because the context given may not be an activity; the notice banner also
     * uses this path to switch orders.
     */
    public static void startFromContext(Context context, String orderId) {
        Intent intent = new Intent(context, OrderServeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Remaining stops from the order detail; onOrderDetailLoaded clears and refills it on every
     * load, and it is passed to route overlays and to navigation.
     */
    public ArrayList<OrderAddressInfoBean> waypoints = new ArrayList<>();
    /**
     * Stops as plain points, derived from waypoints by rebuildPassedByPoints, for the
     * route-planning service.
     */
    public ArrayList<LatLonPoint> passedByPoints = new ArrayList<>();
    public LatLonPoint startPoint;
    public LatLonPoint endPoint;
    public int strategy;
    public String carriage;
    public String orderType;
    public String orderTrackUrl;
    public int realtimePricing;

    /**
     * Coordinates of the current planned route, filled by the receiver for route order types only
     * and stored for navigation in openNaviPage.
     */
    public List<LatLng> routeCoords = new ArrayList<>();
    /**
     * When false, the next automatic open of the navigation page (flag 1 in showTipDialog) is
     * skipped once and the flag is set back to true; returning from navigation sets it false.
     */
    public boolean naviTipEnabled = true;
    public boolean isCarpool = false;
    public String platform;

    /**
     * True once a non-carpool order has route info or a route description, so the bottom bar may
     * open the route popup.
     */
    public boolean hasRoute = false;
    public PassengerPopupWindow carpoolPopup;
    /**
     * Carpool group status; 2 and -1 make the swipe show a completed or cancelled tip instead of
     * acting.
     */
    public int carpoolStatus = 0;
    public RouteInfoPopup routePopup;
    public List<PassengerListBean> passengerList;

    /**
     * Set when the phone-tail check screen returns OK, so a retried move to status 6 is not sent
     * there again.
     */
    public boolean phoneVerified;
    /**
     * Latest live price pushed by the presenter; when blank, the detail's init price is used.
     */
    public String initPrice;
    /**
     * Left at 0 until a status change succeeds, then -1; it takes part in the choice of route
     * source in updateDriveRoute.
     */
    public int pendingStatus;
    /**
     * Reset on each detail load and set when the receiver gets a freshly planned drive path.
     */
    public boolean driveRouteReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_server;
    }

    @Override
    public void initData() {
        // Read on each call, so a new intent delivered through onNewIntent switches the screen to
        // that order.
        orderId = getIntent().getStringExtra("order_id");
        LogUtils.logErrorWithTag(getLogTag(), "====initData====order_id="+orderId);
        // Service switch flags are reset before the load so the track and voice start-ups later in
        // the flow can run again.
        AppSettings.resetServiceSwitches();
        requestOrderDetail();
    }

    /**
     * Only the instance made by registerServeReceiver is unregistered; the field is left as it is
     * afterwards.
     */
    public final void unregisterServeReceiver() {
        if (serveReceiver != null) {
            unregisterReceiver(serveReceiver);
        }
    }

    public final void requestOrderDetail() {
        getPresenter().loadOrderDetail(false, orderId);
    }

    @Override
    public void initListener() {
        setLeftIconVisible(true);
        setRightText("订单详情");
        // Releasing the slider grabs the order when status is 3, and otherwise runs next-status
        // handling.
        swipeView.setOnReleasedListener(this::onSwipeReleased);
        // The receiver is registered before realtime updates start, so route and order broadcasts
        // sent after load are not missed.
        getPresenter().bindScrollView(nestedScrollView);
        registerServeReceiver();
        getPresenter().subscribeRealtime();
    }

    private void onSwipeReleased() {
        if (statusId == 3) {
            getPresenter().grabOrder(orderId, null);
        } else {
            requestRecordAndDispatch(true);
        }

    }

    /**
     * Route order types clear the map at once, before planning starts in the background.
     */
    public final void updateDriveRoute() {
        if (isRouteOrderType()) {
            prepareRouteMap();
        }
        // Decides where the route starts and which file or track URL the route service should use,
        // then starts RouteService with those values. The map work happens when the service's
        // result broadcast arrives.
        new Thread() {
            @Override
            public void run() {
                super.run();
                LogUtils.logErrorWithTag(getLogTag(), "----updateDriveRoute----");
                LatLonPoint fromPoint = startPoint;
                String routeFileName;
                // 没有已绘制路线且无轨迹地址的服务中订单，从当前位置重新规划
                if (pendingStatus != -1 && driveRouteReady
                        || !StringUtils.isBlank(orderTrackUrl)
                        || statusId != 6) {
                    routeFileName = "";
                } else {
                    fromPoint = new LatLonPoint(latitude, longitude);
                    routeFileName = orderId;
                }
                // A destination change (1) plans again from the current location into a file with
                // the suffix _new, unless the track URL's last path part already contains "new".
                // Example: ".../123_new.txt" keeps the earlier choice.
                int updateStatus = orderDetail.getIs_update_destination();
                if (updateStatus == 1) {
                    boolean isNew = false;
                    if (!StringUtils.isBlank(orderTrackUrl)) {
                        String fileName = orderTrackUrl.substring(orderTrackUrl.lastIndexOf("/") + 1);
                        LogUtils.logErrorWithTag(getLogTag(), "----updateDriveRoute----fileName="+fileName);
                        isNew = fileName.contains("new");
                    }
                    if (!isNew) {
                        fromPoint = new LatLonPoint(latitude, longitude);
                        routeFileName = orderId + "_new";
                    }
                }
                String routeUrl = null;
                // The stored track URL is offered only when no file name was chosen, so a fresh
                // plan is never mixed with an old track.
                String trackUrl = StringUtils.isBlank(routeFileName) ? orderTrackUrl : null;
                double toLalLat = endPoint.getLatitude();
                double toLalLng = endPoint.getLongitude();
                // A zero latitude or longitude at the end point means no usable destination, so no
                // service is started and nothing is drawn.
                if (toLalLat == 0 || toLalLng == 0) return;
                // Value 2 while in service forces a plan saved under the order id with no route
                // URL; every other case passes the track URL, which may be null.
                if (orderDetail.getIs_update_destination() == 2 && statusId == 6) {
                    routeFileName = orderId;
                } else {
                    routeUrl = trackUrl;
                }
                Intent rIntent = new Intent(OrderServeActivity.this, RouteService.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("fromPoint", fromPoint);
                bundle.putParcelable("toPoint", endPoint);
                bundle.putParcelableArrayList("passedByPoints", passedByPoints);
                bundle.putInt("strategy", strategy);
                bundle.putString("routeFileName", routeFileName);
                bundle.putString("routeUrl", routeUrl);
                bundle.putBoolean("isNeedDisplay", true);
                rIntent.putExtra("route", bundle);
                // From Android O on, a service started from the background must be a foreground
                // service, so startForegroundService is used there.
                if (VersionUtils.isAtLeastOreo()) {
                    OrderServeActivity.this.startForegroundService(rIntent);

                } else {
                    startService(rIntent);
                }
            }
        }.start();
    }

    /**
     * 转换状态
     */
    public final void dispatchStatus(boolean isNextStatus) {
        // true handles the slide to the next status; false re-applies the current status after
        // loads, results and route broadcasts.
        if (isNextStatus) {
            handleNextStatus();
        } else {
            handleCurrentStatus();
        }
    }

    /**
     * A blank message shows nothing; otherwise a titled dialog with no buttons is shown.
     */
    public final void showMessageDialog(String name) {
        if (StringUtils.isBlank(name)) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setWindowName("MsgDialog");
        dialog.setWindowMode(5);
        dialog.setTitle(name);
        dialog.setHideButtons(true);
        this.showDialog(dialog);
    }

    /**
     * 0 确认状态变更，1、3 确认导航，2 显示服务规则
     */
    public final void showTipDialog(String name, int statusFlag) {
        LogUtils.logErrorWithTag("显示提示Dialog", name + " ~~~ " + statusFlag);
        // && binds tighter than ||, so flags 2 and 3 always show a dialog, while flags 0 and 1
        // show one only when the allow-timeout setting is on and otherwise act at once.
        if (statusFlag != 0 && statusFlag != 1 || AppSettings.isAllowTimeOut()) {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setWindowName("TipOrderDialog");
            dialog.setWindowMode(4);
            if (statusFlag == 0) {
                dialog.setTitle("您确定现在" + name + "吗？");

            } else if (statusFlag == 1 || statusFlag == 3) {
                dialog.setTitle("订单正在进行，您确定现在" + name + "吗？");
            } else if (statusFlag == 2) {
                dialog.setHideButtons(true);
                dialog.setTitleCenter(false);
                dialog.setTitle(name);
                dialog.setMessageSpanned(Html.fromHtml(orderDetail.getService_rules()));
            }
            // Confirm acts for flags 0, 1 and 3; cancel only puts the slider back, so a dismissed
            // status change leaves the order as it was.
            dialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    if (statusFlag == 0) {
                        postStatusChange();

                    } else if (statusFlag == 1 || statusFlag == 3) {
                        openNaviPage();
                    }
                }

                @Override
                public void onCancel() {
                    resetSwipeView();
                }
            });

            this.showDialog(dialog);
        } else {
            // Without a dialog, flag 0 sends the status change at once and flag 1 opens navigation
            // after a 300 ms pause on a new thread.
            if (statusFlag == 0) {
                postStatusChange();
            } else if (statusFlag == 1) {
                if (naviTipEnabled) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(300);
                            openNaviPage();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }).start();
                } else {
                    naviTipEnabled = true;
                }
            }
        }
    }

    public final void startTtsService() {
        LogUtils.logErrorWithTag(getLogTag(), "======startTTSService=============getIsOpenTTSService="+AppSettings.isOpenTTSService());
        // The settings flag stops a second start of the voice service while one is marked as
        // running.
        if (AppSettings.isOpenTTSService()) return;
        AppSettings.setOpenTTSService(true);
        TTSService.startTtsService(this);
    }

    /**
     * 启动跟踪服务
     */
    public final void startTrackService() {
        LogUtils.logErrorWithTag(getLogTag(), "======startTrackService=============getIsOpenTrackService="+AppSettings.isOpenTrackService());
        // Order id, location broadcast and price interval are set on every call, even when the
        // track service is already marked as running and the rest is skipped.
        startTtsService();
        AppSettings.setOrderId(orderId);
        RxBus.getDefault().send("locationChange", Boolean.TRUE);
        AppSettings.setRealtimePriceInterval(realtimePricing);
        if (AppSettings.isOpenTrackService()) return;
        AppSettings.setOpenTrackService(true);
        // From Android O on, both the track and the upload service are started as foreground
        // services.
        if (VersionUtils.isAtLeastOreo()) {
            startForegroundService(
                    new Intent(this, MyTrackService.class)
                    .setAction("com.beldario.app.action.MyTrackService"));
            startForegroundService(
                    new Intent(this, MyTrackUploadService.class)
                    .setAction("com.beldario.app.action.MyTrackUploadService"));
        } else {
            startService(
                    new Intent(this, MyTrackService.class)
                    .setAction("com.beldario.app.action.MyTrackService"));
            startService(
                    new Intent(this, MyTrackUploadService.class)
                    .setAction("com.beldario.app.action.MyTrackUploadService"));
        }
    }

    public final void stopTtsService() {
        LogUtils.logErrorWithTag(getLogTag(), "======stopTTSService=============getIsOpenTTSService="+AppSettings.isOpenTTSService());
        if (!AppSettings.isOpenTTSService()) return;
        AppSettings.setOpenTTSService(false);
        stopService(new Intent(this, TTSService.class));
    }

    /**
     * 停止服务
     */
    public final void stopTrackService() {
        // The location-off event and the zero price interval are sent on every call; the rest runs
        // only while the track service is marked as running.
        RxBus.getDefault().send("locationChange", Boolean.FALSE);
        AppSettings.setRealtimePriceInterval(0);
        if (!AppSettings.isOpenTrackService()) return;
        LogUtils.logErrorWithTag(getLogTag(), "======stopTrackService=============getIsOpenTrackService="+AppSettings.isOpenTrackService());
        RxBus.getDefault().send("stopTrack", Boolean.TRUE);
        AppSettings.setOpenTrackService(false);
        stopService(new Intent(this, MyTrackService.class)
                .setAction("com.beldario.app.action.MyTrackService"));
        // After stopping, a finished non-carpool order (status 7) goes on to charging: alert fee 0
        // opens settlement directly, and any other value asks the presenter for that charge type.
        if (isCarpool) return;
        if (statusId == 7) {
            int chargeCompute = getChargeFee();
            if (chargeCompute == 0) {
                OrderChargeSettlementActivity.startSettlementForResult(this, orderId);
            } else {
                getPresenter().loadCharge(chargeCompute, orderId);
            }
        }
    }

    /**
     * Needs a location fix; with a zero latitude or longitude it shows a toast and puts the slider
     * back instead of sending anything.
     */
    public final void postStatusChange() {
        if (longitude != 0.0 && latitude != 0.0) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", AppSettings.getUid());
            // day_id is sent only when present; status carries nextStatusId, the status the driver
            // is moving to.
            if (!TextUtils.isEmpty(dayId)) {
                map.put("day_id", dayId);
            }
            map.put("order_id", orderId);
            map.put("status", String.valueOf(nextStatusId));
            map.put("longitude", String.valueOf(longitude));
            map.put("latitude", String.valueOf(latitude));
            // Carpools lock the slider until the result arrives, and onOrderStatusResult then
            // reloads the detail.
            if (isCarpool) {
                swipeView.setEnabledAll(false);
            }
            getPresenter().updateOrderStatus(map);
        } else {
            showToast(R.string.string_order_serve_activity_0114);
            resetSwipeView();
        }
    }

    @OnClick({R.id.order_serve_tv_sms,
            R.id.order_serve_tv_phone,
            R.id.order_notice_container,
            R.id.tv_change_end, R.id.tv_navi_start, R.id.ll_carpoll_more})
    public void onClick(View v) {
        // Quick repeat clicks are dropped before any case runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sms:
                OrderDetailBean data = orderDetail;
                // Chat opens when the detail gives a positive refresh interval; otherwise an SMS
                // goes to the passenger phone if one is known.
                if (data != null && data.getIm_refresh_time() > 0) {
                    ChatActivity.startWithInterval(this, orderId, orderDetail.getIm_refresh_time());
                } else {
                    if (StringUtils.isBlank(phone)) {
                        showMessage("无法联系乘客！");
                    } else {
                        DeviceUtils.sendSms(getContext(), phone, "示例司机端");
                    }
                }
                break;
            case R.id.tv_phone:
                if (StringUtils.isBlank(phone)) {
                    showToast(R.string.toast_phone_not_found);
                } else {
                    requestCallPhoneWithOrder(orderId, phone);
                }
                break;
            case R.id.v_order_notice_container:
                // Switches to the upcoming order from the notice banner. Order type "26" opens the
                // carpool serve screen, the others open this screen, and then this one closes.
                if (orderInfo != null && !StringUtils.isBlank(orderInfo.getOrder_id())) {
                    if (!StringUtils.isBlank(orderInfo.getOrder_type()) && orderInfo.getOrder_type().equals("26")) {
                        OrderServeCarPoolActivity.startFromContext(getContext(), orderInfo.getOrder_id());
                    } else {
                        startFromContext(getContext(), orderInfo.getOrder_id());
                    }
                    finish();
                }
                break;
            case R.id.tv_change_end:
                // Opens the route page with no start, end or waypoints given, so the driver picks
                // the new destination there.
                AmapNaviParams params = new AmapNaviParams(
                        null,
                        null,
                        null,
                        AmapNaviType.DRIVER,
                        AmapPageType.ROUTE
                );
                params.setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);
                break;
            case R.id.tv_navi_start:
                openNaviPage();
                break;
            case R.id.ll_carpoll_more:
                // Carpools show a passenger sheet built once per loaded detail (the load sets
                // carpoolPopup to null); an empty or missing passenger list opens nothing.
                if (isCarpool) {
                    if (passengerList == null || passengerList.isEmpty()) return;
                    if (carpoolPopup == null) {
                        carpoolPopup = new PassengerPopupWindow(this, "拼车乘客", passengerList);
                        carpoolPopup.setActionListener(new PassengerPopupWindow.PassengerActionListener() {
                            // Cancelling a passenger's order asks for confirmation first, then
                            // sends that passenger's order id to the presenter;
                            // onCancelOrderResult reloads the detail.
                            @Override public void onOrderClick(PassengerListBean passenger) {
                                MsDialog.create(getContext())
                                    .setTitle("提示")
                                    .setMessage("请确认是否要取消当前订单("+passenger.getOrder_id()+")?")
                                    .setPositiveText("取消订单")
                                    .setNegativeText("点错了")
                                    .setListener(new DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    getPresenter().updateOrderState(passenger.getOrder_id());
                                }
                                @Override
                                public void onCancel() {

                                }
                            })
                                    .show();
                            }
                            @Override public void onCallClick(PassengerListBean bean) {
                                String phone = bean.getPhone();
                                if (StringUtils.isBlank(phone)) {
                                    showToast(R.string.toast_phone_not_found);
                                } else {
                                    requestCallPhoneWithOrder(bean.getOrder_id(), phone);
                                }
                            }
                            @Override public void onCancelClick(PassengerListBean bean) {
                                if (!StringUtils.isBlank(bean.getOrder_id())) {
                                    OrderReportActivity.launchForResult(OrderServeActivity.this, bean.getOrder_id());
                                    carpoolPopup.dismiss();
                                }
                            }
                        });
                    }
                    carpoolPopup.showFromBottom(v);
                } else {
                    // Non-carpool orders open the route sheet only when the load found route data;
                    // the popup is built once per load.
                    if (!hasRoute) return;
                    if (orderDetail.getRoute_info() == null || orderDetail.getRoute_info().isEmpty()) {
                        ToastUtils.show("暂无路线信息");
                        return;
                    }
                    if (routePopup == null) {routePopup = new RouteInfoPopup(this, "路线信息", orderDetail.getRoute_info());
                    }
                    routePopup.showFromBottom(swipeView);
                }
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        // The detail screen is opened with request code 101; its result is handled in
        // onActivityResult.
        if (orderDetail == null) return;
        OrderDetailActivity.start(this, orderDetail, 101);
    }

    @Override
    public void onDestroy() {
        // Voice service, realtime subscription and receiver are released before the base class
        // tears down the map.
        stopTtsService();
        getPresenter().unsubscribeRealtime();
        unregisterServeReceiver();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The log shows the id held before the new intent; initData then reads the new one.
        LogUtils.logErrorWithTag(getLogTag(), "====onNewIntent====order_id="+orderId);
        setIntent(intent);
        initData();
    }

    @Override
    public String getLogTag() {
        return OrderServeActivity.class.getSimpleName();
    }

    /**
     * True for order types "1" to "4". These types clear the map before planning, collect route
     * coordinates, and skip the automatic navigate-to-destination prompt.
     */
    public final boolean isRouteOrderType() {
        return orderType.equals("1")
            || orderType.equals("2")
            || orderType.equals("3")
            || orderType.equals("4");
    }

    public final boolean isNavigationEnabled() {
        return orderDetail.getIs_navigation() == 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logErrorWithTag(getLogTag(), "//onActivityResult//requestCode=" + requestCode + "=resultCode=" + resultCode);
        // 8848 with OK reloads the detail; it is checked before the switch, so the switch cases
        // still run for other codes.
        if (requestCode == 8848 && resultCode == Activity.RESULT_OK) {
            requestOrderDetail();
        }
        switch (requestCode) {
            // 100 is the navigation page. It turns off the next automatic navigation prompt, then
            // falls into 101 so both returns reload, close or re-apply the status the same way.
            case 100:
                naviTipEnabled = false;
                // 导航页返回后与详情页返回同样处理
            case 101:
                // Result 1 closes this screen, OK reloads the detail, and any other result
                // re-applies the current status.
                if (resultCode == 1) {
                    finish();
                } else if (resultCode == Activity.RESULT_OK) {
                    requestOrderDetail();
                } else {
                    requestRecordAndDispatch(false);
                }
                break;
            // 102 is the phone-tail check: on OK it marks the phone as verified and retries the
            // move to the next status.
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    phoneVerified = true;
                    requestRecordAndDispatch(true);
                }
                break;
            case 9996:
            case 9997:
            case 9998:
            case 9999:
                // For codes 9996 to 9999 an OK result closes this screen as well.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * 状态 5、6 需要先获取录音权限
     */
    public final void requestRecordAndDispatch(boolean isNextStatus) {
        // The status to check is the next status on a swipe and the current status otherwise.
        // Example: a swipe with nextStatusId 6 needs RECORD_AUDIO first, while nextStatusId 4
        // dispatches at once.
        int nextOrCurrentStatus = 0;
        if (isNextStatus) {
            if (nextStatusId == 5 || nextStatusId == 6) {
                nextOrCurrentStatus = 1;
            }
        } else {
            if (statusId == 5 || statusId == 6) {
                nextOrCurrentStatus = 1;
            }
        }
        if (nextOrCurrentStatus == 1) {
            requestPermission(new PermissionRequester.SimpleCallback() {
                @Override
                public void onAllGranted() {
                    dispatchStatus(isNextStatus);
                }

                // A refused permission only puts the slider back; the status stays unchanged.
                @Override
                public void onDenied() {
                    resetSwipeView();
                }
            }, "RECORD_AUDIO");
        } else {
            dispatchStatus(isNextStatus);
        }
    }

    /**
     * Returns the tail only when it is set and the detail's show flag is 1; otherwise it returns
     * an empty string.
     */
    public final String getVisiblePhoneTail() {
        String visiblePhone  = "";
        if (!StringUtils.isBlank(phoneTail)
            && orderDetail.getIs_show_phone_tail_number() == 1) {
            visiblePhone = phoneTail;
        }
        return visiblePhone;
    }

    public final void openNaviPage() {
        double endLat = endPoint.getLatitude();
        double endLong = endPoint.getLongitude();
        double startLat = startPoint.getLatitude();
        double startLng = startPoint.getLongitude();
        // For carpools, start and end both use the single navigation point and address from the
        // button info.
        if (isCarpool) {
            endLat = orderDetail.getButton_info().getNav_info().getLatitude();
            endLong = orderDetail.getButton_info().getNav_info().getLongitude();
            startLat = orderDetail.getButton_info().getNav_info().getLatitude();
            startLng = orderDetail.getButton_info().getNav_info().getLongitude();
            startAddress = orderDetail.getButton_info().getNav_info().getAddress();
            endAddress = orderDetail.getButton_info().getNav_info().getAddress();
        }
        // Collects the full order context for the navigation screen, including live price, alert
        // fee and upload flag, so that screen can change status and price without reloading.
        RouteNaviParams routeNaviParams = new RouteNaviParams.Builder()
            .setPhoneTail(getVisiblePhoneTail())
            .setDayId(dayId)
            .setOrderId(orderId)
            .setOthOrderId(othOrderId)
            .setOrderType(orderType)

            .setPlatform(platform)
            .setStatusId(statusId)
            .setStatusName(statusName)
            .setStatusNextId(nextStatusId)

            .setStrategy(strategy)
            .setCarriage(carriage)

            .setLocLat(latitude)
            .setLocLon(longitude)
            .setStartLat(startLat)
            .setStartLon(startLng)
            .setStartAddress(startAddress)
            .setEndLat(endLat)
            .setEndLon(endLong)
            .setEndAddress(endAddress)
            .setPassedByPoints(waypoints)

            .setInitPrice(getInitPriceText())
            .setChargeFee(getChargeFee())
            .setUploadNavi(isNavigationEnabled())
            .setRealtimePriceInterval(realtimePricing)
            .setIsCarPool(isCarpool)
            .build();
        // Route points go through a shared holder keyed by order id rather than inside the intent.
        RouteCoordHolder.set(orderId, routeCoords);

        Intent intent = new Intent(this, RouteNaviActivity.class);
        intent.putExtra("route_navi_params", routeNaviParams);

        // Request code 100 makes onActivityResult turn off the next automatic navigation prompt
        // when the driver returns.
        startActivityForResult(intent, 100);
    }

    /**
     * 订单价格改变
     */
    @Override
    public void onRealtimePriceUpdate(String price) {
        // A blank pushed price is ignored, so the last known price stays on the slider.
        if (StringUtils.isBlank(price)) return;
        this.initPrice = price;
        refreshSwipeTip();
    }

    public final String getInitPriceText() {
        // Live price when one has been pushed, otherwise the detail's init price.
        return StringUtils.isBlank(initPrice)
            ? orderDetail.getInit_price()
            : initPrice;
    }

    private void onTipDismiss(DialogInterface dialogInterface) {
        // Undoes the skip flag set before the charter prompt was shown.
        setSkipClearWindow(false);
    }

    @Override
    public void onCharterResult(OrderChargeCharterBean charter) {
        // With a prompt the driver confirms before the charter charge screen opens, and cancel
        // puts the slider back; with no prompt the screen opens at once.
        if (charter == null) return;
        if (!StringUtils.isBlank(charter.getPrompt())) {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setWindowMode(4);
            dialog.setTitle(charter.getPrompt());
            dialog.setTitleColor(R.color.theme_color_1);
            dialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    OrderChargeCharterActivity.start(OrderServeActivity.this, orderId, charter);
                }

                @Override
                public void onCancel() {
                    resetSwipeView();
                }
            });
            // The skip flag is kept on while this dialog is up and turned off by onTipDismiss when
            // it goes.
            setSkipClearWindow(true);
            dialog.setOnDismissListener(OrderServeActivity.this::onTipDismiss);
            this.showDialog(dialog);
        } else {
            OrderChargeCharterActivity.start(OrderServeActivity.this, orderId, charter);
        }
    }


    public final void updateTips(List<String> tips) {
        // A null or empty list hides the tip list. Otherwise the stored list is cleared and
        // refilled in place, and the adapter is built over it on the first call only.
        if (tips != null && tips.size() > 0) {
            rvTip.setVisibility(View.VISIBLE);
            if (this.tipList == null) {
                this.tipList = new ArrayList<>();
            } else {
                this.tipList.clear();
            }
            this.tipList.addAll(tips);
            if (this.tipAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                rvTip.setLayoutManager(manager);
                this.tipAdapter = new OrderTipListAdapter(getContext(), tipList);
                rvTip.setAdapter(this.tipAdapter);
            } else {
                this.tipAdapter.notifyDataSetChanged();
            }
        } else {
            rvTip.setVisibility(View.GONE);
        }
    }

    public final void updateLabels(List<String> labels) {
        // Same pattern as updateTips, with a wrapping row layout that starts at the left so labels
        // flow onto new lines.
        if (labels != null && labels.size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            if (labelList == null) {
                labelList = new ArrayList<>();
            } else {
                this.labelList.clear();
            }
            labelList.addAll(labels);
            if (labelAdapter == null) {
                FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setJustifyContent(JustifyContent.FLEX_START);
                rvLabel.setLayoutManager(manager);
                labelAdapter = new OrderLabelInfoListAdapter(getContext(), labelList);
                rvLabel.setAdapter(labelAdapter);
            } else {
                this.labelAdapter.notifyDataSetChanged();
            }
        } else {
            rvLabel.setVisibility(View.GONE);
        }
    }

    public final void rebuildPassedByPoints() {
        // Cleared first so a reload never keeps stops from an earlier order; null or empty
        // waypoints leave it empty.
        passedByPoints.clear();
        if (waypoints != null && waypoints.size() > 0) {
            for (OrderAddressInfoBean bean : waypoints) {
                passedByPoints.add(new LatLonPoint(bean.getLatitude(), bean.getLongitude()));
            }
        }
    }

    @Override
    public OrderServePresenter createPresenter() {
        return new OrderServePresenter(this);
    }

    @Override
    public int getMapViewId() {
        return R.id.map_view;
    }

    @Override
    public int getLocationButtonId() {
        return R.id.ll_location_reset;
    }

    @Override
    public void onOrderListLoaded(List<OrderDetailBean> orderList) {
    }

    @Override
    public void onNoticeOrdersLoaded(List<OrderBean> orderList) {
        // Only the first upcoming order counts. It is hidden when it belongs to the same carpool
        // group or is this very order, and otherwise it is shown with its start and end.
        if (orderList != null && orderList.size() > 0) {
            if (isCarpool
                && orderDetail.getOrder_info()
                .getCarpooling_order_id()
                .equals(orderList.get(0).getOrder_info().getCarpooling_order_id())) {
                orderNoticeContainerView.setVisibility(View.GONE);
            } else {
                orderInfo = orderList.get(0).getOrder_info();

                if (orderInfo.getOrder_id().equals(orderId)) {
                    orderNoticeContainerView.setVisibility(View.GONE);
                } else {
                    orderNoticeContainerView.setVisibility(View.VISIBLE);
                    tvOrderNoticeTitle.setText(getResources().getString(R.string.order_notice_upcoming_order));
                    tvOrderNoticeSubTitle.setText(orderInfo.getStart_add() + "-" + orderInfo.getEnd_add());
                }
            }
        } else {
            orderNoticeContainerView.setVisibility(View.GONE);
        }
        // The banner's visibility decides whether the slider may act, so the swipe state is
        // refreshed after every notice load.
        refreshSwipeState();
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailBean data) {
        // The slider is reset and the drive-route flag cleared first, because a new detail can
        // come in the middle of a swipe or after a route was drawn.
        resetSwipeView();
        driveRouteReady = false;
        this.orderDetail = data;
        // A carpool is any order with a non-blank carpooling order id; this decides which status
        // source and which bottom-bar layout are used below.
        isCarpool = data.getOrder_info().getCarpooling_order_id() != null
                && !StringUtils.isBlank(data.getOrder_info().getCarpooling_order_id());
        OrderInfoBean orderInfoBean = data.getOrder_info();
        this.orderType = orderInfoBean.getOrder_type();
        ttvOrderId.setText("No." + orderInfoBean.getOrder_id());
        statusId = orderInfoBean.getStatus_id();
        statusName = orderInfoBean.getStatus_name();
        nextStatusId = orderInfoBean.getNext_status_id();
        OrderAddressInfoBean startInfo = data.getStart_info();
        // Missing start or end info hides its row and keeps the previous point; updateDriveRoute
        // reads endPoint, so a detail with no end info uses whatever point was there before.
        if (startInfo != null) {
            startAddress = startInfo.getAddress();
            tvStart.setVisibility(StringUtils.isBlank(startAddress) ? View.GONE : View.VISIBLE);
            tvStart.setTextContent(startAddress);
            startPoint = new LatLonPoint(startInfo.getLatitude(), startInfo.getLongitude());
        } else {
            tvStart.setVisibility(View.GONE);
        }

        OrderAddressInfoBean endInfo = data.getEnd_info();
        if (endInfo != null) {
            endAddress = endInfo.getAddress();
            tvEnd.setVisibility(StringUtils.isBlank(endAddress) ? View.GONE : View.VISIBLE);
            tvEnd.setTextContent(endAddress);
            endPoint = new LatLonPoint(endInfo.getLatitude(), endInfo.getLongitude());
        } else {
            tvEnd.setVisibility(View.GONE);
        }
        //获取剩余的经停点
        waypoints.clear();
        List<OrderAddressInfoBean> waypointList = data.getWaypoint_list();
        if (waypointList != null && waypointList.size() > 0) {
            waypoints.addAll(waypointList);
        }
        rebuildPassedByPoints();
        // For carpools the status ids and name come from the button info rather than the order
        // info, and orderId becomes the button's order id, so later reloads and status changes
        // target that order.
        if (isCarpool) {
            setRightTextVisible(false);
            carpoolPopup = null;
            tvCarpoolSize.setVisibility(View.VISIBLE);
            vCarpoolLine.setVisibility(View.VISIBLE);
            llCarpollMore.setVisibility(View.VISIBLE);
            tvCarpoolSize.setText("已拼" + data.getPassenger_list().size() + "单");
            passengerList = data.getPassenger_list();
            tvCarpoolTip.setText(data.getOrder_info().getStatus_name());
            tvSms.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvCarpoolLeft.setText("拼车乘客");
            carpoolStatus = data.getOrder_info().getStatus();
            statusId = data.getButton_info().getStatus_id();
            nextStatusId = data.getButton_info().getNext_status_id();
            statusName = data.getButton_info().getText();
            ttvOrderId.setText("No." + data.getOrder_info().getCarpooling_order_id());
            orderId = data.getButton_info().getOrder_id();
        } else {
            tvCarpoolSize.setVisibility(View.GONE);
            tvCarpoolTip.setVisibility(View.GONE);
            vCarpoolLine.setVisibility(View.GONE);
            llCarpollMore.setVisibility(View.GONE);
            tvSms.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            OrderPassengerInfoBean clientInfo = data.getPassenger_info();
            if (clientInfo != null) {
                phone = clientInfo.getPhone();
                phoneTail = clientInfo.getPhone_tail();
                // The tail is shown on the call button only when the show flag is 0.
                if (!StringUtils.isBlank(phoneTail)) {
                    if (data.getIs_show_phone_tail_number() == 0) {
                        tvPhone.setText("尾号" + phoneTail);
                    }
                }
            }
            if (data.getIm_refresh_time() > 0) {
                tvSms.setEnabled(true);
                tvSms.setText("在线聊天");
            } else {
                tvSms.setEnabled(false);
                tvSms.setText("发短信");
            }
            // The route row appears when there is a route info list or a route description; the
            // description, if any, becomes the left text.
            if ((data.getRoute_info() != null && !data.getRoute_info().isEmpty())
                || (data.getRoute() != null && data.getRoute().getDescription() != null)
            ) {
                routePopup = null;
                llCarpollMore.setVisibility(View.VISIBLE);
                hasRoute = true;
                if (data.getRoute() != null && data.getRoute().getDescription() != null) {
                    tvCarpoolLeft.setText(data.getRoute().getDescription());
                } else {
                    tvCarpoolLeft.setText("");
                }
                tvCarpoolRight.setText("查看线路");
                vCarpoolLine.setVisibility(View.VISIBLE);
            }
        }

        //保存剩余的公里数
        AppSettings.setOrderRetainDistance(data.getRemaining_distance());
        dayId = orderInfoBean.getDay_id();
        othOrderId = orderInfoBean.getOth_order_id();
        orderTrackUrl = orderInfoBean.getOrder_track_url();
        updateTips(orderInfoBean.getCoupon());
        updateLabels(data.getLabel_info());
        // Joins platform, trip type and car type name (or number when the name is blank). Example:
        // platform "P", trip "T", blank name, number "N" gives "P T N"; trim removes the leading
        // space when the platform is blank.
        StringBuilder carTypeBuilder = new StringBuilder();
        String tripTypeName = orderInfoBean.getOrder_type_name();
        platform = orderInfoBean.getPlatform();
        if (!StringUtils.isBlank(platform)){
            carTypeBuilder.append(platform).append(" ");
        }
        if (!StringUtils.isBlank(tripTypeName)) {
            carTypeBuilder.append(tripTypeName);
        }
        String carTypeName = orderInfoBean.getCar_type_name();
        String carType = orderInfoBean.getNumber();
        if (!StringUtils.isBlank(carTypeName)) {
            carTypeBuilder.append(" ").append(carTypeName);
        } else if (!StringUtils.isBlank(carType)) {
            carTypeBuilder.append(" ").append(carType);
        }
        String carTypeInfo = carTypeBuilder.toString().trim();
        if (!StringUtils.isBlank(carTypeInfo)) {
            ttvType.setVisibility(View.VISIBLE);
            ttvType.setText(carTypeInfo);
            ttvType.setColor(getResources().getColor(StatusMapper.getCarTypeColorRes(tripTypeName)));
        } else {
            ttvType.setVisibility(View.GONE);
        }
        // The system's expected booking time wins; use_time is the fallback, and the row hides
        // when both are blank.
        String timeExpect = orderInfoBean.getSys_expect_book_time();
        String timeRcv = orderInfoBean.getUse_time();
        if (StringUtils.isBlank(timeExpect)) {
            timeExpect = StringUtils.isBlank(timeRcv) ? "" : timeRcv;
        }
        if (!StringUtils.isBlank(timeExpect)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setTextContent(timeExpect);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        ttvFreeCommission.setVisibility(data.isIs_free_commission() ? View.VISIBLE : View.GONE);
        if (StringUtils.isBlank(orderInfoBean.getPricing_type())) {
            tvPriceType.setText("价格");
        } else {
            tvPriceType.setText(orderInfoBean.getPricing_type());
        }
        tvPrice.setText("¥" + orderInfoBean.getDrive_price());
        if (!StringUtils.isBlank(orderInfoBean.getTraveled_info())) {
            tvTraveledInfo.setVisibility(View.VISIBLE);
            tvTraveledInfo.setText(orderInfoBean.getTraveled_info());
        } else {
            tvTraveledInfo.setVisibility(View.GONE);
        }
        OrderFlightInfoBean flightInfo = orderInfoBean.getFlight_info();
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
        String distance = orderInfoBean.getKm();
        String txtMine = orderInfoBean.getTime();
        String distanceDesc = "";
        // Distance and minutes are joined with no separator. Example: km "12.3" and time "25" give
        // the distance text followed directly by 25 and the minutes unit; both blank hides the
        // button.
        if (!StringUtils.isBlank(distance)) {
            distanceDesc = "全程" + distance + "km";
        }
        if (!StringUtils.isBlank(txtMine)) {
            distanceDesc = distanceDesc + txtMine + "分钟";
        }
        if (!StringUtils.isBlank(distanceDesc)) {
            btnRoute.setVisibility(View.VISIBLE);
            btnRoute.setText(distanceDesc);
        } else {
            btnRoute.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the layout space when the change-destination entry is
        // off.
        tvChangeEnd.setVisibility(data.getShow_new_navigation() == 1 ? View.VISIBLE : View.INVISIBLE);
        strategy = orderInfoBean.getStrategy();
        carriage = orderInfoBean.getCarriage();
        realtimePricing = data.getIs_realtime_pricing();

        // Title, itinerary and route are refreshed last, after every field they read has been set.
        updateTitle();

        getPresenter().loadItinerary();

        updateDriveRoute();
    }

    public final void updateTitle(){
        // The detail's own status is brought in line with statusId, which may come from the button
        // info or a status result, so later readers of orderDetail see the same value.
        orderDetail.getOrder_info().setStatus_id(statusId);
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
            case 7:
                setTitle("服务完成");
                break;
            default:
                setTitle("服务中");
                break;
        }
    }

    @Override
    public void onOrderUpdated(String orderId) {
        // Reloads only for this screen's order, and only while the slider is visible or enabled,
        // so a finished or hidden slider does not cause reloads.
        if (orderId != null
                && orderId.equals(OrderServeActivity.this.orderId)
                && (swipeView.getVisibility() != View.GONE
                || swipeView.isSlideEnabled())) {
            requestOrderDetail();
        }
    }


    @Override
    public void onOrderLoadFailed(String message) {
        resetSwipeView();
        // A non-blank error message requests the detail again; a blank one leaves the screen as it
        // is.
        if (!StringUtils.isBlank(message)) {
            requestOrderDetail();
        }
    }

    public final void resetSwipeView() {
        this.swipeView.resetSlide();
    }

    public final int getChargeFee() {
        // The menu's alert fee picks the charging path after completion: 0 goes straight to
        // settlement. Without menu info the result is 0.
        if (orderDetail.getMenu_info() != null) {
            LogUtils.logErrorWithTag("附加费用状态:  ", String.valueOf(orderDetail.getMenu_info().getAlert_fee()));
            return orderDetail.getMenu_info().getAlert_fee();
        }
        return 0;
    }

    @Override
    public void onChargeTollResult(OrderChargeTollBean result) {
        // The toll screen opens only when enter is 1 and disable is not 2; every other result,
        // including null, goes to settlement.
        if (result != null && result.getEnter() == 1 && result.getDisable() != 2) {
            OrderChargeTollActivity.start(this, this.orderId, result);
        } else {
            OrderChargeSettlementActivity.startSettlementForResult(this, orderId);
        }
    }

    @Override
    public void onChargeRealResult(OrderChargeRealBean bean) {
        if (bean == null) {
            return;
        }
        OrderChargeRealActivity.startFromActivity(this, orderId, bean);
    }

    @Override
    public void onCancelOrderResult(boolean cancelResult) {
        // A failed cancel changes nothing; a success closes the passenger sheet and reloads, so
        // the passenger list is rebuilt.
        if (cancelResult) {
            showMessage("取消订单成功！");
            if (carpoolPopup != null) carpoolPopup.dismiss();
            requestOrderDetail();
        }
    }

    @Override
    public void onOrderStatusResult(OrderStatusBean result) {
        resetSwipeView();
        // A null result or any carpool result reloads the full detail instead of using the
        // returned status.
        if (result == null) {
            requestOrderDetail();
        } else {
            if (isCarpool) {
                requestOrderDetail();
                return;
            }
            // Setting -1 here means updateDriveRoute no longer picks the first branch just because
            // a route was drawn.
            pendingStatus = -1;
            this.statusId = result.getStatus_id();
            this.statusName = result.getStatus_name();
            this.nextStatusId = result.getNext_status_id();
            // Entering service (6) or finishing (7) speaks the configured start or end prompt,
            // starting the voice service first if needed.
            if (this.statusId == 6) {
                String content = AppSettings.getStartVoicePrompts();
                TTSService.startIfNotRunning(this);
                RxBus.getDefault().send("tts", content);
            } else if (this.statusId == 7) {
                String content = AppSettings.getEndVoicePrompts();
                TTSService.startIfNotRunning(this);
                RxBus.getDefault().send("tts", content);
            }
            updateTitle();
            refreshSwipeState();
            showMessageDialog(result.getMessage());
            updateDriveRoute();
        }
    }

    /**
     * 刷新swipe的状态
     */
    public final void refreshSwipeState() {
        // Disabled first; only the paths below that end in setEnabledAll with a true value turn it
        // back on.
        swipeView.setEnabledAll(false);
        // While another order waits in the banner and this order is not up for grabs, the slider
        // stays locked and shows the end-process tip (or the carpool's completed or cancelled
        // tip).
        if (orderNoticeContainerView.getVisibility() == View.VISIBLE && statusId != 3) {
            if (isCarpool) {
                if (carpoolStatus == 2 || carpoolStatus == -1) {
                    setCancelledOrCompletedTip();
                } else {
                    statusName = getResources().getString(R.string.tip_serve_end_process);
                }
            } else {
                statusName = getResources().getString(R.string.tip_serve_end_process);
            }
            swipeView.setTipText(statusName);
        } else {
            if (isCarpool) {
                if (carpoolStatus == 2 || carpoolStatus == -1) {
                    setCancelledOrCompletedTip();
                    swipeView.setTipText(statusName);
                } else {
                    swipeView.setEnabledAll(statusId != -1 && statusId != 7);
                }
            } else {
                // Enabled unless cancelled (-1) or done (7); then the tip is rebuilt, which may
                // add the price.
                swipeView.setEnabledAll(statusId != -1 && statusId != 7);
            }
            refreshSwipeTip();
        }
        // A blank status name hides the slider completely.
        swipeView.setVisibility(StringUtils.isBlank(statusName) ? View.GONE : View.VISIBLE);
    }

    public final void refreshSwipeTip() {
        String price = getInitPriceText();
        String mTip = "";
        // The price is shown only in service. Example: name "S", price "35.5", status 6 gives
        // "S(35.5元)"; status 5 gives just "S".
        if (!StringUtils.isBlank(price) && statusId == 6) {
            mTip = statusName + "(" + price + "元)";
        } else {
            mTip = statusName;
        }
        swipeView.setTipText(mTip);
    }

    public final void setCancelledOrCompletedTip() {
        // Carpool status 2 means completed; every other value passed here (only -1 from the
        // callers) means cancelled.
        if (carpoolStatus == 2) {
            statusName = "订单已完成";
        } else {
            statusName = "订单已取消";
        }
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every close, so callers using startForResult and codes 9996 to 9999
        // see OK.
        setResult(RESULT_OK);
        super.finish();
    }

    public final void handleCurrentStatus(){
        LogUtils.logErrorWithTag(getLogTag(), "====onCurrentStatus====statusId="+statusId);
        boolean isOrderDetail = false;
        // Applies the side effects of the status the order is already in: -1 and 7 stop tracking
        // (for carpools only when the group is completed), 90, 6, 11 and 5 start tracking, and 10
        // stops it.
        switch (statusId) {
            case -1://服务取消
            case 7:
                if (!isCarpool) {
                    swipeView.setEnabledAll(false);
                    AppSettings.setStartAudio(false);
                    stopTrackService();
                } else {
                    if (carpoolStatus == 2) {
                        swipeView.setEnabledAll(false);
                        AppSettings.setStartAudio(false);
                        stopTrackService();
                    }
                }
                break;
            case 90:
                showTipDialog("导航到上车点", 1);
                startTrackService();
                isOrderDetail = true;
                break;
            case 10:
                AppSettings.setStartAudio(false);
                stopTrackService();
                break;
            case 4:
                if (!StringUtils.isBlank(orderDetail.getService_rules())) {
                    showTipDialog("提示", 2);
                }
                break;
            case 6:
            case 11:
                // A destination change always prompts navigation to the new destination; otherwise
                // non-route order types prompt navigation to the destination without a dialog
                // unless allowed, and route types get no prompt.
                if (orderDetail.getIs_update_destination() == 1) {
                    showTipDialog("导航到新目的地", 3);
                }else if (!isRouteOrderType()) {
                    showTipDialog("导航到目的地", 1);
                }
                AppSettings.setStartAudio(true);
                startTrackService();
                isOrderDetail = true;
                break;
            case 5:
                AppSettings.setStartAudio(true);
                startTrackService();
                break;
        }
        // A completed carpool group overrides whatever the single status did: slider locked,
        // completed tip, tracking stopped.
        if (carpoolStatus == 2) {
            swipeView.setEnabledAll(false);
            swipeView.setTipText("订单已完成");
            AppSettings.setStartAudio(false);
            stopTrackService();
        }
        // The navigation button is enabled only for statuses 90, 6 and 11.
        tvNaviStart.setEnabled(isOrderDetail);
    }

    public final void handleNextStatus(){
        LogUtils.logErrorWithTag(getLogTag(), "1111====onNextStatus====statusNextId="+nextStatusId);
        // Leaving the waiting status (4) requires the vehicle photos when the detail asks for
        // them; the photo screen opens and the slide is undone.
        if (statusId == 4 && orderDetail.getIs_upload_specified_photos()) {//待服务
            ToastUtils.show("需要上传出车认证");
            CarImageAuthActivity.start(this, orderId);
            resetSwipeView();
            return;
        }

        int statusNextId = nextStatusId;
        if (statusNextId == -1) {
            return;
        }
        // Moving into service needs the phone tail check first when a tail is shown and not yet
        // verified; the check's OK result (code 102) retries this method.
        if (statusNextId == 6 && !StringUtils.isBlank(getVisiblePhoneTail()) && !phoneVerified) {
            resetSwipeView();
            PhoneTailVerifyActivity.start(this, phoneTail);
            return;
        }
        LogUtils.logErrorWithTag(getLogTag(), "2222====onNextStatus====statusNextId="+nextStatusId);
        // Flag 0 asks for confirmation (or sends at once without a dialog) and then posts
        // nextStatusId.
        showTipDialog(statusName, 0);
    }

    /**
     * For route order types the line is planned again, so the old one leaves the map at once.
     */
    public final void prepareRouteMap() {
        aMap.clear(true);
    }

    public final void drawDriveRoute(DrivePath drivePath, LatLonPoint fromPoint, LatLonPoint toPoint) {
        // The map is cleared so only this route, drawn as a coloured line with no step icons, is
        // shown, and the camera is fitted to it.
        aMap.clear(true);
        RouteOverlay overlay = new RouteOverlay(getContext(), aMap, drivePath, fromPoint, toPoint, waypoints);
        overlay.setNodeIconVisible(false);
        overlay.setColorfulLine(true);
        overlay.removeFromMap();
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    public final void showDriveRouteFromFile(String filePath) {
        aMap.clear(true);
        LogUtils.logErrorWithTag(getLogTag(), "----showDriveRouteFromFile----filePath=" + filePath);
        String content = FileUtils.readFileToString(filePath);
        LogUtils.logErrorWithTag(getLogTag(), "----showDriveRouteFromFile----content=" + content);
        // The file holds "lng,lat" pairs separated by "|". Example: "116.40,39.90|116.41,39.91"
        // gives two points with latitude 39.90 and 39.91. A pair that is malformed or cannot be
        // parsed is logged and skipped.
        String[] strings = content.split("\\|");
        LogUtils.logErrorWithTag(getLogTag(), "----showDriveRouteFromFile----strings.length=" + strings.length);
        if (strings.length <= 0) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (String coord : strings) {
            String[] data = coord.split(",");
            try {
                double lat = Double.parseDouble(data[1]);
                double lng = Double.parseDouble(data[0]);
                latLngs.add(new LatLng(lat, lng));
            } catch (Exception e) {
                LogUtils.logErrorWithTag(getLogTag(), "----showDriveRouteFromFile----exception=" + e.getMessage());
            }
        }
        LogUtils.logErrorWithTag(getLogTag(), "----showDriveRouteFromFile----latLngs.size=" + latLngs.size());
        // An empty file splits into one empty piece that fails to parse, so this check is what
        // stops drawing when no point survives.
        if (latLngs.isEmpty()) {
            return;
        }
        // First and last parsed points act as start and end markers.
        LatLonPoint fromPoint = MapConvertUtils.toLatLonPoint(latLngs.get(0));
        LatLonPoint toPoint = MapConvertUtils.toLatLonPoint(latLngs.get(latLngs.size() - 1));
        LatLngRouteOverlay overlay = new LatLngRouteOverlay(getContext(), aMap, fromPoint, toPoint, latLngs, waypoints);
        overlay.setNodeIconVisible(false);
        overlay.removeFromMap();
        overlay.addToMap();
        overlay.zoomToSpan();
    }


    public class ServeBroadcastReceiver extends BroadcastReceiver {

        public ServeBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Handles two actions: a change notice for an order, and the route result from
            // RouteService.
            switch (action) {
                case "com.beldario.app.action.OrderServeBroadcastReceiver":
                    String orderId = intent.getStringExtra("order_id");
                    LogUtils.logErrorWithTag(getLogTag(),"1111====OrderServeBroadcastReceiver=order_id="+OrderServeActivity.this.orderId+"=order_id_notice="+orderId);
                    // Notices about other orders are ignored.
                    if (OrderServeActivity.this.orderId.equals(orderId)) {
                        requestOrderDetail();
                    }
                    break;
                case "com.beldario.app.action.OrderRouteServeBroadcastReceiver":
                    String filePath = intent.getStringExtra("filePath");
                    LogUtils.logErrorWithTag(getLogTag(),"1111====OrderServeBroadcastReceiver=filePath="+filePath);

                    // Route coordinates are rebuilt from scratch for each route result, so
                    // navigation never gets a mix of two routes.
                    routeCoords.clear();
                    if (StringUtils.isBlank(filePath)) {
                        boolean hasDrivePath = intent.getBooleanExtra("hasDrivePath", false);
                        if (hasDrivePath) {
                            // The drive path is held in RouteService's static cache; it is read
                            // and the cache cleared before use, so the same path is not drawn
                            // again on the next broadcast.
                            DrivePath drivePath = RouteService.getDrivePath();
                            LatLonPoint mStartPoint = RouteService.getStartPoint();
                            LatLonPoint mEndPoint = RouteService.getEndPoint();
                            RouteService.clearRouteCache();
                            if (drivePath == null) {
                                return;
                            }
                            if (isRouteOrderType()) {
                                if (drivePath.getSteps() != null) {
                                    for (DriveStep step : drivePath.getSteps()) {
                                        for (LatLonPoint point : step.getPolyline()) {
                                            routeCoords.add(new LatLng(point.getLatitude(), point.getLongitude()));
                                        }
                                    }
                                }
                                LogUtils.logErrorWithTag(getLogTag(), "====OrderServeBroadcastReceiver====drivePath routeCoordList.size=" + routeCoords.size());
                            }
                            driveRouteReady = true;
                            drawDriveRoute(drivePath, mStartPoint, mEndPoint);
                        } else {
                            // No file and no path means nothing to draw, so the camera simply goes
                            // back to the current location.
                            try {
                                moveCamera(latitude, longitude);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Route points from the file are collected only for route order types,
                        // using the same "lng,lat|..." format as showDriveRouteFromFile, which
                        // then draws them.
                        String routeStr = FileUtils.readFileToString(filePath);
                        if (isRouteOrderType()) {
                            if (!StringUtils.isBlank(routeStr)) {
                                String[] strings = routeStr.split("\\|");
                                for (String coord : strings) {
                                    String[] data = coord.split(",");
                                    try {
                                        double lat = Double.parseDouble(data[1]);
                                        double lang = Double.parseDouble(data[0]);
                                        routeCoords.add(new LatLng(lat, lang));
                                    } catch (Exception e) {
                                        LogUtils.logErrorWithTag(getLogTag(),"====OrderServeBroadcastReceiver====parse exception="+e.getMessage());
                                    }
                                }
                            }
                            LogUtils.logErrorWithTag(getLogTag(), "====OrderServeBroadcastReceiver====filePath routeCoordList.size=" + routeCoords.size());
                        }
                        showDriveRouteFromFile(filePath);
                    }
                    // Each route result re-applies the current status, which may open navigation
                    // or start tracking now that a route exists.
                    requestRecordAndDispatch(false);
                    break;
            }
        }
    }

    public final void registerServeReceiver() {
        serveReceiver = new ServeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.beldario.app.action.OrderServeBroadcastReceiver");
        filter.addAction("com.beldario.app.action.OrderRouteServeBroadcastReceiver");
        // On platform versions that support the flag, the receiver is registered as not exported,
        // so only broadcasts from inside this app reach it.
        if (VersionUtils.isAtLeastO()) {
            registerReceiver(serveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serveReceiver, filter);
        }
    }
}
