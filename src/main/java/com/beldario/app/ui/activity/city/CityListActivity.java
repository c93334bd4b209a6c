/*
 * A single selection screen, reused for cities, fleets, vehicle brands, models and vehicle types,
 * with the "type" extra choosing which. initListener reads the extras, sets the title, search box
 * and index flags, and builds two adapters over the cities and selectList lists; initData then
 * reads type and cityId, so it relies on initListener having run first. The presenter hands
 * results to showList, which appends them; for indexed types it then derives pinyin initials,
 * sorts the list and builds a letter side bar. Typing filters into a second list that replaces the
 * main container. Picking an item posts it on RxBus under type and closes the screen; a brand
 * first opens its model list.
 */
package com.beldario.app.ui.activity.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.CityBean;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.view.LetterListview;

import lib.shared.app.ui.view.city.CityView;
import util.DensityUtils;
import app.util.RxBus;
import app.util.StringUtils;
import lib.shared.app.util.pinyin.CityComparator;
import pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 城市列表页
 **/
public class CityListActivity extends BaseActivity<CityListPresenter> implements CityView, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Packs the two extras that initListener reads back; for type 3 the cityId extra carries a
     * brand id instead of a city id.
     */
    public static void start(Activity activity, int type, String cityId) {
        final Intent intent = new Intent(activity, CityListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_city_title)
    public TextView tvCityTitle;
    @BindView(R.id.et_select)
    public EditText etSelect;
    @BindView(R.id.tv_letter)
    public TextView tvLetter;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.rv_city)
    public RecyclerView rvCity;
    @BindView(R.id.rv_select)
    public RecyclerView rvSelect;

    /**
     * Created lazily in updateLetterBar the first time an indexed list gets letters; it stays null
     * for non-indexed types.
     */
    public LetterListview letterListView;

    /**
     * The adapters keep references to cities and selectList, so both lists are changed in place
     * and never replaced.
     */
    public CityAdapter cityAdapter;
    public CityAdapter selectAdapter;

    /**
     * 0 cities, 1 teams, 2 brands, 3 models, 4 car types. Also used as the RxBus key for the
     * picked item.
     */
    public int type;
    /**
     * Holds a city id for fleets and a brand id for models, and is passed as-is for vehicle types.
     */
    public String cityId;
    /**
     * Set only for types 0 and 2; it turns on pinyin grouping, section headers and the letter side
     * bar.
     */
    public boolean indexed;
    /**
     * Set for types 0, 1 and 2; it decides whether the search box is shown.
     */
    public boolean searchable;

    public List<CityBean> cities;
    public List<String> letters;
    public List<CityBean> selectList;

    /**
     * Starts at -1 so that the first scroll callback always updates the floating letter.
     */
    public int lastPosition = -1;

    @Override
    public CityListPresenter createPresenter() {
        return new CityListPresenter(this);
    }

    @Override
    public void initData() {
        // Types 1 and 3 load nothing when the id is empty, which leaves the list blank. A type
        // outside 0 to 4 also loads nothing.
        if (type == 0) {
            getPresenter().loadCities();
        } else if (type == 1) {
            //必须根据城市id获取车队
            if (!StringUtils.isEmpty(cityId)) {
                getPresenter().loadTeams(cityId);
            }
        } else if (type == 2) {
            getPresenter().loadBrands();
        } else if (type == 3) {
            //根据品牌id获取车型
            if (!StringUtils.isEmpty(cityId)) {
                getPresenter().loadModels(cityId);
            }
        } else if (type == 4) {
            getPresenter().loadCarTypes(cityId);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initListener() {
        final Intent intent = getIntent();
        // A missing extra falls back to 0, so the screen shows cities.
        type = intent.getIntExtra("type", 0);
        cityId = intent.getStringExtra("cityId");

        // A type outside 0 to 4 leaves both flags false and the title unchanged.
        if (type == 0) {
            indexed = true;
            searchable = true;
            tvCityTitle.setText("选择城市");
            etSelect.setHint("请输入城市");
        } else if (type == 1) {
            searchable = true;
            tvCityTitle.setText("选择车队");
            etSelect.setHint("请输入车队");
        } else if (type == 2) {
            indexed = true;
            searchable = true;
            tvCityTitle.setText("选择车辆品牌/车型");
            etSelect.setHint("请输入车辆品牌/车型");
        } else if (type == 3) {
            tvCityTitle.setText("选择车型");
        } else if (type == 4) {
            tvCityTitle.setText("选择车辆类型");
        }

        etSelect.setVisibility(searchable ? View.VISIBLE : View.GONE);

        //设置城市
        LinearLayoutManager cityManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvCity.setLayoutManager(cityManager);
        rvCity.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        cities = new ArrayList<>();
        // Headers depend on indexed, while search results below are built with false, so they
        // never show headers.
        cityAdapter = new CityAdapter(getContext(), cities, indexed);
        cityAdapter.setOnItemClickListener(this);
        rvCity.setAdapter(cityAdapter);

        //设置搜索
        LinearLayoutManager searchManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvSelect.setLayoutManager(searchManager);
        rvSelect.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        selectList = new ArrayList<>();
        selectAdapter = new CityAdapter(getContext(), selectList, false);
        // Needs its own listener because its positions index selectList, not cities.
        selectAdapter.setOnItemClickListener(new SelectItemClickListener());
        rvSelect.setAdapter(selectAdapter);

    }

    @OnTextChanged(value = R.id.et_select, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        // Every edit re-runs the filter over the full list.
        filterCities(editable.toString());
    }

    @Override
    public void showList(List<CityBean> items) {
        if (items == null) {
            return;
        }

        // Appends to the list the adapters already hold, so entries from every response build up
        // together.
        cities.addAll(items);

        // The indexed path sorts the list in buildLetters and refreshes the adapter in
        // updateLetterBar; otherwise the list keeps the order it arrived in.
        if (indexed) {
            buildLetters();
            updateLetterBar();
        } else {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Subscribers keyed on this type receive the picked CityBean. A brand is posted before its
        // model list opens.
        RxBus.getDefault().send(type, cities.get(position));

        // Finishing right after starting the model list removes the brand list from the back
        // stack, so backing out of models skips it.
        if (type == 2) {
            //2代表品牌列表，跳转到车型列表，使用品牌id
            start(this, 3, "" + cities.get(position).getId());
        }

        finish();
    }

    /**
     * 过滤
     */
    private void filterCities(String keywords) {
        // Empty text hides the results and restores the main list with its side bar.
        if (TextUtils.isEmpty(keywords)) {
            selectList.clear();
            rvSelect.setVisibility(View.GONE);
            rlContainer.setVisibility(View.VISIBLE);
        } else {
            selectList.clear();
            for (CityBean city : cities) {
                String name = city.getName();
                // A case-sensitive substring match over the current order of cities; for example,
                // the keyword "州" matches every name containing that character.
                if (name.contains(keywords)) {
                    selectList.add(city);
                }
            }

            rlContainer.setVisibility(View.GONE);
            rvSelect.setVisibility(View.VISIBLE);
            selectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 构建字母
     */
    private void buildLetters() {
        // Nothing to index: letters keeps its old value, and updateLetterBar hides tvLetter if no
        // letters were ever built.
        if (cities == null || cities.size() == 0) return;

        // 拼音转换工具
        final PinyinHelper pinyinUtils = PinyinHelper.getInstance();
        for (CityBean city : cities) {
            final String name = city.getName();
            // 判断是否为空
            if (!TextUtils.isEmpty(name)) {
                // The initial is the first pinyin character, upper-cased; for example, a name
                // whose pinyin starts with "bei" gets "B". An empty name is skipped and keeps
                // whatever letter it already had.
                String letter = pinyinUtils.toPinyin(name).substring(0, 1).toUpperCase(Locale.CHINESE);
                // 正则表达式，看是否以A-Z的字符为开头
                if (letter.matches("[A-Z]")) {
                    city.setLetter(letter);
                } else {
                    city.setLetter("#");
                }
            }
        }

        // 排序
        Collections.sort(cities, new CityComparator());

        // Collects the distinct letters in sorted-list order; for example, row letters A, A, B, #
        // give [A, B, #].
        final List<String> items = new ArrayList<>();
        for (CityBean city : cities) {
            items.add(city.getLetter());
        }

        letters = new ArrayList<>();
        for (String item : items) {
            if (!letters.contains(item)) {
                letters.add(item);
            }
        }
    }

    /**
     * 更新字母索引栏
     */
    private void updateLetterBar() {
        if (letters != null && letters.size() > 0) {
            // On the first call it builds a side bar 30dp wide, pinned right and centred
            // vertically in rlContainer, and attaches the scroll listener once. Later calls only
            // swap in new letters.
            if (letterListView == null) {
                letterListView = new LetterListview(getContext());
                letterListView.setCharStr(letters.toArray(new String[letters.size()]));
                letterListView.setOnLetterChangeListener(new LetterChangeHandler());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 30.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                rlContainer.addView(letterListView, params);
                rvCity.addOnScrollListener(new CityScrollListener());
            } else {
                letterListView.updateLetters(letters.toArray(new String[letters.size()]));
            }
            // Refreshes the list after sorting so that rows and headers redraw in the new order.
            cityAdapter.notifyDataSetChanged();
            // tvLetter acts as a floating header and starts on the first group's letter.
            tvLetter.setText(letters.get(0));
            tvLetter.setVisibility(View.VISIBLE);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps tvLetter and the side bar's highlight matched to the top visible row. It is only
     * attached for indexed lists, since it reads each row's letter.
     */
    public class CityScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final LinearLayoutManager manager = (LinearLayoutManager) rvCity.getLayoutManager();
            final int pos = manager.findFirstVisibleItemPosition();
            // Acts only when the top row changes, not on every scrolled pixel.
            if (lastPosition != pos) {
                String letter = cities.get(pos).getLetter();
                tvLetter.setText(letter);
                letterListView.setSelected(letter);
                lastPosition = pos;
            }
        }
    }

    /**
     * Converts the touched letter to its character code and scrolls the first row with that letter
     * to the top. A letter with no rows returns -1 and is ignored.
     */
    public class LetterChangeHandler implements LetterListview.LetterChangeListener {
        @Override
        public void onLetterChanged(String letter) {
            int pos = cityAdapter.getPositionForSection(letter.charAt(0));
            if (pos != -1) {
                ((LinearLayoutManager) rvCity.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    public class SelectItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The same result path as onItemClick, but it reads from the filtered list.
            RxBus.getDefault().send(type, selectList.get(position));

            //2代表品牌列表，跳转到车型列表，使用品牌id
            if (type == 2) {
                start(CityListActivity.this, 3, "" + selectList.get(position).getId());
            }

            finish();
        }
    }

    /**
     * A SectionIndexer whose section is the character code of a row's letter; showSection switches
     * the group headers on or off.
     */
    public class CityAdapter extends BaseRecyclerAdapter<CityBean> implements SectionIndexer {

        public boolean showSection;

        public CityAdapter(Context context, List<CityBean> datas, boolean showSection) {
            super(context, datas);
            this.showSection = showSection;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_city;
        }

        @Override
        public void convert(BaseRecyclerViewHolder helper, int position, CityBean bean) {
            // A header shows only on the first row of its group. For example, with row letters A,
            // A, B: row 1 maps to section 'A', whose first row is 0, so its header is hidden,
            // while row 2 maps to 'B', first found at row 2, so its header shows.
            if (this.showSection) {
                int section = getSectionForPosition(position);
                int pos = getPositionForSection(section);
                if (position == pos) {
                    helper.setText(R.id.tv_item_letter, bean.getLetter());
                    helper.setVisibility(R.id.tv_item_letter, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_item_letter, View.GONE);
                }
            } else {
                helper.setVisibility(R.id.tv_item_letter, View.GONE);
            }
            helper.setText(R.id.tv_name, bean.getName());
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan, so binding each indexed row costs a pass over the list. Letters are
            // upper-cased before comparing to match the upper-case keys built in buildLetters.
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = getData().get(i).getLetter();

                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Assumes every row has a non-empty letter, which holds for rows that buildLetters has
            // labelled.
            return getData().get(position).getLetter().charAt(0);
        }

        @Override
        public Object[] getSections() {
            // Returns no section labels; the side bar supplies the letters itself.
            return new Object[0];
        }
    }
}
