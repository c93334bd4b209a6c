/*
 * Runs turn-by-turn driving navigation toward a destination and, when an order id is given, lets
 * the driver advance the order through its statuses by swiping. initData reads the launch extras,
 * derives the button text and the next status from statusId, and sets the points with planRoute.
 * Once navigation is initialised a drive route is calculated, and navigation starts when it
 * succeeds. A swipe passes through handleSwipe, an optional check, a confirm dialog and
 * reportStatus. The presenter's reply in onOrderStatusChanged moves statusId forward and leads to
 * handleStatusAction, which starts or stops tracking services and picks the follow-up screen.
 */
package com.beldario.app.ui.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.beldario.app.R;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.OrderTollBean;
import com.beldario.app.location.service.MyTrackService;
import com.beldario.app.location.service.MyTrackUploadService2;
import com.beldario.app.ui.activity.map.base.BaseNaviActivity;
import com.beldario.app.ui.activity.order.flag.OrderSettlementActivity;
import com.beldario.app.ui.activity.order.flag.OrderTollActivity;
import com.beldario.app.ui.activity.order.flag.OrderVerifyActivity;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.view.SwipeDragView;

import lib.core.app.constant.OrderStatusUtil;
import lib.core.app.mvp.contract.navi.NaviCallback;
import lib.core.app.util.AppPrefs;
import lib.core.app.util.EventBus;
import lib.core.app.util.Logger;
import lib.core.app.util.StringUtils;
import lib.core.app.util.VersionUtil;
import lib.core.app.widget.dialog.listener.OnDialogClickListener;

import java.util.HashMap;
import java.util.Map;

public class RouteNaviActivity extends BaseNaviActivity<RouteNaviPresenter> implements NaviCallback {

    /**
     * The destination is stored under the startLat/startLon keys, which planRoute uses as the
     * target when there is no order id; no endLat/endLon extras are set.
     */
    public static void startNaviWithLocation(Activity activity,
                                             double fsLat, double fsLon,
                                             double teLat, double teLon) {
        Intent intent = new Intent(activity, RouteNaviActivity.class);
        intent.putExtra("locLat", fsLat);
        intent.putExtra("locLon", fsLon);
        intent.putExtra("startLat", teLat);
        intent.putExtra("startLon", teLon);
        activity.startActivity(intent);
    }

