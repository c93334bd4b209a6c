/*
 * Runs the server calls of a phone-number change: a code for the stored phone, checks of the old
 * and new numbers, and the change itself, plus a countdown ticker. Every call builds an
 * AccountService from ApiClient, applies SchedulerTransformer.applySchedulers, binds to the
 * presenter through bindLifecycle and reports to ChangePhoneView in onSuccess. No state is kept
 * here; the phone and user id are read from UserManager on each call, and the order of steps is up
 * to the caller.
 */
package com.beldario.app.ui.activity.setting;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.LoginBean;
import com.beldario.app.bean.PasswordBean;
import com.beldario.app.bean.StringBean;

import module.core.app.net.ApiClient;
import module.core.app.net.ResponseObserver;
import module.core.app.net.SchedulerTransformer;
import module.core.app.net.api.AccountService;
import module.core.app.ui.activity.setting.ChangePhoneView;
import module.core.app.util.UserManager;

import g.a.a.b.o;
import g.a.a.e.g_2;

import java.util.concurrent.TimeUnit;

public class ChangePhonePresenter extends RxPresenter<ChangePhoneView> implements IBasePresenter {


	public ChangePhonePresenter(ChangePhoneView view) {
		super(view);
	}

	/**
	 * The code is requested for the phone held by UserManager, never for a number the user typed.
	 */
	public void requestPhoneCode() {
		String phone = UserManager.getPhone();
		ApiClient.getInstance().create(AccountService.class)
				.getPhoneCode(phone, 0)
				.compose(SchedulerTransformer.applySchedulers())
				.to(bindLifecycle())
				.subscribe(new ResponseObserver<StringBean>(getView()) {
					@Override
					public void onSuccess(StringBean bean) {
						ChangePhonePresenter.this.getView().showPhoneCode(bean.getPhone_code());
					}
				});
	}

	/**
	 * Each value emitted is handed unchanged to onCountdownTick on the view.
	 */
	public void startCountdown(int second) {
		o.intervalRange(0, second, 0L, 1L, TimeUnit.SECONDS)
				.compose(SchedulerTransformer.applySchedulers())
				.to(bindLifecycle())
				.subscribe(new g_2<Long>() {
					@Override
					public void accept(Long t) throws Throwable {
						ChangePhonePresenter.this.getView().onCountdownTick(t);
					}
				});
	}

	/**
	 * Unlike verifyOldPhone, the user id comes from the caller; the view receives true only when
	 * the returned bean is null.
	 */
	public void submitPhoneChange(String userId, String oldCode, String newCode, String newPhone) {
		ApiClient.getInstance().create(AccountService.class)
				.changePhone(userId, oldCode, newCode, newPhone)
				.compose(SchedulerTransformer.applySchedulers())
				.to(bindLifecycle())
				.subscribe(new ResponseObserver<PasswordBean>(getView()) {

					@Override
					public void onSuccess(PasswordBean bean) {
						ChangePhonePresenter.this.getView().onChangePhoneResult(bean == null);
					}
				});
	}

	/**
	 * The phone is passed back with the flag so the view knows which number was checked; the flag
	 * is true only when the bean is null.
	 */
	public void verifyOldPhone(final String phone) {
		String userId = UserManager.getUserId();
		ApiClient.getInstance().create(AccountService.class)
				.checkOldPhone(userId, phone)
				.compose(SchedulerTransformer.applySchedulers())
				.to(bindLifecycle())
				.subscribe(new ResponseObserver<LoginBean>(getView()) {
					@Override
					public void onSuccess(LoginBean bean) {
						ChangePhonePresenter.this.getView().onOldPhoneVerified(bean == null, phone);
					}
				});
	}

	public void verifyNewPhone(final String newPhone) {
		String phone = UserManager.getPhone();
		ApiClient.getInstance().create(AccountService.class)
				.checkNewPhone(phone, newPhone)
				.compose(SchedulerTransformer.applySchedulers())
				.to(bindLifecycle())
				.subscribe(new ResponseObserver<StringBean>(getView()) {
					@Override
					public void onSuccess(StringBean bean) {
						ChangePhonePresenter.this.getView().onNewPhoneVerified(bean == null, newPhone);
					}
				});
	}


}
