/*
 * Edits one group of vehicle certificate data (compulsory insurance, commercial insurance, or the
 * two ride-hailing certificates), chosen by the title passed to start. initView reads the extras
 * and derives certType, which initData then uses to build the list rows and fill the images from
 * the DriverPreCerBean, so initView must run first. Date rows open a picker whose choice goes
 * through setItemRight. Image taps record clickedIndex so onImageUploaded knows which image
 * receives the returned URL, and both paths end in updateNextButton. onClick merges the loaded
 * data with this page's edits and submits it, and onUpdateSuccess hands RESULT_OK back to the
 * caller.
 */
package com.beldario.app.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AdapterRegisterBean;
import com.beldario.app.bean.DriverPreCerBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.adpater.RegisterAdapter;
import com.beldario.app.widget.view.CameraImageView;

import common.core.app.mvp.contract.register.IRegisterThereView;
import common.core.app.util.AppPrefs;
import common.core.app.util.DateUtils;
import common.core.app.util.StringUtils;
import common.core.app.widget.picker.time.builder.TimePickerBuilder;
import common.core.app.widget.picker.time.listener.OnTimeSelectListener;
import common.core.app.widget.picker.time.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交强保险、商业保险、网约车证件的资料修改页
 */
public class RegisterThereActivity extends BaseActivity<RegisterTherePresenter> implements IRegisterThereView {

    /**
     * 启动页面，结果以请求码3333返回。
     */
    public static void start(Activity context, String driveId, String title, DriverPreCerBean content) {
        // Request code 3333 is the value RegisterThereListActivity.onActivityResult matches to
        // reload its data after a successful save.
        Intent starter = new Intent(context, RegisterThereActivity.class);
        starter.putExtra("driveId", driveId);
        starter.putExtra("title", title);
        starter.putExtra("content", content);
        context.startActivityForResult(starter, 3333);
    }

    @BindView(R.id.view_header_title_tv_title) public TextView tvTitle;
    @BindView(R.id.activity_register_there_tv_left) public TextView tvLeft;
    @BindView(R.id.activity_register_there_tv_right) public TextView tvRight;
    @BindView(R.id.activity_register_there_img_left) public CameraImageView imgLeft;
    @BindView(R.id.activity_register_there_img_right) public CameraImageView imgRight;
    @BindView(R.id.activity_register_there_ll_right) public LinearLayout llRight;
    @BindView(R.id.activity_register_there_rv) public RecyclerView recyclerView;
    @BindView(R.id.activity_register_there_btn_next) public Button btnNext;
    @BindArray(R.array.jqbx) public String[] jqbxStrs;  // 交强保险
    @BindArray(R.array.sybx) public String[] sybxStrs;  // 商业保险
    /**
     * A new picker is built on every showDatePicker call; the field is kept so onDestroy can close
     * one that is still showing.
     */
    public TimePickerView datePicker;
    /**
     * An empty value means the signed-in driver edits their own data, so onClick sends uid and
     * calls registerDriver instead of sending drive_id and calling updateDriver.
     */
    public String driveId;
    /**
     * May be null. Every read of it in this class is guarded; when it is null the rows keep their
     * defaults and onClick sends only this page's fields plus the id.
     */
    public DriverPreCerBean preCer;
    public int certType; // 0,什么都不是;1,交强;2,商业;3,网约车
    /**
     * Set by ImageChooseListener before leaving for the camera or gallery and read in
     * onImageUploaded; only 0 and 1 are ever assigned.
     */
    public int clickedIndex;  // 记录点击了哪张图片，0 左边，1 右边
    /**
     * Stays null for certType 0 and 3, which hides the list; onClick reads fixed indices from it
     * only for types 1 and 2.
     */
    public List<AdapterRegisterBean> registerItems;
    public RegisterAdapter adapter;

    @Override
    public RegisterTherePresenter createPresenter() {
        return new RegisterTherePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_there;
    }

