/*
 * Shows the orders list for one status in a RecyclerView, with pull-to-refresh and load-more. It
 * creates an OrderListModel with itself as the view, reloads page 1 in onStart and on network
 * retry, and asks for further pages on load-more. The model answers through the OrderListsView
 * callbacks. These decide whether to finish the refresh or load-more indicator or to switch the
 * whole page to an empty, error or offline state. The page counter is rolled back when a load-more
 * fails or returns nothing.
 */
package com.beldario.app.ui.fragment.order;

import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.adapter.WaitOrderAdapter;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.ui.activity.order.OrderDetailsActivity;
import com.beldario.app.ui.fragment.base.AbsNetworkStateFragment;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 待服务
 */
public class WaitServiceFragment extends AbsNetworkStateFragment implements OrderListsView, OrderListsView.OrderClickView{

    private RecyclerView rvWait;

    private WaitOrderAdapter adapter;

    private OrderListModel orderListModel;
    /**
     * Last page requested; rolled back after a failed or empty load-more, so it tracks the last
     * page that loaded.
     */
    private int page = 1;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_waitservice;
    }

    @Override
    protected void initView(View view) {
        rvWait = (RecyclerView) view.findViewById(R.id.rv_wait);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvWait.setLayoutManager(linearLayoutManager);
        adapter = new WaitOrderAdapter();
        adapter.setListener(this);
        rvWait.setAdapter(adapter);

        // Every request from this screen filters on the single status value "4".
        orderListModel = new OrderListModel(this, new String[]{"4"});

    }

    /**
     * Reloads page 1 each time the fragment starts, so coming back from the details screen shows a
     * fresh list.
     */
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        orderListModel.getOrderListsData();
    }

    @Override
    public void executeRequestNetwork() {
        page = 1;
        orderListModel.getOrderListsData();
        // The list is replaced from page 1, so the view jumps back to the top.
        rvWait.scrollToPosition(0);
    }

    @Override
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
        // Incremented before the request; the failure and empty-result callbacks undo it.
        page++;
        orderListModel.refresh(page);
    }

    @Override
    protected void onRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        orderListModel.refresh(page);
    }

    @Override
    public void setData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {
        if (lists != null && lists.size() > 0) {
            adapter.setData(lists);
            networkSuccessState();
        } else {
            noOrderState();
        }
    }

    @Override
    public void onRefreshData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {

        if (lists != null && lists.size() > 0) {
            adapter.setData(lists);
            networkSuccessState();
        } else {
            noOrderState();
        }
        sTatesm.finishRefresh();
    }

    @Override
    public void onLoadMoreData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {

        if (lists != null && lists.size() > 0) {
            // The model appended the new rows to allLists, the list handed to the adapter on the
            // last refresh, so no list is passed here, only a redraw.
            adapter.notifyDataSetChanged();
        } else {
            // Example: a request for page 3 that returns nothing sets page back to 2, so the next
            // load-more asks for page 3 again.
            if (page > 1)
                page--;
            if (getActivity() != null) {
                // The no-more-data toast is posted after one second and only while the fragment is
                // attached to an activity.
                new Handler().postDelayed(() -> ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata)), 1000);
            }
        }
        sTatesm.finishLoadmore();
    }


    @Override
    public void onFail(String message) {
        // Checks which gesture is running so the matching indicator stops; with none running, the
        // whole page shows the error state.
        if (sTatesm.isRefreshing()) {
            ToastUtils.showToast(message);
            sTatesm.finishRefresh();
        } else if (sTatesm.isLoading()) {
            if (page > 1)
                page--;
            ToastUtils.showToast(message);
            sTatesm.finishLoadmore();
        } else {
            ToastUtils.showToast(message);
            networkErrorState();
        }
    }

    @Override
    public void onNoNetwork() {
        if (sTatesm.isRefreshing()) {
            sTatesm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        } else if (sTatesm.isLoading()) {
            if (page > 1)
                page--;
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
            sTatesm.finishLoadmore();
        } else {
            networkNotState();
        }
    }

    @Override
    public void onErrorNetwork() {
        if (sTatesm.isRefreshing()) {
            sTatesm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        } else if (sTatesm.isLoading()) {
            if (page > 1)
                page--;
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            sTatesm.finishLoadmore();
        } else {
            networkErrorState();
        }
    }

    @Override
    public void onAglinLogin() {
        // Delegates to the base class's aglinLogin.
        aglinLogin();
    }

    @Override
    public void onclick(OrderListBean.GetBasicOrdersBean item) {
        String order_id = item.getOrder_id();
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        // Only the order id is passed to the details screen, under the "order_id" extra, followed
        // by custom enter and exit animations.
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.intanim, R.anim.outanim);
    }
}
