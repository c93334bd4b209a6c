// Stand-in for AMap's GeocodeSearch: the real one asks AMap's servers for the address at a point. This one hands
// on to the phone's own geocoder (android.location.Geocoder) for it; where that has no address, the answer is an
// address whose formatted text is the point itself ("lat,lon") and whose province, city, district and township
// are empty. It reaches the listener on the main looper with code 1000 (1901 and no result for a missing point).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;
    private final Context context;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.context = context;
    }

    private RegeocodeAddress address(LatLonPoint point) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                return new RegeocodeAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName(),
                        a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare());
            }
        } catch (IOException | IllegalArgumentException e) {
            // no address from the phone: the point itself below
        }
        return new RegeocodeAddress(point.getLatitude() + "," + point.getLongitude(), "", "", "", "");
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query == null ? null : query.point;
        RegeocodeResult result = point == null ? null
                : new RegeocodeResult(query, address(point));
        int code = result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        handler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }
}
