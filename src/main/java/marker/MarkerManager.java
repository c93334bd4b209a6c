/*
 * Turns a list of cars into map markers and frames them with the camera. addAll adds one marker
 * per car and tags it with the car's index. refresh zooms to a single marker or fits them all.
 * getMarker and indexOf map between list positions and markers. destroy removes every marker and
 * forgets it. Positions match car indexes only while every addMarker call returns a marker.
 */
package marker;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.beldario.app.R;
import com.beldario.app.bean.RentalCarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker per rental car, in list order. Each marker carries its list position as its object,
 * so a tapped marker leads back to its card.
 */
public class MarkerManager {

    public static final int SPAN_PADDING = 100;

    public final Context context;
    public final AMap aMap;
    public final List<RentalCarBean> cars;
    public final List<Marker> markers = new ArrayList<>();

    public MarkerManager(Context context, AMap aMap, List<RentalCarBean> cars) {
        this.context = context;
        this.aMap = aMap;
        this.cars = cars;
    }

    public void addAll() {
        for (int i = 0; i < cars.size(); i++) {
            RentalCarBean car = cars.get(i);
            // Past the icon table's ten entries, the car image is used directly.
            int icon = i < MarkerIcons.icons.length ? MarkerIcons.icons[i] : R.mipmap.ic_car_normal;
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(car.getLatitude(), car.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), icon))));
            // A null marker is skipped, so later markers move to lower indexes in the markers list
            // while their object still holds the car index.
            if (marker != null) {
                marker.setObject(i);
                markers.add(marker);
            }
        }
    }

    /**
     * Moves the camera so every marker is in view.
     */
    public void refresh() {
        if (markers.isEmpty()) {
            return;
        }
        if (markers.size() == 1) {
            // A single point has no span to fit, so the camera centres on it at zoom 15.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 15f));
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }
        // SPAN_PADDING pixels of margin are left around the fitted bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    public void destroy() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public Marker getMarker(int position) {
        return position >= 0 && position < markers.size() ? markers.get(position) : null;
    }

    public int indexOf(Marker marker) {
        return markers.indexOf(marker);
    }
}
