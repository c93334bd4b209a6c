/*
 * Runs turn-by-turn driving navigation between two coordinates passed through the intent. initData
 * builds the start and end NaviLatLng and starts the text-to-speech service. Once the navigation
 * engine reports that it is ready, a driving route is calculated, and a successful calculation
 * starts either emulated or GPS navigation, depending on a stored setting. onDestroy stops the
 * speech service. The order is fixed by these callbacks: the points must be set in initData before
 * onInitNaviSuccess reads them.
 */
package com.beldario.app.ui.activity.map.navi;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.beldario.app.R;
import com.beldario.app.base.BaseNaviActivity;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.service.TTSService;

import app.util.AppSettings;
import app.util.LogUtils;

/**
 * 一个最简单使用驾车导航功能的Activity
 */
public class SimpleNaviActivity extends BaseNaviActivity {


    /**
     * These extra keys must match the ones initData reads; a missing extra becomes 0.0.
     */
    public static void launch(Activity activity, double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        Intent intent = new Intent(activity, SimpleNaviActivity.class);
        intent.putExtra("startLat", startLatitude);
        intent.putExtra("startLon", startLongitude);
        intent.putExtra("endLat", endLatitude);
        intent.putExtra("endLon", endLongitude);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.page_simple_navi;
    }

    @Override
    public void initData() {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleNaviActivity====initData====");



        Intent intent = getIntent();
        double startLat = intent.getDoubleExtra("startLat", 0.0);//起点纬度
        double startLon = intent.getDoubleExtra("startLon", 0.0);//起点经度
        double endLat = intent.getDoubleExtra("endLat", 0.0);//终点纬度
        double endLon = intent.getDoubleExtra("endLon", 0.0);//终点经度

        // These fields are read by onInitNaviSuccess for logging, so they must be set before that
        // callback.
        startLatLng = new NaviLatLng(startLat, startLon);
        endLatLng = new NaviLatLng(endLat, endLon);
        startTTSService();
    }

    @Override
    public void initListener() {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleNaviActivity====initView====");

    }

    @Override
    public BaseRxPresenter createPresenter() {
        return null;
    }

    @Override
    public int getMapViewId() {
        return R.id.nav_view;
    }

    /**
     * A stored flag keeps the service from being started twice; the flag is set before the start
     * call, so it already reads true while the service is starting up.
     */
    public final void startTTSService() {
        LogUtils.logErrorWithTag(getLogTag(), "======startTTSService====getIsOpenTTSService=" + AppSettings.isOpenTTSService());
        if (AppSettings.isOpenTTSService()) {
            return;
        }
        AppSettings.setOpenTTSService(true);
        TTSService.startTtsService(this);
    }

    public final void stopTTSService() {
        LogUtils.logErrorWithTag(getLogTag(), "======stopTTSService====getIsOpenTTSService=" + AppSettings.isOpenTTSService());
        // Mirrors startTTSService: when the flag is already false, no stop is sent, and the flag
        // is cleared before stopService.
        if (!AppSettings.isOpenTTSService()) {
            return;
        }
        AppSettings.setOpenTTSService(false);
        Intent service = new Intent(this, TTSService.class);
        stopService(service);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);

        //模拟导航
        if (AppSettings.isEmulatorNavi()) {
            // The stored setting chooses simulated driving along the calculated route; otherwise
            // real GPS positions drive the navigation.
            aMapNavi.startNavi(NaviType.EMULATOR);
        } else {
            aMapNavi.startNavi(NaviType.GPS);
        }

    }

    @Override
    public void onDestroy() {
        // Stopping speech before super.onDestroy means it ends while the activity is still in a
        // usable state.
        stopTTSService();
        super.onDestroy();
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // If strategyConvert throws, the strategy stays 0 and the route is still requested; all
        // five options are passed as false.
        int strategy = 0;
        try {
            strategy = aMapNavi.strategyConvert(false, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logErrorWithTag(getLogTag(),
                "SimpleNaviActivity====onInitNaviSuccess=mStartLatlng=" + startLatLng.getLongitude()
                        + "," + startLatLng.getLatitude()
                        + "=mEndLatlng=" + endLatLng.getLongitude() + "," + endLatLng.getLatitude() + "=strategy=" + strategy);
        // The result comes back through onCalculateRouteSuccess, which then starts navigation.
        aMapNavi.calculateDriveRoute(startPointList, endPointList, wayPointList, strategy);
    }

    @Override
    public String getLogTag() {
        return SimpleNaviActivity.class.getSimpleName();
    }
}
