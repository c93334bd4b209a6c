/*
 * Stores route point lists in a static process-wide map by route id, so one screen can hand points
 * to another. set stores, peek reads, and take reads once and removes, so a second take for the
 * same id returns null.
 */
package com.beldario.app.bean;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内静态容器：路线 key → 高德 LatLng 点列表。
 */
public final class RouteCoordHolder {

    private RouteCoordHolder() {
    }

    /**
     * ConcurrentHashMap rejects null keys, which is why every method checks routeId for null
     * before touching the map.
     */
    private static final Map<String, List<LatLng>> sCoordsMap = new ConcurrentHashMap<>();

    public static void set(String routeId, List<LatLng> points) {
        if (routeId == null || routeId.isEmpty()) {
            return;
        }
        // Passing null or an empty list clears the entry instead of storing nothing, so peek then
        // returns null.
        if (points == null || points.isEmpty()) {
            sCoordsMap.remove(routeId);
            return;
        }
        // Copying means later changes to the caller's list do not reach the stored points.
        sCoordsMap.put(routeId, new ArrayList<>(points));
    }

    public static List<LatLng> peek(String routeId) {
        if (routeId == null || routeId.isEmpty()) {
            return null;
        }
        return sCoordsMap.get(routeId);
    }

    /** 取出并移除对应的点列表 */
    public static List<LatLng> take(String routeId) {
        if (routeId == null || routeId.isEmpty()) {
            return null;
        }
        return sCoordsMap.remove(routeId);
    }

    public static void clear(String routeId) {
        if (routeId != null) {
            sCoordsMap.remove(routeId);
        }
    }
}
