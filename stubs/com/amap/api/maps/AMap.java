// Stand-in for AMap's AMap controller: the real one renders with a native engine that has no JVM build. This one
// keeps in memory what is added (markers, polylines, heat-map layers) and the camera, works out the projection
// (see Projection), pans on touch, reports taps on markers, and takes its own location from Android's
// LocationManager (GPS provider) while my-location is on. Callbacks run on the main looper. Nothing is drawn.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<HeatMapLayer> heatMapLayers = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    /** AMap opens on Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10, 0, 0);
    private Point pointToCenter;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationListener gps;
    private OnMyLocationChangeListener myLocationListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private float lastX, lastY;
    private boolean panning;

    AMap(View view) {
        this.view = view;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, pointToCenter != null ? pointToCenter : new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    /** The screen pixel where the camera target shows. */
    public final void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    public final void moveCamera(CameraUpdate update) {
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : clampZoom(update.zoom);
        LatLng target = update.target != null ? update.target : camera.target;
        if (update.bounds != null) {
            int[] pad = update.padding;
            LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
            double w = view.getWidth() - pad[0] - pad[1], h = view.getHeight() - pad[2] - pad[3];
            double dx = Projection.x(ne.longitude, 0) - Projection.x(sw.longitude, 0);
            double dy = Projection.y(sw.latitude, 0) - Projection.y(ne.latitude, 0);
            // An unmeasured view keeps the zoom and only centres the bounds.
            if (w > 0 && h > 0) zoom = clampZoom((float) (Math.log(Math.min(w / Math.max(dx, 1e-9), h / Math.max(dy, 1e-9))) / Math.log(2)));
            // The bounds' centre goes to the middle of the padded rectangle.
            Point c = getProjection().toScreenLocation(camera.target);
            double x = (Projection.x(sw.longitude, zoom) + Projection.x(ne.longitude, zoom)) / 2 + c.x - (pad[0] + view.getWidth() - pad[1]) / 2.0;
            double y = (Projection.y(sw.latitude, zoom) + Projection.y(ne.latitude, zoom)) / 2 + c.y - (pad[2] + view.getHeight() - pad[3]) / 2.0;
            target = Projection.at(x, y, zoom);
        }
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        cameraChanged(true);
    }

    /** Moves at once: there is no drawing to animate. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public final Marker addMarker(MarkerOptions options) {
        markers.removeIf(Marker::isRemoved);
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        polylines.removeIf(Polyline::isRemoved);
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public final HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        HeatMapLayer layer = new HeatMapLayer(options);
        heatMapLayers.add(layer);
        return layer;
    }

    public final void clear() {
        clear(false);
    }

    /** Removes every marker, line and layer; the my-location dot is not an overlay here, so the flag changes nothing. */
    public final void clear(boolean isKeepMyLocationOverlay) {
        for (Marker marker : markers) marker.remove();
        for (Polyline polyline : polylines) polyline.remove();
        markers.clear();
        polylines.clear();
        heatMapLayers.clear();
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (gps != null) setMyLocationEnabled(true);
    }

    /**
     * On: GPS fixes at the style's interval (and the last known one at once) go to the my-location listener.
     * Without the location permission or a GPS provider no fix comes, as on such a device.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (gps != null) manager.removeUpdates(gps);
        gps = null;
        if (!enabled) return;
        LocationListener listener = this::onFix;
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, myLocationStyle.getInterval(), 0, listener, Looper.getMainLooper());
            gps = listener;
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) handler.post(() -> onFix(last));
        } catch (RuntimeException e) {
            // SecurityException or no GPS provider
        }
    }

    private void onFix(Location location) {
        if (gps == null) return;
        int type = myLocationStyle.getMyLocationType();
        if (type <= MyLocationStyle.LOCATION_TYPE_LOCATE) setMyLocationEnabled(false);
        if (type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            moveCamera(new CameraUpdate(new LatLng(location.getLatitude(), location.getLongitude()), Float.NaN, null));
        }
        if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /** Called by MapView once the view is attached. */
    void loaded() {
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    /** Called by MapView for each touch: a drag pans the camera, a tap without a drag may hit a marker. */
    void touched(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
        float dx = event.getX() - lastX, dy = event.getY() - lastY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!panning && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) return;
                panning = true;
                // The point under the finger follows it.
                Point c = getProjection().toScreenLocation(camera.target);
                camera = new CameraPosition(getProjection().fromScreenLocation(new Point(Math.round(c.x - dx), Math.round(c.y - dy))), camera.zoom, camera.tilt, camera.bearing);
                cameraChanged(false);
                break;
            case MotionEvent.ACTION_UP:
                if (panning) {
                    cameraChanged(true);
                } else if (markerClickListener != null) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) markerClickListener.onMarkerClick(marker);
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    /** The top visible marker whose icon (48 px square when its size is unknown) covers the point. */
    private Marker markerAt(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            MarkerOptions options = marker.getOptions();
            if (marker.isRemoved() || !options.isVisible() || marker.getPosition() == null) continue;
            BitmapDescriptor icon = options.getIcon();
            int w = icon == null || icon.getWidth() == 0 ? 48 : icon.getWidth();
            int h = icon == null || icon.getHeight() == 0 ? 48 : icon.getHeight();
            Point p = getProjection().toScreenLocation(marker.getPosition());
            float left = p.x - w * options.getAnchorU(), top = p.y - h * options.getAnchorV();
            if (x >= left && x < left + w && y >= top && y < top + h) return marker;
        }
        return null;
    }

    private void cameraChanged(boolean finished) {
        final CameraPosition position = camera;
        for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) listener.onCameraChange(position);
        if (finished) handler.post(() -> {
            for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) listener.onCameraChangeFinish(position);
        });
    }

    /** AMap's zoom range. */
    private static float clampZoom(float zoom) {
        return Math.max(3, Math.min(20, zoom));
    }
}
