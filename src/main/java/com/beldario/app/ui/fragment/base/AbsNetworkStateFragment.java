/*
 * Puts each subclass screen into a state layout and switches it between loading, no-network,
 * error, empty and content views, turning the pull-to-refresh gestures on or off to match.
 * onCreateView nests the subclass layout in the state layout, forwards refresh and load-more
 * gestures to overridable hooks, and starts in the loading state. Each state method sets the
 * allowed gestures before picking the view: refresh works only in the two empty states and the
 * content state, load-more only in the content state. A retry request from the state layout comes
 * back through onAnewRequestNetwork, which shows loading, waits a second, then calls
 * executeRequestNetwork or shows the no-network view.
 */
package com.beldario.app.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldario.app.R;
import com.beldario.app.utils.NetWorkUtil;
import com.beldario.app.view.state.NetworkStateLayout;
import com.beldario.app.view.state.NetworkStateView;
import com.beldario.app.view.state.OnAnewRequestNetworkListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：所有Fragment实现网络请求不同状态的抽象实现类
 */

public abstract class AbsNetworkStateFragment extends BaseFragment
        implements OnAnewRequestNetworkListener, NetworkStateView {

    /**封装后网络请求的状态界面**/
    private NetworkStateLayout mStateLayout;
    /**下拉刷新上拉加载更多*/
    protected SmartRefreshLayout sTatesm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the frame is only returned here and the fragment system adds
        // it to container.
        View inflate = inflater.inflate(R.layout.state_abs_network, container, false);
        /**状态布局**/
        mStateLayout = (NetworkStateLayout) inflate.findViewById(R.id.state_layout);
        /**下拉刷新上拉加载更多**/
        sTatesm = (SmartRefreshLayout) inflate.findViewById(R.id.state_sm);

        /**将子类具体的界面布局，添加中父界面中**/
        View view = inflater.inflate(setContentViewById(), mStateLayout, false);
        // mStateLayout was passed to inflate only so the subclass layout gets proper layout
        // params; it is attached here, by hand, as a child of the state layout.
        mStateLayout.addView(view);
        /**是否在刷新的时候禁止列表的操作**/
        sTatesm.setDisableContentWhenLoading(true);
        sTatesm.setDisableContentWhenRefresh(true);
        // Both gestures arrive through one listener and go to protected hooks that do nothing by
        // default, so only subclasses that override them react.
        sTatesm.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData(refreshlayout);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                onLoadmoreData(refreshlayout);
            }
        });
        /**只要NetworkStateLayout有实现OnAnewRequestNetworkListener 都能接收网络请求正在加载状态的回调**/
        mStateLayout.setOnAnewRequestNetworkListener(this);
        /**默认设置状态为正在加载状态**/
        networkLoadingState();
        return inflate;
    }

    /**
     * 实现具体业务逻辑
     *
     */
    public abstract void executeRequestNetwork();
    /**
     * 下拉刷新接口方法，由子类自行实现
     */
    protected void onRefreshData(RefreshLayout refreshlayout) {
    }

    /**
     * 上拉加载接口方法，由子类自行实现
     */
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
    }

    /**
     * 显示无网络界面
     */
    @Override
    public void networkNotState() {
        /**无网络界面不显示上拉刷新**/
        sTatesm.setEnableLoadmore(false);
        sTatesm.setEnableRefresh(false);
        mStateLayout.showNetworkStateView(NetworkStateLayout.NOT_NETWORK_STATE);
    }

    /**
     * 显示网络访问失败界面
     */
    @Override
    public void networkErrorState() {
        /**网络访问失败界面不显示上拉刷新**/
        sTatesm.setEnableLoadmore(false);
        sTatesm.setEnableRefresh(false);
        mStateLayout.showNetworkStateView(NetworkStateLayout.ERROR_NETWORK_STATE);
    }

    /**
     * 显示正在加载界面
     */
    @Override
    public void networkLoadingState() {
        /**正在加载界面不显示上拉刷新**/
        sTatesm.setEnableLoadmore(false);
        sTatesm.setEnableRefresh(false);
        /**默认设置状态为正在加载状态**/
        mStateLayout.showNetworkStateView(NetworkStateLayout.LOADING_NETWORK_STATE);

    }

    /**
     * 网络请求成功 正在显示无订单的界面
     */
    @Override
    public void noOrderState() {
        /**无订单界面中不显示上拉加载更多**/
        sTatesm.setEnableLoadmore(false);
        // Empty views keep pull-to-refresh so the user can pull to ask again, but there is no page
        // to append to, so load-more stays off.
        sTatesm.setEnableRefresh(true);
        mStateLayout.showNetworkStateView(NetworkStateLayout.NOT_ORDER_STATE);
    }

    /**
     * 请求成功 正在显示无内容的界面
     */
    @Override
    public void noContentState() {
        sTatesm.setEnableLoadmore(false);
        sTatesm.setEnableRefresh(true);
        mStateLayout.showNetworkStateView(NetworkStateLayout.NOT_CONTENT_STATE);
    }

    /**
     * 请求成功 显示正常的界面
     */
    @Override
    public void networkSuccessState() {
        sTatesm.setEnableLoadmore(true);
        sTatesm.setEnableRefresh(true);
        mStateLayout.showContentView();
    }

    /**
     * 接口回调->网络请求失败->网络不可用，点击网络状态页面，重新加载数据
     */
    @Override
    public void onAnewRequestNetwork() {
        /**先显示正在加载界面，防止网络中断，显示出用户体验不好的界面**/
        networkLoadingState();
        /**延迟后检查网络，再重新请求数据**/
        try {
            // A new Timer per retry; its background thread runs the task once, and the task
            // cancels the timer so that thread ends.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    timer.cancel();
                    // The fragment may have lost its activity during the one-second wait; without
                    // this check getActivity() would return null here.
                    if (getActivity() != null) {
                        // The timer thread must not touch views, so the network check and the
                        // request run on the main thread.
                        getActivity().runOnUiThread(() -> {
                            /**判断当前网络连接状态是否可用**/
                            if (NetWorkUtil.isNetworkConnected()) {
                                //加载数据的业务代码实现，由子类实现
                                executeRequestNetwork();
                            } else {
                                // Still offline after the wait: the no-network view replaces the
                                // loading view shown when the retry began.
                                networkNotState();
                            }
                        });
                    }
                }
            }, 1000); //指定1秒后，将启动上面的TimerTask
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
