/*
 * Shows a driving route between two coordinates on a map, together with the destination address
 * and a distance-plus-duration line. launch packs the address and coordinates into the intent, and
 * initData copies them into fields. initLocationStyle then builds the route search and fires an
 * asynchronous driving query. Its listener draws the first returned path and fills the distance
 * text. Because searchDriveRoute reads the coordinate fields, initData has to have run before
 * initLocationStyle starts the search. Tapping the navigation view hands the same coordinates to
 * SimpleNaviActivity and closes this screen.
 */
package com.beldario.app.ui.activity.map.heat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseMapActivity;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.ui.activity.map.navi.SimpleNaviActivity;

import marker.RouteOverlay;

import app.util.ClickThrottle;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.StringUtils;

public class HeatRouteActivity extends BaseMapActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dis)
    TextView tvDis;


    /**
     * Filled once in initData from the intent extras; any extra that is absent leaves 0.0, and
     * that value is sent to the route query as is.
     */
    public double startLat;
    public double startLon;
    public double endLat;
    public double endLon;

    /**
     * Stays null if the RouteSearch constructor throws inside initLocationStyle; searchDriveRoute
     * dereferences it, so it must only be called after a successful construction.
     */
    public RouteSearch routeSearch;


    /**
     * The extra keys written here must match the ones initData reads; a mismatch silently yields
     * 0.0 coordinates and a null address.
     */
    public static void launch(Activity activity,String address,double startLat,double startLon,double endLat,double endLon){
        Intent intent = new Intent(activity,HeatRouteActivity.class);
        intent.putExtra("address",address);
        intent.putExtra("startLat",startLat);
        intent.putExtra("startLon",startLon);
        intent.putExtra("endLat",endLat);
        intent.putExtra("endLon",endLon);
        activity.startActivity(intent);
    }



    @Override
    public int getLayoutId() {
        return R.layout.page_heat_route;
    }

    @Override
    public BaseRxPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        startLat = intent.getDoubleExtra("startLat",0.0);
        startLon = intent.getDoubleExtra("startLon",0.0);
        endLat = intent.getDoubleExtra("endLat",0.0);
        endLon = intent.getDoubleExtra("endLon",0.0);
        String address = intent.getStringExtra("address");
        tvAddress.setText(address);
    }

    @Override
    public void initListener() {
        // The title text means "destination route".
        setTitle("目的地路线");
        setLeftIconVisible(true);
    }

    @Override
    public int getMapViewId() {
        return R.id.map;
    }

    @Override
    public int getLocationButtonId() {
        return 0;
    }

    @Override
    public void initLocationStyle() {
        super.initLocationStyle();
        // Construction, listener setup and the query share one try block, so a thrown
        // AMapException skips the search entirely; the exception is only printed, and the screen
        // stays with no route and no message.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new RouteSearchListener());
            searchDriveRoute();
        } catch (AMapException e){
            e.printStackTrace();
        }


    }

    /**
     * 驾车规划路线
     */
    public final void searchDriveRoute() {
        LatLonPoint startPoint = new LatLonPoint(startLat,startLon);
        LatLonPoint endPoint = new LatLonPoint(endLat,endLon);
        // Start and end go in as latitude then longitude, matching the LatLonPoint constructor;
        // the query passes driving mode 10, no via points, no avoid areas and an empty avoid-road
        // string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint), 10, null, null,"");
        // Returns at once; the outcome arrives later in RouteSearchListener.onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(query);
    }



    /**
     * Only the driving callback does any work, because only driving queries are issued; the bus,
     * walk and ride callbacks are left empty.
     */
    public class RouteSearchListener implements RouteSearch.OnRouteSearchListener{

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            // A non-success code is only logged, with no toast, whereas a successful call that
            // returns no paths shows the "no result" toast.
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // Only the first path is drawn, even when the search returns alternatives.
                        DrivePath drivePath = result.getPaths().get(0);
                        if (drivePath == null) {
                            return;
                        }
                        RouteOverlay drivingRouteOverlay = new RouteOverlay(
                                getContext(), aMap, drivePath,
                                result.getStartPos(),
                                result.getTargetPos(), null);
                        // The original comment reads "set whether node markers are shown"; here
                        // they are hidden and the traffic colouring is turned on.
                        drivingRouteOverlay.setNodeIconVisible(false);//设置节点marker是否显示
                        drivingRouteOverlay.setTrafficVisible(true);

                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        drivingRouteOverlay.focusRoute();
                        // Both values are cast to int, which drops the fraction, so a distance of
                        // 1234.9 becomes 1234 before formatting.
                        int dis = (int) drivePath.getDistance();
                        int dur = (int) drivePath.getDuration();
                        // The two formatted parts are joined with no separator; if both format to
                        // blank, the line below hides the view.
                        String des = MapConvertUtils.formatDistance(dis) + MapConvertUtils.formatDuration(dur);
                        tvDis.setText(des);
                        tvDis.setVisibility(StringUtils.isBlank(des) ? View.GONE : View.VISIBLE);
                    } else {
                        ToastUtils.show(R.string.no_result);
                    }
                } else {
                    ToastUtils.show(R.string.no_result);
                }
            } else {
                LogUtils.logError("-----------onDriveRouteSearched--------------"+errorCode);
            }

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }
    }


    @OnClick(R.id.view_nav)
    public void onClick() {
        // A second tap inside the throttle window is ignored, so two navigation screens cannot be
        // opened from one double tap.
        if (ClickThrottle.isFastClick()) return;
        SimpleNaviActivity.launch(this,startLat,startLon,endLat,endLon);
        // Finishing here removes the route screen from the back stack, so backing out of
        // navigation skips it.
        finish();
    }
}
