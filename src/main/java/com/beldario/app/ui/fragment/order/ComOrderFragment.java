/*
 * Lists the orders that OrderListModel fetches for the string array {"7"}, using the loading,
 * empty, error and content views of AbsNetworkStateFragment. The page field drives paging:
 * onStart, executeRequestNetwork and pull-to-refresh set it to 1, and each load-more adds one
 * before requesting that page. The OrderListsView callbacks fill the adapter, choose the state
 * view and close the running gesture; a load-more that fails or returns nothing takes page back
 * down. Tapping a row starts OrderDetailsActivity with that row's order id.
 */
package com.beldario.app.ui.fragment.order;

import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.adapter.ComOrderAdapter;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.ui.activity.order.OrderDetailsActivity;
import com.beldario.app.ui.fragment.base.AbsNetworkStateFragment;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class ComOrderFragment extends AbsNetworkStateFragment implements OrderListsView,OrderListsView.OrderClickView {

    private RecyclerView rvCom;
    private int page = 1;
    private ComOrderAdapter adapter;
    private OrderListModel orderListModel;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_comorder;
    }

    @Override
    protected void initView(View v) {
        rvCom = (RecyclerView) v.findViewById(R.id.rv_com);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false);
        rvCom.setLayoutManager(linearLayoutManager);
        adapter = new ComOrderAdapter();
        adapter.setListener(this);
        rvCom.setAdapter(adapter);
        // onStart calls this model, so initData has to run first; this fragment is handed to the
        // model as its OrderListsView.
        orderListModel = new OrderListModel(this,new String[]{"7"});
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resetting page on every start keeps later load-mores counting up from 1.
        page = 1;
        orderListModel.getOrderListsData();
    }

    /**
     * 网络访问错误界面,点击页面数据刷新
     */
    @Override
    public void executeRequestNetwork() {
        page = 1;
        orderListModel.getOrderListsData();
        // Returns to the top, since the list now starts again from page 1.
        rvCom.scrollToPosition(0);
    }

    @Override
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
        // Example: with page at 1, a load-more requests page 2; if page 2 is empty or fails, a
        // callback below sets page back to 1.
        page++;
        orderListModel.refresh(page);
    }

    @Override
    protected void onRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        // A refresh asks for page 1 through refresh, the same call load-more uses.
        orderListModel.refresh(page);
    }

    /**
     * 首次加载后的数据展示
     * @param lists
     */
    @Override
    public void setData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {
        // Without rows the no-order view appears and the adapter keeps whatever data it already
        // had.
        if (lists != null && lists.size()>0){
            adapter.setData(lists);
            networkSuccessState();
        }else {
            noOrderState();
        }
    }
    /**
     * 下拉刷新后的数据展示
     * @param lists
     */
    @Override
    public void onRefreshData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {

        if (lists != null && lists.size()>0){
            adapter.setData(lists);
            networkSuccessState();
        }else {
            noOrderState();
        }
        // Closes the pull indicator whether rows came back or not.
        sTatesm.finishRefresh();
    }
    /**
     * 上拉加载后的数据展示
     * @param lists
     */
    @Override
    public void onLoadMoreData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {
        if (lists != null && lists.size()>0){
            adapter.notifyDataSetChanged();
        }else {
            //防止页数溢出
            if (page>1){
                page--;
            }
            if (getActivity() != null){
                // Posted through a Handler on the calling thread's looper, so the toast appears
                // one second later.
                new Handler().postDelayed(()->{
                    ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata));
                },1000);
            }
        }
        // Always closes the load-more footer, even when nothing new arrived.
        sTatesm.finishLoadmore();
    }
    /**
     * 请求网络错误
     * @param message
     */
    @Override
    public void onFail(String message) {
        // With no gesture running, a failed first load shows the message and the full-page error
        // view.
        if (sTatesm.isRefreshing()) {
            ToastUtils.showToast(message);
            sTatesm.finishRefresh();
        }else if (sTatesm.isLoading()){
            //防止页数溢出
            if (page>1){
                page--;
            }
            ToastUtils.showToast(message);
            sTatesm.finishLoadmore();
        }else {
            ToastUtils.showToast(message);
            networkErrorState();
        }
    }
    /**
     *  没有网络
     */
    @Override
    public void onNoNetwork() {
        // Mirrors onFail: during a gesture only a toast appears, while a first load without
        // network switches to the no-network view with no toast.
        if (sTatesm.isRefreshing()) {
            sTatesm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        }else if (sTatesm.isLoading()){
            //防止页数溢出
            if (page>1){
                page--;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
            sTatesm.finishLoadmore();
        }else {
            networkNotState();
        }
    }
    /**
     *  网络访问出错
     */
    @Override
    public void onErrorNetwork() {
        // Same handling with the system-error text; a first load shows the error view and no
        // toast.
        if (sTatesm.isRefreshing()) {
            sTatesm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        }else if (sTatesm.isLoading()){
            //防止页数溢出
            if (page>1){
                page--;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            sTatesm.finishLoadmore();
        }else {
            networkErrorState();
        }
    }
    /**
     * 没有登录 弹框提示
     */
    @Override
    public void onAglinLogin() {
        aglinLogin();
    }
    /**
     * recyclerview item点击事件
     */
    @Override
    public void onclick(OrderListBean.GetBasicOrdersBean bean) {
        String order_id = bean.getOrder_id();
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("order_id",order_id);
        startActivity(intent);
        // The transition animations apply to the activity just started.
        getActivity().overridePendingTransition(R.anim.intanim,R.anim.outanim);
    }
}
