/*
 * Wraps a fragment's page layout in a state layout that adds error and empty screens and a
 * pull-to-refresh container. onCreateView inflates the state layout, and onViewCreated then
 * configures refreshLayout after calling super. Every request starts from initData, onRefresh,
 * onLoadMore or the error button, each of which first sets normalState and loadMore. showLoading
 * and hideLoading then read these flags to choose between the base loading indicator and
 * refreshLayout's finish calls. The result of a request is shown through showError, showEmpty or
 * hideError, which switch between the content, error and empty views through setState.
 */
package com.beldario.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;

import app.util.LogUtils;

import app.util.StringUtils;

import app.util2.AppConstants;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class BaseStateFragment<P extends BaseRxPresenter> extends BaseFragment<P>
        implements OnRefreshLoadMoreListener {

    @BindView(R.id.stateView)
    View stateView;

    @BindView(R.id.errorView)
    View errorView;

    @BindView(R.id.ivError)
    ImageView ivError;

    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.recyclerView)
    @Nullable
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Assigned in onCreateView. It stays null when the state layout has no content_layout, and
     * setState would then fail on it.
     */
    public LinearLayout contentLayout;
    /**
     * onRefresh and onLoadMore set this to false. While it is false, showLoading does nothing and
     * hideLoading finishes refreshLayout instead of calling the base class.
     */
    public boolean normalState = true;//是否是正常的请求，即除了下拉刷新、上拉加载外的请求
    /**
     * Read only while normalState is false. It picks finishLoadMore over finishRefresh.
     */
    public boolean loadMore;

    /**
     * 布局id
     */
    @Override
    public int getLayoutId() {
        // Subclasses override this with their page layout, and onCreateView inflates it into
        // content_layout.
        return R.layout.base_state_activity_head;
    }

    @LayoutRes
    public int getStateLayoutId() {
        // Besides content_layout, this layout must hold every id bound by the fragment's binding.
        return R.layout.base_state_fragment;
    }

    /**
     * 默认开启下拉刷新
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void initData() {
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateFragment////initData////");
        // This resets the flags left by an earlier onRefresh or onLoadMore, so the initial load shows and hides
        // the base loading indicator.
        normalState = true;
        loadMore = false;
        loadData();
    }

    /**
     * 展示无数据界面及提示
     */
    public void showEmpty(String msg) {
        // A blank message is ignored and the current state stays; showEmptyState shows the empty
        // view without touching the text.
        if (!StringUtils.isBlank(msg)) {
            setState(2);
            tvEmpty.setText(msg);
        }
    }

    /**
     * 请求数据错误处理
     */
    @Override
    public void showError(String msg) {
        if (!StringUtils.isBlank(msg)) {
            setState(1);
            tvError.setText(msg);
            // The error icon is chosen from the message text itself.
            ivError.setImageResource(AppConstants.getServerTypeIconRes(msg));
        }
    }

    /**
     * 展示无数据界面
     */
    public void showEmptyState() {
        setState(2);
    }

    public void showEmptyRes(int msg) {
        // This resolves the string id; a blank resource string changes nothing because showEmpty
        // ignores it.
        showEmpty(getResources().getString(msg));
    }


    /**
     * 请求数据成功
     */
    public void showSuccess() {
        setState(0);
    }

    /**
     * A successful answer (BaseObserver calls this before onSuccess) brings the content back from
     * the error or empty state.
     */
    @Override
    public void hideError() {
        showSuccess();
    }

    /**
     * 各种状态的切换：0 成功，1 错误，2 无数据
     */
    private void setState(int state) {
        // Example: with content showing (stateView GONE), setState(1) shows stateView, hides
        // content and shows errorView. setState(2) then keeps stateView and swaps error for empty,
        // and setState(0) restores content. Other values do nothing, and an INVISIBLE stateView
        // matches neither check.
        switch (state) {
            case 0:
                if (stateView.getVisibility() == View.VISIBLE) {
                    stateView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case 2:
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLyt) {
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateFragment////onRefresh////");
        // The flags are set before loadData, so its showLoading returns early and hideLoading ends
        // with finishRefresh.
        normalState = false;
        loadMore = false;
        loadData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLyt) {
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateFragment////onLoadMore////");
        normalState = false;
        loadMore = true;
        // The default loadMoreData is empty, so with load-more enabled and no override, no request
        // runs and hideLoading never calls finishLoadMore.
        loadMoreData();
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 上拉加载
     */
    public void loadMoreData() {
    }

    /**
     * This stays true after a load-more ends, because hideLoading resets only normalState.
     */
    public boolean isLoadingMore() {
        return loadMore;
    }

    /**
     * 重新加载数据
     */
    @OnClick(R.id.btnError)
    public void onClickBtnError() {
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateFragment====onClickBtnError====");
        // This is a normal request, so the base loading indicator shows and hides as usual.
        normalState = true;
        loadMore = false;
        loadData();
    }

    @Override
    public void showLoading() {
        // Requests started by onRefresh or onLoadMore show no base loading indicator.
        if (!normalState) return;
        super.showLoading();
    }

    /**
     * 设置刷新结束样式
     */
    @Override
    public void hideLoading(boolean success) {
        // The branch follows whoever started the request. After finishing refreshLayout,
        // normalState goes back to true so later plain requests use the base indicator.
        if (!normalState) {
            if (loadMore) {
                refreshLayout.finishLoadMore(success);
            } else {
                refreshLayout.finishRefresh(success);
            }
            normalState = true;
        } else {
            super.hideLoading(success);
        }
    }

    /**
     * 将页面布局放入状态布局的内容区域
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops the root's XML layout params; the fragment container
        // sizes the returned view.
        View fragmentView = inflater.inflate(getStateLayoutId(), null);

        contentLayout = fragmentView.findViewById(R.id.content_layout);
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        // Without content_layout the page view is never attached, and only the state layout shows.
        if (contentLayout != null) {
            contentLayout.addView(contentView, params);
        }

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the listener here routes pull and load-more gestures to onRefresh and
        // onLoadMore.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }
}
