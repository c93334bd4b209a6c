/*
 * Runs the second registration step, which collects vehicle details from two licence photos, two
 * vehicle photos and a nine-row form, then submits them through the presenter. initView sets up
 * both lists and all four image views and reads driveId and teamId from the launching intent,
 * where an empty driveId turns on edit mode. initData depends on those values to either reload the
 * stored vehicle or load the driver's vehicle. Picker screens, recognition results and uploads
 * come back through the show* callbacks, which write into registerItems by fixed index and end in
 * checkFormComplete. currentImageType and currentImageIndex are set before each camera or gallery
 * launch and decide where the returned image goes.
 */
package com.beldario.app.ui.activity.register.aliyun;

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
import com.beldario.app.bean.AVehicleBackBean;
import com.beldario.app.bean.AVehicleFaceBean;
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
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.view.CameraImageView;

import lib.common.app.mvp.contract.register.vehicle.RegisterTwoView;
import lib.common.app.util.DateUtils;
import lib.common.app.util.DeviceUtils;
import lib.common.app.util.Logger;
import lib.common.app.util.MessageBus;
import lib.common.app.util.StringUtils;
import lib.common.app.util.UserPrefs;
import lib.common.app.widget.view.camera.CameraType;
import lib.common.app.widget.view.picker.builder.DatePickerBuilder;
import lib.common.app.widget.view.picker.listener.OnDateSelectListener;
import lib.common.app.widget.view.picker.views.DatePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册第二步：车辆信息
 */
public class RegisterTwoActivity extends BaseRegisterActivity<RegisterTwoPresenter> implements RegisterTwoView {

    /**
     * Drawer that holds the usage-nature list (rvUse); form row 8 opens it and a pick closes it.
     */
    @BindView(R.id.mtrl_card_checked_layer_id)
    public DrawerLayout drawerLayout;

    /**
     * Second vehicle photo (index 1): submitted as vehicle_forty_five_url, and its URL must be
     * non-empty for checkFormComplete to pass.
     */
    @BindView(R.id.mtrl_child_content_container)
    public CameraImageView imgVehicleNeg;

    /**
     * First vehicle photo (index 0): submitted as vehicle_group_photo_url, and also required by
     * checkFormComplete.
     */
    @BindView(R.id.mtrl_internal_children_alpha_tag)
    public CameraImageView imgVehiclePos;

    /**
     * Back of the driving licence: its image goes to recognition with CameraType.VEHICLE_NEGATIVE
     * and its URL is sent as driving_license_b_url.
     */
    @BindView(R.id.mtrl_motion_snapshot_view)
    public CameraImageView imgXszNeg;

    /**
     * Front of the driving licence: its image goes to recognition with CameraType.VEHICLE_POSITIVE
     * and its URL is sent as driving_license_a_url.
     */
    @BindView(R.id.mtrl_picker_fullscreen)
    public CameraImageView imgXszPos;

    /**
     * Kept so that onDestroy can dismiss a picker that is still open.
     */
    public DatePickerView datePicker;
    /**
     * Form rows, addressed by fixed index throughout: 0 brand/model, 1 type, 2 vehicle colour, 3
     * plate, 4 plate colour, 5 owner, 6 VIN, 7 registration date, 8 usage nature (also the last
     * row).
     */
    public List<AdapterRegisterBean> registerItems;
    public RegisterAdapter registerAdapter;
    /**
     * Backs commonAdapter; DrawerItemClickListener reads the tapped position from this list.
     */
    public List<CommonBean> commonList;
    public CommonAdapter commonAdapter;
    /**
     * Set by front-of-licence recognition or by showPreVehicle; while it is null, fillVehicleInfo
     * leaves the rows untouched.
     */
    public AVehicleFaceBean vehicleFace;
    /**
     * Only its passenger capacity is used, and it carries a trailing "人" that submitRegistration
     * strips off.
     */
    public AVehicleBackBean vehicleBack;
    /**
     * Selecting a new brand clears model, so a model is never kept from a previous brand.
     */
    public CityBean brand;
    public CityBean vehicleType;
    public CityBean model;
    public ColorBean vehicleColor;
    public ColorBean plateColor;