    @Override public void initView() {
        Intent intent = getIntent();
        driveId = intent.getStringExtra("driveId");
        String title = intent.getStringExtra("title");
        preCer = (DriverPreCerBean) intent.getSerializableExtra("content");
        setTitle(title);
        setBackVisible(true);
        tvTitle.setText(title);
        // certType decides both the layout chosen below and which rows initData builds.
        certType = resolveCertType(title);
        if (certType == 3) {  // 网约车显示两张图片
            llRight.setVisibility(View.VISIBLE);
            tvLeft.setText("网约车运输证");
            tvRight.setText("网约车驾驶证");
        } else {
            // INVISIBLE rather than GONE keeps the right slot's space. updateNextButton requires a
            // right image only while this slot is VISIBLE.
            llRight.setVisibility(View.INVISIBLE);
            tvLeft.setText(title);
        }
    }

    /**
     * 加载数据。
     * 交强保险certType==1、商业保险2、网约车3
     */
    @Override
    public void initData() {
        getPresenter().loadThere();
        if (certType == 1) { // 初始化交强保险图片和日期
            initCompulsoryItems();
        } else if (certType == 2) { // 初始化商保图片和日期
            initInsuranceItems();
        } else if (certType == 3) { // 初始化网约车图片
            loadTransportImages();
        }
        // Null here means certType was 0 or 3, so there are no rows to show.
        if (registerItems == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RegisterAdapter(getContext(), registerItems);
            // Through RegisterItemListener, row taps open the date picker and row changes re-check
            // the next button.
            adapter.setOnRegisterAdapterItemClickListener(new RegisterItemListener());
            adapter.setShowAuto(false);
            recyclerView.setAdapter(adapter);
        }
        // 图片按钮的点击事件
        imgLeft.setShowChooseDialog(true);
        imgRight.setShowChooseDialog(true);
        // Each listener carries its image's index so a later upload lands in the matching view.
        imgLeft.setOnCameraImageClickListener(new ImageChooseListener(0));
        imgRight.setOnCameraImageClickListener(new ImageChooseListener(1));
    }

