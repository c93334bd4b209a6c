// Stand-in for AMap's PoiSearchV2: the real one looks places up on AMap's servers. This one hands the keyword on
// to the phone's own geocoder (android.location.Geocoder.getFromLocationName) and keeps the addresses within the
// query's city (its locality, sub-admin or admin area, "市" or not; an address that names none of them stays),
// each as a place: the feature name as its title, the first address line as its snippet, its locality (or the
// query's city) as its city, and its point, which also makes its id ("lat,lon"; the geocoder gives none). Pages
// count from 1 (0 reads as 1). A blank keyword finds nothing. It reaches the listener on the main looper with
// code 1000, or 1902 and no result when the phone's geocoder can't be reached.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PoiSearchV2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int errorCode);

        void onPoiItemSearched(PoiItemV2 item, int errorCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.category = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** Same text, category, city and page. */
        public boolean queryEquals(Query other) {
            return other != null && Objects.equals(query, other.query) && Objects.equals(category, other.category)
                    && Objects.equals(city, other.city) && pageSize == other.pageSize && pageNum == other.pageNum;
        }
    }

    public PoiSearchV2(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** "深圳市" and "深圳" name the same city. */
    private static String cityOf(String name) {
        String n = name == null ? "" : name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    private boolean inCity(Address a) {
        String city = cityOf(query.city);
        if (city.isEmpty()) {
            return true;
        }
        boolean named = false;
        for (String area : new String[]{a.getLocality(), a.getSubAdminArea(), a.getAdminArea()}) {
            if (!cityOf(area).isEmpty()) {
                named = true;
                if (cityOf(area).equals(city)) {
                    return true;
                }
            }
        }
        return !named;
    }

    private PoiItemV2 place(Address a) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        String title = a.getFeatureName() != null && !a.getFeatureName().isEmpty() ? a.getFeatureName() : line;
        PoiItemV2 item = new PoiItemV2(a.getLatitude() + "," + a.getLongitude(),
                new LatLonPoint(a.getLatitude(), a.getLongitude()), title, line == null ? "" : line);
        String city = a.getLocality() != null && !a.getLocality().isEmpty() ? a.getLocality() : query.city;
        item.setCityName(city == null ? "" : city);
        return item;
    }

    public void searchPOIAsyn() {
        String keyword = query.query == null ? "" : query.query.trim();
        int page = Math.max(1, query.pageNum), size = Math.max(1, query.pageSize);
        ArrayList<PoiItemV2> pois = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        if (!keyword.isEmpty()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocationName(keyword, page * size);
                List<Address> here = new ArrayList<>();
                for (Address a : found == null ? new ArrayList<Address>() : found) {
                    if (a.hasLatitude() && a.hasLongitude() && inCity(a)) {
                        here.add(a);
                    }
                }
                for (int i = (page - 1) * size; i < here.size() && i < page * size; i++) {
                    pois.add(place(here.get(i)));
                }
            } catch (IOException | IllegalArgumentException e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            }
        }
        PoiResultV2 result = code == AMapException.CODE_AMAP_SUCCESS ? new PoiResultV2(query, pois) : null;
        int answer = code;
        handler.post(() -> {
            if (listener != null) listener.onPoiSearched(result, answer);
        });
    }
}
