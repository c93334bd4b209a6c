/*
 * Shows the user's orders page by page with single selection. The footer's next-step button (also
 * reached through onClick) opens OrderReportActivity with the selected order's id and closes this
 * screen. The right title text opens the report list. pageNo holds the page being requested:
 * refreshData resets it to 1 and loadMoreData increments it before asking OrderSelectorPresenter.
 */
package com.beldario.app.ui.activity.order.selector;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.ui.activity.order.report.OrderReportActivity;
import com.beldario.app.ui.activity.order.report.OrderReportListActivity;
import com.beldario.app.ui.adpater.OrderListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import selector.OrderSelectorView;

public class OrderSelectorActivity extends BaseStateActivity<OrderSelectorPresenter> implements OrderSelectorView,
        BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Pages count from 1, so the first request, from initData through refreshData, asks for page
     * 1.
     */
    public int pageNo = 1;
    public List<OrderBean> orders;
    public OrderListAdapter adapter;
    /**
     * The bar with the next-step button, bound with it by the view binding.
     */
    public View bottomContainer;

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        setTitle("选择订单");
        setLeftIconVisible(true);
        setRightText("报备记录");
        // 初始化布局
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        // 初始化适配器
        orders = new ArrayList<>();
        adapter = new OrderListAdapter(getContext(), orders, 1);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        pageNo = 1;
        getPresenter().loadOrders(pageNo);
    }

    @Override
    public void loadMoreData() {
        pageNo++;
        getPresenter().loadOrders(pageNo);
    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        // During load-more the page is appended as is. Otherwise a non-empty first page replaces
        // the rows and shows the footer, while an empty one hides the footer so next-step cannot
        // be pressed on an empty list.
        if (isLoadingMore()) {
            adapter.loadMore(orderBeans);
        } else if (orderBeans != null && orderBeans.size() > 0) {
            setFootVisible(true);
            adapter.refresh(orderBeans);
        } else {
            setFootVisible(false);
            showEmptyState();
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * 下一步
     */
    @Override
    public void onClickBtnFoot() {
        // With nothing selected only a toast is shown. Otherwise the first selected item's order
        // id is passed on. The cast is needed because getSelectList's elements are not typed as
        // OrderBean. finish removes this screen from the back stack.
        if (adapter.getSelectList().size() == 0) {
            showToast("请选择订单！");
        } else {
            // 去往报备页面
            OrderReportActivity.launch(this, ((OrderBean) adapter.getSelectList().get(0)).getOrder_info().getOrder_id());
            finish();
        }
    }

    /**
     * The bottom bar's next-step button, as the footer's.
     */
    public void onClick() {
        // Sends the bottom bar's button through the same selection check as the footer.
        onClickBtnFoot();
    }

    /**
     * 报备记录
     */
    @Override
    public void onClickTextRight() {
        jumpTo(OrderReportListActivity.class);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter keeps the selection state; the activity reads it only in onClickBtnFoot.
        adapter.setSelectList(position);
    }

    @Override
    public OrderSelectorPresenter createPresenter() {
        return new OrderSelectorPresenter(this);
    }
}
