/*
 * Issues the network requests for both problem screens and passes the results back through the
 * ProblemView callbacks. Each request builds its service from RetrofitClient, is composed with the
 * shared scheduler transformer, and is bound to the view's lifecycle. fetchProblems returns the
 * entry list, and fetchProblemDetail returns the details for one entry. checkVersion reports a
 * newer server version through onVersionUpdate.
 */
package com.beldario.app.ui.activity.register.problem;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.bean.VersionBean;

import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.StringUtils;

import app.api.CommonApi;
import app.api.RegisterApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import java.util.List;

import contract.ProblemPresenter;
import contract.ProblemView;

public class ProblemRegisterPresenter extends BaseRxPresenter<ProblemView> implements ProblemPresenter {
    public ProblemRegisterPresenter(ProblemView view) {
        super(view);
    }

    public void fetchProblems() {
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .getDriveRegistrationIndex()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ProblemBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ProblemBean> response) {
                        // The response goes to the view unchecked, so showProblems must accept
                        // null.
                        getView().showProblems(response);
                    }
                });
    }

    /**
     * Callers pass the entry's type as title. It is sent with the id and the stored phone number.
     */
    public void fetchProblemDetail(String id, String title) {
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .getRegistrationInfo(id, title, AppSettings.getPhone())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ProblemDetailBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // The base failure handling runs with a null message, and the actual
                        // message is shown through showError instead.
                        super.onFailure(null);
                        getView().showError(msg);
                    }

                    @Override
                    public void onSuccess(ProblemDetailBean response) {
                        getView().onProblemDetail(response);
                    }
                });
    }

    public void checkVersion() {
        RetrofitClient.getInstance().createService(CommonApi.class)
                .checkVersion(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<VersionBean>(getView()) {

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(null);
                        getView().showError(msg);
                    }

                    @Override
                    public void onSuccess(VersionBean response) {
                        if (response != null) {
                            String version_local = DeviceUtils.getVersionName();
                            String version_net = response.getVersion_number();
                            // The comparison is skipped when either version string is blank.
                            if (!StringUtils.isBlank(version_local) && !StringUtils.isBlank(version_net)) {
                                // Versions are compared as integers after the dots are removed.
                                // For example, local "1.2.3" becomes 123 and server "1.2.4"
                                // becomes 124, so 124 > 123 reports an update. A part that is not
                                // a digit makes parseInt throw.
                                int local = Integer.parseInt(version_local.replace(".", ""));
                                int net = Integer.parseInt(version_net.replace(".", ""));
                                if (net > local) {
                                    String url = response.getUrl();
                                    // Only a strictly newer version reaches the view, and equal or
                                    // older ones are ignored.
                                    getView().onVersionUpdate(response);
                                }
                            }
                        }
                    }
                });
    }
}
