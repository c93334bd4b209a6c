// Stand-in for AMap's AMapLocationClient: AMap's location SDK locates through native code and AMap's servers and
// gets no fixes off a device. This one hands on to Android's LocationManager (GPS provider, the option's
// interval; the last known fix first) and reports on the main looper. As AMap's, it refuses to be made before
// the privacy terms are shown and agreed. A missing permission is reported as AMap's error 12, a missing GPS
// provider as error 13. Where the option needs an address, a fix's city is the phone's geocoder's locality
// for it (empty where it knows none).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static volatile boolean privacyShown, privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener gps = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("privacy terms not shown and agreed (AMapLocationClient)");
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void startLocation() {
        LocationManager manager = manager();
        manager.removeUpdates(gps);
        AMapLocation failure = new AMapLocation(LocationManager.GPS_PROVIDER);
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0, gps, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) handler.post(() -> deliver(last));
            return;
        } catch (SecurityException e) {
            failure.setErrorCode(12);
            failure.setErrorInfo("缺少定位权限");
        } catch (IllegalArgumentException e) {
            failure.setErrorCode(13);
            failure.setErrorInfo("GPS当前不可用");
        }
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(failure);
        });
    }

    public void stopLocation() {
        manager().removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void deliver(Location location) {
        if (option.isOnceLocation()) stopLocation();
        if (listener == null) return;
        AMapLocation fix = new AMapLocation(location);
        if (option.isNeedAddress()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) fix.setCity(found.get(0).getLocality());
            } catch (IOException | IllegalArgumentException e) {
                // no address from the phone: no city
            }
        }
        listener.onLocationChanged(fix);
    }
}
