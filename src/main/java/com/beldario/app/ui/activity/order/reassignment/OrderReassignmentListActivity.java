/*
 * Lists reassignment records page by page and opens the detail screen for a tapped row.
 * refreshData and loadMoreData ask OrderReassignmentListPresenter for a page. showList then
 * replaces the rows, appends them, or shows the empty state. onItemClick fetches the tapped
 * record's details, which showDetail hands to OrderReassignmentDetailActivity. Refresh, load-more
 * and showList share the paging state in pageNum.
 */
package com.beldario.app.ui.activity.order.reassignment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.OrderReassignmentBean;
import com.beldario.app.bean.OrderReassignmentDetailBean;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import contract.OrderReassignmentListView;

public class OrderReassignmentListActivity extends BaseStateActivity<OrderReassignmentListPresenter> implements OrderReassignmentListView, BaseRecyclerAdapter.OnItemClickListener {

    public List<OrderReassignmentBean> reassignmentList;
    public ReassignmentAdapter adapter;
    /**
     * The page index starts at 1. refreshData resets it to 1, and loadMoreData requests the next
     * page; the index advances once that page arrives.
     */
    public int pageNum = 1;

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        setTitle("改派记录");
        setLeftIconVisible(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        // The adapter is given this same list object, and onItemClick reads rows from it by
        // position.
        reassignmentList = new ArrayList<>();
        adapter = new ReassignmentAdapter(getContext(), reassignmentList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public OrderReassignmentListPresenter createPresenter() {
        return new OrderReassignmentListPresenter(this);
    }

    @Override
    public void showList(List<OrderReassignmentBean> dataList) {
        // During load-more, pageNum advances only when a page arrives. A failed request therefore
        // asks for the same page next time. For example, after the first page pageNum is 1;
        // load-more requests 2, and once those rows arrive pageNum becomes 2, so the next
        // load-more asks for 3.
        if (isLoadingMore()) {
            pageNum++;
            adapter.loadMore(dataList);
        } else {
            // On a refresh, a null or empty page shows the empty state and leaves the adapter
            // untouched.
            if (dataList != null && dataList.size() > 0) {
                adapter.refresh(dataList);
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void showDetail(OrderReassignmentDetailBean data) {
        // A null detail response opens nothing.
        if (data != null)
            OrderReassignmentDetailActivity.launch(this, data);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is enabled unconditionally.
        return true;
    }

    @Override
    public void loadMoreData() {
        getPresenter().loadReassignments(pageNum + 1);
    }

    @Override
    public void refreshData() {
        pageNum = 1;
        getPresenter().loadReassignments(pageNum);
    }

    @Override
    public void onItemClick(View view, int position) {
        OrderReassignmentBean bean = reassignmentList.get(position);
        // The record id is turned into a string for the detail request.
        getPresenter().loadDetail(bean.getId() + "");
    }

    /**
     * Binds one row: the order id, the type name from the nested type object, the amount with a ¥
     * sign, and the creation time.
     */
    public class ReassignmentAdapter extends BaseRecyclerAdapter<OrderReassignmentBean> {

        public ReassignmentAdapter(Context context, List<OrderReassignmentBean> data) {
            super(context, data);
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, OrderReassignmentBean item) {
            holder.setText(R.id.tv_item_order_id, item.getOrder_id());
            holder.setText(R.id.tv_item_type, item.getGet_reassignment_type_name().getName());
            holder.setText(R.id.tv_price, "¥" + item.getMoney());
            holder.setText(R.id.tv_item_time, item.getCreated_at());
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_reassignment;
        }
    }
}
