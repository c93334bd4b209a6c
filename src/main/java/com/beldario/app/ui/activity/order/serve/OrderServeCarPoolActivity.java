/*
 * Runs the screen for serving several carpool orders at once: one swipeable card per order, with
 * each card's driving route drawn on the map. The orders come from the presenter, starting in
 * onCreate through loadOrderDetail. onOrderListLoaded then calls bindOrderDetails, drawRoutes,
 * updateTitleForStatus and refreshStep. bindOrderDetails fills a set of lists that all share one
 * index, the card position, and currentPos picks the card that every action works on. A card's
 * status button calls refreshStep(true), which leads to a confirm dialog and then
 * submitCurrentStatus; the reply arrives in onOrderStatusResult, which moves the card to its next
 * status and calls refreshStep(false) to act on it.
 */
package com.beldario.app.ui.activity.order.serve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.beldario.app.R;
import com.beldario.app.base.BaseMapActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderAddressInfoBean;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.OrderPassengerInfoBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.bean.RouteNaviParams;
import com.beldario.app.location.service.MyTrackUploadService;
import com.beldario.app.service.TTSService;
import com.beldario.app.ui.activity.map.navi.RouteNaviActivity;
import com.beldario.app.ui.activity.order.charge.OrderChargeSettlementActivity;
import com.beldario.app.ui.activity.order.detail.OrderDetailActivity;
import com.beldario.app.ui.adpater.OrderIndicatorAdapter;
import com.beldario.app.ui.adpater.OrderLabelInfoListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.myview.MarkTextView;

import app.util.AddressUtils;
import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.LogUtils;
import app.util.PermissionRequester;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.VersionUtils;
import app.util2.AppConstants;
import app.util2.StatusMapper;
import callback.DialogCallback;
import contract.OrderServeView;
import marker.RouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for OrderServePresenter. Most presenter callbacks are empty here; only the
 * order list, notice list, status reply and load failure change the screen.
 */
public class OrderServeCarPoolActivity extends BaseMapActivity<OrderServePresenter> implements OrderServeView {
    @BindView(R.id.ll_order_notice_container)
    View orderNoticeContainerView;
    @BindView(R.id.tv_order_notice_title)
    TextView tvOrderNoticeTitle;
    @BindView(R.id.tv_order_notice_sub_title)
    TextView tvOrderNoticeSubTitle;
    @BindView(R.id.rv_order_indicator)
    RecyclerView rvOrderIndicator;
    @BindView(R.id.rv_order_car_pool)
    RecyclerView rvOrderCarPool;

    /**
     * True for cards in status 3, 4 or 90. It decides whether a card shows its tip row and whether
     * location fixes trigger address lookups. It stays null until the first bind.
     */
    private List<Boolean> enabledFlags;
    /**
     * Holds the resolved address title for each card. Each entry is an empty string until
     * AddressUtils answers for that card.
     */
    private List<String> tips;
    private List<Integer> statusIds;
    private List<String> statusTexts;
    /**
     * Holds the status each card moves to next, as given by StatusMapper for its current status.
     * -1 means there is no further step.
     */
    private List<Integer> nextStatusIds;
    /**
     * Holds the route strategy of each order. It is used both for the drive route query and for
     * the navigation parameters.
     */
    private List<Integer> strategies;
    /**
     * Stays null until drawRoutes first runs. Once it exists, later drawRoutes calls query
     * nothing, so routes are searched once for each screen instance.
     */
    private SparseArray<RouteOverlay> routeOverlays;
    private OrderIndicatorAdapter indicatorAdapter;
    private String orderId;
    /**
     * Index of the card snapped into view. Every list lookup in this class uses it.
     */
    private int currentPos;
    private List<LatLonPoint> startPoints;
    private List<LatLonPoint> endPoints;
    /**
     * Filled in two places: by handleCurrentStep for status 4, and by convert while it is still
     * empty. The type 2 dialog reads it as HTML.
     */
    private String serviceRules;
    private OrderInfoBean currentOrder;
    /**
     * Set only in onNoticeOrdersLoaded. While it is true, refreshStep shows a toast and takes no
     * step.
     */
    private boolean hasOtherOrder;
    private List<OrderDetailBean> orderDetails;
    private OrderCarPoolAdapter carPoolAdapter;
    private RouteSearch routeSearch;
    /**
     * Records which branch refreshStep took, so that onStepRequested can resume that branch once
     * the audio permission is granted.
     */
    private boolean nextStepMode;
    /**
     * The card position at the moment of the last status submission, so the reply can be applied
     * to that card.
     */
    private int statusPos;

