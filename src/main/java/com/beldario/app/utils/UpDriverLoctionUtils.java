/*
 * Periodically uploads the driver's position to the server. The constructor creates the AMap
 * location client and option only when a uid is stored. initMap then sets up continuous location
 * every 300000 ms with address lookup, and onLocationChanged posts each successful fix's longitude
 * and latitude with the uid. stopLocation stops updates and releases the client.
 */
package com.beldario.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.beldario.app.bean.UpDriverParamsBean;

public class UpDriverLoctionUtils implements AMapLocationListener {

    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    private Context context;

    public UpDriverLoctionUtils(Context context) {
        this.context = context;
        String uid = PrefUtils.getUid(context);

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // If creating the client throws, the constructor returns before the option is built. With
        // the option left null, initMap then does nothing.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(context.getApplicationContext());
            } catch (Exception e) {
                // AMap's client refuses to start until its privacy terms are agreed.
                return;
            }
        }

        mLocationOption = new AMapLocationClientOption();

    }

    public void initMap() {

        String uid = PrefUtils.getUid(context);

        // A client is rebuilt only when the option exists, meaning the constructor passed its
        // checks. This lets initMap run again after stopLocation has nulled the client.
        if (mLocationClient == null && mLocationOption != null) {
            try {
                mLocationClient = new AMapLocationClient(context.getApplicationContext());
            } catch (Exception e) {
                return;
            }
        }

        if (mLocationOption == null || mLocationClient == null) {
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Continuous mode with no cache. The interval is in milliseconds, so 300000 is five
        // minutes.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setInterval(300000L);
        mLocationOption.setNeedAddress(true);

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation == null || amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        String lon = amapLocation.getLongitude() + "";
        String lat = amapLocation.getLatitude() + "";
        if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
            setDriverData(lon, lat);
        }
    }

    private void setDriverData(final String lon, final String lat) {
        // The uid is read again for each fix, so an empty uid stops uploads without stopping
        // location.
        String uid = PrefUtils.getUid(context);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        UpDriverParamsBean mUpDriverParamsBean = new UpDriverParamsBean();
        mUpDriverParamsBean.setUid(uid);
        mUpDriverParamsBean.setLon(lon);
        mUpDriverParamsBean.setLat(lat);

        OkhttpJsonUtils.post().seturl("http://api.carservice.example/api/app/drive/location")
                .setcontent(new Gson().toJson(mUpDriverParamsBean))
                .build()
                .execute(null);

    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();
            // Set to null so that a later initMap builds a fresh client.
            mLocationClient = null;
        }
    }
}
