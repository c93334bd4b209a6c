package app.util;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * The address at a point (AMap reverse geocoding) and the straight distance from it to a second
 * point, as MapConvertUtils.formatDistance writes it. The callback runs on the main thread once
 * the address is known; a failed lookup is logged and calls nothing.
 */
public class AddressUtils {

    public interface AddressCallback {
        void onAddressResolved(String addressTitle, String distance);
    }

    public static void getAddress(Context context, LatLonPoint from, LatLonPoint to, AddressCallback callback) {
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        final String distance = MapConvertUtils.formatDistance((int) metres[0]);
        try {
            GeocodeSearch search = new GeocodeSearch(context);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                        callback.onAddressResolved(result.getRegeocodeAddress().getFormatAddress(), distance);
                    } else {
                        LogUtils.logError("AddressUtils", "reverse geocode failed: " + errorCode);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int errorCode) {
                }
            });
            search.getFromLocationAsyn(new RegeocodeQuery(from, 200, GeocodeSearch.AMAP));
        } catch (AMapException e) {
            LogUtils.logException("AddressUtils", "reverse geocode unavailable", e);
        }
    }
}
