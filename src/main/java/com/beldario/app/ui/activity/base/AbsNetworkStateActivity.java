/*
 * Wraps a subclass's layout in a shared frame that holds a title bar, a pull-to-refresh container
 * and a state layout able to show loading, error, no-network, empty or the real content.
 * initContentView builds this frame in place of BaseActivity's own content setup and starts in the
 * loading state. The subclass supplies executeRequestNetwork, and a retry from the state layout
 * reaches it through onAnewRequestNetwork after a one-second delay and a connectivity check.
 * Title-bar setters and empty click and refresh hooks let subclasses adjust the frame without
 * touching its views.
 */
package com.beldario.app.ui.activity.base;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.beldario.app.R;
import com.beldario.app.utils.NetWorkUtil;
import com.beldario.app.view.state.NetworkActivityStateView;
import com.beldario.app.view.state.NetworkStateLayout;
import com.beldario.app.view.state.OnAnewRequestNetworkListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsNetworkStateActivity extends BaseActivity implements NetworkActivityStateView, OnAnewRequestNetworkListener {
    protected NetworkStateLayout mStateLayout;
    protected SmartRefreshLayout sTatesm;
    protected LinearLayout state_title;
    private TextView tvTitle;
    private ImageView ivLeft;
    private TextView tvRight;
    private ImageView ivRight;
    /**
     * Holds the single pending retry delay, so a new retry or onDestroy can cancel it.
     */
    private Timer mRetryTimer;


    /**
     * Replaces BaseActivity's version, so the subclass layout from setContentViewById is nested
     * inside the state frame instead of becoming the whole window.
     */
    @Override
    protected void initContentView() {
        View stateView = View.inflate(this, R.layout.state_abs_network, null);
        mStateLayout = (NetworkStateLayout) stateView.findViewById(R.id.state_layout);
        sTatesm = (SmartRefreshLayout) stateView.findViewById(R.id.state_sm);
        state_title = (LinearLayout) stateView.findViewById(R.id.state_title);
        ivLeft = (ImageView) stateView.findViewById(R.id.iv_left);
        ivRight = (ImageView) stateView.findViewById(R.id.iv_right);
        tvRight = (TextView) stateView.findViewById(R.id.tv_right);
        tvTitle = (TextView) stateView.findViewById(R.id.tv_title);
        //子类布局放入状态布局中
        View contentView = LayoutInflater.from(this).inflate(setContentViewById(), mStateLayout, false);
        mStateLayout.addView(contentView);
        setContentView(stateView);
        mStateLayout.setOnAnewRequestNetworkListener(this);
        // Every screen opens on the loading view; the subclass must call networkSuccessState or
        // another state method to leave it.
        networkLoadingState();
        ivLeft.setOnClickListener((View v) -> {
            setLeftBackClick();
        });
        tvRight.setOnClickListener((View v) -> {
            setRightTextClick();
        });
        ivRight.setOnClickListener((View v) -> {
            // rotationBy adds a full turn to the current angle, so each tap spins the icon once
            // more over two seconds before the subclass hook runs.
            ViewPropertyAnimator.animate(ivRight).rotationBy(360).setDuration(2000)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
            setRightRefreshClick();
        });
        // Pull-to-refresh and load-more start off; a subclass that enables them gets the gestures
        // routed to onRefreshData and onLoadmoreData below.
        sTatesm.setEnableLoadmore(false);
        sTatesm.setEnableRefresh(false);
        sTatesm.setDisableContentWhenLoading(true);
        sTatesm.setDisableContentWhenRefresh(true);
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

        ButterKnife.bind(this);
    }


    /**
     * Empty hook for load-more; only reached when a subclass has enabled load-more on sTatesm.
     */
    protected void onLoadmoreData(RefreshLayout refreshlayout) {
    }

    protected void onRefreshData(RefreshLayout refreshlayout) {
    }

    @Override
    public void networkSuccessState() {
        mStateLayout.showContentView();
    }

    @Override
    public void networkLoadingState() {

        mStateLayout.showNetworkStateView(NetworkStateLayout.LOADING_NETWORK_STATE);
    }

    @Override
    public void networkErrorState() {
        mStateLayout.showNetworkStateView(NetworkStateLayout.ERROR_NETWORK_STATE);
    }

    @Override
    public void networkNotState() {
        mStateLayout.showNetworkStateView(NetworkStateLayout.NOT_NETWORK_STATE);
    }

    @Override
    public void noContentState() {
        mStateLayout.showNetworkStateView(NetworkStateLayout.NOT_CONTENT_STATE);
    }

    /**
     * Called by the state layout when the user asks to retry; shows loading again and waits one
     * second before deciding what to do.
     */
    @Override
    public void onAnewRequestNetwork() {
        //点击布局重新获取网络数据
        networkLoadingState();
        // Cancelling the earlier timer means quick repeated taps restart the one-second wait, so a
        // task that has not yet fired is dropped.
        if (mRetryTimer != null) {
            mRetryTimer.cancel();
        }
        mRetryTimer = new Timer();
        mRetryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the check and any view changes are
                // posted back to the UI thread.
                runOnUiThread(() -> {
                    boolean isNetwork = NetWorkUtil.isNetworkConnected();
                    if (isNetwork) {
                        executeRequestNetwork();
                    } else {
                        networkNotState();
                    }
                });
            }
        }, 1000L);

    }

    @Override
    protected void onDestroy() {
        // Stops a retry that is still waiting so it cannot call into the activity after it is
        // destroyed.
        if (mRetryTimer != null) {
            mRetryTimer.cancel();
        }
        super.onDestroy();
    }

    public abstract void executeRequestNetwork();

    private ProgressDialog mProgressDialog;

    /**
     * Keeps only the most recent dialog, which is the one dismissProgressDialog will close.
     */
    public void showProgressDialog(String title, String message) {
        mProgressDialog = ProgressDialog.show(this, title, message);
    }

    public void showProgressDialog(String message) {
        showProgressDialog("", message);
    }

    /**
     * Does nothing if no progress dialog was ever shown.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

    }

    /**
     * 设置标题栏是否显示
     *
     * @param isShow
     */
    protected void setTitleState(boolean isShow) {
        if (isShow) {
            state_title.setVisibility(View.VISIBLE);
        } else {
            state_title.setVisibility(View.GONE);
        }
    }


    /**
     * 设置标题内容
     *
     * @param content
     */
    protected void setTitle(String content) {
        tvTitle.setText(content);
    }

    /**
     * 设置左边按钮是否显示
     *
     * @param isShow
     */
    protected void setLeftState(boolean isShow) {
        if (isShow) {
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            ivLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边的文字内容
     *
     * @param content
     */
    protected void setRightText(String content) {
        tvRight.setText(content);
    }

    /**
     * 设置右边按钮是否显示
     *
     * @param isShow
     */
    protected void setRightRefreshState(boolean isShow) {
        if (isShow) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边文字是否显示
     *
     * @param isShow
     */
    protected void setRightTextState(boolean isShow) {
        if (isShow) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to finishing with the back transition; subclasses override to intercept the left
     * button.
     */
    protected void setLeftBackClick() {
        finishPage();
    }

    protected void setRightRefreshClick() {
    }

    protected void setRightTextClick() {
    }
}
