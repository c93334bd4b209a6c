/*
 * Runs car navigation for an order, plus the slide control that moves the order to its next
 * status. initData copies the RouteNaviParams extra into public fields, keeps only pending via
 * points and calls updateNaviData(true), which sets the endpoints without planning.
 * onInitNaviSuccess then plans the route, and onCalculateRouteSuccess saves it, draws markers and
 * starts navigation; later updateNaviData(false) calls re-plan directly. A slide release passes
 * through requestAudioThenAdvance, handleNextStatus and reportStatusToServer. onOrderStatusResult
 * applies the returned status, and handleCurrentStatus starts or stops the track services;
 * stopping them opens the charge or settlement flow.
 */
package com.beldario.app.ui.activity.map.navi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseNaviActivity;
import com.beldario.app.bean.NaviDataBean;
import com.beldario.app.bean.NaviLocationBean;
import com.beldario.app.bean.NaviRequestBean;
import com.beldario.app.bean.NaviRoadConditionBean;
import com.beldario.app.bean.OrderAddressInfoBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.RouteCoordHolder;
import com.beldario.app.bean.RouteNaviParams;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.order.charge.OrderChargeCharterActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeRealActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeTollActivity;
import com.beldario.app.ui.activity.order.verify.PhoneTailVerifyActivity;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.slideview.RightSlideView;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.DecimalUtils;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.PermissionRequester;
import app.util.RouteCacheUtil;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.VersionUtils;

import marker.OrderMarkerFactory;

import player.SmoothPlayer;

import contract.IRouteNaviView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import callback.DialogCallback;

/**
 * 概述：驾车路线导航
 */
public class RouteNaviActivity extends BaseNaviActivity<RouteNaviPresenter> implements IRouteNaviView {
    /**
     * Slide control that triggers status changes. Its tip text is the status name, with the
     * display price appended while statusId is 6. It is shown only when both statusName and
     * orderId are non-blank.
     */
    @BindView(R.id.swipe_view)
    RightSlideView swipeView;

    /**
     * Route-correction switch. When it is off and no pending via point has an address,
     * updateNaviData drops all via points. A yaw replan is followed by a via-point refresh only
     * while it is on. hideRouteCard makes it unclickable, so its state changes only through
     * setRouteCorrectionChecked.
     */
    @BindView(R.id.btn_route_switch)
    SwitchCompat btnRouteSwitch;
    /**
     * Card holding the correction switch. It starts hidden and is handed to the presenter to show
     * when no via point has an address. It is hidden again once the near-destination prompt fires
     * in onNaviInfoUpdate.
     */
    @BindView(R.id.card_navi_route_btn)
    CardView naviBtnCard;
    @BindView(R.id.btn_option_layout)
    LinearLayout optionLayout;
    @BindView(R.id.tv_route_btn_text)
    TextView tvRouteText;

    /**
     * Overwritten on every non-null location callback. It serves as the route start in
     * updateNaviData, and a value of 0 here or in naviLat makes reportStatusToServer refuse to
     * send.
     */
    public double naviLon;//当前定位经度
    public double naviLat;//当前定位纬度
    public double startLat;
    public double startLng;
    public String startAddress;
    public double endLat;
    public double endLng;
    public String endAddress;
    /**
     * Planned route polyline that RouteUtils.splitPoints uses to drop via points already passed.
     * It comes from RouteCoordHolder when that has coordinates for this order, otherwise from the
     * params.
     */
    public List<LatLng> routeCoordList = new ArrayList<>();//路线规划坐标集合

    /**
     * Every marker this screen adds to the map, so clearMarkers can remove them before each redraw
     * and on destroy.
     */
    public final List<Marker> markers = new ArrayList<>();

    public String phoneTail;//电话尾号
    public String dayId;

    public String orderId;//订单id
    public String othOrderId;
    public String orderType;
    public String platform;//订单平台
    /**
     * Chooses the destination in updateNaviData and the actions in handleCurrentStatus. It is
     * replaced from the server response in onOrderStatusResult, together with statusName and
     * statusNextId.
     */
    public int statusId;//订单状态
    public String statusName;
    public int statusNextId;//下一个订单状态

    public int strategy;//路线规划策略
    public String carriage;//车牌号

    /**
     * When true, route planning uses wListForPool instead of wayPointList, and via-point markers
     * and passed-point filtering are skipped. A successful status response then closes the screen
     * at once.
     */
    public boolean carPool;//是否顺风车

