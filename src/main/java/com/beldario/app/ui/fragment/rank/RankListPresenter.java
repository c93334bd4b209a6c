/*
 * Fetches the ranking for the current user id and a status value through the app's API service,
 * and forwards a successful result to the RankView.
 */
package com.beldario.app.ui.fragment.rank;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RankBean;

import rankcontract.RankPresenter;
import rankcontract.RankView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;

import java.util.List;

public class RankListPresenter extends BaseRxPresenter<RankView> implements RankPresenter {

    public RankListPresenter(RankView view) {
        super(view);
    }

    public void loadRankList(int status) {
        // The stream goes through the app's IO-to-main transformer and the presenter's lifecycle
        // binding before subscribing. Only onSuccess is overridden, so other outcomes are left to
        // BaseObserver, which is given the view.
        RetrofitClient.getInstance().getApiService().getRanking(AppSettings.getUid(),status)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<RankBean>>(getView()) {
                    @Override
                    public void onSuccess(List<RankBean> list) {
                        RankListPresenter.this.getView().showRankList(list);
                    }
                });
    }
}
