/*
 * Shows one submitted report, which launch passes in whole as a Serializable extra and initData
 * reads back. The header fields fill text views, and the remarks view is hidden when the remarks
 * are empty. Photos are gathered into photoUrls in order: front, call record, then the
 * comma-separated extras; both PhotoAdapter and PhotoClickListener index that list. Replies from
 * the report fill a second list. Each list is hidden when it has nothing to show, and tapping a
 * photo opens a preview dialog that is created once and released in onDestroy.
 */
package com.beldario.app.ui.activity.problem.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.ProblemReportDetailBean;
import com.beldario.app.bean.ProblemReportReplyBean;

import app.util.ImageLoader;
import app.util.StringUtils;
import common.lib.app.widget.dialog.PreviewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈详情
 */

public class ProblemReportDetailActivity extends SimpleActivity {
    @BindView(R.id.mine_account_tv_more)
    public TextView tvOrderId;
    @BindView(R.id.mine_account_withdrawal_btn)
    public TextView tvType;
    @BindView(R.id.mine_account_tv_non_withdrawal)
    public TextView tvStatus;
    @BindView(R.id.mine_account_tv_withdrawal)
    public TextView tvTime;
    @BindView(R.id.mine_account_tv_manage)
    public TextView tvDesc;
    @BindView(R.id.mine_account_tv_balance)
    public RecyclerView rvImg;
    @BindView(R.id.mine_account_rv)
    public RecyclerView rvDesc;

    /**
     * Holds the photo preview dialog, created on the first preview.
     */
    public PreviewDialog loadingDialog;

    public ProblemReportDetailBean detail;

    public List<String> photoUrls;
    public List<ProblemReportReplyBean> replies;

    @Override
    public int getLayoutId() {
        return R.layout.layout_problem_report_detail_activity_0061;
    }

    public static void launch(Activity activity, ProblemReportDetailBean detail) {
        Intent intent = new Intent(activity, ProblemReportDetailActivity.class);
        // The detail must be Serializable to travel as this extra, and initData reads it back
        // under the same "report" key.
        intent.putExtra("report", detail);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The screen needs this extra: without it detail is null and the next line throws.
        detail = (ProblemReportDetailBean) getIntent().getSerializableExtra("report");

        tvOrderId.setText(detail.getOrder_id());
        tvType.setText(detail.getReport_type_name());
        tvStatus.setText(detail.getStatus_name());
        tvTime.setText(detail.getCreated_at());
        if (StringUtils.isEmpty(detail.getRemarks())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(detail.getRemarks());
        }

        String carUrl = detail.getFront_url();
        String callUrl = detail.getCall_url();
        // Holds the extra photo URLs as one comma-separated string.
        String otherUrls = detail.getImage_list();

        photoUrls = new ArrayList<>();
        if (!StringUtils.isEmpty(carUrl)) {
            photoUrls.add(carUrl);
        }
        if (!StringUtils.isEmpty(callUrl)) {
            photoUrls.add(callUrl);
        }
        if (!StringUtils.isEmpty(otherUrls)) {
            // Empty pieces are skipped: "a,,b" splits into "a", "", "b" and adds only "a" and "b".
            // With both fixed photos set, photoUrls becomes front, call, a, b.
            String[] urls = otherUrls.split(",");
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];
                if (!StringUtils.isEmpty(url)) {
                    photoUrls.add(url);
                }
            }
        }
        if (photoUrls.size() > 0) {
            rvImg.setVisibility(View.VISIBLE);

            LinearLayoutManager imgManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvImg.setLayoutManager(imgManager);
            rvImg.setNestedScrollingEnabled(false);
            PhotoAdapter photoAdapter = new PhotoAdapter(getContext(), photoUrls);
            photoAdapter.setOnItemClickListener(new PhotoClickListener());
            rvImg.setAdapter(photoAdapter);
        } else {
            rvImg.setVisibility(View.GONE);
        }

        replies = new ArrayList<>();
        List<ProblemReportReplyBean> reportInfo = detail.getReport_info();
        // A null reply list is treated as empty.
        if (reportInfo != null && reportInfo.size() > 0) {
            replies.addAll(reportInfo);
        }
        if (replies.size() > 0) {
            rvDesc.setVisibility(View.VISIBLE);

            LinearLayoutManager descManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvDesc.setLayoutManager(descManager);
            rvDesc.setNestedScrollingEnabled(false);
            ReplyAdapter replyAdapter = new ReplyAdapter(getContext(), replies);
            rvDesc.setAdapter(replyAdapter);
        } else {
            rvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        setTitle("报备详情");
        setLeftIconVisible(true);
    }

    /**
     * 预览照片
     */
    public final void showImagePreview(String url) {
        // Created once and reused; the transparent bar is set up only at creation.
        if (loadingDialog == null) {
            loadingDialog = new PreviewDialog(getContext());
            ImmersionBar.with(this, loadingDialog).transparentBar().init();
        }
        loadingDialog.show();
        loadingDialog.setImageUrl(url);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            // The bar is released before dismissLoadingDialog, which may set the dialog to null.
            ImmersionBar.destroy(this, loadingDialog);
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    public final void dismissLoadingDialog() {
        // Only a showing dialog is dismissed and dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public class PhotoAdapter extends BaseRecyclerAdapter<String> {

        public PhotoAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_problem_report_detail_activity_0118;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String bean) {
            ImageView imgView = holder.getView(R.id.immersion_fits_layout_overlap);
            ImageLoader.loadUrlImage(getContext(), bean, imgView);
        }
    }

    public class PhotoClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // position indexes photoUrls, the list PhotoAdapter was built with, so the tapped
            // photo and the previewed URL match.
            String url = photoUrls.get(position);
            if (!StringUtils.isEmpty(url)) {
                showImagePreview(url);
            }
        }
    }

    public class ReplyAdapter extends BaseRecyclerAdapter<ProblemReportReplyBean> {

        public ReplyAdapter(Context context, List<ProblemReportReplyBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_problem_report_detail_activity_0119;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ProblemReportReplyBean bean) {
            holder.setText(R.id.immersion_status_bar_view, bean.getName());
            String status = bean.getStatus_name();
            String remarks = bean.getRemarks();
            // Without a status only the remarks show. With one, status and remarks go on two
            // lines; a null remark with status "Done" gives "Done\n".
            if (StringUtils.isEmpty(status)) {
                holder.setText(R.id.immersion_navigation_bar_view, remarks);
            } else {
                holder.setText(R.id.immersion_navigation_bar_view, status + "\n" + (remarks == null ? "" : remarks));
            }
            holder.setText(R.id.info, bean.getCreated_at());
        }
    }
}
