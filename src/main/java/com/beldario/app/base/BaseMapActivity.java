/*
 * Base activity for map screens: it finds the subclass's map view, forwards the host lifecycle to
 * it, configures gestures and the logo position, and turns on the my-location layer with a custom
 * style. Location updates arrive in onMyLocationChange and are stored in latitude and longitude.
 * The optional location button uses those values to recentre the camera through moveCamera.
 * onCreate must run initMap before initLocationStyle because the latter needs the aMap that
 * initMap fetches.
 */
package com.beldario.app.base;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.app.App;

import app.util.LogUtils;

import app.util2.AppConstants;

public abstract class BaseMapActivity<P extends BaseRxPresenter> extends BaseStateActivity<P> implements AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener {

    @IdRes
    public abstract int getMapViewId();

    @IdRes
    public abstract int getLocationButtonId();

    /**
     * Passed to MyLocationStyle.myLocationType during onCreate, so a subclass must set it before
     * then, for example in a field initializer; later changes have no effect.
     */
    public int locationType = 5;

    public MapView mapView;
    public AMap aMap;
    public boolean isMapLoaded;
    public ImageView ivLocation;
    /**
     * Last location reported by the map; both stay 0 until the first fix, which moveCamera treats
     * as no location.
     */
    public double latitude, longitude;

    /**
     * Location update interval in milliseconds, read once by initLocationStyle like locationType.
     */
    public int interval = 3000;

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(getMapViewId());
        // The map view must receive onCreate with the saved state before getMap is called in
        // initMap; the other lifecycle overrides below forward pause, resume, save and destroy as
        // the map SDK requires.
        mapView.onCreate(savedInstanceState);
        initMap();
        initLocationStyle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public String getLogTag() {
        return BaseMapActivity.class.getSimpleName();
    }

    public void initMap() {
        if (aMap == null) aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setLogoPosition(0);

        // A button id of 0 means the screen has no location button, so neither the click handler
        // nor the logo placement is set up.
        if (getLocationButtonId() != 0) {
            ivLocation = findViewById(getLocationButtonId());
            ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveCamera(latitude, longitude);
                }
            });
            ivLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = ivLocation.getWidth();
                    int height = ivLocation.getHeight();
                    LogUtils.logErrorWithTag(getLogTag(), "BaseMapActivity####OnGlobalLayoutListener=ivLocation=width=" + width + "=height=" + height);
                    int[] location = new int[2];
                    ivLocation.getLocationOnScreen(location);
                    LogUtils.logErrorWithTag(getLogTag(), "BaseMapActivity####OnGlobalLayoutListener=ivLocation=x=" + location[0] + "=y=" + location[1]);
                    // Worked example: a 100 by 100 button at x=40, y=2000 on a 2400-pixel screen
                    // with a 120-pixel navigation bar gives a left margin of 40*2+100=180, a
                    // 40-pixel gap right of the button. The bottom margin is
                    // 2400-120-100-2000=180, matching the button's distance above the navigation
                    // bar.
                    int navigationBarHeight = ImmersionBar.getNavigationBarHeight(getContext());
                    LogUtils.logErrorWithTag(getLogTag(), "BaseMapActivity####OnGlobalLayoutListener=navigationBarHeight=" + navigationBarHeight);
                    // Place the map logo beside the location button
                    uiSettings.setLogoLeftMargin(location[0] * 2 + width);
                    uiSettings.setLogoBottomMargin(App.screenHeight - navigationBarHeight - height - location[1]);
                    // Removed after the first layout callback, so the margins are computed only
                    // once.
                    ivLocation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_start));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(AppConstants.colorPrimary);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);
        myLocationStyle.myLocationType(locationType);
        myLocationStyle.interval(interval);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapLoadedListener(this);
    }

    public void moveCamera(double latitude, double longitude) {
        LogUtils.logErrorWithTag(getLogTag(), "BaseMapActivity####moveCamera####" + "latitude=" + latitude + "=longitude=" + longitude + "=isMapLoaded=" + isMapLoaded);
        // Zero in either coordinate is taken as no fix yet, so a tap before the first location
        // update leaves the camera where it is.
        if (latitude == 0 || longitude == 0) return;
        // Jumps without animation to zoom level 15; isMapLoaded is set only here, after a
        // successful move, not by onMapLoaded.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        isMapLoaded = true;
    }
}
