/*
 * First step of driver registration, also used to update an existing driver's personal data. Two
 * lists of ID-card and driving-licence rows, five photo slots, a city and team choice and an
 * invite code are collected, and each change re-runs updateNextButton to enable or disable the
 * next button. Row clicks set a one-shot editing flag and open a choice dialog or date picker,
 * whose result goes back through applyPickedValue. A photo slot records imageIndex before the
 * camera or gallery opens, so the later upload result lands in that slot. submitRegister packs
 * everything into a JSON map and sends it to the presenter as a registration or an update,
 * depending on whether a uid is stored.
 */
package com.beldario.app.ui.activity.register;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.R;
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

import f.j.a.j.f.f.b.b_2;
import f.j.a.j.f.f.d.g_2;
import f.j.a.j.f.f.f.c_2;

import lib.driver.core.location.LocationHelper;
import lib.driver.core.mvp.view.register.RegisterView;
import lib.driver.core.util.AppPrefs;
import lib.driver.core.util.ClickUtils;
import lib.driver.core.util.DataBus;
import lib.driver.core.util.DateUtils;
import lib.driver.core.util.DeviceUtils;
import lib.driver.core.util.StringUtils;
import lib.driver.core.widget.dialog.ChoiceDialog;
import lib.driver.core.widget.dialog.listener.OnDialogClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机 注册 页面
 */
