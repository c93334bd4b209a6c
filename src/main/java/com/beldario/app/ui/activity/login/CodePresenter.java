/*
 * Runs the code screen's network calls and its countdown. sendCode requests a login code,
 * verifyCode checks an entered code, and bindDevice checks a code and then registers the current
 * device. Each request is composed with RxSchedulers.ioToMainTransformer and tied to the view
 * lifecycle. Each reports success through a BaseObserver that calls back the CodeView.
 */
package com.beldario.app.ui.activity.login;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.LoginApi;
import push.PushHelper;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import login.CodeContract;
import login.CodeView;

public class CodePresenter extends BaseRxPresenter<CodeView> implements CodeContract {

	public CodePresenter(CodeView view) {
		super(view);
	}

	@Override
	public void startCountdown(int seconds) {
		// Emits 0 up to seconds-1, the first value at once and the rest one second apart; for
		// example, 120 gives ticks 0 through 119, and each tick is passed to the view.
		Observable.intervalRange(0L, seconds, 0L, 1L, TimeUnit.SECONDS)
				.compose(RxSchedulers.ioToMainTransformer())
				.to(bindToLifecycle())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Throwable {
						getView().onCountdownTick(aLong);
					}
				});
	}

	@Override
	public void sendCode(int type, String phone) {
		int isVip = 0;
		// Type 2 sends isVip as 1. Any other type, including the 0 and 1 that CodeActivity uses,
		// sends 0.
		if (type == 2) isVip = 1;
		RetrofitClient.getInstance().createService(LoginApi.class)
				.sendLoginCode(phone, isVip)
				.compose(RxSchedulers.ioToMainTransformer())
				.to(bindToLifecycle())
				.subscribe(new BaseObserver<StringBean>(getView()) {
					@Override
					public void onSuccess(StringBean stringBean) {
						CodePresenter.this.getView().onCodeSent(stringBean.getPhone_code());
					}
				});
	}

	@Override
	public void verifyCode(String phone, String code) {
		RetrofitClient.getInstance().createService(LoginApi.class)
				.verifyLoginCode(phone, code)
				.compose(RxSchedulers.ioToMainTransformer())
				.to(bindToLifecycle())
				.subscribe(new BaseObserver<StringBean>(getView()) {
					@Override
					public void onSuccess(StringBean stringBean) {
						// The flag passed on is true only when the response body is null.
						CodePresenter.this.getView().navigateToPassword(stringBean == null);
					}
				});
	}

	@Override
	public void bindDevice(final String uid, String phone, String code, final boolean isDefault) {
		RetrofitClient.getInstance().createService(LoginApi.class)
				.verifyLoginCode(phone, code)
				.flatMap(new Function<BaseResponse<StringBean>, ObservableSource<BaseResponse<StringBean>>>() {
					@Override
					public ObservableSource<BaseResponse<StringBean>> apply(BaseResponse<StringBean> responseBean) throws Throwable {
						String str = responseBean.getCode();
						// Only a response code of exactly OK moves on to saving the device. A
						// blank or different code ends the chain with an error carrying the server
						// message, and saveLoginDevice is then never requested.
						if (!StringUtils.isBlank(str) && str.equals("OK")) {
							Map<String, String> param = new HashMap<>();
							param.put("uid", uid);
							// The device is described by its push registration id, the stored
							// device info id, and the manufacturer, brand and model.
							param.put("device_id", PushHelper.getRegistrationId(getView().getContext()));
							// isDefault comes from the screen's checkbox and is sent as "1" or
							// "0".
							param.put("is_default", isDefault ? "1" : "0");
							param.put("device_info_id", AppSettings.getDeviceInfoId());
							param.put("phone_factory", DeviceUtils.getManufacturer());
							param.put("phone_brand", DeviceUtils.getBrand());
							param.put("phone_model", DeviceUtils.getModel());
							return RetrofitClient.getInstance().createService(LoginApi.class).saveLoginDevice(param);
						} else {
							return Observable.error(new Throwable(responseBean.getMessage()));
						}
					}
				})
				.compose(RxSchedulers.ioToMainTransformer())
				.to(bindToLifecycle())
				.subscribe(new BaseObserver<StringBean>(getView()) {
					@Override
					public void onSuccess(StringBean stringBean) {
						// As in verifyCode, the flag is true only when the saved-device response
						// body is null.
						CodePresenter.this.getView().onLoginSuccess(stringBean == null);
					}
				});
	}
}
