/*
 * Fetches the list of problem types, the detail of one problem and the latest app version. Each is
 * a single request built from RetrofitClient, passed through SchedulerTransformer.applySchedulers
 * and the presenter's bindLifecycle, and answered through one ProblemRegisterView callback. The
 * three methods share no state and can be called in any order. The detail and version requests
 * override failure handling to toast the server message, while the type request keeps
 * BaseObserver's default handling.
 */
package com.beldario.app.ui.activity.problem;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.bean.VersionBean;

import core.mobile.app.net.BaseObserver;
import core.mobile.app.net.RetrofitClient;
import core.mobile.app.net.SchedulerTransformer;
import core.mobile.app.net.api.AccountApi2;
import core.mobile.app.net.api.MiscApi;
import core.mobile.app.ui.activity.problem.ProblemRegisterView;
import core.mobile.app.util.AppPrefs;
import core.mobile.app.util.PhoneUtils;
import core.mobile.app.util.StringUtils;

import java.util.List;

/**
 * 问题登记
 */

public class ProblemRegisterPresenter extends BaseRxPresenter<ProblemRegisterView> implements IBasePresenter {
    public ProblemRegisterPresenter(ProblemRegisterView view) {
        super(view);
    }

    /**
     * 加载问题类型列表
     */
    public void loadProblemTypes() {
        // Failures are left to BaseObserver's default handling, so only the success path reaches
        // the view here.
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .getProblemTypes()
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<ProblemBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ProblemBean> problemBeans) {
                        ProblemRegisterPresenter.this.getView().onProblemTypesLoaded(problemBeans);
                    }
                });
    }

    /**
     * 加载问题详情
     */
    public void loadProblemDetail(final ProblemBean problem) {
        // The token is read on each call and sent with the problem's id and type.
        String token = AppPrefs.getToken();
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .getProblemDetail(problem.getId(), problem.getType(), token)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ProblemDetailBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // Passes null to the base handler and shows the server message itself
                        // through showToast.
                        super.onFailure(null);
                        ProblemRegisterPresenter.this.getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(ProblemDetailBean problemDetailBean) {
                        // The original problem is handed back with its detail so the view can tell
                        // which entry the detail belongs to.
                        ProblemRegisterPresenter.this.getView().onProblemDetailLoaded(problem, problemDetailBean);
                    }
                });
    }

    /**
     * 检测app版本
     */
    public void checkAppVersion() {
        RetrofitClient.getInstance()
                .create(MiscApi.class)
                .checkVersion(AppPrefs.getUid())
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<VersionBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(null);
                        ProblemRegisterPresenter.this.getView().showToast(msg);
                    }

                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        // An empty url tells the view there is no newer version; it stays empty
                        // when the response is null or either version string is empty.
                        String url = "";
                        if (versionBean != null) {
                            String currentVersion = PhoneUtils.getVersionName(ProblemRegisterPresenter.this.getView().getContext());
                            String newVersion = versionBean.getVersion_number();
                            if (!StringUtils.isEmpty(currentVersion) && !StringUtils.isEmpty(newVersion)) {
                                // Versions are compared as integers with the dots removed. An
                                // installed "1.2.3" becomes 123 and a server "1.3.0" becomes 130,
                                // so 130 > 123 and the download url is passed on.
                                int currentVersionValue = Integer.parseInt(currentVersion.replace(".", ""));
                                int newVersionValue = Integer.parseInt(newVersion.replace(".", ""));
                                if (newVersionValue > currentVersionValue) {
                                    url = versionBean.getUrl();
                                }
                            }
                        }
                        ProblemRegisterPresenter.this.getView().onVersionChecked(url);
                    }
                });
    }
}
