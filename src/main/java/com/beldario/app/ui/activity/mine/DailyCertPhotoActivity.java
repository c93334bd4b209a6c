/*
 * Shows a form whose items come from server rules, laid out in a two-column grid where "image"
 * items take one column and every other row spans both. The user fills items through a choose
 * dialog, a date picker, an edit dialog, in-line edits, or a photo from the camera or image
 * selector. selectedPosition links each click to the value that arrives later, so every handler
 * sets it before opening its input. Photos come back through the presenter's "daily" bus
 * subscription and are uploaded, and the returned URL is written into the selected item. The foot
 * button is enabled only once every required keyed item has a value, and it submits the uid plus
 * every item key and value.
 */
package com.beldario.app.ui.activity.mine;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.adpater.RegisterItemAdapter;
import com.beldario.app.widget.dialog.ChooseDialog;
import com.beldario.app.widget.dialog.EditTextDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import callback.ChooseCallback;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import layout.DateViewCallback;

import app.util.AppSettings;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.DailyCertPhotoView;

/**
 * 描述：每日提交证件照界面
 */

public class DailyCertPhotoActivity extends BaseStateActivity<DailyCertPhotoPresenter> implements DailyCertPhotoView {
    /**
     * Filled by the view binding; showChooseDialog uses entry 0 as a literal value, and any other
     * choice opens the date picker.
     */
    @BindArray(R.array.choose_time_data)
    String[] chooseTimeStrs;
    /**
     * Handed to the adapter at construction; checkRequiredFields and onClickBtnFoot read values
     * from this list, while applyItemValue writes through adapter.getItem.
     */
    public List<RegisterItemBean> items;
    public RegisterItemAdapter adapter;
    /**
     * Adapter position of the item waiting for a value; it starts at 0, and applyItemValue skips
     * negative values.
     */
    public int selectedPosition;
    /**
     * Created lazily and then reused; dismissPickers nulls it only if it was showing.
     */
    public ChooseDialog chooseDialog;
    /**
     * A new picker is built on every showDatePicker call.
     */
    public TimePickerView timePickerView;
    public OptionsPickerView pickerView;

    @Override
    public DailyCertPhotoPresenter createPresenter() {
        return new DailyCertPhotoPresenter(this);
    }

    @Override
    public void initData() {
        // Subscribes to image paths posted under the "daily" tag, the same tag passed to
        // CameraActivity and ImageSelectorActivity below.
        getPresenter().loadCachedImage();
        getPresenter().loadRegisterItems();
    }

    @Override
    public void initListener() {
        setTitle("上传每日证件图片");
        setLeftIconVisible(true);

        setFootVisible(true);
        // The button stays disabled until checkRequiredFields finds every required value filled.
        setFootEnabled(false);

        initRecyclerView();
    }

