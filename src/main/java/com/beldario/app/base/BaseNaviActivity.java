/*
 * Base screen for turn-by-turn navigation that binds the shared AMapNavi singleton to the
 * AMapNaviView supplied by getMapViewId(), copies SDK callbacks into public fields for subclasses
 * and sends spoken prompts to TTSService over RxBus. initialize() runs initNavi(), which claims
 * the singleton by writing this screen's token into the static naviOwner, cancels any pending
 * teardown and registers listeners. routeStatus moves from blank to FirstRoute, to OffRoute on a
 * yaw reroute, to ReRoute on the next successful route, and to Arrive at the destination.
 * onDestroy stops guidance and schedules a delayed DestroyNaviTask only if this screen still owns
 * the singleton, so a screen opened within the delay can reuse it.
 */
package com.beldario.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.service.TTSService;

import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNaviActivity<P extends BaseRxPresenter> extends BaseActivity<P> implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {
    /**
     * Pending delayed teardown, shared by every navigation screen; DestroyNaviTask.run acts only
     * while it is still the value here, so clearing or replacing this field cancels it.
     */
    public static DestroyNaviTask destroyTask;
    /**
     * Holds the naviToken of whichever screen last ran initNavi; onDestroy compares by identity to
     * tell whether a newer screen has taken over.
     */
    private static Object naviOwner; // 当前持有导航实例的页面
    /**
     * Per-screen identity marker; a fresh Object per instance, so two screens never share a token.
     */
    private final Object naviToken = new Object();
    public   AMapNavi               aMapNavi;// 导航对象
    public   AMapNaviView           naviView;// 导航
    public   int                    naviType;// 导航类型
    /**
     * One of "FirstRoute", "OffRoute", "ReRoute" or "Arrive", or null before the first route; set
     * by onCalculateRouteSuccess, onReCalculateRouteForYaw and onArriveDestination.
     */
    public   String                 routeStatus; // 在线时，route的状态
    public   NaviLatLng                 startLatLng = new NaviLatLng(40.084894, 116.603039); // 出发地点
    public   NaviLatLng                 endLatLng   = new NaviLatLng(39.825934, 116.342972);// 目的地
    /**
     * initNavi appends endLatLng here and startLatLng to startPointList on each call.
     */
    public   List<NaviLatLng>           endPointList  = new ArrayList<>();
    public   List<NaviLatLng>           startPointList  = new ArrayList<>();
    public List<NaviLatLng>           wayPointList = new ArrayList<>();
    /**
     * pathId, retainDistance and retainTime are overwritten on every onNaviInfoUpdate from the
     * current NaviInfo.
     */
    public   long                       pathId; // 规划的路线ID
    public   int                        retainDistance;// 目的地剩余距离
    public   int                        retainTime;    // 剩余时间
    public   AMapNaviLocation           naviLocation;
    public   List<AMapTrafficStatus>    trafficStatuses;
    public   List<NaviLatLng>           coordList;
    /**
     * When false, onGetNavigationText drops prompts containing the text for "waypoint" (途经点)
     * instead of speaking them.
     */
    public   boolean                    wayPointAnnounceEnabled     = true;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).navigationBarColor(R.color.white).init();
    }

    @Override
    public void initialize() {
        super.initialize();
        initNavi();
    }

    public void initNavi() {
        LogUtils.logErrorWithTag(getLogTag(), "BaseNaviActivity====initNavi====");
        try {
            // Clearing the field is what stops a queued teardown: DestroyNaviTask.run returns
            // early once it is no longer the current destroyTask, so the singleton fetched next is
            // not destroyed under this screen.
            if (destroyTask != null) {
                new Handler(Looper.getMainLooper()).removeCallbacks(destroyTask);
                destroyTask = null;
            }
            aMapNavi = AMapNavi.getInstance(getApplicationContext());
            // Ownership is claimed before listeners are added, so an older screen whose onDestroy
            // runs later sees a different owner and leaves stopNavi and teardown alone.
            naviOwner = naviToken;
            aMapNavi.addAMapNaviListener(this);
            aMapNavi.addParallelRoadListener(this);
            // Built-in voice is turned off while text callbacks stay on, so prompts reach
            // onGetNavigationText and are spoken through TTSService.
            aMapNavi.setUseInnerVoice(false, true);
            aMapNavi.setMultipleRouteNaviMode(false); // 单路径导航
            aMapNavi.setEmulatorNaviSpeed(60); // 设置导航模拟导航时使用的速度
            endPointList.add(endLatLng);
            startPointList.add(startLatLng);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /** 导航初始化回调*/
    @Override
    public void onInitNaviFailure() {
        LogUtils.logErrorWithTag(getLogTag(), "初始化失败");
        showToast("初始化失败");
    }

    @Override
    public void onInitNaviSuccess() {
        LogUtils.logErrorWithTag(getLogTag(), "初始化成功");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMapViewId must name an AMapNaviView in the layout that super.onCreate has set; the
        // view must also receive onCreate, onPause, onResume and onDestroy for the map to work.
        naviView = findViewById(getMapViewId());
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        // Guarded because initNavi may have failed and left aMapNavi null.
        if (aMapNavi != null)
            aMapNavi.getNaviSetting().setScreenAlwaysBright(true); // 设置屏幕长亮
    }

    @Override
    public void onArriveDestination() {
        // 到达目的地
        routeStatus = "Arrive";
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order: stop guidance (only while this screen still owns the instance), destroy the
        // view, detach listeners, then defer the singleton teardown. The deferral lets a screen
        // opened right after reuse the instance.
        if (aMapNavi != null && naviOwner == naviToken) {
            // Throwable is caught so that a failing stop does not skip destroying the view,
            // removing listeners and scheduling teardown.
            try {
                aMapNavi.stopNavi();
            } catch (Throwable e) {
                LogUtils.logErrorWithTag(getLogTag(), "stopNavi 异常："+e.getMessage());
            }
        }
        if (naviView != null) {
            naviView.onDestroy();
        }
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.removeParallelRoadListener(this);
            // The field is cleared but the task still needs the instance, so a local reference is
            // kept.
            final AMapNavi naviInstance = aMapNavi;
            aMapNavi = null;
            // Another screen owns the singleton now; only this screen's listeners are removed and
            // the instance is left running.
            if (naviOwner != naviToken) return; // 已被新的导航页面接管
            naviOwner = null;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // A newer task replaces any older one; an older task that still runs finds it is not
            // current and returns.
            if (destroyTask != null) {
                mainHandler.removeCallbacks(destroyTask);
            }
            destroyTask = new DestroyNaviTask(naviInstance);
            // Example: screen A is destroyed and posts this task; if screen B's initNavi runs 200
            // ms later it clears destroyTask, and when the task fires at 500 ms it returns without
            // destroying.
            mainHandler.postDelayed(destroyTask, 500);
        }
    }
    /**
     * Deferred call to the static AMapNavi.destroy(); run() tears down the singleton itself, not
     * the stored naviInstance.
     */
    public static class DestroyNaviTask implements Runnable {
        public final AMapNavi naviInstance;

        public DestroyNaviTask(AMapNavi instance) {
            naviInstance = instance;
        }

        @Override
        public void run() {
            if (this != getDestroyTask()) return; // 只执行最后一次延迟任务
            // The field is cleared before destroying, so a later initNavi finds no pending task to
            // cancel.
            setDestroyTask(null);
            try {
                AMapNavi.destroy();
            } catch (Throwable e) {
                LogUtils.logErrorWithTag(BaseNaviActivity.class.getSimpleName(), "AMapNavi.destroy 异常："+e.getMessage());
            }
        }
    }

    public static DestroyNaviTask getDestroyTask() {
        return destroyTask;
    }

    /**
     * Returns the value just assigned.
     */
    public static DestroyNaviTask setDestroyTask(DestroyNaviTask task) {
        return destroyTask = task;
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGetNavigationText(String s) {
        LogUtils.logErrorWithTag(getLogTag(), "导航播报文字："+s+" ~~"+wayPointAnnounceEnabled);
        // Prompts about waypoints are skipped only while announcements are disabled; every other
        // prompt is spoken.
        if (s.contains("途经点") && !wayPointAnnounceEnabled) {
            LogUtils.logErrorWithTag(getLogTag(), "导航播报文字： 没播放跳出去了");
        }else{
            // The service is started first so it can receive the text; this path uses the "tts"
            // key while reroute and failure prompts use "ttsAdd".
            TTSService.startIfNotRunning(this);
            RxBus.getDefault().send("tts",s);
        }
    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        naviLocation = location;
    }

    @Override
    public void onNaviCancel() {
        // An SDK cancel closes the screen, which leads to the teardown in onDestroy.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {
        LogUtils.logErrorWithTag(getLogTag(), "导航页面加载成功");
        LogUtils.logErrorWithTag(getLogTag(), "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Cached for subclasses to read; nothing in this class reads these values.
        pathId = naviInfo.getPathId();
        retainDistance = naviInfo.getPathRetainDistance();
        retainTime = naviInfo.getPathRetainTime();
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void notifyParallelRoad( AMapNaviParallelRoadStatus mode) {
        // Flag 1 means elevated and 2 means under the elevated road, and any other value shows
        // nothing; the elevated and main/side road flags are checked separately, so one callback
        // can show two toasts.
        if (mode.getmElevatedRoadStatusFlag() == 1) {
            showToast("当前在高架上");
            LogUtils.logErrorWithTag(getLogTag(), "当前在高架上");
        } else if (mode.getmElevatedRoadStatusFlag() == 2) {
            showToast("当前在高架下");
            LogUtils.logErrorWithTag(getLogTag(), "当前在高架下");
        }
        if (mode.getmParallelRoadStatusFlag() == 1) {
            showToast("当前在主路");
            LogUtils.logErrorWithTag(getLogTag(), "当前在主路");
        } else if (mode.getmParallelRoadStatusFlag() == 2) {
            showToast("当前在辅路");
            LogUtils.logErrorWithTag(getLogTag(), "当前在辅路");
        }
    }


    @Override
    public void onReCalculateRouteForYaw() {
        // Marking OffRoute lets the next onCalculateRouteSuccess promote the status to ReRoute.
        routeStatus = "OffRoute"; // 在线时，route的状态
        TTSService.startIfNotRunning(this);
        RxBus.getDefault().send("ttsAdd", "您已偏航，正在为您重新规划路线");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        // Unlike a yaw reroute, a traffic-jam reroute leaves routeStatus unchanged.
        TTSService.startIfNotRunning(this);
        RxBus.getDefault().send("ttsAdd", "前方路线拥堵，正在为您重新规划路线");
    }

    /** 导航过程中算路回调*/
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        TTSService.startIfNotRunning(this);
        RxBus.getDefault().send("ttsAdd", "路线规划失败");
        LogUtils.logErrorWithTag(getLogTag(), "--------------------------------------------");
        // The SDK error code and description are logged; the toast below shows the error detail
        // together with the description.
        LogUtils.logErrorWithTag(getLogTag(), "路线计算失败：错误码=" + aMapCalcRouteResult.getErrorCode() + ",Error Message= " + aMapCalcRouteResult.getErrorDescription());
        LogUtils.logErrorWithTag(getLogTag(), "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        LogUtils.logErrorWithTag(getLogTag(), "--------------------------------------------");
        showToast("errorInfo：" + aMapCalcRouteResult.getErrorDetail() + ", Message：" + aMapCalcRouteResult.getErrorDescription());
    }

    /** 导航过程中算路回调*/
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // 在线情况下路线状态
        if (StringUtils.isBlank(routeStatus)) {
            // Example: null becomes FirstRoute, and OffRoute becomes ReRoute; FirstRoute, ReRoute
            // and Arrive are left as they are.
            routeStatus = "FirstRoute"; // 第一次规划的路线
        } else if (routeStatus.equals("OffRoute")) {
            routeStatus = "ReRoute"; // 偏航后重新规划路线
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // naviView is used without a null check, so onCreate must have found it by getMapViewId.
        naviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {
        // The current path's traffic segments and coordinates are stored for subclasses on every
        // traffic update.
        trafficStatuses = aMapNavi.getNaviPath().getTrafficStatuses();
        coordList = aMapNavi.getNaviPath().getCoordList();
    }

    @Override
    public String getLogTag() {
        // The same tag is returned for every subclass unless a subclass overrides this method.
        return BaseNaviActivity.class.getSimpleName();
    }

    /**
     * ID of the AMapNaviView in the subclass layout, looked up in onCreate.
     */
    @IdRes
    public abstract int getMapViewId();
}