    // 按钮
    @OnClick(R.id.activity_register_there_btn_next) public void onClick() {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.isEmpty(driveId)) {
            map.put("uid", AppPrefs.getUid());
        } else {
            map.put("drive_id", driveId);
        }
        // Copying every loaded field first makes the request carry the whole record. For example,
        // saving commercial insurance resends the compulsory dates and ride-hailing URLs exactly
        // as they were loaded.
        if (preCer != null) {
            map.put("compulsory_insurance_start_date", preCer.getCompulsory_insurance_start_date());
            map.put("compulsory_insurance_end_date", preCer.getCompulsory_insurance_end_date());
            map.put("compulsory_insurance_photos", preCer.getCompulsory_insurance_photos());
            map.put("business_insurance_photos", preCer.getBusiness_insurance_photos());
            map.put("business_policy_no", preCer.getBusiness_policy_no());
            map.put("business_insurance_name", preCer.getBusiness_insurance_name());
            map.put("business_insurance_start_date", preCer.getBusiness_insurance_start_date());
            map.put("business_insurance_end_date", preCer.getBusiness_insurance_end_date());
            map.put("transport_certificate_url", preCer.getTransport_certificate_url());
            map.put("online_car_hailing_license_url", preCer.getOnline_car_hailing_license_url());
        }
        // 用本页修改后的内容覆盖
        switch (certType) {
            // The left image is the transport certificate and the right one the ride-hailing
            // license, matching the labels set in initView.
            case 3:
                map.put("transport_certificate_url", imgLeft.getUrl());
                map.put("online_car_hailing_license_url", imgRight.getUrl());
                break;
            // Indices match initCompulsoryItems, which fills row 0 from the start date and row 1
            // from the end date.
            case 1:
                map.put("compulsory_insurance_start_date", registerItems.get(0).getRight());
                map.put("compulsory_insurance_end_date", registerItems.get(1).getRight());
                map.put("compulsory_insurance_photos", imgLeft.getUrl());
                break;
            // Indices match initInsuranceItems: 0 policy number, 1 insurer name, 2 start date, 3
            // end date.
            case 2:
                map.put("business_insurance_photos", imgLeft.getUrl());
                map.put("business_policy_no", registerItems.get(0).getRight());
                map.put("business_insurance_name", registerItems.get(1).getRight());
                map.put("business_insurance_start_date", registerItems.get(2).getRight());
                map.put("business_insurance_end_date", registerItems.get(3).getRight());
                break;
        }
        // The same empty-driveId test that chose uid over drive_id above also selects registration
        // over update.
        if (StringUtils.isEmpty(driveId)) {
            getPresenter().registerDriver(StringUtils.mapToJson(map));
        } else {
            getPresenter().updateDriver(StringUtils.mapToJson(map));
        }
    }

    @Override public void onDestroy() {
        // Closes a showing picker while the activity still exists, before the base class tears it
        // down.
        dismissDatePicker();
        super.onDestroy();
    }

    /**
     * Exact matches give 1 and 2, any other non-empty title gives 3, and an empty title gives 0.
     * For example, "商业保险" gives 2 and "网约车" gives 3.
     */
    public final int resolveCertType(String title) {
        if (!StringUtils.isEmpty(title)) {
            if (title.equals("交强保险")) {
                return 1;
            } else if (title.equals("商业保险")) {
                return 2;
            } else {
                return 3;
            }
        }
        return 0;
    }

    /**
     * 初始化交强保险。
     */
    public final void initCompulsoryItems() {
        // Builds one row per R.array.jqbx entry; rows past index 1 keep the placeholder even when
        // preCer is present.
        registerItems = new ArrayList<>();
        for (int i = 0; i < jqbxStrs.length; i++) {
            AdapterRegisterBean bean = new AdapterRegisterBean();
            bean.setLeft(jqbxStrs[i]);
            // The default "请选择" makes updateNextButton treat the row as unfilled until a date is
            // picked or loaded.
            bean.setRight("请选择");
            bean.setBottom("请选择日期");
            bean.setEdit(false);  // 两个日期，不能编辑
            bean.setLong(false);
            if (preCer != null) {
                switch (i) {
                    case 0:
                        bean.setRight(preCer.getCompulsory_insurance_start_date());
                        break;
                    case 1:
                        bean.setRight(preCer.getCompulsory_insurance_end_date());
                        break;
                }
                imgLeft.setImageUrl(preCer.getCompulsory_insurance_photos());
            }
            registerItems.add(bean);
        }
    }

    /** 初始化商保 */
    public final void initInsuranceItems() {
        registerItems = new ArrayList<>();
        for (int i = 0; i < sybxStrs.length; i++) {
            AdapterRegisterBean bean = new AdapterRegisterBean();
            bean.setLeft(sybxStrs[i]);
            // Rows 0 and 1 are typed in (edit true) and get no right-hand default, while rows 2
            // and 3 are picker dates that start at "请选择".
            switch (i) {
                case 0:
                    bean.setBottom("单号为必填项");
                    bean.setEdit(true);
                    break;
                case 1:
                    bean.setBottom("公司为必填项");
                    bean.setEdit(true);
                    break;
                case 2:
                case 3:
                    bean.setRight("请选择");
                    bean.setBottom("请选择日期");
                    bean.setEdit(false);
                    bean.setLong(false);
                    break;
            }
            // Loaded values replace the defaults, including the placeholder on the date rows.
            if (preCer != null) {
                switch (i) {
                    case 0:
                        bean.setRight(preCer.getBusiness_policy_no());
                        break;
                    case 1:
                        bean.setRight(preCer.getBusiness_insurance_name());
                        break;
                    case 2:
                        bean.setRight(preCer.getBusiness_insurance_start_date());
                        break;
                    case 3:
                        bean.setRight(preCer.getBusiness_insurance_end_date());
                        break;
                }
                imgLeft.setImageUrl(preCer.getBusiness_insurance_photos());
            }
            registerItems.add(bean);
        }
    }

    /** 设置右边 */
    public final void setItemRight(int position, String right) {
        // position must be a valid index into registerItems. Only that row is redrawn, then the
        // button is re-checked.
        registerItems.get(position).setRight(right);
        adapter.notifyItemChanged(position);
        updateNextButton();
    }

    /** 界面变化后，判断是否具备下一步开启的条件 */
    public final void updateNextButton() {
        // The button is enabled only when the left image has a URL, the right image has one
        // whenever its slot is visible, and every row holds a value that does not contain "请选择".
        // For example, the compulsory page with a photo and a start date, but an end date still
        // showing "请选择", stays disabled.
        boolean enable = true;
        if (StringUtils.isEmpty(imgLeft.getUrl())) { // 左边没传
            enable = false;
        } else {  // 左边传了，右边显示时再看右边
            if (llRight.getVisibility()==View.VISIBLE && StringUtils.isEmpty(imgRight.getUrl())) { // 右边没传
                enable = false;
            } else {  // 右边要么没有，要么传了，继续看列表内容
                // When there are no rows (types 0 and 3), the images alone decide.
                if (registerItems != null) {
                    for (int i = 0; i < registerItems.size(); i++) {
                        String right = registerItems.get(i).getRight();
                        if (StringUtils.isEmpty(right) || right.contains("请选择")) {
                            enable = false;
                            break;
                        }
                    }
                }
            }
        }
        btnNext.setEnabled(enable);
    }

    /** 显示时间选择器（到天） */
    public final void showDatePicker(final int position, String datetime) {
        // The callback writes the chosen day as yyyy-MM-dd into the tapped row through
        // setItemRight, which also refreshes the button.
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setItemRight(position, DateUtils.format(date, "yyyy-MM-dd"));
            }
        }).
        setRangeDate(DateUtils.getDate(1960, 0, 1),
                DateUtils.getDate(2050, 11, 1)).
                setOutSideCancelable(true).
                setItemVisibleCount(5).
                setLineSpacingMultiplier(2f).
                        isDialog(true).
                        build();

        // The picker opens on today when the row is empty or still shows the placeholder;
        // otherwise it opens on the row's current date, which must parse as yyyy-MM-dd.
        Date selectedDate;
        if (StringUtils.isEmpty(datetime) || datetime.contains("请选择")) {
            String today = DateUtils.today("yyyy-MM-dd");
            selectedDate = DateUtils.parse(today, "yyyy-MM-dd");  // 以今天做为选定时间
        } else {
            selectedDate = DateUtils.parse(datetime, "yyyy-MM-dd");
        }
        datePicker.setDate(selectedDate);
        datePicker.show();
    }

    /** 释放选择器 */
    public final void dismissDatePicker() {
        // The reference is cleared only when the picker was showing.
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    /** 加载网约车已传的图片 */
    public final void loadTransportImages() {
        if (preCer != null) {
            imgLeft.setImageUrl(preCer.getTransport_certificate_url());
            imgRight.setImageUrl(preCer.getOnline_car_hailing_license_url());
        }
    }

    /** 图片上传成功了 */
    @Override
    public void onImageUploaded(String url) {
        // clickedIndex picks the target: 0 is the left image and 1 the right one.
        switch (clickedIndex) {
            case 0:
                imgLeft.setImageUrl(url);
                break;
            case 1:
                imgRight.setImageUrl(url);
                break;
        }
        updateNextButton();
    }

    /** 选好图片后交给presenter上传 */
    @Override
    public void onImageChosen(String path) {
        getPresenter().uploadImage(path);
    }

    /** 提交成功了 */
    @Override
    public void onUpdateSuccess(boolean isCompletedInfo) {
        showToast("更改" + tvTitle.getText().toString() + "成功！");
        // RESULT_OK together with request code 3333 tells the list page to reload and record that
        // a change was saved.
        setResult(RESULT_OK);
        finish();
    }

    public class ImageChooseListener implements CameraImageView.CameraImageListener {
        public int index;

        public ImageChooseListener(int index) {
            this.index = index;
        }

        @Override
        public void onTakePhoto() {
            // The index is recorded before leaving the page, because the upload callback later
            // receives only the URL, not which image it belongs to.
            clickedIndex = index;
            CameraActivity.start(RegisterThereActivity.this, null, "there");
        }

        @Override
        public void onPickFromGallery() {
            clickedIndex = index;
            ImageSelectorActivity.start(RegisterThereActivity.this, true, 1, "there");
        }
    }

    /** 列表项点击后选择日期 */
    public class RegisterItemListener implements RegisterAdapter.OnRegisterAdapterItemClickListener {

        @Override public void OnRegisterAdapterItemClick(int position, AdapterRegisterBean bean) {
            // The row's current text sets the picker's starting date.
            showDatePicker(position, bean.getRight());
        }

        @Override public void OnRegisterAdapterItemChanged(boolean isOperationRows) {
            // Re-checks the button on every change callback, whatever isOperationRows is.
            updateNextButton();
        }
    }

}