    /**
     * Starts navigation for an order with request code 100, so the caller receives the resultCode
     * set before finish.
     */
    public static void startNaviForOrder(Activity activity,
                                         String orderId, String orderType, int strategy, String carriage, int statusId,
                                         double fsLat, double fsLon,
                                         double startLat, double startLon,
                                         double endLat, double endLon) {
        Intent intent = new Intent(activity, RouteNaviActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        intent.putExtra("strategy", strategy);
        intent.putExtra("carriage", carriage);
        intent.putExtra("statusId", statusId);
        intent.putExtra("locLat", fsLat);
        intent.putExtra("locLon", fsLon);
        intent.putExtra("startLat", startLat);
        intent.putExtra("startLon", startLon);
        intent.putExtra("endLat", endLat);
        intent.putExtra("endLon", endLon);
        activity.startActivityForResult(intent, 100);
    }


    @BindString(R.string.order_status_start_tip)
    public String orderStartTip;
    @BindString(R.string.order_status_record_tip)
    public String orderRecordTip;
    @BindString(R.string.order_status_complete_tip)
    public String orderCompleteTip;

    @BindView(R.id.swipe_view)
    public SwipeDragView swipeDragView;

    //订单id
    public String orderId;
    public String orderType;
    public int strategy;//自定义路径规划的具体策略
    public String carriage;//车牌号
    /**
     * Current order status; status holds the one a confirmed swipe moves to, and both come from
     * OrderStatusUtil.
     */
    public int statusId;
    public String btnText;
    public int status;

    /**
     * True when the current step began with a user swipe, false when it follows a status change;
     * onCheckSuccess reads it to know where to resume.
     */
    public boolean swipeForward;
    /**
     * Returned by finish. It stays 0 unless a status change or a completed follow-up screen sets
     * it.
     */
    public int resultCode;

    //起点
    public double locLat;
    /**
     * Updated by onLocationChange and sent with every status report; reportStatus refuses to send
     * while either value is exactly 0.
     */
    public double locLon;

    //终点
    public double startLat;
    public double startLon;
    public double endLat;
    public double endLon;


    @Override
    public int getLayoutId() {
        return R.layout.activity_map_route_navi;
    }

    @Override
    public RouteNaviPresenter createPresenter() {
        return new RouteNaviPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        orderType = intent.getStringExtra("order_type");
        // Without extras the strategy defaults to 10 and the status to 90.
        strategy = intent.getIntExtra("strategy", 10);
        carriage = intent.getStringExtra("carriage");
        statusId = intent.getIntExtra("statusId", 90);
        btnText = OrderStatusUtil.getStatusText(statusId);
        status = OrderStatusUtil.getNextStatus(statusId);
        swipeDragView.setBtnCloseText(btnText);
        // The swipe control is shown only when there is both a status label and an order id.
        swipeDragView.setVisibility(
                (!StringUtils.isEmpty(btnText) && !StringUtils.isEmpty(orderId)) ? View.VISIBLE : View.GONE);
        locLat = intent.getDoubleExtra("locLat", 0);
        locLon = intent.getDoubleExtra("locLon", 0);
        startLat = intent.getDoubleExtra("startLat", 0);
        startLon = intent.getDoubleExtra("startLon", 0);
        endLat = intent.getDoubleExtra("endLat", 0);
        endLon = intent.getDoubleExtra("endLon", 0);

        // Passing true only assigns the points; it neither fills the point lists nor requests a
        // route.
        planRoute(true);
    }

    @Override
    public void initView() {
        swipeDragView.setSwipeDragListener(new SwipeDragView.DragListener() {
            @Override
            public void onSwipeOpened() {
                // A swipe reaching its open end counts as a user-started step.
                handleSwipe(true);
            }
        });
    }

    @Override
    public void onCheckSuccess() {
        // Resumes whichever path handleSwipe paused for startCheck: a user swipe still needs
        // confirmation, while a step after a status change goes straight to its action.
        if (swipeForward) {
            showOrderTipDialog();
        } else {
            handleStatusAction();
        }
    }

    @Override
    public void finish() {
        // Every exit reports resultCode: 0 by default, -1 after any status change and 1 after a
        // follow-up screen succeeds.
        setResult(resultCode);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getTag(), "//onActivityResult//requestCode=" + requestCode + "=resultCode=" + resultCode);
        switch (requestCode) {
            case 9997:
            case 9998:
            case 9999:
                // -1 is the platform's RESULT_OK value; any other result from these screens keeps
                // navigation open.
                if (resultCode == -1) {
                    this.resultCode = 1;
                    finish();
                }
                break;
        }

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        // Navigation starts with GPS positioning whenever a route calculation succeeds, including
        // recalculations triggered by planRoute(false).
        super.onCalculateRouteSuccess(result);
        //开始导航
        navi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加地图控件
        naviView = findViewById(R.id.map);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        // Keeps the screen on during the navigation session.
        navi.getNaviSetting().setScreenAlwaysBright(true);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        //设置车辆信息  车牌
        if (!StringUtils.isEmpty(carriage)) {
            AMapCarInfo aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarNumber(carriage);
            aMapCarInfo.setRestriction(true);
            navi.setCarInfo(aMapCarInfo);
        }

        // The list holding the current position is the origin and the other list is the target.
        // planRoute(false) calls this again to recalculate.
        navi.calculateDriveRoute(secondPoints, firstPoints, wayPoints, strategy);
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        // Each non-null fix replaces locLat/locLon, so status reports and recalculated routes use
        // the latest position.
        if (location != null) {
            NaviLatLng naviLatLng = location.getCoord();
            locLon = naviLatLng.getLongitude();
            locLat = naviLatLng.getLatitude();
        }
    }

