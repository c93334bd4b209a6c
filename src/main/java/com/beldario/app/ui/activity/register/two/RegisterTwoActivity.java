/*
 * Screen for the vehicle step of driver registration, also used to change an existing vehicle: it
 * enters modify mode when no drive id arrives in the intent. Four CameraImageView slots record in
 * pickIndex which slot asked for a picture, so the URL returned through onImageUploaded lands in
 * that slot. Rows built from the xsz_lefts array have fixed meanings for indexes 0 to 8 and are
 * filled by typing, by picker screens, by a date picker or by the side drawer list; the chosen
 * objects are kept in fields. Every change reruns checkSubmitEnabled. submitInfo reads the rows by
 * index to build the map sent to RegisterTwoPresenter. onSubmitVehicle starts the presenter's
 * subscriptions and data loads.
 */
package com.beldario.app.ui.activity.register.two;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.bean.AdapterRegisterBean;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.ColorBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.DriverPreVehicleBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.city.CityListActivity;
import com.beldario.app.ui.activity.color.ColorListActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.register.RegisterTagActivity;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity;
import com.beldario.app.ui.adpater.CommonAdapter;
import com.beldario.app.ui.adpater.RegisterAdapter;
import com.beldario.app.widget.decoration.ColorDividerItemDecoration;
import com.beldario.app.widget.view.CameraImageView;

import core.driver.app.ui.activity.register.two.RegisterTwoView;
import core.driver.app.util.DeviceUtils;
import core.driver.app.util.LogUtils;
import core.driver.app.util.RxBus;
import core.driver.app.util.StringUtils;
import core.driver.app.util.TimeUtils;
import core.driver.app.util.UserManager;
import core.driver.app.widget.picker.time.builder.TimePickerBuilder;
import core.driver.app.widget.picker.time.listener.OnTimeSelectListener;
import core.driver.app.widget.picker.time.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行驶证信息
 */
public class RegisterTwoActivity extends BaseRegisterActivity<RegisterTwoPresenter> implements RegisterTwoView {

    /**
     * The drawer is opened from its end edge when row 8 is tapped, and closed after a pick in the
     * common list.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * These four image slots are numbered 0 to 3 in declaration order. ImageSourceListener and
     * onImageUploaded use the same numbering.
     */
    @BindView(R.id.img_xsz_pos)
    CameraImageView imgXszPos;
    @BindView(R.id.img_xsz_neg)
    CameraImageView imgXszNeg;
    @BindView(R.id.img_vehicle_pos)
    CameraImageView imgVehiclePos;
    @BindView(R.id.img_vehicle_neg)
    CameraImageView imgVehicleNeg;
    /**
     * This list shows commonItems; tapping an entry sets vehicleNature and fills row 8.
     */
    @BindView(R.id.rv_zzxx)
    RecyclerView rvUse;
    @BindView(R.id.rv_xsz)
    RecyclerView rvXsz;

    /**
     * The row labels; the array's length decides how many rows initVehicleInfoItems builds.
     */
    @BindArray(R.array.xsz_lefts)
    String[] xszStrs;

    /**
     * Row meanings by index: 0 brand and model, 1 type, 2 colour, 3 plate, 4 plate colour, 5
     * owner, 6 identification code, 7 registration date, 8 usage nature. Each row's right text is
     * the value shown and the value submitted.
     */
    private List<AdapterRegisterBean> vehicleInfoItems;
    private RegisterAdapter vehicleInfoAdapter;

    private CommonAdapter commonAdapter;
    private List<CommonBean> commonItems;

    /**
     * Stored by onHierarchyLoaded and sent with the registration only when the role is 0.
     */
    private int hierarchy;

    /**
     * carId is filled only by onVehicleLoaded and is sent only in modify mode. teamId and driveId
     * come from the intent.
     */
    private String teamId, driveId, carId;

    /**
     * These stay null until picked or loaded. submitInfo null-checks only brand, vehicleModel and
     * vehicleType before reading their ids.
     */
    private CityBean brand, vehicleModel, vehicleType;
    private ColorBean vehicleColor, licenseColor;
    private CommonBean vehicleNature;

    /**
     * Set just before an album or camera screen is launched, and read when the upload URL comes
     * back. If two pickers are launched, the later index wins.
     */
    private int pickIndex;

