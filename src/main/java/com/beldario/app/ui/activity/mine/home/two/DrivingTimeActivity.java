/*
 * Shows a list of the current user's driving-duration records. initListener sets the title, a
 * vertical list with dividers and an adapter over flowList. initData asks DrivingTimePresenter to
 * load the records, and the presenter hands them back through showTurnovers. showTurnovers either
 * appends the rows, replaces the list or shows the empty state. The refresh check returns false
 * and refreshData does nothing.
 */
package com.beldario.app.ui.activity.mine.home.two;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.TurnoversFlowBean;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.turnover.TurnoversFlowView;
import app.util.MapConvertUtils;

public class DrivingTimeActivity extends BaseStateActivity<DrivingTimePresenter> implements TurnoversFlowView {
    public DrivingTimeAdapter adapter;
    public List<TurnoversFlowBean> flowList;

    @Override
    public DrivingTimePresenter createPresenter() {
        return new DrivingTimePresenter(this);
    }

    @Override
    public void initData() {
        getPresenter().loadTurnovers();
    }

    @Override
    public void initListener() {
        setTitle(R.string.string_driving_time_activity_009a);
        setLeftIconVisible(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getContext()));

        // The adapter is created here, so a showTurnovers call needs initListener to have run
        // first or adapter is still null.
        flowList = new ArrayList<>();
        adapter = new DrivingTimeAdapter(getContext(), flowList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTurnovers(List<TurnoversFlowBean> list) {
        // While the base class reports a load-more in progress, the page goes to loadMore as is,
        // without the empty check. Otherwise a null or empty list shows the empty state instead of
        // refreshing the adapter.
        if (isLoadingMore()) {
            adapter.loadMore(list);
        } else {
            if (list != null && list.size() > 0) {
                adapter.refresh(list);
            } else {
                showEmptyState();
            }
        }
    }


    public class DrivingTimeAdapter extends BaseRecyclerAdapter<TurnoversFlowBean> {

        public DrivingTimeAdapter(Context context, List<TurnoversFlowBean> beanList) {
            super(context, beanList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_driving_time_activity_0137;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, TurnoversFlowBean item) {
            // The record's number is narrowed to int before MapConvertUtils formats it as a
            // duration after the "在线时长：" (online duration) label. The date goes into the tvPrice
            // view.
            holder.setText(R.id.tvTime, "在线时长：" + MapConvertUtils.formatDuration((int) item.getNumber()));
            holder.setText(R.id.tvPrice, item.getDate());
        }
    }


    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {
    }
}
