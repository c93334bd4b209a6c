package app.tracking;

import com.beldario.app.bean.LocationBean;

import app.util.RxBus;

/**
 * The trip track: a fix every 2 s posted on the "track" bus topic, which MyTrackService stores for
 * the current order.
 */
public class TrackLocator extends BaseLocator {

    public static final long INTERVAL = 2 * 1000;
    public static final TrackLocator instance = new TrackLocator();

    public static TrackLocator getInstance() {
        return instance;
    }

    public void startLocation() {
        start(INTERVAL, false, false);
    }

    @Override
    public void onLocation(LocationBean locationBean) {
        RxBus.getDefault().send("track", locationBean);
    }
}
