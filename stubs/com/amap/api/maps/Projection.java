// Stand-in for AMap's Projection (AMap's map jar needs native libraries that don't load on the JVM): Web Mercator
// with 256-pixel tiles, the camera target shown at the map's centre point (AMap.setPointToCenter, else the
// view's middle). Tilt and bearing are not applied.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final Point centre;

    Projection(CameraPosition camera, Point centre) {
        this.camera = camera;
        this.centre = centre;
    }

    public Point toScreenLocation(LatLng latLng) {
        float z = camera.zoom;
        return new Point((int) Math.round(centre.x + x(latLng.longitude, z) - x(camera.target.longitude, z)),
                (int) Math.round(centre.y + y(latLng.latitude, z) - y(camera.target.latitude, z)));
    }

    public LatLng fromScreenLocation(Point point) {
        float z = camera.zoom;
        return at(x(camera.target.longitude, z) + point.x - centre.x, y(camera.target.latitude, z) + point.y - centre.y, z);
    }

    /** World pixels across at this zoom. */
    static double size(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude, float zoom) {
        return (longitude + 180) / 360 * size(zoom);
    }

    static double y(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size(zoom);
    }

    static LatLng at(double x, double y, float zoom) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size(zoom))))), x / size(zoom) * 360 - 180);
    }
}
