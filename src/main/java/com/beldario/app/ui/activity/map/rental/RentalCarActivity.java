/*
 * Map screen that finds rental cars around the driver and keeps a horizontal card list and
 * numbered map markers in step. onCreate calls initMap, which installs the listeners. The first
 * location fix or the map load calls updateLocation, which moves the camera and sets cameraMoved,
 * so later fixes only record coordinates. It then reverse-geocodes the point; GeocodeListener
 * takes the city and asks the presenter to query cars, and the presenter calls showRentalCars to
 * rebuild the markers. Marker taps scroll the list and snapped list scrolls highlight a marker. A
 * search result with request code 1010 restarts the move-and-query path.
 */
package com.beldario.app.ui.activity.map.rental;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.RentalCarBean;
import com.beldario.app.ui.activity.map.navi.SimpleNaviActivity;
import com.beldario.app.ui.adpater.PoiRentalAdapter;

import app.rentalcar.RentalCarView;
import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.LogUtils;
import app.util.MapConvertUtils;
import app.util.StringUtils;
import app.util2.AppConstants;
import marker.MarkerIcons;
import marker.MarkerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机租车
 */
public class RentalCarActivity extends BaseActivity<RentalCarPresenter> implements RentalCarView {

    /**
     * Last non-zero position reported by the location layer. It is the origin for navigation and
     * the coordinates sent with the car query.
     */
    public double longitude;
    public double latitude;

    public GeocodeSearch geocodeSearch;
    public AMap aMap;
    /**
     * Set by moveCamera; once true, location fixes and map load no longer recenter the map or
     * trigger a query.
     */
    public boolean cameraMoved;
    /**
     * City from the last successful reverse geocode. It stays unchanged when the result's city is
     * blank, and is passed on to the search screen.
     */
    public String city;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * The one marker currently showing the highlighted icon; resetHighlight restores its numbered
     * or normal icon before another is highlighted.
     */
    public Marker highlightedMarker;
    public MarkerManager markerManager;
    public Marker selectedMarker; // 初始化为null

    public PagerSnapHelper snapHelper;
    public PoiRentalAdapter poiAdapter;
    public List<RentalCarBean> rentalCars;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_car;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setTitle("司机租车");
        setLeftIconVisible(true);
        setRightIconResource(R.drawable.ic_search);

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        rentalCars = new ArrayList<>();
        // The adapter and the marker manager are both handed this same list object, so list
        // positions and marker indices line up.
        poiAdapter = new PoiRentalAdapter(getContext(), rentalCars);
        poiAdapter.setOnNaviClickListener(new NaviClickListener());
        recyclerView.setAdapter(poiAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    public void showRentalCars(List<RentalCarBean> rentalCars) {
        if(rentalCars != null && rentalCars.size()>0){
            poiAdapter.refresh(rentalCars);
            // Markers are built from the field list given to the adapter at setup, not from the
            // argument. This block runs only when that field list is non-empty.
            if ( this.rentalCars != null &&  this.rentalCars.size() > 0 ) {

                if(markerManager!=null){
                    // The old manager is destroyed and the map cleared so that markers from an
                    // earlier query do not remain.
                    markerManager.destroy();
                }

                aMap.clear(true);
                markerManager = new MarkerManager(getContext(), aMap, this.rentalCars);
                markerManager.addAll();
                markerManager.refresh();

                // The old highlighted marker was cleared with the map. Nulling it first keeps
                // highlightMarker from passing it to resetHighlight, which would look it up in the
                // new manager.
                highlightedMarker = null;
                highlightMarker(markerManager.getMarker(0));
            }



        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 1010 and coordinates is used. Missing extras
        // default to 0, which updateLocation ignores.
        if (resultCode == RESULT_OK && requestCode == 1010 && data != null) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            //=====================================================
            LogUtils.logErrorWithTag(getLogTag(), "9999onActivityResult----latitude=" + latitude + "=longitude=" + longitude);
            //=====================================================
            updateLocation(latitude, longitude);
        }
    }

    @OnClick({R.id.imgLocation})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;

        if (view.getId() == R.id.imgLocation) {
            // Recenters on the last recorded location; moveCamera does nothing while no fix has
            // arrived and both values are still 0.
            moveCamera(latitude, longitude);
        }

    }

