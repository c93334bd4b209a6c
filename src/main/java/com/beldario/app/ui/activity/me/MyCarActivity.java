/*
 * Screen that lists CarListsBean.GetCarBean items in a RecyclerView inside a SmartRefreshLayout.
 * Loading goes through MyCarModel, which reports back via the MyCarView callbacks. Each callback
 * either fills or notifies the adapter, or switches the base class into a no-content, no-network
 * or error state. The page field is shared by these paths: it resets to 1 on first load,
 * pull-to-refresh, retry and a successful return from the detail screen, rises on load-more, and
 * drops back one step when load-more brings nothing or fails. Tapping a car opens either its
 * detail screen or ReconActivity.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.adapter.MyCarAdapter;
import com.beldario.app.bean.CarListsBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 车辆管理
 */
public class MyCarActivity extends AbsNetworkStateActivity implements MyCarView,
        OnRefreshLoadmoreListener, MyCarAdapter.OnClickCarListener {
    @BindView(R.id.mycar_rv)
    RecyclerView mycarRv;
    @BindView(R.id.mycar_tv_addcar)
    TextView mycarTvAddcar;
    @BindView(R.id.mycar_sm)
    SmartRefreshLayout mycarSm;
    /**
     * Current page number; the guards in the callbacks never roll it back below 1.
     */
    private int page = 1;
    private MyCarAdapter adapter;
    private Bundle bundle;
    private MyCarModel myCarModel;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_mycar;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; initListener and initData use mycarSm and mycarRv, so this
        // has to run before them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        mycarSm.setOnRefreshLoadmoreListener(this);
        // Blocks touches on the list while a refresh or load-more is in progress.
        mycarSm.setDisableContentWhenLoading(true);
        mycarSm.setDisableContentWhenRefresh(true);
        // Load-more is off and this class never turns it back on, so the layout's gesture only
        // triggers onRefresh.
        mycarSm.setEnableLoadmore(false);
    }


    @Override
    protected void initData() {
        setTitleState(true);
        setLeftState(true);
        setTitle(CommonUtil.getString(R.string.my_car));
        bundle = new Bundle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mycarRv.setLayoutManager(linearLayoutManager);
        adapter = new MyCarAdapter();
        adapter.setListener(this);
        mycarRv.setAdapter(adapter);
        // The model gets this activity as its view and answers through the callbacks below.
        myCarModel = new MyCarModel(this);
        myCarModel.getData();
    }


    @Override
    public void executeRequestNetwork() {
        // Retry path: starts over from the first page and scrolls to the top so the reloaded list
        // is shown from its start.
        page = 1;
        myCarModel.getData();
        mycarRv.scrollToPosition(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request and the callbacks undo it on empty or failed
        // results, e.g. 3 becomes 4, then goes back to 3 if nothing comes back.
        page += 1;
        myCarModel.refresh(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        myCarModel.refresh(1);
    }

    /**
     * 首次进来的赋值
     *
     * @param mList
     */
    @Override
    public void setData(List<CarListsBean.GetCarBean> mList) {
        // A null or empty first result shows the no-content state instead of an empty list.
        if (mList != null && mList.size() > 0) {
            adapter.setData(mList);
            networkSuccessState();
        } else {
            noContentState();
        }
    }

    @Override
    public void onRefreshData(List<CarListsBean.GetCarBean> mList) {
        if (mList != null && mList.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            noContentState();
        }
        // Runs on both branches so the refresh indicator always stops.
        mycarSm.finishRefresh();
    }

    @Override
    public void onLoadMoreData(List<CarListsBean.GetCarBean> mList) {
        if (mList != null && mList.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            // Keeps page at least 1.
            if (page > 1) {
                page -= 1;
            }
            if (this != null) {
                // The no-more-data toast appears after a 1000 ms delay.
                new Handler().postDelayed(() -> ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata)), 1000);
            }
        }
        mycarSm.finishLoadmore();
    }

    @Override
    public void onFail(String message) {
        // The active indicator tells which request failed: refresh, load-more (with page rolled
        // back), or neither, meaning the first load, which only shows the message.
        if (mycarSm.isRefreshing()) {
            ToastUtils.showToast(message);
            mycarSm.finishRefresh();
        } else if (mycarSm.isLoading()) {
            if (page > 1) {
                page -= 1;
            }
            ToastUtils.showToast(message);
            mycarSm.finishLoadmore();
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onNoNetwork() {
        if (mycarSm.isRefreshing()) {
            mycarSm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
        } else if (mycarSm.isLoading()) {
            if (page > 1) {
                page -= 1;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.network_touch));
            mycarSm.finishLoadmore();
        } else {
            // Outside a gesture the whole screen switches to the no-network state.
            networkNotState();
        }
    }

    @Override
    public void onErrorNetwork() {
        // Catches Resources.NotFoundException raised while looking up the error string.
        try {
            if (mycarSm.isRefreshing()) {
                mycarSm.finishRefresh();
                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            } else if (mycarSm.isLoading()) {
                if (page > 1) {
                    page -= 1;
                }
                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                mycarSm.finishLoadmore();

            } else {
                networkErrorState();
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
    public void onclick(int type, CarListsBean.GetCarBean models) {
        // The id is stored in the shared bundle for ReconActivity and also passed as an extra to
        // the detail screen; type 0 opens details for a result with request code 1, type 1 opens
        // ReconActivity, and other values do nothing.
        String car_id = models.getId() + "";
        bundle.putString("car_id", car_id);
        if (!TextUtils.isEmpty(car_id)) {
            if (type == 0) {
                Intent intent = new Intent(MyCarActivity.this, MyCarDataActivity.class);
                intent.putExtra("car_id", car_id);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
            } else if (type == 1) {
                startActivity(ReconActivity.class, bundle);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the detail screen started in onclick; only a RESULT_OK return
        // reloads page 1 and scrolls to the top.
        if (RESULT_OK == resultCode && requestCode == 1) {
            page = 1;
            myCarModel.getData();
            mycarRv.scrollToPosition(0);
        }
    }
}
