/*
 * Presenter that sends the old and new passwords with the stored user id to
 * LoginApi.updatePassword. The call runs on IO, delivers on the main thread and is bound to the
 * screen lifecycle. On success it calls setVisible on the view with whether the reply body was
 * null; errors go to BaseObserver.
 */
package com.beldario.app.ui.activity.setting;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.LoginBean;

import app.api.LoginApi;
import app.mvp.TogglePresenter;
import app.mvp.ToggleView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class ModifyPasswordPresenter extends BaseRxPresenter<ToggleView> implements TogglePresenter {
    public ModifyPasswordPresenter(ToggleView view) {
        super(view);
    }

    public void changePassword(String oldPassword, String newPassword) {
        // The uid is read from AppSettings when the call is made, not taken from the screen.
        String uid = AppSettings.getUid();
        RetrofitClient.getInstance().createService(LoginApi.class).updatePassword(uid, oldPassword, newPassword)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<LoginBean>(getView()) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        // The activity ignores this flag, so null and non-null replies both close
                        // the screen.
                        ModifyPasswordPresenter.this.getView().setVisible(data == null);
                    }
                });
    }
}
