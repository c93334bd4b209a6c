/*
 * Loads and saves order settings through the app's API service for an OrderSettingView.
 * loadSettings fetches settings for AppSettings.getUid() and hands them to showOrderSetting.
 * updateSettings sends a request bean as JSON and tells the view through setOptionEnabled whether
 * the save succeeded. Both calls run off the main thread, deliver results on it, and are tied to
 * the presenter's lifecycle binding.
 */
package com.beldario.app.ui.activity.order.setting;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.OrderSettingBean;
import com.beldario.app.bean.OrderSettingRequestBean;

import app.util.AppSettings;
import app.util.JsonUtils;
import app.util.LogUtils;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import setting.IOrderSettingPresenter;
import app.setting.OrderSettingView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderSettingPresenter extends BaseRxPresenter<OrderSettingView> implements IOrderSettingPresenter {
    public OrderSettingPresenter(OrderSettingView view) {
        super(view);
    }

    public void loadSettings() {
        RetrofitClient.getInstance().getApiService()
                .getSettingInfo(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderSettingBean>(getView()) {
                    @Override
                    public void onSuccess(OrderSettingBean data) {
                        OrderSettingPresenter.this.getView().showOrderSetting(data);
                    }
                });
    }

    public void updateSettings(OrderSettingRequestBean data) {
        String jsonStr = JsonUtils.toJson(data);
        // The whole request is logged as JSON before it is sent.
        LogUtils.logErrorWithTag("updateData数据", "json: " + jsonStr);
        // The body is sent as raw JSON with a UTF-8 content type, not as form fields.
        RequestBody requestBody = RequestBody.create(jsonStr, MediaType.parse("application/json; charset=UTF-8"));
        RetrofitClient.getInstance().getApiService()
                .updateSetting(requestBody)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {//失败时候，继续更新界面
                        // super gets null; the view reports the failed save itself.
                        super.onFailure(null);
                        // The view gets false after a failed save and true after a successful one
                        // below; what each state shows on screen is up to the view.
                        OrderSettingPresenter.this.getView().setOptionEnabled(false);
                    }

                    @Override
                    public void onSuccess(NothingBean data) {
                        OrderSettingPresenter.this.getView().setOptionEnabled(true);
                    }
                });
    }
}
