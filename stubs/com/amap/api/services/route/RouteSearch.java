// Stand-in for AMap's RouteSearch: the real one asks AMap's servers. Here a drive route is the straight line from
// the start through the way points to the end: one DriveStep whose polyline is those points, the distance the sum
// of the legs (android.location.Location.distanceBetween) and the duration that distance at a city speed of
// 30 km/h. The result reaches the listener on the main looper with code 1000, as AMap's does.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** Metres per second: 30 km/h, the assumed city driving speed. */
    static final double CITY_SPEED = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /** mode (the strategy), avoidpolygons and avoidRoad can't change a straight line. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public RouteSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ends = query == null ? null : query.fromAndTo;
        DriveRouteResult result = null;
        if (ends != null && ends.from != null && ends.to != null) {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(ends.from);
            if (query.passedByPoints != null) points.addAll(query.passedByPoints);
            points.add(ends.to);
            float distance = 0;
            for (int i = 1; i < points.size(); i++) distance += distance(points.get(i - 1), points.get(i));
            DrivePath path = new DrivePath(distance, Math.round(distance / CITY_SPEED), Collections.singletonList(new DriveStep(points)));
            result = new DriveRouteResult(query, Collections.singletonList(path));
        }
        DriveRouteResult delivered = result;
        int code = result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        handler.post(() -> {
            if (listener != null) listener.onDriveRouteSearched(delivered, code);
        });
    }

    /** Metres between two points. */
    static float distance(LatLonPoint a, LatLonPoint b) {
        float[] results = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), results);
        return results[0];
    }
}
