/*
 * Screen that lists the ReconBean order rows from ReconModel with pull-to-refresh and load-more,
 * shows a price total, and lets the user filter by a date range. initData shows the loading state
 * and asks ReconModel for the first data. The ReconView callbacks then switch between the list,
 * loading and empty views and stop the SmartRefreshLayout animation that is running. page holds
 * the last page requested: it is raised before a load-more request and lowered again when that
 * load fails or returns nothing. Choosing dates in DateSelectorActivity sets start_time and
 * end_time and reloads from page 1.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.adapter.ReconAdapter;
import com.beldario.app.bean.ReconBean;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class ReconActivity extends BaseActivity implements OnRefreshLoadmoreListener, ReconAdapter.OnClickReconListenrr, ReconView {


    @BindView(R.id.recon_rv)
    RecyclerView reconRv;
    @BindView(R.id.recon_sm)
    SmartRefreshLayout reconSm;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.state_load)
    ConstraintLayout stateLoad;
    @BindView(R.id.state_nocontent)
    RelativeLayout stateNocontent;
    @BindView(R.id.recon_tv_price)
    TextView reconTvPrice;

    private ReconAdapter adapter;
    private ReconModel reconModel;
    /**
     * Starts at 1, the page the first load and every pull-to-refresh ask for.
     */
    private int page = 1;
    /**
     * Both filters stay null until a date range is chosen, so the first request passes null start
     * and end times.
     */
    private String start_time;
    private String end_time;
    /**
     * Read from the "car_id" intent extra and passed unchanged to every ReconModel request.
     */
    private String car_id;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_recon;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until this runs, and every other method here uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        reconSm.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        reconSm.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        reconSm.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(CommonUtil.getString(R.string.my_recon));
        tvRight.setText(CommonUtil.getString(R.string.recon_screen));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reconRv.setLayoutManager(linearLayoutManager);
        adapter = new ReconAdapter();
        adapter.setListener(this);
        reconRv.setAdapter(adapter);
        car_id = getIntent().getStringExtra("car_id");
        // The list is hidden and the loading view shown until the first ReconView callback
        // replaces them.
        reconSm.setVisibility(View.GONE);
        stateLoad.setVisibility(View.VISIBLE);
        stateNocontent.setVisibility(View.GONE);
        // The model reports back through this activity as its ReconView.
        reconModel = new ReconModel(ReconActivity.this);
        reconModel.getReconData(start_time, end_time, car_id);
    }

    @Override
    protected void initClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finishPage();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(ReconActivity.this, DateSelectorActivity.class);
                // Only the date part is passed on: splitting "D 00:00:00" on the space gives "D".
                // A value with no space would split into the whole string.
                if (!TextUtils.isEmpty(start_time) && start_time.contains(" ")) {
                    intent.putExtra("start_time", start_time.split(" ")[0]);
                }
                if (!TextUtils.isEmpty(end_time)) {
                    intent.putExtra("end_time", end_time.split(" ")[0]);
                }
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                ReconActivity.this.overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request. If page 2 is shown and the load for 3 fails or
        // returns nothing, the callbacks set page back to 2, so the next load-more asks for 3
        // again.
        page++;
        reconModel.refresh(page, start_time, end_time, car_id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        reconModel.refresh(1, start_time, end_time, car_id);
    }

    @Override
    public void onClick() {

    }

    @Override
    public void setData(List<ReconBean.GetOrderBean> data, String drive_price_count) {
        try {
            // The total is shown with the currency prefix even when there are no rows.
            reconTvPrice.setText(CommonUtil.getString(R.string.renminbi) + drive_price_count);
            if (data != null && data.size() > 0) {
                adapter.setData(data);
                reconSm.setVisibility(View.VISIBLE);
                stateLoad.setVisibility(View.GONE);
                stateNocontent.setVisibility(View.GONE);
            } else {
                // Null or empty data shows the empty view and hides the refresh layout.
                reconSm.setVisibility(View.GONE);
                stateLoad.setVisibility(View.GONE);
                stateNocontent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshData(List<ReconBean.GetOrderBean> data, String drive_price_count) {
        reconTvPrice.setText(CommonUtil.getString(R.string.renminbi) + drive_price_count);
        if (data != null && data.size() > 0) {
            // The adapter gets no new list here; it is only told to redraw what it already holds.
            adapter.notifyDataSetChanged();
        } else {
            // Hiding the refresh layout also removes pull-to-refresh. A new date selection reloads
            // through getReconData and setData.
            reconSm.setVisibility(View.GONE);
            stateLoad.setVisibility(View.GONE);
            stateNocontent.setVisibility(View.VISIBLE);
        }
        // The refresh animation is stopped on both branches.
        reconSm.finishRefresh();
    }

    @Override
    public void onLoadMoreData(List<ReconBean.GetOrderBean> data, String drive_price_count) {
        reconTvPrice.setText(CommonUtil.getString(R.string.renminbi) + drive_price_count);
        if (data != null && data.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            // Lowering page means a later load-more asks for the same page again.
            if (page > 1) {
                page--;
            }
            if (this != null) {
                // The "no more data" toast appears 1000 ms later.
                new Handler().postDelayed(() -> ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata)), 1000);
            }
        }
        // The load-more animation is stopped whether or not rows came back.
        reconSm.finishLoadmore();
    }

    @Override
    public void onFail(String message) {
        // The state of the refresh layout tells which request failed, so only that animation is
        // stopped. A failed load-more also lowers page.
        if (reconSm.isRefreshing()) {
            ToastUtils.showToast(message);
            reconSm.finishRefresh();
        } else if (reconSm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(message);
            reconSm.finishLoadmore();
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onNoNetwork() {
        // Same handling as onFail, but with a fixed "check your network" message.
        if (reconSm.isRefreshing()) {
            reconSm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        } else if (reconSm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
            reconSm.finishLoadmore();
        } else {
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        }
    }

    @Override
    public void onErrorNetwork() {
        // Catches a Resources.NotFoundException thrown while the message string is looked up.
        try {
            if (reconSm != null && reconSm.isRefreshing()) {
                reconSm.finishRefresh();
                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            } else if (reconSm != null && reconSm.isLoading()) {
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                reconSm.finishLoadmore();
            } else {
                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAglinLogin() {
        aglinLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as leaving the picker with back, keeps the current filter and
        // list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String startdate = data.getStringExtra("startdate");
                String enddate = data.getStringExtra("enddate");
                // Midnight is appended to both chosen dates, so a picked start date D becomes "D
                // 00:00:00".
                start_time = startdate + " 00:00:00";
                end_time = enddate + " 00:00:00";
                reconSm.setVisibility(View.GONE);
                stateLoad.setVisibility(View.VISIBLE);
                stateNocontent.setVisibility(View.GONE);
                // A new filter starts again from page 1 and shows the loading view until setData
                // arrives.
                page = 1;
                reconModel.getReconData(start_time, end_time, car_id);
                // Moves the list back to its first row for the new results.
                reconRv.scrollToPosition(0);
            }
        }
    }
}
