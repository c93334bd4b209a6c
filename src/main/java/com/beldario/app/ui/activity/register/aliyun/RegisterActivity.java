/*
 * Runs the first step of driver registration, or of editing an existing driver's personal data.
 * The user picks a service city and team, then photographs or picks images of an identity card
 * (front, back, hand-held) and a driver license (front, back), and reviews the recognized values
 * in two RecyclerView lists. An image with a PhotoType goes to the presenter's recognizeCard; the
 * matching on...Recognized callback stores the bean, refreshes its list and then uploads the
 * image. The hand-held image (null type) is uploaded directly, and onImageUploaded places the URL
 * using the shared photoType field. Each change re-runs refreshNextButton, and mode depends on
 * whether a uid is stored.
 */
package com.beldario.app.ui.activity.register.aliyun;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.bean.ADriverLicenseBackBean;
import com.beldario.app.bean.ADriverLicenseFaceBean;
import com.beldario.app.bean.AIDCardBackBean;
import com.beldario.app.bean.AIDCardFaceBean;
import com.beldario.app.bean.AdapterRegisterBean;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.DriverPrePersonalBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.city.CityListActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity;
import com.beldario.app.ui.adpater.RegisterAdapter;
import com.beldario.app.widget.dialog.CityDialog;
import com.beldario.app.widget.dialog.base.BaseDialog;
import com.beldario.app.widget.view.CameraImageView;

