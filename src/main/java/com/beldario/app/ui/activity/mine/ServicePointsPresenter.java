/*
 * Loads the signed-in user's service points and hands them to the view. The presenter reads the
 * stored token, requests the points through MineApi, and forwards a successful non-null result to
 * showServicePoints.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.ServicePointsBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseObserver;
import lib.app.core.net.SchedulerTransformer;
import lib.app.core.net.api.MineApi;
import lib.app.core.mvp.view.mine.IServicePointsView;
import lib.app.core.util.UserManager;

/**
 * 我的服务点
 */
public class ServicePointsPresenter extends RxPresenter<IServicePointsView> implements IBasePresenter
{
    public ServicePointsPresenter(IServicePointsView view)
    {
        super(view);
    }


    /**
     * 加载服务点数据
     */
    public void loadServicePoints()
    {
        String token = UserManager.getToken();
        // The request passes through the shared scheduler transformer and bindLifecycle before it
        // is subscribed; only onSuccess is overridden, so failures are left to ResponseObserver.
        ApiClient.getInstance()
                .create(MineApi.class)
                .getServicePoints(token)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new ResponseObserver<ServicePointsBean>(getView())
                {
                    @Override
                    public void onSuccess(ServicePointsBean bean)
                    {
                        // A null body is dropped silently, so the view keeps whatever it showed
                        // before.
                        if (bean != null) ServicePointsPresenter.this.getView().showServicePoints(bean);
                    }
                });
    }
}