    @Override
    public void onOrderStatusResult(OrderStatusBean status) {
        if (status != null) {
            // The reply belongs to the card that was submitted, so that card is brought back first.
            if (statusPos != currentPos) {
                currentPos = statusPos;
                rvOrderCarPool.scrollToPosition(currentPos);
                indicatorAdapter.setCurrentPos(currentPos);
                highlightCurrentRoute();
            }
            // Both ids are read before updateStatus rewrites the lists. The status the order moves
            // to speaks: 6 the start prompt, 7 the end prompt.
            int statusId = statusIds.get(currentPos);
            int nextStatusId = nextStatusIds.get(currentPos);
            // For example, if the card's next id is 6, then after this call statusIds holds 6 for
            // the card and its next id comes from StatusMapper. refreshStep(false) then reaches
            // the case 6 branch, which offers navigation to the end point.
            carPoolAdapter.updateStatus(nextStatusId);
            if (nextStatusId == 6) {
                RxBus.getDefault().send("tts", AppSettings.getStartVoicePrompts());
            } else if (nextStatusId == 7) {
                RxBus.getDefault().send("tts", AppSettings.getEndVoicePrompts());
            }
            updateTitleForStatus();
            refreshStep(false);
        } else {
            loadOrderDetail();
        }
    }

    /**
     * Called on every location fix. It resolves an address between the current fix and the current
     * card's start point. The callback reads currentPos at the time it runs and keeps only the
     * address title.
     */
    private void requestCurrentAddress() {
        // Address lookups are only made for cards whose tip is shown, that is status 3, 4 or 90,
        // and only once the orders have loaded: a fix may come first.
        if (enabledFlags != null && enabledFlags.get(currentPos)) {
            LatLonPoint latLonPoint1 = new LatLonPoint(latitude, longitude);
            LatLonPoint latLonPoint2 = startPoints.get(currentPos);
            AddressUtils.getAddress(getContext(), latLonPoint1, latLonPoint2,
                new AddressUtils.AddressCallback() {
                    @Override
                    public void onAddressResolved(String addressTitle, String distance) {
                        tips.set(currentPos, addressTitle);
                        carPoolAdapter.notifyItemChanged(currentPos);
                    }
                });
        }
    }

    /**
     * Packs the current card's order, status, strategy, current fix, and start and end points into
     * the navigation parameters. Request code 100 brings the outcome back to onActivityResult.
     */
    private void startNavigation() {
        OrderDetailBean orderDetail = orderDetails.get(currentPos);
        OrderInfoBean orderBean = orderDetail.getOrder_info();
        int statusId = statusIds.get(currentPos);
        int strategy = strategies.get(currentPos);
        LatLonPoint startPoint = startPoints.get(currentPos);
        LatLonPoint endPoint = endPoints.get(currentPos);
        RouteNaviParams params = new RouteNaviParams.Builder()
            .setOrderId(orderBean.getOrder_id()).setOrderType(orderBean.getOrder_type()).setStrategy(strategy)
            .setStatusId(statusId).setStatusName(statusTexts.get(currentPos)).setStatusNextId(nextStatusIds.get(currentPos))
            .setLocLat(latitude).setLocLon(longitude)
            .setStartLat(startPoint.getLatitude()).setStartLon(startPoint.getLongitude())
            .setEndLat(endPoint.getLatitude()).setEndLon(endPoint.getLongitude())
            .setIsCarPool(true).build();
        Intent intent = new Intent(this, RouteNaviActivity.class);
        intent.putExtra("route_navi_params", params);
        startActivityForResult(intent, 100);
    }

