/*
 * Shows a read-only list of earlier appeals that the caller passes in the start intent. Each row
 * shows the reason, the time, the result when there is one, and a nested three-column photo grid.
 * Tapping a photo with a non-blank URL opens it in an image dialog. The outer AppealAdapter builds
 * a new ImageGridAdapter for every row it binds.
 */
package com.beldario.app.ui.activity.mine.violation.appeal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.ViolationAppealBean;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import app.util.ImageLoader;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 申诉详情 Activity.
 */
public class ViolationAppealDetailActivity extends SimpleActivity {

    @BindView(R.id.violatiion_appeal_detail_rv)
    RecyclerView recyclerView;

    public List<ViolationAppealBean> appeals;

    public static void start(Activity context, List<ViolationAppealBean> appeals) {
        Intent intent = new Intent(context, ViolationAppealDetailActivity.class);
        // The cast makes putExtra use the Serializable overload, and it throws ClassCastException
        // if the given List implementation is not Serializable.
        intent.putExtra("list", (Serializable) appeals);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_violation_appeal_detail_activity_005b;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setTitle(R.string.string_violation_appeal_detail_activity_023c);
        setLeftIconVisible(true);
        // The list is read in initListener, not initData, so it is available when the adapter
        // below is created.
        appeals = (List<ViolationAppealBean>) getIntent().getSerializableExtra("list");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Divider.
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(),
                R.dimen.dimen_mine_activity_00b5, true, false, false, true));
        // The adapter is local; after setup it is reachable only through the RecyclerView.
        AppealAdapter appealAdapter = new AppealAdapter(getContext(), appeals);
        recyclerView.setAdapter(appealAdapter);
    }

    public class AppealAdapter extends BaseRecyclerAdapter<ViolationAppealBean> {

        public AppealAdapter(Context context, List<ViolationAppealBean> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_violation_appeal_detail_activity_0177;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ViolationAppealBean item) {
            // Reason.
            holder.setText(R.id.item_violation_appeal_tv_reason, "申诉原因：" + item.getText());
            // Date.
            holder.setText(R.id.item_violation_appeal_tv_time, "申诉时间：" + item.getTime());
            // Result.
            if (StringUtils.isBlank(item.getResult())) {
                // A blank or missing result hides the line instead of showing an empty "申诉结果："
                // label.
                holder.setVisibility(R.id.item_violation_appeal_tv_result, View.GONE);
            } else {
                holder.setVisibility(R.id.item_violation_appeal_tv_result, View.VISIBLE);
                holder.setText(R.id.item_violation_appeal_tv_result, "申诉结果：" + item.getResult());
            }
            // Image.
            final List<String> urls = item.getUrl();
            // A null or empty URL list hides the whole image block, so the nested grid is set up
            // only for rows that have photos.
            if (urls == null || urls.size() <= 0) {
                holder.setVisibility(R.id.item_violation_appeal_ll_img, View.GONE);
            } else {
                holder.setVisibility(R.id.item_violation_appeal_ll_img, View.VISIBLE);
                // Row holders are recycled, so the layout manager and adapter are set again on
                // every bind to replace whatever an earlier row left in this nested list.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_violation_appeal_rv_img);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                recyclerView.setLayoutManager(layoutManager);
                ImageGridAdapter adapter = new ImageGridAdapter(getContext(), urls);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // urls is the bound item's own list, so a tap opens that row's photo and
                        // not one from a recycled row.
                        String url = urls.get(position);
                        if (!StringUtils.isBlank(url)) {
                            ImageDialogActivity.openWithUrl(getContext(), url);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public class ImageGridAdapter extends BaseRecyclerAdapter<String> {

        public ImageGridAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_violation_appeal_detail_activity_0178;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String item) {
            ImageView imageView = holder.getImageView(R.id.item_violation_appeal_img_iv);
            // Each cell loads its URL straight into the ImageView; there is no click handling
            // here, because ImageGridAdapter's item listener is set by AppealAdapter.
            ImageLoader.loadUrlImageSimple(getContext(), item, imageView);
        }
    }
}
