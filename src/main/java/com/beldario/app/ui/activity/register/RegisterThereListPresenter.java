/*
 * Fetches the DriverPreCerBean for the certificate list page and hands it to onPreCerLoaded.
 * loadOwnPreCer requests the signed-in user's data by uid. loadPreCerWithHierarchy first fetches
 * the current user's hierarchy and requests the given driver's data only when that level is above
 * 2. Both requests go through SchedulerTransformer, are tied to the presenter with bindLifecycle,
 * and deliver the bean to BaseObserver.onSuccess.
 */
package com.beldario.app.ui.activity.register;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.DriverPreCerBean;
import com.beldario.app.bean.HierarchyBean;
import com.beldario.app.bean.base.BaseResponse;

import common.core.app.mvp.contract.register.IRegisterThereListView;
import common.core.app.net.BaseObserver;
import common.core.app.net.RetrofitClient;
import common.core.app.net.SchedulerTransformer;
import common.core.app.net.api.AccountApi2;
import common.core.app.util.AppPrefs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public class RegisterThereListPresenter extends BaseRxPresenter<IRegisterThereListView> implements IBasePresenter {

    public RegisterThereListPresenter(IRegisterThereListView view) {
        super(view);
    }

    public void loadOwnPreCer() {
        String uid = AppPrefs.getUid();
        RetrofitClient.getInstance().create(AccountApi2.class)
                .getPreCer(uid)
                .compose(SchedulerTransformer.create())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverPreCerBean>(getView()) {
                    @Override public void onSuccess(DriverPreCerBean content) {
                        RegisterThereListPresenter.this.getView().onPreCerLoaded(content);
                    }
                });
    }

    /**
     * 等级大于2时加载司机的证件资料。
     *
     * @param driveId 司机id
     */
    public void loadPreCerWithHierarchy(String driveId) {
        // The hierarchy is looked up for the signed-in user's id, not for driveId.
        String userId = AppPrefs.getUserId();
        RetrofitClient.getInstance().create(AccountApi2.class)
                .getHierarchy(userId)
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverPreCerBean>>>() {
                    @Override public ObservableSource<BaseResponse<DriverPreCerBean>> apply(BaseResponse<HierarchyBean> hierarchy) throws Throwable {
                        // The comparison is strict: level 3 loads the driver's data and level 2
                        // does not.
                        if (hierarchy.getData().getHierarchy() > 2) {
                            return RetrofitClient.getInstance().create(AccountApi2.class)
                                    .getPreCerByHierarchy(driveId);
                        } else {
                            // An empty source emits nothing, so onSuccess never runs and the list
                            // keeps its "未上传" subtitles.
                            return Observable.empty();
                        }
                    }
                }).compose(SchedulerTransformer.create())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverPreCerBean>(getView()) {
                    @Override public void onSuccess(DriverPreCerBean content) {
                        // Null content is skipped so onPreCerLoaded, which reads the bean's
                        // fields, never receives null.
                        if (content != null) {
                            RegisterThereListPresenter.this.getView().onPreCerLoaded(content);
                        }
                    }
                });
    }
}
