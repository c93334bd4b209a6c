/*
 * Shows the user's withdrawal records in a pull-to-refresh list and opens the withdrawal screen.
 * initListener wires the clicks and the SmartRefreshLayout, and initData builds the adapter, shows
 * the loading state and asks MyMoneyModel for the first page. The model answers through the
 * MyMoneyView callbacks below. The page field tracks the last requested page: load-more raises it
 * before asking, and each empty or failed load-more lowers it again so the next attempt retries
 * the same page.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.adapter.MyMoneyAdapter;
import com.beldario.app.bean.MoneyListsBean;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 提现金额界面
 */
public class MyMoneyActivity extends BaseActivity implements OnRefreshLoadmoreListener,MyMoneyView {

    /**
     * These fields stay package-visible because MyMoneyActivity$$ViewBinder, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.money_rv)
    RecyclerView moneyRv;

    @BindView(R.id.money_sm)
    SmartRefreshLayout moneySm;

    @BindView(R.id.money_tv_withdrawals)
    TextView moneyTvWithdrawals;

    @BindView(R.id.state_ll)
    LinearLayout stateLl;
    @BindView(R.id.state_load)
    ConstraintLayout stateLoad;
    @BindView(R.id.state_nocontent)
    RelativeLayout stateNocontent;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;

    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.appCompatImageView)
    AppCompatImageView appCompatImageView;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.request_network)
    Button requestNetwork;
    
    private MyMoneyAdapter adapter;
    /**
     * Last page requested through refresh, where 1 means the first page.
     */
    private int page=1;
    private MyMoneyModel myMoneyModel;
    private static final String TAG = "MyMoneyActivity";

    @Override
    protected int setContentViewById() {
        return R.layout.activity_mymoney;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        moneyTvWithdrawals.setOnClickListener(this);

        // Blocks touches on the list while a refresh or load-more is in progress.
        moneySm.setDisableContentWhenLoading(true);
        moneySm.setDisableContentWhenRefresh(true);
        moneySm.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(CommonUtil.getString(R.string.money_two));
        ivRight.setVisibility(View.VISIBLE);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        moneyRv.setLayoutManager(linearLayoutManager);
        adapter = new MyMoneyAdapter();
        moneyRv.setAdapter(adapter);

        // Starts on the loading view; setData later switches to either the list or the no-content
        // view.
        stateLl.setVisibility(View.GONE);
        stateLoad.setVisibility(View.VISIBLE);
        stateNocontent.setVisibility(View.GONE);

        myMoneyModel = new MyMoneyModel(this);

        //进入页面默认第一页
        myMoneyModel.getWithdrawData();
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.money_tv_withdrawals://发起提现
                Intent intent = new Intent(this, WithdrawalsActivity.class);
                // Request code 1 is matched in onActivityResult, which reloads the list when this
                // screen returns RESULT_OK.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;
            case R.id.iv_left:
                finishPage();
                break;
            case R.id.iv_right:
                // Reloads from scratch: shows the loading view, resets the page and scrolls back
                // to the top.
                stateLl.setVisibility(View.GONE);
                stateLoad.setVisibility(View.VISIBLE);
                stateNocontent.setVisibility(View.GONE);
                page=1;
                myMoneyModel.getWithdrawData();
                moneyRv.scrollToPosition(0);
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request, and an empty result or a failure callback lowers
        // it again. For example, if page 2 fails, page returns to 1.
        page=page+1;
        myMoneyModel.refresh(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        myMoneyModel.refresh(page);
    }


    @Override
    public void setData(List<MoneyListsBean.GetWithdrawBean> lists) {
        try {

        if (lists != null && lists.size() > 0) {
            adapter.setData(lists);

            stateLl.setVisibility(View.VISIBLE);
            stateLoad.setVisibility(View.GONE);
            stateNocontent.setVisibility(View.GONE);
        } else {
            stateLl.setVisibility(View.GONE);
            stateLoad.setVisibility(View.GONE);
            stateNocontent.setVisibility(View.VISIBLE);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshData(List<MoneyListsBean.GetWithdrawBean> lists) {
        if (lists!=null&&lists.size()>0){
            // This only notifies the adapter, so the rows shown are whatever list the adapter was
            // given in setData.
            adapter.notifyDataSetChanged();
        }else{
            stateLl.setVisibility(View.GONE);
            stateLoad.setVisibility(View.GONE);
            stateNocontent.setVisibility(View.VISIBLE);
        }
        moneySm.finishRefresh();
    }

    @Override
    public void onLoadMoreData(List<MoneyListsBean.GetWithdrawBean> lists) {
       if (lists!=null&&lists.size()>0){
           adapter.notifyDataSetChanged();
       }else {
           // Undoes the increment from onLoadmore so the next swipe asks for the same page again;
           // the guard keeps page at 1 or more.
           if (page>1){
               page--;
           }
           if (MyMoneyActivity.this != null) {
               // The no-more-data toast is posted one second later through a new Handler.
               new Handler().postDelayed(() -> ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata)), 1000);
           }
       }
        moneySm.finishLoadmore();
    }

    @Override
    public void onFail(String message) {
        // The refresh layout's state shows which request failed. A failed load-more also rolls
        // back page, while a failure outside either gesture only shows the message.
        if (moneySm.isRefreshing()) {
            ToastUtils.showToast(message);
            moneySm.finishRefresh();
        } else if (moneySm.isLoading()) {
            if (page>1){
            page--;}
            ToastUtils.showToast(message);
            moneySm.finishLoadmore();
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onNoNetwork() {
        if (moneySm.isRefreshing()) {
            moneySm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        } else if (moneySm.isLoading()) {
            if (page>1){
                page--;}
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
            moneySm.finishLoadmore();
        } else {
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        }
    }

    @Override
    public void onErrorNetwork() {
     try {

        if (moneySm.isRefreshing()) {
            moneySm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        } else if (moneySm.isLoading()) {
            if (page>1){
                page--;}
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            moneySm.finishLoadmore();
        } else {
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        }
      } catch (Exception e) {
        e.printStackTrace();
     }
    }

    @Override
    public void onAglinLogin() {
        aglinLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code used to open WithdrawalsActivity, together with a RESULT_OK reply,
        // reloads the first page.
        if (resultCode==RESULT_OK&&requestCode==1){//返回后加载数据
            page=1;
            myMoneyModel.getWithdrawData();
        }
    }
}
