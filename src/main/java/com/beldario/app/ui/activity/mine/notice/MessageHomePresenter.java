/*
 * Loads data for MessageHomeActivity through PersonalApi: the paged message list and the category
 * titles for the top grid. Each request uses the user id from AppSettings and goes through
 * RxSchedulers.ioToMainTransformer. Each is bound to the presenter's lifecycle and hands a
 * successful reply to the matching view callback.
 */
package com.beldario.app.ui.activity.mine.notice;

import contract.MessageHomePresenterContract;
import contract.MessageHomeViewContract;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NoticeBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

public class MessageHomePresenter extends BaseRxPresenter<MessageHomeViewContract>
        implements MessageHomePresenterContract {

    public MessageHomePresenter(MessageHomeViewContract view) {
        super(view);
    }

    /**
     * The page number is sent with the fixed value 10. The view decides whether the reply replaces
     * or extends the list.
     */
    public void loadNotices(int page) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getMessages(AppSettings.getUid(), 10, page)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<NoticeBean>>(getView()) {
                    @Override
                    public void onSuccess(List<NoticeBean> data) {
                        getView().onNoticesLoaded(data);
                    }
                });
    }

    public void loadTopNotices() {
        RetrofitClient.getInstance().createService(PersonalApi.class).getNoticeTitles(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<NoticeBean>>(getView(), true, false) {
                    @Override
                    public void onSuccess(List<NoticeBean> data) {
                        getView().onTopNoticesLoaded(data);
                    }
                });
    }
}
