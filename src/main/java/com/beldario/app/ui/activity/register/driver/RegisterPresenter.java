/*
 * Turns driver-registration requests from RegisterView into calls to RegisterApi and CommonApi and
 * passes the results back to the view. Most calls follow the same chain: build the service, apply
 * ioToMainTransformer, tie the subscription to the view's lifecycle with bindToLifecycle, and
 * subscribe with a BaseObserver whose onSuccess hands the data to one view method. Loading and
 * submitting the form choose one of four endpoints from edit, the step and the merged-registration
 * setting. observeRegisterResult and loadCurrentCity do nothing at once; they react to RxBus
 * posts. recognizeCertificate waits for two parallel requests and combines their results.
 */
package com.beldario.app.ui.activity.register.driver;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.RegisterBean;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.bean.RegisterTeamAndCityBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.util.AppSettings;
import app.util.RxBus;
import app.util.StringUtils;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.CommonApi;
import app.api.RegisterApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import register.IRegisterPresenter;
import register.RegisterView;

/**
 * 注册
 */
public class RegisterPresenter extends BaseRxPresenter<RegisterView> implements IRegisterPresenter {

    public RegisterPresenter(RegisterView mRootView) {
        super(mRootView);
    }

    /**
     * Edit mode with step 7 or 8 calls getDriveChangeInfo, and other edit steps call getDriveInfo;
     * both use the user id and the step. A new registration uses the phone number:
     * getStandbyRegInfo without a step when merged registration is on, otherwise getStandbyInfo
     * with the step. The step is sent as text, so 7 becomes "7". Every branch feeds showRegisters.
     */
    @Override
    public void loadRegisterList(boolean edit, int step) {
        if (edit) {
            if (step == 7 || step == 8) {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .getDriveChangeInfo(AppSettings.getUid(), "" + step)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<List<RegisterBean>>(getView()) {
                            @Override
                            public void onSuccess(List<RegisterBean> list) {
                                getView().showRegisters(list);
                            }
                        });
            } else {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .getDriveInfo(AppSettings.getUid(), "" + step)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<List<RegisterBean>>(getView()) {
                            @Override
                            public void onSuccess(List<RegisterBean> list) {
                                getView().showRegisters(list);
                            }
                        });
            }
        } else {
            if (AppSettings.isMergedRegister()) {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .getStandbyRegInfo(AppSettings.getPhone())
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<List<RegisterBean>>(getView()) {
                            @Override
                            public void onSuccess(List<RegisterBean> list) {
                                getView().showRegisters(list);
                            }
                        });
            } else {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .getStandbyInfo(AppSettings.getPhone(), "" + step)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<List<RegisterBean>>(getView()) {
                            @Override
                            public void onSuccess(List<RegisterBean> list) {
                                getView().showRegisters(list);
                            }
                        });
            }
        }
    }

    /**
     * Sends picType with deviceType as a JSON body to uploadRegisterOcr and uploads the local file
     * at url, then combines both replies. When both codes are "OK", the item list is present and
     * the upload returns a non-blank URL, an item holding key and that URL is added to the item
     * list, and the list goes to showOcrItems. Otherwise a substitute response carries code
     * "ERROR" and the first non-blank message.
     */
    @Override
    public void recognizeCertificate(final String key, String picType, String deviceType, String url) {
        // deviceType is used unchanged as the request body; it is not serialized here.
        RequestBody certificateBody = RequestBody.create(deviceType, MediaType.parse("application/json; charset=UTF-8"));
        Observable<BaseResponse<List<RegisterItemBean>>> observable = RetrofitClient.getInstance().createService(RegisterApi.class)
                .uploadRegisterOcr(picType, certificateBody);
        // url is a path on the device, and the file is labelled image/jpeg whatever its real
        // format.
        File file = new File(url);
        RequestBody imageBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), imageBody);

        Observable<BaseResponse<ImageBean>> observable2 = RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImage(part);
        // zip runs apply only after both requests have produced a reply; if either request errors,
        // the combined stream errors and apply is not called.
        Observable.zip(observable, observable2, new BiFunction<BaseResponse<List<RegisterItemBean>>,
                                BaseResponse<ImageBean>, BaseResponse<List<RegisterItemBean>>>() {
                            @Override
                            public BaseResponse<List<RegisterItemBean>> apply(BaseResponse<List<RegisterItemBean>> response1,
                                                                                 BaseResponse<ImageBean> response2) throws Throwable {
                                String code1 = response1.getCode();
                                List<RegisterItemBean> dataList1 = response1.getData();
                                String code2 = response2.getCode();
                                ImageBean imageBean = response2.getData();
                                if (!StringUtils.isBlank(code1) && code1.equals("OK") && dataList1 != null
                                        && !StringUtils.isBlank(code2) && code2.equals("OK") && imageBean != null && !StringUtils.isBlank(imageBean.getUrl())) {
                                    RegisterItemBean registerOcrItemBean = new RegisterItemBean();
                                    registerOcrItemBean.setKey(key);
                                    registerOcrItemBean.setValue(imageBean.getUrl());
                                    // The list from the first reply is changed in place, so the
                                    // uploaded-image item comes after the recognized items.
                                    dataList1.add(registerOcrItemBean);
                                    return response1;
                                } else {
                                    String msg1 = response1.getMessage();
                                    String msg2 = response2.getMessage();
                                    // The first reply's message wins. For example, if msg1 is
                                    // blank and msg2 is "timeout", the message is "timeout"; if
                                    // both are blank it is "".
                                    String message = StringUtils.isBlank(msg1) ? (StringUtils.isBlank(msg2) ? "" : msg2) : msg1;
                                    BaseResponse<List<RegisterItemBean>> bean = new BaseResponse<>();
                                    bean.setCode("ERROR");
                                    bean.setMessage(message);
                                    return bean;
                                }
                            }
                        })
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<RegisterItemBean>>(getView()) {
                    @Override
                    public void onFailure(String errorCode) {
                        // The parent handler receives null, and the view gets errorCode through
                        // showError. The same pattern repeats in every failure handler below.
                        super.onFailure(null);
                        getView().showError(errorCode);
                    }

                    @Override
                    public void onSuccess(List<RegisterItemBean> list) {
                        getView().showOcrItems(list);
                    }
                });
    }

    @Override
    public void loadCities(String name) {
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .fetchCommonList(name)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onFailure(String errorCode) {
                        super.onFailure(null);
                        getView().showError(errorCode);
                    }

                    @Override
                    public void onSuccess(List<CommonBean> list) {
                        getView().showCommonList(list);
                    }
                });
    }

    @Override
    public void loadTeamAndCity(String teamId) {
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .getTeamAndCityInfo(teamId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<RegisterTeamAndCityBean>(getView()) {
                    @Override
                    public void onFailure(String errorCode) {
                        super.onFailure(null);
                        getView().showError(errorCode);
                    }

                    @Override
                    public void onSuccess(RegisterTeamAndCityBean registerTeamAndCityBean) {
                        getView().showTeamAndCity(registerTeamAndCityBean);
                    }
                });
    }

    @Override
    public void observeRegisterResult(int position) {
        // The bus key is built per position, so position 2 listens on "registerDriver2". Each post
        // must be a List whose first element is a String path; a non-blank path goes to
        // uploadImage, and the subscription stays active until the lifecycle ends.
        RxBus.getDefault().register("registerDriver" + position, List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List strings) throws Throwable {
                        String url = (String) strings.get(0);
                        if (!StringUtils.isBlank(url)) {
                            // 上传影像件
                            uploadImage(url);
                        }
                    }
                });
    }

    @Override
    public void loadCurrentCity() {
        // Each LocationBean posted under "locationOnce" triggers searchCityByName with its city
        // name. This observer is a plain Observer rather than a BaseObserver, so onNext checks the
        // reply code itself.
        RxBus.getDefault().register("locationOnce", LocationBean.class)
                .flatMap(new Function<LocationBean, ObservableSource<BaseResponse<List<CommonBean>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<CommonBean>>> apply(LocationBean bean) throws Throwable {
                        return RetrofitClient.getInstance().createService(CommonApi.class)
                                .searchCityByName(bean.getCityName());
                    }
                })
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Observer<BaseResponse<List<CommonBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<CommonBean>> response) {
                        String code = response.getCode();
                        if (!StringUtils.isBlank(code) && code.equals("OK")) {
                            List<CommonBean> dataList = response.getData();
                            // A successful reply with a null or empty list shows nothing;
                            // otherwise only the first matching city is shown.
                            if (dataList != null && dataList.size() > 0) {
                                getView().showCommonItem(dataList.get(0));
                            }
                        } else {
                            String message = response.getMessage();
                            if (!StringUtils.isBlank(message)) {
                                getView().showError(message);
                            } else {
                                // Fallback text used when the reply is not "OK" and carries no
                                // message.
                                getView().showError("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same four-way choice as loadRegisterList: updateDriveChangeInfo or updateDriveInfo
     * when editing, depending on step 7 or 8, and updateStandbyRegInfo or updateStandbyInfo for a
     * new registration. The step only picks the endpoint; submitMap is sent as given. Every branch
     * reacts to success only by calling showLoading(true).
     */
    @Override
    public void submitRegister(boolean edit, int step, Map<String, String> submitMap) {
        if (edit) {
            if (step == 7 || step == 8) {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .updateDriveChangeInfo(submitMap)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<NothingBean>(getView()) {
                            @Override
                            public void onFailure(String errorCode) {
                                super.onFailure(null);
                                getView().showError(errorCode);
                            }

                            @Override
                            public void onSuccess(NothingBean nothingBean) {
                                getView().showLoading(true);
                            }
                        });
            } else {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .updateDriveInfo(submitMap)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<NothingBean>(getView()) {
                            @Override
                            public void onFailure(String errorCode) {
                                super.onFailure(null);
                                getView().showError(errorCode);
                            }

                            @Override
                            public void onSuccess(NothingBean nothingBean) {
                                getView().showLoading(true);
                            }
                        });
            }
        } else {
            if (AppSettings.isMergedRegister()) {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .updateStandbyRegInfo(submitMap)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<NothingBean>(getView()) {
                            @Override
                            public void onFailure(String errorCode) {
                                super.onFailure(null);
                                getView().showError(errorCode);
                            }

                            @Override
                            public void onSuccess(NothingBean nothingBean) {
                                getView().showLoading(true);
                            }
                        });
            } else {
                RetrofitClient.getInstance().createService(RegisterApi.class)
                        .updateStandbyInfo(submitMap)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .to(bindToLifecycle())
                        .subscribe(new BaseObserver<NothingBean>(getView()) {
                            @Override
                            public void onFailure(String errorCode) {
                                super.onFailure(null);
                                getView().showError(errorCode);
                            }

                            @Override
                            public void onSuccess(NothingBean nothingBean) {
                                getView().showLoading(true);
                            }
                        });
            }
        }
    }

    @Override
    public void uploadImage(String url) {
        // Uploads the file as the multipart part "upload_file" under its own file name, and on
        // success passes the returned URL to showMessage.
        File file = new File(url);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImage(part)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onFailure(String errorCode) {
                        super.onFailure(null);
                        getView().showError(errorCode);
                    }

                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        getView().showMessage(imageBean.getUrl());
                    }
                });
    }

    @Override
    public void uploadIdCard(String driverType, String cardType, String url) {
        Map<String, String> params = new HashMap(4);
        params.put("phone", AppSettings.getPhone());
        params.put("certificate_type", driverType);
        // Only the exact text "front" maps to "1"; any other value, such as "back", maps to "2".
        // cardType must not be null because equals is called on it.
        params.put("front_or_back", cardType.equals("front") ? "1" : "2");
        File file = new File(url);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        // Sends the fields together with the image part, and routes the returned items to
        // showOcrItems, the same view method used by recognizeCertificate.
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .uploadTravelPermit(params, part)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<RegisterItemBean>>(getView()) {
                    @Override
                    public void onFailure(String errorCode) {
                        super.onFailure(null);
                        getView().showError(errorCode);
                    }

                    @Override
                    public void onSuccess(List<RegisterItemBean> list) {
                        getView().showOcrItems(list);
                    }
                });
    }
}