public class RegisterActivity extends BaseRegisterActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.etInviteCode)
    public EditText etInviteCode;
    @BindView(R.id.tvSelectCity)
    public TextView tvSelectCity;
    @BindView(R.id.tvSelectCityHint)
    public TextView tvSelectCityHint;
    @BindView(R.id.tvSelectTeam)
    public TextView tvSelectTeam;
    @BindView(R.id.tvSelectTeamHint)
    public TextView tvSelectTeamHint;
    @BindView(R.id.tvSfz)
    public TextView tvSfz;
    @BindView(R.id.tvJsz)
    public TextView tvJsz;

    @BindView(R.id.imgSfzPos)
    public CameraImageView imgSfzPos;
    @BindView(R.id.imgSfzNeg)
    public CameraImageView imgSfzNeg;
    @BindView(R.id.imgSfzHold)
    public CameraImageView imgSfzHold;
    @BindView(R.id.imgJszPos)
    public CameraImageView imgJszPos;
    @BindView(R.id.imgJszNeg)
    public CameraImageView imgJszNeg;

    @BindView(R.id.rvSfz)
    public RecyclerView rvSfz;
    @BindView(R.id.rvJsz)
    public RecyclerView rvJsz;

    @BindArray(R.array.appeal_data)
    public String[] chooseStrs;
    @BindArray(2130903079)
    public String[] sfzStrs;
    @BindArray(2130903078)
    public String[] jszStrs;

    /**
     * Built by initSfzItems and initJszItems; submitRegister and onPrePersonalLoaded read them by
     * fixed position, so the ID-card list needs at least three rows and the licence list at least
     * two.
     */
    public List<AdapterRegisterBean> sfzItems;
    public List<AdapterRegisterBean> jszItems;

    public RegisterAdapter sfzAdapter;
    public RegisterAdapter jszAdapter;

    public ChoiceDialog chooseDialog;
    public c_2 datePicker;

    public CityBean selectedCity;
    public CityBean selectedTeam;

    /**
     * Pending-edit flags: RegisterItemClickListener sets one to show which list applyPickedValue
     * should write into, and applyPickedValue clears it once used.
     */
    public boolean editingSfz;
    public boolean editingJsz;

    /**
     * Set by onHierarchyLoaded and read by the tip visibility, showCityDialog and submitRegister;
     * it stays 0 until the presenter reports a value.
     */
    public int hierarchy;
    /**
     * Slot 0 to 4 of the photo last tapped, set by ImageSourceListener and read by onImageUploaded
     * when the upload finishes.
     */
    public int imageIndex;

    /**
     * Routes clicks from one adapter; the group value decides which editing flag is raised, so the
     * picked value goes to the right list.
     */
    public class RegisterItemClickListener implements RegisterAdapter.OnRegisterAdapterItemClickListener {

        public int group;//0  身份证  1  驾驶证

        public RegisterItemClickListener(int group) {
            this.group = group;
        }

        @Override
        public void OnRegisterAdapterItemChanged(boolean allRight) {
            // Any row change, such as typed text, can flip the button state, so the whole check
            // runs again.
            updateNextButton();
        }

        @Override
        public void OnRegisterAdapterItemClick(final int index, final AdapterRegisterBean bean) {
            editingSfz = group == 0;
            editingJsz = group == 1;
            // Rows marked long get the choice dialog first; other rows go straight to the date
            // picker, starting from the row's current value.
            if (bean.isLong()) {
                showChoiceDialog(index, bean.getRight());
            } else {
                showDatePicker(index, bean.getRight());
            }
        }
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_grab_real_time_dialog;
    }

    @Override
    public int getRegisterStep() {
        // First step of the registration flow; onRegisterSuccess moves on to RegisterTwoActivity
        // for the next one.
        return 1;
    }

    /**
     * 设置二级标题颜色
     */
    public final void applyHintColor(TextView textView) {
        String text = textView.getText().toString();
        // Spans from the full-width opening bracket through the closing one; the +1 makes the
        // closing bracket part of the span. Example: for "A（B）", start is 1 and end is 4, so "（B）"
        // is styled.
        int startIndex = text.indexOf("（");
        int endIndex = text.indexOf("）") + 1;

        SpannableString highlightedText = new SpannableString(text);

        int highlightColor = getResources().getColor(R.color.material_on_background_emphasis_high_type);
        highlightedText.setSpan(
                new ForegroundColorSpan(highlightColor),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        highlightedText.setSpan(
                new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.abc_text_size_body_1_material)),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        textView.setText(highlightedText);
    }

    @Override
    public void initView() {
        // Both headings must already hold their bracketed sub-title text when this runs.
        applyHintColor(tvSfz);
        applyHintColor(tvJsz);

        initSfzItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvSfz.setLayoutManager(layoutManager);
        // The lists are built just before their adapters, because the adapters take the list
        // objects and later notify calls rely on the same instances.
        sfzAdapter = new RegisterAdapter(getContext(), sfzItems);
        sfzAdapter.setOnRegisterAdapterItemClickListener(new RegisterItemClickListener(0));
        sfzAdapter.setShowAuto(false);
        rvSfz.setAdapter(sfzAdapter);

        initJszItems();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvJsz.setLayoutManager(layoutManager2);
        jszAdapter = new RegisterAdapter(getContext(), jszItems);
        jszAdapter.setOnRegisterAdapterItemClickListener(new RegisterItemClickListener(1));
        jszAdapter.setShowAuto(false);
        rvJsz.setAdapter(jszAdapter);

        // Indexes 0 to 4 here must match the cases in onImageUploaded.
        imgSfzPos.setShowChooseDialog(true);
        imgSfzPos.setOnCameraImageClickListener(new ImageSourceListener(0));
        imgSfzNeg.setShowChooseDialog(true);
        imgSfzNeg.setOnCameraImageClickListener(new ImageSourceListener(1));
        imgSfzHold.setShowChooseDialog(true);
        imgSfzHold.setOnCameraImageClickListener(new ImageSourceListener(2));
        imgJszPos.setShowChooseDialog(true);
        imgJszPos.setOnCameraImageClickListener(new ImageSourceListener(3));
        imgJszNeg.setShowChooseDialog(true);
        imgJszNeg.setOnCameraImageClickListener(new ImageSourceListener(4));


        // A stored uid switches the page to update mode, which changes what initData loads and
        // what submitRegister sends.
        boolean updatePersonal = !(StringUtils.isEmpty(AppPrefs.getUid()));
        setUpdatePersonal(updatePersonal);
        // The location helper is set up here, started in initData and destroyed in onDestroy.
        LocationHelper.getInstance().init();
    }

    @Override
    public void initData() {
        // Hierarchy loads in both modes because tip visibility, the city dialog and the
        // registration payload all depend on it.
        getPresenter().loadHierarchy();
        if (isUpdatePersonal()) {//====更新个人资料====
            setTipVisible(true);
            setTipText(getResources().getString(R.string.toast_tip_title));
            // In update mode, previous data fills the page through onPrePersonalLoaded; otherwise
            // only a city is loaded.
            getPresenter().loadPrePersonal();
        } else {
            getPresenter().loadCity();
        }
        LocationHelper.getInstance().startLocation();
    }

    @Override
    public void onClickBtnNext() {
        submitRegister();
    }

    @Override
    public void onDestroy() {
        LocationHelper.getInstance().destroy();
        // The choice dialog is dismissed only if it is still showing, so it is not left attached
        // to a destroyed activity.
        Dialog dialog = chooseDialog;
        if (dialog != null && dialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        if (datePicker != null && datePicker.p()) {
            datePicker.f();
            datePicker = null;
        }
        super.onDestroy();
    }

    @Override
    public void onImagePicked(String path) {
        getPresenter().uploadImage(path);
    }

    @Override
    public void onImageUploaded(String url) {
        // The slot comes from imageIndex, not from the upload itself; an index outside 0 to 4 sets
        // no image but still refreshes the button.
        switch (imageIndex) {
            case 0:
                imgSfzPos.setImageUrl(url);
                break;
            case 1:
                imgSfzNeg.setImageUrl(url);
                break;
            case 2:
                imgSfzHold.setImageUrl(url);
                break;
            case 3:
                imgJszPos.setImageUrl(url);
                break;
            case 4:
                imgJszNeg.setImageUrl(url);
                break;
        }
        updateNextButton();
    }

    @Override
    public void onHierarchyLoaded(int hierarchy) {
        this.hierarchy = hierarchy;
        // The tip shows for driver type 0 or hierarchy below 2; for example hierarchy 1 with
        // another type shows it, and hierarchy 2 with type 1 hides it.
        setTipVisible(AppPrefs.getDriverType() == 0 || this.hierarchy < 2);
    }

    @OnClick({R.id.tvSelectCity, R.id.tvSelectTeam})
    public void onClick(View view) {
        // Quick repeated taps are dropped before any list screen opens.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvSelectCity:
                CityListActivity.start(this, 0, null);
                break;
            case R.id.tvSelectTeam:
                if (selectedCity == null) {
                    showToast("请先选择服务城市！");
                } else {
                    // A team list can only open with the chosen city's id as a string; mode 1 asks
                    // for teams, mode 0 above asks for cities.
                    CityListActivity.start(this, 1, "" + selectedCity.getId());
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.etInviteCode, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButton();
    }

    @Override
    public void showCityDialog(final CityBean city) {
        // The suggested-city dialog uses the same driver-type and hierarchy condition as the tip;
        // otherwise nothing is shown.
        if (AppPrefs.getDriverType() == 0 || hierarchy < 2) {
            BaseDialog customDialog = new CityDialog(this, city);
            customDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Only a city with a positive id is accepted; on cancel the user picks a city
                    // from the full list instead.
                    if (city.getId() > 0) {
                        onCitySelected(city);
                    }
                }

                @Override
                public void onCancel() {
                    CityListActivity.start(RegisterActivity.this, 0, null);
                }
            });
            showCustomDialog(customDialog);
        }
    }

    @Override
    public void onCitySelected(CityBean city) {
        selectedCity = city;
        tvSelectCity.setText(selectedCity.getName());
        tvSelectCityHint.setVisibility(View.GONE);
        //切换城市，服务车队重置
        selectedTeam = null;
        tvSelectTeam.setText("请选择服务车队");
        tvSelectTeamHint.setVisibility(View.VISIBLE);

        updateNextButton();
    }

    @Override
    public void onTeamSelected(CityBean team) {
        selectedTeam = team;
        tvSelectTeam.setText(selectedTeam.getName());
        tvSelectTeamHint.setVisibility(View.GONE);
        updateNextButton();
    }

    @Override
    public void onPrePersonalLoaded(DriverPrePersonalBean bean) {
        imgSfzPos.setImageUrl(bean.getId_card_a_url());
        imgSfzNeg.setImageUrl(bean.getId_card_b_url());
        imgSfzHold.setImageUrl(bean.getId_card_hold_url());

        imgJszPos.setImageUrl(bean.getDrive_license_a_url());
        imgJszNeg.setImageUrl(bean.getDrive_license_b_url());

        // Positions match initSfzItems and initJszItems: name, ID number and ID validity, then
        // licence first-issue date and licence validity.
        sfzItems.get(0).setRight(bean.getName());
        sfzItems.get(1).setRight(bean.getId_card());
        sfzItems.get(2).setRight(bean.getId_card_effective());
        sfzAdapter.notifyDataSetChanged();

        jszItems.get(0).setRight(bean.getDrive_license_start());
        jszItems.get(1).setRight(bean.getDrive_license_effective());
        jszAdapter.notifyDataSetChanged();

        // City must be applied before team, because onCitySelected clears the team; the reverse
        // order would lose the loaded team.
        onCitySelected(bean.getCity_info());
        onTeamSelected(bean.getTeam_info());
    }

    @Override
    public void onRegisterSuccess(DriverRegisterBean bean) {
        if (isUpdatePersonal()) {
            showToast("更改个人信息成功！");
            // The "mine" message is posted before finishing, so the page that listens for it can
            // refresh.
            DataBus.get().post("mine", true);
            finish();
        } else {
            RegisterTwoActivity.start(this, bean.getDrive_id(), bean.getTeam_id());
        }
    }

    public final void initSfzItems() {
        sfzItems = new ArrayList<AdapterRegisterBean>();
        for (int i = 0; i < sfzStrs.length; i++) {
            AdapterRegisterBean bean = new AdapterRegisterBean();
            bean.setLeft(sfzStrs[i]);
            switch (i) {
                // Rows 0 and 1 are typed in; row 2 is picked and marked long, so it opens the
                // choice dialog. Rows past 2 get only their label.
                case 0:
                    bean.setBottom("姓名为必填项");
                    bean.setEdit(true);
                    break;
                case 1:
                    bean.setBottom("身份证号为必填项");
                    bean.setEdit(true);
                    break;
                case 2:
                    bean.setBottom("请选择身份证有效期");
                    bean.setEdit(false);
                    bean.setLong(true);
                    break;
            }
            sfzItems.add(bean);
        }
    }

    public final void initJszItems() {
        jszItems = new ArrayList<AdapterRegisterBean>();
        for (int i = 0; i < jszStrs.length; i++) {
            AdapterRegisterBean bean = new AdapterRegisterBean();
            bean.setLeft(jszStrs[i]);
            switch (i) {
                // Row 0 opens the date picker directly; row 1 is long and offers the choice dialog
                // first.
                case 0:
                    bean.setBottom("请选择驾驶证初次领取日期");
                    bean.setEdit(false);
                    bean.setLong(false);
                    break;
                case 1:
                    bean.setBottom("请选择驾驶证有效期");
                    bean.setEdit(false);
                    bean.setLong(true);
                    break;
            }
            jszItems.add(bean);
        }
    }

    public class ImageSourceListener implements CameraImageView.CameraImageListener {

        public int index;

        public ImageSourceListener(int index) {
            this.index = index;
        }

        @Override
        public void onTakePhoto() {
            // The slot must be recorded before leaving for the camera or gallery, since the result
            // arrives later through onImagePicked and onImageUploaded.
            imageIndex = index;
            CameraActivity.start(RegisterActivity.this, null, "one");
        }

        @Override
        public void onPickFromGallery() {
            imageIndex = index;
            ImageSelectorActivity.start(RegisterActivity.this, true, 1, "one");
        }
    }

    public final void submitRegister() {
        Map<String, String> postData = new HashMap<String, String>();
        // Updates identify the driver by stored uid; new registrations send the stored phone
        // instead.
        if (isUpdatePersonal()) {
            postData.put("uid", AppPrefs.getUid());
        } else {
            postData.put("phone", AppPrefs.getPhone());
        }
        postData.put("device_id", DeviceUtils.getDeviceId(this));
        // team_id is left out entirely when no team has been chosen, which the button check allows
        // if an invite code was typed.
        if (null != selectedTeam) {
            postData.put("team_id", selectedTeam.getId() + "");
        }

        // Keys are filled from fixed list positions, so row order in the string arrays decides
        // which value goes under which key.
        AdapterRegisterBean nameBean = sfzItems.get(0);
        postData.put("name", nameBean.getRight());
        AdapterRegisterBean idCardBean = sfzItems.get(1);
        postData.put("id_card", idCardBean.getRight());
        AdapterRegisterBean idCardEffectiveBean = sfzItems.get(2);
        postData.put("id_card_effective", idCardEffectiveBean.getRight());
        postData.put("id_card_a_url", imgSfzPos.getUrl());
        postData.put("id_card_b_url", imgSfzNeg.getUrl());
        postData.put("id_card_hold_url", imgSfzHold.getUrl());

        AdapterRegisterBean durStartBean = jszItems.get(0);
        postData.put("drive_license_start", durStartBean.getRight());
        AdapterRegisterBean durEffectiveBean = jszItems.get(1);
        postData.put("drive_license_effective", durEffectiveBean.getRight());
        postData.put("drive_license_a_url", imgJszPos.getUrl());
        postData.put("drive_license_b_url", imgJszNeg.getUrl());
        postData.put("invitation_code", etInviteCode.getText().toString().trim());

        if (isUpdatePersonal()) {
            getPresenter().updateDriver(StringUtils.toJson(postData));
        } else {
            // Hierarchy is sent only for new registrations by driver type 0, never for updates.
            if (AppPrefs.getDriverType() == 0) {
                postData.put("hierarchy", hierarchy + "");
            }
            getPresenter().registerDriver(StringUtils.toJson(postData));
        }
    }

    public final void applyPickedValue(int index, String value) {
        // Only the list whose flag is set is written, and the flag is cleared, so a late callback
        // without a fresh row click changes no row but still refreshes the button.
        if (editingSfz) {
            editingSfz = !editingSfz;
            AdapterRegisterBean bean = sfzItems.get(index);
            bean.setRight(value);
            sfzAdapter.notifyItemChanged(index);
        }
        if (editingJsz) {
            editingJsz = !editingJsz;
            AdapterRegisterBean bean = jszItems.get(index);
            bean.setRight(value);
            jszAdapter.notifyItemChanged(index);
        }
        updateNextButton();
    }

    public final void updateNextButton() {
        // allEmpty only means the invite code is blank after trimming.
        boolean allEmpty = StringUtils.isEmpty(etInviteCode.getText().toString().trim());
        // A typed invite code or a chosen team is enough; for example, an empty code with no team
        // keeps the button off even when everything else is filled.
        boolean serviceRequired = !allEmpty || selectedTeam != null;

        boolean needEnable = selectedCity != null && serviceRequired;

        needEnable = needEnable
                && !(StringUtils.isEmpty(imgSfzPos.getUrl())) && !(StringUtils.isEmpty(imgSfzNeg.getUrl())) && !(StringUtils.isEmpty(imgJszPos.getUrl())) && !(StringUtils.isEmpty(imgJszNeg.getUrl()));
        boolean sfzOk = true;
        for (int i = 0; i < sfzItems.size(); i++) {
            AdapterRegisterBean bean = sfzItems.get(i);
            // A value that still holds the prompt text "请选择" counts as unset, the same as an empty
            // one.
            if (StringUtils.isEmpty(bean.getRight()) || bean.getRight().contains("请选择")) {
                sfzOk = false;
                break;
            }
        }
        needEnable = needEnable && sfzOk;
        boolean jszOk = true;
        for (int i = 0; i < jszItems.size(); i++) {
            AdapterRegisterBean bean = jszItems.get(i);
            if (StringUtils.isEmpty(bean.getRight()) || bean.getRight().contains("请选择")) {
                jszOk = false;
                break;
            }
        }
        needEnable = needEnable && jszOk;
        setNextEnabled(needEnable);
    }

    public final void showChoiceDialog(final int index, final String value) {
        // The dialog is created once and reused, but its listener is replaced on every call so it
        // captures the current row index and value.
        if (null == chooseDialog) {
            chooseDialog = new ChoiceDialog(this, Arrays.asList(chooseStrs));
        }
        chooseDialog.setOnItemSelectListener(new ChoiceDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int position, String item) {
                // Choice 0 writes the chosen item's own text into the row; any other choice opens
                // the date picker for that row.
                if (position == 0) {
                    applyPickedValue(index, item);
                } else {
                    showDatePicker(index, value);
                }
            }
        });
        chooseDialog.show();
    }

    public final void showDatePicker(final int index, final String value) {
        // A new picker is built on each call and replaces the field; the chosen date is stored
        // back as a yyyy-MM-dd string.
        datePicker = new b_2(this, new g_2() {
            @Override
            public void a(Date date, View v) {
                applyPickedValue(index, DateUtils.format(date, "yyyy-MM-dd"));
            }
        })
                .f(DateUtils.createDate(1960, 0, 1), DateUtils.createDate(2050, 11, 1))
                .c(true)
                .d(5)
                .e(2.0F)
                .b(true).a();
        // With no current value the picker starts at today; otherwise it starts at the row's value
        // read as yyyy-MM-dd.
        if (StringUtils.isEmpty(value)) {
            datePicker.B(DateUtils.parse(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd"));
        } else {
            datePicker.B(DateUtils.parse(value, "yyyy-MM-dd"));
        }
        datePicker.u();
    }
}
