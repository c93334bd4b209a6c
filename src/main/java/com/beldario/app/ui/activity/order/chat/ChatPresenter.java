/*
 * Drives the order chat's network requests and polling timer for ChatView. loadHistory fetches the
 * order's message list for onHistoryLoaded. sendMessage posts one text message and hands the
 * server's returned ChatBean to onNewMessage. The timer held in pollDisposable calls onRefreshTick
 * repeatedly: startPolling replaces any running timer and stopPolling ends it. The view must call
 * stopPolling itself, because the timer, unlike the requests, is not passed through
 * bindToLifecycle.
 */
package com.beldario.app.ui.activity.order.chat;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ChatBean;
import com.beldario.app.bean.ChatMsgBean;
import com.beldario.app.bean.ChatMsgTextBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.OrderApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import chat.ChatPresenterContract;
import chat.ChatView;

public class ChatPresenter extends BaseRxPresenter<ChatView> implements ChatPresenterContract {

    public ChatPresenter(ChatView view) {
        super(view);
    }

    public void loadHistory(String orderId) {
        // Fetches with the stored uid and the order id; on failure onHistoryLoaded is not called.
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getOrderImList(AppSettings.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ChatBean>>(getView(), false) {
                    @Override
                    public void onSuccess(List<ChatBean> chatBeanList) {
                        ChatPresenter.this.getView().onHistoryLoaded(chatBeanList);
                    }
                });
    }

    public void sendMessage(String orderId, String content) {
        // The text is wrapped in a ChatMsgTextBean and serialized to JSON inside the stream, so
        // this runs only when the chain is subscribed.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                ChatMsgBean chatMsgBean = new ChatMsgTextBean();
                chatMsgBean.setText(content);
                emitter.onNext(JsonUtils.toJson(chatMsgBean));
                emitter.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<BaseResponse<ChatBean>>>() {
            @Override
            public ObservableSource<BaseResponse<ChatBean>> apply(String content) throws Throwable {
                return RetrofitClient.getInstance().createService(OrderApi.class).sendOrderImMessage(AppSettings.getUid(), orderId, content);
            }
        }).compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ChatBean>(getView(), false) {
                    @Override
                    public void onSuccess(ChatBean chatBean) {
                        ChatPresenter.this.getView().onNewMessage(chatBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The base handler receives null, and the message is shown directly
                        // through the view instead.
                        super.onFailure(null);
                        ChatPresenter.this.getView().showMessage(msg);
                    }
                });

    }

    /**
     * Handle of the running poll timer; null when none is running.
     */
    public Disposable pollDisposable;

    public void startPolling(int pollInterval) {
        // Any earlier timer is disposed first, so resuming twice never leaves two timers ticking.
        stopPolling();
        // First tick at delay 0, then every pollInterval seconds; with 10 the ticks come at 0, 10,
        // 20 s and so on.
        pollDisposable = Observable.interval(0, pollInterval, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        getView().onRefreshTick();
                    }
                });
    }

    public void stopPolling() {
        // With no active timer this does nothing, so it can be called before any startPolling.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }
}
