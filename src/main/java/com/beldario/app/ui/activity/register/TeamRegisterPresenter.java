/*
 * Backs the team registration screen: it loads the bundled address data for the city picker,
 * listens on the "team" EventBus key for a chosen image, uploads that image, and posts the
 * finished form. Each stream passes through SchedulerTransformer.applySchedulers and bindLifecycle
 * before reaching TeamRegisterView callbacks. The activity calls loadAddressData and
 * subscribeImageSelected from initData, and onImageSelected then triggers uploadImage, whose URL
 * goes back to the view.
 */
package com.beldario.app.ui.activity.register;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AddressJsonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.ProblemBean;

import com.beldario.app.http.BaseObserver;
import com.beldario.app.http.RetrofitClient;
import com.beldario.app.http.SchedulerTransformer;
import com.beldario.app.http.api.AccountApi2;
import com.beldario.app.http.api.MiscApi;
import com.beldario.app.utils.EventBus;
import com.beldario.app.utils.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TeamRegisterPresenter extends BaseRxPresenter<TeamRegisterView> implements IBasePresenter {
    public TeamRegisterPresenter(TeamRegisterView view) {
        super(view);
    }


    /**
     * Wraps the asset read and JSON parsing in an Observable, so the work follows the scheduling
     * of applySchedulers and is paired with the loading indicator.
     */
    public void loadAddressData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                emitter.onNext(readAddressAsset());
                emitter.onComplete();
            }
        })
                .map(new Function<String, AddressJsonBean.ProvinceData>() {
                    @Override
                    public AddressJsonBean.ProvinceData apply(String content) throws Throwable {
                        // Parses the address asset with JsonUtils into AddressJsonBean and returns
                        // its province data as the single item for onAddressLoaded.
                        return JsonUtils.fromJson(readAddressAsset(), AddressJsonBean.class).getProvinceData();
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Observer<AddressJsonBean.ProvinceData>() {
                    // Loading is shown on subscription and dismissed with false on error or true
                    // on completion; since a stream ends with only one of these, a run that
                    // terminates ends the indicator once.
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(AddressJsonBean.ProvinceData provinceData) {
                        getView().onAddressLoaded(provinceData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        getView().dismissLoading(true);
                    }
                });
    }

    /**
     * Reads the bundled address.txt asset; returns an empty string if it cannot be read.
     */
    public final String readAddressAsset() {
        InputStream is = null;
        try {
            is = getView().getContext().getResources().getAssets().open("address.txt");
            String content;
            // Sizes the buffer from available() and fills it with a single read, then decodes the
            // bytes as UTF-8.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            content = new String(buffer, "utf-8");
            return content;
        } catch (Exception e) {
            // Any failure, including a missing asset or a null view, is printed here and falls
            // through to the empty-string return.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not reading succeeded; a failure to close is only
            // printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * The returned ProblemBean is ignored; any successful response is reported as
     * onRegisterResult(true).
     */
    public void registerTeam(Map<String, String> param) {
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .registerTeam(param)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ProblemBean>(getView()) {
                    @Override
                    public void onSuccess(ProblemBean problemEntity) {
                        TeamRegisterPresenter.this.getView().onRegisterResult(true);
                    }
                });
    }

    /**
     * Expects the first list element to be the image path string posted under "team"; each call
     * adds another subscription, so repeated calls would upload the same image more than once.
     */
    public void subscribeImageSelected() {
        EventBus.getInstance()
                .toObservable("team", List.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List s) throws Throwable {
                        getView().onImageSelected((String) s.get(0));
                    }
                });
    }

    /**
     * Sends the file as a multipart part named "upload_file" with its own name and an image/jpeg
     * type, and passes the server's URL to onImageUploaded.
     */
    public void uploadImage(String path) {
        File e = new File(path);
        RequestBody uploadImageBody = RequestBody.create(e, MediaType.parse("image/jpeg"));

        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upload_file", e.getName(), uploadImageBody);

        RetrofitClient.getInstance()
                .create(MiscApi.class)
                .uploadImage(fileBody)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        TeamRegisterPresenter.this.getView().onImageUploaded(imageBean.getUrl());
                    }
                });

    }
}