    /**
     * 设置导航起终点，onlyStart 为 false 时立即重新规划路线
     */
    public final void planRoute(boolean onlyStart) {
        // The origin is always the latest known position.
        secondPoint = new NaviLatLng(locLat, locLon);
        // Without an order the target is the startLat/startLon pair; with an order it depends on
        // statusId, and any value other than 6 or 90 leaves the previous target in place.
        if (StringUtils.isEmpty(orderId)) {
            //起点
            firstPoint = new NaviLatLng(startLat, startLon);
        } else {
            //判断订单状态
            switch (statusId) {
                case 6:
                    //终点
                    firstPoint = new NaviLatLng(endLat, endLon);
                    break;

                case 90:
                    //起点
                    firstPoint = new NaviLatLng(startLat, startLon);
                    break;
            }
        }

        // Refilling both lists before calling onInitNaviSuccess recalculates from the current
        // position; for example, once status 6 is reached, the target switches to endLat/endLon.
        if (!onlyStart) {
            secondPoints.clear();
            firstPoints.clear();
            secondPoints.add(secondPoint);
            firstPoints.add(firstPoint);
            onInitNaviSuccess();
        }
    }

    public final void handleSwipe(boolean isFromStart) {
        swipeForward = isFromStart;

        // Statuses 5 and 6 first go through startCheck(5). A swipe tests the upcoming status,
        // while a call after a status change tests the one just reached. For example, a swipe
        // whose next status is 6 pauses here; after the change, handleSwipe(false) runs with
        // statusId 6 and pauses again before handleStatusAction.
        boolean isb = (isFromStart && (status == 5 || status == 6)) || (!isFromStart && (statusId == 5 || statusId == 6));
        if (isb) {
            startCheck(5);
            return;
        }

        if (isFromStart) {
            //展开提示框
            showOrderTipDialog();
        } else {
            handleStatusAction();
        }
    }

    public final void showOrderTipDialog() {
        // A next status of -1 gets no dialog, and the swipe is not reset.
        if (status == -1) {
            return;
        }
        showConfirmDialog(btnText);
    }

    public final void reportStatus() {
        // An exact 0 in either coordinate is treated as having no position yet; the swipe is
        // closed so the driver can retry.
        if (locLon == 0 || locLat == 0) {
            showToast(R.string.err_coord);
            resetSwipe();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", AppPrefs.getUid());
        params.put("order_id", orderId);
        // Reports the status being moved to, not the current one.
        params.put("status", status + "");
        params.put("longitude", String.valueOf(locLon));
        params.put("latitude", String.valueOf(locLat));
        // The reply arrives in onOrderStatusChanged.
        getPresenter().loadOrderStatus(params);
    }

    public final void showConfirmDialog(String btnText) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setDialogTag("TipOrderDialogNavi");
        dialog.setType(4);
        dialog.setContent("您确定现在" + btnText + "吗？");
        // Confirming sends the report; cancelling only closes the swipe, so the status is left
        // unchanged.
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                reportStatus();
            }

