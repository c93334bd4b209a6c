/*
 * Drives a health check-in form: it builds three option lists from string arrays, lets the user
 * pick vaccine, condition and temperature values, and toggles three optional sections (health
 * code, nucleic test, disinfection) with switches. Each section collects photos into
 * CameraImageView slots. Loading the record and uploading images go through
 * HealthConditionPresenter, while onImagePicked receives a URL through the ImageUploadView
 * interface. The imageType field is shared state: a CameraClickListener sets it just before
 * opening the camera or image selector, and onImagePicked later reads it to pick the target view.
 * The submit button checks required fields in a fixed order and stops at the first gap with a
 * toast.
 */
package com.beldario.app.ui.activity.mine;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import layout.DateViewCallback;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.beldario.app.R;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.widget.myview.CameraImageView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.StringUtils;
import app.listener.SoftKeyboardListener;

import contract.ImageUploadView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 健康打卡
 */
public class HealthConditionActivity extends BaseActivity<HealthConditionPresenter> implements ImageUploadView {

    @BindView(R.id.mine_health_condition_ll_root)
    LinearLayout llRoot;
    @BindView(R.id.mine_health_condition_tv_vaccine)
    TextView tvVaccine;
    @BindView(R.id.mine_health_condition_tv_status)
    TextView tvStatus;
    @BindView(R.id.mine_health_condition_tv_temperature)
    TextView tvTem;
    @BindView(R.id.mine_health_condition_sw_health_code)
    SwitchCompat swHealthCode;
    @BindView(R.id.mine_health_condition_ll_health_code)
    LinearLayout llHealthCode;
    @BindView(R.id.mine_health_condition_img_health_code)
    CameraImageView imgHealthCode;
    @BindView(R.id.mine_health_condition_sw_nucleic)
    SwitchCompat swNucleic;
    @BindView(R.id.mine_health_condition_ll_nucleic)
    LinearLayout llNucleic;
    @BindView(R.id.mine_health_condition_tv_time_nucleic)
    TextView tvTimeNucleic;
    @BindView(R.id.mine_health_condition_img_nucleic)
    CameraImageView imgNucleic;
    @BindView(R.id.mine_health_condition_sw_disinfect)
    SwitchCompat swDisinfect;
    @BindView(R.id.mine_health_condition_ll_disinfect)
    LinearLayout llDisinfect;
    @BindView(R.id.mine_health_condition_tv_time_disinfect)
    TextView tvTimeDisinfect;
    @BindView(R.id.mine_health_condition_img_disinfect_seat)
    CameraImageView imgDisinfectSeat;
    @BindView(R.id.mine_health_condition_img_disinfect_handle)
    CameraImageView imgDisinfectHandle;
    @BindView(R.id.mine_health_condition_img_face)
    CameraImageView imgFace;
    @BindView(R.id.mine_health_condition_et_desc)
    EditText etDesc;
    @BindView(R.id.mine_health_condition_tv_desc_num)
    TextView tvDescNum;
    @BindArray(R.array.mine_health_condition_vaccine)
    String[] vaccineStrs;
    @BindArray(R.array.mine_health_condition)
    String[] conditionStrs;
    @BindArray(R.array.mine_health_tem)
    String[] temStrs;
    @BindArray(R.array.mine_health_condition_nucleic)
    String[] nucleicStrs;
    @BindArray(R.array.mine_health_condition_disinfect)
    String[] disinfectStrs;

    /**
     * Filled by initOptionData; each CommonBean carries its label as the name and, for labels
     * matched in the switch there, a numeric id string.
     */
    public List<CommonBean> vaccineOptions;
    public List<CommonBean> conditionOptions;
    public List<CommonBean> temperatureOptions;
    public List<CommonBean> nucleicOptions;
    public List<CommonBean> disinfectOptions;

    /**
     * Created on first use by showDatePicker and then reused, so its range end and output format
     * stay as set on that first call.
     */
    public TimePickerView disinfectDatePicker;
    /**
     * Same caching as the disinfection picker, but for showDateTimePicker and the nucleic test
     * time.
     */
    public TimePickerView nucleicDatePicker;
    /**
     * Rebuilt on every showOptionPicker call, so it only ever holds the most recent option dialog.
     */
    public OptionsPickerView optionPicker;

    // Which image view receives the next picked or uploaded image
    public int imageType;
    /**
     * Cursor range captured in afterTextChanged, used to remove the character just before the
     * cursor when the description passes 100 characters.
     */
    public int descSelectionStart;
    public int descSelectionEnd;

    /**
     * Created and registered in initListener with the root layout and the counter view, and
     * unregistered in onDestroy.
     */
    public SoftKeyboardListener keyboardAdjuster;

    @Override
    public int getLayoutId() {
        return R.layout.layout_health_condition_activity_0052;
    }

