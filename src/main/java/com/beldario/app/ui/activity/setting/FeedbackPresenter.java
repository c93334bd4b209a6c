/*
 * Presenter that posts feedback text with the stored user id through CommonApi, running on IO,
 * delivering on the main thread and bound to the screen lifecycle. On success it calls
 * setChecked(true) on the view; failures go to BaseObserver.
 */
package com.beldario.app.ui.activity.setting;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import app.api.CommonApi;
import app.mvp.BooleanFlagPresenter;
import app.mvp.BooleanFlagView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class FeedbackPresenter extends BaseRxPresenter<BooleanFlagView> implements BooleanFlagPresenter {
    public FeedbackPresenter(BooleanFlagView view) {
        super(view);
    }

    public void submitFeedback(String content) {
        // content arrives already trimmed and may be empty.
        RetrofitClient.getInstance().createService(CommonApi.class).submitFeedback(AppSettings.getUid(), content)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean data) {
                        FeedbackPresenter.this.getView().setChecked(true);
                    }
                });
    }
}
