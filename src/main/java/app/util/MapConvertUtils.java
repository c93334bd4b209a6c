/*
 * Formats metre distances and second durations as Chinese-unit display text, and copies latitude
 * and longitude unchanged between the map library's three coordinate classes.
 */
package app.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

public class MapConvertUtils {
    public static String formatDistance(int distance) {
        // Above 10000 m, whole kilometres by integer division (12345 → 12公里); above 1000 m, one
        // decimal (1500 → 1.5公里); above 100 m, rounded down to 50 m (237 → 200米).
        if (distance > 10000) {
            return distance / 1000 + "公里";
        } else if (distance > 1000) {
            return new DecimalFormat("##0.0").format(distance / 1000f) + "公里";
        } else if (distance > 100) {
            return (distance / 50) * 50 + "米";
        }
        // 100 m or less rounds down to 10 m, and 0 becomes 10 so short distances never print 0 (7
        // → 10米).
        distance = (distance / 10) * 10;
        if (distance == 0) {
            distance = 10;
        }
        return distance + "米";
    }

    public static String formatDuration(int duration) {
        // 3661 s → 1小时1分钟, exactly 3600 → 60分钟, 125 → 2分钟; leftover seconds show only under 60.
        if (duration > 3600) {
            return duration / 3600 + "小时" + (duration % 3600) / 60 + "分钟";
        } else if (duration >= 60) {
            return duration / 60 + "分钟";
        }
        return duration + "秒";
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static NaviLatLng toNaviLatLng(LatLonPoint latLonPoint) {
        return new NaviLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public static LatLng naviToAmapLatLng(NaviLatLng latLng) {
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static LatLng toAmapLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

}