    public final void initRecyclerView() {
        final int spacing = getResources().getDimensionPixelSize(com.beldario.app.R.dimen.common_base_padding_item);
        // RecyclerView keeps up to 50 off-screen item views without rebinding them.
        recyclerView.setItemViewCacheSize(50);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Headers, footers and non-image items span both columns, and each "image" item takes one.
        // For items title, image, image, text, the rows are title, then image|image, then text.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = layoutManager.getSpanCount();
                boolean isHeaderOrFoot = adapter.isHeaderView(position) || adapter.isFooterView(position);
                if (isHeaderOrFoot)
                    return spanCount;
                String type = adapter.getItem(position).getType();
                return (!StringUtils.isBlank(type) && type.equals("image")) ? 1 : spanCount;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets mirror the span rules: full-width rows get both side gaps, and each
                // half-width cell gets only its outer gap.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int spanSize = ((GridLayoutManager.LayoutParams) params).getSpanSize();
                int spanIndex = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
                int spanCount = layoutManager.getSpanCount();
                boolean isHeaderOrFoot = adapter.isHeaderView(position) || adapter.isFooterView(position);
                if (isHeaderOrFoot) {
                    outRect.top = outRect.left = outRect.right = spacing;
                    return;
                }

                // The last data item gets bottom spacing, then falls through to take its side
                // spacing too.
                if (adapter.getDataPosition(position) == adapter.getDataCount() - 1) {
                    outRect.bottom = spacing;
                }
                String type = adapter.getItem(position).getType();
                // A title row gets top and side gaps but never the column-based rules below.
                if (!StringUtils.isBlank(type) && type.equals("title")) {
                    outRect.top = outRect.left = outRect.right = spacing;
                    return;
                }


                // For a half-width cell, spanIndex 0 is the left column and gets the left gap; the
                // right column gets the right gap, so the middle has none.
                if (spanSize != spanCount) {
                    if (spanIndex == 0) {
                        outRect.left = spacing;
                    } else {
                        outRect.right = spacing;
                    }
                } else {
                    outRect.left = outRect.right = spacing;
                }
            }
        });
        items = new ArrayList<>();
        adapter = new RegisterItemAdapter(getContext(), items);
        adapter.setOnRegisterAdapterItemClickListener(new ItemClickListener());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showItems(List<RegisterBean> mItems) {
        // A null or empty rule list shows the empty state and leaves the adapter unchanged.
        if (mItems != null && mItems.size() > 0) {
            adapter.notifyData(mItems);
            // New data may arrive with values already filled, so the submit state is checked
            // again.
            checkRequiredFields();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onPhotoUploaded(String url) {
        // The uploaded URL goes into whichever item selectedPosition points at; its value_name is
        // left unchanged.
        applyItemValue(url, null);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {
        getPresenter().loadRegisterItems();
    }

    @Override
    public void onClickBtnFoot() {
        // uid goes in first, so an item whose key is "uid" replaces it, and a repeated item key
        // keeps the later value. The map then passes through StringUtils.removeEmptyValues before
        // submission.
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppSettings.getUid());
        for (int i = 0; i < items.size(); i++) {
            RegisterItemBean item = items.get(i);
            String key = item.getKey();
            String value = item.getValue();
            map.put(key, value);
        }
        getPresenter().submitCert(StringUtils.removeEmptyValues(map));
    }

    @Override
    public void onDestroy() {
        // Closes any open choose dialog or picker before the activity's window goes away.
        dismissPickers();
        super.onDestroy();
    }

    @Override
    public void onSubmitSuccess(boolean success) {
        showMessage("提交成功！");
        finish();
    }

    public final void dismissPickers() {
        // Each widget is dismissed and cleared only while it is showing; a hidden chooseDialog is
        // kept for reuse.
        if (null != chooseDialog && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
            timePickerView = null;
        }
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            pickerView = null;
        }
    }

    public final void applyItemValue(String value, String valueName) {
        LogUtils.logErrorWithTag(getLogTag(), "=notifyAdapter=1=positionClick=" + selectedPosition + "=value=" + value + "=value_name=" + valueName);
        // A negative position is skipped entirely, so nothing is written or refreshed.
        if (selectedPosition >= 0) {
            // Blank input never overwrites, so an existing value cannot be cleared through this
            // path.
            if (!StringUtils.isBlank(value)) {
                adapter.getItem(selectedPosition).setValue(value);
            }
            if (!StringUtils.isBlank(valueName)) {
                adapter.getItem(selectedPosition).setValue_name(valueName);
            }
            // The row is redrawn and the submit button re-evaluated after each write.
            adapter.notifyItemChanged(selectedPosition);
            checkRequiredFields();
        }
    }

    public final void checkRequiredFields() {
        // Only items with a non-blank key count, and the first required item with a blank value
        // disables submit. For example, keyed items A (required, "x") and B (required, blank)
        // disable it, while a keyless required item never blocks.
        boolean isAllFilled = true;
        for (int i = 0; i < items.size(); i++) {
            RegisterItemBean item = items.get(i);
            String key = item.getKey();
            String value = item.getValue();
            if (!StringUtils.isBlank(key)) {
                if (StringUtils.isBlank(value) && item.isRequired()) {
                    isAllFilled = false;
                    break;
                }
            }
        }
        setFootEnabled(isAllFilled);
    }

    public final void showChooseDialog(final String title, final String value) {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(this, Arrays.asList(chooseTimeStrs));
        }
        // The callback is replaced on each call so it sees the current title and value, even
        // though the dialog itself is reused.
        chooseDialog.setCallback(new ChooseCallback() {
            @Override
            public void onChoose(int index) {
                // Choice 0 stores its own label string as the value; any other index opens the
                // date picker with the same title and current value.
                if (index == 0) {
                    applyItemValue(chooseTimeStrs[index], null);
                } else {
                    showDatePicker(title, value);
                }
            }
        });
        chooseDialog.show();
    }

    public final void showEditDialog(String title, String value) {
        EditTextDialog dialog = new EditTextDialog(getContext());
        dialog.setTitleText(title);
        dialog.setContent(value);
        dialog.setListener(new EditTextDialog.InputListener() {
            @Override
            public void onInput(String number) {
                // Blank input is ignored, leaving the previous value in place.
                if (!StringUtils.isBlank(number))
                    applyItemValue(number, null);
            }
        });
        showDialog(dialog);
    }

    public final void showDatePicker(final String title, String value) {
        // The chosen date is stored as text in yyyy-MM-dd form. The range runs from 65 years
        // before the current year to 65 years after.
        timePickerView = new TimePickerBuilder(this, new DateViewCallback() {
            @Override
            public void onDateViewBound(Date date, View v) {
                String value = DateUtils.formatDate(date, "yyyy-MM-dd");
                applyItemValue(value, null);
            }
        }).setRangDate(DateUtils.createCalendar(DateUtils.getCurrentYear() - 65, 0, 1),
                DateUtils.createCalendar(DateUtils.getCurrentYear() + 65, 11, 1))
                .setTitleText(title)
                .isCyclic(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // With no current value the picker starts on today, formatted and re-parsed to drop the
        // time of day; otherwise it parses the stored value with the same pattern.
        if (StringUtils.isBlank(value))
            timePickerView.setDate(DateUtils.parseCalendar(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd"));
        else
            timePickerView.setDate(DateUtils.parseCalendar(value, "yyyy-MM-dd"));
        timePickerView.show();
    }

    /**
     * Routes clicks by item type; each handler records the position first so the later value lands
     * on the right item.
     */
    public class ItemClickListener implements RegisterItemAdapter.OnRegisterAdapterItemClickListener {
        @Override
        public void onRegisterAdapterItemTextClick(int position) {
            RegisterItemBean bean = adapter.getItem(position);
            String type = bean.getType();
            if (StringUtils.isBlank(type))
                return;

            // Any type other than the three below is ignored and leaves selectedPosition
            // unchanged.
            switch (type) {
                case "date_long":
                    selectedPosition = position;
                    showChooseDialog("选择" + bean.getTitle(), bean.getValue());
                    break;
                case "number_dialog":
                    selectedPosition = position;
                    showEditDialog(bean.getTitle(), bean.getValue());
                    break;
                case "date":
                    selectedPosition = position;
                    showDatePicker("选择" + bean.getTitle(), bean.getValue());
                    break;
            }
        }

        @Override
        public void onRegisterAdapterItemEditChanged(int position) {
            // Each edit re-checks required fields so the submit button follows typing as it
            // happens.
            selectedPosition = position;
            // 每输入一个字符改变，都检查是否全部填充
            checkRequiredFields();
        }

        @Override
        public void onRegisterAdapterItemImageCameraClick(int position) {
            selectedPosition = position;
            // The "daily" tag routes the captured photo back to loadCachedImage's bus
            // subscription.
            CameraActivity.start(DailyCertPhotoActivity.this, null, "daily");
        }

        @Override
        public void onRegisterAdapterItemImageSelectClick(int position) {
            selectedPosition = position;
            // Asks the selector for one image, returned on the same "daily" tag.
            ImageSelectorActivity.start(DailyCertPhotoActivity.this, 1, "daily");
        }
    }
}
