/*
 * Shows a list of CommonBean options from the caller and returns the one the user taps as the
 * "select" extra with RESULT_OK. initListener reads the intent extras and sets the mode from type.
 * It then builds the adapters with setupAdapters and fills commonList. For type "letter" it also
 * gives each item an index letter, sorts the list, and attaches a side letter bar that scrolls the
 * list, while a scroll listener keeps the floating tvLetter and the bar in step with the first
 * visible row. In that mode a search box filters commonList into a separate selectList shown in
 * rvSelect in place of rootCommon, and type "color" lays the list out as a two-column grid.
 */
package com.beldario.app.ui.activity.register.driver;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.ui.adpater.CommonAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.myview.LetterListview;

import pinyin.LetterComparator;
import pinyin.PinyinHelper;
import util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RegisterSelectorActivity extends SimpleActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.root_common)
    RelativeLayout rootCommon;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;

    /**
     * Mode string from the intent: "letter" turns on the index and search, "color" selects the
     * grid layout, and any other value gives a plain list.
     */
    public String type;
    public boolean showLetter;
    public boolean showSearch;

    /**
     * Distinct index letters in the order they first appear in the sorted commonList; filled by
     * buildLetterIndex and shown by the side bar.
     */
    public List<String> letters;
    /**
     * Full option list behind commonAdapter; it is created in setupAdapters, so it is null until
     * that has run.
     */
    public List<CommonBean> commonList;
    /**
     * Search results for rvSelect, rebuilt on every text change; created only for types other than
     * "color".
     */
    public List<CommonBean> selectList;
    public LetterListview letterListView;
    public CommonAdapter commonAdapter;
    public CommonAdapter selectAdapter;
    /**
     * Read from the intent and handed to the adapter in color mode only.
     */
    public String selectColorName;


    /**
     * 启动此页面
     *
     * @param from  从哪里启动
     * @param title 标题
     * @param list  数据集合
     */
    public static void start(Activity from, String title, String type, List<CommonBean> list) {
        Intent intent = new Intent(from, RegisterSelectorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // The list travels as a Serializable extra, so the CommonBean items must be serializable;
        // the chosen item returns to the caller's onActivityResult under request code 123.
        intent.putExtra("list", (Serializable) list);
        from.startActivityForResult(intent, 123);
    }


    public static void startWithColorName(Activity from, String title, String
            type, String colorName, List<CommonBean> list) {
        Intent intent = new Intent(from, RegisterSelectorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // Same as start, plus the color name that the color-mode adapter receives.
        intent.putExtra("selectColorName", colorName);
        intent.putExtra("list", (Serializable) list);
        from.startActivityForResult(intent, 123);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_selector;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");// 标题
        type = intent.getStringExtra("type");// 类型
        selectColorName = intent.getStringExtra("selectColorName");// 选中的颜色
        // Unchecked cast of the list put in by start or startWithColorName.
        List<CommonBean> list = (List<CommonBean>) intent.getSerializableExtra("list");// 数据

        // The caller's title is prefixed with "选择" here and also forms the search hint below.
        setTitle("选择" + title);
        setRightIconVisible(true);

        if (type.equals("letter")) {
            showLetter = true;
            showSearch = true;
        } else {
            showLetter = false;
            showSearch = false;
        }

        LogUtils.logErrorWithTag(getLogTag(), "=type="
                + type + "=isShowLetter=" + showLetter + "=isShowSearch=" + showSearch);

        etSearch.setHint("请输入" + title);
        etSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);

        // setupAdapters must come first, because it creates commonList, which the next line fills.
        setupAdapters();
        commonList.addAll(list);
        // In letter mode the adapter is refreshed inside updateLetterOverlay after sorting, so no
        // notify is needed in this branch.
        if (showLetter) {
            // 如果要显示字母表
            buildLetterIndex();
            // 更新悬浮按钮区
            updateLetterOverlay();
        } else {
            // 如果不显示字母表，适配器就正常更新即可
            commonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The position comes from rvCommon, so it indexes commonList, which follows the sorted order
     * after buildLetterIndex has run.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent();
            // The chosen bean goes back as the "select" extra with RESULT_OK, then the page
            // closes.
            intent.putExtra("select", (Serializable) commonList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    };
    /**
     * Search results have their own positions, so this listener reads selectList rather than
     * commonList.
     */
    private BaseRecyclerAdapter.OnItemClickListener selectListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent();
            intent.putExtra("select", (Serializable) selectList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public final void setupAdapters() {
// 创建适配器
        if (type.equals("color")) {
            // Color mode uses a two-column grid with dividers on all sides; no search list or
            // search adapter is built in this branch.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            rvCommon.setLayoutManager(layoutManager);
            DividerItemDecoration2 itemDividerDecoration = new DividerItemDecoration2(getContext(), R.dimen.divide_line_height_one,
                    true, true, true, true);
            rvCommon.addItemDecoration(itemDividerDecoration);
            commonList = new ArrayList<>();
            // In this mode the adapter gets 2 and the preselected color name.
            commonAdapter = new CommonAdapter(getContext(), commonList, 2, selectColorName);
            // 设置条目点击事件监听
            commonAdapter.setOnItemClickListener(itemListener);
            // rv设置
            rvCommon.setAdapter(commonAdapter);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            rvCommon.setLayoutManager(layoutManager);
            LinearDividerItemDecoration itemDividerDecoration = new LinearDividerItemDecoration(getContext());
            rvCommon.addItemDecoration(itemDividerDecoration);// 添加分割线装饰
            commonList = new ArrayList<>();
            // The adapter gets 1 when letters are shown and 0 otherwise; commonList is still empty
            // here, which is why the caller notifies the adapter once the list is filled.
            commonAdapter = new CommonAdapter(getContext(), commonList, showLetter ? 1 : 0);
            // 设置条目点击事件监听
            commonAdapter.setOnItemClickListener(itemListener);
            // rv设置
            rvCommon.setAdapter(commonAdapter);

            // 适配器用于搜索结果展示
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            rvSelect.setLayoutManager(layoutManager2);
            LinearDividerItemDecoration itemDividerDecoration2 = new LinearDividerItemDecoration(getContext());
            rvSelect.addItemDecoration(itemDividerDecoration2);// 添加分割线装饰
            selectList = new ArrayList<>();
            // Search results always use 0, with no index letters.
            selectAdapter = new CommonAdapter(getContext(), selectList, 0);
            // 设置条目点击事件监听
            selectAdapter.setOnItemClickListener(selectListener);
            // rv设置
            rvSelect.setAdapter(selectAdapter);
        }

    }

    /**
     * Items with an empty name keep whatever letter they already had but are still sorted and
     * counted; the distinct letters keep their sorted order, so a sorted sequence B, B, C, # gives
     * [B, C, #].
     */
    public final void buildLetterIndex() {
        // 按名称拼音首字母给每项设置字母，排序后收集不重复的字母
        if (commonList == null || commonList.size() == 0)
            return;
        PinyinHelper chineseHelper = PinyinHelper.getInstance();
        for (CommonBean bean : commonList) {
            String name = bean.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The first pinyin character is upper-cased; anything outside A–Z, such as a digit,
            // falls into the "#" group.
            String first = chineseHelper.toPinyin(name).substring(0, 1).toUpperCase(Locale.CHINESE);// 取拼音首字母
            if (first.matches("[A-Z]")) {
                bean.setLetter(first);
            } else {
                bean.setLetter("#");
            }
        }
        // Sorts in place, so commonList positions now follow LetterComparator's order.
        Collections.sort(commonList, new LetterComparator());
        List<String> lettersRepeat = new ArrayList<>();
        for (CommonBean bean : commonList) {
            lettersRepeat.add(bean.getLetter());
        }
        letters = new ArrayList<>();
        // contains keeps only the first occurrence of each letter, preserving the sorted order.
        for (String s : lettersRepeat) {
            if (!letters.contains(s)) {
                letters.add(s);
            }
        }
    }

    public final void updateLetterOverlay() {
        // 先动态设置字母表悬浮按钮
        if (letters != null && letters.size() > 0) {
            // The bar is created and the scroll listener attached only on the first call; later
            // calls just replace the letters, so the listener is never added twice.
            if (letterListView == null) {
                letterListView = new LetterListview(getContext());
                String[] overlayChars = new String[letters.size()];
                letterListView.setCharStr(letters.toArray(overlayChars));
                letterListView.setOnLetterChangeListener(new LetterListview.OnLetterChangeListener() {
                    @Override
                    public void onLetterChanged(String s) {
                        // rv根据字母滚动到指定位置
                        char firstChar = s.charAt(0);
                        // The adapter maps the letter to a row position; -1 means no row and
                        // leaves the list where it is.
                        int position = commonAdapter.getPositionForSection(firstChar);
                        if (position != -1) {
                            LinearLayoutManager linearLayoutManager =
                                    (LinearLayoutManager) rvCommon.getLayoutManager();
                            // An offset of 0 puts that row at the top of the list.
                            linearLayoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    }
                });
                // The bar is 30dp wide, pinned to the right edge and centred vertically inside
                // rootCommon.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                rootCommon.addView(letterListView, params);
                rvCommon.addOnScrollListener(new CommonScrollListener());
            } else {
                String[] overlayChars = new String[letters.size()];
                letterListView.updateLetters(letters.toArray(overlayChars));
            }
            // The refresh happens here because the list was filled and sorted without a notify.
            commonAdapter.notifyDataSetChanged();
            // Before any scrolling, the floating label shows the first index letter.
            tvLetter.setText(letters.get(0));
            tvLetter.setVisibility(View.VISIBLE);
        } else {
            // With no letters, for example from an empty list, the label is hidden and no bar is
            // created.
            tvLetter.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the floating label and the bar's highlight from the first visible row, and acts only
     * when that row changes.
     */
    public class CommonScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //当滚动rv时，设置竖条栏和tvLetter
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvCommon.getLayoutManager();
            int pos = linearLayoutManager.findFirstVisibleItemPosition();
            // lastPosition starts at -1, so the first scroll always updates.
            if (lastPosition != pos) {
                lastPosition = pos;
                String letter = commonList.get(lastPosition).getLetter();
                tvLetter.setText(letter);
                letterListView.setSelected(letter);
            }
        }
    }

    /**
     * The last first-visible row seen by CommonScrollListener.
     */
    public int lastPosition = -1;

    /**
     * Matches the typed text as a case-sensitive substring of each name in commonList; empty text
     * hides the results and brings back the main list.
     */
    public final void filterSelectList(String name) {
        // Cleared first so each call starts from an empty result list.
        selectList.clear();
        if (TextUtils.isEmpty(name)) {
            rvSelect.setVisibility(View.GONE);
            rootCommon.setVisibility(View.VISIBLE);
        } else {
            for (CommonBean bean : commonList) {
                if (bean.getName().contains(name)) {
                    selectList.add(bean);
                }
            }
            rootCommon.setVisibility(View.GONE);
            rvSelect.setVisibility(View.VISIBLE);
            selectAdapter.notifyDataSetChanged();
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable s) {
        // Runs after every edit, including deleting back to empty text.
        filterSelectList(s.toString());
    }


    @Override
    public void onClickIvRight() {
        // Closes without calling setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void finish() {
        // The keyboard is hidden only when the search box was shown; both item selection and the
        // right icon reach this through finish.
        if (etSearch != null && showSearch) {
            KeyboardUtils.hideKeyboard(etSearch);
        }
        super.finish();
    }

    @Override
    public String getLogTag() {
        return RegisterSelectorActivity.class.getSimpleName();
    }
}
