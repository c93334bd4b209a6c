/*
 * Requests the turnover for one date and hands the result to the view. The token comes from
 * UserManager, and the request is made through MineApi. The stream passes through the scheduler
 * transformer and bindLifecycle, and onSuccess calls showTurnovers.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.TurnoversBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseObserver;
import lib.app.core.net.SchedulerTransformer;
import lib.app.core.net.api.MineApi;
import lib.app.core.mvp.view.mine.ITurnoversView;
import lib.app.core.util.UserManager;

public class TurnoversPresenter extends RxPresenter<ITurnoversView> implements IBasePresenter
{
    public TurnoversPresenter(ITurnoversView view)
    {
        super(view);
    }

    /**
     * 加载流水
     * @param date 日期 yyyy-MM-dd
     */
    public void loadTurnovers(String date)
    {
        String token = UserManager.getToken();
        ApiClient.getInstance()
                .create(MineApi.class)
                .getTurnovers(token, date)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new ResponseObserver<TurnoversBean>(getView())
                {
                    @Override
                    public void onSuccess(TurnoversBean bean)
                    {
                        // The bean goes to the view without a null check; TurnoversActivity
                        // dereferences it at once in showTurnovers.
                        TurnoversPresenter.this.getView().showTurnovers(bean);
                    }
                });
    }
}
