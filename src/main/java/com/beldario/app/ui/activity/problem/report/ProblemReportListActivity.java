/*
 * Shows a vertical list of problem reports with dividers between rows, and opens a detail screen
 * when a row is tapped. initListener builds the adapter over the list held in the reports field.
 * initData and refreshData both ask ProblemReportListPresenter to load reports, and the result
 * comes back through showReports. A tap stores the row in selectedReport and requests that
 * report's detail. showReportDetail then copies the order id and creation time from the stored row
 * before launching the detail activity.
 */
package com.beldario.app.ui.activity.problem.report;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import common.module.app.ui.activity.problem.report.ProblemReportListView;

import java.util.ArrayList;
import java.util.List;

public class ProblemReportListActivity  extends BaseStateActivity<ProblemReportListPresenter>  implements ProblemReportListView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ProblemReportAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; onItemClick reads rows from it by
     * position.
     */
    public List<ProblemReportBean> reports;
    /**
     * Row last tapped. showReportDetail reads its order id and creation time, so it must be set
     * before the detail response arrives.
     */
    public ProblemReportBean selectedReport;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_report_list;
    }

    @Override
    public void initListener() {
        setTitle("报备记录");
        setLeftIconVisible(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

        // The list must exist before the adapter is created, because the adapter is given this
        // same reference.
        reports = new ArrayList<>();
        adapter = new ProblemReportAdapter(getContext(), reports);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public ProblemReportListPresenter createPresenter() {
        return new ProblemReportListPresenter(this);
    }

    @Override
    public void refreshData() {
        getPresenter().loadReports();
    }

    @Override
    public void showReports(List<ProblemReportBean> reports) {
        // A null or empty result shows the empty state and leaves the adapter unchanged.
        if (reports != null && reports.size() > 0) {
            adapter.refresh(reports);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showReportDetail(ProblemReportDetailBean report) {
        if (report != null) {
            // The detail object is given the order id and creation time from the tapped list row
            // before it is passed on.
            report.setOrder_id(selectedReport.getOrder_id());
            report.setCreated_at(selectedReport.getCreated_at());

            ProblemReportDetailActivity.launch(this, report);
        }
    }

    @Override
    public void initData() {
        getPresenter().loadReports();
    }

    @Override
    public void onItemClick(View view, int position) {
        selectedReport = reports.get(position);
        // The id is converted to text for the detail request, and the answer arrives in
        // showReportDetail.
        getPresenter().loadReportDetail("" + selectedReport.getId());
    }

    public class ProblemReportAdapter extends BaseRecyclerAdapter<ProblemReportBean> {
        public ProblemReportAdapter(Context context, List<ProblemReportBean> list) {
            super(context, list);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ProblemReportBean bean) {
            holder.setText(R.id.textOrderNo, bean.getOrder_id());
            holder.setText(R.id.textReportType, bean.getReport_type_name());
            holder.setText(R.id.textStatus, bean.getStatus_name());
            holder.setText(R.id.textDate, bean.getCreated_at());
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_problem_report;
        }
    }
}
