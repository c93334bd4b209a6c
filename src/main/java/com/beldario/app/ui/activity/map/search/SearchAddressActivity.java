/*
 * Lets the user pick a destination address, either from saved search history or from an AMap POI
 * keyword search, and returns it as an AddressHistoryItemBean. initListener puts the stored city
 * on the label. initData then asks the presenter for that city's history, which arrives in
 * onHistoryLoaded. Typing, or picking a city in RegisterSelectorActivity, runs startPoiSearch; its
 * asynchronous results replace the history list with the POI list. A tap on either list goes to
 * presenter.saveAddress, which calls back onAddressSelected; that sets RESULT_OK with the bean and
 * finishes. The city list is fetched through the presenter on the first tap on the city label and
 * cached for later taps.
 */
package com.beldario.app.ui.activity.map.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AddressHistoryItemBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.ui.activity.register.driver.RegisterSelectorActivity;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.StringUtils;

import searchaddress.SearchAddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺路地址搜索
 */
public class SearchAddressActivity extends BaseActivity<SearchAddressPresenter> implements SearchAddressView {

    @BindView(R.id.search_address_tv_city)
    TextView tvCity;
    @BindView(R.id.search_address_et)
    EditText etSearch;
    @BindView(R.id.search_address_rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.search_address_rv)
    RecyclerView rvSearch;

    /**
     * Cache for the city selector. onClick reuses it once it is non-empty instead of asking the
     * presenter again.
     */
    private List<CommonBean> cityList = new ArrayList<>();
    /**
     * Null until the first non-empty history arrives. That null state also signals that rvHistory
     * still needs its one-time setup.
     */
    private List<AddressHistoryItemBean> historyItems;
    private AddressHistoryAdapter historyAdapter;
    /**
     * Same role as historyItems, for the POI result list and rvSearch.
     */
    private List<PoiItemV2> poiItems;
    private PoiItemAdapter poiAdapter;
    /**
     * The most recent query. PoiSearchListener compares each result's query with it so that
     * answers to older searches are dropped.
     */
    private PoiSearchV2.Query poiQuery;
    /**
     * Replaced on every search, so only the latest search object is referenced here.
     */
    private PoiSearchV2 poiSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    public void initData() {
        // Reads the label text that initListener has just set from AppSettings. If the stored city
        // is blank, the layout's own text is sent.
        getPresenter().loadSearchHistory(tvCity.getText().toString());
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
        // Title text shown in the bar; the Chinese means "set a destination along the way".
        setTitle("设置顺路目的地");
        String city = AppSettings.getCity();
        setCityName(city);
    }

    @Override
    public void onHistoryLoaded(List<AddressHistoryItemBean> history) {
        // A null or empty history leaves both lists as they are.
        if (history != null && history.size() > 0) {
            showAddressHistory(history);
        }
    }

    private void showAddressHistory(List<AddressHistoryItemBean> history) {
        LogUtils.logErrorWithTag(getLogTag(), "----showAddressHistory----");
        // Swaps lists only when the POI list is showing; otherwise visibility is left unchanged.
        if (rvSearch.getVisibility() == View.VISIBLE) {
            rvSearch.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
        }
        // The first call builds the layout manager, the divider and the adapter. Later calls only
        // refresh, so the divider decoration is not added again.
        if (historyItems == null) {
            historyItems = new ArrayList<>();
            historyItems.addAll(history);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvHistory.setLayoutManager(layoutManager);
            rvHistory.setNestedScrollingEnabled(false);
            rvHistory.addItemDecoration(new LinearDividerItemDecoration(getContext()));
            historyAdapter = new AddressHistoryAdapter(getContext(), historyItems);
            historyAdapter.setOnItemClickListener(new AddressHistoryClickListener());
            rvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.refresh(history);
        }
    }