    /**
     * Null means a vehicle photo, which is uploaded only; VEHICLE_POSITIVE or VEHICLE_NEGATIVE
     * means a licence side, which is recognised first and then uploaded.
     */
    public CameraType currentImageType;
    /**
     * Read only when currentImageType is null: 0 targets imgVehiclePos, any other value targets
     * imgVehicleNeg.
     */
    public int currentImageIndex;
    @BindView(R.id.mtrl_picker_header)
    public RecyclerView rvUse;
    @BindView(R.id.mtrl_picker_header_selection_text)
    public RecyclerView rvXsz;
    /**
     * Row labels; their count sets the number of form rows, and fillVehicleInfo expects at least
     * nine.
     */
    @BindArray(R.array.setting_data)
    public String[] xszStrs;
    /**
     * Read from the intent in initView; an empty value puts the screen into edit mode.
     */
    public String driveId;

    public String teamId;

    /**
     * Usage nature chosen in the drawer or loaded by showPreVehicle; its id is submitted as
     * vehicle_nature.
     */
    public CommonBean nature;
    /**
     * Sent only in edit mode, as car_id.
     */
    public String carId;
    /**
     * Sent with a new registration only when the account type is 0.
     */
    public int hierarchy;

    /**
     * Passing an empty driveId opens this screen in edit mode rather than as a new registration.
     */
    public static void start(Activity activity, String driveId, String teamId) {
        Intent intent = new Intent(activity, RegisterTwoActivity.class);
        intent.putExtra("driveId", driveId);
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }

    @Override
    public int getStep() {
        // Step number reported to the base registration screen.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone_tail_verify_activity_0069;
    }

    @Override
    public RegisterTwoPresenter createPresenter() {
        return new RegisterTwoPresenter(this);
    }

    @Override
    public void initData() {
        // The nature list is requested in both modes; its result arrives in showNatureList.
        getPresenter().subscribeEvents();
        getPresenter().loadCommonItems();

        // In edit mode the stored vehicle is loaded and arrives in showPreVehicle; otherwise the
        // driver's vehicle is loaded using driveId.
        if (isEditMode()){
            setContentVisible(true);
            showLoading(getResources().getString(R.string.toast_loction_two));
            getPresenter().loadPreVehicle();
        }else {
            getPresenter().loadDriverVehicle(driveId);
        }
    }

    @Override
    public void showBrand(CityBean brand) {
        // Clearing model here forces the user to pick a model again; row 0 shows only the brand
        // until showModel runs.
        this.brand = brand;
        this.model = null;
        setItemRight(0, brand.getName());
    }

    @Override
    public void showModel(CityBean model) {
        this.model = model;
        // Row 0 shows brand and model joined without a separator, e.g. "A" + "B" gives "AB"; brand
        // must already be set.
        setItemRight(0, brand.getName() + model.getName());
    }

    @Override
    public void showVehicleType(CityBean vehicleType) {
        this.vehicleType = vehicleType;
        // Writes to row 1.
        setItemRight(1, vehicleType.getName());
    }

    @Override
    public void showVehicleColor(ColorBean vehicleColor) {
        this.vehicleColor = vehicleColor;
        // Writes to row 2.
        setItemRight(2, vehicleColor.getName());
    }

    @Override
    public void showPlateColor(ColorBean plateColor) {
        this.plateColor = plateColor;
        // Writes to row 4.
        setItemRight(4, plateColor.getName());
    }

    @Override
    public void showVehicleFace(String path, AVehicleFaceBean vehicleFace) {
        //日期格式转换
        if (!StringUtils.isEmpty(vehicleFace.getRegister_date())) {
            // Dates are converted before fillVehicleInfo copies the registration date into row 7,
            // which the date picker later parses as yyyy-MM-dd.
            vehicleFace.setRegister_date(DateUtils.convertDate(vehicleFace.getRegister_date()));
        }
        if (!StringUtils.isEmpty(vehicleFace.getIssue_date())) {
            vehicleFace.setIssue_date(DateUtils.convertDate(vehicleFace.getIssue_date()));
        }
        this.vehicleFace = vehicleFace;
        fillVehicleInfo();
        // currentImageType is still set at this point, so showImageUrl puts the uploaded URL on
        // the licence view.
        getPresenter().uploadImage(path);
    }

    @Override
    public void showVehicleBack(String path, AVehicleBackBean vehicleBack) {
        this.vehicleBack = vehicleBack;
        // The form list becomes visible only once both the front and the back are known.
        fillVehicleInfo();
        getPresenter().uploadImage(path);
    }

