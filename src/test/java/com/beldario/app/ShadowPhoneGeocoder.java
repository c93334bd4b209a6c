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
 * one answers every lookup with the known address nearest the point, and a search by name with
 * the known addresses whose feature name or first address line holds the name.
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

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        if (locationName == null) {
            throw new IllegalArgumentException("locationName == null");
        }
        List<Address> found = new ArrayList<>();
        for (Address a : KNOWN) {
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            if (found.size() < maxResults && (a.getFeatureName() != null && a.getFeatureName().contains(locationName)
                    || line != null && line.contains(locationName))) {
                found.add(a);
            }
        }
        return found;
    }
}
