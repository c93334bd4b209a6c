package app.tracking;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldario.app.app.App;
import com.beldario.app.bean.LocationBean;

import app.util.LogUtils;

/**
 * One AMap location client and the turning of its fixes into LocationBeans. Each locator says how
 * often to locate and where the fixes go.
 */
public abstract class BaseLocator implements AMapLocationListener {

    public AMapLocationClient client;

    public abstract void onLocation(LocationBean locationBean);

    public void onError(int errorCode, String errorInfo) {
        LogUtils.logErrorWithTag(getClass().getSimpleName(), "location error " + errorCode + ": " + errorInfo);
    }

    /**
     * Creates the client once; it stays null when AMap refuses (privacy consent not given yet).
     */
    public synchronized void init() {
        if (client != null) {
            return;
        }
        try {
            client = new AMapLocationClient(App.getInstance());
            client.setLocationListener(this);
        } catch (Exception e) {
            LogUtils.logException(getClass().getSimpleName(), "init: ", e);
            client = null;
        }
    }

    /**
     * (Re)starts locating every intervalMillis, or just once when once is true.
     */
    public synchronized void start(long intervalMillis, boolean once, boolean needAddress) {
        init();
        if (client == null) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(intervalMillis);
        option.setOnceLocation(once);
        option.setNeedAddress(needAddress);
        client.setLocationOption(option);
        client.stopLocation();
        client.startLocation();
    }

    public synchronized void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() != 0) {
            onError(location.getErrorCode(), location.getErrorInfo());
            return;
        }
        onLocation(toLocationBean(location));
    }

    /**
     * A fix as a LocationBean; a simulated location from LocationStore replaces the coordinates,
     * bearing and speed.
     */
    public static LocationBean toLocationBean(AMapLocation location) {
        LocationBean bean = new LocationBean();
        LocationBean mock = LocationStore.getLastLocation();
        if (mock != null) {
            bean.setLatitude(mock.getLatitude());
            bean.setLongitude(mock.getLongitude());
            bean.setBearing(mock.getBearing());
            bean.setSpeed(mock.getSpeed());
        } else {
            bean.setLatitude(String.valueOf(location.getLatitude()));
            bean.setLongitude(String.valueOf(location.getLongitude()));
            bean.setBearing(location.getBearing());
            bean.setSpeed(location.getSpeed());
        }
        bean.setTimestamp(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
        bean.setCityName(location.getCity());
        return bean;
    }
}
