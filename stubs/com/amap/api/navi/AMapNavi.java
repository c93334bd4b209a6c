// Stand-in for AMap's AMapNavi: the real one plans routes on AMap's servers and guides with a native engine that
// has no JVM build. Here a drive route is the straight line through its points (start, way points, end), its
// length the sum of the legs (android.location.Location.distanceBetween) and its time that length at a city
// speed of 30 km/h. Guidance runs on the main looper: EMULATOR moves along the line once a second at the
// emulator speed, GPS follows LocationManager fixes; both report onLocationChange and onNaviInfoUpdate with the
// remaining distance and time, then onArriveDestination (EMULATOR also onEndEmulatorNavi). With text callbacks
// on, the start ("准备出发，全程…") and the arrival are announced through onGetNavigationText.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Metres per second: 30 km/h, the assumed city speed for route and remaining times. */
    private static final double CITY_SPEED = 30 / 3.6;
    /** Metres from a point that count as reaching it under GPS guidance. */
    private static final double REACHED = 20;
    /** PathPlanningStrategy codes by congestion | avoid highway << 1 | avoid cost << 2 | prefer highway << 3. */
    private static final int[] SINGLE = {0, 4, 6, 4, 1, 8, 7, 9};
    private static final int[] MULTIPLE = {10, 12, 13, 15, 14, 17, 16, 18, 19, 20};
    private static AMapNavi instance;
    private static int lastPathId;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private final Runnable tick = this::tick;
    private final LocationListener gps = this::onFix;
    private boolean textCallbacks;
    private int emulatorSpeed = 60;
    private AMapNaviPath path;
    private int pathId;
    private int naviType = NaviType.NONE;
    private NaviLatLng at;
    /** Index in the path's coordList of the next point to reach. */
    private int next;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (!MapsInitializer.isPrivacyAgreed()) throw new AMapException("privacy terms not shown and agreed (MapsInitializer)");
        if (instance == null) instance = new AMapNavi(context.getApplicationContext());
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance = null;
        }
    }

    /** Nothing to load, so each listener added is told the navigation is ready. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && listeners.addIfAbsent(listener)) handler.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** A straight line has no parallel or elevated roads to report. */
    public void addParallelRoadListener(ParallelRoadListener listener) {
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
    }

    /** There is no voice here; callBackText sends the texts to onGetNavigationText. */
    public void setUseInnerVoice(boolean isUseInnerVoice, boolean callBackText) {
        textCallbacks = callBackText;
    }

    /** Only one route is ever planned. */
    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    /** km/h */
    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    /** Plate restrictions can't change a straight line. */
    public void setCarInfo(AMapCarInfo carInfo) {
    }

    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean hightSpeed, boolean multipleRoute) {
        int i = (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (hightSpeed ? 8 : 0);
        int[] table = multipleRoute ? MULTIPLE : SINGLE;
        return i < table.length ? table[i] : table[0];
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /**
     * Plans from the first of from to the first of to through wayPoints (the strategy can't change a straight
     * line). The result comes on the main looper; running guidance goes on along the new path.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        boolean noStart = from == null || from.isEmpty() || from.get(0) == null;
        if (noStart || to == null || to.isEmpty() || to.get(0) == null) {
            AMapCalcRouteResult failure = noStart ? new AMapCalcRouteResult(3, "起点错误") : new AMapCalcRouteResult(6, "终点错误");
            handler.post(() -> {
                for (AMapNaviListener listener : listeners) listener.onCalculateRouteFailure(failure);
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(0));
        double length = 0;
        for (int i = 1; i < points.size(); i++) length += measure(points.get(i - 1), points.get(i))[0];
        AMapNaviPath planned = new AMapNaviPath(points, (int) Math.round(length), (int) Math.round(length / CITY_SPEED));
        int id = ++lastPathId;
        handler.post(() -> {
            path = planned;
            pathId = id;
            at = planned.getStartPoint();
            next = 1;
            AMapCalcRouteResult result = new AMapCalcRouteResult(0, "", id);
            for (AMapNaviListener listener : listeners) listener.onCalculateRouteSuccess(result);
        });
        return true;
    }

    public boolean startNavi(int type) {
        if (path == null || (type != NaviType.GPS && type != NaviType.EMULATOR)) return false;
        stopNavi();
        naviType = type;
        at = path.getStartPoint();
        next = 1;
        AMapNaviPath started = path;
        handler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onStartNavi(type);
                listener.onTrafficStatusUpdate();
                if (textCallbacks) listener.onGetNavigationText("准备出发，全程" + Math.round(started.getAllLength() / 100.0) / 10.0
                        + "公里，大约需要" + Math.max(1, Math.round(started.getAllTime() / 60.0)) + "分钟");
            }
        });
        if (type == NaviType.EMULATOR) {
            handler.postDelayed(tick, 1000);
        } else {
            try {
                locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gps, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // No location permission or no GPS provider.
                handler.post(() -> {
                    for (AMapNaviListener listener : listeners) listener.onGpsOpenStatus(false);
                });
            }
        }
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(tick);
        if (naviType == NaviType.GPS) locationManager().removeUpdates(gps);
        naviType = NaviType.NONE;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void tick() {
        handler.postDelayed(tick, 1000);
        List<NaviLatLng> points = path.getCoordList();
        NaviLatLng from = at;
        double step = emulatorSpeed / 3.6;
        while (next < points.size() && step > 0) {
            NaviLatLng target = points.get(next);
            double d = measure(at, target)[0];
            if (d <= step) {
                at = target;
                next++;
                step -= d;
            } else {
                double f = step / d;
                at = new NaviLatLng(at.getLatitude() + (target.getLatitude() - at.getLatitude()) * f,
                        at.getLongitude() + (target.getLongitude() - at.getLongitude()) * f);
                step = 0;
            }
        }
        report((measure(from, at)[1] + 360) % 360, System.currentTimeMillis());
    }

    private void onFix(Location location) {
        List<NaviLatLng> points = path.getCoordList();
        at = new NaviLatLng(location.getLatitude(), location.getLongitude());
        while (next < points.size() && measure(at, points.get(next))[0] <= REACHED) next++;
        if (measure(at, path.getEndPoint())[0] <= REACHED) next = points.size();
        report(location.getBearing(), location.getTime());
    }

    private void report(float bearing, long time) {
        List<NaviLatLng> points = path.getCoordList();
        double remaining = next < points.size() ? measure(at, points.get(next))[0] : 0;
        for (int i = next + 1; i < points.size(); i++) remaining += measure(points.get(i - 1), points.get(i))[0];
        AMapNaviLocation location = new AMapNaviLocation(at, bearing, time);
        NaviInfo info = new NaviInfo(pathId, (int) Math.round(remaining), (int) Math.round(remaining / CITY_SPEED));
        boolean arrived = next >= points.size();
        int type = naviType;
        if (arrived) stopNavi();
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(location);
            listener.onNaviInfoUpdate(info);
            if (arrived) {
                if (textCallbacks) listener.onGetNavigationText("到达目的地");
                listener.onArriveDestination();
                if (type == NaviType.EMULATOR) listener.onEndEmulatorNavi();
            }
        }
    }

    /** Metres and initial bearing in degrees from a to b. */
    private static float[] measure(NaviLatLng a, NaviLatLng b) {
        float[] results = new float[2];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), results);
        return results;
    }
}
