/*
 * Shows one paged list of orders, fetched through OrderListModel with the string array {"-1"},
 * inside the state frame of AbsNetworkStateFragment. page is the only paging state: onStart,
 * executeRequestNetwork and a pull-to-refresh reset it to 1, and a load-more raises it before
 * asking the model for that page. The OrderListsView callbacks fill the adapter, pick a state view
 * and finish whichever gesture is running; an empty or failed load-more lowers page again when it
 * is above 1, so the next attempt repeats the same page. A tapped row opens OrderDetailsActivity
 * with its order id.
 */
package com.beldario.app.ui.fragment.order;

import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.adapter.CancleOrderAdapter;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.ui.activity.order.OrderDetailsActivity;
import com.beldario.app.ui.fragment.base.AbsNetworkStateFragment;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 *  已取消
 */

public class CancleOrderFragment extends AbsNetworkStateFragment implements OrderListsView,OrderListsView.OrderClickView {

    private RecyclerView rvCaccle;
    //页数
    private int page = 1;
    private CancleOrderAdapter adapter;
    private OrderListModel orderListModel;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_cancleorder;
    }

    @Override
    protected void initView(View v) {
        rvCaccle = (RecyclerView) v.findViewById(R.id.rv_cancle);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false);
        rvCaccle.setLayoutManager(linearLayoutManager);
        adapter = new CancleOrderAdapter();
        adapter.setListener(this);
        rvCaccle.setAdapter(adapter);
        // onStart and every gesture hook use this model, so initData must have run before the
        // fragment starts.
        orderListModel = new OrderListModel(this,new String[]{"-1"});
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start, including a return from OrderDetailsActivity, reloads from page 1.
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
        // Scrolls back to the top to match the reset to page 1.
        rvCaccle.scrollToPosition(0);
    }

    @Override
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
        // page rises before the request; the empty and failure callbacks lower it again if this
        // page brings nothing.
        page++;
        orderListModel.refresh(page);
    }

    @Override
    protected void onRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        orderListModel.refresh(page);
    }

    /**
     * 首次加载后的数据展示
     * @param lists
     */
    @Override
    public void setData(ArrayList<OrderListBean.GetBasicOrdersBean> lists) {
        // A null or empty list shows the no-order view, where pull-to-refresh stays on so the user
        // can try again.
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
        // Runs after either branch, so the pull indicator closes even when the answer is empty.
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
                // Example: a load-more raised page from 2 to 3 and got nothing, so page returns to
                // 2 and the next load-more asks for 3 again.
                page--;
            }
            if (getActivity() != null){
                // new Handler() uses the calling thread's looper; the toast shows one second after
                // the empty answer.
                new Handler().postDelayed(()->{
                    ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata));
                },1000);
            }
        }
        sTatesm.finishLoadmore();
    }
    /**
     * 请求网络错误
     * @param message
     */
    @Override
    public void onFail(String message) {
        // The branch depends on which gesture is running. A refresh only toasts. A load-more also
        // rolls page back. With neither running (first load), a toast shows and the full-page
        // error view takes over.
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
            // Only this first-load path swaps the list for the full-page error view; a retry from
            // it ends in executeRequestNetwork.
            networkErrorState();
        }
    }
    /**
     *  没有网络
     */
    @Override
    public void onNoNetwork() {
        // Same split as onFail, but a first load without network shows the no-network view and no
        // toast.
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
        // Same split again with the system-error text; as in onNoNetwork, the full-page view comes
        // without a toast.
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
        // Sets the enter and exit animations for the activity switch that startActivity just
        // began.
        getActivity().overridePendingTransition(R.anim.intanim,R.anim.outanim);
    }
}
