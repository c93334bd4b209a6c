/*
 * Shows one order, fetched by its id, draws its route on an AMap map, and lets the user call the
 * customer, navigate to the start or end point, and step the order through its statuses. initData
 * reads the order id from the intent and asks OrderDetailsModel for the data. The model answers
 * through the OrderDetailsView callbacks, chiefly setOrderDetailsData, which fills the views and
 * stores the status, phone and route coordinates in fields. The click handlers then read those
 * fields, together with the device position written by the map's location listener.
 * changeOrderStatus sends the next status and starts or stops the background location service,
 * while startMap reverse-geocodes a point before launching an outside map app.
 */
package com.beldario.app.ui.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.RouteSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.OrderDetailsBean;
import com.beldario.app.locationservice.LocationStatusManager;
import com.beldario.app.locationservice.Utils;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.LaunchOuterAppUtils;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.MapUtils;
import com.beldario.app.utils.OrderNoticeUtils;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.beldario.app.view.PressImageView;
import com.beldario.app.view.PressRelativeLayout;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class OrderDetailsActivity extends AbsNetworkStateActivity implements OrderDetailsView, PressImageView.OnPressLisner, OrderNoticeUtils.OnNoticeListener, PressRelativeLayout.OnPressLisner {
    private static final String TAG = "OrderDetailsActivity";

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.orderdetails_rl)
    RelativeLayout orderdetailsRl;
    @BindView(R.id.orderdetails_tv_startads)
    TextView orderdetailsTvStartads;
    @BindView(R.id.orderdetails_tv_endads)
    TextView orderdetailsTvEndads;
    @BindView(R.id.orderdetails_tv_cartype)
    TextView orderdetailsTvCartype;
    @BindView(R.id.orderdetails_tv_number)
    TextView orderdetailsTvNumber;
    @BindView(R.id.orderdetails_tv_from)
    TextView orderdetailsTvFrom;
    @BindView(R.id.orderdetails_tv_ordernumber)
    TextView orderdetailsTvOrdernumber;
    @BindView(R.id.orderdetails_tv_price)
    TextView orderdetailsTvPrice;
    @BindView(R.id.orderdetails_tv_prepare)
    TextView orderdetailsTvPrepare;
    @BindView(R.id.orderdetails_rl_startads)
    RelativeLayout orderdetailsRlStartads;
    @BindView(R.id.orderdetails_rl_endads)
    RelativeLayout orderdetailsRlEndads;
    @BindView(R.id.orderdetails_iv_copy)
    PressImageView orderdetailsIvCopy;
    @BindView(R.id.orderdetails_iv_copys)
    PressImageView orderdetailsIvCopys;
    @BindView(R.id.orderdetails_bt)
    BottomSheetLayout orderdetailsBt;
    @BindView(R.id.orderdetails_tv_name)
    TextView orderdetailsTvName;
    @BindView(R.id.orderdetails_tv_phone)
    TextView orderdetailsTvPhone;
    @BindView(R.id.orderdetails_iv_photo)
    ImageView orderdetailsIvPhoto;
    @BindView(R.id.orderdetails_iv_phone)
    ImageView orderdetailsIvPhone;
    @BindView(R.id.orderdetails_tv_time)
    TextView orderdetailsTvTime;
    @BindView(R.id.orderdetails_cv)
    CardView orderdetailsCv;
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.orderdetails_iv_vip)
    ImageView orderdetailsIvVip;
    @BindView(R.id.orderdetails_rl_copy)
    PressRelativeLayout orderdetailsRlCopy;
    @BindView(R.id.orderdetails_rl_copys)
    PressRelativeLayout orderdetailsRlCopys;
    @BindView(R.id.orderdetails_iv_locone)
    ImageView orderdetailsIvLocone;
    @BindView(R.id.orderdetails_iv_loctwo)
    ImageView orderdetailsIvLoctwo;
    @BindView(R.id.orderdetails_tv_orderype)
    TextView orderdetailsTvOrderype;
    @BindView(R.id.orderdetails_tv_copy)
    TextView orderdetailsTvCopy;
    @BindView(R.id.orderdetails_tv_copys)
    TextView orderdetailsTvCopys;

    @BindView(R.id.orderdetails_tv_tabone)
    TextView orderdetailsTvTabone;
    @BindView(R.id.orderdetails_tv_tabtwo)
    TextView orderdetailsTvTabtwo;
    @BindView(R.id.orderdetails_tv_tabthree)
    TextView orderdetailsTvTabthree;

    /**
     * This map instance comes from mMapView in initSaveData, and MapUtils later draws the route on
     * it.
     */
    private AMap aMap;
    /**
     * These hold the latest device position as decimal strings, set by the map's location
     * listener. They stay null until the first fix arrives; until then startMap launches nothing
     * and changeStatus is sent null coordinates.
     */
    private String loc_longitude, loc_latitude;
    /**
     * These hold the route endpoints from the loaded order. They are set only when all four values
     * are non-empty, and startMap reads them back.
     */
    private String start_lat, start_lng, end_lat, end_lng;
    private OrderDetailsModel orderDetailsModel;
    private RouteSearch routeSearch;
    /**
     * order_id is the order shown on this screen. notice_order_id is the other order named by the
     * notice bar, and tapping the bar opens it.
     */
    private String order_id, notice_order_id;
    /**
     * This is overwritten on every startMap call with the trimmed text of the chosen address row,
     * and it becomes the destination label passed to the outside map app.
     */
    private String end_address;
    /**
     * This is the numeric status from the last loaded order. It stays 0 until data arrives, which
     * matches no case in changeOrderStatus.
     */
    private int status;
    private MapUtils mapUtils;
    /**
     * This comes from the intent and decides in setLeftBackClick whether back rebuilds the main
     * screen or just closes this page.
     */
    private boolean appstart;
    /**
     * This holds the first user's phone number with any '-' removed, or null if no user has been
     * loaded.
     */
    private String phone;
    private LoadingPageUtils loadingPageUtils;
    private OrderNoticeUtils noticeUtils;
    private LaunchOuterAppUtils launchOuterAppUtils;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void initView() {
        // Every @BindView field stays null until this runs, so listener setup and data filling
        // depend on it having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // The copy rows and call icons get press feedback here and click handling below, so the
        // same view reports both.
        orderdetailsRlCopy.setPressListener(this);
        orderdetailsRlCopys.setPressListener(this);
        orderdetailsIvCopy.setPressListener(this);
        orderdetailsIvCopys.setPressListener(this);
        // This activity is the click listener for these views, and initClick picks the action by
        // view id.
        orderdetailsTvPrepare.setOnClickListener(this);
        orderdetailsIvCopy.setOnClickListener(this);
        orderdetailsIvCopys.setOnClickListener(this);
        orderdetailsRlCopy.setOnClickListener(this);
        orderdetailsRlCopys.setOnClickListener(this);
        orderLlNotice.setOnClickListener(this);
        // The sheet reports its progress as a float. Exactly 1.0 shows the call icon and both
        // navigation rows inside the sheet, and exactly 0.0 shows the other call icon instead. Any
        // value in between, for example 0.5 while dragging, hides all four, and the try/catch
        // keeps a failure here from escaping the listener.
        orderdetailsBt.setOnProgressListener(progress -> {
            try {
                if (progress == 1.0) {
                    orderdetailsIvCopy.setVisibility(View.VISIBLE);
                    orderdetailsRlCopy.setVisibility(View.VISIBLE);
                    orderdetailsRlCopys.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsIvCopy.setVisibility(View.GONE);
                    orderdetailsRlCopy.setVisibility(View.GONE);
                    orderdetailsRlCopys.setVisibility(View.GONE);
                }

                if (progress == 0.0) {
                    orderdetailsIvCopys.setVisibility(View.VISIBLE);
                } else {
                    orderdetailsIvCopys.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initSaveData(Bundle savedInstanceState) {
        // The saved state reaches the map view before getMap is called.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // getMap is called only when no map is held yet, so an existing instance is kept.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        if (aMap != null) {
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoBottomMargin(-100);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Location updates are asked for every 2000 ms.
            myLocationStyle.interval(2000L);//设置定位间隔
            myLocationStyle.myLocationType(5);

            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

            // Each fix is turned into strings by concatenation, for example 39.9 becomes "39.9".
            // startMap parses them back with Double.valueOf.
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    loc_longitude = location.getLongitude() + "";
                    loc_latitude = location.getLatitude() + "";
                }
            });
        }
    }

    @Override
    protected void initData() {
        // This sets up the title bar with a back button and a refresh button, and refresh triggers
        // setRightRefreshClick.
        setTitleState(true);
        setLeftState(true);
        setRightRefreshState(true);
        setTitle(CommonUtil.getString(R.string.item_order_detail));
        // The sheet starts expanded, so the progress listener's 1.0 branch decides which buttons
        // show at first.
        orderdetailsBt.expand();
        // The order id and appstart flag come from the launching intent. A missing order_id extra
        // gives null, which is still passed on to the model.
        order_id = getIntent().getStringExtra("order_id");
        appstart = getIntent().getBooleanExtra("appstart", false);
        orderDetailsModel = new OrderDetailsModel(this);
        // The result does not come back here; it arrives later through setOrderDetailsData or one
        // of the failure callbacks.
        orderDetailsModel.getOrderDetailsData(order_id);
        loadingPageUtils = new LoadingPageUtils(this);
        noticeUtils = new OrderNoticeUtils(this);
        // The answer arrives in getNotice, which shows or hides the notice bar.
        noticeUtils.getNotice();
        launchOuterAppUtils = new LaunchOuterAppUtils();
        mapUtils = new MapUtils();
        // This passes the aMap field, which is only set once initSaveData has run.
        mapUtils.initPlan(this, aMap);
        try {
            // The three tip strings are joined with line breaks into one dialog message, shown
            // each time this screen starts. A failure while building or showing it is only
            // printed.
            String tips = CommonUtil.getString(R.string.order_tip_one) + "\n" + CommonUtil.getString(R.string.order_tip_two) + "\n" + CommonUtil.getString(R.string.order_tip_three);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage(tips);
            builder.setPositiveButton("确认", null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initClick(View v) {
        // This dispatches by the clicked view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.orderdetails_tv_prepare://修改订单状态

                // This uses the status from the last load. Before any data arrives it is 0, so the
                // tap has no effect.
                changeOrderStatus(status);
                break;
            case R.id.orderdetails_iv_copy://拨打用户电话
            case R.id.orderdetails_iv_copys:
                // The dialog needs a non-empty phone with no '-'. setOrderDetailsData strips
                // dashes, so any loaded number passes, while a null phone before loading shows
                // nothing.
                if (!TextUtils.isEmpty(phone) && !phone.contains("-")) {
                    new AlertDialog.Builder(OrderDetailsActivity.this).setTitle(CommonUtil.getString(R.string.tellphone))
                            .setMessage(CommonUtil.getString(R.string.my_telphone) + phone)
                            .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), (dialog, which) -> {
                                //直接拨打电话
                                CallUserPhone(phone);
                            })
                            .setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null).setCancelable(false).show();
                }
                break;
            case R.id.orderdetails_rl_copy://导航起点
                startMap(0);
                break;
            case R.id.orderdetails_rl_copys://导航终点
                startMap(1);
                break;
            case R.id.order_ll_notice://打开正在服务的订单
                // This opens a fresh details screen for the noticed order and finishes this one,
                // so only one details screen stays open. appstart is not passed on, so the new
                // screen's back just closes it.
                if (!TextUtils.isEmpty(notice_order_id)) {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("order_id", notice_order_id);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.intanim, R.anim.outanim);
                }
                break;
        }
    }


    @Override
    protected void setLeftBackClick() {
        // When the screen was opened with appstart true, back starts MainActivity in a new task
        // and clears the old task. Otherwise it only closes this page.
        if (appstart) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            finishPage();
        }
    }

    /**
     * 启动地图
     *
     * @param state 0  起点  1 终点
     */
    private void startMap(int state) {
        // A state of 0 picks the start point, and any other value picks the end point.
        String lat, lng;
        if (state == 0) {
            lat = start_lat;
            lng = start_lng;
            // The destination label is read from the shown address text, not from the stored order
            // data.
            end_address = orderdetailsTvStartads.getText().toString().trim();
        } else {
            lat = end_lat;
            lng = end_lng;
            end_address = orderdetailsTvEndads.getText().toString().trim();
        }

        //先反地理编码
        GeocodeSearch geocoderSearch;
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            // AMap's searches refuse to start until its privacy terms are agreed.
            return;
        }
        // The coordinates are checked only after the search object is built. They are empty until
        // an order with all four coordinates has loaded, and then nothing happens.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        LatLonPoint lp = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lng));
        // The query asks for the address within 200 meters of the point, with coordinates in
        // AMap's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, "autonavi");
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The result code passed as i is not checked; a missing result or address ends the
                // callback silently.
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // The outside map app is launched only when the looked-up address, the destination
                // label and the device position are all present. The device position is the
                // origin, the chosen point is the destination, and lat and lng are the locals
                // captured when startMap ran.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(end_address) && !TextUtils.isEmpty(loc_latitude) && !TextUtils.isEmpty(loc_longitude))
                    launchOuterAppUtils.launchMap(OrderDetailsActivity.this, Double.valueOf(loc_latitude), Double.valueOf(loc_longitude), "我的位置", Double.valueOf(lat), Double.valueOf(lng), end_address, address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

        });
        // The lookup runs asynchronously, so startMap returns before the callback fires.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void setRightRefreshClick() {
        // This shows the loading page and reloads. The page is dismissed in setOrderDetailsData on
        // a full load or on a null order.
        onLoadingState(true);
        orderDetailsModel.getOrderDetailsData(order_id);
    }


    /**
     * 改变订单状态
     */
    private void changeOrderStatus(int status) {
        // Each status sends the next one: for example 4 sends "5" and starts location tracking,
        // and 6 sends "7", stops tracking and clears the saved order id. A status of 7 closes the
        // page, and any other value is ignored. The current position strings are sent along and
        // may be null.
        switch (status) {
            case 4:
                orderDetailsModel.changeStatus(order_id, loc_longitude, loc_latitude, "5");
                // Tracking starts as soon as the change request is made, without waiting for
                // onChangeOrderStatus.
                startService(true);
                break;
            case 5:
                orderDetailsModel.changeStatus(order_id, loc_longitude, loc_latitude, "6");
                break;
            case 6:
                orderDetailsModel.changeStatus(order_id, loc_longitude, loc_latitude, "7");
                startService(false);
                // startLocationService writes this preference key, and clearing it here marks that
                // no order is being served.
                PrefUtils.putString(App.context, "order_id", "");
                break;
            case 7:
                finishPage();
                break;
        }
    }

    @Override
    public void setOrderDetailsData(OrderDetailsBean.OrderBean order) {
        try {
            if (order != null) {
                OrderDetailsBean.OrderBean.CarTypeBean car_type = order.getCar_type();
                String order_name = order.getType().getName();
                String car_typeName = car_type.getName();
                String order_id = order.getOrder_id();
                String use_time = order.getUse_time();
                String number = order.getNumber();
                String drive_price = order.getDrive_price();
                // status is stored before any view is touched, so a later failure still leaves
                // changeOrderStatus with the new value.
                status = order.getStatus();
                String order_status = order.getOrder_status();
                String from = order.getFrom();
                List<OrderDetailsBean.OrderBean.GetCouponBean> get_coupon = order.getGet_coupon();
                String order_desc = order.getOrder_desc();
                if (!TextUtils.isEmpty(order_name)) {
                    orderdetailsTvOrderype.setText(order_name);
                }
                if (!TextUtils.isEmpty(car_typeName)) {
                    orderdetailsTvCartype.setText(car_typeName);
                }
                if (!TextUtils.isEmpty(order_id)) {
                    orderdetailsTvOrdernumber.setText(order_id);
                }
                if (!TextUtils.isEmpty(use_time)) {
                    orderdetailsTvTime.setText(CommonUtil.getOuyaDate(use_time));
                }
                if (!TextUtils.isEmpty(drive_price)) {
                    orderdetailsTvPrice.setText(CommonUtil.getString(R.string.renminbi) + drive_price);
                }
                if (!TextUtils.isEmpty(order_desc)) {
                    orderdetailsTvFrom.setText(order_desc);
                }
                // The literal text "null" is treated like an absent number, and the view keeps its
                // old text.
                if (!TextUtils.isEmpty(number) && !number.equals("null")) {
                    orderdetailsTvNumber.setText(number);
                }
                // At most three coupon names are shown as tags. One coupon hides tags two and
                // three, two coupons hide tag three, and three or more fill all three and ignore
                // the rest. A tag whose coupon or name is empty keeps its earlier text and
                // visibility.
                if (get_coupon != null && get_coupon.size() > 0) {
                    orderdetailsIvVip.setVisibility(View.VISIBLE);
                    if (get_coupon.size() == 1) {
                        orderdetailsTvTabtwo.setVisibility(View.GONE);
                        orderdetailsTvTabthree.setVisibility(View.GONE);
                        OrderDetailsBean.OrderBean.GetCouponBean getCouponBean = get_coupon.get(0);
                        if (getCouponBean != null && !TextUtils.isEmpty(getCouponBean.getName())) {
                            String name = getCouponBean.getName();
                            orderdetailsTvTabone.setText(name);
                            orderdetailsTvTabone.setVisibility(View.VISIBLE);
                        }


                    }
                    if (get_coupon.size() == 2) {
                        orderdetailsTvTabthree.setVisibility(View.GONE);
                        OrderDetailsBean.OrderBean.GetCouponBean getCouponBean1 = get_coupon.get(0);
                        OrderDetailsBean.OrderBean.GetCouponBean getCouponBean2 = get_coupon.get(1);
                        if (getCouponBean1 != null && !TextUtils.isEmpty(getCouponBean1.getName())) {
                            String name = getCouponBean1.getName();
                            orderdetailsTvTabone.setText(name);
                            orderdetailsTvTabone.setVisibility(View.VISIBLE);
                        }
                        if (getCouponBean2 != null && !TextUtils.isEmpty(getCouponBean2.getName())) {
                            String name = getCouponBean2.getName();
                            orderdetailsTvTabtwo.setText(name);
                            orderdetailsTvTabtwo.setVisibility(View.VISIBLE);
                        }
                    }
                    if (get_coupon.size() >= 3) {
                        OrderDetailsBean.OrderBean.GetCouponBean getCouponBean1 = get_coupon.get(0);
                        OrderDetailsBean.OrderBean.GetCouponBean getCouponBean2 = get_coupon.get(1);
                        OrderDetailsBean.OrderBean.GetCouponBean getCouponBean3 = get_coupon.get(2);
                        if (getCouponBean1 != null && !TextUtils.isEmpty(getCouponBean1.getName())) {
                            String name = getCouponBean1.getName();
                            orderdetailsTvTabone.setText(name);
                            orderdetailsTvTabone.setVisibility(View.VISIBLE);
                        }
                        if (getCouponBean2 != null && !TextUtils.isEmpty(getCouponBean2.getName())) {
                            String name = getCouponBean2.getName();
                            orderdetailsTvTabtwo.setText(name);
                            orderdetailsTvTabtwo.setVisibility(View.VISIBLE);
                        }

                        if (getCouponBean3 != null && !TextUtils.isEmpty(getCouponBean3.getName())) {
                            String name = getCouponBean3.getName();
                            orderdetailsTvTabthree.setText(name);
                            orderdetailsTvTabthree.setVisibility(View.VISIBLE);
                        }
                    }


                } else {
                    // INVISIBLE keeps the icon's space in the layout, while the tags are removed
                    // with GONE.
                    orderdetailsIvVip.setVisibility(View.INVISIBLE);
                    orderdetailsTvTabone.setVisibility(View.GONE);
                    orderdetailsTvTabtwo.setVisibility(View.GONE);
                    orderdetailsTvTabthree.setVisibility(View.GONE);
                }

                // setPhoto picks the header image from the order's source text.
                if (!TextUtils.isEmpty(from)) {
                    setPhoto(from);
                }


                if (!TextUtils.isEmpty(order_status)) {
                    orderdetailsTvPrepare.setText(order_status);
                    // Only this exact status text gets the bottom-navigation color; any other text
                    // gets the primary color.
                    if (order_status.equals("订单已取消")) {
                        orderdetailsTvPrepare.setBackgroundColor(CommonUtil.getColor(R.color.colorBottomNavigation));
                    } else {
                        orderdetailsTvPrepare.setBackgroundColor(CommonUtil.getColor(R.color.colorPrimary));
                    }

                }

                // Statuses 5 and 6 restart location tracking on every load, so a reload or reopen
                // of an order in those states keeps the service running.
                if (status == 5 || status == 6) {
                    startService(true);
                }

                // Only the first user in the list is shown and used for calls.
                List<OrderDetailsBean.OrderBean.UserBean> user = order.getUser();
                if (user != null && user.size() > 0) {
                    OrderDetailsBean.OrderBean.UserBean userBean = user.get(0);
                    String name = userBean.getName();
                    phone = userBean.getPhone();
                    // All dashes are removed, for example "12-34-56" becomes "123456", so the call
                    // check in initClick passes.
                    if (!TextUtils.isEmpty(phone) && phone.contains("-")) {
                        phone = phone.replaceAll("-", "");
                    }
                    if (!TextUtils.isEmpty(name)) {
                        orderdetailsTvName.setText(name);
                    }

                    if (!TextUtils.isEmpty(phone)) {
                        orderdetailsTvPhone.setText(phone);
                    }
                }

                List<OrderDetailsBean.OrderBean.PathBean> path = order.getPath();
                // The path needs at least two points: the first is the start, the second the end,
                // and any further points are ignored.
                if (path != null && path.size() > 1) {
                    OrderDetailsBean.OrderBean.PathBean pathBean_start = path.get(0);
                    OrderDetailsBean.OrderBean.PathBean pathBean_end = path.get(1);
                    String address_start = pathBean_start.getAddress();
                    String latitude_start = pathBean_start.getLatitude();
                    String longitude_start = pathBean_start.getLongitude();

                    String address_end = pathBean_end.getAddress();
                    String latitude_end = pathBean_end.getLatitude();
                    String longitude_end = pathBean_end.getLongitude();
                    if (!TextUtils.isEmpty(address_start)) {
                        orderdetailsTvStartads.setText(address_start);
                        orderdetailsTvCopy.setText(address_start);
                    }
                    if (!TextUtils.isEmpty(address_end)) {
                        orderdetailsTvEndads.setText(address_end);
                        orderdetailsTvCopys.setText(address_end);
                    }

                    // All four coordinates must be present. Only then are the endpoints stored,
                    // the driving route planned and the loading page dismissed; otherwise the
                    // loading state stays as it was.
                    if (!TextUtils.isEmpty(latitude_start) && !TextUtils.isEmpty(longitude_start) && !TextUtils.isEmpty(latitude_end) && !TextUtils.isEmpty(longitude_end)) {

                        start_lat = latitude_start;
                        start_lng = longitude_start;
                        end_lat = latitude_end;
                        end_lng = longitude_end;
                        mapUtils.startCarPlan(latitude_start, longitude_start, latitude_end, longitude_end);

                        networkSuccessState();
                        onLoadingState(false);
                        // onResume is called directly here, which also resumes the map view.
                        onResume();
                    }
                }
            } else {

                // A null order switches the page to its no-content state and removes the loading
                // page.
                noContentState();
                onLoadingState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String message) {
        // The message is only shown; the loading page is left as it is.
        ToastUtils.showToast(message);
    }

    @Override
    public void onNoNetwork() {
        networkNotState();
    }

    @Override
    public void onErrorNetwork() {
        networkErrorState();
    }

    @Override
    public void onAglinLogin() {
        // This hands off to the base class's aglinLogin.
        aglinLogin();
    }

    /**
     * On success the order is reloaded, which refreshes status, the button text and tracking. On
     * failure only a network error toast appears.
     */
    @Override
    public void onChangeOrderStatus(boolean state) {
        if (state) {
            orderDetailsModel.getOrderDetailsData(order_id);
        } else {
            ToastUtils.showToast(CommonUtil.getString(R.string.network_error));
        }

    }

    @Override
    public void onLoadingState(Boolean state) {
        if (state) {
            loadingPageUtils.show();
        } else {
            loadingPageUtils.dismiss();
        }
    }


    /**
     * Each known source string picks its own drawable. A string that matches no case keeps the
     * default, and two of the cases share the same drawable.
     */
    private void setPhoto(String from) {
        int result = R.drawable.orderdetail_photocheck;
        switch (from) {
            case "途牛":
                result = R.drawable.orderdetail_photocheck;
                break;
            case "携程":
                result = R.drawable.photo_xiecheng;
                break;
            case "同程":
                result = R.drawable.photo_tongcheng;
                break;
            case "驴妈妈":
                result = R.drawable.photo_lvmama;
                break;
            case "三合":
                result = R.drawable.photo_xiecheng;
                break;
            case "南航优享飞":
                result = R.drawable.photo_nanhang;
                break;
            case "马蜂窝":
                result = R.drawable.photo_hornet;
                break;
            case "途牛闪电":
                result = R.drawable.photo_tnsd;
                break;
            case "京东":
                result = R.drawable.photo_jd;
                break;
            case "欧亚":
                result = R.drawable.login_title;
                break;
        }

        // The chosen drawable is cropped to a circle and faded in over 1000 ms.
        Glide.with(this).load(result).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).transition(DrawableTransitionOptions.withCrossFade(1000)).into(orderdetailsIvPhoto);
    }

    /**
     * 拨打用户电话
     *
     * @param phone
     */
    private void CallUserPhone(final String phone) {
        // The permission name comes from a string resource. Only onGranted() acts, so a denial or
        // a dialog failure does nothing.
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.CALL_PHONE)}, new PermissionListener() {
            @Override
            public void onGranted() {
                // The tel: URI carries the dash-free number. The permission is checked again just
                // before the call starts, and the call is skipped unless the system reports it
                // granted.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(OrderDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }

            @Override
            public void onGranted(List<String> grantedPermission) {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }

            @Override
            public void onDialogOnFail(int state) {

            }
        });
    }


    @Override
    public void setState(boolean state) {
        if (state) {
            orderdetailsRl.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            orderdetailsTvName.setTextColor(ContextCompat.getColor(this, R.color.white));
            orderdetailsTvPhone.setTextColor(ContextCompat.getColor(this, R.color.white));
            orderdetailsIvPhone.setSelected(true);

        } else {
            orderdetailsRl.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            orderdetailsTvName.setTextColor(ContextCompat.getColor(this, R.color.black));
            orderdetailsTvPhone.setTextColor(ContextCompat.getColor(this, R.color.black));
            orderdetailsIvPhone.setSelected(false);
        }
    }


    @Override
    public void setStateAds(View view, boolean state) {
        if (view.getId() == R.id.orderdetails_rl_copy) {
            if (state) {
                orderdetailsRlStartads.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                orderdetailsTvStartads.setTextColor(ContextCompat.getColor(this, R.color.white));
                orderdetailsIvLocone.setSelected(true);

            } else {
                orderdetailsRlStartads.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                orderdetailsTvStartads.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderdetailsIvLocone.setSelected(false);

            }
        } else {
            if (state) {
                orderdetailsRlEndads.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                orderdetailsTvEndads.setTextColor(ContextCompat.getColor(this, R.color.white));
                orderdetailsIvLoctwo.setSelected(true);

            } else {
                orderdetailsRlEndads.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                orderdetailsTvEndads.setTextColor(ContextCompat.getColor(this, R.color.black));
                orderdetailsIvLoctwo.setSelected(false);
            }
        }
    }


    /**
     * 开启服务
     */
    public void startService(boolean state) {

        if (state) {
            startLocationService();
        } else {
            stopLocationService();
        }

        //重置一下状态
        LocationStatusManager.getInstance().resetToInit(getApplicationContext());
    }

    //开启定位服务
    private void startLocationService() {
        // The current order id is saved before the service starts, and changeOrderStatus clears it
        // when the order reaches its last step.
        PrefUtils.putString(this, "order_id", order_id);
        /**
         * 开启定位服务
         */
        Intent mIntent = new Intent();
        // The action string is turned into an explicit intent because newer Android versions
        // refuse to start a service from an implicit intent.
        mIntent.setAction("com.amap.locationservicedemo.LocationService");
        //转为显式Intent
        Intent eintent = new Intent(CommonUtil.getExplicitIntent(this, mIntent));
        startService(eintent);
    }

    //关闭定位服务 发送一个广播
    private void stopLocationService() {
        // Tracking is stopped by sending the broadcast from Utils, not by calling stopService.
        sendBroadcast(Utils.getCloseBrodecastIntent());
    }

    @Override
    public void executeRequestNetwork() {
        orderDetailsModel.getOrderDetailsData(order_id);
    }

    @Override
    public void getNotice(String start_name, String end_name, String order_id) {
        try {
            // The notice id is stored even when the bar is hidden.
            notice_order_id = order_id;
            // The bar hides when any value is empty or the notice names this same order, so it
            // never links back to the current screen.
            if (TextUtils.isEmpty(start_name) || TextUtils.isEmpty(end_name) || TextUtils.isEmpty(order_id) || (order_id.equals(this.order_id))) {
                if (orderLlNotice != null) {
                    orderLlNotice.setVisibility(View.GONE);
                }
            } else {
                orderLlNotice.setVisibility(View.VISIBLE);
                orderTvNotice.setText("有正在服务订单--" + start_name + "-" + end_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();// 此方法必须重写
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            // This also runs when setOrderDetailsData calls onResume directly, not only on the
            // activity callback.
            mMapView.onResume();// 此方法必须重写
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();// 此方法必须重写
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);// 此方法必须重写
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same logic as the toolbar button. false is returned for every key,
        // and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setLeftBackClick();
        }
        return false;
    }

}
