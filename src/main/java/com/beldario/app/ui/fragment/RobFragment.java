/*
 * Shows the grab-order list with paging, pull-to-refresh and the network-state views of its base
 * class. The model is created in initData. It is asked for the first page on every onStart, on a
 * retry tap, and whenever a broadcast with the fragment's custom action arrives. Results and
 * errors return through the RobListsView callbacks, which switch the state view and close the
 * refresh layout sTatesm. As in the notice list, page advances before a load-more and steps back
 * when that load brings nothing or fails.
 */
package com.beldario.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.adapter.RobListsAdapter;
import com.beldario.app.bean.RobListsBean;
import com.beldario.app.ui.activity.rob.RobDetailsActivity;
import com.beldario.app.ui.activity.rob.RobListsModel;
import com.beldario.app.ui.activity.rob.RobListsView;
import com.beldario.app.ui.fragment.base.AbsNetworkStateFragment;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 抢单列表
 */

public class RobFragment extends AbsNetworkStateFragment implements RobListsView,RobListsAdapter.OnClickRobListener {
    private RecyclerView rob_rv;
    //分页
    private int page = 1;
    private RobListsModel robListsModel;
    private RobListsAdapter adapter;
    /**
     * Registered in initData and unregistered in onDestroyView, so it listens only while the view
     * exists.
     */
    private MyNotifyBroadCast broadCast;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_rob;
    }

    @Override
    protected void initView(View v) {
        rob_rv = (RecyclerView) v.findViewById(R.id.rob_rv);
    }

    @Override
    protected void initData() {
        sTatesm.setBackgroundColor(CommonUtil.getColor(R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rob_rv.setLayoutManager(linearLayoutManager);
        adapter = new RobListsAdapter();
        adapter.setListener(this);
        rob_rv.setAdapter(adapter);
        robListsModel = new RobListsModel(this);
        // The receiver is created and registered only when a context is available.
        if (getContext() != null) {
            broadCast = new MyNotifyBroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ouya.robfragment");
            getContext().registerReceiver(broadCast, intentFilter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list reloads every time the fragment starts, not just once, from page 1.
        page = 1;
        robListsModel.getRobListsData();
    }

    @Override
    public void onDestroyView() {
        if (getContext() != null) {
            getContext().unregisterReceiver(broadCast);
        }
        super.onDestroyView();
    }

    /* 点击重新加载数据 */
    @Override
    public void executeRequestNetwork() {
        // A retry restarts from page 1 and scrolls back to the top, so the first rows are visible
        // after the reload.
        page = 1;
        robListsModel.getRobListsData();
        rob_rv.scrollToPosition(0); //切换到顶部
    }

    @Override
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
        // Example: from page 1 a pull asks for page 2. If page 2 comes back empty, onLoadMoreData
        // sets page back to 1.
        page++;
        robListsModel.refresh(page);
    }

    @Override
    protected void onRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        robListsModel.refresh(1);
    }

    @Override
    public void setData(List<RobListsBean.GetOrderBean> lists) {
        // Unlike the notice list, an empty first result switches to the no-content view instead of
        // leaving the list as it was.
        if (lists != null && lists.size() > 0) {
            adapter.setData(lists);
            networkSuccessState();//成功
        } else {
            noContentState();//暂无内容
        }
    }

    @Override
    public void onRefreshData(List<RobListsBean.GetOrderBean> lists) {
        // A refresh replaces the adapter's data outright, then always closes the refresh
        // indicator.
        if (lists != null && lists.size() > 0) {
            adapter.setData(lists);
            networkSuccessState();
        } else {
            noContentState();
        }
        sTatesm.finishRefresh();
    }

    @Override
    public void onLoadMoreData(List<RobListsBean.GetOrderBean> lists) {
        // A non-empty page only notifies the adapter. An empty one rolls back the page and, if the
        // fragment is still attached, shows the no-more-data toast after one second.
        if (lists != null && lists.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            if (page > 1) {
                page--;
            }
            if (getActivity() != null) {
                new Handler().postDelayed(() -> ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata)), 1000);
            }
        }
        sTatesm.finishLoadmore();
    }

    @Override
    public void onFail(String message) {
        // Outside a gesture, a failure also switches to the network-error view.
        if (sTatesm.isRefreshing()) {
            ToastUtils.showToast(message);
            sTatesm.finishRefresh();
        } else if (sTatesm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(message);
            sTatesm.finishLoadmore();
        } else {
            ToastUtils.showToast(message);
            networkErrorState();//网络请求失败
        }
    }

    @Override
    public void onNoNetwork() {
        // During a gesture, a lack of network only closes the indicator and shows a toast.
        // Otherwise the no-network view is shown.
        if (sTatesm.isRefreshing()) {
            sTatesm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        } else if (sTatesm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
            sTatesm.finishLoadmore();
        } else {
            networkNotState();//网络加载失败
        }
    }

    @Override
    public void onErrorNetwork() {
        if (sTatesm.isRefreshing()) {
            sTatesm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        } else if (sTatesm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            sTatesm.finishLoadmore();
        } else {
            networkErrorState();//网络请求失败
        }
    }

    @Override
    public void onAglinLogin() {
        aglinLogin();
    }

    @Override
    public void onclick(RobListsBean.GetOrderBean bean) {
        // The order id is passed to the detail screen as the order_id extra, followed by custom
        // enter and exit animations. getActivity must be non-null here.
        String order_id = bean.getOrder_id();
        Intent intent = new Intent(getActivity(), RobDetailsActivity.class);
        intent.putExtra("order_id",order_id);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.intanim, R.anim.outanim);
    }

    class MyNotifyBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload from page 1 runs only while the fragment has both an activity and a
            // context.
            if (getActivity() != null && getContext() != null) {
                page = 1;
                robListsModel.getRobListsData();
            }
        }
    }
}
