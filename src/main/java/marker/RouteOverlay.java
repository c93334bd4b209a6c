/*
 * Stores a route as parallel per-step lists and draws them on demand, keeping every marker and
 * polyline it adds so that removeFromMap can take them off again. addToMap clears first, so it can
 * be called repeatedly, and setVisible re-runs it only once it has been called. Node icons and the
 * coloured line are read only while drawing, so they need an addToMap afterwards to show;
 * transparency is also applied to lines already drawn. zoomToSpan reads the stored points and
 * works whether or not the route is drawn.
 */
package marker;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.beldario.app.R;
import com.beldario.app.bean.OrderAddressInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A planned driving route drawn on the map: the line, start and end markers, a marker for each
 * waypoint (OrderMarkerFactory, with its address) and, unless turned off, a small marker where each
 * step begins. With the colourful (traffic) line on, stretches with traffic data are coloured by
 * their state (green smooth, yellow slow, red jammed, dark red badly jammed).
 */
public class RouteOverlay {

    /**
     * The plain route colour, used for lines without traffic data.
     */
    public static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    public static final float ROUTE_WIDTH = 18f;
    /**
     * Pixels of margin left around the route when the camera fits it.
     */
    public static final int SPAN_PADDING = 100;

    public final Context context;
    public final AMap aMap;
    public final LatLng start;
    public final LatLng end;
    public final List<OrderAddressInfoBean> waypoints;
    /**
     * The route as steps: each step's line, and its traffic stretches with their state.
     */
    public final List<List<LatLng>> stepLines = new ArrayList<>();
    /**
     * Index i in trafficLines and trafficStates belongs to step i of stepLines, and within a step
     * the j-th stretch goes with the j-th state; addStep keeps the three lists the same length.
     */
    public final List<List<List<LatLng>>> trafficLines = new ArrayList<>();
    public final List<List<String>> trafficStates = new ArrayList<>();

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    /**
     * These flags are read by addToMap and addLines; added records whether addToMap has run since
     * the last removeFromMap.
     */
    public boolean nodeIconVisible = true;
    public boolean colorfulLine = false;
    public boolean visible = true;
    public boolean added = false;
    /**
     * Opacity of the route lines, 0 (clear) to 1 (opaque).
     */
    public float transparency = 1f;

