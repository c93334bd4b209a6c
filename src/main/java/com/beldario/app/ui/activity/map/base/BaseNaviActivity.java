/*
 * Base screen for turn-by-turn navigation on the AMap navigation SDK, acting itself as the
 * navigation, navigation-view and parallel-road listener. initConfig calls initNavi, which takes
 * the shared AMapNavi instance, registers this activity, switches off the inner voice and seeds
 * the one-point start and end lists. Spoken prompts are not played here; they are posted on
 * MessageBus, under "tts" for SDK text and "ttsAdd" for the app's own messages. mAMapNaviView is
 * used unchecked in onResume, onPause and onDestroy, so it must be assigned before they run.
 * onDestroy stops navigation and releases the shared SDK instance.
 */
package com.beldario.app.ui.activity.map.base;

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
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRxPresenter;

import lib.common.app.util.LogHelper;
import lib.common.app.util.MessageBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNaviActivity<P extends BaseRxPresenter> extends BaseActivity<P> implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {

    /**
     * initNavi copies this reference into firstPoints, so a subclass that replaces it after
     * initConfig has run leaves the list holding the old point.
     */
    public NaviLatLng firstPoint   = new NaviLatLng(40.084894,116.603039);

    /**
     * Same as firstPoint: initNavi places it in secondPoints, and reassigning it later does not
     * update that list.
     */
    public NaviLatLng secondPoint  = new NaviLatLng(39.825934,116.342972);

    /**
     * initNavi adds one point to each list and nothing here clears them, so a second call to
     * initNavi would leave two entries in each.
     */
    public final List<NaviLatLng> secondPoints = new ArrayList<NaviLatLng>();
    public final List<NaviLatLng> firstPoints = new ArrayList<NaviLatLng>();
    /**
     * Starts empty and is not filled by this class.
     */
    public List<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();

    /**
     * Shared SDK instance, taken in initNavi and released by the static AMapNavi.destroy in
     * onDestroy.
     */
    public AMapNavi mAMapNavi;

    /***
     * 导航组件
     */
    public AMapNaviView mAMapNaviView;

    @Override
    public String getLogTag() {
        // The tag is fixed to the base class name, so every subclass logs under the same tag.
        return BaseNaviActivity.class.getSimpleName();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(R.color.colorLightGrayBg)
                .init();
    }

    @Override
    public void initConfig() {
        // Base configuration runs first, then navigation setup.
        super.initConfig();
        initNavi();
    }

    public final void initNavi() {
        // 初始化
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.addParallelRoadListener(this);
        // 是否使用内置TTS
        mAMapNavi.setUseInnerVoice(false,true);

        secondPoints.add(secondPoint);
        firstPoints.add(firstPoint);
    }

    /**
     * Most listener methods from here on are empty and only satisfy the interfaces; subclasses
     * override the ones they use.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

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
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // "ttsAdd" carries prompts the app writes itself, such as this failure and the two
        // recalculation notices, while "tts" carries text from the SDK.
        MessageBus.getInstance().post("ttsAdd","路线规划失败");
        LogHelper.print(getLogTag(),"--------------------------------------------");
        LogHelper.print(getLogTag(),"路线计算失败：错误码=" + aMapCalcRouteResult.getErrorCode() + ",Error Message= " + aMapCalcRouteResult.getErrorDescription());
        LogHelper.print(getLogTag(),"错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        LogHelper.print(getLogTag(),"--------------------------------------------");

        // The toast shows getErrorDetail together with the description, while the log lines above
        // record the error code.
        showToast("errorInfo：" + aMapCalcRouteResult.getErrorDetail() + ", Message：" + aMapCalcRouteResult.getErrorDescription());
    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus) {
        // The elevated status and the main/side-road status are checked separately, so one
        // notification can raise two toasts, for example "on elevated road" and then "on main
        // road". A flag other than 1 or 2 shows nothing.
        if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 1) {
            showToast("当前在高架上");
            LogHelper.print(getLogTag(),"当前在高架上");
        } else if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 2) {
            showToast("当前在高架下");
            LogHelper.print(getLogTag(),"当前在高架下");
        }
        if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 1) {
            showToast("当前在主路");
            LogHelper.print(getLogTag(),"当前在主路");
        } else if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 2) {
            showToast("当前在辅路");
            LogHelper.print(getLogTag(),"当前在辅路");
        }
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {
        // Each navigation sentence from the SDK is logged and then posted under "tts" for whatever
        // component plays speech.
        LogHelper.print(getLogTag() , "----text="+s);
        MessageBus.getInstance().post("tts",s);
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {
        // The toast is the only reaction; navigation is not set up again.
        showToast("init navi Failed");
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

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
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {
        // Raised when the route is recalculated after leaving it; posts a spoken notice.
        MessageBus.getInstance().post("ttsAdd","路线重新规划");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        MessageBus.getInstance().post("ttsAdd","前方路线拥堵，路线重新规划");
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view closes the screen, which runs the cleanup in
        // onDestroy.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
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
        LogHelper.print(getLogTag() , "导航页面加载成功");
        LogHelper.print(getLogTag() , "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }


    @Override
    public void onDestroy() {
        // The view is destroyed first, then navigation is stopped, then the shared instance is
        // released. After that mAMapNavi must not be used, and a new screen gets a fresh instance
        // through initNavi.
        super.onDestroy();
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        AMapNavi.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navigation view follows the activity's resume and pause through these forwarded
        // calls.
        mAMapNaviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }
}