    /**
     * Kept in a field so that onDestroy can release it.
     */
    private TimePickerView timePicker;

    /**
     * Passing an empty driverId makes the screen open in modify mode, because initViews derives
     * that mode from the missing id.
     */
    public static void start(Activity context, String driverId, String teamId) {
        Intent intent = new Intent(context, RegisterTwoActivity.class);
        intent.putExtra("driveId", driverId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_grab_map_dialog;
    }

    @Override
    public RegisterTwoPresenter createPresenter() {
        return new RegisterTwoPresenter(this);
    }

    /**
     * 初始化相关view
     */
    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvUse.setLayoutManager(linearLayoutManager);
        rvUse.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        commonItems = new ArrayList<>();
        commonAdapter = new CommonAdapter(getContext(), commonItems);
        commonAdapter.setOnItemClickListener(new CommonItemClickListener());
        rvUse.setAdapter(commonAdapter);
        // Must run before the RegisterAdapter is built, because the adapter is given
        // vehicleInfoItems.
        initVehicleInfoItems();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvXsz.setLayoutManager(linearLayoutManager2);
        // Nested scrolling is turned off for the row list.
        rvXsz.setNestedScrollingEnabled(false);
        vehicleInfoAdapter = new RegisterAdapter(getContext(), vehicleInfoItems);
        vehicleInfoAdapter.setOnRegisterAdapterItemClickListener(new RegisterItemClickListener());
        vehicleInfoAdapter.setShowAuto(false);
        rvXsz.setAdapter(vehicleInfoAdapter);
        rvXsz.setVisibility(View.VISIBLE);
        // Each slot gets a listener carrying its own index, so a pick from one slot cannot
        // overwrite another.
        imgXszPos.setShowChooseDialog(true);
        imgXszPos.setOnCameraImageClickListener(new ImageSourceListener(0));
        imgXszNeg.setShowChooseDialog(true);
        imgXszNeg.setOnCameraImageClickListener(new ImageSourceListener(1));
        imgVehiclePos.setShowChooseDialog(true);
        imgVehiclePos.setOnCameraImageClickListener(new ImageSourceListener(2));
        imgVehicleNeg.setShowChooseDialog(true);
        imgVehicleNeg.setOnCameraImageClickListener(new ImageSourceListener(3));
        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        driveId = intent.getStringExtra("driveId");
        // An empty drive id means the screen was opened to edit an existing vehicle rather than to
        // register a new one.
        setModify(StringUtils.isEmpty(driveId));
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public void onImageUploaded(String url) {
        // The URL goes to whichever slot last launched a picker. A pickIndex outside 0 to 3
        // updates no slot but still rechecks the submit state.
        switch (pickIndex) {
            case 0:
                imgXszPos.setImageUrl(url);
                break;
            case 1:
                imgXszNeg.setImageUrl(url);
                break;
            case 2:
                imgVehiclePos.setImageUrl(url);
                break;
            case 3:
                imgVehicleNeg.setImageUrl(url);
                break;
        }
        checkSubmitEnabled();
    }

    @Override
    public void onDriveLicenseLoaded(String url) {
        // The path received from the bus is passed to the presenter for upload.
        getPresenter().uploadImage(url);
    }

    @Override
    public void onVehicleLoaded(DriverPreVehicleBean driverPreVehicleBean) {
        // The car id is kept for the "car_id" parameter that submitInfo sends in modify mode.
        carId = driverPreVehicleBean.getCar_id();
        imgXszPos.setImageUrl(driverPreVehicleBean.getDriving_license_a_url());
        imgXszNeg.setImageUrl(driverPreVehicleBean.getDriving_license_b_url());
        imgVehiclePos.setImageUrl(driverPreVehicleBean.getVehicle_group_photo_url());
        imgVehicleNeg.setImageUrl(driverPreVehicleBean.getVehicle_forty_five_url());
        // Picker rows are first reset to the placeholder and then overwritten by the on*Selected
        // calls below. A row whose loaded name is empty therefore keeps "请选择", which
        // checkSubmitEnabled treats as unfilled.
        vehicleInfoItems.get(0).setRight("请选择");
        vehicleInfoItems.get(1).setRight("请选择");
        vehicleInfoItems.get(2).setRight("请选择");
        vehicleInfoItems.get(3).setRight(driverPreVehicleBean.getLicense_plate());
        vehicleInfoItems.get(4).setRight("请选择");
        vehicleInfoItems.get(5).setRight(driverPreVehicleBean.getVehicle_owner());
        vehicleInfoItems.get(6).setRight(driverPreVehicleBean.getVehicle_vin());
        vehicleInfoItems.get(7).setRight(driverPreVehicleBean.getVehicle_registration_date());
        vehicleInfoItems.get(8).setRight("请选择");
        // A full refresh is used because the rows above were changed directly, without going
        // through setVehicleInfo.
        vehicleInfoAdapter.notifyDataSetChanged();
        // Brand must be applied before model, because onModelSelected builds row 0 from the stored
        // brand's name.
        onBrandSelected(driverPreVehicleBean.getVehicle_brand());
        onModelSelected(driverPreVehicleBean.getVehicle_model_info());
        onTypeSelected(driverPreVehicleBean.getVehicle_type_info());
        onColorSelected(driverPreVehicleBean.getVehicle_color_info());
        onLicenseColorSelected(driverPreVehicleBean.getLicense_color_info());
        vehicleNature = driverPreVehicleBean.getVehicle_nature();
        // The nature is written to the last row, which is index 8 when there are nine labels.
        setVehicleInfo(vehicleInfoItems.size() - 1, vehicleNature.getName());
    }

    @Override
    public void onHierarchyLoaded(int hierarchy) {
        LogUtils.d("======showHierarchyData=========" + hierarchy);
        this.hierarchy = hierarchy;
        // This is the same rule under which registerDriver in RegisterPresenter skips the real
        // register call. Steps are shown for role 0 or hierarchy below 2; for example, role 1 with
        // hierarchy 3 hides them.
        setShowSteps(UserManager.getRole() == 0 || hierarchy < 2);
    }

    @Override
    public void onBrandSelected(CityBean brand) {
        this.brand = brand;
        setVehicleInfo(0, brand.getName());
    }

    @Override
    public void onModelSelected(CityBean model) {
        vehicleModel = model;
        // The brand and model names are joined with no separator, so "A" and "B" show as "AB".
        setVehicleInfo(0, brand.getName() + model.getName());
    }

    @Override
    public void onTypeSelected(CityBean type) {
        vehicleType = type;
        setVehicleInfo(1, type.getName());
    }

    @Override
    public void onColorSelected(ColorBean color) {
        vehicleColor = color;
        setVehicleInfo(2, color.getName());
    }

    @Override
    public void onLicenseColorSelected(ColorBean color) {
        licenseColor = color;
        setVehicleInfo(4, color.getName());
    }

    @Override
    public void onRegisterSuccess(DriverRegisterBean bean) {
        // In modify mode the screen shows a toast, posts true on the "mine" channel and closes.
        // Otherwise it records registration step 2 and opens the tag screen with the same drive
        // id.
        if (isModify()) {
            showToast("更改车辆信息成功！");
            RxBus.getDefault().post("mine", true);
            finish();
        } else {
            UserManager.setRegisterStep(2);
            RegisterTagActivity.start(this, true, driveId);
        }
    }

    @Override
    public void onCommonListLoaded(List<CommonBean> commonList) {
        commonAdapter.refresh(commonList);
    }

    @Override
    public void onClickBtnNext() {
        submitInfo();
    }

    @Override
    public void onSubmitVehicle() {
        // Event subscriptions and the nature list are set up first in both modes. Modify mode then
        // shows the warning and loads the current vehicle, while registration loads the hierarchy
        // and vehicle for driveId.
        getPresenter().subscribeEvents();
        getPresenter().loadVehicleNatures();
        if (isModify()) {
            String alertStr = "修改车辆信息后账户将重新被审核且处于封禁状态您确定要继续吗？";
            showTip(alertStr);
            getPresenter().loadVehicleInfo();
        } else {
            getPresenter().loadHierarchyAndVehicleInfo(driveId);
        }
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // The identifying keys differ by mode: "car_id" when modifying, and device, drive and team
        // ids when registering.
        Map<String, String> params = new HashMap<>();
        if (isModify()) {
            params.put("car_id", carId);
        } else {
            params.put("device_id", DeviceUtils.getDeviceId(this));
            params.put("drive_id", driveId);
            params.put("team_id", teamId);
        }
        // The plate is read from row 3 before any check, so a typed plate is sent as shown, even
        // if empty.
        params.put("license_plate", vehicleInfoItems.get(3).getRight());
        // Only brand, model and type are checked here. Each missing one shows a toast and stops
        // the submit before anything is sent.
        if (brand == null) {
            showToast("请选择车辆品牌！");
            return;
        }
        params.put("vehicle_brand", "" + brand.getId());
        if (vehicleModel == null) {
            showToast("请选择车型！");
            return;
        }
        params.put("vehicle_model", "" + vehicleModel.getId());
        if (vehicleType == null) {
            showToast("请选择车辆类型！");
            return;
        }
        params.put("vehicle_type", "" + vehicleType.getId());
        params.put("vehicle_registration_date", vehicleInfoItems.get(7).getRight());
        params.put("vehicle_vin", vehicleInfoItems.get(6).getRight());
        params.put("vehicle_owner", vehicleInfoItems.get(5).getRight());
        params.put("vehicle_nature", "" + vehicleNature.getId());
        params.put("driving_license_a_url", imgXszPos.getUrl());
        params.put("driving_license_b_url", imgXszNeg.getUrl());
        params.put("vehicle_color", "" + vehicleColor.getId());
        params.put("license_color", "" + licenseColor.getId());
        params.put("vehicle_forty_five_url", imgVehicleNeg.getUrl());
        params.put("vehicle_group_photo_url", imgVehiclePos.getUrl());
        // Both branches send the map as JSON through StringUtils.toJson. Only a new registration
        // by role 0 also carries the stored hierarchy.
        if (isModify()) {
            getPresenter().updateVehicle(StringUtils.toJson(params));
        } else {
            if (UserManager.getRole() == 0) {
                params.put("hierarchy", "" + hierarchy);
            }
            getPresenter().registerVehicle(StringUtils.toJson(params));
        }
    }

    /**
     * Builds one row per label with a hint and an editable flag. Only indexes 3, 5 and 6 are typed
     * in; the others are filled by pickers. An index above 8 gets no hint and the bean's default
     * flag.
     */
    private void initVehicleInfoItems() {
        vehicleInfoItems = new ArrayList<>();
        for (int i = 0; i < xszStrs.length; i++) {
            AdapterRegisterBean item = new AdapterRegisterBean();
            item.setLeft(xszStrs[i]);
            switch (i) {
                case 0:
                    item.setBottom("请选择车辆品牌/型号");
                    item.setEdit(false);
                    break;
                case 1:
                    item.setBottom("请选择车辆类型");
                    item.setEdit(false);
                    break;
                case 2:
                    item.setBottom("请选择车辆颜色");
                    item.setEdit(false);
                    break;
                case 3:
                    item.setBottom("车牌号为必填项");
                    item.setEdit(true);
                    break;
                case 4:
                    item.setBottom("请选择车牌颜色");
                    item.setEdit(false);
                    break;
                case 5:
                    item.setBottom("车辆所有人为必填项");
                    item.setEdit(true);
                    break;
                case 6:
                    item.setBottom("车辆识别码为必填项");
                    item.setEdit(true);
                    break;
                case 7:
                    item.setBottom("请选择车辆注册日期");
                    item.setEdit(false);
                    break;
                case 8:
                    item.setBottom("请选择车辆使用性质");
                    item.setEdit(false);
                    break;
            }
            vehicleInfoItems.add(item);
        }
    }

    /**
     * An empty value leaves the row's current text in place but still rechecks the submit state.
     * For example, a colour with an empty name keeps the placeholder.
     */
    private void setVehicleInfo(int index, String value) {
        if (!StringUtils.isEmpty(value)) {
            vehicleInfoItems.get(index).setRight(value);
            vehicleInfoAdapter.notifyItemChanged(index);
        }
        checkSubmitEnabled();
    }

    /**
     * The chosen date is formatted as yyyy-MM-dd and written into the row at index, which is row 7
     * from the click listener. The selectable range is built from TimeUtils dates in 1960 and
     * 2050.
     */
    private void showTimePicker(final int index, String date) {
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                RegisterTwoActivity.this.setVehicleInfo(index, TimeUtils.formatDate(date, "yyyy-MM-dd"));
            }
        })
            .f(TimeUtils.getDate(1960, 1, 1),
                TimeUtils.getDate(2050, 11, 1))
            .c(true)
            .d(5)
            .e(2f)
            .b(true).a();
        // With no date in the row, the current date is formatted and then parsed back, which drops
        // the time of day. Otherwise the row text is parsed with the same pattern.
        if (StringUtils.isEmpty(date)) {
            timePicker.B(TimeUtils.parseDate(TimeUtils.getNowString("yyyy-MM-dd"), "yyyy-MM-dd"));
        } else {
            timePicker.B(TimeUtils.parseDate(date, "yyyy-MM-dd"));
        }
        timePicker.u();
    }

    /**
     * Clears the field so that a later call does nothing further.
     */
    private void releaseTimePicker() {
        if (timePicker != null && timePicker.p()) {
            timePicker.f();
            timePicker = null;
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the picker is released while the activity still exists.
        releaseTimePicker();
        super.onDestroy();
    }

    private void checkSubmitEnabled() {
        boolean isOk = false;
        // Submit is enabled only when a brand is set, all four image URLs are non-empty, and every
        // row has text without the "请选择" placeholder. For example, an empty plate in row 3 keeps
        // it disabled.
        if (brand != null &&
            !StringUtils.isEmpty(imgXszPos.getUrl()) &&
            !StringUtils.isEmpty(imgXszNeg.getUrl()) &&
            !StringUtils.isEmpty(imgVehiclePos.getUrl()) &&
            !StringUtils.isEmpty(imgVehicleNeg.getUrl())) {
            isOk = true;
            for (int i = 0; i < vehicleInfoItems.size(); i++) {
                String item = vehicleInfoItems.get(i).getRight();
                // The substring test catches both the initial placeholder and the placeholders
                // that onVehicleLoaded writes back.
                if (StringUtils.isEmpty(item) || item.contains("请选择")) {
                    isOk = false;
                    break;
                }
            }
        }
        setNextEnabled(isOk);
    }

    /**
     * Remembers which slot was tapped. Both actions set pickIndex before launching the album
     * (single pick) or camera screen, so the later upload result is routed here.
     */
    private class ImageSourceListener implements CameraImageView.OnImageClickListener {
        private int index;

        public ImageSourceListener(int index) {
            this.index = index;
        }

        @Override
        public void onPickAlbum() {
            pickIndex = index;
            ImageSelectorActivity.start(RegisterTwoActivity.this, true, 1, "two");
        }

        @Override
        public void onTakePhoto() {
            pickIndex = index;
            CameraActivity.start(RegisterTwoActivity.this, null, "two");
        }
    }

    private class RegisterItemClickListener implements RegisterAdapter.OnRegisterAdapterItemClickListener {
        @Override
        public void OnRegisterAdapterItemClick(int index, AdapterRegisterBean bean) {
            // Rows 3, 5 and 6 are typed in and have no case here. Rows 0 and 1 open the list
            // screen with codes 2 and 4. Rows 2 and 4 open the colour list with codes 100 and 101
            // and the current text.
            switch (index) {
                case 0:
                    CityListActivity.start(RegisterTwoActivity.this, 2, null);
                    break;
                case 1:
                    CityListActivity.start(RegisterTwoActivity.this, 4, null);
                    break;
                case 2:
                    ColorListActivity.start(RegisterTwoActivity.this, 100, bean.getRight());
                    break;
                case 4:
                    ColorListActivity.start(RegisterTwoActivity.this, 101, bean.getRight());
                    break;
                case 7:
                    showTimePicker(index, bean.getRight());
                    break;
                case 8:
                    drawerLayout.openDrawer(Gravity.END);
                    break;
            }
        }

        @Override
        public void OnRegisterAdapterItemChanged(boolean isAllCompleted) {
            checkSubmitEnabled();
        }
    }

    private class CommonItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int i) {
            // The tapped position is read from commonItems. The result is stored as the nature,
            // written to the last row, and then the drawer is closed.
            vehicleNature = commonItems.get(i);
            setVehicleInfo(vehicleInfoItems.size() - 1, commonItems.get(i).getName());
            drawerLayout.closeDrawer(Gravity.END);
        }
    }
}