    @Override
    public void initLocationStyle() {
        LogUtils.debug(getLogTag(), "--3333--initMap");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-100);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(false);

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.bitmap_driver_location));
        locationStyle.anchor(0.5f, 0.5f);
        locationStyle.strokeColor(AppConstants.colorPrimary);
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);
        locationStyle.myLocationType(5);
        // Location fixes are requested every 6000 ms. Each fix reaches MyLocationListener and then
        // an address lookup.
        locationStyle.interval(6000);

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new MyLocationListener());

        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new DriveRouteSearchListener());
        } catch (AMapException e) {
            LogUtils.logException(getLogTag(), "route search unavailable", e);
        }
    }

    @Override
    public String getLogTag() {
        return OrderServeCarPoolActivity.class.getSimpleName();
    }

    @Override
    public OrderServePresenter createPresenter() {
        return new OrderServePresenter(this);
    }

    /**
     * Acts on the current card's present status. -1 and 7 disable the card's button, 90 and 6
     * offer navigation, and 90, 5 and 6 start the tracking services.
     */
    private void handleCurrentStep() {
        int statusId = statusIds.get(currentPos);
        LogUtils.debug(getLogTag(), "==onCurrentStep==statusId=" + statusId);
        switch (statusId) {
            case -1:
                setCurrentEnabled(false);
                break;
            case 3:
                break;
            case 4:
                // As on the single-order screen, the rules show only when the order has some.
                serviceRules = orderDetails.get(currentPos).getService_rules();
                if (!StringUtils.isEmpty(serviceRules)) {
                    showConfirmDialog("提示", 2);
                }
                break;
            case 90:
                showConfirmDialog("导航到起点", 1);
                // The dialog does not block, so the services start whichever answer the driver
                // gives.
                startTrackServices();
                break;
            case 5:
                AppSettings.setStartAudio(true);
                startTrackServices();
                break;
            case 6:
                showConfirmDialog("导航到终点", 1);
                AppSettings.setStartAudio(true);
                startTrackServices();
                break;
            case 7:
                setCurrentEnabled(false);
                // Tracking stops only when every card has finished. For example, statuses [7, 6]
                // keep the services running, while [7, 7] stop them and open settlement.
                boolean isAllFinished = true;
                for (int i = 0; i < statusIds.size(); i++) {
                    if (statusIds.get(i) != 7) {
                        isAllFinished = false;
                        break;
                    }
                }
                if (isAllFinished) {
                    AppSettings.setStartAudio(false);
                    stopTrackServices();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Next id -1 shows nothing. Any other value shows a type 0 dialog, and confirming it submits
     * the next status.
     */
    private void promptNextStep() {
        int nextStatusId = nextStatusIds.get(currentPos);
        LogUtils.debug(getLogTag(), "==onNextStep==statusNextId=" + nextStatusId);
        switch (nextStatusId) {
            case -1:
                break;
            default:
                showConfirmDialog(statusTexts.get(currentPos), 0);
                break;
        }
    }

    /**
     * nextStep is true when the card's button was pressed, and false after a load, a status reply
     * or a returned activity.
     */
    private void refreshStep(boolean nextStep) {
        this.nextStepMode = nextStep;
        // hasOtherOrder is true while the notice shows another serving order, and every step then
        // shows the other-order tip instead.
        if (hasOtherOrder) {
            showToast(R.string.order_other_tip);
        } else {
            int statusId = statusIds.get(currentPos);
            int nextStatusId = nextStatusIds.get(currentPos);
            // Example: pressing the button on a card whose next id is 5, or loading a card already
            // in status 6, asks for the audio permission first. Any other status goes straight to
            // the dialogs.
            boolean isFinishing = nextStep ? (nextStatusId == 5) || (nextStatusId == 6) : (statusId == 5) || (statusId == 6);
            if (isFinishing) {
                // If the permission is denied, nothing further happens for this step.
                requestPermission(new PermissionRequester.SimpleCallback() {
                    @Override
                    public void onAllGranted() {
                        onStepRequested();
                    }

                    @Override
                    public void onDenied() {
                    }
                }, "RECORD_AUDIO");
            } else {
                if (nextStep) {
                    promptNextStep();
                } else {
                    handleCurrentStep();
                }
            }
        }
    }

    /**
     * Overlays for routes that have not returned yet have no entry in the array, so they are
     * simply not touched.
     */
    private void highlightCurrentRoute() {
        LogUtils.debug(getLogTag(), "--setCurrentRouteOverlay--currentPos=" + currentPos);
        RouteOverlay routeOverlay;
        // The keys are the card positions the routes were queried for, as the put in the route
        // listener makes them. The current route is fully opaque and the others are drawn at 0.3.
        for (int i = 0; i < routeOverlays.size(); i++) {
            routeOverlay = routeOverlays.valueAt(i);
            if (routeOverlay != null) {
                if (currentPos == routeOverlays.keyAt(i)) {
                    routeOverlay.setTransparency(1.0f);
                } else {
                    routeOverlay.setTransparency(0.3f);
                }
            }
        }
    }

    /**
     * Writes the flag onto the order bean that convert reads for the button state. enabledFlags
     * and the tip row are left unchanged.
     */
    private void setCurrentEnabled(boolean enabled) {
        carPoolAdapter.getData().get(currentPos).setEnabled(enabled);
        carPoolAdapter.notifyItemChanged(currentPos);
    }

    /**
     * Titles: -1 cancelled, 4 waiting for service, 7 completed, 3 grab. Every other status shows
     * "in service".
     */
    private void updateTitleForStatus() {
        int statusId = statusIds.get(currentPos);
        LogUtils.debug(getLogTag(), "--setTvTitle--statusId=" + statusId);
        switch (statusId) {
            case -1:
                setTitle("服务取消");
                break;
            case 4:
                setTitle("待服务");
                break;
            case 7:
                setTitle("服务完成");
                break;
            case 3:
                setTitle("抢单");
                break;
            default:
                setTitle("服务中");
                break;
        }
    }

    /**
     * Type 0 asks to confirm the status change and submits it. Type 1 uses the wording for an
     * order in progress and starts navigation. Type 2 shows the service rules with the buttons
     * hidden, and confirming it does nothing. Any other type leaves the message unset.
     */
    private void showConfirmDialog(String content, int type) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setDialogTag("TipOrderDialog");
        commonDialog.setDialogType(4);
        switch (type) {
            case 0:
                commonDialog.setMessage("您确定现在" + content + "吗？");
                break;
            case 1:
                commonDialog.setMessage("订单正在进行，您确定现在" + content + "吗？");
                break;
            case 2:
                commonDialog.setTitleCenter(false);
                commonDialog.setHideButtons(true);
                commonDialog.setTitle(content);
                // serviceRules must be set before a type 2 dialog is shown. handleCurrentStep
                // assigns it just before this call.
                commonDialog.setMessageSpanned(Html.fromHtml(serviceRules));
                break;
        }
        commonDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                switch (type) {
                    case 0:
                        submitCurrentStatus();
                        break;
                    case 1:
                        startNavigation();
                        break;
                    case 2:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(commonDialog);
    }

    /**
     * The permission callback in refreshStep calls this, resuming the branch stored in
     * nextStepMode.
     */
    public void onStepRequested() {
        if (nextStepMode) {
            promptNextStep();
        } else {
            handleCurrentStep();
        }
    }

    /**
     * Clears and refills the same list objects rather than replacing them. On a second bind, only
     * notifyDataSetChanged is called on the adapters that were built around startPoints and
     * orderDetails.
     */
    private void bindOrderDetails(List<OrderDetailBean> orders) {
        LogUtils.debug(getLogTag(), "--4444--updateData--showContent--showOrderCarPool");
        if (enabledFlags == null) {
            enabledFlags = new ArrayList<>();
        } else {
            enabledFlags.clear();
        }
        if (tips == null) {
            tips = new ArrayList<>();
        } else {
            tips.clear();
        }
        if (statusIds == null) {
            statusIds = new ArrayList<>();
        } else {
            statusIds.clear();
        }
        if (statusTexts == null) {
            statusTexts = new ArrayList<>();
        } else {
            statusTexts.clear();
        }
        if (nextStatusIds == null) {
            nextStatusIds = new ArrayList<>();
        } else {
            nextStatusIds.clear();
        }
        if (strategies == null) {
            strategies = new ArrayList<>();
        } else {
            strategies.clear();
        }
        if (startPoints == null) {
            startPoints = new ArrayList<>();
        } else {
            startPoints.clear();
        }
        if (endPoints == null) {
            endPoints = new ArrayList<>();
        } else {
            endPoints.clear();
        }
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        } else {
            orderDetails.clear();
        }
        OrderDetailBean order;
        OrderAddressInfoBean startInfo;
        OrderAddressInfoBean endInfo;
        OrderInfoBean orderInfo;
        LatLonPoint startPoint;
        LatLonPoint endPoint;
        for (int i = 0; i < orders.size(); i++) {
            order = orders.get(i);
            startInfo = order.getStart_info();
            endInfo = order.getEnd_info();
            orderInfo = order.getOrder_info();

            // Example: orders in statuses [4, 6] give the flags [true, false].
            int statusId = orderInfo.getStatus_id();
            switch (statusId) {
                case 3:
                case 4:
                case 90:
                    enabledFlags.add(true);
                    break;
                default:
                    enabledFlags.add(false);
                    break;
            }
            // Every list gets an entry for each order, so an index from one list is valid in the
            // others.
            tips.add("");
            statusIds.add(statusId);
            statusTexts.add(StatusMapper.getOrderStateText(statusId));
            nextStatusIds.add(StatusMapper.getOrderStateCode(statusId));
            strategies.add(orderInfo.getStrategy());

            if (startInfo != null) {
                startPoint = new LatLonPoint(startInfo.getLatitude(), startInfo.getLongitude());
                startPoints.add(startPoint);
            }

            if (endInfo != null) {
                endPoint = new LatLonPoint(endInfo.getLatitude(), endInfo.getLongitude());
                endPoints.add(endPoint);
            }

            orderDetails.add(order);
        }

        // The adapters are built only on the first bind. Later binds reuse them and only notify.
        if (indicatorAdapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvOrderIndicator.setLayoutManager(layoutManager);
            rvOrderIndicator.setNestedScrollingEnabled(false);
            indicatorAdapter = new OrderIndicatorAdapter(getContext(), startPoints);
            rvOrderIndicator.setAdapter(indicatorAdapter);
        } else {
            indicatorAdapter.notifyDataSetChanged();
        }
        if (carPoolAdapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvOrderCarPool.setLayoutManager(layoutManager);
            rvOrderCarPool.setNestedScrollingEnabled(false);
            carPoolAdapter = new OrderCarPoolAdapter(getContext(), orderDetails);
            rvOrderCarPool.setAdapter(carPoolAdapter);
            rvOrderCarPool.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When a swipe settles, the first visible card becomes current. The indicator,
                    // the route highlight and the title follow it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        currentPos = layoutManager.findFirstVisibleItemPosition();
                        indicatorAdapter.setCurrentPos(currentPos);
                        highlightCurrentRoute();
                        updateTitleForStatus();
                    }
                }
            });
            // Snaps each swipe to a whole card, so the first visible item is the card that is
            // shown.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvOrderCarPool);
        } else {
            carPoolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailBean order) {
    }

    @Override
    public void onOrderListLoaded(List<OrderDetailBean> orders) {
        LogUtils.debug(getLogTag(), "--4444--updateData--showContent");
        // A null or empty list leaves the screen as it was.
        if (orders != null && orders.size() > 0) {
            bindOrderDetails(orders);
            // Must run after bindOrderDetails, because it reads the start and end points and
            // strategies that the bind fills.
            drawRoutes();
            updateTitleForStatus();
            refreshStep(false);
        }
    }

    /**
     * If routeSearch is null, the array is still created, so later calls also skip and no routes
     * appear.
     */
    private void drawRoutes() {
        if (routeOverlays == null) {
            routeOverlays = new SparseArray<>();
            if (routeSearch == null) {
                return;
            }
            LogUtils.debug(getLogTag(), "--4444--updateData--showContent--startDriveRoutePlan");
            for (int i = 0; i < startPoints.size(); i++) {
                LatLonPoint startPoint = startPoints.get(i);
                LatLonPoint endPoint = endPoints.get(i);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, strategies.get(i), null, null, "");
                // Results arrive one by one in DriveRouteSearchListener, possibly in a different
                // order than they were sent.
                routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
            }
        }
    }

    /**
     * Only the first order in the list is considered. The banner shows when that order is not this
     * screen's order.
     */
    @Override
    public void onNoticeOrdersLoaded(List<OrderBean> orders) {
        LogUtils.debug(getLogTag(), "--4444--updateData--showNoticeOrderList");
        if (orders != null && orders.size() > 0) {
            OrderBean orderBean = orders.get(0);
            currentOrder = orderBean.getOrder_info();
            if (currentOrder.getOrder_id().equals(orderId)) {
                orderNoticeContainerView.setVisibility(View.GONE);
                hasOtherOrder = false;
            } else {
                orderNoticeContainerView.setVisibility(View.VISIBLE);
                tvOrderNoticeTitle.setText("正在服务订单");
                tvOrderNoticeSubTitle.setText(currentOrder.getStart_add()
                    + "-" + currentOrder.getEnd_add());
                hasOtherOrder = true;
            }
        } else {
            orderNoticeContainerView.setVisibility(View.GONE);
            hasOtherOrder = false;
        }
    }

    @Override
    public void initData() {
        LogUtils.debug(getLogTag(), "--2222--initData");
    }

    /**
     * TTSService is always started. If the track flag is already set, the method returns after
     * that, so the track services are not started a second time.
     */
    private void startTrackServices() {
        boolean openServiceDefend = AppSettings.isOpenTrackService();
        LogUtils.debug(getLogTag(), "==startTrackService==getIsOpenServiceDefend=" + openServiceDefend);

        if (VersionUtils.isAtLeastOreo()) {
            startForegroundService(new Intent(this, TTSService.class));
        } else {
            startService(new Intent(this, TTSService.class));
        }

        if (openServiceDefend) {
            return;
        }
        // Otherwise it announces the location change, stores the order id, sets the flag, and
        // starts both track services; Oreo and later use startForegroundService.
        RxBus.getDefault().send("locationChange", true);
        AppSettings.setOrderId(orderId);
        AppSettings.setOpenTrackService(true);
        if (VersionUtils.isAtLeastOreo()) {
            startForegroundService(new Intent(this, MyTrackService.class)
                .setAction("com.beldario.app.action.MyTrackService"));
            startForegroundService(new Intent(this, MyTrackUploadService.class)
                .setAction("com.beldario.app.action.MyTrackUploadService"));

        } else {
            startService(new Intent(this, MyTrackService.class)
                .setAction("com.beldario.app.action.MyTrackService"));
            startService(new Intent(this, MyTrackUploadService.class)
                .setAction("com.beldario.app.action.MyTrackUploadService"));
        }
    }

    /**
     * Runs only while the track flag is set. It clears the flag, stops MyTrackService and then
     * opens settlement for this screen's order.
     */
    private void stopTrackServices() {
        boolean openServiceDefend = AppSettings.isOpenTrackService();
        LogUtils.debug(getLogTag(), "==stopTrackService==etIsOpenServiceDefend=" + openServiceDefend);

        if (!openServiceDefend) {
            return;
        }

        RxBus.getDefault().send("locationChange", false);
        RxBus.getDefault().send("stopTrack", true);
        AppSettings.setOpenTrackService(false);

        Intent serviceIntent = new Intent(this, MyTrackService.class)
            .setAction("com.beldario.app.action.MyTrackService");
        stopService(serviceIntent);

        OrderChargeSettlementActivity.startSettlementForResult(this, orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_servic_car_pool;
    }

    /**
     * Reloads this screen's order and the itinerary. The results come back through this view's
     * callbacks.
     */
    private void loadOrderDetail() {
        LogUtils.debug(getLogTag(), "--4444--updateData");
        getPresenter().loadOrderDetail(true, orderId);
        getPresenter().loadItinerary();
    }

    @Override
    public void initListener() {
        LogUtils.debug(getLogTag(), "--1111--initView");
        setLeftIconVisible(true);
        setRightText("订单详情");

        // orderId comes from the extra that each of the static start methods puts in.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
    }

    /**
     * A zero longitude or latitude means there is no usable fix, so the driver sees the location
     * tip and nothing is sent.
     */
    private void submitCurrentStatus() {
        if (longitude != 0 && latitude != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppSettings.getUid());
            params.put("order_id", orderDetails.get(currentPos).getOrder_info().getOrder_id());
            // Sends the next status, not the current one. The server reply comes back through
            // onOrderStatusResult.
            params.put("status", String.valueOf(nextStatusIds.get(currentPos)));
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
            // Remembering the position lets the reply be applied to this card even if the driver
            // has swiped to another card meanwhile.
            statusPos = currentPos;
            getPresenter().updateOrderStatus(params);
        } else {
            showToast(R.string.location_tip);
        }
    }

    @Override
    public void onChargeTollResult(OrderChargeTollBean tollBean) {
    }

    @Override
    public void onOrderUpdated(String order_id) {
    }

    @Override
    public void onRealtimePriceUpdate(String price) {
    }

    @Override
    public void onCharterResult(OrderChargeCharterBean charter) {
    }

    @Override
    public void onChargeRealResult(OrderChargeRealBean bean) {
    }

    @Override
    public void onCancelOrderResult(boolean cancelResult) {
    }

    @Override
    public void finish() {
        // The broadcast goes out on every finish, whichever path leads here.
        Context context = getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("com.beldario.app.action.HomeBroadcastReceiver");
        context.sendBroadcast(intent);
        //setResult必须要在finish()前执行，不然不会传递
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Retries the whole load while the failed id is non-empty. An empty id stops the retries.
     */
    @Override
    public void onOrderLoadFailed(String orderId) {
        if (!StringUtils.isEmpty(orderId)) {
            loadOrderDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(getLogTag(), "//onActivityResult//requestCode=" + requestCode + "=resultCode=" + resultCode);

        // 100 is navigation and 101 is order detail. RESULT_OK reloads everything; any other
        // result re-runs the current card's present step. On RESULT_OK, codes 9997 to 9999 close
        // the screen.
        switch (requestCode) {
            case 100:
            case 101:
                if (resultCode == RESULT_OK) {
                    loadOrderDetail();
                } else {
                    refreshStep(false);
                }
                break;
            case 9997:
            case 9998:
            case 9999:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The ButterKnife binding for the notice banner. It forwards to onClick(View).
     */
    @OnClick(R.id.ll_order_notice_container)
    public void onClick() {
        onClick(orderNoticeContainerView);
    }

    public void onClick(View view) {
        // Quick repeated taps are dropped, so only one screen is launched.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_order_notice_container:
                if (currentOrder != null && !StringUtils.isEmpty(currentOrder.getOrder_id())) {
                    // 判断订单类型
                    if (!StringUtils.isEmpty(currentOrder.getOrder_type())
                            && currentOrder.getOrder_type().equals("26")) {//26为拼车订单
                        // 拼车订单跳入拼车订单详情
                        startFromActivity(this, currentOrder.getOrder_id());
                    } else {
                        // 专车订单跳入专车订单详情
                        OrderServeActivity.launch(this, currentOrder.getOrder_id());
                    }
                    // This screen closes after opening the other order's screen, whichever type
                    // that order is.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        if (orderDetails != null) {
            OrderDetailActivity.start(this, orderDetails.get(currentPos), 101);
        }
    }

    /**
     * Loading starts right after the base setup, before any location fix is known.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        Intent serviceIntent = new Intent(this, TTSService.class);
        stopService(serviceIntent);
        super.onDestroy();
    }

    @Override
    public int getMapViewId() {
        return R.id.map_view;
    }

    @Override
    public int getLocationButtonId() {
        return R.id.iv_location;
    }

    /**
     * Binds one order to each card. It reads the activity's lists by the item position i, so those
     * lists must match the adapter data one for one.
     */
    private class OrderCarPoolAdapter extends BaseRecyclerAdapter<OrderDetailBean> {

        public OrderCarPoolAdapter(Context context, List<OrderDetailBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_order_car_pool;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, final int i, final OrderDetailBean orderDetail) {
            OrderInfoBean orderInfo = orderDetail.getOrder_info();
            final OrderPassengerInfoBean passengerInfo = orderDetail.getPassenger_info();
            if (passengerInfo != null && !StringUtils.isEmpty(passengerInfo.getName())) {
                holder.setText(R.id.tv_name, passengerInfo.getName());
            }
            String number = orderInfo.getNumber();
            if (!StringUtils.isEmpty(number)) {
                holder.setVisibility(R.id.tv_number, View.VISIBLE);
                holder.setText(R.id.tv_number, number);
            } else {
                holder.setVisibility(R.id.tv_number, View.GONE);
            }

            MarkTextView tvUseTime = (MarkTextView) holder.getView(R.id.tv_use_time);
            tvUseTime.setTextContent(orderInfo.getUse_time());
            MarkTextView tvStartAdd = (MarkTextView) holder.getView(R.id.tv_start_add);
            tvStartAdd.setTextContent(orderInfo.getStart_add());
            MarkTextView tvEndAdd = (MarkTextView) holder.getView(R.id.tv_end_add);
            tvEndAdd.setTextContent(orderInfo.getEnd_add());
            holder.setText(R.id.tv_detail, "¥" + orderInfo.getDrive_price());
            holder.setClickListener(R.id.tv_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.start(OrderServeCarPoolActivity.this, orderDetail, 101);
                }
            });
            holder.setClickListener(R.id.iv_order_contact_passenger, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = "";
                    if (passengerInfo != null) {
                        phone = passengerInfo.getPhone();
                    }
                    // A missing passenger or an empty phone number shows a message instead of
                    // calling.
                    if (StringUtils.isEmpty(phone)) {
                        showMessage("无法联系乘客！");
                    } else {
                        requestCallPhoneWithOrder(orderDetail.getOrder_info().getOrder_id(), phone);
                    }
                }
            });
            holder.setClickListener(R.id.iv_order_send_passenger_sms, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = "";
                    if (passengerInfo != null) {
                        phone = passengerInfo.getPhone();
                    }
                    if (StringUtils.isEmpty(phone)) {
                        showMessage("无法联系乘客！");
                    } else {
                        DeviceUtils.sendSms(getContext(), phone, "示例司机端");
                    }
                }
            });
            List<String> labels = orderDetail.getLabel_info();
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            if (labels != null && labels.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager
                    (2, RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(),
                    R.dimen.dimen_tag_text_view_00ae, true, true, false, true));
                recyclerView.setAdapter(new OrderLabelInfoListAdapter(getContext(), labels));
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            // s is captured at bind time. After updateStatus, notifyItemChanged rebinds the card
            // so that it reads the new text.
            final String s = statusTexts.get(i);
            Button btnStatus = holder.getButton(R.id.btn_order_status);
            btnStatus.setEnabled(orderDetail.isEnabled());
            btnStatus.setText(s);
            btnStatus.setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            btnStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancelled text does nothing and the grab text asks the presenter to
                    // grab. Any other text takes the step through refreshStep(true).
                    if (!StringUtils.isEmpty(s) && !s.equals("订单已取消")) {
                        if (s.equals("抢单")) {
                            getPresenter().grabOrder(orderId, null);
                        } else {
                            LogUtils.debug(getLogTag(), "==onOpened==");
                            refreshStep(true);
                        }
                    }
                }
            });

            // The tip row is visible for enabled cards. Until an address resolves, its text is
            // left unchanged.
            if (enabledFlags.get(i)) {
                holder.setVisibility(R.id.tv_tips, View.VISIBLE);
                String tip = tips.get(i);
                if (!StringUtils.isEmpty(tip)) {
                    holder.setText(R.id.tv_tips, tip);
                }
            } else {
                holder.setVisibility(R.id.tv_tips, View.GONE);
            }
            // Fills serviceRules from the first bound order that has rules, so a type 2 dialog has
            // content.
            if (StringUtils.isEmpty(serviceRules)) {
                serviceRules = orderDetail.getService_rules();
            }
        }

        /**
         * Writes the new status into the bean, statusIds, statusTexts, nextStatusIds and
         * enabledFlags at currentPos, then rebinds the card. This is why onOrderStatusResult
         * restores currentPos first.
         */
        private void updateStatus(int statusId) {
            LogUtils.debug(getLogTag(), "--setStatusId--statusId=" + statusId);
            switch (statusId) {
                case 3:
                case 4:
                case 90:
                    enabledFlags.set(currentPos, true);
                    break;
                default:
                    enabledFlags.set(currentPos, false);
                    break;
            }
            String statusText = StatusMapper.getOrderStateText(statusId);
            int nextStatusId = StatusMapper.getOrderStateCode(statusId);
            getData().get(currentPos).getOrder_info().setStatus_id(statusId);
            statusIds.set(currentPos, statusId);
            statusTexts.set(currentPos, statusText);
            nextStatusIds.set(currentPos, nextStatusId);
            notifyItemChanged(currentPos);
        }
    }

    /**
     * Turns each drive route result into a map overlay that belongs to the card it was queried
     * for.
     */
    private class DriveRouteSearchListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            // 1000 is AMap's success code. Any other code is only logged.
            if (errorCode == 1000) {
                if (result == null || result.getPaths() == null) {
                    showToast(R.string.tip_calculate_fail);
                } else if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Finds the card this query was sent for by its start and end points.
                    RouteSearch.FromAndTo fromAndTo = result.getDriveQuery().getFromAndTo();
                    int pos = -1;
                    for (int i = 0; i < startPoints.size(); i++) {
                        // Skipping positions that already have an overlay lets two cards with the
                        // same start and end each get one. For example, with cards 0 and 1 sharing
                        // both points, the first result goes to 0 and the second to 1.
                        if (routeOverlays.get(i) == null && fromAndTo.getFrom().equals(startPoints.get(i))
                            && fromAndTo.getTo().equals(endPoints.get(i))) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos < 0) {
                        return;
                    }
                    RouteOverlay routeOverlay = new RouteOverlay(getContext(), aMap,
                        drivePath, result.getStartPos(), result.getTargetPos(), null);
                    routeOverlay.setNodeIconVisibility(false);
                    routeOverlay.setColorfulLine(true);
                    routeOverlay.addToMap();
                    // Each added route moves the camera to fit it, so the last result to arrive
                    // sets the view.
                    routeOverlay.zoomToSpan();
                    LogUtils.debug(getLogTag(), "----onDriveRouteSearched----pos=" + pos);
                    // The key is the position of the card the query was sent for, whatever order
                    // the results arrive in. highlightCurrentRoute compares these keys with currentPos.
                    routeOverlays.put(pos, routeOverlay);
                } else {
                    showToast(R.string.tip_calculate_fail);
                }
            } else {
                LogUtils.debug(getLogTag(), "-----------onDriveRouteSearched--------------" + errorCode);
            }
        }

        @Override
        public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        }
    }

    /**
     * Keeps the latitude and longitude fields current for submitCurrentStatus and startNavigation,
     * then refreshes the address tip.
     */
    private class MyLocationListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            LogUtils.debug(getLogTag(), "--3333--initMap--OnMyLocationChangeListener");
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                requestCurrentAddress();
            }
        }
    }

    /**
     * Opens the screen for one order id.
     */
    public static void startFromActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderServeCarPoolActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    public static void startFromContext(Context context, String orderId) {
        Intent intent = new Intent(context, OrderServeCarPoolActivity.class);
        intent.putExtra("order_id", orderId);
        // Needed when the context is not an Activity, so the screen can start in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromFragment(Fragment fragment, String orderId) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, OrderServeCarPoolActivity.class);
        intent.putExtra("order_id", orderId);
        // Request code 666 returns the result to the calling fragment.
        fragment.startActivityForResult(intent, 666);
    }
}
