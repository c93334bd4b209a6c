/*
 * Shows a heat map of trip start and end points around the user's location, with a center marker
 * whose map point is reverse-geocoded and measured against the current location. onCreate sets up
 * the map, its listeners and the two search clients, then asks the presenter for heat data, which
 * returns through onHeatDataLoaded and is drawn as a layer. Location updates fill longitude and
 * latitude, and moveCamera centers on them, after which mapLoaded stays true. Each time the camera
 * settles, the marker bounces and refreshLocationInfo starts a reverse geocode and a distance
 * query whose listeners fill the address card. refreshLocationInfo does nothing until the
 * map-loaded callback has created the marker.
 */
package com.beldario.app.ui.activity.map;

import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.HeatLatLngBean;

import common.core.app.config.MapColors;
import common.core.app.ui.contract.map.HeatMapView;
import common.core.app.util.ClickUtils;
import common.core.app.util.DensityUtils;
import common.core.app.util.DistanceFormatter;
import common.core.app.util.Logger;
import common.core.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HeatMapActivity extends BaseActivity<HeatMapPresenter> implements HeatMapView {

    /**
     * Heat colors from pale to full red; each entry pairs by index with the gradientPositions
     * value, five of each here.
     */
    public static final int[] gradientColors = {
            Color.rgb(240, 180, 180),
            Color.rgb(240, 120, 120),
            Color.rgb(240, 90, 90),
            Color.rgb(240, 60, 60),
            Color.rgb(240, 0, 0)};

    /**
     * Ascending stops from 0.1 to 1.0 at which each color of gradientColors applies; for example
     * an intensity near 0.4 draws as rgb(240, 90, 90).
     */
    public static final float[] gradientPositions = {
            0.1F,
            0.2F,
            0.4F,
            0.6F,
            1.0F};

    /**
     * Built once from the two arrays above and shared by every heat layer this screen adds.
     */
    public static final Gradient heatGradient = new Gradient(gradientColors, gradientPositions);

    @BindView(R.id.mapView)
    public MapView mapView;

    @BindView(R.id.cv_loc)
    public CardView cvLoc;
    @BindView(R.id.tv_loc_address)
    public TextView tvLocAddress;
    @BindView(R.id.tv_loc_dis)
    public TextView tvLocDis;
    @BindView(R.id.btn_loc_navi)
    public Button btnLocNavi;

    /**
     * Created in initMap and answered by GeocodeSearchListener; null before initMap runs.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * Created in initMap and answered by DistanceSearchListener.
     */
    public DistanceSearch distanceSearch;
    /**
     * Null until the map-loaded callback runs addCenterMarker; the methods that read it check for
     * null first.
     */
    public Marker centerMarker;
    public AMap aMap;

    /**
     * Last location from the location listener; 0 means not yet known, and moveCamera and
     * navigation both do nothing while either coordinate is 0.
     */
    public double longitude;
    public double latitude;

    /**
     * Reference city for the out-of-range check; moveCamera resets it so the next reverse-geocode
     * result sets a new reference.
     */
    public String city;

    /**
     * Heat points in (latitude, longitude) order, filled by onHeatDataLoaded and handed to the
     * heat layer.
     */
    public List<LatLng> heatPoints;
    /**
     * Set true only when moveCamera actually centers on a known location; while false, location
     * updates and the map-load callback keep trying to center.
     */
    public boolean mapLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_heat;
    }

    @Override
    public void initView() {

        setTitle("热力图");

        showBackButton(true);

        // onHeatDataLoaded appends to this list without a null check, so it has to exist before
        // heat data arrives.
        heatPoints = new ArrayList<>();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view gets its onCreate before initMap reads the map from it; the presenter call
        // comes last so aMap is already set when the heat layer is added.
        mapView.onCreate(savedInstanceState);
        initMap();
        getPresenter().loadHeatData();
    }

    public final void reverseGeocode(LatLonPoint latLonPoint) {
        // Radius 200 around the point; the answer arrives later in
        // GeocodeSearchListener.onRegeocodeSearched, not here.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    public final void refreshLocationInfo() {
        if (centerMarker == null) {
            return;
        }
        // Reads the map point currently under the center marker.
        LatLng latLng = centerMarker.getPosition();
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);

        // Both queries are asynchronous; each listener updates its own part of the address card,
        // in whichever order they finish.
        reverseGeocode(latLonPoint);
        calculateDistance(latLonPoint);
    }

    // Distance from the marker position to the current location
    public final void calculateDistance(LatLonPoint latLonPoint) {
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        // Uses the last stored location; before any location update this is (0, 0).
        LatLonPoint start = new LatLonPoint(latitude, longitude);
        List<LatLonPoint> startPoints = new ArrayList<>();
        // A single origin is added; the listener sums whatever items come back.
        startPoints.add(latLonPoint);
        distanceQuery.setOrigins(startPoints);
        distanceQuery.setDestination(start);
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    public final void addHeatMapLayer() {

        HeatMapLayerOptions heatMapLayerOptions = new HeatMapLayerOptions();
        // Uses the shared heatGradient and the current contents of heatPoints; nothing is drawn
        // while aMap is null.
        heatMapLayerOptions.type(2).data(heatPoints).gradient(heatGradient);
        if (aMap != null) {
            aMap.addHeatMapLayer(heatMapLayerOptions);
        }
    }

    public final void initMap() {

        // Keeps an existing map instance so a second call does not fetch it again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // The location indicator uses the app's icon anchored at its center, a zero stroke width
        // and the shared map fill color.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.pic_bootom_loc));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(MapColors.LOCATION_STROKE_COLOR);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(MapColors.LOCATION_FILL_COLOR);
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(3000);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on location updates, which reach MyLocationChangeListener below.
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new MyLocationChangeListener());
        aMap.setOnMapLoadedListener(new MapLoadedListener());
        aMap.addOnCameraChangeListener(new CameraChangeListener());

        // Camera callbacks may fire before these clients exist, but refreshLocationInfo returns
        // early until the marker is created after map load.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearchListener());

        distanceSearch = new DistanceSearch(this);
        distanceSearch.setDistanceSearchListener(new DistanceSearchListener());
    }

    public final void addCenterMarker() {
        // Converts the current camera target to screen pixels so the marker can be fixed at that
        // spot.
        LatLng center = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(center);
        centerMarker = aMap.addMarker(
                new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_center_marker))
        );

        // Placing the marker by pixels keeps it at the same screen point while the map moves, so
        // its position afterwards is whatever lies under it.
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    public final void moveCamera() {

        Logger.debug(getTag(), "----moveCamera----longitude-" + longitude + "-latitude-" + latitude + "-isMapLoaded-" + mapLoaded);

        // A coordinate of exactly 0 is taken as no fix yet; for example, before the first location
        // update both are 0 and the reset button does nothing.
        boolean success = longitude != 0 && latitude != 0;
        if (success) {
            // Zoom level 15 around the current location.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            // Marks centering as done so later location updates stop moving the camera; clearing
            // city makes the next reverse geocode choose a fresh reference city.
            mapLoaded = true;
            city = "";
        }
    }

    @Override
    public HeatMapPresenter createPresenter() {
        return new HeatMapPresenter(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These lifecycle forwards null-check mapView because unbinding the views sets it to null.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Runs on each location update: stores the fix and, while mapLoaded is false, tries to center
     * on it.
     */
    public class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                if (!mapLoaded) {
                    callMoveCamera(HeatMapActivity.this);
                }
            }
        }
    }

    /**
     * Runs when the map finishes loading: creates the center marker, then centers the camera if no
     * location update has done so yet.
     */
    public class MapLoadedListener implements AMap.OnMapLoadedListener {

        @Override
        public void onMapLoaded() {

            Logger.debug(getTag(), "----AMapOnMapLoadedListener----longitude-" + longitude + "-latitude-" + latitude + "-isMapLoaded-" + mapLoaded);

            // refreshLocationInfo and animateMarkerDrop depend on the marker this creates.
            callAddCenterMarker(HeatMapActivity.this);

            if (!mapLoaded) {
                callMoveCamera(HeatMapActivity.this);
            }
        }
    }

    public class CameraChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        /**
         * After any camera move ends, including the initial centering, bounces the marker and
         * refreshes its address and distance.
         */
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

            Logger.debug(getTag(), "----AMapOnCameraChangeListener----");

            animateMarkerDrop();

            callRefreshLocationInfo(HeatMapActivity.this);
        }
    }

    /**
     * Bounces the center marker by finding the map point 25 dp above it on screen and animating
     * toward it and back.
     */
    public void animateMarkerDrop() {
        if (centerMarker != null) {

            LatLng latLng = centerMarker.getPosition();

            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the point up.
            point.y -= DensityUtils.dp2px(this, 25);
            LatLng target = aMap.getProjection().fromScreenLocation(point);

            Animation animation = new TranslateAnimation(target);
            // Rises quickly to the top, then drops back to the start
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Traced: input 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, 0.75 gives about
                    // 0.067 and 1 gives 0, so the marker reaches half of the 25 dp lift at the
                    // midpoint and ends back where it started.
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // 600 ms per run, with a repeat count of 1.
            animation.setDuration(600);
            animation.setRepeatMode(1);
            animation.setRepeatCount(1);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();
        }
    }

    @Override
    public String getTag() {
        return HeatMapActivity.class.getSimpleName();
    }

    public class DistanceSearchListener implements DistanceSearch.OnDistanceSearchListener {

        @Override
        public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
            // Only code 1000 counts as success; any other code is logged and the distance text
            // keeps its old value.
            if (errorCode == 1000) {
                List<DistanceItem> results = distanceResult.getDistanceResults();
                // A null list returns without touching tvLocDis.
                if (results == null) {
                    return;
                }

                float distance = 0;

                // Returned items are summed as a float and truncated to int for formatting, for
                // example 1234.7 becomes 1234.
                for (DistanceItem item : results) {
                    distance += item.getDistance();
                }

                tvLocDis.setText(DistanceFormatter.format((int) distance));
            } else {
                Logger.error("------OnDistanceSearchListener------onDistanceSearched----" + errorCode);
            }
        }
    }

    public class GeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

        /**
         * The shown code only requests reverse geocoding, so this callback is empty.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // Success needs code 1000 plus a non-null address, formatted address and city; missing
            // parts hide the card and show a toast, while a failing code hides it and logs.
            if (rCode == 1000) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getCity() != null) {

                    String city = regeocodeResult.getRegeocodeAddress().getCity();

                    boolean outofScope;

                    // The first resolved city becomes the reference; other cities are out of range
                    if (StringUtils.isEmpty(getCity(HeatMapActivity.this))) {
                        setCity(HeatMapActivity.this, city);
                        outofScope = false;
                    } else {
                        // Example: the first resolved city is the reference, so once the marker is
                        // moved into a different city the comparison fails and outofScope becomes
                        // true.
                        outofScope = !getCity(HeatMapActivity.this).equals(city);
                    }

                    Logger.error(getCity(HeatMapActivity.this) + "===========" + city + "==" + outofScope);

                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                    String addressName = address;

                    tvLocAddress.setText(addressName);

                    // Out of range hides the distance while keeping its space, disables navigation
                    // and changes the button label.
                    tvLocDis.setVisibility(outofScope ? View.INVISIBLE : View.VISIBLE);
                    btnLocNavi.setEnabled(!outofScope);
                    btnLocNavi.setText(outofScope ? "超出范围" : "到这里");

                    // The card becomes visible only after a complete result.
                    cvLoc.setVisibility(View.VISIBLE);
                } else {
                    cvLoc.setVisibility(View.GONE);
                    showToast(R.string.result_map_empty);
                }
            } else {
                cvLoc.setVisibility(View.GONE);
                Logger.error("------OnGeocodeSearchListener------onRegeocodeSearched----" + rCode);
            }
        }
    }

    @Override
    public void onHeatDataLoaded(List<HeatLatLngBean> data) {
        // Null or empty data skips parsing but still reaches addHeatMapLayer.
        if (data != null && data.size() > 0) {
            for (HeatLatLngBean datum : data) {

                if (!StringUtils.isEmpty(datum.getStart_poi())) {
                    // Each poi string is "longitude,latitude": index 1 becomes latitude and index
                    // 0 longitude, so "120.1,30.2" gives LatLng(30.2, 120.1).
                    String[] startPosition = datum.getStart_poi().split(",");
                    LatLng start = new LatLng(Double.parseDouble(startPosition[1]), Double.parseDouble(startPosition[0]));
                    heatPoints.add(start);
                }

                // Start and end are parsed independently, so one record adds zero, one or two
                // points.
                if (!StringUtils.isEmpty(datum.getEnd_poi())) {
                    String[] endPosition = datum.getEnd_poi().split(",");
                    LatLng end = new LatLng(Double.parseDouble(endPosition[1]), Double.parseDouble(endPosition[0]));
                    heatPoints.add(end);
                }
            }
        }
        // The layer is built from everything accumulated in heatPoints so far.
        addHeatMapLayer();
    }

    @OnClick({R.id.iv_loc_reset, R.id.btn_loc_navi})
    public void onClick(View view) {
        // Returns early when ClickUtils reports a too-quick click.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_loc_navi:
                // Navigation needs a non-empty address, an existing marker and a known current
                // location; the route starts at the current location and ends at the marker.
                String endName = tvLocAddress.getText().toString().trim();
                if (centerMarker == null) break;
                LatLng latLng = centerMarker.getPosition();
                if (!StringUtils.isEmpty(endName) && latitude != 0 && longitude != 0) {
                    HeatRouteActivity.launch(this, endName, latitude, longitude, latLng.latitude, latLng.longitude);
                }
                break;
            case R.id.iv_loc_reset:
                // Recenters on the last known location, which also resets the reference city and
                // sets mapLoaded.
                moveCamera();
                break;
        }
    }

    /**
     * Static entry points the inner listeners use to call the instance methods on the given
     * activity.
     */
    public static void callMoveCamera(HeatMapActivity object) {
        object.moveCamera();
    }

    public static void callAddCenterMarker(HeatMapActivity object) {
        object.addCenterMarker();
    }

    public static void callRefreshLocationInfo(HeatMapActivity object) {
        object.refreshLocationInfo();
    }

    /**
     * Static accessors for the given activity's fields; each setter returns the value it stored.
     */
    public static String getCity(HeatMapActivity object) {
        return object.city;
    }

    public static String setCity(HeatMapActivity object, String city) {
        object.city = city;
        return city;
    }

    public static double getLongitude(HeatMapActivity object) {
        return object.longitude;
    }

    public static double setLongitude(HeatMapActivity object, double longitude) {
        object.longitude = longitude;
        return longitude;
    }

    public static double getLatitude(HeatMapActivity object) {
        return object.latitude;
    }

    public static double setLatitude(HeatMapActivity object, double latitude) {
        object.latitude = latitude;
        return latitude;
    }

    public static boolean isMapLoaded(HeatMapActivity object) {
        return object.mapLoaded;
    }
}
