/*
 * Shows a heat layer built from start and end points, with a pin fixed at the screen centre that
 * reports the address and distance of the map point beneath it. initLocationStyle() registers the
 * camera listener, creates the geocode and distance clients and asks HeatMapPresenter for data.
 * That data comes back through showHeatPoints() and becomes a heat layer. onMapLoaded() creates
 * the pin; each time the camera stops, the pin bounces and two async queries run, and their
 * listeners fill the bottom panel. The navigation button then opens HeatRouteActivity from the
 * current location to the pin's point.
 */
package com.beldario.app.ui.activity.map.heat;

import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.beldario.app.R;
import com.beldario.app.base.BaseMapActivity;
import com.beldario.app.bean.HeatLatLngBean;

import app.heatmap.HeatMapView;
import app.util.ClickThrottle;
import util.DensityUtils;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the camera listener that drives the pin updates.
 */
public class HeatMapActivity extends BaseMapActivity<HeatMapPresenter> implements HeatMapView, AMap.OnCameraChangeListener {

    @BindView(R.id.root_loc)
    View rootLoc;
    @BindView(R.id.tv_loc_address)
    TextView tvLocAddress;
    @BindView(R.id.tv_loc_dis)
    TextView tvLocDis;
    @BindView(R.id.btn_loc_navi)
    Button btnLocNavi;

    public Marker marker;

    /**
     * Collects parsed points across every showHeatPoints() call; nothing here clears it.
     */
    public List<LatLng> heatPoints = new ArrayList<>();
    public GeocodeSearch geocodeSearch;
    public DistanceSearch distanceSearch;
    /**
     * City of the first successful reverse geocode; later results from a different city count as
     * out of range.
     */
    public String currentCity;

