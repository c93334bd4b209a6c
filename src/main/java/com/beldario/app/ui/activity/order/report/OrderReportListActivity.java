/*
 * Shows the current user's problem reports, opens a report's details when its row is tapped, and
 * lets reports with status 1 be revoked. initListener builds the RecyclerView and an adapter over
 * the empty `reports` list, and refreshData asks OrderReportListPresenter to load. The presenter
 * answers through showReportList, showReportDetail or setSubmitEnabled, so the adapter must exist
 * before any answer arrives. A successful revoke reloads the whole list.
 */
package com.beldario.app.ui.activity.order.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.report.ProblemReportView;
import app.util.StringUtils;

public class OrderReportListActivity extends BaseStateActivity<OrderReportListPresenter> implements ProblemReportView, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Given to the adapter at construction; onItemClick looks rows up here by adapter position, so
     * it must hold the same rows the adapter shows.
     */
    public List<ProblemReportBean> reports;
    public ReportListAdapter adapter;

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        setTitle("报备记录");
        setLeftIconVisible(true);
        // 初始化布局
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        // 初始化适配器
        reports = new ArrayList<>();
        adapter = new ReportListAdapter(getContext(), reports);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        getPresenter().loadReports();
    }

    @Override
    public void showReportList(List<ProblemReportBean> reportBeans) {
        // A null or empty answer shows the empty state and leaves the adapter's rows as they were.
        if (reportBeans != null && reportBeans.size() > 0) {
            adapter.refresh(reportBeans);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showReportDetail(ProblemReportDetailBean reportBean) {
        // A null detail is dropped without any message, so nothing opens.
        if (reportBean!=null) {
            OrderReportDetailActivity.launch(this, reportBean);
        }
    }

    @Override
    public void setSubmitEnabled(boolean isSuccess) {
        // The flag is the result of a revoke request; on success the list is reloaded so the
        // revoked row's status and button are redrawn from the server.
        if (isSuccess) {
            showToast("报备撤销成功！");
            refreshData();
        } else {
            showToast("报备撤销失败！");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a row sends that report's id to the presenter, whose answer comes back through
        // showReportDetail and opens the detail screen.
        getPresenter().loadReportDetail(reports.get(position).getId());
    }

    @Override
    public OrderReportListPresenter createPresenter() {
        return new OrderReportListPresenter(this);
    }

    public class ReportListAdapter extends BaseRecyclerAdapter<ProblemReportBean> {

        public ReportListAdapter(Context context, List<ProblemReportBean> datas) {
            super(context, datas);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ProblemReportBean report) {
            TextView tvReportId = holder.getTextView(R.id.tv_report_id);
            TextView tvReportStatus = holder.getTextView(R.id.tv_report_status);
            TextView tvReportType = holder.getTextView(R.id.tv_report_type);
            TextView tvReportCreateTime = holder.getTextView(R.id.tv_report_create_time);
            View btnRevoke = holder.getView(R.id.btn_revoke_report);

            setItemText(tvReportId, "报备编号", report.getId());
            // The status has no title, so its text is shown bare rather than as "title：text".
            setItemText(tvReportStatus, null, report.getStatus_name());
            setItemText(tvReportType, "报备类型", report.getReport_type_name());
            setItemText(tvReportCreateTime, "创建时间", report.getCreated_at());
            // Only status 1 gets a revoke button; the else branch hides it because row views are
            // recycled and would otherwise keep a button shown for an earlier row. The listener
            // captures this row's report, so a click revokes that id.
            if (report.getStatus() == 1) {
                btnRevoke.setVisibility(View.VISIBLE);
                btnRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().revokeReport(report.getId());
                    }
                });
            } else {
                btnRevoke.setVisibility(View.GONE);
            }
        }

        /**
         * 设置条目值，内容为空时隐藏条目，标题为空时只显示内容
         */
        public final void setItemText(TextView textView, String title, String text) {
            // A missing view is skipped. For example, title "报备类型" with text "A" shows "报备类型：A",
            // while blank text hides the view whatever the title is.
            if (textView != null) {
                if (StringUtils.isBlank(text)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    if (StringUtils.isBlank(title)) {
                        textView.setText(text);
                    } else {
                        textView.setText(title + "：" + text);
                    }
                }
            }
        }

        @Override
        public int getItemLayoutId(int i) {
            // Every row uses the same layout, whatever the view type.
            return R.layout.item_list_report;
        }
    }
}