    @Override
    public void onClickIvRight() {
        RentalSearchActivity.start(this, city, latitude, longitude);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets the saved state before initMap reads the map from it; the other
        // lifecycle overrides forward to the MapView in the same way.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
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
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }



    public final void reverseGeocode(double latitude, double longitude) {
        // Zero coordinates are treated as no location. A null geocodeSearch, left when its
        // construction failed in initMap, also skips the lookup.
        if (latitude != 0D && longitude !=0D && geocodeSearch != null ) {

            //=====================================================
            LogUtils.logErrorWithTag(getLogTag(), "4444屏幕中心Marker坐标转地址----getAddress----");
            //=====================================================
            // 显示加载提示框
            showLoading();
            // 响应逆地理编码
            LatLng latLng = new LatLng(latitude, longitude);
            LatLonPoint latLonPoint =MapConvertUtils.toLatLonPoint(latLng);
            LogUtils.logErrorWithTag(getLogTag(), "=定位latitude=" + this.latitude + "=搜索latitude=" + latLonPoint.getLatitude() +"=定位longitude=" + this.longitude + "=搜索longitude=" + latLonPoint.getLongitude());
            // Asks for the address within 200 m of the point, in the map's own coordinate system;
            // the answer arrives later in GeocodeListener.onRegeocodeSearched.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    public final void updateLocation(double latitude, double longitude){
        // Both coordinates must be non-zero; the camera moves before the geocode, so cameraMoved
        // is already true when the query starts.
        if(latitude!=0D && longitude !=0D){
            moveCamera(latitude, longitude);
            reverseGeocode(latitude, longitude);
        }
    }

    public final void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // 地图控件
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 放大缩小按钮
        uiSettings.setRotateGesturesEnabled(false); // 地图旋转
        uiSettings.setTiltGesturesEnabled(false); // 地图倾斜
        uiSettings.setMyLocationButtonEnabled(false); // 地图回到当前位置

        // 定位
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location));
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(AppConstants.colorPrimary);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(AppConstants.colorPrimaryTranslucent);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        // 定位结果回调
        aMap.setOnMyLocationChangeListener(new LocationListener());

        // 地图加载完成回调
        aMap.setOnMapLoadedListener(new MapLoadedListener());

        // 标记点点击回调
        aMap.setOnMarkerClickListener(new MarkerClickListener());

        // 坐标转地址
        try {
            // If construction throws, the listener is never set and geocodeSearch stays null, so
            // no car query can start from a location.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener());
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    @Override
    public RentalCarPresenter createPresenter() {
        return new RentalCarPresenter(this);
    }

    /**
     * 地图定位监听事件
     */
    public class LocationListener implements AMap.OnMyLocationChangeListener {
        @Override
        public void onMyLocationChange(Location mLocation) {
            //=====================================================
            LogUtils.logErrorWithTag(getLogTag(), "1111定位结果回调----OnMyLocationChangeListener----");
            //=====================================================
            if (mLocation != null && mLocation.getLongitude() != 0 && mLocation.getLatitude() != 0 ) {
                // 记录坐标
                longitude = mLocation.getLongitude();
                latitude = mLocation.getLatitude();

                // 移动到定位点
                if (!cameraMoved) {
                    updateLocation(latitude, longitude);
                }
            }
        }
    }

    /**
     * 地图加载完成回调
     */
    public class MapLoadedListener implements AMap.OnMapLoadedListener {
        @Override
        public void onMapLoaded() {
            //=====================================================
            LogUtils.logErrorWithTag(getLogTag(), "2222地图加载回调----OnMapLoadedListener---");
            //=====================================================

            // 移动到定位点
            if (!cameraMoved) {
                // Covers a fix that arrives before the map finishes loading. If no fix has arrived
                // yet, the coordinates are 0 and updateLocation does nothing.
                updateLocation(latitude, longitude);
            }
        }
    }

    /**
     * 移动地图
     *
     * @param latitude  纬度坐标
     * @param longitude 经度坐标
     */
    public final void moveCamera(double latitude, double longitude) {
        if (longitude != 0D && latitude != 0D) {
            //=====================================================
            LogUtils.logErrorWithTag(getLogTag(), "3333屏幕中心点移动到定位----moveCamera----" + "longitude-" + longitude + "-latitude-" + latitude);
            //=====================================================
            // 移动到定位点
            cameraMoved = true;
            LatLng latLng = new LatLng(latitude, longitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18F));
        }
    }

    /**
     * 地址坐标转换回调
     */
    public class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            //=====================================================
            LogUtils.logErrorWithTag(getLogTag(), "5555坐标转地址结果回调----OnGeocodeSearchListener----onRegeocodeSearched----rCode=" + rCode);
            //=====================================================

            if (rCode == 1000) {

                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null && result.getRegeocodeAddress().getCity() != null) {
                    // 地址所在城市
                    String city = result.getRegeocodeAddress().getCity();
                    if(!StringUtils.isBlank(city)){
                        RentalCarActivity.this.city = city;
                    }

                    // 该坐标所在省/直辖市
                    String province = result.getRegeocodeAddress().getProvince();
                    // 该坐标所在地级市
                    result.getRegeocodeAddress().getCity();
                    // 该坐标所在区
                    String district = result.getRegeocodeAddress().getDistrict();
                    // 该坐标所在乡镇
                    String township = result.getRegeocodeAddress().getTownship();

                    // 查询司机租车
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", AppSettings.getUid());
                    // The local city is sent even when blank, while the coordinates are the
                    // activity's recorded location fields, not the point that was geocoded.
                    params.put("city", city);
                    params.put("latitude", latitude + "");
                    params.put("longitude", longitude + "");
                    getPresenter().queryRentalCars(params);
                } else {
                    hideLoading(false);
                    showToast(R.string.city_not_found);
                }

            } else {
                hideLoading(false);
                showToast(R.string.city_not_found);
            }
        }


        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }

    /**
     * 点击标记点事件
     */
    public class MarkerClickListener implements AMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            LogUtils.logErrorWithTag(getLogTag(), "8888OnMarkerClickListener----marker=" + marker.getObject());

            if(marker.getObject()!=null){
                // The marker's object holds its list position, so the card list scrolls to the
                // matching card.
                int pos = (Integer) marker.getObject();
                //滚动到点击标记处
                recyclerView.scrollToPosition(pos);
                highlightMarker(marker);
            }
            // Returning true marks the tap as handled by this listener.
            return true;
        }
    }

    /**
     * Needs a non-null highlightedMarker and markerManager; it is only called from highlightMarker
     * when a marker is already highlighted.
     */
    public final void resetHighlight() {
        //根据标记所在的当前位置改回标记图片
        int indexOfMarker = markerManager.indexOf(highlightedMarker);
        // Example: index 3 gets icons[3]; index 12 gets the normal car icon.
        if (indexOfMarker < 10) { // 索引小于10时使用对应编号的图标，否则使用默认图标
            highlightedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), MarkerIcons.icons[indexOfMarker])));
        } else {
            highlightedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_car_normal)));
        }
        highlightedMarker = null;
    }

    public final void highlightMarker(Marker marker) {
        // 如果存在高亮标记，先重置它
        if (highlightedMarker == null) {
            highlightedMarker = marker;
        } else {
            resetHighlight();
            highlightedMarker = marker;
        }
        selectedMarker = marker;

        // 然后设置新的选中标记为高亮
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_car_highlighted)));
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only when scrolling stops, so the highlight follows the card that the snap
            // helper settled on rather than every passing card.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int currentPosition;
                View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (snapView == null) {
                    currentPosition = RecyclerView.NO_POSITION;
                } else {
                    currentPosition = recyclerView.getChildAdapterPosition(snapView);
                }
                // NO_POSITION is -1, so an idle list with no snapped view leaves the highlight
                // unchanged.
                if (currentPosition >= 0) {
                    if(markerManager!=null){
                        Marker marker = markerManager.getMarker(currentPosition);
                        highlightMarker(marker);
                    }
                }
            }
        }
    }

    public class NaviClickListener implements PoiRentalAdapter.OnNaviClickListener {
        @Override
        public void onNaviClick(int position) {
            RentalCarBean rentalCarBean = rentalCars.get(position);
            // Navigation starts from the recorded location and ends at the chosen car's
            // coordinates; this screen then closes.
            SimpleNaviActivity.launch(RentalCarActivity.this, latitude, longitude, rentalCarBean.getLatitude(), rentalCarBean.getLongitude());
            finish();
        }
    }

}
