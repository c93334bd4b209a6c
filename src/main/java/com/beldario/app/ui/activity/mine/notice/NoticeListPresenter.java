/*
 * Fetches one page of announcements for NoticeListActivity from PersonalApi.getNotices, using the
 * user id from AppSettings. A successful reply goes to onNoticesLoaded.
 */
package com.beldario.app.ui.activity.mine.notice;

import contract.NoticeListPresenterContract;
import contract.NoticeListViewContract;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NoticeBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

public class NoticeListPresenter extends BaseRxPresenter<NoticeListViewContract>
        implements NoticeListPresenterContract {

    public NoticeListPresenter(NoticeListViewContract view) {
        super(view);
    }

    /**
     * Sends uid, 10 and the page. The RxSchedulers transformer is applied and the call is bound to
     * the presenter lifecycle before subscribing.
     */
    public void loadNotices(int page) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getNotices(AppSettings.getUid(), 10, page)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<NoticeBean>>(getView()) {
                    @Override
                    public void onSuccess(List<NoticeBean> data) {
                        getView().onNoticesLoaded(data);
                    }
                });
    }
}
