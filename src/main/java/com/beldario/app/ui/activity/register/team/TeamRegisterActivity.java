/*
 * Collects a team's city, contact name, company, driver count, phone and business-license image,
 * then hands them to TeamRegisterPresenter. The start method launches it with a ProblemBean extra
 * whose title and content fill the header. initData asks the presenter to load the address asset
 * and to listen for picked images, and the presenter answers through the AddressView callbacks
 * implemented here. The three address lists shared by fillAddressLists and showCityPicker must
 * stay index-aligned. Submission goes ahead only once every field is filled and the license view
 * holds an uploaded URL.
 */
package com.beldario.app.ui.activity.register.team;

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
import com.beldario.app.ui.activity.register.driver.RegisterTagActivity;
import com.beldario.app.widget.myview.CameraImageView;

import app.util.ClickThrottle;
import app.util.StringUtils;

import app.address.AddressView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Team registration form. The license image goes through several steps: the camera or selector
 * posts paths under "registerTeam", the presenter calls showMessage, uploadLicense sends the file,
 * and showLicense stores the returned URL on the image view.
 */
public class TeamRegisterActivity extends BaseActivity<TeamRegisterPresenter> implements AddressView, CameraImageView.CameraListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_business_license)
    CameraImageView imgBusinessLicense;

    /**
     * Parallel lists filled by fillAddressLists: cities.get(i) holds the city names of
     * provinces.get(i), and areas.get(i).get(j) holds the area names of city j in that province.
     */
    public List<String> provinces;
    public List<List<String>> cities;
    public List<List<List<String>>> areas;
    /**
     * Built lazily on the first tv_city click and reused afterwards, so it keeps the lists it was
     * given at that moment.
     */
    public OptionsPickerView cityPicker;

    /**
     * Passes the ProblemBean as a serializable extra under "problem", which initListener reads
     * back to fill the title and description.
     */
    public static void start(Activity activity, ProblemBean problemBean) {
        Intent intent = new Intent(activity, TeamRegisterActivity.class);
        intent.putExtra("problem", problemBean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_register;
    }

    @Override
    public void initData() {
        getPresenter().loadAddressData();
        getPresenter().registerImageEvent();
    }

    @Override
    public void initListener() {
        setLeftIconVisible(true);
        // The extra is optional; without it the title and content views are left unchanged.
        ProblemBean problemBean = (ProblemBean) getIntent().getSerializableExtra("problem");
        if (problemBean != null) {
            setTitle(problemBean.getTitle());
            tvTitle.setText(problemBean.getTitle());
            tvContent.setText(StringUtils.addIndent(problemBean.getContent()));
        }
        imgBusinessLicense.setShowChooseDialog(true);
        // This activity is the view's CameraListener, so the image view's choices arrive at
        // onCameraClick and onSelectClick.
        imgBusinessLicense.setOnCameraImageClickListener(this);
    }

    @Override
    public TeamRegisterPresenter createPresenter() {
        return new TeamRegisterPresenter(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_city})
    public void onClick(View view) {
        // Drops clicks that ClickThrottle reports as too quick, on top of the debouncing listener
        // the binding already installs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    /**
     * 提交注册信息
     */
    public final void doSubmit() {
        // Fields are checked in form order, and the first empty one stops submission with its own
        // toast; only emptiness is tested, not format, so a driver count such as "abc" still
        // passes.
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
        String number = etNum.getText().toString();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入司机数量！");
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码！");
            return;
        }
        // showLicense sets this URL after the upload succeeds, so a picked image whose upload has
        // not finished still fails here; isBlank also rejects a whitespace-only value.
        if (StringUtils.isBlank(imgBusinessLicense.getUrl())) {
            showToast("请上传营业执照！");
            return;
        }
        // The license entry carries the uploaded URL returned by the server, not the local file
        // path.
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("name", name);
        params.put("phone", phone);
        params.put("corporate_name", company);
        params.put("drive_number", number);
        params.put("business_license_url", imgBusinessLicense.getUrl());
        getPresenter().submitRegistration(params);
    }

    /**
     * 显示城市选择器
     */
    public final void showCityPicker() {
        // 条件选择器
        if (cityPicker == null) {
            // Titled with tv_city's hint text, so the hint must be non-null or toString() throws.
            cityPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Each index picks one entry per level, and the names are joined with no
                    // separator, e.g. options 0, 1, 2 give provinces[0] + cities[0][1] +
                    // areas[0][1][2].
                    String address = provinces.get(options1) + cities.get(options1).get(options2) + areas.get(options1).get(options2).get(options3);
                    tvCity.setText(address);
                }
            }).setTitleText(tvCity.getHint().toString()).setOutSideCancelable(true).setItemVisibleCount(5).setLineSpacingMultiplier(2.0f).isAlphaGradient(true).build();
            // setPicker receives the three lists linked by index, which is why fillAddressLists
            // builds them together.
            cityPicker.setPicker(provinces, cities, areas);
        }
        cityPicker.show();
    }

    @Override
    public void showMessage(String image) {
        getPresenter().uploadLicense(image);
    }

    @Override
    public void showLicense(String image) {
        // Storing the returned URL on the view is what lets doSubmit's license check pass.
        imgBusinessLicense.setImageUrl(image);
    }

    @Override
    public void onRegisterResult(boolean success) {
        // The presenter only ever reports true; a false result would leave the form open with
        // nothing shown.
        if (success) {
            RegisterTagActivity.start(this, true);
            finish();
        }
    }

    @Override
    public void onCameraClick() {
        // The "registerTeam" tag must match the key registerImageEvent listens on, or the captured
        // image never reaches the upload.
        CameraActivity.start(this, null, "registerTeam");
    }

    @Override
    public void onSelectClick() {
        ImageSelectorActivity.start(this, 1, "registerTeam");
    }

    @Override
    public void showProvinces(AddressJsonBean.ProvinceData provinceBeans) {
        fillAddressLists(provinceBeans);
    }

    /**
     * Rebuilds all three lists from scratch on each call, walking province, city and area in
     * nesting order so each index lines up across them. A city's area list and its name are added
     * in the same loop pass, so both land at the same position.
     */
    public final void fillAddressLists(AddressJsonBean.ProvinceData data) {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();
        for (AddressJsonBean.ProvinceBean bean : data.getProvince()) {
            List<String> city = new ArrayList<>();
            List<List<String>> area = new ArrayList<>();
            for (AddressJsonBean.ProvinceBean.CityBean cityBean : bean.getCity()) {
                List<String> temp = new ArrayList<>();
                for (AddressJsonBean.ProvinceBean.AreaBean areaBean : cityBean.getArea()) temp.add(areaBean.getName());
                area.add(temp);
                city.add(cityBean.getName());
            }
            areas.add(area);
            cities.add(city);
            provinces.add(bean.getName());
        }
    }
}