    @Override
    public void showPreVehicle(DriverPreVehicleBean vehicleNewBean) {
        // Rebuilds the front and back beans from the stored record so that fillVehicleInfo and
        // checkFormComplete behave as they do after recognition.
        carId=vehicleNewBean.getCar_id();

        vehicleFace=new AVehicleFaceBean();
        vehicleFace.setPlate_num(vehicleNewBean.getLicense_plate());
        vehicleFace.setOwner(vehicleNewBean.getVehicle_owner());
        vehicleFace.setVin(vehicleNewBean.getVehicle_vin());
        vehicleFace.setRegister_date(vehicleNewBean.getVehicle_registration_date());

        vehicleBack=new AVehicleBackBean();
        // Adds the "人" suffix that submitRegistration parses back out, e.g. 5 becomes "5人" and is
        // submitted as "5".
        vehicleBack.setAppproved_passenger_capacity(vehicleNewBean.getVerification_number()+"人");

        //填充图片
        imgXszPos.setImageUrl(vehicleNewBean.getDriving_license_a_url());
        imgXszNeg.setImageUrl(vehicleNewBean.getDriving_license_b_url());
        imgVehiclePos.setImageUrl(vehicleNewBean.getVehicle_group_photo_url());
        imgVehicleNeg.setImageUrl(vehicleNewBean.getVehicle_forty_five_url());

        // fillVehicleInfo writes placeholders into rows 0, 1, 2, 4 and 8, so the show* calls must
        // come after it to replace them with the stored names.
        fillVehicleInfo();

        // showBrand must run before showModel, because showModel reads the brand name and
        // showBrand clears the model.
        showBrand(vehicleNewBean.getVehicle_brand());
        showModel(vehicleNewBean.getVehicle_model_info());
        showVehicleType(vehicleNewBean.getVehicle_type_info());
        showVehicleColor(vehicleNewBean.getVehicle_color_info());
        showPlateColor(vehicleNewBean.getLicense_color_info());

        nature=vehicleNewBean.getVehicle_nature();
        // The last row is the usage-nature row.
        setItemRight(registerItems.size()-1,nature.getName());
    }

    /**
     * ----------------------------------------------上传图片统一处理
     */
    @Override
    public void onImageSelected(String path) {
        // Recognition results come back through showVehicleFace or showVehicleBack, which then
        // upload the same path.
        if (currentImageType == null) {
            getPresenter().uploadImage(path);//选择图片和拍照
        } else {
            getPresenter().recognizeVehicle(currentImageType, path);
        }
    }

