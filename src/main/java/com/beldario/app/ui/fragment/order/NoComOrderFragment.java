/*
 * Lists the orders OrderListModel fetches for the string array {"5","6"} in the state frame of
 * AbsNetworkStateFragment, with paging held in page. onStart, executeRequestNetwork and
 * pull-to-refresh reset page to 1, and load-more increments it before requesting; empty or failed
 * load-mores decrement it again when it is above 1. The OrderListsView callbacks fill the adapter,
 * choose the state view and close the running gesture. Through setData only, setNotice broadcasts
 * the first order's start name, end name and id, or nulls when there are none. Tapping a row opens
 * OrderDetailsActivity with its order id.
 */
package com.beldario.app.ui.fragment.order;

import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.beldario.app.R;
import com.beldario.app.adapter.NoComOrderAdapter;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.ui.activity.order.OrderDetailsActivity;
import com.beldario.app.ui.fragment.base.AbsNetworkStateFragment;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 未完成
 */

public class NoComOrderFragment extends AbsNetworkStateFragment implements OrderListsView,OrderListsView.OrderClickView {

    private RecyclerView rvNocom;
    //页数
    private int page = 1;
    private NoComOrderAdapter adapter;
    private OrderListModel orderListModel;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_nocomorder;
    }

    @Override
    protected void initView(View v) {
        rvNocom = (RecyclerView) v.findViewById(R.id.rv_nocom);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),OrientationHelper.VERTICAL,false);
        rvNocom.setLayoutManager(linearLayoutManager);
        adapter = new NoComOrderAdapter();
        adapter.setListener(this);
        rvNocom.setAdapter(adapter);
        // onStart calls this model, so initData has to run before the fragment starts.
        orderListModel = new OrderListModel(this,new String[]{"5","6"});
    }

    @Override
    public void onStart() {
        super.onStart();
        // page restarts at 1 whenever the fragment starts, such as on return from
        // OrderDetailsActivity.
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
        // Scrolls to the top because the list restarts from page 1.
        rvNocom.scrollToPosition(0);
    }

    @Override
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
        // Example: page 4 becomes 5 here; if page 5 comes back empty or fails, a callback below
        // returns page to 4.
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
        if (lists != null && lists.size()>0){
            adapter.setData(lists);
            // Only setData broadcasts the notice; the refresh and load-more callbacks never call
            // setNotice.
            setNotice(lists);
            networkSuccessState();
        }else {
            // An empty answer still broadcasts, with all three extras null.
            setNotice(null);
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
        // Closes the pull indicator on both branches.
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
                // Keeps page at the last page that had rows; the guard stops it at 1.
                page--;
            }
            if (getActivity() != null){
                // Handler bound to the calling thread's looper; the no-more-data toast follows one
                // second later.
                new Handler().postDelayed(()->{
                    ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata));
                },1000);
            }
        }
        // Closes the footer whatever the answer.
        sTatesm.finishLoadmore();
    }
    /**
     * 请求网络错误
     * @param message
     */
    @Override
    public void onFail(String message) {
        // With no gesture running, the toast shows and the full-page error view takes over.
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
            // Only here, with no gesture running, does a failure replace the list with the error
            // view.
            networkErrorState();
        }
    }
    /**
     *  没有网络
     */
    @Override
    public void onNoNetwork() {
        // As in onFail, the running gesture decides; a first load without network shows the
        // no-network view and no toast.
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
        // System-error variant of the same split; the first-load path shows the error view without
        // a toast.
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
        // Animations for the switch to the details screen.
        getActivity().overridePendingTransition(R.anim.intanim,R.anim.outanim);
    }

    /**
     * Reads only the first row, index 0, for the broadcast; a null or empty list leaves all three
     * values null. Without an activity nothing is sent.
     */
    private void setNotice(ArrayList<OrderListBean.GetBasicOrdersBean> lists){
        String start_name = null;
        String end_name = null;
        String order_id = null;
        if (lists != null && lists.size()>0){
            OrderListBean.GetBasicOrdersBean getBasicOrdersBean = lists.get(0);
            start_name = getBasicOrdersBean.getStart_name();
            end_name = getBasicOrdersBean.getEnd_name();
            order_id = getBasicOrdersBean.getOrder_id();
        }
        if (getActivity() != null){
            Intent intent = new Intent();
            /**设置Intent Action要和广播接收者中配置的一致**/
            intent.setAction("com.ouya.ordernotice");
            // Extras are put even when null, so a receiver finds the keys with null values.
            intent.putExtra("start_name",start_name);
            intent.putExtra("end_name",end_name);
            intent.putExtra("order_id",order_id);
            /**发送广播**/
            getActivity().sendBroadcast(intent);
        }
    }
}
