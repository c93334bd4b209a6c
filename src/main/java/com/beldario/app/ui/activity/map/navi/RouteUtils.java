/*
 * Sorts the points of a newly planned route into those still ahead and those already passed, using
 * flat-earth distance math in meters. splitPoints first builds running distances along the current
 * route with cumulativeDistances. It then projects the current position onto that route with
 * projectOntoRoute. Within 100 m of the route, it compares each new point by distance along the
 * route; otherwise it compares straight pointDistance to the destination. projectOntoRoute needs a
 * cumulative array built from the same point list, or it returns the no-match result.
 */
package com.beldario.app.ui.activity.map.navi;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public final class RouteUtils {
    /**
     * Lateral distance in meters up to which the position still counts as on the current route;
     * the check is inclusive, so exactly 100 m is on route.
     */
    private static final double OFF_ROUTE_THRESHOLD_METERS = 100D;
    /**
     * A new point is only counted as passed when it projects at least this many meters behind the
     * current position, so points slightly behind stay in the upcoming list.
     */
    private static final double REVERSE_DISTANCE_THRESHOLD_METERS = 500D;
    /**
     * Rough meters per degree of latitude; longitude degrees are scaled down from it by the cosine
     * of the latitude.
     */
    private static final double METERS_PER_DEGREE = 111000D;

    /**
     * Splits the new route points into points still ahead and points already passed,
     * judged by the projection onto the current route or, when off that route,
     * by the straight distance to the destination.
     */
    public static RouteSplit splitPoints(double currentLatitude,
                                         double currentLongitude,
                                         double destinationLatitude,
                                         double destinationLongitude,
                                         List<LatLng> currentRoutePoints,
                                         List<NaviLatLng> updatedRoutePoints) {
        List<NaviLatLng> safePoints = new ArrayList<>();
        if (updatedRoutePoints == null || updatedRoutePoints.isEmpty()) {
            // With no new points, both lists are empty and the projection is the no-match value:
            // along -1, lateral Double.MAX_VALUE, segment -1. offRoute is false.
            return new RouteSplit(safePoints, safePoints, new NearestPoint(-1, Double.MAX_VALUE, -1), false);
        }
        if (currentRoutePoints == null || currentRoutePoints.size() < 2) {
            // A current route of fewer than two points has no segment to project onto, so every
            // new point is copied into the upcoming list and none are passed.
            return new RouteSplit(new ArrayList<>(updatedRoutePoints), safePoints, new NearestPoint(-1, Double.MAX_VALUE, -1), false);
        }

        double[] cumulativeDistances = cumulativeDistances(currentRoutePoints);
        NearestPoint currentProjection =
                projectOntoRoute(currentLatitude, currentLongitude, currentRoutePoints, cumulativeDistances);
        boolean nearCurrentRoute = currentProjection.lateralDistance <= OFF_ROUTE_THRESHOLD_METERS;
        double currentToDestination = pointDistance(currentLatitude, currentLongitude,
                destinationLatitude, destinationLongitude);
        List<NaviLatLng> upcomingPoints = new ArrayList<>();
        List<NaviLatLng> passedPoints = new ArrayList<>();
        for (NaviLatLng naviLatLng : updatedRoutePoints) {
            if (nearCurrentRoute) {
                NearestPoint pointProjection =
                        projectOntoRoute(naviLatLng.getLatitude(), naviLatLng.getLongitude(),
                                currentRoutePoints, cumulativeDistances);
                // Points ahead of the current position give a negative difference and stay
                // upcoming. Example: current along 1200 m and point along 600 m gives 600 ≥ 500,
                // so the point is passed; a point at 900 m gives 300, so it is upcoming.
                if (currentProjection.alongDistance - pointProjection.alongDistance >= REVERSE_DISTANCE_THRESHOLD_METERS) {
                    passedPoints.add(naviLatLng);
                } else {
                    upcomingPoints.add(naviLatLng);
                }
            } else {
                double pointDistance = pointDistance(naviLatLng.getLatitude(), naviLatLng.getLongitude(),
                        destinationLatitude, destinationLongitude);
                // Off the route, a point is passed only if it is strictly farther from the
                // destination than the current position. Example: 2 km to go and a point 3 km out,
                // so the point is passed; equal distances count as upcoming.
                if (currentToDestination < pointDistance) {
                    passedPoints.add(naviLatLng);
                } else {
                    upcomingPoints.add(naviLatLng);
                }
            }
        }
        // offRoute is the inverse of the 100 m test, and the projection returned is that of the
        // current position, not of any new point.
        return new RouteSplit(upcomingPoints, passedPoints, currentProjection, !nearCurrentRoute);
    }

    /**
     * Distance in meters from the first point to every point along the polyline.
     */
    public static double[] cumulativeDistances(List<LatLng> points) {
        // A null or empty list gives an empty array, which projectOntoRoute then rejects because
        // the lengths differ.
        if (points == null || points.isEmpty()) {
            return new double[0];
        }
        double[] distances = new double[points.size()];
        distances[0] = 0D;
        for (int index = 1; index < points.size(); index++) {
            LatLng previous = points.get(index - 1);
            LatLng current = points.get(index);
            // Each entry adds the leg length to the previous total. Example: legs of 100 m and 50
            // m give [0, 100, 150], so the last entry is the route length.
            distances[index] = distances[index - 1]
                    + pointDistance(previous.latitude, previous.longitude, current.latitude, current.longitude);
        }
        return distances;
    }

    /**
     * Finds the closest segment of the route to the given point, returning the
     * distance along the route, the lateral distance and the segment index.
     */
    public static NearestPoint projectOntoRoute(double latitude,
                                                double longitude,
                                                List<LatLng> routePoints,
                                                double[] cumulativeDistances) {
        // The distances must have been built from this same list; any mismatch in length returns
        // the same no-match value that splitPoints uses.
        if (routePoints == null || routePoints.size() < 2 || cumulativeDistances == null
                || cumulativeDistances.length != routePoints.size()) {
            return new NearestPoint(-1D, Double.MAX_VALUE, -1);
        }
        double bestLateralDistance = Double.MAX_VALUE;
        double bestAlongDistance = -1D;
        int bestSegmentIndex = -1;
        for (int index = 0; index < routePoints.size() - 1; index++) {
            LatLng start = routePoints.get(index);
            LatLng end = routePoints.get(index + 1);
            double segmentLength = cumulativeDistances[index + 1] - cumulativeDistances[index];
            // A segment shorter than a micrometer is treated as a single point: the distance to
            // its start is compared, and the along distance is that of its start.
            if (segmentLength < 0.000001D) {
                double degenerateDistance = pointDistance(latitude, longitude, start.latitude, start.longitude);
                if (degenerateDistance < bestLateralDistance) {
                    bestLateralDistance = degenerateDistance;
                    bestAlongDistance = cumulativeDistances[index];
                    bestSegmentIndex = index;
                }
                continue;
            }

            // Local planar coordinates in meters, with the segment start as origin
            double originLatitude = (start.latitude + end.latitude) * 0.5D;
            // One degree of longitude shrinks with latitude, using the segment's mid latitude.
            // Example: at 60° it is 111000 × 0.5 = 55500 m.
            double metersPerDegreeLongitude = METERS_PER_DEGREE * Math.cos(Math.toRadians(originLatitude));
            // The start is the origin, so startX and startY are zero and the end and point
            // coordinates are offsets from it.
            double startX = (start.longitude - start.longitude) * metersPerDegreeLongitude;
            double startY = (start.latitude - start.latitude) * METERS_PER_DEGREE;
            double endX = (end.longitude - start.longitude) * metersPerDegreeLongitude;
            double endY = (end.latitude - start.latitude) * METERS_PER_DEGREE;
            double pointX = (longitude - start.longitude) * metersPerDegreeLongitude;
            double pointY = (latitude - start.latitude) * METERS_PER_DEGREE;
            double segmentX = endX - startX;
            double segmentY = endY - startY;
            double segmentLengthSquared = segmentX * segmentX + segmentY * segmentY;
            double ratio = 0D;
            // The ratio is the dot product of the point offset and the segment over the squared
            // length, giving the fraction of the segment where the foot of the perpendicular
            // falls.
            if (segmentLengthSquared > 0.000000000001D) {
                ratio = ((pointX - startX) * segmentX + (pointY - startY) * segmentY) / segmentLengthSquared;
            }
            // Clamping keeps the projection on the segment. Example: for a 100 m segment along x
            // and a point at (150, 20), the ratio 1.5 becomes 1, the foot is (100, 0), and the
            // distance is √(50² + 20²) ≈ 53.9 m.
            if (ratio < 0D) {
                ratio = 0D;
            } else if (ratio > 1D) {
                ratio = 1D;
            }
            double projectedX = startX + ratio * segmentX;
            double projectedY = startY + ratio * segmentY;
            double deltaX = pointX - projectedX;
            double deltaY = pointY - projectedY;
            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // The comparison is strict, so on a tie the earlier segment keeps the match.
            if (distance < bestLateralDistance) {
                bestLateralDistance = distance;
                // The along distance is the running total at the segment start plus the clamped
                // fraction of this segment's length.
                bestAlongDistance = cumulativeDistances[index] + segmentLength * ratio;
                bestSegmentIndex = index;
            }
        }
        return new NearestPoint(bestAlongDistance, bestLateralDistance, bestSegmentIndex);
    }

    /**
     * Approximate distance in meters between two points (equirectangular projection).
     */
    public static double pointDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
        // The latitude difference uses the fixed scale and the longitude difference uses the scale
        // at the mean latitude. Example: 0.001° of latitude alone gives 111 m.
        double centerLatitude = (latitudeA + latitudeB) * 0.5D;
        double metersPerDegreeLongitude = METERS_PER_DEGREE * Math.cos(Math.toRadians(centerLatitude));
        double deltaX = (longitudeB - longitudeA) * metersPerDegreeLongitude;
        double deltaY = (latitudeB - latitudeA) * METERS_PER_DEGREE;
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * Result of splitPoints: the two point lists, the current position's projection and whether
     * the position was more than 100 m from the route.
     */
    public static final class RouteSplit {
        public final List<NaviLatLng> upcomingPoints;
        public final List<NaviLatLng> passedPoints;
        public final NearestPoint projection;
        public final boolean offRoute;

        public RouteSplit(List<NaviLatLng> upcomingPoints, List<NaviLatLng> passedPoints, NearestPoint projection, boolean offRoute) {
            this.upcomingPoints = upcomingPoints;
            this.passedPoints = passedPoints;
            this.projection = projection;
            this.offRoute = offRoute;
        }
    }

    /**
     * Projection result. alongDistance is meters from the route's first point and lateralDistance
     * is meters to the nearest segment. With no usable route they are -1, Double.MAX_VALUE and
     * segment -1.
     */
    public static final class NearestPoint {
        public final double alongDistance;
        public final double lateralDistance;
        public final int segmentIndex;

        public NearestPoint(double alongDistance, double lateralDistance, int segmentIndex) {
            this.alongDistance = alongDistance;
            this.lateralDistance = lateralDistance;
            this.segmentIndex = segmentIndex;
        }
    }
}
