package marker;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.beldario.app.bean.OrderAddressInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A route given as its points (e.g. read back from a saved route file) rather than as a planned
 * DrivePath; there is no traffic data, so the line is one colour.
 */
public class LatLngRouteOverlay extends RouteOverlay {

    public LatLngRouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end,
                              List<LatLng> points, List<OrderAddressInfoBean> waypoints) {
        super(context, aMap, start, end, waypoints);
        addStep(new ArrayList<>(points), new ArrayList<>(), new ArrayList<>());
    }
}