    /**
     * Set by onReCalculateRouteForYaw. It is cleared in onCalculateRouteSuccess only while the
     * correction switch is checked; otherwise it stays true.
     */
    public boolean mIsYaw = false;//是否偏航后重新筛选
    /**
     * After initData this holds only points whose status is 0; the log in onCalculateRouteSuccess
     * records that filtered list.
     */
    public ArrayList<OrderAddressInfoBean> passedByPoints = new ArrayList<>();//订单途径点
    /**
     * Set in updateNaviData when any pending point has an address, and nothing here sets it back
     * to false. While true, via points are kept regardless of the switch, passed-point filtering
     * is skipped, and via-point markers are drawn.
     */
    public boolean hasAddressedPoint = false;//途径点中是否已有带地址的点
    /**
     * Built only for carpool orders that have pending points, and holds just the ones without an
     * address; for other orders it stays null.
     */
    public List<NaviLatLng> wListForPool;//过滤过已完成的中途点，供顺风车算路用
    public RouteNaviReceiver routeReceiver;//广播接收器
    public String initPrice;//订单显示费用
    /**
     * Any value other than 0 is passed to the presenter's requestCharge from stopTrackService.
     */
    public int chargeFee;//计费标识，为0时直接进入结算
    public boolean isCheckUpNav;//是否开启轨迹上传
    public String realTimePrice;//实时计费价格（元），空则显示 initPrice
    public int realtimePriceInterval;//实时计费查询间隔
    /**
     * Set when request 102 returns RESULT_OK. While it is false and a phone tail exists, moving to
     * next status 6 opens the verification screen first.
     */
    public boolean isStartServerPass;//尾号验证是否已通过

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_navi;
    }

    @Override
    public void initData() {
        // Without these params none of the fields below can be filled, so the screen reports the
        // failure and closes.
        final RouteNaviParams params = (RouteNaviParams) getIntent().getSerializableExtra("route_navi_params");
        if (params == null) {
            ToastUtils.show("导航数据初始化失败");
            finish();
            return;
        }

        phoneTail = params.getPhoneTail();
        dayId = params.getDayId();

        orderId = params.getOrderId();
        othOrderId = params.getOthOrderId();
        orderType = params.getOrderType();
        platform = params.getPlatform();
        statusId = params.getStatusId();
        statusName = params.getStatusName();
        statusNextId = params.getStatusNextId();

        strategy = params.getStrategy();
        carriage = params.getCarriage();

        naviLat = params.getLocLat();
        naviLon = params.getLocLon();

        startLat = params.getStartLat();
        startLng = params.getStartLon();
        startAddress = params.getStartAddress();

        endLat = params.getEndLat();
        endLng = params.getEndLon();
        endAddress = params.getEndAddress();

        carPool = params.isCarPool();
        passedByPoints = params.getPassedByPoints();
        // Keeps only points whose status is 0. Removing through the iterator avoids a
        // ConcurrentModificationException while the loop runs.
        if (passedByPoints != null && passedByPoints.size() > 0) {
            for (final Iterator<OrderAddressInfoBean> it = passedByPoints.iterator(); it.hasNext(); ) {
                final OrderAddressInfoBean b = it.next();
                if (0 != b.getStatus()) {
                    it.remove();
                }
            }
        }
        // Carpool routes are planned through the remaining points that have no address. For
        // example, three pending points, one of which has an address, give a two-point list.
        if (null != passedByPoints && !passedByPoints.isEmpty() && carPool) {
            wListForPool = new ArrayList<>();
            for (OrderAddressInfoBean bean : passedByPoints) {
                if (bean.getAddress() == null) {
                    wListForPool.add(new NaviLatLng(bean.getLatitude(), bean.getLongitude()));
                }
            }
        }

        initPrice = params.getInitPrice();
        chargeFee = params.getChargeFee();
        isCheckUpNav = params.isUploadNavi();
        realtimePriceInterval = params.getRealtimePriceInterval();

        // Coordinates from RouteCoordHolder for this order take priority; the params list is used
        // only when the holder gives null or an empty list. onDestroy clears the holder entry for
        // this order.
        final List<LatLng> holderCoords = RouteCoordHolder.take(orderId);
        if (holderCoords != null && !holderCoords.isEmpty()) {
            routeCoordList = holderCoords;
        } else if (params.getRouteCoordList() != null) {
            routeCoordList = params.getRouteCoordList();
        }

        //底部结单按钮区域
        swipeView.setVisibility(!StringUtils.isBlank(statusName) && !StringUtils.isBlank(orderId) ? View.VISIBLE : View.GONE);
        // Sets the initial slide text, which is the status name, plus the initial price when
        // statusId is 6.
        refreshTipText();

        //开启轨迹上传
        if (!StringUtils.isBlank(orderId) && isCheckUpNav) {
            // Track polling starts only for real orders with upload enabled; onDestroy stops it.
            getPresenter().startPolling(15);
        }
        //开启广播接收器
        if (!StringUtils.isBlank(orderId)) {
            // The receiver and event subscription exist only when there is an order id, which is
            // why unregisterNaviReceiver checks routeReceiver for null.
            registerNaviReceiver();
            getPresenter().subscribeEvents();
        }

        // Passing true only fills startLatLng, endLatLng and the via points. Planning begins in
        // onInitNaviSuccess, not here.
        updateNaviData(true);
    }

    /**
     * 偏航提示弹窗
     */
    public final void setRouteFilter() {
        // Single-button notice shown after a yaw. Both callbacks are empty, so it only informs the
        // driver; the re-plan itself continues through onCalculateRouteSuccess.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitleText("您已偏航，正在为您重新规划路线");
        dialog.setSingleButton(true);
        dialog.setOutsideCancel(false);
        dialog.setConfirmText("确定");
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(dialog);
    }

    @Override
    public void initListener() {
        // The card starts hidden with correction on; only updateNaviData asks the presenter to
        // show it.
        hideRouteCard();
        swipeView.setOnReleasedListener(this::onSwipeReleased);
        optionLayout.setOnClickListener(this::onOptionLayoutClick);
    }

    @Override
    public int getMapViewId() {
        return R.id.navi_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        naviView.setRouteMarkerVisible(false, true, true, true, true);
        getPresenter().setMapTouchListener(naviView);
    }

    @Override
    public RouteNaviPresenter createPresenter() {
        return new RouteNaviPresenter(this);
    }

    @Override
    public void onOrderIdChanged(String orderId) {
        // Only a change to this screen's own order closes it. The slide is disabled before finish
        // so no status request can be started meanwhile.
        if (null != orderId && this.orderId.equals(orderId)) {
            showToast("订单信息发生变化，请及时查看");
            swipeView.setTipText("订单信息发生变化");
            swipeView.setEnabledAll(false);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down what initData and the route callbacks started (polling, price subscription,
        // receiver, the playback state, held route coordinates and map markers) before the base
        // class destroys the map.
        getPresenter().unbindCard();
        getPresenter().stopPolling();
        getPresenter().unsubscribePriceUpdate();
        unregisterNaviReceiver();
        SmoothPlayer.clear();
        RouteCoordHolder.clear(orderId);
        clearMarkers();
        super.onDestroy();
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        if (null != location) {
            final NaviLatLng coord = location.getCoord();
            naviLon = coord.getLongitude();
            naviLat = coord.getLatitude();
        }
    }

    @Override
    public void onRealtimePriceUpdate(String price) {
        // Blank updates are ignored, so the last known price, or initPrice if none has arrived,
        // stays on the slide.
        if (StringUtils.isBlank(price)) return;
        realTimePrice = price;
        refreshTipText();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // The near-destination trigger runs only while statusId is 6 and uses retainDistance as
        // updated by the base class in super.
        if (statusId == 6) {
            //订单剩余里程
            int orderRetainDistance = AppSettings.getOrderRetainDistance();
            LogUtils.logErrorWithTag(getLogTag(), "====onNaviInfoUpdate====pathRetainDistance=" + retainDistance + "=orderRetainDistance=" + orderRetainDistance);
            // One-shot trigger: it fires when the stored threshold is positive and the remaining
            // distance has fallen to it. The threshold is then zeroed so later updates skip the
            // block. For example, with a threshold of 500 and 480 remaining, it fires once and the
            // next update sees 0.
            if (orderRetainDistance > 0 && retainDistance <= orderRetainDistance) {
                //关闭标志
                AppSettings.setOrderRetainDistance(0);
                //播报语音
                String message = AppSettings.getAlmostEndVoicePrompts();
                // The voice service is started if needed before the prompt text is posted under
                // "ttsAdd".
                TTSService.startIfNotRunning(this);
                RxBus.getDefault().send("ttsAdd", message);
                //请求接口
                Map<String, String> params = new HashMap<>();
                params.put("uid", AppSettings.getUid());
                params.put("order_id", orderId);
                params.put("distance", retainDistance + "");
                params.put("time", retainTime + "");
                params.put("lon", naviLon + "");
                params.put("lat", naviLat + "");
                params.put("order_end_lon", endLng + "");
                params.put("order_end_lat", endLat + "");
                params.put("order_end_add", endAddress);
                // Reports the remaining distance and time, the current position, and the order end
                // point and address with the same uid and order id.
                getPresenter().submitNaviParams(params);
                //隐藏控件
                naviBtnCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetNavigationText(String message) {
        super.onGetNavigationText(message);
        // Only spoken lines containing these phrases are forwarded, whole, as a fee request for
        // this order.
        if (message.contains("全程") || message.contains("准备出发")) {
            getPresenter().submitFeeRequest(AppSettings.getUid(), orderId, message);
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // A plate is set only when known. setRestriction(true) lets AMap planning avoid roads
        // restricted for that plate. The drive-route call below uses the carpool list or
        // wayPointList and the order's strategy.
        if (!StringUtils.isBlank(carriage)) {
            AMapCarInfo carInfo = new AMapCarInfo();
            carInfo.setCarNumber(carriage);//避开车牌限行
            carInfo.setRestriction(true);
            aMapNavi.setCarInfo(carInfo);
        }

        // 顺风车使用独立的途径点列表算路
        aMapNavi.calculateDriveRoute(startPointList, endPointList, carPool ? wListForPool : wayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        super.onCalculateRouteSuccess(result);
        hideLoading(true);

        // Saving the route and its diagnostic log is wrapped so a failure there cannot stop the
        // marker drawing and startNavi below.
        try {
            final Map<String, String> logMap = new HashMap<>();
            logMap.put("是否偏航后重新筛选", mIsYaw + "");
            logMap.put("event", routeStatus);
            logMap.put("订单状态", "当前：" + statusId + "，下一状态：" + statusNextId);
            logMap.put("起点", startAddress);
            logMap.put("终点", endAddress);
            logMap.put("起点坐标", startLat + "," + startLng);
            logMap.put("终点坐标", endLat + "," + endLng);
            logMap.put("规划时坐标", naviLat + "," + naviLon);
            logMap.put("初始途径点信息", passedByPoints == null ? "null" : new Gson().toJson(passedByPoints));
            logMap.put("过滤后途径点信息", wayPointList == null ? "null" : new Gson().toJson(wayPointList));
            RouteCacheUtil.saveRoutePath(getContext(), aMapNavi == null ? null : aMapNavi.getNaviPath(), orderId, new Gson().toJson(logMap));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A yaw replan uses the via points that were current before the yaw. With correction on,
        // updateNaviData(false) runs again 200 ms later to drop points passed at the new position.
        // Clearing mIsYaw first stops that second plan from scheduling another refresh.
        if (mIsYaw && btnRouteSwitch.isChecked()) {
            mIsYaw = false;
            // 偏航重算完成后延时刷新途径点
            if (!isFinishing()) {
                naviView.postDelayed(() -> {
                    // Checked again after the delay because the screen may be finishing or the
                    // navigator gone by then.
                    if (!isFinishing() && aMapNavi != null) {
                        LogUtils.logErrorWithTag(getLogTag(), "====onCalculateRouteSuccess====偏航重算完成，触发updateNaviData刷新途径点");
                        updateNaviData(false);
                    }
                }, 200L);
            }
        }

        AMap aMap = naviView.getMap();
        if (null != aMap) {
            // Old markers are removed on every successful plan so repeated re-plans do not stack
            // them.
            clearMarkers();

            //添加目的地Marker
            Marker endMarker = aMap.addMarker(new MarkerOptions()
                    .position(MapConvertUtils.naviToAmapLatLng(endLatLng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_point)));
            if (null != endMarker) {
                markers.add(endMarker);
            }

            //为途径点添加Marker
            if (!carPool && !wayPointList.isEmpty() && null != passedByPoints && !passedByPoints.isEmpty() && hasAddressedPoint) {
                for (int i = 0; i < wayPointList.size(); i++) {
                    final NaviLatLng naviLatLng = wayPointList.get(i);
                    OrderAddressInfoBean pointBean = null;
                    for (OrderAddressInfoBean item : passedByPoints) {
                        if (item.getLatitude() == naviLatLng.getLatitude() && item.getLongitude() == naviLatLng.getLongitude()) {
                            pointBean = item;
                            if (item.getAddress() == null) {
                                item.setAddress("途径点-" + (i + 1));
                            }
                            break;
                        }
                    }
                    if (pointBean != null) {
                        // Via-point announcements are enabled only when at least one planned point
                        // matches an order point.
                        wayPointAnnounceEnabled = true;
                        MarkerOptions options = OrderMarkerFactory.createMarker(getContext(), pointBean);
                        Marker passingPointMarker = aMap.addMarker(options.visible(true));
                        if (null != passingPointMarker) {
                            markers.add(passingPointMarker);
                        }
                    }
                }
            }
        }

        //开始导航
        if (AppSettings.isEmulatorNavi()) {
            aMapNavi.startNavi(2);
        } else {
            aMapNavi.startNavi(1);
        }
    }

    @Override
    public void submitNaviRecord() {
        // Builds the upload from order identity and base-class navigation state, then sends it
        // through the presenter.
        NaviRequestBean naviRequest = new NaviRequestBean();
        naviRequest.setOrderId(orderId);
        naviRequest.setOthOrderId(othOrderId);
        naviRequest.setPlateNumber(carriage);
        naviRequest.setPlatform(platform);
        naviRequest.setRouteType(naviType);
        naviRequest.setEventType(routeStatus);
        // Location is attached only when the base class has one, with coordinates rounded to 6
        // decimals and the fix time and bearing included.
        if (null != naviLocation) {
            NaviLocationBean naviLocationBean = new NaviLocationBean();
            naviLocationBean.setLongitude(DecimalUtils.roundDouble(naviLocation.getCoord().getLongitude(), 6));
            naviLocationBean.setLatitude(DecimalUtils.roundDouble(naviLocation.getCoord().getLatitude(), 6));
            naviLocationBean.setTimeStamp(naviLocation.getTime());
            naviLocationBean.setDirection(naviLocation.getBearing());
            naviRequest.setLoc(naviLocationBean);
        }
        // Route detail (path id, remaining distance, duration, traffic levels and polyline) is
        // added only for FirstRoute and ReRoute events; other events send identity and location
        // only.
        if (!StringUtils.isBlank(routeStatus) && (routeStatus.equals("FirstRoute") || routeStatus.equals("ReRoute"))) {
            NaviDataBean data = new NaviDataBean();
            data.setPathId(pathId);
            data.setDistance(retainDistance);
            // Duration is retainTime divided by 60; for example, 600 gives 10.
            data.setDuration(retainTime / 60);
            if (null != trafficStatuses && trafficStatuses.size() > 0) {
                List<NaviRoadConditionBean> roadConditions = new ArrayList<>();
                for (int i = 0; i < trafficStatuses.size(); i++) {
                    NaviRoadConditionBean bean = new NaviRoadConditionBean();
                    bean.setLevel(trafficStatuses.get(i).getStatus());
                    // Each road-condition entry carries a single link index wrapped in a list.
                    List<Integer> idx = new ArrayList<>();
                    idx.add(trafficStatuses.get(i).getLinkIndex());
                    bean.setPolyline_idx(idx);
                    roadConditions.add(bean);
                }
                data.setRoadConditions(roadConditions);
            }
            if (null != coordList && coordList.size() > 0) {
                // The polyline is lon,lat pairs joined by ';' with no trailing separator, so two
                // points give "120.1,30.2;120.3,30.4".
                StringBuilder posBuilder = new StringBuilder();
                for (int i = 0; i < coordList.size(); i++) {
                    posBuilder.append(coordList.get(i).getLongitude()).append(",").append(coordList.get(i).getLatitude());
                    if (i != coordList.size() - 1) {
                        posBuilder.append(";");
                    }
                }
                data.setPolyline(posBuilder.toString());
            }
            naviRequest.setData(data);
        }
        getPresenter().uploadSimulatedNavi(naviRequest);
    }

    @Override
    public void onChargeTollResult(OrderChargeTollBean bean) {
        // The toll screen opens only when enter is 1 and disable is not 2. Anything else,
        // including a null bean, goes straight to settlement.
        if (null != bean && bean.getEnter() == 1 && bean.getDisable() != 2) {
            //跳转过路过桥费
            OrderChargeTollActivity.start(this, orderId, bean);
        } else {
            OrderChargeSettlementActivity.startSettlementForResult(this, orderId);
        }
    }

    @Override
    public void onOrderStatusResult(OrderStatusBean bean) {
        // The slide is reset whatever the outcome so it can be used again.
        resetSwipeView();
        if (null != bean) {
            // Carpool orders end here without applying the new status or running its actions.
            if (carPool) {
                //顺风车直接结束
                ToastUtils.show("操作成功");
                finish();
                return;
            }
            statusId = bean.getStatus_id();
            statusName = bean.getStatus_name();
            statusNextId = bean.getNext_status_id();
            swipeView.setVisibility(!StringUtils.isBlank(statusName) && !StringUtils.isBlank(orderId) ? View.VISIBLE : View.GONE);
            refreshTipText();

            // The voice prompt follows the new status: the start prompt for 6, the end prompt for
            // 7, none otherwise.
            if (statusId == 6) {
                //播报开始语音提示
                String message = AppSettings.getStartVoicePrompts();
                TTSService.startIfNotRunning(this);
                RxBus.getDefault().send("tts", message);
            } else if (statusId == 7) {
                //播报结束语音提示
                String message = AppSettings.getEndVoicePrompts();
                TTSService.startIfNotRunning(this);
                RxBus.getDefault().send("tts", message);
            }

            // A message shows the completion dialog, which closes the screen on confirm or
            // dismiss, and the current-status actions still run. Without a message, status 5
            // closes at once. Any other status reaches showMessageDialog with a blank text, which
            // returns immediately, so only requestAudioThenAdvance(false) takes effect.
            if (!StringUtils.isBlank(bean.getMessage())) {
                showMessageDialog(bean.getMessage());
                requestAudioThenAdvance(false);
            } else {
                if (statusId == 5) {
                    finish();
                } else {
                    showMessageDialog(bean.getMessage());
                    requestAudioThenAdvance(false);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onChargeRealResult(OrderChargeRealBean bean) {
        if (null != bean) {
            OrderChargeRealActivity.startFromActivity(this, orderId, bean);
        }
    }

    @Override
    public void onChargeCharterResult(OrderChargeCharterBean bean) {
        if (null != bean) {
            // A prompt needs confirmation before the charter charge screen; cancelling resets the
            // slide. setSkipClearWindow stays true while the dialog is up and is turned off again
            // by the dismiss listener.
            if (!StringUtils.isBlank(bean.getPrompt())) {
                final CommonDialog dialog = new CommonDialog(getContext());
                dialog.setDialogTag("TipOrderDialog");
                dialog.setDialogType(4);
                dialog.setTitleText(bean.getPrompt());
                dialog.setTitleColor(R.color.textColorMain);
                dialog.setDialogCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        OrderChargeCharterActivity.start(RouteNaviActivity.this, orderId, bean);
                    }

                    @Override
                    public void onCancel() {
                        resetSwipeView();
                    }
                });
                setSkipClearWindow(true);
                dialog.setOnDismissListener(this::onCharterDialogDismiss);
                showDialog(dialog);
            } else {
                //包车计费
                OrderChargeCharterActivity.start(this, orderId, bean);
            }
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        super.onReCalculateRouteForYaw();
        // Marks that the next successful plan follows a yaw, reports the current position for this
        // order and shows the notice.
        mIsYaw = true;
        getPresenter().submitStatus(orderId, naviLon + "", naviLat + "");
        setRouteFilter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logErrorWithTag(getLogTag(), "====onActivityResult====requestCode=" + requestCode + "=resultCode=" + resultCode);
        // Any of 9996 to 9999 with RESULT_OK closes this screen. Request 102 with RESULT_OK
        // records the phone-tail check as passed and retries the advance, which now skips the
        // verification screen.
        switch (requestCode) {
            case 9996:
            case 9997:
            case 9998:
            case 9999:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    isStartServerPass = true;
                    requestAudioThenAdvance(true);//尾号验证通过后继续
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller, including the failed-init path and every
        // status-driven finish.
        setResult(RESULT_OK);
        super.finish();
    }

    // ==================== Action Methods ====================

    /**
     * 滑动结单按钮松开回调
     */
    private void onSwipeReleased() {
        // Releasing the slide always aims at the next status, never the current one.
        requestAudioThenAdvance(true);
    }

    /**
     * 选项按钮点击：切换线路纠正开关
     */
    private void onOptionLayoutClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Turning correction off needs confirmation through RouteCorrectionCallback. Turning it on
        // is immediate and re-plans, so unaddressed via points are kept when statusId is 6.
        if (btnRouteSwitch.isChecked()) {
            // 关闭前弹窗确认
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setTitleText("关闭系统纠正功能?");
            dialog.setContentText("关闭后，导航线路可能与预估不一致。请提前与乘客确认路线，避免纠纷。关闭后产生的相关责任需自行承担。");
            dialog.setConfirmText("确认关闭");
            dialog.setCancelText("取消");
            dialog.setDialogCallback(new RouteCorrectionCallback(this));
            showDialog(dialog);
        } else {
            setRouteCorrectionChecked(true);
            updateNaviData(false);
        }
    }

    /**
     * 消息弹窗关闭时退出
     */
    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * 包车计费弹窗关闭时恢复
     */
    private void onCharterDialogDismiss(DialogInterface dialog) {
        setSkipClearWindow(false);
    }

    /**
     * 状态处理后请求录音权限（如需）再执行
     */
    public final void requestAudioThenAdvance(boolean nextStatus) {
        // Microphone permission is needed when the target status is 5 or 6: the next status when
        // advancing, the current one otherwise. For example, statusNextId 6 on a slide release
        // asks for RECORD_AUDIO; on denial the slide is reset and nothing is sent.
        boolean needAudio = nextStatus
                ? (statusNextId == 5 || statusNextId == 6)
                : (statusId == 5 || statusId == 6);
        if (needAudio) {
            requestPermission(new PermissionRequester.SimpleCallback() {
                @Override
                public void onAllGranted() { advanceStatus(nextStatus); }

                @Override
                public void onDenied() { resetSwipeView(); }
            }, "RECORD_AUDIO");
        } else {
            advanceStatus(nextStatus);
        }
    }

    // ==================== End Action Methods ====================

    /**
     * 注册导航广播接收器
     */
    public final void registerNaviReceiver() {
        // Creates a new receiver on each call; initData calls it once, for orders only.
        routeReceiver = new RouteNaviReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.beldario.app.action.RouteNaviBroadcastReceiver");
        // From Android 8.0 on it is not exported, so the receiver gets no broadcasts from other apps.
        if (VersionUtils.isAtLeastO()) {
            registerReceiver(routeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(routeReceiver, filter);
        }
    }

    /**
     * 销毁已添加的地图标记
     */
    public final void clearMarkers() {
        // Null entries are skipped, and the list is emptied afterwards so the same markers are
        // never removed twice.
        for (Marker marker : markers) {
            if (null != marker) {
                marker.remove();
            }
        }
        markers.clear();
    }

    /**
     * 更新路线信息
     *
     * @param isStart 为 true 时仅更新数据，不重新算路
     */
    public final void updateNaviData(boolean isStart) {
        // The loading state shown here is hidden in onCalculateRouteSuccess once a plan succeeds.
        showLoading();

        // The current location is always the route start. Without an order id the destination is
        // the order's start point; status 6 uses the order end with rebuilt via points, and 90
        // uses the order start. Any other status keeps the previous endLatLng and via points.
        startLatLng = new NaviLatLng(naviLat, naviLon);
        if (StringUtils.isBlank(orderId)) {
            endLatLng = new NaviLatLng(startLat, startLng);
        } else {
            switch (statusId) {
                case 6:
                    naviType = 1;
                    endLatLng = new NaviLatLng(endLat, endLng);

                    //重新生成订单途经点
                    wayPointList.clear();
                    // Via points are rebuilt from the pending order points on every call. If none
                    // has an address, they are emptied while correction is off and the correction
                    // card is shown. Once any point has an address, all points are always kept.
                    if (null != passedByPoints && !passedByPoints.isEmpty()) {
                        for (OrderAddressInfoBean item : passedByPoints) {
                            wayPointList.add(MapConvertUtils.toNaviLatLng(new LatLonPoint(item.getLatitude(), item.getLongitude())));
                            if (item.getAddress() != null && !hasAddressedPoint) {
                                hasAddressedPoint = true;
                            }
                        }

                        if (!hasAddressedPoint) {
                            if (!btnRouteSwitch.isChecked()) {
                                wayPointList.clear();
                            }
                            getPresenter().bindCard(naviBtnCard, optionLayout);
                            getPresenter().showCard();
                        }
                    }

                    // ── 按路线坐标移除已越过的途径点 ────────────
                    if (!carPool && routeCoordList != null && routeCoordList.size() > 1 && !wayPointList.isEmpty() && !hasAddressedPoint) {
                        // Filtering runs only for non-carpool orders with unaddressed points and a
                        // route of two or more coordinates. splitPoints uses the current position,
                        // the destination and routeCoordList to divide wayPointList into passed
                        // and upcoming points. The list is replaced only when some were dropped;
                        // for example, three points with one passed leave two.
                        final long splitStart = System.currentTimeMillis();
                        final RouteUtils.RouteSplit split = RouteUtils.splitPoints(naviLat, naviLon, endLatLng.getLatitude(), endLatLng.getLongitude(), routeCoordList, wayPointList);
                        if (split.upcomingPoints.size() != wayPointList.size()) {
                            for (NaviLatLng pt : split.passedPoints) {
                                LogUtils.logErrorWithTag(getLogTag(), "====updateNaviData====移除已越过的途径点:" + pt.getLatitude() + "," + pt.getLongitude());
                            }
                            wayPointList.clear();
                            wayPointList.addAll(split.upcomingPoints);
                        }
                        // Announcements are turned off after filtering; onCalculateRouteSuccess
                        // turns them back on only when it matches and draws a via point.
                        wayPointAnnounceEnabled = false;
                        // ── 性能日志 ────────────────────────────────────────────────
                        final long elapsedMs = System.currentTimeMillis() - splitStart;
                        LogUtils.logErrorWithTag(getLogTag(), "====updateNaviData====途径点过滤耗时=" + elapsedMs + "ms"
                                + " routeCoordSize=" + routeCoordList.size() + " wListSize=" + wayPointList.size()
                                + " filteredSize=" + split.upcomingPoints.size()
                                + " currentPerpDist=" + split.projection.lateralDistance
                                + " currentSegIdx=" + split.projection.segmentIndex
                                + " currentProgress=" + split.projection.alongDistance
                                + " gpsDrift=" + split.offRoute);
                    }
                    break;
                case 90:
                    naviType = 0;
                    endLatLng = new NaviLatLng(startLat, startLng);
                    break;
            }
        }
        LogUtils.logErrorWithTag(getLogTag(), "====updateNaviData=mStartLatlng=" + startLatLng.getLongitude() + "," + startLatLng.getLatitude() + "=mEndLatlng=" + endLatLng.getLongitude() + "," + endLatLng.getLatitude() + "=strategy=" + strategy);
        // Only non-start calls re-plan: the start and end lists are replaced by the single points
        // just computed, and onInitNaviSuccess is called directly to run the drive-route
        // calculation.
        if (!isStart) {
            startPointList.clear();
            endPointList.clear();
            startPointList.add(startLatLng);
            endPointList.add(endLatLng);
            onInitNaviSuccess();
        }
    }

    /**
     * 请求订单状态变更
     */
    public final void reportStatusToServer() {
        // A 0 coordinate is treated as no fix yet, so the request is refused and the slide reset
        // for another try.
        if (naviLon == 0 || naviLat == 0) {
            showToast(R.string.gps_loading);
            resetSwipeView();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppSettings.getUid());
            // day_id is sent only when present; the requested status is always statusNextId.
            if (!TextUtils.isEmpty(dayId)) {
                params.put("day_id", dayId);
            }
            params.put("order_id", orderId);
            params.put("longitude", naviLon + "");
            params.put("latitude", naviLat + "");
            params.put("status", statusNextId + "");
            getPresenter().queryOrderStatus(params);
        }
    }

    /**
     * 恢复滑块
     */
    public final void resetSwipeView() {
        swipeView.reset();
    }

    /**
     * 执行订单状态转换（滑块确认后调用）
     */
    public final void advanceStatus(boolean nextStatus) {
        if (nextStatus) {
            handleNextStatus();
        } else {
            handleCurrentStatus();
        }
    }

    /**
     * 处理当前状态
     */
    public final void handleCurrentStatus() {
        // Actions on reaching a status. Status 5 and 90 start tracking, and 5 also enables start
        // audio. Status 6 and 11 start tracking and re-plan. Status 10 stops tracking without
        // charging, while -1 and 7 disable the slide and stop tracking, which leads to charging or
        // settlement. Other values do nothing.
        switch (statusId) {
            case 5:
                AppSettings.setStartAudio(true);
                startTrackService();
                break;
            case 6:
            case 11:
                AppSettings.setStartAudio(true);
                startTrackService();
                updateNaviData(false);
                break;
            case 10:
                AppSettings.setStartAudio(false);
                stopTrackService();
                break;
            case 90:
                startTrackService();
                break;
            case -1:
            case 7:
                swipeView.setEnabledAll(false);
                AppSettings.setStartAudio(false);
                stopTrackService();
                break;
        }
    }

    /**
     * 处理下一个状态
     */
    public final void handleNextStatus() {
        LogUtils.logErrorWithTag(getLogTag(), "1111====onNextStatus====statusNextId=" + statusNextId);
        // A next status of -1 does nothing here, leaving the slide as released.
        if (statusNextId != -1) {
            // Moving to 6 with a known phone tail requires verification first. The slide is reset,
            // and the flow resumes from onActivityResult with request code 102.
            if (statusNextId == 6 && !StringUtils.isBlank(phoneTail) && !isStartServerPass) {
                resetSwipeView();
                PhoneTailVerifyActivity.start(this, phoneTail);
                return;
            }
            LogUtils.logErrorWithTag(getLogTag(), "2222====onNextStatus====statusNextId=" + statusNextId);
            showNextStatusDialog(statusName);
        }
    }

    /**
     * 弹出完成状态弹窗
     *
     * @param message
     */
    public final void showMessageDialog(String message) {
        // A blank message shows no dialog, which onOrderStatusResult relies on for its no-message
        // branch.
        if (StringUtils.isBlank(message)) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setDialogTag("MsgDialog");
        dialog.setDialogType(5);
        dialog.setTitleText(message);
        dialog.setSingleButton(true);
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                //退出当前界面
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        // Dismissing the dialog in any way also closes the screen, so the empty cancel callback
        // still leads to an exit.
        dialog.setOnDismissListener(this::finishOnDismiss);
        dialog.showIn(this);
    }

    /**
     * 确认前往下个状态弹窗
     *
     * @param message
     */
    public final void showNextStatusDialog(String message) {
        // Without the allow-timeout setting the status request is sent at once with no
        // confirmation dialog.
        if (!AppSettings.isAllowTimeOut()) {
            reportStatusToServer();
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setDialogTag("TipOrderDialogNavi");
        dialog.setDialogType(4);
        dialog.setTitleText("您确定现在" + message + "吗？");
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                reportStatusToServer();
            }

            @Override
            public void onCancel() {
                resetSwipeView();
            }
        });
        showDialog(dialog);
    }

    /**
     * 更新路线纠正开关及文字
     *
     * @param checked 是否开启线路纠正
     */
    public final void setRouteCorrectionChecked(boolean checked) {
        btnRouteSwitch.setChecked(checked);
        tvRouteText.setText(checked ? "线路纠正已开启" : "线路纠正已关闭");
    }

    /**
     * 隐藏线路纠正卡片，并默认开启纠正
     */
    public final void hideRouteCard() {
        naviBtnCard.setVisibility(View.GONE);
        btnRouteSwitch.setClickable(false);
        btnRouteSwitch.setFocusable(false);
        setRouteCorrectionChecked(true);
    }

    /**
     * 刷新底部提示文字，若有车费则追加在 statusName 后
     */
    public final void refreshTipText() {
        // For example, statusName "X", statusId 6, a blank realTimePrice and initPrice "25" give
        // "X(25元)". Other statuses, or a blank price, show just the name.
        final String displayPrice = getDisplayPrice();
        String tip = statusName;
        if (!StringUtils.isBlank(displayPrice) && statusId == 6) {
            tip = statusName + "(" + displayPrice + "元)";
        }
        swipeView.setTipText(tip);
    }

    /**
     * 返回当前应展示的费用：有实时价格用实时价格，否则用初始显示价格
     */
    public final String getDisplayPrice() {
        return StringUtils.isBlank(realTimePrice) ? initPrice : realTimePrice;
    }

    /**
     * 启动轨迹服务
     */
    public final void startTrackService() {
        // The voice service, stored order id, price interval and locationChange event are
        // refreshed on every call. The open flag only prevents starting the two track services
        // again, as foreground services from Android 8.0 on.
        LogUtils.logErrorWithTag(getLogTag(), "======startTrackService=============getIsOpenTrackService=" + AppSettings.isOpenTrackService());
        startTtsService();
        AppSettings.setOrderId(orderId);
        AppSettings.setRealtimePriceInterval(realtimePriceInterval);
        RxBus.getDefault().send("locationChange", true);
        if (AppSettings.isOpenTrackService()) {
            //已开启
            return;
        }
        AppSettings.setOpenTrackService(true);
        if (VersionUtils.isAtLeastO()) {
            startForegroundService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startForegroundService(new Intent(this, MyTrackUploadService.class).setAction("com.beldario.app.action.MyTrackUploadService"));
        } else {
            startService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startService(new Intent(this, MyTrackUploadService.class).setAction("com.beldario.app.action.MyTrackUploadService"));
        }
    }

    /**
     * 停止轨迹服务，并进入计费或结算
     */
    public final void stopTrackService() {
        LogUtils.logErrorWithTag(getLogTag(), "======stopTrackService=============getIsOpenTrackService=" + AppSettings.isOpenTrackService());
        // If tracking was not marked open, nothing happens, including no charging. Only
        // MyTrackService is stopped here; the upload service receives no stopService call.
        if (!AppSettings.isOpenTrackService()) {
            //未开启
            return;
        }
        AppSettings.setOpenTrackService(false);
        stopService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
        RxBus.getDefault().send("stopTrack", true);
        //通知定位收尾操作
        RxBus.getDefault().send("locationChange", false);

        // Status 10 ends tracking without any charge or settlement screen.
        if (statusId == 10) {
            return;
        }
        if (chargeFee == 0) {
            OrderChargeSettlementActivity.startSettlementForResult(this, orderId);
        } else {
            //请求相关计费
            getPresenter().requestCharge(chargeFee, orderId);
        }
    }

    /**
     * 启动地图语音播报服务
     */
    public final void startTtsService() {
        LogUtils.logErrorWithTag(getLogTag(), "======startTTSService=============getIsOpenTTSService=" + AppSettings.isOpenTTSService());
        // The AppSettings flag keeps the voice service from being started twice; it is set before
        // the start call.
        if (AppSettings.isOpenTTSService()) {
            return;
        }
        AppSettings.setOpenTTSService(true);
        TTSService.startTtsService(this);
    }

    /**
     * 注销广播接收器
     */
    public final void unregisterNaviReceiver() {
        // routeReceiver is null when there was no order id, so nothing was registered to undo.
        if (null != routeReceiver) {
            unregisterReceiver(routeReceiver);
        }
    }

    // ==================== Inner Classes ====================

    /**
     * 接收外部反馈订单信息消息
     */
    public class RouteNaviReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.beldario.app.action.RouteNaviBroadcastReceiver":
                    String notice = intent.getStringExtra("order_id");
                    LogUtils.logErrorWithTag(getLogTag(), "2222====RouteNaviBroadcastReceiver=order_id=" + orderId + "=order_id_notice=" + notice);
                    String endPoi = intent.getStringExtra("end_poi");
                    LogUtils.logErrorWithTag(getLogTag(), "2222====RouteNaviBroadcastReceiver=end_poi=" + endPoi);
                    // Only a broadcast for this order whose end_poi has exactly two
                    // comma-separated parts moves the destination. The order is longitude then
                    // latitude, each rounded to 6 decimals, and the route is then re-planned. For
                    // example, "120.1,30.2" sets endLng 120.1 and endLat 30.2.
                    if (orderId.equals(notice)) {
                        if (!StringUtils.isBlank(endPoi)) {
                            String[] lngLat = endPoi.split(",");
                            if (lngLat.length == 2) {
                                endLng = DecimalUtils.roundDouble(Double.parseDouble(lngLat[0]), 6);
                                endLat = DecimalUtils.roundDouble(Double.parseDouble(lngLat[1]), 6);
                                updateNaviData(false);
                            }
                        }
                    }
                    break;
            }
        }
    }

    // ==================== End Inner Classes ====================
}
