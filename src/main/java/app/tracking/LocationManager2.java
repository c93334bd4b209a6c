/*
 * Runs the shared locator every 30 s and forwards each fix or error to a single registered
 * callback, which each startLocation call replaces.
 */
package app.tracking;

import com.beldario.app.bean.LocationBean;

/**
 * Continuous location handed to one callback (the last one given to startLocation).
 */
public class LocationManager2 extends BaseLocator {

    public static final long INTERVAL = 30 * 1000;
    public static final LocationManager2 instance = new LocationManager2();

    /**
     * Not cleared by stop, so it keeps the last callback given.
     */
    public LocationCallback callback;

    public static LocationManager2 getInstance() {
        return instance;
    }

    public void startLocation(LocationCallback locationCallback) {
        callback = locationCallback;
        start(INTERVAL, false, false);
    }

    @Override
    public void onLocation(LocationBean locationBean) {
        // Read once into a local so the null check and the call see the same callback.
        LocationCallback cb = callback;
        if (cb != null) {
            cb.onLocationChanged(locationBean);
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        // Logs through the base class before notifying the callback.
        super.onError(errorCode, errorInfo);
        LocationCallback cb = callback;
        if (cb != null) {
            cb.onError(errorCode, errorInfo);
        }
    }

    public interface LocationCallback {
        void onError(int errorCode, String errorMsg);

        void onLocationChanged(LocationBean locationBean);
    }
}
