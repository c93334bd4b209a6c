// Stand-in for AMap's GeocodeSearch: the real one asks AMap's servers for the address at a point. With no address
// source here, getFromLocationAsyn answers with an address whose formatted text is the point itself ("lat,lon")
// and whose province, city, district and township are empty; it reaches the listener on the main looper with
// code 1000 (1901 and no result for a missing point).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query == null ? null : query.point;
        RegeocodeResult result = point == null ? null
                : new RegeocodeResult(query, new RegeocodeAddress(point.getLatitude() + "," + point.getLongitude()));
        int code = result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        handler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }
}