    @Override
    public void showImageUrl(String url) {
        // Routes the uploaded URL using the type and index recorded by ImageSourceListener.
        if (currentImageType == null) {
            if (currentImageIndex == 0) {
                imgVehiclePos.setImageUrl(url);
            } else {
                imgVehicleNeg.setImageUrl(url);
            }

            // Only vehicle photos trigger the completeness check here; licence photos trigger it
            // through fillVehicleInfo.
            checkFormComplete();
        } else if (currentImageType == CameraType.VEHICLE_POSITIVE) {
            imgXszPos.setImageUrl(url);
        } else if (currentImageType == CameraType.VEHICLE_NEGATIVE) {
            imgXszNeg.setImageUrl(url);
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvUse.setLayoutManager(layoutManager);
        rvUse.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        commonList = new ArrayList<>();
        commonAdapter = new CommonAdapter(getContext(), commonList);
        commonAdapter.setOnItemClickListener(new DrawerItemClickListener());
        rvUse.setAdapter(commonAdapter);

        // registerItems has to exist before RegisterAdapter is created with it.
        initRegisterItems();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvXsz.setLayoutManager(layoutManager1);
        rvXsz.setNestedScrollingEnabled(false);
        registerAdapter = new RegisterAdapter(getContext(), registerItems);
        registerAdapter.setOnRegisterAdapterItemClickListener(new RegisterItemClickListener());
        rvXsz.setAdapter(registerAdapter);

        // The licence views pass a CameraType so their images are recognised; the vehicle views
        // pass null plus index 0 or 1 and show the source-choice dialog.
        imgXszPos.setOnCameraImageClickListener(new ImageSourceListener(CameraType.VEHICLE_POSITIVE));
        imgXszNeg.setOnCameraImageClickListener(new ImageSourceListener(CameraType.VEHICLE_NEGATIVE));
        imgVehiclePos.setShowChooseDialog(true);
        imgVehiclePos.setOnCameraImageClickListener(new ImageSourceListener(null, 0));
        imgVehicleNeg.setShowChooseDialog(true);
        imgVehicleNeg.setOnCameraImageClickListener(new ImageSourceListener(null, 1));

        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        driveId = intent.getStringExtra("driveId");
        // A null or empty driveId means edit mode, which initData and submitRegistration both
        // check.
        setEditMode(StringUtils.isEmpty(driveId));
    }

    @Override
    public void showHierarchyData(int hierarchy) {
        Logger.log("======showHierarchyData=========" + hierarchy);
        this.hierarchy = hierarchy;
        // Content is shown when the account type is 0 or the hierarchy is below 2, e.g. hierarchy
        // 1 shows it, while hierarchy 2 with another account type hides it.
        setContentVisible(UserPrefs.getAccountType() == 0 || hierarchy < 2);
    }

    @Override
    public void showNatureList(List<CommonBean> commonBeanList) {
        commonAdapter.refresh(commonBeanList);
    }

    @Override
    public void onRegisterSuccess(DriverRegisterBean result) {
        // Edit mode shows a toast, posts true on "mine" and closes the screen; a new registration
        // stores status 2 and moves to the tag step.
        if (isEditMode()) {//更改车辆信息提交
            showToast("更改车辆信息成功！");
            MessageBus.get().post("mine", true);
            finish();
        } else {
            UserPrefs.setRegisterStatus(2);
            RegisterTagActivity.start(this, true, driveId);
        }
    }

    /**
     * ----------------------------------------------使用性质抽屉列表相关
     */

    public class DrawerItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Stores the chosen nature, shows its name in the last row, then closes the drawer.
            nature = commonList.get(position);
            setItemRight(registerItems.size() - 1, commonList.get(position).getName());
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * ---------------------------------------------提交
     */
    @Override
    public void onClickBtnNext() {
        submitRegistration();
    }

    public final void submitRegistration() {
        Map<String, String> map = new HashMap<>();
        // Edit mode identifies the record by car_id only; a new registration sends the device,
        // driver and team ids instead.
        if (isEditMode()){
            map.put("car_id", carId);
        }else {
            map.put("device_id", DeviceUtils.getDeviceId(this));
            map.put("drive_id", driveId);// 司机id
            map.put("team_id", teamId); // 企业id
        }
        // The plate is taken from the row text as typed or recognised.
        map.put("license_plate", registerItems.get(3).getRight());// 车牌
        // Brand, model and type are checked in that order, and the first one missing shows a toast
        // and stops the submit before anything is sent.
        if (brand != null) {
            map.put("vehicle_brand", brand.getId() + "");// 品牌id
        } else {
            showToast("请选择车辆品牌！");
            return;
        }

        if (model != null) {
            map.put("vehicle_model", model.getId() + "");// 型号id
        } else {
            showToast("请选择车型！");
            return;
        }

        if (vehicleType != null) {
            map.put("vehicle_type", vehicleType.getId() + "");// 车辆类型id
        } else {
            showToast("请选择车辆类型！");
            return;
        }

        // Registration date, VIN and owner come from rows 7, 6 and 5.
        map.put("vehicle_registration_date", registerItems.get(7).getRight());//车辆注册日期
        map.put("vehicle_vin", registerItems.get(6).getRight());// 车辆识别码
        map.put("vehicle_nature", nature.getId() + "");// 使用性质id
        map.put("vehicle_owner", registerItems.get(5).getRight());//车辆所有人

        map.put("driving_license_a_url", imgXszPos.getUrl());// 行驶证正面
        map.put("driving_license_b_url", imgXszNeg.getUrl());// 行驶证反面

        map.put("vehicle_color", vehicleColor.getId() + "");// 车辆颜色id
        map.put("license_color", plateColor.getId() + "");// 车牌颜色id
        map.put("vehicle_forty_five_url", imgVehicleNeg.getUrl());
        map.put("vehicle_group_photo_url", imgVehiclePos.getUrl());

        // Parsing example: "5人" becomes "5", taken from the text before the first "人"; an empty
        // value, or one without "人", leaves verification_number out.
        String personNumber = vehicleBack.getAppproved_passenger_capacity();// 核定乘员数
        //核定乘员数,解析数字
        if (!StringUtils.isEmpty(personNumber) && personNumber.contains("人")) {
            map.put("verification_number", personNumber.substring(0, personNumber.indexOf("人")));
        }

            // Both requests send the map as JSON, and the result arrives in onRegisterSuccess.
            if (isEditMode()){
                    getPresenter().submitDriverRegister(StringUtils.toJson(map));
                }else {
                    if (UserPrefs.getAccountType() == 0) {
                        map.put("hierarchy", hierarchy + "");
                    }
                    getPresenter().loadDriverRegister(StringUtils.toJson(map));
        }
    }

    /**
     * Rows 3, 5 and 6 are editable text; the other rows are filled by pickers. Bottom holds each
     * row's hint, and rows past index 8 get only a label.
     */
    public final void initRegisterItems() {
        registerItems = new ArrayList<>();
        for (int i = 0; i < xszStrs.length; i++) {
            AdapterRegisterBean registerBean = new AdapterRegisterBean();
            registerBean.setLeft(xszStrs[i]);
            switch (i) {
                case 0:
                    registerBean.setBottom("请选择车辆品牌/型号");
                    registerBean.setEdit(false);
                    break;
                case 1:
                    registerBean.setBottom("请选择车辆类型");
                    registerBean.setEdit(false);
                    break;
                case 2:
                    registerBean.setBottom("请选择车辆颜色");
                    registerBean.setEdit(false);
                    break;
                case 3:
                    registerBean.setBottom("车牌号为必填项");
                    registerBean.setEdit(true);
                    break;
                case 4:
                    registerBean.setBottom("请选择车牌颜色");
                    registerBean.setEdit(false);
                    break;
                case 5:
                    registerBean.setBottom("车辆所有人为必填项");
                    registerBean.setEdit(true);
                    break;
                case 6:
                    registerBean.setBottom("车辆识别码为必填项");
                    registerBean.setEdit(true);
                    break;
                case 7:
                    registerBean.setBottom("请选择车辆注册日期");
                    registerBean.setEdit(false);
                    break;
                case 8:
                    registerBean.setBottom("请选择车辆使用性质");
                    registerBean.setEdit(false);
                    break;
            }
            registerItems.add(registerBean);
        }
    }

    /**
     * ----------------------------------------------行驶证信息列表相关
     */
    public class RegisterItemClickListener implements RegisterAdapter.OnRegisterAdapterItemClickListener {

        @Override
        public void OnRegisterAdapterItemClick(int position, AdapterRegisterBean bean) {
            // Row 1 needs a model first and passes that model's car type; rows 2 and 4 pass their
            // current text to the colour list; the editable rows 3, 5 and 6 do nothing on click.
            switch (position) {
                case 0: // 品牌
                    CityListActivity.start(RegisterTwoActivity.this, 2, null);
                    break;
                case 1: // 车辆类型
                    if (model != null) {
                        CityListActivity.start(RegisterTwoActivity.this, 4, model.getCar_type());
                    } else {
                        showToast("请先选择车型品牌！");
                    }
                    break;
                case 2: // 车辆颜色
                    ColorListActivity.start(RegisterTwoActivity.this, 100, bean.getRight());
                    break;
                case 4: // 车牌颜色
                    ColorListActivity.start(RegisterTwoActivity.this, 101, bean.getRight());
                    break;
                case 7: // 车辆注册日期
                    showDatePickerFor(position,bean.getRight());
                    break;
                case 8:// 使用性质
                    drawerLayout.openDrawer(Gravity.END);
                    break;
            }
        }

        @Override
        public void OnRegisterAdapterItemChanged(boolean empty) {
            // Typing into an editable row rechecks completeness.
            checkFormComplete();
        }
    }

    /**
     * 设置条目右侧内容
     *
     * @param index 索引
     * @param str   值
     */
    public final void setItemRight(int index, String str) {
        // An empty value leaves the row as it is, but completeness is still rechecked.
        if (!StringUtils.isEmpty(str)) {
            registerItems.get(index).setRight(str);
            registerAdapter.notifyItemChanged(index);
        }

        checkFormComplete();
    }

    /**
     * 填充车辆行驶证相关信息
     */
    public final void fillVehicleInfo() {
        // A known front overwrites all nine rows, with "请选择" placeholders in the picker rows so
        // they count as incomplete until picked. The list is shown only when both sides are known
        // and is hidden otherwise.
        boolean infoFilled = false;

        if (vehicleFace != null) {
            registerItems.get(0).setRight("请选择");
            registerItems.get(1).setRight("请选择");
            registerItems.get(2).setRight("请选择");
            registerItems.get(3).setRight(vehicleFace.getPlate_num());
            registerItems.get(4).setRight("请选择");
            registerItems.get(5).setRight(vehicleFace.getOwner());
            registerItems.get(6).setRight(vehicleFace.getVin());
            registerItems.get(7).setRight(vehicleFace.getRegister_date());
            registerItems.get(8).setRight("请选择");
        }

        if (vehicleFace != null && vehicleBack != null) {
            infoFilled = true;
        }

        if (infoFilled) {
            // When only the front is known, the rows change without a refresh, but the list stays
            // hidden.
            registerAdapter.notifyDataSetChanged();
        }

        rvXsz.setVisibility(infoFilled ? View.VISIBLE : View.GONE);
        checkFormComplete();
    }

    /**
     * 刷新表单完成度
     */
    public final void checkFormComplete() {
        // Complete needs the front, the back, a brand, both vehicle photo URLs, and every row
        // non-empty and free of "请选择"; e.g. row 4 still showing "请选择" makes it false.
        boolean isFormComplete = false;
        if (vehicleFace != null
                && vehicleBack != null
                && brand != null
                && !StringUtils.isEmpty(imgVehiclePos.getUrl())
                && !StringUtils.isEmpty(imgVehicleNeg.getUrl())) {
            isFormComplete = true;
            //检查车辆信息的完整性
            for (int i = 0; i < registerItems.size(); i++) {
                String str = registerItems.get(i).getRight();
                if (StringUtils.isEmpty(str) || str.contains("请选择")) {
                    isFormComplete = false;
                    break;
                }
            }
        }
        setCompleteState(isFormComplete);
    }

    /**
     * 车辆注册日期
     *
     * @param index 需要设置的item
     */
    public final void showDatePickerFor(int index, String date) {
        // The selected date is written to the given row as yyyy-MM-dd.
        datePicker = new DatePickerBuilder(this, new OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date, View view) {
                setItemRight(index, DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).setRangeDate(DateUtils.getCalendar(1960, 0, 1), DateUtils.getCalendar(2050, 11, 1))
                .setCyclic(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(true)
                .build();
        // An empty row starts the picker on today's date; otherwise the row text is parsed, so it
        // has to be in yyyy-MM-dd form.
        if (StringUtils.isEmpty(date)) {
            datePicker.setDate(DateUtils.parseCalendar(DateUtils.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd"));
        } else {
            datePicker.setDate(DateUtils.parseCalendar(date, "yyyy-MM-dd"));
        }
        datePicker.show();
    }

    @Override
    public void onDestroy() {
        // Dismisses an open picker before the activity is torn down.
        dismissDatePicker();

        super.onDestroy();
    }

    public final void dismissDatePicker() {
        // The reference is cleared only when the picker was showing.
        if (datePicker != null) {
            if (datePicker.isShowing()) {
                datePicker.dismiss();
                datePicker = null;
            }
        }
    }

    /**
     * 选择图片来源，拍照和相册
     */
    public class ImageSourceListener implements CameraImageView.CameraImageListener {
        /**
         * Holds the image type and index for one image view and copies them into the activity
         * fields before each launch, so the returned image can be routed; the one-argument
         * constructor leaves the index at 0.
         */
        public CameraType imageType;
        public int imageIndex;

        public ImageSourceListener(CameraType imageType) {
            this.imageType = imageType;
        }

        public ImageSourceListener(CameraType imageType, int imageIndex) {
            this.imageType = imageType;
            this.imageIndex = imageIndex;
        }

        @Override
        public void onTakePhoto() {
            currentImageType = imageType;
            currentImageIndex = imageIndex;
            // The camera is started with this view's type and the "two" tag.
            CameraActivity.start(RegisterTwoActivity.this, imageType,"two");
        }

        @Override
        public void onPickFromGallery() {
            currentImageType = imageType;
            currentImageIndex = imageIndex;
            // The gallery is started with true, 1 and the "two" tag, and the chosen path comes
            // back through onImageSelected.
            ImageSelectorActivity.start(RegisterTwoActivity.this, true, 1,"two");
        }
    }
}