    @Override
    public void initData() {
        // The option lists must exist before any picker can open, so they are built before the
        // presenter load is started.
        initOptionData();
        getPresenter().loadHealthCondition();
    }

    @Override
    public void initListener() {
        setTitle("健康打卡");
        setLeftIconVisible(true);
        imgHealthCode.setShowChooseDialog(true);
        // The codes 10 to 13 passed here are the imageType values onImagePicked switches on. The
        // face slot gets 0, which its camera click ignores and onImagePicked leaves unmatched.
        // Only the health code and nucleic slots show the choose dialog.
        imgHealthCode.setOnCameraImageClickListener(new CameraClickListener(10));
        imgNucleic.setShowChooseDialog(true);
        imgNucleic.setOnCameraImageClickListener(new CameraClickListener(11));
        imgDisinfectSeat.setShowChooseDialog(false);
        imgDisinfectSeat.setOnCameraImageClickListener(new CameraClickListener(12));
        imgDisinfectHandle.setShowChooseDialog(false);
        imgDisinfectHandle.setOnCameraImageClickListener(new CameraClickListener(13));
        imgFace.setShowChooseDialog(false);
        imgFace.setOnCameraImageClickListener(new CameraClickListener(0));

        keyboardAdjuster = new SoftKeyboardListener(llRoot, tvDescNum);
        keyboardAdjuster.register();
    }

    /**
     * Caps the description at 100 characters by deleting the character before the cursor whenever
     * the length goes over. Example: with 100 characters and the cursor at the end, typing one
     * more gives length 101 and cursor 101, so range [100, 101) is removed. Editing the Editable
     * inside this callback fires it again; on that pass the length is 100, and only then is the
     * counter set, to "100/100".
     */
    @OnTextChanged(value = R.id.mine_health_condition_et_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        descSelectionStart = etDesc.getSelectionStart();
        descSelectionEnd = etDesc.getSelectionEnd();
        if (editable.length() > 100) {
            editable.delete(descSelectionStart - 1, descSelectionEnd);
        } else {
            tvDescNum.setText(editable.length() + "/100");
        }
    }

    /**
     * Routes a URL to the slot whose code the last CameraClickListener click stored in imageType.
     * Code 0 (face) and any other value fall to default and change nothing.
     */
    @Override
    public void onImagePicked(String url) {
        switch (imageType) {
            case 10:
                imgHealthCode.setImageUrl(url);
                break;
            case 11:
                imgNucleic.setImageUrl(url);
                break;
            case 12:
                imgDisinfectSeat.setImageUrl(url);
                break;
            case 13:
                imgDisinfectHandle.setImageUrl(url);
                break;
            default:
                break;
        }
    }

    /**
     * Delegates to the presenter; nothing on screen changes here.
     */
    @Override
    public void uploadImage(String url) {
        getPresenter().uploadImage(url);
    }

    /**
     * The result is set before the base finish, so every exit, back navigation included, reports
     * RESULT_OK to the caller.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Only pickers currently showing are dismissed and cleared; a picker that was created but is
     * hidden keeps its reference.
     */
    public final void releasePickers() {
        if (disinfectDatePicker != null && disinfectDatePicker.isShowing()) {
            disinfectDatePicker.dismiss();
            disinfectDatePicker = null;
        }
        if (nucleicDatePicker != null && nucleicDatePicker.isShowing()) {
            nucleicDatePicker.dismiss();
            nucleicDatePicker = null;
        }
        if (optionPicker != null && optionPicker.isShowing()) {
            optionPicker.dismiss();
            optionPicker = null;
        }
    }

    /**
     * Turns each string array into CommonBean options, assigning ids by matching the exact label
     * text. Example: "健康" in the condition array becomes id "1". A label not matched in its switch
     * gets only a name. List order follows array order, which showOptionPicker relies on because
     * it indexes by the selected position. This needs the arrays already loaded, which the binding
     * constructor does.
     */
    public final void initOptionData() {
        nucleicOptions = new ArrayList<>();
        for (String str : nucleicStrs) {
            CommonBean bean = new CommonBean();
            switch (str) {
                case "未做":
                    bean.setId("0");
                    break;
                case "已做":
                    bean.setId("1");
                    break;
                default:
                    break;
            }
            bean.setName(str);
            nucleicOptions.add(bean);
        }

        vaccineOptions = new ArrayList<>();
        for (String str : vaccineStrs) {
            CommonBean bean = new CommonBean();
            switch (str) {
                case "未接种":
                    bean.setId("0");
                    break;
                case "已接种":
                    bean.setId("1");
                    break;
                default:
                    break;
            }
            bean.setName(str);
            vaccineOptions.add(bean);
        }

        conditionOptions = new ArrayList<>();
        for (String str : conditionStrs) {
            CommonBean bean = new CommonBean();
            switch (str) {
                case "有些发烧、咳嗽":
                    bean.setId("0");
                    break;
                case "健康":
                    bean.setId("1");
                    break;
                case "其他":
                    bean.setId("2");
                    break;
                default:
                    break;
            }
            bean.setName(str);
            conditionOptions.add(bean);
        }

        temperatureOptions = new ArrayList<>();
        for (String str : temStrs) {
            CommonBean bean = new CommonBean();
            switch (str) {
                case "36℃-37℃正常":
                    bean.setId("0");
                    break;
                case "37℃-38℃低烧":
                    bean.setId("1");
                    break;
                case "38℃以上高烧":
                    bean.setId("2");
                    break;
                default:
                    break;
            }
            bean.setName(str);
            temperatureOptions.add(bean);
        }

        disinfectOptions = new ArrayList<>();
        for (String str : disinfectStrs) {
            CommonBean bean = new CommonBean();
            switch (str) {
                case "未消毒":
                    bean.setId("0");
                    break;
                case "已消毒":
                    bean.setId("1");
                    break;
                default:
                    break;
            }
            bean.setName(str);
            disinfectOptions.add(bean);
        }
    }

