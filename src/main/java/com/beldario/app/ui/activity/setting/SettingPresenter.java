/*
 * Drives the settings screen for a HomeInfoView. Each public method starts one asynchronous job,
 * moves it through RxSchedulers' io-to-main transformer and ties it to the presenter lifecycle
 * with bindToLifecycle. Each job reports its outcome back through view callbacks. Cache clearing
 * runs a local task. Agreement, security-center, version and logout requests go through
 * RetrofitClient services keyed by an agreement type or by AppSettings.getUid(). Network replies
 * are handled by BaseObserver subclasses that override onSuccess and, for logout, onFailure.
 */
package com.beldario.app.ui.activity.setting;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.HomeSecondaryBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.VersionBean;

import app.api.CommonApi;
import app.api.LoginApi;
import app.api.PersonalApi;
import app.mvp.HomeInfoPresenter;
import app.mvp.HomeInfoView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.CacheUtils;
import app.util.DeviceUtils;
import app.util.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class SettingPresenter extends BaseRxPresenter<HomeInfoView> implements HomeInfoPresenter{


    public SettingPresenter(HomeInfoView view) {
        super(view);
    }

    public void clearCache() {

        // The cache is cleared inside subscribe, so the transformer puts the file work on the I/O
        // side and returns callbacks to the main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Throwable {

                CacheUtils.clearCache(getView().getContext());
                // Emits a single value so that onNext fires before onComplete. On success the view
                // gets hideLoading() and then hideLoading(true). An exception thrown by clearCache
                // reaches onError instead and gives hideLoading(false).
                e.onNext(1);
                e.onComplete();
            }
        }).compose(RxSchedulers.<Integer>ioToMainTransformer()).to(this.<Integer>bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer o) {

                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                        getView().hideLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                        getView().hideLoading(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        // Runs at subscription, before any cache work starts, so the loading
                        // indicator appears first.
                        getView().showLoading();
                    }
                });
    }

    public void loadAgreement(String agreementType) {

        RetrofitClient.getInstance().createService(CommonApi.class).getPrivacyAgreement(agreementType).compose(RxSchedulers.ioToMainTransformer()).to(this.bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean page) {

                        getView().showAgreement(page);
                    }
                });
    }

    @Override
    public void loadHomeSecondary() {

        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getSecurityCenter(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<HomeSecondaryBean>(getView()) {
                    @Override
                    public void onSuccess(HomeSecondaryBean secondaryBean) {

                        getView().showSecondary(secondaryBean);
                    }
                });
    }

    public void checkVersion() {

        RetrofitClient.getInstance().createService(CommonApi.class)
                .checkVersion(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<VersionBean>(getView()) {
                    @Override
                    public void onSuccess(VersionBean versionBean) {

                        // A null body is ignored without any message to the user.
                        if (versionBean == null) return;

                        // 检查版本
                        String localStr = DeviceUtils.getVersionName();
                        String newStr = versionBean.getVersion_number();
                        if (StringUtils.isBlank(localStr) || StringUtils.isBlank(newStr)) return;
                        // Versions are compared as integers built by deleting every dot, so
                        // "1.2.3" becomes 123 and "1.2.4" becomes 124. Only a strictly larger
                        // server number shows the update dialog. A part that is not numeric makes
                        // parseInt throw NumberFormatException.
                        int currentVersion = Integer.parseInt(localStr.replace(".", ""));
                        int newVersion = Integer.parseInt(newStr.replace(".", ""));
                        if (newVersion > currentVersion) {

                            getView().showVersion(versionBean);
                        } else {
                            // An equal or lower server version ends here with a toast saying the
                            // current version is already the latest.
                            getView().showToast("当前版本已是最新版本");
                        }
                    }
                });
    }

    public void logout() {
        RetrofitClient.getInstance().createService(LoginApi.class)
                .logout(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView(), true, false) {
                    @Override
                    public void onSuccess(NothingBean bean) {
                        // A successful logout is reported to the view through showNoData.
                        getView().showNoData();
                    }
                    @Override
                    public void onFailure(String msg) {
                        // The base failure handling runs first, then a toast asks the user to
                        // retry the logout.
                        super.onFailure(msg);
                        getView().showToast("退出登录失败，请重试");
                    }
                });
    }
}
