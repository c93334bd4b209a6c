/*
 * Loads reward orders for one activity and hands them to the view; the presenter holds no state
 * beyond the view given to the base class.
 */
package com.beldario.app.ui.activity.mine.reward;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.OrderBean;

import lib.shared.core.net.RetrofitClient;
import lib.shared.core.net.BaseObserver;
import lib.shared.core.net.SchedulerTransformer;
import lib.shared.core.ui.contract.mine.reward.RewardOrderListView;
import lib.shared.core.util.AppPrefs;
import lib.shared.core.net.api.AccountApi;

import java.util.List;

public class RewardOrderListPresenter extends BaseRxPresenter<RewardOrderListView> implements IBasePresenter {

    public RewardOrderListPresenter(RewardOrderListView view){
        super(view);
    }

    public void loadOrders(int activityId){
        // The request carries the saved login token and the activity id, applies the shared
        // scheduler transformer and is tied to the presenter's lifecycle through bindLifecycle.
        // Only success is overridden here; the response, even if null or empty, goes straight to
        // showOrders, which decides between list and empty state.
        RetrofitClient.getInstance()
                .create(AccountApi.class)
                .getRewardOrders(AppPrefs.getToken(), activityId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(this.bindLifecycle())
                .subscribe(new BaseObserver<List<OrderBean>>(this.getView()) {
                    @Override
                    public void onSuccess(List<OrderBean> response) {
                        RewardOrderListPresenter.this.getView().showOrders(response);
                    }
                });
    }
}
