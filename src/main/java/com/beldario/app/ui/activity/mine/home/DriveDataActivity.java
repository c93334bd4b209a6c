/*
 * Shows the driver's data page as a list of sections fetched by DriveDataPresenter. initListener
 * sets up the outer vertical list with an empty adapter, initData requests the data, and
 * showDriveData either refreshes the adapter or switches to the empty state. Each section row
 * holds its own three-column grid of items: type 1 items fill a whole row with a progress bar and
 * current/max text, and other items take one column with plain content. applyTextStyles formats
 * the current/max text.
 */
package com.beldario.app.ui.activity.mine.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.DriveDataBean;

import app.util.StringUtils;

import homecontract.DriveDataView;

import java.util.ArrayList;
import java.util.List;

public class DriveDataActivity extends BaseStateActivity<DriveDataPresenter> implements DriveDataView {

    /**
     * Backing list given to the adapter when it is created; new data arrives through
     * adapter.refresh rather than through this field.
     */
    public List<DriveDataBean> items;
    public DriveDataAdapter adapter;

    @Override
    public void initData() {
        // The fetch starts here, and the result comes back later through showDriveData from the
        // presenter's callback.
        getPresenter().fetchDriveData();
    }

    @Override
    public void initListener() {
        setTitle(R.string.string_drive_data_activity_0097);
        setLeftIconVisible(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // recyclerView is not declared in this class, so it comes from BaseStateActivity.
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new DriveDataAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDriveData(List<DriveDataBean> bean) {
        // A null list and an empty list both lead to the empty state, and in that case the adapter
        // is not refreshed.
        if (bean != null && bean.size() > 0){
            adapter.refresh(bean);
        }else {
            showEmptyState();
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {
        // Repeats the initial fetch, so its result also goes through showDriveData.
        getPresenter().fetchDriveData();
    }

    @Override
    public DriveDataPresenter createPresenter() {
        return new DriveDataPresenter(this);
    }


    public class DriveDataAdapter extends BaseRecyclerAdapter<DriveDataBean>{

        public DriveDataAdapter(Context context, List<DriveDataBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_drive_data_activity_0136;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, DriveDataBean bean) {
            holder.setText(R.id.tv_title,bean.getTitle());
            holder.setText(R.id.tv_xiasnzi,bean.getSubtitle());
            // The subtitle view is hidden when the subtitle is blank, so it takes no space.
            holder.setVisibility(R.id.tv_xiasnzi, StringUtils.isBlank(bean.getSubtitle()) ? View.GONE : View.VISIBLE);
            RecyclerView itemRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            // A new grid manager and item adapter are made on every bind, so a recycled row never
            // keeps the previous section's items.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Looks up the span by position in this bean's list: type 1 takes all 3
                    // columns and any other type takes one column. For example, types [1,2,2,2]
                    // give one full-width row followed by a row of three.
                    int type = bean.getList().get(position).getType();
                    if (type == 1){
                        return gridLayoutManager.getSpanCount();
                    }else {
                        return 1;
                    }
                }
            });
            itemRecyclerView.setLayoutManager(gridLayoutManager);
            itemRecyclerView.setAdapter(new DriveDataItemAdapter(getContext(),bean.getList()));
        }
    }

    public class DriveDataItemAdapter extends BaseRecyclerAdapter<DriveDataBean.DriveDataItemBean>{

        public DriveDataItemAdapter(Context context, List<DriveDataBean.DriveDataItemBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // The view type is the item's type field, so type 1 picks the progress layout and
            // every other value picks the plain layout.
            if (viewType == 1){
                return R.layout.layout_drive_data_activity_0135;
            }else {
                return R.layout.layout_drive_data_activity_0134;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getData().get(position).getType();
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, DriveDataBean.DriveDataItemBean bean) {
            // Only an item whose title is exactly "服务分(分)" (service points) gets a tv_detail click
            // listener, which opens ServicePointsActivity.
            String title = bean.getTitle();

            //点击现象服务记录
            if (!StringUtils.isBlank(title) && title.equals("服务分(分)")){
                holder.setClickListener(R.id.tv_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DriveDataActivity.this.jumpTo(ServicePointsActivity.class);
                    }
                });
            }
            holder.setText(R.id.tv_type,title);
            if (getItemViewType(position) == 1){
                holder.setText(R.id.tv_typename,bean.getSubtitle());
                // current and max are joined as "current/max" and styled so that the part before
                // the slash stands out.
                holder.setText(R.id.tv_progress,buildStyledText(DriveDataActivity.this,bean.getCurrent()+"/"+bean.getMax()));
                ProgressBar mBar = (ProgressBar) holder.getView(R.id.progressBar);
                // Progress is current as a percent of max, truncated to an int; for example, 45
                // and 60 give 75. Both strings must parse as floats, or parseFloat throws.
                mBar.setProgress((int) (Float.parseFloat(bean.getCurrent())*100f/Float.parseFloat(bean.getMax())));
                // Even and odd positions get different progress drawables.
                if (position%2 == 0){
                    mBar.setProgressDrawable(DriveDataActivity.this.getResources().getDrawable(2131230951));
                }else {
                    mBar.setProgressDrawable(DriveDataActivity.this.getResources().getDrawable(2131230952));
                }
            }else {
                // Items that are not type 1 show only their content string.
                String content = bean.getContent();
                holder.setText(R.id.tv_progress,content);
            }
        }
    }

    //文字样式设置
    public static Spannable buildStyledText(DriveDataActivity activity, String text){
        // Static helper that delegates to the given activity's applyTextStyles.
        return activity.applyTextStyles(text);
    }

    public final Spannable applyTextStyles(String text) {
        // The styled range is from 0 up to the first "/", so "45/60" styles "45". Text without "/"
        // gives an end of -1 and setSpan throws, so callers must include the slash.
        int start = 0, end = text.indexOf("/");
        Spannable spannable = new SpannableString(text);

        // Colour, size and bold all cover the same range, and the part after the slash keeps the
        // TextView's own style.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spannable.setSpan(foregroundSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dimen_drive_data_activity_01da));
        spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        spannable.setSpan(styleSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

}