import app.common.core.ui.activity.register.view.RegisterView;
import app.common.core.manager.ProgressManager;
import app.common.core.util.AppPrefs;
import app.common.core.util.ClickUtils;
import app.common.core.util.DateUtils;
import app.common.core.util.DeviceUtils;
import app.common.core.util.MessageBus;
import app.common.core.util.StringUtils;
import app.common.core.widget.dialog.ChooseDialog;
import app.common.core.widget.dialog.listener.OnDialogClickListener;
import app.common.core.widget.view.camera.PhotoType;
import app.common.core.widget.view.picker.builder.DatePickerBuilder;
import app.common.core.widget.view.picker.listener.OnDateSelectListener;
import app.common.core.widget.view.picker.view.DatePickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseRegisterActivity<RegisterPresenter> implements RegisterView {

    /**
     * Options for the choose dialog: picking index 0 writes that option's text as the row value,
     * and any other index opens the date picker instead.
     */
    @BindArray(R.array.appeal_data)
    String[] chooseStrs;
    /**
     * Its length sets the number of sfz rows; refreshSfzView and submitRegister read rows 0 to 2,
     * so it needs at least three entries.
     */
    @BindArray(2130903079)
    String[] sfzStrs;
    /**
     * Its length sets the number of jsz rows; refreshJszView and submitRegister read rows 0 and 1,
     * so it needs at least two entries.
     */
    @BindArray(2130903078)
    String[] jszStrs;

    @BindView(R.id.mtrl_calendar_year_selector_frame)
    TextView tvSfz;
    @BindView(R.id.mtrl_calendar_frame)
    TextView tvJsz;

    @BindView(R.id.mine_vehicle_tv_reason)
    RecyclerView rvSfz;
    @BindView(R.id.mine_vehicle_rv)
    RecyclerView rvJsz;

    @BindView(R.id.mtrl_calendar_main_pane)
    TextView tvSelectCity;
    @BindView(R.id.mtrl_calendar_months)
    TextView tvSelectCityHint;
    @BindView(R.id.mtrl_calendar_selection_frame)
    TextView tvSelectTeam;
    @BindView(R.id.mtrl_calendar_text_input_frame)
    TextView tvSelectTeamHint;

    @BindView(R.id.mine_tv_infor)
    CameraImageView imgSfzPos;
    @BindView(R.id.mine_tv_car_num)
    CameraImageView imgSfzNeg;
    @BindView(R.id.mine_tv_car_content)
    CameraImageView imgSfzHold;

    @BindView(R.id.mine_rv_tool)
    CameraImageView imgJszPos;
    @BindView(R.id.mine_rv_tag)
    CameraImageView imgJszNeg;

    /**
     * Row order is fixed: sfz rows 0 name, 1 number, 2 expiry; jsz rows 0 first-issue date, 1
     * expiry. Each row's right value is what gets submitted.
     */
    private List<AdapterRegisterBean> sfzItems;
    private List<AdapterRegisterBean> jszItems;

    private CityBean selectedCity;
    private CityBean selectedTeam;

    private ChooseDialog chooseDialog;
    private DatePickerView datePicker;

    private AIDCardFaceBean idCardFace;
    private AIDCardBackBean idCardBack;
    private ADriverLicenseFaceBean driverLicenseFace;
    private ADriverLicenseBackBean driverLicenseBack;

    private RegisterAdapter sfzAdapter;
    private RegisterAdapter jszAdapter;

    /**
     * Records which list the open dialog or picker writes to; set on a row click and cleared in
     * setItemValue.
     */
    private boolean editingSfz;
    private boolean editingJsz;

    /**
     * Set on each photo click and read when the image comes back and when the upload finishes, so
     * routing always follows the most recent click; null means the hand-held photo.
     */
    PhotoType photoType;
    /**
     * Supplied by the presenter; with a non-zero driver type and hierarchy 2 or more, city and
     * team selection is hidden and the located-city dialog is skipped.
     */
    private int hierarchy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_msg_rush_dialog;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Listener index 0 ties clicks to the sfz list and 1 to the jsz list, matching the flags set
     * in AdapterItemClickListener.
     */
    @Override
    public void initView() {
        highlightBracketText(tvSfz);
        highlightBracketText(tvJsz);
        initSfzItems();
        LinearLayoutManager sfzLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSfz.setLayoutManager(sfzLayoutManager);
        sfzAdapter = new RegisterAdapter(getContext(), sfzItems);
        sfzAdapter.setOnRegisterAdapterItemClickListener(new AdapterItemClickListener(0));
        rvSfz.setAdapter(sfzAdapter);
        initJszItems();
        LinearLayoutManager jszLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvJsz.setLayoutManager(jszLayoutManager);
        jszAdapter = new RegisterAdapter(getContext(), jszItems);
        jszAdapter.setOnRegisterAdapterItemClickListener(new AdapterItemClickListener(1));
        rvJsz.setAdapter(jszAdapter);
        imgSfzPos.setOnCameraImageClickListener(new PhotoClickListener(PhotoType.IDCARD_POSITIVE));
        imgSfzNeg.setOnCameraImageClickListener(new PhotoClickListener(PhotoType.IDCARD_NEGATIVE));
        // The hand-held photo gets a null type, so its image skips card recognition and is only
        // uploaded.
        imgSfzHold.setShowChooseDialog(true);
        imgSfzHold.setOnCameraImageClickListener(new PhotoClickListener(null));
        imgJszPos.setOnCameraImageClickListener(new PhotoClickListener(PhotoType.DRIVER_LICENSE_POSITIVE));
        imgJszNeg.setOnCameraImageClickListener(new PhotoClickListener(PhotoType.DRIVER_LICENSE_NEGATIVE));
        // A stored non-empty uid means an existing driver is editing; initData and submitRegister
        // branch on this mode.
        setPersonalMode(!StringUtils.isEmpty(AppPrefs.getUid()));
        ProgressManager.getInstance().init();
    }

    /**
     * Editing mode shows the selectors and loads the saved driver data; registration mode loads
     * the hierarchy first, and setHierarchy then decides whether selection is shown.
     */
    @Override
    public void initData() {
        getPresenter().loadData();
        if (isPersonalMode()) {
            setSelectVisible(true);
            setHintText(getResources().getString(R.string.toast_tip_title));
            getPresenter().loadDriverPrePersonal();
        } else {
            getPresenter().loadHierarchyAndPersonal();
        }
        ProgressManager.getInstance().start();
    }

    @Override
    public int getStep() {
        return 1;
    }

    @OnClick({R.id.mtrl_calendar_main_pane, R.id.mtrl_calendar_selection_frame})
    public void onClick(View v) {
        // Ignores rapid repeated taps so only one city list is opened.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.mtrl_calendar_main_pane://选择服务城市
                CityListActivity.start(this, 0, null);
                break;
            case R.id.mtrl_calendar_selection_frame://选择服务车队
                // The team list is fetched per city, so the city id is passed as text, for example
                // id 12 becomes "12".
                if (null == selectedCity) {
                    showToast("请先选择服务城市！");
                } else {
                    CityListActivity.start(this, 1, selectedCity.getId() + "");
                }
                break;
        }
    }

    @Override
    public void onClickBtnNext() {
        submitRegister();
    }

    /**
     * Name, ID number and expiry come from the list rows, which the user may have edited, while
     * nation, address, sex, issuing agency and archive number come straight from the recognized or
     * loaded beans. Sex "男" maps to "1" and any other non-empty value to "0"; an empty sex leaves
     * the key out. Editing mode sends the uid to submitDriverInfo; registration sends the phone to
     * registerDriver and adds hierarchy only when driver type is 0.
     */
    private void submitRegister() {
        Map<String, String> params = new HashMap<>();
        if (isPersonalMode()) {
            params.put("uid", AppPrefs.getUid());
        } else {
            params.put("phone", AppPrefs.getPhone());//手机号
        }
        params.put("device_id", DeviceUtils.getDeviceId(this));//设备唯一标识号
        params.put("team_id", selectedTeam.getId() + "");//车队ID
        params.put("name", sfzItems.get(0).getRight());//姓名
        params.put("nation", idCardFace.getNationality());//民族
        params.put("id_card", sfzItems.get(1).getRight());//身份证
        params.put("permanent_address", idCardFace.getAddress());//家庭住址
        params.put("id_card_effective", sfzItems.get(2).getRight());//身份证有效期
        params.put("id_card_a_url", imgSfzPos.getUrl());//身份证正面URL
        params.put("id_card_b_url", imgSfzNeg.getUrl());//身份证反面URL
        params.put("id_card_hold_url", imgSfzHold.getUrl());//手持身份证照URL
        if (!StringUtils.isEmpty(idCardFace.getSex())) {
            params.put("sex", idCardFace.getSex().equals("男") ? "1" : "0");//1：男；0：女
        }
        params.put("issuing_agency", idCardBack.getIssue());//签发机关
        params.put("drive_license_start", jszItems.get(0).getRight());//驾驶证初次领取时间
        params.put("drive_license_effective", jszItems.get(1).getRight());//驾驶证有效期
        params.put("drive_license_number", driverLicenseBack.getArchive_no());//驾驶证档案编号
        params.put("drive_license_a_url", imgJszPos.getUrl());//驾驶证正面URL
        params.put("drive_license_b_url", imgJszNeg.getUrl());//驾驶证反面URL
        if (isPersonalMode()) {
            getPresenter().submitDriverInfo(StringUtils.mapToJson(params));
        } else {
            if (AppPrefs.getDriverType() == 0) {
                params.put("hierarchy", hierarchy + "");//驾驶员层级
            }
            getPresenter().registerDriver(StringUtils.mapToJson(params));
        }
    }

    /**
     * Both actions record this listener's type in photoType before launching, so the result
     * handler knows which card side the image belongs to.
     */
    private class PhotoClickListener implements CameraImageView.OnCameraImageClickListener {

        private PhotoType type;

        public PhotoClickListener(PhotoType type) {
            this.type = type;
        }

        @Override
        public void onTakePhoto() {
            photoType = type;
            CameraActivity.start(RegisterActivity.this, photoType, "one");
        }

        @Override
        public void onPickFromGallery() {
            photoType = type;
            ImageSelectorActivity.start(RegisterActivity.this, true, 1, "one");
        }
    }

    /**
     * Card images are recognized before upload; the hand-held image goes straight to upload.
     */
    @Override
    public void onImageSelected(String path) {
        if (null == photoType) {
            getPresenter().uploadImage(path);
        } else {
            getPresenter().recognizeCard(photoType, path);
        }
    }

    /**
     * Picks the target view from the last clicked photo type; a type not listed here leaves every
     * view unchanged.
     */
    @Override
    public void onImageUploaded(String url) {
        if (photoType == null) {
            imgSfzHold.setImageUrl(url);
        } else if (photoType == PhotoType.IDCARD_POSITIVE) {
            imgSfzPos.setImageUrl(url);
        } else if (photoType == PhotoType.IDCARD_NEGATIVE) {
            imgSfzNeg.setImageUrl(url);
        } else if (photoType == PhotoType.DRIVER_LICENSE_POSITIVE) {
            imgJszPos.setImageUrl(url);
        } else if (photoType == PhotoType.DRIVER_LICENSE_NEGATIVE) {
            imgJszNeg.setImageUrl(url);
        }
    }

    /**
     * A non-empty birth date is reformatted through DateUtils.formatDate before storage; the
     * upload starts only after the bean is stored and the list refreshed.
     */
    @Override
    public void onIdCardFaceRecognized(String url, AIDCardFaceBean bean) {
        if (!StringUtils.isEmpty(bean.getBirth())) {
            bean.setBirth(DateUtils.formatDate(bean.getBirth()));
        }
        this.idCardFace = bean;
        refreshSfzView();
        getPresenter().uploadImage(url);
    }

    @Override
    public void onIdCardBackRecognized(String url, AIDCardBackBean bean) {
        if (!StringUtils.isEmpty(bean.getStart_date())) {
            bean.setStart_date(DateUtils.formatDate(bean.getStart_date()));
        }
        if (!StringUtils.isEmpty(bean.getEnd_date())) {
            bean.setEnd_date(DateUtils.formatDate(bean.getEnd_date()));
        }
        this.idCardBack = bean;
        refreshSfzView();
        getPresenter().uploadImage(url);
    }

    /**
     * No dates are reformatted here; only the archive number from this bean is later submitted.
     */
    @Override
    public void onDriverLicenseBackRecognized(String url, ADriverLicenseBackBean bean) {
        this.driverLicenseBack = bean;
        refreshJszView();
        getPresenter().uploadImage(url);
    }

    /**
     * Start, end and issue dates are reformatted when present; start and end feed jsz rows 0 and
     * 1.
     */
    @Override
    public void onDriverLicenseFaceRecognized(String url, ADriverLicenseFaceBean bean) {
        if (!StringUtils.isEmpty(bean.getStart_date())) {
            bean.setStart_date(DateUtils.formatDate(bean.getStart_date()));
        }
        if (!StringUtils.isEmpty(bean.getEnd_date())) {
            bean.setEnd_date(DateUtils.formatDate(bean.getEnd_date()));
        }
        if (!StringUtils.isEmpty(bean.getIssue_date())) {
            bean.setIssue_date(DateUtils.formatDate(bean.getIssue_date()));
        }
        this.driverLicenseFace = bean;
        refreshJszView();
        getPresenter().uploadImage(url);
    }

    /**
     * A team belongs to a city, so choosing a city clears the team and Next stays disabled until a
     * team is picked again.
     */
    @Override
    public void setCity(CityBean data) {
        selectedCity = data;
        tvSelectCity.setText(selectedCity.getName());
        tvSelectCityHint.setVisibility(View.GONE);
        selectedTeam = null;
        tvSelectTeam.setText("请选择服务车队");
        tvSelectTeamHint.setVisibility(View.VISIBLE);
        refreshNextButton();
    }

    @Override
    public void setTeam(CityBean data) {
        selectedTeam = data;
        tvSelectTeam.setText(selectedTeam.getName());
        tvSelectTeamHint.setVisibility(View.GONE);
        refreshNextButton();
    }

    /**
     * Selection shows when driver type is 0 or hierarchy is below 2; for example type 1 with
     * hierarchy 2 hides it.
     */
    @Override
    public void setHierarchy(int hierarchy) {
        this.hierarchy = hierarchy;
        setSelectVisible(AppPrefs.getDriverType() == 0 || hierarchy < 2);
    }

    /**
     * Rebuilds all four beans from the saved record so refreshNextButton's checks pass without new
     * recognition. Sex "1" maps back to "男", any other value to "女". setCity runs before setTeam
     * because setCity clears the team.
     */
    @Override
    public void onDriverInfoLoaded(DriverPrePersonalBean data) {
        idCardFace = new AIDCardFaceBean();
        idCardFace.setName(data.getName());
        idCardFace.setNum(data.getId_card());
        idCardFace.setAddress(data.getPermanent_address());
        idCardFace.setSex(data.getSex().equals("1") ? "男" : "女");
        idCardFace.setNationality(data.getNation());
        idCardBack = new AIDCardBackBean();
        idCardBack.setEnd_date(data.getId_card_effective());
        idCardBack.setIssue(data.getIssuing_agency());
        driverLicenseFace = new ADriverLicenseFaceBean();
        driverLicenseFace.setStart_date(data.getDrive_license_start());
        driverLicenseFace.setEnd_date(data.getDrive_license_effective());
        driverLicenseBack = new ADriverLicenseBackBean();
        driverLicenseBack.setArchive_no(data.getDrive_license_number());
        imgSfzPos.setImageUrl(data.getId_card_a_url());
        imgSfzNeg.setImageUrl(data.getId_card_b_url());
        imgSfzHold.setImageUrl(data.getId_card_hold_url());
        imgJszPos.setImageUrl(data.getDrive_license_a_url());
        imgJszNeg.setImageUrl(data.getDrive_license_b_url());
        refreshSfzView();
        refreshJszView();
        setCity(data.getCity_info());
        setTeam(data.getTeam_info());
    }

    /**
     * Editing mode posts TRUE on the "mine" channel and closes; registration moves to step two
     * with the new driver and team ids.
     */
    @Override
    public void onRegisterSuccess(DriverRegisterBean bean) {
        if (isPersonalMode()) {
            showToast("更改个人信息成功！");
            MessageBus.getInstance().post("mine", Boolean.TRUE);
            finish();
        } else {
            RegisterTwoActivity.start(this, bean.getDrive_id(), bean.getTeam_id());
        }
    }

    /**
     * Uses the same hide rule as setHierarchy, so no city is offered when selection is hidden.
     */
    @Override
    public void showLocationCity(CityBean data) {
        if (AppPrefs.getDriverType() != 0 && hierarchy >= 2) return;
        BaseDialog dialog = new CityDialog(this, data);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onChangeClick() {
                CityListActivity.start(RegisterActivity.this, 0, null);
            }

            @Override
            public void onConfirmClick() {
                // A located city with id 0 or below is not applied; the user must pick from the
                // list.
                if (data.getId() > 0) {
                    setCity(data);
                }
            }
        });
        showCustomDialog(dialog);
    }

    /**
     * listIndex 0 is the sfz list and 1 the jsz list; an item click sets exactly one editing flag.
     */
    private class AdapterItemClickListener implements RegisterAdapter.OnRegisterAdapterItemClickListener {

        private int listIndex;

        AdapterItemClickListener(int listIndex) {
            this.listIndex = listIndex;
        }

        /**
         * Typing in an editable row changes its value, so Next is re-evaluated on each change.
         */
        @Override
        public void OnRegisterAdapterItemChanged(boolean empty) {
            refreshNextButton();
        }

        @Override
        public void OnRegisterAdapterItemClick(int position, AdapterRegisterBean item) {
            editingSfz = listIndex == 0;
            editingJsz = listIndex == 1;
            // Long rows (the expiry rows) first offer the choose dialog; other rows go straight to
            // the date picker.
            if (item.isLong()) {
                showChooseDialog(position, item.getRight());
            } else {
                showDatePicker(position, item.getRight());
            }
        }
    }

    /**
     * Writes the value into whichever list was clicked and clears the flag, so a later callback
     * without a new click writes nothing.
     */
    private void setItemValue(int position, String time) {
        if (editingSfz) {
            editingSfz = false;
            sfzItems.get(position).setRight(time);
            sfzAdapter.notifyItemChanged(position);
        }
        if (editingJsz) {
            editingJsz = false;
            jszItems.get(position).setRight(time);
            jszAdapter.notifyItemChanged(position);
        }
        refreshNextButton();
    }

    /**
     * Rows fill from whichever bean is present, but the list stays hidden until both the front and
     * back beans exist.
     */
    private void refreshSfzView() {
        if (idCardFace != null) {
            sfzItems.get(0).setRight(idCardFace.getName());
            sfzItems.get(1).setRight(idCardFace.getNum());
        }
        if (idCardBack != null) {
            sfzItems.get(2).setRight(idCardBack.getEnd_date());
        }
        boolean enable = idCardFace != null && idCardBack != null;
        if (enable) {
            sfzAdapter.notifyDataSetChanged();
        }
        rvSfz.setVisibility(enable ? View.VISIBLE : View.GONE);
        refreshNextButton();
    }

    /**
     * Only the face bean fills rows; the back bean only gates visibility and the Next button.
     */
    private void refreshJszView() {
        if (driverLicenseFace != null) {
            jszItems.get(0).setRight(driverLicenseFace.getStart_date());
            jszItems.get(1).setRight(driverLicenseFace.getEnd_date());
        }
        boolean enable = driverLicenseFace != null && driverLicenseBack != null;
        if (enable) {
            jszAdapter.notifyDataSetChanged();
        }
        rvJsz.setVisibility(enable ? View.VISIBLE : View.GONE);
        refreshNextButton();
    }

    /**
     * Next needs city, team and all four beans, and then every row value must be non-empty and
     * free of "请选择"; a value containing that text counts as unfilled.
     */
    private void refreshNextButton() {
        boolean enable = selectedCity != null && selectedTeam != null && idCardFace != null && idCardBack != null && driverLicenseFace != null && driverLicenseBack != null;
        if (enable) {
            for (int i = 0; i < sfzItems.size(); i++) {
                String right = sfzItems.get(i).getRight();
                if (StringUtils.isEmpty(right) || right.contains("请选择")) {
                    enable = false;
                    break;
                }
            }
        }
        if (enable) {
            for (int i = 0; i < jszItems.size(); i++) {
                String right = jszItems.get(i).getRight();
                if (StringUtils.isEmpty(right) || right.contains("请选择")) {
                    enable = false;
                    break;
                }
            }
        }
        setNextEnabled(enable);
    }

    /**
     * Rows 0 and 1 are typed in and show a required message; row 2 is not typed but long, so it
     * opens the choose dialog. Rows past index 2 get only a label.
     */
    private void initSfzItems() {
        sfzItems = new ArrayList<>();
        for (int i = 0; i < sfzStrs.length; i++) {
            AdapterRegisterBean item = new AdapterRegisterBean();
            item.setLeft(sfzStrs[i]);
            switch (i) {
                case 0:
                    item.setBottom("姓名为必填项");
                    item.setEdit(true);
                    break;
                case 1:
                    item.setBottom("身份证号为必填项");
                    item.setEdit(true);
                    break;
                case 2:
                    item.setBottom("请选择身份证有效期");
                    item.setEdit(false);
                    item.setLong(true);
                    break;
            }
            sfzItems.add(item);
        }
    }

    /**
     * Row 0 opens only the date picker; row 1 is long and first offers the choose dialog.
     */
    private void initJszItems() {
        jszItems = new ArrayList<>();
        for (int i = 0; i < jszStrs.length; i++) {
            AdapterRegisterBean item = new AdapterRegisterBean();
            item.setLeft(jszStrs[i]);
            switch (i) {
                case 0:
                    item.setBottom("请选择驾驶证初次领取日期");
                    item.setEdit(false);
                    item.setLong(false);
                    break;
                case 1:
                    item.setBottom("请选择驾驶证有效期");
                    item.setEdit(false);
                    item.setLong(true);
                    break;
            }
            jszItems.add(item);
        }
    }

    /**
     * The dialog is built once and reused, but its listener is replaced on every call so it
     * captures the current row position and value.
     */
    private void showChooseDialog(int position, String time) {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(this, Arrays.asList(chooseStrs));
        }
        chooseDialog.setOnItemSelectListener(new ChooseDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index, String name) {
                if (index == 0) {
                    setItemValue(position, name);
                } else {
                    showDatePicker(position, time);
                }
            }
        });
        chooseDialog.show();
    }

    /**
     * A new picker is built each time, bounded by the calendars built from 1960, 0, 1 and 2050,
     * 11, 1 with cyclic wheels; the chosen date is written back as yyyy-MM-dd.
     */
    private void showDatePicker(final int position, String time) {
        datePicker = new DatePickerBuilder(this, new OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date, View v) {
                setItemValue(position, DateUtils.format(date, "yyyy-MM-dd"));
            }
        }).setRangeDate(DateUtils.getCalendar(1960, 0, 1), DateUtils.getCalendar(2050, 11, 1))
                .setCyclic(true)
                .setItemVisibleCount(5).setLineSpacingMultiplier(2.0F)
                .setAlphaGradient(true)
                .build();
        // An empty row value starts the picker on today's date; a value must be in yyyy-MM-dd form
        // to be parsed.
        if (StringUtils.isEmpty(time)) {
            time = DateUtils.getCurrentDate("yyyy-MM-dd");
        }
        datePicker.setDate(DateUtils.parseCalendar(time, "yyyy-MM-dd"));
        datePicker.show();
    }

    /**
     * Colors and resizes the text from the first full-width "（" through the first "）"; the +1
     * includes the closing bracket. For "abc（xy）" start is 3 and end is 7, covering indices 3 to
     * 6.
     */
    private void highlightBracketText(TextView tv) {
        String text = tv.getText().toString();
        int start = text.indexOf("（");
        int end = text.indexOf("）") + 1;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.material_on_background_emphasis_high_type)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.abc_text_size_body_1_material)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(ss);
    }

    /**
     * Releases the progress manager started in initData and dismisses dialogs before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        ProgressManager.getInstance().release();
        clearDialogs();
        super.onDestroy();
    }

    /**
     * Only a dialog that is still showing is dismissed and dropped here.
     */
    private void clearDialogs() {
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            datePicker = null;
        }
    }
}