            @Override
            public void onCancel() {
                resetSwipe();
            }
        });
        showDialog(dialog);
    }

    public final void showMessageDialog(String msg) {
        // An empty server message shows no dialog.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setDialogTag("MsgDialog");
        commonDialog.setType(5);
        commonDialog.setContent(msg);
        commonDialog.setSingleButton(true);
        showDialog(commonDialog);
    }

    //订单状态变更接口
    @Override
    public void onOrderStatusChanged(OrderStatusBean statusBean) {
        // The swipe is closed and a changed result is recorded whatever the reply. A null reply
        // ends navigation instead of advancing.
        resetSwipe();
        resultCode = -1;
        if (statusBean != null) {

            //进入下一个订单状态
            statusId = status;
            btnText = OrderStatusUtil.getStatusText(statusId);
            // Recomputes the label and the next status from the new statusId, so the next swipe
            // advances one step further.
            status = OrderStatusUtil.getNextStatus(statusId);
            swipeDragView.setBtnCloseText(btnText);
            swipeDragView.setVisibility((!StringUtils.isEmpty(btnText) && !StringUtils.isEmpty(orderId)) ? View.VISIBLE : View.GONE);

            // Reaching 6 or 7 posts a spoken tip through the tts event.
            switch (statusId) {
                case 6:
                    EventBus.get().post("tts", orderRecordTip);
                    break;

                case 7:
                    EventBus.get().post("tts", orderCompleteTip);
                    break;
            }

            showMessageDialog(statusBean.getMessage());
            // Continues with the action for the status just reached, possibly after another check.
            handleSwipe(false);
        } else {
            finish();
        }
    }

    @Override
    public void onOrderVerify(String verifyData) {
        OrderVerifyActivity.startForResult(this, orderId, verifyData);
    }

    @Override
    public void onOrderToll(OrderTollBean bean) {
        // The toll screen opens only when enter is 1 and disable is not 2; any other bean, or a
        // null one, goes to settlement.
        if (bean != null && bean.getEnter() == 1 && bean.getDisable() != 2) {
            OrderTollActivity.startForResult(this, orderId, bean);
        } else {
            OrderSettlementActivity.startForResult(this, orderId);
        }
    }

    //埋点服务
    public final void startTrackService() {
        Logger.log(getTag(), "======startTrackService=============getIsOpenServiceDefend=" + AppPrefs.getIsOpenServiceDefend());

        // The stored flag stops a second start while tracking is marked on.
        if (AppPrefs.getIsOpenServiceDefend()) {
            // 服务已开启
            return;
        }

        EventBus.get().post("locationChange", true);
        AppPrefs.saveOrderId(orderId);//保存订单id
        AppPrefs.setIsOpenServiceDefend(true);
        // From Android 8 on, services started from here must use startForegroundService.
        if (VersionUtil.isOreoOrAbove()) {
            startForegroundService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startForegroundService(new Intent(this, MyTrackUploadService2.class).setAction("com.beldario.app.action.MyTrackUploadService"));
        } else {
            startService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));
            startService(new Intent(this, MyTrackUploadService2.class).setAction("com.beldario.app.action.MyTrackUploadService"));
        }
    }

    public final void stopTrackService() {
        Logger.log(getTag(), "======stopTrackService=============getIsOpenServiceDefend=" + AppPrefs.getIsOpenServiceDefend());

        // Nothing happens, including the follow-up step below, unless tracking was marked on.
        if (!AppPrefs.getIsOpenServiceDefend()) {
            return;
        }

        EventBus.get().post("locationChange", false);
        EventBus.get().post("stopTrack", true);//关闭埋点上报

        AppPrefs.setIsOpenServiceDefend(false);
        stopService(new Intent(this, MyTrackService.class).setAction("com.beldario.app.action.MyTrackService"));

        if (StringUtils.isEmpty(orderType)) {
            return;
        }

        // The order type code picks the next step: 9997 asks the presenter for verification data,
        // 9998 asks for toll data, and any other code opens settlement directly.
        switch (OrderStatusUtil.getOrderTypeCode(orderType)) {
            case 9997:
                getPresenter().loadOrderVerify(orderId);
                break;

            case 9998:
                getPresenter().loadOrderToll(orderId);
                break;

            default:
                OrderSettlementActivity.startForResult(this, orderId);
                break;
        }
    }

    public final void handleStatusAction() {
        // Acts on the status just reached. Status 7 locks the swipe and ends tracking. Statuses 5
        // and 6 mark the driver as in an order and start tracking, and 6 also reroutes to the end
        // point. Status 90 only starts tracking, and -1 locks the swipe.
        switch (statusId) {
            case 7:
                swipeDragView.setSwipeEnable(false);
                AppPrefs.setInOrder(false);
                stopTrackService();
                break;

            case 6:
                AppPrefs.setInOrder(true);
                startTrackService();
                planRoute(false);//计算终点距离
                break;

            case 5:
                AppPrefs.setInOrder(true);
                startTrackService();
                break;

            case 90:
                //开启埋点服务
                startTrackService();
                break;

            case -1:
                swipeDragView.setSwipeEnable(false);
                break;
        }
    }

    public final void resetSwipe() {
        // Closes the swipe control after a failed or cancelled step so it can be swiped again.
        swipeDragView.closeSwipe();
    }

}
