/*
 * Plans a route with the AMap route search service and draws the result on a given map. initPlan
 * must run first. It creates the RouteSearch and registers a listener that, for bus, drive and
 * walk results, takes the first path, clears the map, adds an overlay for that path and zooms to
 * fit it. startCarPlan then submits an asynchronous driving query whose result arrives in
 * onDriveRouteSearched. If initPlan failed or was never called, startCarPlan returns without
 * searching.
 */
package com.beldario.app.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.beldario.app.utils.overlay.BusRouteOverlay;
import com.beldario.app.utils.overlay.DrivingRouteOverlay;
import com.beldario.app.utils.overlay.WalkRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    // 路线规划
    private RouteSearch routeSearch;

    /**
     * The listener captures this context and map, so every later result is drawn on this map.
     * Calling this again replaces both the search object and its listener.
     */
    public void initPlan(final Context context, final AMap aMap) {
        try {
            routeSearch = new RouteSearch(context);
        } catch (AMapException e) {
            // AMap's searches refuse to start until its privacy terms are agreed; no route is planned.
            return;
        }
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
                // A result is drawn only with a success code and at least one path; otherwise the
                // map is left unchanged.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && busRouteResult != null
                        && busRouteResult.getPaths() != null && !busRouteResult.getPaths().isEmpty()) {
                    // Only the first returned path is used, even when several are offered.
                    BusPath busPath = busRouteResult.getPaths().get(0);
                    LatLonPoint startPos = busRouteResult.getStartPos();
                    LatLonPoint targetPos = busRouteResult.getTargetPos();
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(context, aMap, busPath, startPos, targetPos);
                    // aMap.clear removes everything drawn on the map, not only earlier routes,
                    // before the new overlay is added.
                    aMap.clear();
                    busRouteOverlay.removeFromMap();
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS && driveRouteResult != null
                        && driveRouteResult.getPaths() != null && !driveRouteResult.getPaths().isEmpty()) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    LatLonPoint startPos = driveRouteResult.getStartPos();
                    LatLonPoint targetPos = driveRouteResult.getTargetPos();
                    // The start and target points are also passed to the driving overlay as a list
                    // of through points.
                    List<LatLonPoint> throughPointList = new ArrayList<LatLonPoint>();
                    throughPointList.add(startPos);
                    throughPointList.add(targetPos);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(context, aMap, drivePath, driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), throughPointList);

                    aMap.clear();
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
                // The first walking path is drawn whenever the result code signals success.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(context, aMap, walkPath, walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());

                    aMap.clear();
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();

                }
            }

            // Riding results are ignored.
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

            }
        });
    }

    /**
     * The coordinates arrive as strings, for example "39.9" parses to 39.9. Double.valueOf throws
     * NumberFormatException on malformed text, and this parsing happens before the routeSearch
     * check.
     */
    public void startCarPlan(String latitude_start, String longitude_start, String latitude_end, String longitude_end) {
        double lat_s = Double.valueOf(latitude_start);
        double lng_s = Double.valueOf(longitude_start);
        double lat_e = Double.valueOf(latitude_end);
        double lng_e = Double.valueOf(longitude_end);
        if (routeSearch == null) {
            return;
        }
        // LatLonPoint takes latitude first, then longitude.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(lat_s, lng_s), new LatLonPoint(lat_e, lng_e));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // This call returns at once; the result is delivered later to the listener registered in
        // initPlan.
        routeSearch.calculateDriveRouteAsyn(query);
    }
}
