/*
 * Fetches one category's messages for MessageListActivity from PersonalApi.getClassMessages, using
 * the user id from AppSettings. A successful reply goes to onNoticesLoaded.
 */
package com.beldario.app.ui.activity.mine.notice;

import contract.MessageListPresenterContract;
import contract.MessageListViewContract;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NoticeBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

public class MessageListPresenter extends BaseRxPresenter<MessageListViewContract>
        implements MessageListPresenterContract {

    public MessageListPresenter(MessageListViewContract view) {
        super(view);
    }

    /**
     * Arguments are sent in the order uid, 10, page, category, and the request is bound to the
     * presenter lifecycle.
     */
    public void loadNotices(int category, int page) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getClassMessages(AppSettings.getUid(), 10, page, category)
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
