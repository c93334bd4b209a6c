/*
 * Loads personal info and classroom configs for the stored uid and pushes each result to the
 * MineView. Each request runs off the main thread, is delivered on the main thread and is bound to
 * the view's lifecycle. listenLoginRefresh re-runs loadPersonalInfo whenever a true value is
 * posted on the RxBus "mine" channel.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.PersonalBean;

import app.util.AppSettings;
import app.util.RxBus;
import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import contract.MineView;
import contract.RefreshablePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Description: 个人中心Presenter类
 */
public class MinePresenter extends BaseRxPresenter<MineView> implements RefreshablePresenter {

    public MinePresenter(MineView view) {
        super(view);
    }

    /**
     * Description: 获取个人数据
     */
    public void loadPersonalInfo() {
        // The result goes only to showPersonalInfo; failures are left to BaseObserver's default
        // handling.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getPersonalInfo(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<PersonalBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalBean result) {
                        getView().showPersonalInfo(result);
                    }
                });
    }

    /**
     * 监听本地刷新
     */
    public void listenLoginRefresh() {
        // Listens on the "mine" channel for Boolean events for as long as the lifecycle binding
        // allows.
        RxBus.getDefault().register("mine", Boolean.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Throwable {
                        // A false event is ignored; only true triggers a reload.
                        if(result) {
                            loadPersonalInfo();
                        }
                    }
                });
    }
    /**
     * Description: 获取司机课堂数据
     */
    public void loadClassroomConfigs() {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getClassConfigs(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<ClassroomConfigBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ClassroomConfigBean> result) {
                        getView().showClassroomConfigs(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The parent receives null and the server message is shown directly
                        // through showMessage.
                        super.onFailure(null);
                        getView().showMessage(msg);
                    }
                });
    }
}
