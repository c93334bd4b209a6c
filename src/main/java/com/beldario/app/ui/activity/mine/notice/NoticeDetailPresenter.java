/*
 * Loads a single announcement or message for NoticeDetailActivity and passes it to
 * showNoticeDetail. The type picks between PersonalApi.getNoticeInfo and getMessageInfo. Both are
 * called with the user id from AppSettings and the item id.
 */
package com.beldario.app.ui.activity.mine.notice;

import contract.NoticeDetailPresenterContract;
import contract.NoticeDetailViewContract;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class NoticeDetailPresenter extends BaseRxPresenter<NoticeDetailViewContract>
        implements NoticeDetailPresenterContract {

    public NoticeDetailPresenter(NoticeDetailViewContract view) {
        super(view);
    }

    public void loadDetail(int type, String id) {
        // Wrapping the type in Observable.just and flatMap defers building the service and the
        // request until subscription. It also lets both endpoints share one scheduler, lifecycle
        // and observer chain.
        Observable.just(type).flatMap(new Function<Integer, ObservableSource<BaseResponse<NoticeBean>>>() {
            @Override
            public ObservableSource<BaseResponse<NoticeBean>> apply(Integer integer) throws Throwable {
                // Reads the captured type rather than the integer argument, and both hold the same
                // value. 0 selects the announcement endpoint; anything else selects the message
                // endpoint.
                if (type == 0) {
                    return RetrofitClient.getInstance().createService(PersonalApi.class)
                            .getNoticeInfo(AppSettings.getUid(), id);
                } else {
                    return RetrofitClient.getInstance().createService(PersonalApi.class)
                            .getMessageInfo(AppSettings.getUid(), id);
                }
            }
        }).compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<NoticeBean>(getView()) {
                    @Override
                    public void onSuccess(NoticeBean data) {
                        getView().showNoticeDetail(data);
                    }
                });
    }
}
