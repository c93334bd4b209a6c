package com.beldario.app.utils.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

import marker.RouteOverlay;

/**
 * A planned drive drawn on the map: its steps as lines and its two ends as markers. The through
 * points the older map helper passes are those same ends, so they get no markers of their own.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(context, aMap, path, start, end, null);
    }
}
