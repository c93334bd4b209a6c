/*
 * Lists rental cars near a position handed in by the caller and returns the coordinates of the car
 * the user taps. The static start method puts the city and coordinates into the intent.
 * initListener reads them back, shows the city and builds the list. initData and every edit of the
 * search box call searchCars, which sends a parameter map to the presenter. The presenter answers
 * through showRentalCars, which refreshes the adapter; a row tap sets RESULT_OK with that car's
 * latitude and longitude and finishes.
 */
package com.beldario.app.ui.activity.map.rental;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.bean.RentalCarBean;
import com.beldario.app.ui.adpater.PoiSearchAdapter;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;

import app.rentalcar.RentalCarView;
import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentalSearchActivity extends BaseActivity<RentalCarPresenter> implements RentalCarView {

    @BindView(R.id.rental_search_tv_city)
    TextView tvCity;
    @BindView(R.id.rental_search_et)
    EditText etSearch;
    @BindView(R.id.rental_search_rv)
    RecyclerView rvSearch;

    private String city;
    private double latitude, longitude;
    private List<RentalCarBean> rentalCars;
    private PoiSearchAdapter poiAdapter;

    /**
     * The extra keys written here must match those read in initListener; the caller gets the
     * chosen car's coordinates in onActivityResult under request code 1010.
     */
    public static void start(Activity activity, String city, double latitude, double longitude) {
        Intent intent = new Intent(activity, RentalSearchActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.startActivityForResult(intent, 1010);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_search;
    }

    @Override
    public void initData() {
        searchCars();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        // A missing extra yields 0, which makes searchCars skip every query.
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        tvCity.setText(city);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        // The same list is handed to the adapter and read by RentalItemClickListener by position.
        rentalCars = new ArrayList<>();
        poiAdapter = new PoiSearchAdapter(getContext(), rentalCars);
        poiAdapter.setOnItemClickListener(new RentalItemClickListener());
        rvSearch.setAdapter(poiAdapter);
    }

    @Override
    public void showRentalCars(List<RentalCarBean> carBeans) {
        // A null or empty answer leaves the rows already on screen and only shows a toast.
        if (carBeans != null && carBeans.size() > 0) {
            poiAdapter.refresh(carBeans);
        } else {
            showToast(R.string.no_result);
        }
    }

    private class RentalItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The position indexes rentalCars, the list given to the adapter when it was built.
            RentalCarBean rentalCarBean = rentalCars.get(position);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("latitude", rentalCarBean.getLatitude());
            resultIntent.putExtra("longitude", rentalCarBean.getLongitude());
            // Hands the car's coordinates back to whoever called start.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * 按照关键字搜索车辆
     */
    private void searchCars() {
        // Either coordinate exactly 0, including the default for a missing extra, cancels the
        // query. For example, latitude 0.0 with longitude 120.1 sends nothing.
        if (latitude == 0 || longitude == 0) return;
        Map<String, String> paramMap = new HashMap<>();
        // Blank or whitespace-only text sends no name key. The first call from initData therefore
        // queries by city and position alone.
        String search = etSearch.getText().toString().trim();
        if (!StringUtils.isBlank(search)) {
            paramMap.put("name", search);
        }
        paramMap.put("uid", AppSettings.getUid());
        paramMap.put("city", city);
        // Doubles become strings by plain concatenation, so 31.25 is sent as "31.25".
        paramMap.put("latitude", latitude + "");
        paramMap.put("longitude", longitude + "");
        getPresenter().queryRentalCars(paramMap);
    }

    @Override
    public RentalCarPresenter createPresenter() {
        return new RentalCarPresenter(this);
    }

    @OnClick(R.id.rental_search_tv_back)
    public void onClick(View view) {
        // Taps that ClickThrottle reports as too fast are ignored before the view id is checked.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.rental_search_tv_back) {
            finish();
        }
    }

    /**
     * Fires after every edit, so each keystroke, including a deletion, issues a fresh query.
     */
    @OnTextChanged(value = R.id.rental_search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        searchCars();
    }
}