    // 热力图渐变色
    public static final int[] HEAT_COLORS = new int[]{Color.rgb(240, 180, 180), Color.rgb(240, 120, 120), Color.rgb(240, 90, 90), Color.rgb(240, 60, 60), Color.rgb(240, 0, 0),};
    /**
     * Each fraction pairs with the colour at the same index, so the two arrays must keep the same
     * length.
     */
    public static final float[] HEAT_FRACTIONS = new float[]{.1f, .2f, .4f, .6f, 1.0f,};
    public static final Gradient HEAT_GRADIENT = new Gradient(HEAT_COLORS, HEAT_FRACTIONS);

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_heat_map_activity_003d;
    }

    @Override
    public int getMapViewId() {
        return R.id.map_heat;
    }

    @Override
    public int getLocationButtonId() {
        return R.id.activity_map_heat_map;
    }

    @Override
    public HeatMapPresenter createPresenter() {
        return new HeatMapPresenter(this);
    }

    @Override
    public String getLogTag() {
        return HeatMapActivity.class.getSimpleName();
    }

    @Override
    public void initListener() {
        setTitle("热力图");
        setLeftIconVisible(true);
    }

    @Override
    public void initLocationStyle() {
        super.initLocationStyle();
        // Camera-stop events drive the pin bounce and the address and distance queries.
        aMap.addOnCameraChangeListener(this);
        // Either client constructor can throw AMapException; a client that fails stays null, and
        // the request methods then skip its query.
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new RegeocodeListener());
            distanceSearch = new DistanceSearch(this);
            distanceSearch.setDistanceSearchListener(new DistanceListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Data is requested after the clients exist; the reply arrives through showHeatPoints().
        getPresenter().loadHeatData();
    }

    @Override
    public void showHeatPoints(List<HeatLatLngBean> heatPoints) {
        // A null or empty list still reaches addHeatMapLayer(), so a layer is added either way.
        if (heatPoints != null && heatPoints.size() > 0) {
            for (HeatLatLngBean heatPoint : heatPoints) {
                if (!StringUtils.isBlank(heatPoint.getStart_poi())) {//热力图起点
                    String[] split = heatPoint.getStart_poi().split(",");//经纬度以逗号分隔 经度在前纬度在后
                    // Example: "116.40,39.90" becomes LatLng(39.90, 116.40).
                    LatLng heatLatLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));//高德的纬度在前经度在后
                    this.heatPoints.add(heatLatLng);
                }
                // Start and end are parsed independently, so one bean adds zero, one or two
                // points.
                if (!StringUtils.isBlank(heatPoint.getEnd_poi())) {//热力图终点
                    String[] split = heatPoint.getEnd_poi().split(",");//经纬度以逗号分隔 经度在前纬度在后
                    LatLng heatLatLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));//高德的纬度在前经度在后
                    this.heatPoints.add(heatLatLng);
                }
            }
        }
        // Each call adds another layer holding every point gathered so far.
        addHeatMapLayer();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtils.logErrorWithTag(getLogTag(), "----onCameraChangeFinish----");
        // Each camera stop bounces the pin and refreshes the address and distance for the point
        // now under it.
        startJumpAnimation();
        requestAddressAndDistance();
    }

    @OnClick(R.id.btn_loc_navi)
    public void onClick() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        String selectName = tvLocAddress.getText().toString().trim();
        // The marker comes from onMapLoaded; before that the tap does nothing. The route starts at
        // the current location and ends at the map point under the marker.
        if (marker == null) {
            return;
        }
        // The pin is fixed to the screen, so its position is the map point under it at the moment
        // of the tap.
        LatLng endNaviLatLng = marker.getPosition();
        // A route opens only when the panel shows a non-blank address and both inherited
        // coordinates are non-zero.
        if (!StringUtils.isBlank(selectName) && latitude != 0 && longitude != 0) {
            HeatRouteActivity.launch(this, selectName, latitude, longitude, endNaviLatLng.latitude, endNaviLatLng.longitude);
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        LogUtils.logErrorWithTag(getLogTag(), "----onMapLoaded----latitude-" + latitude + "-longitude-" + longitude + "-isMapLoaded-" + isMapLoaded);
        // The pin is pixel-placed at the camera target, so it stays put on screen while the map
        // moves under it.
        addMarkerInScreenCenter();
        if (!isMapLoaded && marker != null) {
            moveCamera(latitude, longitude);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        super.onMyLocationChange(location);
        // Repeats the guarded camera move from onMapLoaded() when a location fix arrives, after
        // super has handled the fix.
        if (!isMapLoaded && marker != null) {
            moveCamera(latitude, longitude);
        }
    }

    // 增加热力图图层
    public final void addHeatMapLayer() {
        final HeatMapLayerOptions heatMapLayerOptions = new HeatMapLayerOptions();
        // Uses the current heatPoints contents and the shared gradient; if aMap is null the layer
        // is skipped.
        heatMapLayerOptions.type(2).data(heatPoints).gradient(HEAT_GRADIENT);
        if (aMap != null) {
            aMap.addHeatMapLayer(heatMapLayerOptions);
        }
    }

    public final void addMarkerInScreenCenter() {
        LogUtils.logErrorWithTag(getLogTag(), "----addMarkerInScreenCenter----");
        // The camera target, converted to screen pixels, gives the spot where the pin is pinned.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        // The options carry no map position; setPositionByPixels below supplies the pixel position
        // instead.
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.mipmap_chat_map_activity_0006)));
        //设置Marker在屏幕上,不跟随地图移动
        marker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    public void startJumpAnimation() {
        LogUtils.logErrorWithTag(getLogTag(), "----startJumpAnimation----");
        if (marker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The bounce target is 25dp above the pin on screen, converted back to map coordinates
            // because TranslateAnimation takes a LatLng.
            point.y -= DensityUtils.dp2px(this, 25.0f);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve starts at 0, peaks at 0.5 at the midpoint and returns to 0, so
                        // the pin rises at most half of the 25dp and comes back; for example input
                        // 0.25 gives 0.375 and 0.75 gives about 0.067.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置重复模式和次数
            animation.setRepeatMode(1);
            // The animation plays one extra time, using the repeat mode set above.
            animation.setRepeatCount(1);
            marker.setAnimation(animation);
            //开始动画
            marker.startAnimation();
        }
    }

    public final void requestAddressAndDistance() {
        LogUtils.logErrorWithTag(getLogTag(), "----getAddressAndDis----");
        // Both queries use the pin's current map point; none runs until onMapLoaded() has created
        // the pin.
        if (marker != null) {
            LatLng position = marker.getPosition();
            LatLonPoint latLonPoint = new LatLonPoint(position.latitude, position.longitude);
            requestAddress(latLonPoint);
            requestDistance(latLonPoint);
        }
    }

    public final void requestAddress(LatLonPoint latLonPoint) {
        LogUtils.logErrorWithTag(getLogTag(), "----getAddress----");
        // 200 is the search radius around the point; the result arrives in RegeocodeListener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        if (geocodeSearch != null) {
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    public final void requestDistance(LatLonPoint latLonPoint) {
        LogUtils.logErrorWithTag(getLogTag(), "----getDistance----");
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        // The pin's point is the origin and the inherited current location the destination, so the
        // distance runs from the pin back to the user.
        LatLonPoint dest = new LatLonPoint(latitude, longitude);
        List<LatLonPoint> origins = new ArrayList<>();
        origins.add(latLonPoint);
        //设置起点
        query.setOrigins(origins);
        //设置终点
        query.setDestination(dest);
        //设置测量方式
        query.setType(1);
        //发送请求
        if (distanceSearch != null) {
            distanceSearch.calculateRouteDistanceAsyn(query);
        }
    }

    public class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // If any needed part of the result is missing, the panel is hidden and a toast is
                // shown instead of a partial address.
                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null && result.getRegeocodeAddress().getCity() != null) {
                    String city = result.getRegeocodeAddress().getCity();
                    boolean dis = false;
                    // The first city seen becomes the reference; a later result naming a different
                    // city sets dis to true.
                    if (StringUtils.isBlank(currentCity)) {
                        currentCity = city;
                    } else {
                        dis = !currentCity.equals(city);
                    }
                    LogUtils.logError(currentCity + "===========" + city + "==" + dis);
                    String address = result.getRegeocodeAddress().getFormatAddress();
                    tvLocAddress.setText(address);
                    // Out of range hides the distance, disables the button and relabels it; in
                    // range restores all three, so the panel follows the latest result.
                    tvLocDis.setVisibility(dis ? View.INVISIBLE : View.VISIBLE);
                    btnLocNavi.setEnabled(!dis);
                    btnLocNavi.setText(dis ? "超出范围" : "到这里");
                    rootLoc.setVisibility(View.VISIBLE);
                } else {
                    rootLoc.setVisibility(View.GONE);
                    showToast(R.string.string_heat_map_activity_017d);
                }
            } else {
                // A failed query hides the whole panel, including the navigation button.
                rootLoc.setVisibility(View.GONE);
                //根据错误码处理异常
                LogUtils.logError("------OnGeocodeSearchListener------onRegeocodeSearched----" + rCode);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int i) {

        }
    }

    public class DistanceListener implements DistanceSearch.OnDistanceSearchListener {

        @Override
        public void onDistanceSearched(DistanceResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // A null list leaves the previous distance text in place.
                List<DistanceItem> results = result.getDistanceResults();
                if (results == null) {
                    return;
                }
                float distance = 0.0f;
                // Sums every item's distance and then truncates; for example items of 1200.6 and
                // 300.7 give 1501 after the int cast.
                for (DistanceItem distanceItem : results) {
                    distance += distanceItem.getDistance();
                }
                tvLocDis.setText(MapConvertUtils.formatDistance((int) distance));
            } else {
                //根据错误码处理异常
                LogUtils.logError("------OnDistanceSearchListener------onDistanceSearched----" + rCode);
            }
        }
    }


}