    public RouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                        List<OrderAddressInfoBean> waypoints) {
        this(context, aMap, start, end, waypoints);
        // For each step, every traffic stretch is collected with its status; a step without TMC
        // data gets empty lists and is drawn in the plain colour.
        for (DriveStep step : path.getSteps()) {
            List<List<LatLng>> lines = new ArrayList<>();
            List<String> states = new ArrayList<>();
            if (step.getTMCs() != null) {
                for (TMC tmc : step.getTMCs()) {
                    lines.add(toLatLngs(tmc.getPolyline()));
                    states.add(tmc.getStatus());
                }
            }
            addStep(toLatLngs(step.getPolyline()), lines, states);
        }
    }

    /**
     * A null start or end stays null, which leaves out its marker and its share of the camera
     * bounds.
     */
    public RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end,
                        List<OrderAddressInfoBean> waypoints) {
        this.context = context;
        this.aMap = aMap;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        this.waypoints = waypoints;
    }

    /**
     * Appends one step to the three parallel lists; nothing is drawn until addToMap.
     */
    public final void addStep(List<LatLng> line, List<List<LatLng>> traffic, List<String> states) {
        stepLines.add(line);
        trafficLines.add(traffic);
        trafficStates.add(states);
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * A null input gives an empty list, never null, so callers can iterate without checking.
     */
    public static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                list.add(toLatLng(point));
            }
        }
        return list;
    }

    /**
     * Matches the status text exactly; a null or unlisted status gets ROUTE_COLOR and is drawn
     * like a line without traffic data.
     */
    public static int trafficColor(String state) {
        if ("畅通".equals(state)) {
            return Color.parseColor("#00B050");
        } else if ("缓行".equals(state)) {
            return Color.parseColor("#FFC000");
        } else if ("拥堵".equals(state)) {
            return Color.parseColor("#E8402A");
        } else if ("严重拥堵".equals(state)) {
            return Color.parseColor("#8E0E0B");
        }
        return ROUTE_COLOR;
    }

    public void setNodeIconVisible(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * Alias of setNodeIconVisible; like it, this changes nothing on the map until the next
     * addToMap.
     */
    public void setNodeIconVisibility(boolean visible) {
        setNodeIconVisible(visible);
    }

    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    public void setTrafficVisible(boolean visible) {
        setColorfulLine(visible);
    }

    /**
     * Dims or restores the lines already drawn and those drawn later, e.g. to set one of several
     * routes apart.
     */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
        for (Polyline polyline : polylines) {
            polyline.setTransparency(transparency);
        }
    }

    /**
     * Hides or shows again what addToMap put on the map.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Before the first addToMap only the flag changes; after it, addToMap redraws, which
        // leaves everything off the map when hidden and adds it back when shown.
        if (added) {
            addToMap();
        }
    }

    public void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate lines and markers.
        removeFromMap();
        // This is set even when hidden, so a later setVisible(true) knows to draw.
        added = true;
        if (!visible) {
            return;
        }
        addLines();
        if (nodeIconVisible) {
            for (List<LatLng> line : stepLines) {
                if (!line.isEmpty()) {
                    addMarker(new MarkerOptions().position(line.get(0)).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_cur_point)));
                }
            }
        }
        if (waypoints != null) {
            for (OrderAddressInfoBean waypoint : waypoints) {
                addMarker(OrderMarkerFactory.createMarker(context, waypoint));
            }
        }
        if (start != null) {
            addMarker(new MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_start)));
        }
        if (end != null) {
            addMarker(new MarkerOptions().position(end)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_point)));
        }
    }

    public final void addLines() {
        for (int i = 0; i < stepLines.size(); i++) {
            List<List<LatLng>> traffic = trafficLines.get(i);
            // A step is split into coloured stretches only when the option is on and the step has
            // traffic data; otherwise its whole line is drawn in ROUTE_COLOR.
            if (colorfulLine && !traffic.isEmpty()) {
                for (int j = 0; j < traffic.size(); j++) {
                    // The j-th state colours the j-th stretch; the constructors fill both lists
                    // together.
                    addLine(traffic.get(j), trafficColor(trafficStates.get(i).get(j)));
                }
            } else {
                addLine(stepLines.get(i), ROUTE_COLOR);
            }
        }
    }

    public final void addLine(List<LatLng> line, int color) {
        // A line needs two points; shorter ones, such as a step with a single point, are skipped.
        if (line.size() < 2) {
            return;
        }
        Polyline polyline = aMap.addPolyline(new PolylineOptions().addAll(line).width(ROUTE_WIDTH).color(color));
        if (polyline != null) {
            // New lines take the current transparency, so a dimmed route stays dimmed after a
            // redraw.
            polyline.setTransparency(transparency);
            polylines.add(polyline);
        }
    }

    public final void addMarker(MarkerOptions options) {
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        added = false;
    }

    /**
     * Draws the route line again so it lies above whatever was added to the map after it.
     */
    public void focusRoute() {
        // Does nothing unless the route is currently on the map; markers are left as they are.
        if (!added || !visible) {
            return;
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        addLines();
    }

    /**
     * Moves the camera so the whole route, its ends and waypoints are in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Counts the included points, so that with none at all the camera is left alone.
        int count = 0;
        for (List<LatLng> line : stepLines) {
            for (LatLng point : line) {
                builder.include(point);
                count++;
            }
        }
        if (start != null) {
            builder.include(start);
            count++;
        }
        if (end != null) {
            builder.include(end);
            count++;
        }
        if (waypoints != null) {
            for (OrderAddressInfoBean waypoint : waypoints) {
                builder.include(new LatLng(waypoint.getLatitude(), waypoint.getLongitude()));
                count++;
            }
        }
        if (count > 0) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        }
    }
}
