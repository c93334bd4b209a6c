package com.beldario.app;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's geocoder. Robolectric's answers only through the Geocoder object a test set up,
 * while the phone's knows a place whichever object asks (the AMap stand-in makes its own): this
 * one answers every lookup with the known address nearest the point.
 */
@Implements(Geocoder.class)
public class ShadowPhoneGeocoder {

    public static final List<Address> KNOWN = new ArrayList<>();

    public static void know(Address... addresses) {
        KNOWN.clear();
        Collections.addAll(KNOWN, addresses);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>(KNOWN);
        found.sort((a, b) -> Double.compare(Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude),
                Math.hypot(b.getLatitude() - latitude, b.getLongitude() - longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }
}