    private class AddressHistoryClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Selection does not finish here. The presenter first records the address, then calls
            // onAddressSelected.
            getPresenter().saveAddress(historyItems.get(position));
        }
    }

    @Override
    public void onAddressSelected(AddressHistoryItemBean historyItemBean) {
        // Called by the presenter after the save attempt, whether it succeeded or failed.
        selectAddress(historyItemBean);
    }

    /**
     * Binds a history entry's name and address to the two text views of address_history_item.
     */
    private class AddressHistoryAdapter extends BaseRecyclerAdapter<AddressHistoryItemBean> {

        AddressHistoryAdapter(Context context, List<AddressHistoryItemBean> items) {
            super(context, items);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.address_history_item;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AddressHistoryItemBean item) {
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_address, item.getAddress());
        }
    }

    private class PoiItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            getPresenter().saveAddress(toAddressHistoryItem(poiItems.get(position)));
        }
    }

    /**
     * Maps the POI's city, title, snippet, coordinates and id onto the bean the presenter saves.
     * Coordinates become strings by concatenation, so 116.397 becomes "116.397".
     */
    private AddressHistoryItemBean toAddressHistoryItem(PoiItemV2 poiItem) {
        AddressHistoryItemBean itemBean = new AddressHistoryItemBean();
        itemBean.setCity(poiItem.getCityName());
        itemBean.setName(poiItem.getTitle());
        itemBean.setAddress(poiItem.getSnippet());
        itemBean.setLongitude(poiItem.getLatLonPoint().getLongitude() + "");
        itemBean.setLatitude(poiItem.getLatLonPoint().getLatitude() + "");
        itemBean.setPoiId(poiItem.getPoiId());
        return itemBean;
    }

    private void selectAddress(AddressHistoryItemBean historyItemBean) {
        Intent resultIntent = new Intent();
        // The caller must read the result under the key "addressHistoryItemBean".
        resultIntent.putExtra("addressHistoryItemBean", historyItemBean);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Reuses the history row layout, putting the POI title and snippet where a history entry shows
     * name and address.
     */
    private class PoiItemAdapter extends BaseRecyclerAdapter<PoiItemV2> {

        PoiItemAdapter(Context context, List<PoiItemV2> items) {
            super(context, items);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.address_history_item;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, PoiItemV2 item) {
            holder.setText(R.id.tv_name, item.getTitle());
            holder.setText(R.id.tv_address, item.getSnippet());
        }
    }

    /**
     * Mirror of showAddressHistory. It hides history when it is showing, and builds rvSearch once
     * before only refreshing it.
     */
    private void showPoiResults(List<PoiItemV2> poiResults) {
        LogUtils.logErrorWithTag(getLogTag(), "----showPoiSearch----");
        if (rvHistory.getVisibility() == View.VISIBLE) {
            rvHistory.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }
        if (poiItems == null) {
            poiItems = new ArrayList<>();
            poiItems.addAll(poiResults);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvSearch.setLayoutManager(layoutManager);
            rvSearch.setNestedScrollingEnabled(false);
            rvSearch.addItemDecoration(new LinearDividerItemDecoration(getContext()));
            poiAdapter = new PoiItemAdapter(getContext(), poiItems);
            poiAdapter.setOnItemClickListener(new PoiItemClickListener());
            rvSearch.setAdapter(poiAdapter);
        } else {
            poiAdapter.refresh(poiResults);
        }
    }

    private void setCityName(String city) {
        // A blank city is ignored, so the label keeps its previous text.
        if (!StringUtils.isBlank(city)) {
            tvCity.setText(city);
        }
    }

    @Override
    public void showCities(List<CommonBean> cities) {
        // Only a non-empty answer replaces the cache and opens the selector; an empty one does
        // nothing visible.
        if (cities != null && cities.size() > 0) {
            cityList.clear();
            cityList.addAll(cities);
            showCitySelector();
        }
    }

    private void showCitySelector() {
        // The title argument means "city".
        RegisterSelectorActivity.start(SearchAddressActivity.this, "城市", "letter", cityList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 is handled as the city selection. It takes effect only with RESULT_OK,
        // non-null data and a non-null "select" extra. The current search text is then searched
        // again in the new city.
        if (resultCode == RESULT_OK && requestCode == 123 && data != null) {
            CommonBean commonBean = (CommonBean) data.getSerializableExtra("select");
            if (commonBean != null) {
                setCityName(commonBean.getName());
                startPoiSearch();
            }
        }
    }

    @Override
    public void onClickIvRight() {
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
        finish();
    }

    /**
     * 开始地址搜索
     */
    private void startPoiSearch() {
        // Paired with hideLoading, either in PoiSearchListener or in the catch below when the
        // search cannot be created.
        showLoading();
        String searchText = etSearch.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        LogUtils.logErrorWithTag(getLogTag(), "----startPoiSearch----searchKey=" + searchText + "=city=" + city);
        // The empty type string leaves the category open, and the city restricts the search. The
        // keyword may be empty after the box is cleared.
        poiQuery = new PoiSearchV2.Query(searchText, "", city);
        // Only the first page of ten results is requested, and no later pages are ever fetched.
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(0);

        try {
            poiSearch = new PoiSearchV2(this, poiQuery);
            poiSearch.setOnPoiSearchListener(new PoiSearchListener());
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
            hideLoading(false);
        }
    }

    @OnClick(R.id.search_address_tv_city)
    public void onClick(View view) {
        if (view.getId() == R.id.search_address_tv_city) {
            // cityList is initialised at declaration, so only emptiness matters: the first tap
            // fetches and later taps reuse the cache.
            if (cityList != null && cityList.size() > 0) {
                showCitySelector();
            } else {
                getPresenter().loadCommonAddresses();
            }
        }
    }

    private class PoiSearchListener implements PoiSearchV2.OnPoiSearchListener {

        @Override
        public void onPoiSearched(PoiResultV2 poiResultV2, int rCode) {
            // 1000 is AMap's success code. Loading is hidden on every callback, and the flag says
            // whether the search succeeded.
            hideLoading(rCode == 1000);
            if (rCode == 1000) {
                if (poiResultV2 != null && poiResultV2.getQuery() != null) {// 搜索poi的结果
                    // Drops answers to superseded queries without a toast. For example, if the
                    // result for "a" arrives after "ab" was typed, it no longer equals poiQuery
                    // and is ignored.
                    if (poiResultV2.getQuery().queryEquals(poiQuery)) {// 是否是同一查询
                        List<PoiItemV2> result = poiResultV2.getPois();// 取得poi信息
                        if (result != null && result.size() > 0) {
                            showPoiResults(result);// 显示poi列表
                        } else {
                            ToastUtils.show(R.string.no_result);
                        }
                    }
                } else {
                    ToastUtils.show(R.string.no_result);
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

        }
    }

    /**
     * Every edit, including deleting the last character, starts a new search.
     */
    @OnTextChanged(value = R.id.search_address_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        startPoiSearch();
    }

    @Override
    public SearchAddressPresenter createPresenter() {
        return new SearchAddressPresenter(this);
    }
}
