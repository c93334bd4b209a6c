/*
 * Shows an order that is open for grabbing on a map screen and lets the driver grab it. On start
 * it reads order_id from the intent and asks RobDetailsModel for the order details and for a car;
 * both answers arrive through the RobDetailsView callbacks. setRobDetailsData fills the text
 * fields and plans the route on the map, while setCarData stores the car id used when grabbing.
 * Tapping the prepare view calls the model's play, whose answer comes back to play here as a
 * dialog. The MapView's lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package com.beldario.app.ui.activity.rob;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.beldario.app.R;
import com.beldario.app.bean.OrderDetailsBean;
import com.beldario.app.bean.RobCarBean;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.ui.activity.order.OrderDetailsActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.MapUtils;
import com.beldario.app.utils.ToastUtils;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import java.util.List;

/**
 * function:抢单详情
 */

public class RobDetailsActivity extends AbsNetworkStateActivity implements RobDetailsView
{

    /**
     * order_id comes from the intent. car_id stays null until setCarData has run, and its current
     * value is what play sends.
     */
    private String order_id,car_id;
    /**
     * Read from the intent extra appstart, defaulting to false. When true, back restarts
     * MainActivity in a new task instead of just closing this screen.
     */
    private boolean appstart;
    /**
     * Reused to carry order_id into OrderDetailsActivity after a successful grab.
     */
    private Bundle bundle;

    @BindView(R.id.mapView)MapView mMapView;
    @BindView(R.id.robdetail_tv_ordernumber)TextView robdetailTvOrdernumber;
    @BindView(R.id.robdetail_tv_time)TextView robdetailTvTime;
    @BindView(R.id.robdetail_tv_startads)TextView robdetailTvStartads;
    @BindView(R.id.robdetail_tv_endads)TextView robdetailTvEndads;
    @BindView(R.id.robdetail_tv_cartype)TextView robdetailTvCartype;
    @BindView(R.id.robdetail_tv_number)TextView robdetailTvNumber;
    @BindView(R.id.robdetail_tv_price)TextView robdetailTvPrice;
    @BindView(R.id.robdetail_tv_prepare)TextView robdetailTvPrepare;
    @BindView(R.id.orderdetails_cv)CardView orderdetailsCv;
    @BindView(R.id.orderdetails_bt)BottomSheetLayout orderdetailsBt;
    @BindView(R.id.robdetail_tv_orderype)TextView robdetailTvOrderype;

    /**
     * Obtained from mMapView in initSaveData; mapUtils draws the route on it.
     */
    private AMap aMap;
    private RobDetailsModel robDetailsModel;
    private LoadingPageUtils loadingPageUtils;
    private MapUtils mapUtils;

    @Override
    protected int setContentViewById()
    {
        return R.layout.activity_robdetail;
    }

