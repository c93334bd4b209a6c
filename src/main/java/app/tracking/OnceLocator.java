package app.tracking;

import com.beldario.app.bean.LocationBean;

import app.util.RxBus;

/**
 * A single fix with its address, posted on the "locationOnce" bus topic (registration looks up the
 * driver's city from it).
 */
public class OnceLocator extends BaseLocator {

    public static final OnceLocator instance = new OnceLocator();

    public static OnceLocator getInstance() {
        return instance;
    }

    public void startLocation() {
        start(2000, true, true);
    }

    @Override
    public void onLocation(LocationBean locationBean) {
        RxBus.getDefault().send("locationOnce", locationBean);
    }
}
