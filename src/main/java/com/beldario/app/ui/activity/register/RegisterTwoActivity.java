/*
 * Runs the vehicle step of driver registration, either as a new registration or, when no driveId
 * is passed in, as an edit of an existing vehicle. The form has a list built from the xsz_lefts
 * array whose rows 0 to 8 have fixed roles, four photo slots and a drawer list of use natures.
 * Pickers and the presenter report choices back through the show callbacks, which store the chosen
 * bean and write its name into a row. Each change ends in refreshSubmitState, which enables submit
 * only once every photo and row is filled. submitVehicle then validates the selections and makes
 * one of three presenter calls.
 */
package com.beldario.app.ui.activity.register;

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
import com.beldario.app.bean.StringBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.city.CityListActivity;
import com.beldario.app.ui.activity.color.ColorListActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity;
import com.beldario.app.ui.adpater.CommonAdapter;
import com.beldario.app.ui.adpater.RegisterAdapter;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.view.CameraImageView;

import core.common.app.mvp.contract.register.RegisterTwoView;
import core.common.app.util.AppPrefs;
import core.common.app.util.DateUtils;
import core.common.app.util.DeviceUtils;
import core.common.app.util.Logger;
import core.common.app.util.EventBus;
import core.common.app.util.StringUtils;
import core.common.app.widget.picker.time.listener.OnTimeSelectListener;
import core.common.app.widget.picker.time.builder.PickerBuilder;
import core.common.app.widget.picker.time.view.PickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterTwoActivity extends BaseRegisterActivity<RegisterTwoPresenter> implements RegisterTwoView {

    /**
     * Holds the last value from showHierarchyData. It controls whether submit is visible, and it
     * is sent as "hierarchy" only on new registrations by user type 0.
     */
    private int hierarchy;

    @BindView(R.id.view_drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rv_use_item)
    RecyclerView rvUse;
    /**
     * 行驶证
     */
    @BindView(R.id.img_xsz_pos)
    CameraImageView imgXszPos;
    /**
     * 行驶证
     */
    @BindView(R.id.img_xsz_neg)
    CameraImageView imgXszNeg;
    /**
     * 车辆
     */
    @BindView(R.id.img_vehicle_pos)
    CameraImageView imgVehiclePos;
    /**
     * 车辆
     */
    @BindView(R.id.img_vehicle_neg)
    CameraImageView imgVehicleNeg;

    @BindView(R.id.rv_xsz)
    RecyclerView rvXsz;
    @BindArray(R.array.xsz_lefts)
    String[] xszStrs;
    private List<AdapterRegisterBean> items;
    private RegisterAdapter adapter;
    private List<CommonBean> useItems;
    private CommonAdapter useAdapter;
    /**
     * Records the photo slot (0 to 3) chosen last through an ImageClickListener. onImageUploaded
     * routes the returned URL by this value, so it must be set before the camera or gallery opens.
     */
    private int imageIndex;

    /**
     * These beans back rows 0, 1, 2 and 4 and the last row, and submitVehicle reads their ids.
     * showVehicleBrand clears model so that an old model is never sent with a new brand.
     */
    private CityBean brand;
    private CityBean model;
    private CityBean vehicleType;
    private ColorBean color;
    private ColorBean plateColor;
    private CommonBean nature;
    /**
     * An empty driveId means edit mode. teamId and driveId are sent only for new registrations.
     * vehicleId and carId are filled by showPreVehicle and used only in edit mode.
     */
    private String driveId;
    private String teamId;
    private String vehicleId;
    private String carId;
    private boolean showInfo;
    /**
     * In edit mode, 0 sends the form to submitDriverRegister. Any other value sends it to
     * submitInfo and is also included as "type".
     */
    private int editType;
    private PickerDialog pickerDialog;

    @Override
    public RegisterTwoPresenter createPresenter() {
        return new RegisterTwoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }

    /**
     * Sets neither "type" nor "isShowInfor", so initView reads 0 and false for them.
     */
    public static void start(Activity activity, String drivingId, String teamId) {
        Intent intent = new Intent(activity, RegisterTwoActivity.class);
        intent.putExtra("driveId", drivingId);
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }

    public static void startWithType(Activity activity, String id, String teamId, int type, boolean isShow) {
        Intent intent = new Intent(activity, RegisterTwoActivity.class);
        intent.putExtra("driveId", id);
        intent.putExtra("teamId", teamId);
        intent.putExtra("type", type);
        intent.putExtra("isShowInfor", isShow);
        activity.startActivity(intent);
    }

    @Override
    public int getStep() {
        return 2;
    }

    @Override
    public void initView() {
        // This first list is the drawer of use natures. It starts empty and is filled later by
        // showUseNatureList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvUse.setLayoutManager(linearLayoutManager);
        rvUse.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        useItems = new ArrayList<>();
        useAdapter = new CommonAdapter(getContext(), useItems);
        useAdapter.setOnItemClickListener(new CommonItemClickListener());
        rvUse.setAdapter(useAdapter);

        // buildItems must run first, because items is passed to the RegisterAdapter created below.
        buildItems();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvXsz.setLayoutManager(linearLayoutManager2);
        rvXsz.setNestedScrollingEnabled(false);
        adapter = new RegisterAdapter(getContext(), items);
        adapter.setOnRegisterAdapterItemClickListener(new RegisterItemClickListener());
        adapter.setShowAuto(false);
        rvXsz.setAdapter(adapter);
        rvXsz.setVisibility(View.VISIBLE);

        // Slot numbers 0 to 3 given to these listeners are the cases onImageUploaded switches on.
        imgXszPos.setShowChooseDialog(true);
        imgXszPos.setOnCameraImageClickListener(new ImageClickListener(0));
        imgXszNeg.setShowChooseDialog(true);
        imgXszNeg.setOnCameraImageClickListener(new ImageClickListener(1));
        imgVehiclePos.setShowChooseDialog(true);
        imgVehiclePos.setOnCameraImageClickListener(new ImageClickListener(2));
        imgVehicleNeg.setShowChooseDialog(true);
        imgVehicleNeg.setOnCameraImageClickListener(new ImageClickListener(3));

        Intent intent = getIntent();
        showInfo = intent.getBooleanExtra("isShowInfor", false);
        editType = intent.getIntExtra("type", 0);
        teamId = intent.getStringExtra("teamId");
        driveId = intent.getStringExtra("driveId");
        // A missing or empty driveId turns on edit mode. With startWithType this happens when the
        // id argument is empty.
        setEditMode(StringUtils.isEmpty(driveId));
    }

    @Override
    public void initData() {
        // Edit mode shows an update button and loads the previous vehicle only when isShowInfor
        // was true. A new registration loads hierarchy and vehicle data for driveId instead.
        getPresenter().bindEvents();
        getPresenter().loadCommonList();
        if (isEditMode()) {
            setSubmitVisible(true);
            setSubmitText(getResources().getString(R.string.update));
            if (showInfo)
                getPresenter().loadPreVehicle();
        } else {
            getPresenter().loadHierarchyAndVehicle(driveId);
        }
    }

    @Override
    public void onClickBtnNext() {
        submitVehicle();
    }

    @Override
    public void onImageSelected(String path) {
        getPresenter().uploadImage(path);
    }

    @Override
    public void onImageUploaded(String url) {
        // Routes the URL by imageIndex: 0 to imgXszPos, 1 to imgXszNeg, 2 to imgVehiclePos and 3
        // to imgVehicleNeg. Any other index only refreshes the submit state.
        switch (imageIndex) {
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
        }
        refreshSubmitState();
    }

    @Override
    public void showHierarchyData(int hierarchy) {
        Logger.log("======showHierarchyData=========" + hierarchy);
        this.hierarchy = hierarchy;
        // Submit is shown for user type 0 at any hierarchy; otherwise only when hierarchy is below
        // 2. For example, user type 1 with hierarchy 2 hides it.
        setSubmitVisible(AppPrefs.getUserType() == 0 || hierarchy < 2);
    }

    @Override
    public void showUseNatureList(List<CommonBean> useItems) {
        useAdapter.refresh(useItems);
    }

    @Override
    public void showVehicleBrand(CityBean brand) {
        // Because model is reset, row 0 shows only the brand until a model is picked, and
        // submitVehicle refuses to send until then.
        this.brand = brand;
        this.model = null;
        this.updateItem(0, brand.getName());
    }

    @Override
    public void showVehicleModel(CityBean model) {
        this.model = model;
        // Requires brand to be set already. The two names are joined without a separator, so brand
        // "A" and model "B" show as "AB".
        this.updateItem(0, brand.getName() + model.getName());
    }

    @Override
    public void showVehicleType(CityBean vehicleType) {
        this.vehicleType = vehicleType;
        this.updateItem(1, vehicleType.getName());
    }

    @Override
    public void showVehicleColor(ColorBean color) {
        this.color = color;
        this.updateItem(2, color.getName());
    }

    @Override
    public void showLicenseColor(ColorBean plateColor) {
        this.plateColor = plateColor;
        this.updateItem(4, plateColor.getName());
    }

    @Override
    public void showPreVehicle(DriverPreVehicleBean data) {
        // Fills the form from the previous vehicle. Bean-backed rows are first reset to the
        // placeholder literal, the typed and date rows take the stored values, and then the show
        // callbacks overwrite the bean-backed rows with bean names.
        this.vehicleId = data.getId();
        this.carId = data.getCar_id();
        this.imgXszPos.setImageUrl(data.getDriving_license_a_url());
        this.imgXszNeg.setImageUrl(data.getDriving_license_b_url());
        this.imgVehiclePos.setImageUrl(data.getVehicle_group_photo_url());
        this.imgVehicleNeg.setImageUrl(data.getVehicle_forty_five_url());
        // The placeholder stays in any row whose bean name comes back empty, because updateItem
        // skips empty values. refreshSubmitState then keeps submit disabled.
        this.items.get(0).setRight("请选择");
        this.items.get(1).setRight("请选择");
        this.items.get(2).setRight("请选择");
        this.items.get(3).setRight(data.getLicense_plate());
        this.items.get(4).setRight("请选择");
        this.items.get(5).setRight(data.getVehicle_owner());
        this.items.get(6).setRight(data.getVehicle_vin());
        this.items.get(7).setRight(data.getVehicle_registration_date());
        this.items.get(8).setRight("请选择");
        this.adapter.notifyDataSetChanged();
        // Brand must be shown before model. showVehicleBrand clears model, and showVehicleModel
        // reads brand's name.
        this.showVehicleBrand(data.getVehicle_brand());
        this.showVehicleModel(data.getVehicle_model_info());
        this.showVehicleType(data.getVehicle_type_info());
        this.showVehicleColor(data.getVehicle_color_info());
        this.showLicenseColor(data.getLicense_color_info());
        this.nature = data.getVehicle_nature();
        // The nature name goes to the last row, which is row 8 when the array has nine entries.
        // The data must carry a vehicle nature for this call to work.
        this.updateItem(items.size() - 1, nature.getName());
    }

    @Override
    public void showSubmitResult(StringBean bean) {
        // A null bean is ignored and the screen stays open. Otherwise any phone_code text is shown
        // as a toast, true is posted on the "mine" topic, and the screen closes.
        if (bean != null) {
            String msg = bean.getPhone_code();
            if (!StringUtils.isEmpty(msg))
                showToast(msg);
            EventBus.getInstance().post("mine", Boolean.valueOf(true));
            finish();
        }
    }

    @Override
    public void onVehicleSaved(DriverRegisterBean bean) {
        // A save in edit mode posts to "mine" and closes the screen. A new registration instead
        // records step 2 in prefs and starts RegisterTagActivity without finishing this screen.
        if (isEditMode()) {
            showToast("更改车辆信息成功！");
            EventBus.getInstance().post("mine", Boolean.TRUE);
            finish();
        } else {
            AppPrefs.setRegisterStep(2);
            RegisterTagActivity.start(this, true, driveId);
        }
    }

    /**
     * Creates one row per xsz_lefts entry, each with a hint. Rows 3, 5 and 6 are typed in;
     * submitVehicle reads them as plate, owner and VIN. The other rows are filled by pickers.
     * Entries past index 8 get a label but no hint and no setEdit call.
     */
    private void buildItems() {
        items = new ArrayList<>();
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
            }
            items.add(item);
        }
    }

    private void submitVehicle() {
        // Edit mode identifies the vehicle by car_id alone. New registrations send the device,
        // driver and team ids instead.
        Map<String, String> map = new HashMap<>();
        if (isEditMode()) {
            map.put("car_id", carId);
        } else {
            map.put("device_id", DeviceUtils.getDeviceId(this));
            map.put("drive_id", driveId);
            map.put("team_id", teamId);
        }
        map.put("license_plate", items.get(3).getRight());

        // Checks run in the order brand, model, type. The first one missing shows its toast and
        // nothing is sent; the plate is already in the map but is simply dropped.
        if (brand == null) {
            showToast("请选择车辆品牌！");
            return;
        }
        map.put("vehicle_brand", "" + brand.getId());

        if (model == null) {
            showToast("请选择车型！");
            return;
        }
        map.put("vehicle_model", "" + model.getId());

        if (vehicleType == null) {
            showToast("请选择车辆类型！");
            return;
        }
        map.put("vehicle_type", "" + vehicleType.getId());
        map.put("vehicle_registration_date", items.get(7).getRight());
        map.put("vehicle_vin", items.get(6).getRight());
        map.put("vehicle_owner", items.get(5).getRight());
        // nature, color and plateColor are read here without null checks, so this point depends on
        // all three having been chosen.
        map.put("vehicle_nature", "" + nature.getId());

        map.put("driving_license_a_url", imgXszPos.getUrl());
        map.put("driving_license_b_url", imgXszNeg.getUrl());

        map.put("vehicle_color", "" + color.getId());
        map.put("license_color", "" + plateColor.getId());

        map.put("vehicle_forty_five_url", imgVehicleNeg.getUrl());
        map.put("vehicle_group_photo_url", imgVehiclePos.getUrl());

        // There are three routes. An edit with type 0 goes to submitDriverRegister. An edit with
        // any other type adds id, type and uid and goes to submitInfo. A new registration goes to
        // registerDriver, with hierarchy added only for user type 0.
        if (isEditMode()) {
            if (editType == 0) {
                getPresenter().submitDriverRegister(StringUtils.buildParams(map));
            } else {
                map.put("id", vehicleId);
                map.put("type", editType + "");
                map.put("uid", AppPrefs.getUid());
                getPresenter().submitInfo(StringUtils.buildParams(map));
            }

        } else {
            if (AppPrefs.getUserType() == 0)
                map.put("hierarchy", "" + hierarchy);
            getPresenter().registerDriver(StringUtils.buildParams(map));
        }
    }

    /**
     * An empty value leaves the row unchanged, but the submit state is still recomputed so that
     * callers always get a refresh.
     */
    private void updateItem(int position, String value) {
        if (!StringUtils.isEmpty(value)) {
            items.get(position).setRight(value);
            adapter.notifyItemChanged(position);
        }
        refreshSubmitState();
    }

    private void refreshSubmitState() {
        // Submit needs a brand, all four photo URLs, and every row non-empty and free of the
        // placeholder literal. The row loop runs only when the first checks already pass.
        boolean submitEnabled = brand != null
                && !StringUtils.isEmpty(imgXszPos.getUrl())
                && !StringUtils.isEmpty(imgXszNeg.getUrl())
                && !StringUtils.isEmpty(imgVehiclePos.getUrl())
                && !StringUtils.isEmpty(imgVehicleNeg.getUrl());
        if (submitEnabled) {
            for (int i = 0; i < items.size(); i++) {
                String value = items.get(i).getRight();
                if (StringUtils.isEmpty(value)
                        || value.contains("请选择")) {
                    submitEnabled = false;
                    break;
                }
            }
        }
        setSubmitEnabled(submitEnabled);
    }

    private class CommonItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, int position) {
            // The drawer's choice sets nature and writes its name into the last row, the same row
            // showPreVehicle fills, then the drawer closes.
            nature = useItems.get(position);
            updateItem(items.size() - 1, useItems.get(position).getName());
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    private class RegisterItemClickListener implements RegisterAdapter.OnRegisterAdapterItemClickListener {

        @Override
        public void OnRegisterAdapterItemChanged(boolean isEmpty) {
            refreshSubmitState();
        }

        @Override
        public void OnRegisterAdapterItemClick(int position, AdapterRegisterBean item) {
            // Rows 3, 5 and 6 have no case because they are edited in place. Row 1 requires a
            // model first and passes that model's car type to the list. Rows 2 and 4 pass the
            // row's current text to the color list under different codes.
            switch (position) {
                case 0:
                    CityListActivity.start(RegisterTwoActivity.this, 2, null);
                    break;
                case 1:
                    if (model != null) {
                        CityListActivity.start(RegisterTwoActivity.this, 4, model.getCar_type());
                    } else {
                        showToast("请先选择车型品牌！");
                    }
                    break;
                case 2:
                    ColorListActivity.start(RegisterTwoActivity.this, 100, item.getRight());
                    break;
                case 4:
                    ColorListActivity.start(RegisterTwoActivity.this, 101, item.getRight());
                    break;
                case 7:
                    showDatePicker(position, item.getRight());
                    break;
                case 8:
                    drawerLayout.openDrawer(Gravity.END);
                    break;
            }
        }
    }

    /**
     * Writes the picked date into the row at position as yyyy-MM-dd. The picker opens on the row's
     * current date, or on today when the row is empty, and is limited to the bounds given to
     * setRangeDate.
     */
    private void showDatePicker(final int position, String current) {
        pickerDialog = new PickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = DateUtils.format(date, "yyyy-MM-dd");
                updateItem(position, dateText);
            }
        }).setRangeDate(DateUtils.getCalendar(1960, 0, 1), DateUtils.getCalendar(2050, 11, 1))
                .setShowDialog(true).setItemCount(5).setLineSpacing(2f).setOutsideCancelable(true).build();
        if (StringUtils.isEmpty(current)) {
            pickerDialog.setDate(DateUtils.parse(DateUtils.getCurrentTime("yyyy-MM-dd"), "yyyy-MM-dd"));
        } else {
            pickerDialog.setDate(DateUtils.parse(current, "yyyy-MM-dd"));
        }
        pickerDialog.show();
    }

    /**
     * Each photo slot has its own listener. Both actions store the slot in imageIndex before
     * launching, and both pass the "two" tag to the camera or image selector.
     */
    private class ImageClickListener implements CameraImageView.CameraImageListener {
        private int index;

        public ImageClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onTakePhoto() {
            imageIndex = index;
            CameraActivity.start(RegisterTwoActivity.this,null,"two");
        }

        @Override
        public void onPickFromGallery() {
            imageIndex = index;
            ImageSelectorActivity.start(RegisterTwoActivity.this,true,1,"two");
        }
    }

    /**
     * Only a dialog that is currently showing is dismissed and dropped. A hidden dialog keeps its
     * reference.
     */
    private void releasePicker() {
        if (pickerDialog != null) {
            if (pickerDialog.isShowing()) {
                pickerDialog.dismiss();
                pickerDialog = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        releasePicker();
        super.onDestroy();
    }
}