    @Override
    protected void initView()
    {
        // Fills the @BindView fields; initListener and initSaveData use robdetailTvPrepare and
        // mMapView, so this must run before them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener()
    {
        robdetailTvPrepare.setOnClickListener(this);
    }

    @Override
    protected void initSaveData(Bundle savedInstanceState)
    {
        // 此方法必须重写
        mMapView.onCreate(savedInstanceState);
        // The map is fetched only once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    @Override
    protected void initData()
    {
        setTitleState(true);
        setLeftState(true);
        setRightRefreshState(true);
        setTitle(CommonUtil.getString(R.string.item_order_rob));

        bundle = new Bundle();
        // Opens the bottom sheet fully so the order details are visible at once.
        orderdetailsBt.expand();
        order_id = getIntent().getStringExtra("order_id");
        appstart = getIntent().getBooleanExtra("appstart",false);
        robDetailsModel = new RobDetailsModel(this);
        // Both requests run asynchronously, so their results reach setRobDetailsData and
        // setCarData later. setRobDetailsData relies on mapUtils, which is created a few lines
        // below.
        robDetailsModel.getRobDetailsData(order_id);
        robDetailsModel.getCarData(order_id);
        loadingPageUtils = new LoadingPageUtils(this);
        mapUtils = new MapUtils();
        // Route planning is tied to aMap, so initSaveData must already have set the map.
        mapUtils.initPlan(this,aMap);
    }

    @Override
    protected void initClick(View v)
    {
        switch (v.getId())
        {
            case R.id.robdetail_tv_prepare:
                // Passes the current car_id, which is null if the car request has not answered
                // yet, and null as the third argument. The retry from the failure dialog passes
                // "1" instead.
                robDetailsModel.play(order_id,car_id,null);
                break;
        }
    }

    @Override
    protected void setLeftBackClick()
    {
        // When opened with appstart, back starts MainActivity with NEW_TASK and CLEAR_TASK, which
        // clears the existing task, so the user lands on a fresh main screen instead of leaving
        // the app.
        if(appstart){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else {
            finishPage();
        }
    }

    @Override
    protected void setRightRefreshClick()
    {
        robDetailsModel.getRobDetailsData(order_id);
        robDetailsModel.getCarData(order_id);
    }

    /**
     * Repeats the same pair of requests as initData and the refresh button.
     */
    @Override
    public void executeRequestNetwork()
    {
        robDetailsModel.getRobDetailsData(order_id);
        robDetailsModel.getCarData(order_id);
    }

    @Override
    public void setRobDetailsData(OrderDetailsBean.OrderBean order)
    {
        // Each text view is set only when its value is non-empty, so fields missing from the reply
        // keep what they showed before, for example after a refresh. Any exception is caught and
        // printed, which can leave the screen partly filled.
        if(order != null){
            try
            {
                order.getCar_type();
                String order_id = order.getOrder_id();
                String use_time = order.getUse_time();
                String number = order.getNumber();
                String drive_price = order.getDrive_price();
                order.getStatus();
                // A missing type or car type leaves that name empty.
                String order_type = order.getType() != null ? order.getType().getName() : null;
                order.getOrder_status();
                String car_typename = order.getCar_type() != null ? order.getCar_type().getName() : null;

                if(RobDetailsActivity.this != null){
                    if(!TextUtils.isEmpty(order_id)){
                        robdetailTvOrdernumber.setText(order_id);
                    }
                    if(!TextUtils.isEmpty(use_time)){
                        this.robdetailTvTime.setText(CommonUtil.getOuyaDate(use_time));
                    }
                    if(!TextUtils.isEmpty(drive_price)){
                        this.robdetailTvPrice.setText(CommonUtil.getString(R.string.renminbi)+drive_price);
                    }
                    if(!TextUtils.isEmpty(order_type)){
                        robdetailTvOrderype.setText(order_type);
                    }
                    if(!TextUtils.isEmpty(car_typename)){
                        robdetailTvCartype.setText(car_typename);
                    }
                    // Also skips the literal text "null", which the number field can carry as a
                    // string.
                    if(!TextUtils.isEmpty(number) && !number.equals("null")){
                        robdetailTvNumber.setText(number);
                    }
                }

                List<OrderDetailsBean.OrderBean.PathBean> path = order.getPath();
                // Only the first two points are used, as start and end. A path with fewer than two
                // points leaves the addresses and the map untouched.
                if(path != null && path.size() > 1){
                    OrderDetailsBean.OrderBean.PathBean pathBean_start = path.get(0);
                    OrderDetailsBean.OrderBean.PathBean pathBean_end = path.get(1);

                    String address_start = pathBean_start.getAddress();
                    String latitude_start = pathBean_start.getLatitude();
                    String longitude_start = pathBean_start.getLongitude();

                    String address_end = pathBean_end.getAddress();
                    String latitude_end = pathBean_end.getLatitude();
                    String longitude_end = pathBean_end.getLongitude();

                    if(!TextUtils.isEmpty(address_start)){
                        this.robdetailTvStartads.setText(address_start);
                    }
                    if(!TextUtils.isEmpty(address_end)){
                        this.robdetailTvEndads.setText(address_end);
                    }

                    // The route is planned and the page switched to the success state only when
                    // all four coordinates are present; otherwise the page state is not changed
                    // here.
                    if(!TextUtils.isEmpty(latitude_start) && !TextUtils.isEmpty(longitude_start) && !TextUtils.isEmpty(latitude_end)&& !TextUtils.isEmpty(longitude_end)){
                        mapUtils.startCarPlan(latitude_start,longitude_start,latitude_end,longitude_end);
                        networkSuccessState();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    @Override
    public void setCarData(RobCarBean.CanCarBean can_car)
    {
        // Stores the id as text, so id 42 becomes "42"; this is the car_id sent on the next grab.
        car_id = can_car.getId()+"";
    }

    @Override
    public void onFail(String message)
    {
        ToastUtils.showToast(message);
    }

    @Override
    public void onNoNetwork()
    {
        networkNotState();
    }

    @Override
    public void onErrorNetwork()
    {
        networkErrorState();
    }

    @Override
    public void onAglinLogin()
    {
        aglinLogin();
    }

    @Override
    public void onLoadingState(Boolean state)
    {
        if(state){
            loadingPageUtils.show();
        }else {
            loadingPageUtils.dismiss();
        }
    }

    /**
     * Shows the model's grab result. Success gives a dialog that cannot be cancelled, whose only
     * button opens OrderDetailsActivity for the grabbed order and closes this screen. Failure
     * shows the server message with a retry button and a cancel button.
     */
    @Override
    public void play(boolean state,final String order_id,String message)
    {
        try
        {
            if(state){
                new AlertDialog.Builder(this)
                        .setTitle(CommonUtil.getString(R.string.rob_onsuccess))
                        .setMessage(CommonUtil.getString(R.string.rob_cutorder))
                        .setCancelable(false)
                        .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // order_id here is the parameter from the model, not the field, so
                                // the details screen opens for the order the model reported.
                                bundle.putString("order_id",order_id);
                                startActivity(OrderDetailsActivity.class,bundle);
                                finish();
                            }
                        })
                        .show();
            }else {
                new AlertDialog.Builder(this)
                        .setTitle(CommonUtil.getString(R.string.rob_onfail))
                        .setMessage(message)
                        .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Retries the grab with "1" as the third argument and the car_id
                                // current at the time of the tap.
                                robDetailsModel.play(order_id,car_id,"1");
                            }
                        })
                        .setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null)
                        .setCancelable(false)
                        .show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMapView is null if the views were never bound, so each forwarded lifecycle call is
        // guarded.
        if(mMapView != null){
            mMapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mMapView != null){
            mMapView.onResume();
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(mMapView != null){
            mMapView.onPause();
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMapView != null){
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key runs the same logic as the left back button.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setLeftBackClick();
        }
        // Returns false for every key without calling super, so the base class's key handling
        // never runs for any key.
        return false;
    }
}
