package com.beldario.app.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.beldario.app.R;

import app.util.LogUtils;

import app.util.StringUtils;

import app.util2.AppConstants;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps the page layout in a state layout with content, error and empty areas. The normalState and
 * loadMore flags decide how loading is shown and ended.
 */
public abstract class BaseStateActivity<P extends BaseRxPresenter> extends BaseActivity<P> implements OnRefreshLoadMoreListener {

    @BindView(R.id.headView)
    @Nullable
    public View headView;

    @BindView(R.id.footView)
    @Nullable
    View footView;

    @BindView(R.id.btnFoot)
    @Nullable
    Button btnFoot;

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
    public LinearLayout contentLayout;
    /**
     * True for requests started normally, such as the error button. onRefresh and onLoadMore set it false, which
     * suppresses showLoading and routes hideLoading to refreshLayout instead of the base class.
     */
    public boolean normalState = true;

    /**
     * Read only while normalState is false. It picks finishLoadMore over finishRefresh when
     * loading ends.
     */
    public boolean loadMore;

    @Override
    public int getLayoutId() {
        return R.layout.base_state_activity_head;
    }

    @LayoutRes
    public int getStateLayoutId() {
        return R.layout.base_state_activity;
    }

    /**
     * Layout put above the page layout in content_layout; 0 for none.
     */
    @LayoutRes
    public int getHeaderLayoutId() {
        return 0;
    }

    /**
     * Layout put below the page layout in content_layout, such as the body under the default
     * head layout; 0 for none.
     */
    @LayoutRes
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * Layout put last in content_layout, such as a footer; 0 for none.
     */
    @LayoutRes
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public void initialize() {
        super.initialize();

        // refreshLayout is dereferenced here, so it must already be bound when initialize runs.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshLoadMoreListener(this);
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

    /**
     * 设置刷新结束样式
     */
    @Override
    public void hideLoading(boolean success) {
        // The branch follows whoever started the request, so onRefresh, onLoadMore and onClickBtnError must set
        // the flags before loading starts.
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

    @Override
    public void showLoading() {
        // Requests started by onRefresh or onLoadMore show no loading indicator through the base class.
        if (!normalState) {
            return;
        }
        super.showLoading();
    }

    /**
     * 展示无数据界面及提示
     */
    public void showEmpty(String msg) {
        // A blank message leaves the current state unchanged. Use showEmptyState to switch without
        // text.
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
            // The icon is picked from the message text itself, so the same message always gives
            // the same icon.
            ivError.setImageResource(AppConstants.getServerTypeIconRes(msg));
        }
    }

    /**
     * 展示无数据界面
     */
    public void showEmptyState() {
        setState(2);
    }

    public void showEmptyRes(@StringRes int msg) {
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
    public final void setState(int state) {
        // Values other than 0, 1 and 2 are ignored. contentLayout is swapped only when stateView
        // is exactly VISIBLE or GONE. The inner error and empty views are set on every call, so
        // switching from 1 to 2 directly still works.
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
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateActivity====onRefresh====");
        // Flags are set before refreshData, so the hideLoading it triggers ends through
        // refreshLayout.finishRefresh.
        normalState = false;
        loadMore = false;
        refreshData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLyt) {
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateActivity====onLoadMore====");
        normalState = false;
        loadMore = true;
        loadMoreData();
    }

    /**
     * 重新加载数据
     */
    @OnClick(R.id.btnError)
    public void onClickBtnError() {
        LogUtils.logErrorWithTag(getLogTag(), "BaseStateActivity====onClickBtnError====");
        // A retry counts as a normal request, so the base loading indicator shows again.
        normalState = true;
        loadMore = false;
        refreshData();
    }

    /**
     * 刷新数据
     */
    public abstract void refreshData();

    public void loadMoreData() {
    }

    public boolean isLoadingMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setFootVisible(boolean visible) {
        // The foot views are optional, so these setters do nothing when the layout lacks them.
        if (footView != null) {
            footView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFootText(CharSequence foot) {
        if (btnFoot != null) {
            // Setting the text also makes the button visible.
            btnFoot.setVisibility(View.VISIBLE);
            btnFoot.setText(foot);
        }
    }

    public void setFootTextRes(@StringRes int footRes) {
        if (btnFoot != null) {
            btnFoot.setVisibility(View.VISIBLE);
            btnFoot.setText(footRes);
        }
    }

    public void setFootEnabled(boolean enabled) {
        if (btnFoot != null) {
            btnFoot.setEnabled(enabled);
        }
    }

    @Optional
    @OnClick(R.id.btnFoot)
    public void onClickBtnFoot() {
    }

    /**
     * 将页面布局放入状态布局的内容区域
     */
    @Override
    public void setContentView(int layoutResID) {
        // The state layout becomes the window content, and the page layout fills content_layout
        // (-1 is MATCH_PARENT). Without content_layout the page is dropped and contentLayout stays
        // null, which setState dereferences.
        super.setContentView(getStateLayoutId());

        contentLayout = findViewById(R.id.content_layout);
        // The root's XML layout params are read but kept only when header, content or extra
        // layouts are stacked with the page in content_layout; a page alone gets the params below.
        View contentView = getLayoutInflater().inflate(layoutResID, contentLayout, false);
        boolean stacked = getHeaderLayoutId() != 0 || getContentLayoutId() != 0 || getFooterLayoutId() != 0;
        ViewGroup.LayoutParams params = stacked ? contentView.getLayoutParams() : new LinearLayout.LayoutParams(-1, -1);
        if (contentLayout != null) {
            inflateLayout(getHeaderLayoutId());
            contentLayout.addView(contentView, params);
            inflateLayout(getContentLayoutId());
            inflateLayout(getFooterLayoutId());
        }
    }

    public final void inflateLayout(@LayoutRes int layoutId) {
        if (layoutId != 0) {
            getLayoutInflater().inflate(layoutId, contentLayout, true);
        }
    }
}
