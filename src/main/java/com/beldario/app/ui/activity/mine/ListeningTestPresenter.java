/*
 * Runs the listening checks for ListeningTestActivity and reveals one result every two seconds. It
 * first combines three device checks and one account request into six integers. Those are network,
 * location, notifications, account status, online flag and a combined order-mode code. It then
 * emits them one at a time and pairs each with a timer tick that gives its row index. The view is
 * told when the run starts, as each row updates, and when it ends, and any failure ends the run
 * through onError.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.ListeningTestBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.api.PersonalApi;
import app.request.ErrorMessageHelper;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.ListeningTestContract;
import contract.ListeningTestView;

public class ListeningTestPresenter extends BaseRxPresenter<ListeningTestView> implements ListeningTestContract {

    public ListeningTestPresenter(ListeningTestView view) {
        super(view);
    }

    /**
     * maxPos is the number of rows. It limits how many ticks are produced, so only the first
     * maxPos of the six values are shown.
     */
    public void startTesting(int maxPos) {
        Observable.zip(
                Observable.zip(
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                                // Each device check emits a single 1 or 0 and then completes, so
                                // the inner zip gets exactly one value from each source.
                                boolean isConnected = NetworkUtils.isNetworkConnected(getView().getContext());
                                LogUtils.logError("=====startTesting======isConnected=====" + isConnected);
                                emitter.onNext(isConnected ? 1 : 0);
                                emitter.onComplete();
                            }
                        }),
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                                boolean isLocationEnabled = DeviceUtils.isLocationEnabled(getView().getContext());
                                LogUtils.logError("=====startTesting======isLocationEnabled=====" + isLocationEnabled);
                                emitter.onNext(isLocationEnabled ? 1 : 0);
                                emitter.onComplete();
                            }
                        }),
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                                boolean isNotificationEnabled = DeviceUtils.isNotificationEnabled(getView().getContext());
                                LogUtils.logError("=====startTesting======isNotificationEnabled=====" + isNotificationEnabled);
                                emitter.onNext(isNotificationEnabled ? 1 : 0);
                                emitter.onComplete();
                            }
                        }),
                        RetrofitClient.getInstance().createService(PersonalApi.class).
                                getListeningTest(AppSettings.getUid()),
                        new Function4<Integer, Integer, Integer, BaseResponse<ListeningTestBean>, List<Integer>>() {
                            @Override
                            public List<Integer> apply(Integer d1, Integer d2, Integer d3, BaseResponse<ListeningTestBean> servicePhoneBeanBaseResponse) throws Throwable {
                                List<Integer> dataList = new ArrayList<>();
                                dataList.add(d1);
                                dataList.add(d2);
                                dataList.add(d3);
                                // All three account values stay 0 when the code is not "OK", when
                                // data is null, or when a field is blank.
                                int status = 0, isOnline = 0, realTimeStatus = 0;
                                String code = servicePhoneBeanBaseResponse.getCode();
                                if (!StringUtils.isBlank(code) && code.equals("OK")) {
                                    ListeningTestBean dataBean = servicePhoneBeanBaseResponse.getData();
                                    if (dataBean != null) {
                                        if (!StringUtils.isBlank(dataBean.getStatus())) {
                                            // A non-numeric string makes Integer.parseInt throw
                                            // inside the zip, and that failure reaches onError.
                                            status = Integer.parseInt(dataBean.getStatus());
                                        }
                                        if (!StringUtils.isBlank(dataBean.getIs_online())) {
                                            isOnline = Integer.parseInt(dataBean.getIs_online());
                                        }

                                        int appointmentStatus = 0;
                                        if (!StringUtils.isBlank(dataBean.getAppointment_status())) {
                                            // Appointment status is multiplied by 10 so it can
                                            // share one integer with the real-time status.
                                            appointmentStatus = Integer.parseInt(dataBean.getAppointment_status()) * 10;
                                        }

                                        realTimeStatus = 0;
                                        if (!StringUtils.isBlank(dataBean.getReal_time_status())) {
                                            realTimeStatus = Integer.parseInt(dataBean.getReal_time_status());
                                        }
                                        // For example, real-time "1" and appointment "1" give 1 +
                                        // 10 = 11. Real-time "0" and appointment "1" give 10.
                                        realTimeStatus += appointmentStatus;
                                    }
                                }
                                dataList.add(status);
                                dataList.add(isOnline);
                                dataList.add(realTimeStatus);
                                return dataList;
                            }
                        }).flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(List<Integer> list) throws Throwable {
                        // The six values are emitted in list order, so the nth value pairs with
                        // the nth timer tick.
                        return Observable.fromIterable(list);
                    }
                }),
                Observable.intervalRange(0, maxPos, 2, 2, TimeUnit.SECONDS),
                new BiFunction<Integer, Long, AdapterBean>() {
                    @Override
                    public AdapterBean apply(Integer servicePhoneBean, Long pos) throws Throwable {
                        LogUtils.logError("=======zip=======apply==pos=" + pos + "=status=" + servicePhoneBean);
                        AdapterBean item = new AdapterBean();
                        item.setPos(pos.intValue());
                        item.setStatus(servicePhoneBean);
                        return item;
                    }
                })
                .compose(RxSchedulers.<AdapterBean>ioToMainTransformer())
                .to(this.<AdapterBean>bindToLifecycle())
                .subscribe(new Observer<AdapterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.logError("=======zip=======onSubscribe==");
                        // Called on subscription, before any value is emitted, so the animation
                        // starts before the first row updates.
                        getView().onTestStarted();
                    }

                    @Override
                    public void onNext(AdapterBean servicePhoneBean) {
                        LogUtils.logError("=======zip=======onNext==");
                        // Each item carries the row index from the timer and the raw check value.
                        // The activity turns these into a status.
                        getView().onTestItemUpdated(servicePhoneBean.getPos(), servicePhoneBean.getStatus());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.logError("=======zip=======onError==");
                        // An error from any source, such as the network request failing, ends the
                        // run with success false. The same message is then also shown as an error.
                        String errMessage = ErrorMessageHelper.getErrorMessage(throwable);
                        getView().onTestFinished(false, errMessage);
                        getView().showError(errMessage);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logError("=======zip=======onComplete==");
                        // Reached only after every paired value has been delivered, so the
                        // activity has each row's status before it collects results.
                        getView().onTestFinished(true, null);
                    }
                });
    }


}
