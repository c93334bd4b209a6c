/*
 * Lists the orders of one reward activity. initView prepares an empty list adapter, initData reads
 * the activity id and asks the presenter to load orders, and the presenter calls back into
 * showOrders, which either fills the adapter or switches to the empty state. Pull-to-refresh and
 * load-more are switched off through the base class hooks.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.ui.adpater.OrderListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import lib.shared.core.ui.contract.mine.reward.RewardOrderListView;

import java.util.ArrayList;
import java.util.List;

public class RewardOrderListActivity extends BaseStateActivity<RewardOrderListPresenter>
        implements RewardOrderListView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public int activityId;
    /**
     * The adapter's initial backing list; results arrive later through refresh.
     */
    public List<OrderBean> orderList;
    public OrderListAdapter orderAdapter;

    public static void start(Activity context, int activityId) {
        Intent intent = new Intent(context, RewardOrderListActivity.class);
        intent.putExtra("activity_id", activityId);
        context.startActivity(intent);
    }

    @Override
    public void showOrders(List<OrderBean> dataList) {
        // A null or empty result shows the empty state and leaves the adapter untouched; this
        // needs initView to have created orderAdapter first.
        if (dataList != null && dataList.size() > 0) {
            orderAdapter.refresh(dataList);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public RewardOrderListPresenter createPresenter() {
        return new RewardOrderListPresenter(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        activityId = getIntent().getIntExtra("activity_id", -1);
        // A negative id, including the -1 default for a missing extra, finishes the screen before
        // any request is made.
        if (activityId < 0) {
            finish();
            return;
        }
        getPresenter().loadOrders(activityId);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        setTitle("订单记录");
        setBackEnabled(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        orderList = new ArrayList<>();
        orderAdapter = new OrderListAdapter(getContext(), orderList);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_order_list;
    }
}
