package app.tracking;

import com.beldario.app.bean.LocationBean;

import app.util.RxBus;

/**
 * The driver's position for the dispatch server: every fix is posted on the "location" bus topic,
 * which MyLocationService uploads. While an order is being served the fixes come more often.
 */
public class DriveLocator extends BaseLocator {

    public static final long SERVING_INTERVAL = 5 * 1000;
    public static final long IDLE_INTERVAL = 30 * 1000;
    public static final DriveLocator instance = new DriveLocator();

    public static DriveLocator getInstance() {
        return instance;
    }

    /**
     * @param serving true while an order is in service (5 s), false when waiting for orders (30 s)
     */
    public void startLocation(boolean serving) {
        start(serving ? SERVING_INTERVAL : IDLE_INTERVAL, false, false);
    }

    @Override
    public void onLocation(LocationBean locationBean) {
        RxBus.getDefault().send("location", locationBean);
    }
}
