// Stand-in for AMap's PoiSearchV2: the real one looks places up on AMap's servers. There is no place source here,
// so every search answers, on the main looper with code 1000, an empty list for its query.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Objects;

public class PoiSearchV2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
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
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        PoiResultV2 result = new PoiResultV2(query, new ArrayList<>());
        handler.post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
