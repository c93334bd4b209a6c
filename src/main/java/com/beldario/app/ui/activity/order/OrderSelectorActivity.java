/*
 * Lists the user's orders in pages and lets one be picked to start a problem report. initViews
 * creates the adapter around an empty list. loadData and refresh request page 1, and loadMore
 * requests the page after pageIndex. OrderSelectorPresenter calls back showOrders, which either
 * appends the page or replaces the list. The bottom button opens ProblemReportActivity with the
 * selected order's id, and the right-hand title text opens the report history.
 */
package com.beldario.app.ui.activity.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.ui.activity.problem.report.ProblemReportActivity;
import com.beldario.app.ui.activity.problem.report.ProblemReportListActivity;
import com.beldario.app.ui.adpater.ItineraryAdapter;
import com.beldario.app.widget.decoration.MarginItemDecoration;

import lib.app.core.mvp.view.order.IOrderSelectorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单选择
 */
public class OrderSelectorActivity extends BaseStateActivity<OrderSelectorPresenter> implements IOrderSelectorView,
        BaseRecyclerAdapter.OnItemClickListener
{
    @BindView(R.id.bottom_container) public View bottomContainer;
    @BindView(R.id.rv_order) public RecyclerView recyclerView;

    public ItineraryAdapter itineraryAdapter;
    public List<OrderBean> orders;
    /**
     * Pages start at 1. loadMore requests the next page and this advances once that page arrives;
     * refresh resets it to 1.
     */
    public int pageIndex = 1;

    @Override
    public void loadData()
    {
        getPresenter().loadOrders(pageIndex);
    }

    @Override
    public void initViews()
    {
        setTitle("选择订单");
        showBackButton(true);
        setTextRight("报备记录");
        bottomContainer.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MarginItemDecoration(getContext()));
        orders = new ArrayList<>();
        itineraryAdapter = new ItineraryAdapter(getContext(), orders, 1);
        itineraryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(itineraryAdapter);
    }

    @Override
    public void loadMore()
    {
        getPresenter().loadOrders(pageIndex + 1);
    }

    @Override
    public void refresh()
    {
        pageIndex = 1;
        getPresenter().loadOrders(pageIndex);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_selector;
    }

    @Override
    public OrderSelectorPresenter createPresenter()
    {
        return new OrderSelectorPresenter(this);
    }

    @Override
    public void showOrders(List<OrderBean> list)
    {
        // On a load-more result, pageIndex advances only now, so a failed request leaves it
        // unchanged. Example: after page 2 arrives, pageIndex becomes 2 and the next loadMore asks
        // for 3.
        if (isLoadMore()) {
            pageIndex++;
            itineraryAdapter.loadMore(list);
        }else {
            // On refresh, a null or empty list shows the empty state instead of clearing the
            // adapter.
            if (null != list && list.size() > 0) itineraryAdapter.refresh(list);
            else showEmpty();
        }
    }


    @OnClick(R.id.tv_navigate)
    public void onClick()
    {
        int index = itineraryAdapter.getSelect();
        // A negative selection index means no row has been chosen, so a toast asks the user to
        // pick one.
        if (index < 0)
            showToast("请选择订单！");
        else {
            startActivityWithParam("order_id", orders.get(index).getOrder_id(),
                    ProblemReportActivity.class);
            // Finishing removes the selector, so going back from the report screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void onClickTextRight()
    {
        //跳转报备记录
        startActivity(ProblemReportListActivity.class);
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Tapping a row only marks it as selected; nothing opens until the bottom button is
        // pressed.
        itineraryAdapter.setSelect(position);
    }
}
