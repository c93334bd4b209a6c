package app.tracking;

import com.beldario.app.bean.LocationBean;

/**
 * The simulated location set in the debug settings ("模拟定位"). While one is set, the locators
 * report it in place of the real fixes (stamped with the fix time); clear() goes back to the real
 * location. Kept in memory only, so a restart also restores the real location.
 */
public class LocationStore {

    public static volatile LocationBean lastLocation;

    public static LocationBean getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(LocationBean location) {
        lastLocation = location;
    }

    public static void clear() {
        lastLocation = null;
    }
}
