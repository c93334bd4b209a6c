/*
 * Exercises the heat-map and rental-place pages reached from the mine hub, with the phone's
 * position set through TestApp.at and the geocoder's answers stubbed through ShadowPhoneGeocoder.
 * The heat-map test seeds one dispatched order, checks that both of its ends become heat points,
 * drags the map to read the centre pin's place and distance, and carries these to the route page.
 * It then starts guidance and checks the path length, remaining distance, arrival status and
 * spoken arrival as the fix moves. The rental test checks the city, the order of the cards, the
 * markers, and a search that returns to the same map page.
 */
package com.beldario.app.maps;

import static com.beldario.app.TestApp.at;
import static com.beldario.app.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.location.Address;
import android.location.Location;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.classroom.Screens;
import com.beldario.app.ui.activity.map.heat.HeatMapActivity;
import com.beldario.app.ui.activity.map.heat.HeatRouteActivity;
import com.beldario.app.ui.activity.map.navi.SimpleNaviActivity;
import com.beldario.app.ui.activity.map.rental.RentalCarActivity;
import com.beldario.app.ui.activity.map.rental.RentalSearchActivity;

import com.beldario.app.ShadowPhoneGeocoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;

import app.util.AppSettings;

/** The map pages of the mine hub: the order heat map and the rental places. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own TestApp.
     */
    final TestApp app = new TestApp();

    @After
    public void stopServices() {
        TestApp.shutdown();
    }

    @Test
    public void heatMapShowsWhereOrdersStartAndEndAndLeadsToARoute() throws Exception {
        // The phone's position must be set before the page opens, because the distances below are
        // measured from it.
        at(22.5430, 113.9500);
        ShadowPhoneGeocoder.know();
        // Each end is given as name, latitude and longitude; both coordinates must then be among
        // the page's heat points.
        TestApp.server().dispatchOrder("深圳湾公园,22.5160,113.9440", "宝安机场,22.6390,113.8110", "realtime");
        Screens.tile(app, "13800000014", "10014", "热力图");
        HeatMapActivity heat = app.until(HeatMapActivity.class);
        // Two seconds of main-loop time let the heat data load before its points are checked.
        app.run(2000);
        assertTrue(heat.heatPoints.contains(new LatLng(22.5160, 113.9440)));
        assertTrue(heat.heatPoints.contains(new LatLng(22.6390, 113.8110)));

        // The map dragged: the place under the centre pin and its distance show.
        drag(heat.findViewById(R.id.map_heat), 0, 150);
        app.run(1000);
        assertEquals(View.VISIBLE, heat.findViewById(R.id.root_loc).getVisibility());
        String place = ((TextView) heat.findViewById(R.id.tv_loc_address)).getText().toString();
        String distance = ((TextView) heat.findViewById(R.id.tv_loc_dis)).getText().toString();
        // The address must not be the raw latitude and longitude joined by a comma, which shows
        // that the geocoder's answer was used.
        assertNotEquals(heat.latitude + "," + heat.longitude, place);
        // A bare number followed by one of the two units 米 or 公里, for example "850米" or "1.2公里".
        assertTrue(distance, distance.matches("[0-9.]+(米|公里)"));

        tap(heat.findViewById(R.id.btn_loc_navi));
        HeatRouteActivity route = app.until(HeatRouteActivity.class);
        app.run(1000);
        // The route page must repeat the exact place read under the pin.
        assertEquals(place, ((TextView) route.findViewById(R.id.tv_address)).getText().toString());
        // Only the first character is compared, so the route page's distance needs to start with
        // the same digit but may differ in the rest of its text.
        assertTrue(((TextView) route.findViewById(R.id.tv_dis)).getText().toString().startsWith(distance.substring(0, 1)));

        // On to the guidance, which follows the phone's fixes and speaks through the voice service.
        // (Settings left the emulated drive off, and the phone's speech engine speaks Chinese.)
        AppSettings.setEmulatorNavi(false);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        tap(route.findViewById(R.id.view_nav));
        SimpleNaviActivity navi = app.until(SimpleNaviActivity.class);
        app.run(1000);
        // Location.distanceBetween writes the straight-line metres into line[0], and the guidance
        // path's total length must equal that value rounded.
        float[] line = new float[1];
        Location.distanceBetween(route.startLat, route.startLon, route.endLat, route.endLon, line);
        assertEquals(Math.round(line[0]), navi.aMapNavi.getNaviPath().getAllLength());
        assertEquals("FirstRoute", navi.routeStatus);
        // A fix at the midpoint must leave about half the length to go, within 30 metres; for a
        // 2000 m line that is 970 to 1030.
        at((route.startLat + route.endLat) / 2, (route.startLon + route.endLon) / 2);
        app.run(1500);
        assertEquals(line[0] / 2, navi.retainDistance, 30);
        // At the end point, the status must turn to Arrive and the arrival phrase must be among
        // the texts spoken.
        at(route.endLat, route.endLon);
        app.run(1500);
        assertEquals("Arrive", navi.routeStatus);
        List<String> said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertTrue(said.toString(), said.contains("到达目的地"));
        // Back closes it, and the heat map shows again (the route page closed when guidance opened).
        navi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        navi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(navi.isFinishing());
        // run returns the activity in front, and it must be the very same heat-map instance, not a
        // new one.
        assertSame(heat, app.run(300));
    }

    @Test
    public void rentalPlacesNearTheDriverAreShownNearestFirstAndFound() throws Exception {
        at(22.5430, 113.9500);
        // What the phone's geocoder says of the place: Shenzhen. The places of other cities are left out.
        Address here = new Address(Locale.CHINA);
        here.setAddressLine(0, "广东省深圳市南山区科技园");
        here.setAdminArea("广东省");
        here.setLocality("深圳市");
        here.setSubLocality("南山区");
        here.setLatitude(22.5400);
        here.setLongitude(113.9530);
        // The page must take its city from this stubbed address.
        ShadowPhoneGeocoder.know(here);
        Screens.tile(app, "13800000014", "10014", "司机租车");
        RentalCarActivity rental = app.until(RentalCarActivity.class);
        app.run(2000);
        assertEquals("深圳市", rental.city);
        RecyclerView cards = rental.findViewById(R.id.rv);
        // Two cards are expected, with the nearer Nanshan place first, one marker per place, and
        // the first marker highlighted; the highlight is checked by identity.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("南山科技园租车点", rental.rentalCars.get(0).getName());
        assertEquals("福田会展中心租车点", rental.rentalCars.get(1).getName());
        assertEquals(2, rental.markerManager.markers.size());
        assertTrue(rental.highlightedMarker == rental.markerManager.markers.get(0));

        // The search finds a place by name, and the map goes there.
        tap(rental.findViewById(R.id.iv_right));
        RentalSearchActivity search = app.until(RentalSearchActivity.class);
        app.run(1000);
        RecyclerView found = search.findViewById(R.id.rental_search_rv);
        assertEquals("深圳市", ((TextView) search.findViewById(R.id.rental_search_tv_city)).getText().toString());
        assertEquals(2, found.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.rental_search_et)).setText("福田");
        app.run(1000);
        assertEquals(1, found.getAdapter().getItemCount());
        tap(Screens.text(search, "福田会展中心租车点"));
        // Choosing a result must return to the same rental page instance.
        assertSame(rental, app.until(RentalCarActivity.class));
        app.run(1000);
        // The place chosen is in sight on the map, with the places around it.
        Point there = rental.aMap.getProjection().toScreenLocation(new LatLng(22.5329, 114.0551));
        View map = rental.findViewById(R.id.mapView);
        assertTrue(there.toString(), there.x >= 0 && there.x < map.getWidth() && there.y >= 0 && there.y < map.getHeight());
        // After the return, the cards list both places again.
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    /** A finger dragging the map by dx, dy pixels. */
    static void drag(View map, float dx, float dy) {
        // The gesture starts at the view's centre, moves in five steps 16 ms apart, and lifts at
        // 100 ms; with dy 150 the moves land 30, 60, 90, 120 and 150 pixels down.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Every event carries the same down time t, which marks them as one gesture.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
