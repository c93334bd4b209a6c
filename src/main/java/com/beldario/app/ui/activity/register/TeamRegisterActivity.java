/*
 * Collects a team's registration details. The activity shows the ProblemBean passed in by launch,
 * fills a three-level city picker from address data the presenter loads, and has a
 * business-licence image uploaded before validateAndSubmit posts the form. For the image,
 * CameraImageView offers album or camera, both opened with the "team" key. The presenter's
 * subscription on that key calls onImageSelected, which uploads the file, and onImageUploaded
 * stores the URL on the view, where validation later reads it. initData must run so that both the
 * address lists and the image subscription exist before the picker is opened or a photo chosen.
 */
package com.beldario.app.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AddressJsonBean;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.widget.view.CameraImageView;

import com.beldario.app.utils.ClickUtils;
import com.beldario.app.utils.StringUtils;
import com.beldario.app.widget.picker.options.builder.OptionsPickerBuilder;
import com.beldario.app.widget.picker.options.listener.OnOptionsSelectListener;
import com.beldario.app.widget.picker.options.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamRegisterActivity extends BaseActivity<TeamRegisterPresenter> implements TeamRegisterView, CameraImageView.CameraImageListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_company)
    public EditText etCompany;
    @BindView(R.id.et_num)
    public EditText etNum;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.img_business_license)
    public CameraImageView imgBusinessLicense;
    /**
     * Built lazily by showCityPicker on first open and reused afterwards.
     */
    public OptionsPickerView cityPickerView;
    /**
     * Parallel lists filled by buildAddressLists: cities.get(i) holds the city names of
     * provinces.get(i), and areas.get(i).get(j) holds the area names of that province's j-th city.
     */
    public List<String> provinces;
    public List<List<String>> cities;
    public List<List<List<String>>> areas;

    /**
     * The ProblemBean travels as a Serializable extra under "problem", which initView reads back.
     */
    public static void launch(Activity context, ProblemBean entity) {
        Intent intent = new Intent(context, TeamRegisterActivity.class);
        intent.putExtra("problem", entity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_register;
    }

    @Override
    public void initView() {
        setShowBack(true);
        ProblemBean entity = (ProblemBean) getIntent().getSerializableExtra("problem");
        // Without the extra, the title and both text views keep their layout defaults.
        if (entity != null) {
            setTitle(entity.getTitle());
            tvTitle.setText(entity.getTitle());
            tvContent.setText(StringUtils.formatText(entity.getContent()));
        }
        // Enables the album-or-camera choice on the licence image; the choice comes back through
        // onChooseAlbum or onTakePhoto.
        imgBusinessLicense.setShowChooseDialog(true);
        imgBusinessLicense.setOnCameraImageClickListener(this);
    }


    @Override
    public TeamRegisterPresenter createPresenter() {
        return new TeamRegisterPresenter(this);
    }

    @Override
    public void onChooseAlbum() {
        // The "team" key must match the one TeamRegisterPresenter.subscribeImageSelected listens
        // on, or the chosen image never reaches onImageSelected.
        ImageSelectorActivity.start(this, true, 1, "team");
    }

    @Override
    public void onTakePhoto() {
        CameraActivity.start(this, null, "team");
    }

    @Override
    public void onImageUploaded(String url) {
        imgBusinessLicense.setImageUrl(url);
    }

    @Override
    public void onImageSelected(String path) {
        getPresenter().uploadImage(path);
    }

    @Override
    public void onRegisterResult(boolean result) {
        // A false result does nothing; the screen opens RegisterTagActivity and closes only when
        // registration succeeded.
        if (result) {
            RegisterTagActivity.start(this, true, null);
            finish();
        }
    }

    @Override
    public void initData() {
        getPresenter().loadAddressData();
        getPresenter().subscribeImageSelected();
    }

    @Override
    public void onAddressLoaded(AddressJsonBean.ProvinceData addressData) {
        buildAddressLists(addressData);
    }

    /**
     * Rebuilds all three lists from scratch in the order given, so picker indexes map back by
     * position. Example: the second area of the first city of the third province is
     * areas.get(2).get(0).get(1).
     */
    public final void buildAddressLists(AddressJsonBean.ProvinceData data) {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();
        for (AddressJsonBean.ProvinceBean province : data.getProvince()) {
            List<String> cityList = new ArrayList<>();
            List<List<String>> areaList = new ArrayList<>();
            for (AddressJsonBean.ProvinceBean.CityBean city : province.getCity()) {
                List<String> areaNames = new ArrayList<>();
                for (AddressJsonBean.ProvinceBean.AreaBean area : city.getArea()) {
                    areaNames.add(area.getName());
                }
                areaList.add(areaNames);
                cityList.add(city.getName());
            }
            areas.add(areaList);
            cities.add(cityList);
            provinces.add(province.getName());
        }
    }

    @OnClick({R.id.tv_city, R.id.btn_submit})
    public void onClick(View v) {
        // Drops taps that ClickUtils.isFastClick reports as too soon after the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.btn_submit:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Checks city, name, company, driver count, phone and licence URL in that order, shows a toast
     * for the first empty one and stops. Only when all are filled is the map sent to registerTeam,
     * with values exactly as entered and no trimming or format checks.
     */
    public final void validateAndSubmit() {
        String city = tvCity.getText().toString();
        if (TextUtils.isEmpty(city)) {
            showToast("请选择城市！");
            return;
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名！");
            return;
        }

        String company = etCompany.getText().toString();
        if (TextUtils.isEmpty(company)) {
            showToast("请输入公司！");
            return;
        }
        String num = etNum.getText().toString();
        if (TextUtils.isEmpty(num)) {
            showToast("请输入司机数量！");
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码！");
            return;
        }
        if (StringUtils.isEmpty(imgBusinessLicense.getUrl())) {
            showToast("请上传营业执照！");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("city", city);
        param.put("name", name);
        param.put("phone", phone);
        param.put("corporate_name", company);
        param.put("drive_number", num);
        param.put("business_license_url", imgBusinessLicense.getUrl());
        getPresenter().registerTeam(param);
    }

    /**
     * The picker gets the lists only once, when first built, so onAddressLoaded must have run
     * before the first open; later calls to buildAddressLists do not reach a picker that is
     * already built.
     */
    public final void showCityPicker() {
        if (cityPickerView == null) {
            cityPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = provinces.get(options1)
                            + cities.get(options1).get(options2)
                            + areas.get(options1).get(options2).get(options3);
                    // The three names are joined with no separator, so "A", "B" and "C" give
                    // "ABC", and that text is what validateAndSubmit sends as city.
                    tvCity.setText(tx);
                }
            }).setCancelable(true)
                    .setVisibleCount(5)
                    .setLineSpacing(2f)
                    .setCenterLabel(true)
                    .build();

            cityPickerView.setPicker(provinces, cities, areas);

        }
        cityPickerView.show();
    }
}