    @Override
    public HealthConditionPresenter createPresenter() {
        return new HealthConditionPresenter(this);
    }

    /**
     * Returns early on a null or empty list, and otherwise builds a new non-dialog picker each
     * time. On confirm, option1 is an index into options, and that item's name is written into
     * textView; the id is not used here.
     */
    public final void showOptionPicker(List<CommonBean> options, final TextView textView, String title) {
        if (options == null || options.size() <= 0) {
            return;
        }
        optionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View view) {
                String content = options.get(option1).getName();
                textView.setText(content);
            }
        })
                .setTitleText(title)
                .setOutSideCancelable(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0F)
                .isDialog(false)
                .build();
        optionPicker.setPicker(options);
        optionPicker.show();
    }

    /**
     * Shows a year-month-day picker and writes the chosen date into tvTimeDisinfect using format.
     * The range starts at month 0, day 1 of the previous year and ends at the date passed on the
     * first call. Because the picker is built only while the field is null, later calls keep that
     * first end date and format even if a different date is passed.
     */
    public final void showDatePicker(String date, final String format, String title) {
        if (disinfectDatePicker == null) {
            disinfectDatePicker = new TimePickerBuilder(this, new DateViewCallback() {
                @Override
                public void onDateViewBound(Date date, View view) {
                    String str = DateUtils.formatDate(date, format);
                    tvTimeDisinfect.setText(str);
                }
            }).setRangDate(DateUtils.createCalendar(DateUtils.getCurrentYear() - 1, 0, 1), DateUtils.parseCalendar(date, format))
                    .setTitleText(title).setOutSideCancelable(true).setItemVisibleCount(5).setLineSpacingMultiplier(3.0F).isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        // A blank date falls back to now, formatted with the same pattern and parsed back. onClick
        // already substitutes now for blank text, so this branch only matters for other callers.
        if (StringUtils.isBlank(date)) {
            disinfectDatePicker.setDate(DateUtils.parseCalendar(DateUtils.formatNow(format), format));
        } else {
            disinfectDatePicker.setDate(DateUtils.parseCalendar(date, format));
        }
        disinfectDatePicker.show();
    }

    /**
     * Same flow as showDatePicker, with its own cached picker and the same first-call range end.
     * It shows all six columns, year through second, and writes into tvTimeNucleic.
     */
    public final void showDateTimePicker(String date, final String format, String title) {
        if (nucleicDatePicker == null) {
            nucleicDatePicker = new TimePickerBuilder(this, new DateViewCallback() {
                @Override
                public void onDateViewBound(Date date, View view) {
                    String str = DateUtils.formatDate(date, format);
                    tvTimeNucleic.setText(str);
                }
            }).setRangDate(DateUtils.createCalendar(DateUtils.getCurrentYear() - 1, 0, 1), DateUtils.parseCalendar(date, format))
                    .setTitleText(title).setOutSideCancelable(true).setItemVisibleCount(5).setLineSpacingMultiplier(3.0F).isDialog(true)
                    .setType(new boolean[]{true, true, true, true, true, true}).build();
        }
        if (StringUtils.isBlank(date)) {
            nucleicDatePicker.setDate(DateUtils.parseCalendar(DateUtils.formatNow(format), format));
        } else {
            nucleicDatePicker.setDate(DateUtils.parseCalendar(date, format));
        }
        nucleicDatePicker.show();
    }

    /**
     * Each switch only shows or hides its own section. The submit checks read the switch state
     * rather than visibility, so switched-off sections are left out of validation.
     */
    @OnCheckedChanged({R.id.mine_health_condition_sw_health_code, R.id.mine_health_condition_sw_nucleic, R.id.mine_health_condition_sw_disinfect})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mine_health_condition_sw_health_code:
                llHealthCode.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.mine_health_condition_sw_nucleic:
                llNucleic.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.mine_health_condition_sw_disinfect:
                llDisinfect.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.mine_health_condition_tv_vaccine, R.id.mine_health_condition_tv_status, R.id.mine_health_condition_tv_temperature, R.id.mine_health_condition_tv_time_nucleic, R.id.mine_health_condition_tv_time_disinfect, R.id.mine_health_condition_btn})
    public void onClick(View view) {
        // Acts on top of the binding's debouncing; a throttled click is dropped entirely.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mine_health_condition_tv_vaccine:
                // The field's hint serves as the picker title and, on submit, as the toast text
                // when the value is missing.
                showOptionPicker(vaccineOptions, tvVaccine, tvVaccine.getHint().toString());
                break;
            case R.id.mine_health_condition_tv_status:
                showOptionPicker(conditionOptions, tvStatus, tvStatus.getHint().toString());
                break;
            case R.id.mine_health_condition_tv_temperature:
                showOptionPicker(temperatureOptions, tvTem, tvTem.getHint().toString());
                break;
            case R.id.mine_health_condition_tv_time_nucleic:
                // The current text seeds the picker. When it is blank, now is passed in the same
                // pattern the picker writes back.
                String dateTime = tvTimeNucleic.getText().toString().trim();
                showDateTimePicker(StringUtils.isBlank(dateTime) ? DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") : dateTime,
                        "yyyy-MM-dd HH:mm:ss", tvTimeNucleic.getHint().toString());
                break;
            case R.id.mine_health_condition_tv_time_disinfect:
                String date = tvTimeDisinfect.getText().toString().trim();
                showDatePicker(StringUtils.isBlank(date) ? DateUtils.formatNow("yyyy-MM-dd") : date,
                        "yyyy-MM-dd", tvTimeDisinfect.getHint().toString());
                break;
            // Checks run in a fixed order, and the first failure shows a toast and returns: first
            // the three picked values, then each section whose switch is on. Example: with the
            // nucleic switch on, a time set but no photo, the toast asks for the nucleic photo and
            // the disinfection checks never run. The description and face photo are not checked.
            case R.id.mine_health_condition_btn:
                if (StringUtils.isBlank(tvVaccine.getText().toString().trim())) {
                    showToast(tvVaccine.getHint().toString());
                    return;
                }
                if (StringUtils.isBlank(tvStatus.getText().toString().trim())) {
                    showToast(tvStatus.getHint().toString());
                    return;
                }
                if (StringUtils.isBlank(tvTem.getText().toString().trim())) {
                    showToast(tvTem.getHint().toString());
                    return;
                }

                if (swHealthCode.isChecked()) {
                    if (StringUtils.isBlank(imgHealthCode.getUrl())) {
                        showToast("请上传健康码截图！");
                        return;
                    }
                }
                if (swNucleic.isChecked()) {
                    if (StringUtils.isBlank(tvTimeNucleic.getText().toString().trim())) {
                        showToast(tvTimeNucleic.getHint().toString());
                        return;
                    }
                    if (StringUtils.isBlank(imgNucleic.getUrl())) {
                        showToast("请上传核酸检测照片！");
                        return;
                    }
                }
                if (swDisinfect.isChecked()) {
                    if (StringUtils.isBlank(tvTimeDisinfect.getText().toString().trim())) {
                        showToast(tvTimeDisinfect.getHint().toString());
                        return;
                    }
                    if (StringUtils.isBlank(imgDisinfectSeat.getUrl())) {
                        showToast("请上传消毒座位照片！");
                        return;
                    }
                    if (StringUtils.isBlank(imgDisinfectHandle.getUrl())) {
                        showToast("请上传消毒门把手照片！");
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Showing pickers are dismissed first, then the shared IntentUtils instance and the
        // keyboard listener are released before the base teardown.
        releasePickers();
        IntentUtils.getInstance().release();
        keyboardAdjuster.unregister();
        super.onDestroy();
    }

    /**
     * Click handler for one image slot. It stores the slot's code in the outer imageType before
     * launching, which is how onImagePicked later knows the target.
     */
    public class CameraClickListener implements CameraImageView.CameraListener {

        public int requestCode;

        public CameraClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onCameraClick() {
            // Only positive codes open the camera
            if (requestCode > 0) {
                // Set before the camera starts so that the returned image can be routed to this
                // slot.
                imageType = requestCode;
                CameraActivity.start(HealthConditionActivity.this, null, "health");

            }
        }

        /**
         * Unlike onCameraClick, this sets imageType for every code, 0 included, before opening the
         * selector.
         */
        @Override
        public void onSelectClick() {
            imageType = requestCode;
            ImageSelectorActivity.start(HealthConditionActivity.this, 1, "health");
        }
    }
}
