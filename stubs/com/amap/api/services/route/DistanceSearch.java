// Stand-in for AMap's DistanceSearch: the real one asks AMap's servers. Here each origin's distance to the
// destination is the straight line (as RouteSearch's drive routes are), whatever the type, and the duration
// that distance at RouteSearch's city speed. Results reach the listener on the main looper with code 1000;
// a missing point gives code 1901 and no result.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = 1;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /** 0 straight line, 1 driving: the same line here. */
        public void setType(int type) {
            this.type = type;
        }
    }

    public DistanceSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        List<DistanceItem> items = new ArrayList<>();
        boolean valid = query.destination != null && query.origins != null && !query.origins.isEmpty();
        for (int i = 0; valid && i < query.origins.size(); i++) {
            LatLonPoint origin = query.origins.get(i);
            if (origin == null) {
                valid = false;
            } else {
                float distance = RouteSearch.distance(origin, query.destination);
                items.add(new DistanceItem(distance, (float) Math.round(distance / RouteSearch.CITY_SPEED)));
            }
        }
        DistanceResult result = valid ? new DistanceResult(items) : null;
        int code = valid ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        handler.post(() -> {
            if (listener != null) listener.onDistanceSearched(result, code);
        });
    }
}
