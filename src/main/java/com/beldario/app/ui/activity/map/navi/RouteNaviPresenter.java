/*
 * Backs the navigation screen with network calls, event-bus subscriptions, a repeating upload tick
 * and a floating card laid over the navigation map. The order, fee, status and navigation requests
 * go through Retrofit on the io-to-main transformer. Most of them are added to the presenter's
 * disposables; fee and order-status results come back to the view through callbacks that receive
 * null on failure. The card logic shares card, touching, fadeOut and dragging across the map-touch
 * handler, the card-touch handler and a delayed fade-in runnable. bindCard must run before the
 * card can be dragged, and unbindCard clears any pending fade-in before dropping the card.
 */
package com.beldario.app.ui.activity.map.navi;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.cardview.widget.CardView;

import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviView;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NaviRequestBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.PostBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.OrderApi;

import contract.NaviPresenter;
import contract.NaviView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RetryWithDelay;
import app.request.RxSchedulers;

import app.util.AppSettings;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.RxBus;

public class RouteNaviPresenter extends BaseRxPresenter<NaviView> implements NaviPresenter {

    /**
     * Kept apart from addDisposable, so only stopPolling ends the timer.
     */
    public Disposable timerDisposable;

    /**
     * The same instance has to be handed back to RxBus when unregistering, so it is kept after
     * subscribeEvents.
     */
    public Observable<String> priceObservable;

    public CardView card;
    public View dragHandle;

    /**
     * Finger position and card translation captured on ACTION_DOWN; every move is measured against
     * these.
     */
    public float downRawX, downRawY;
    public float downTranslationX, downTranslationY;
    public int touchSlop;
    /**
     * Turns true once the finger has passed touchSlop during a card gesture; while it is true,
     * fadeOutCard does nothing.
     */
    public boolean dragging;
    /**
     * Turns true on the first map ACTION_MOVE and false on up or cancel; the fade-in runnable and
     * hideCardIfFaded both check it.
     */
    public boolean touching;
    /**
     * Set when a fade-out starts and cleared by the fade-in runnable or by showCard; it stops a
     * fade-in from running on a card that was never faded.
     */
    public boolean fadeOut;

    public RouteNaviPresenter(NaviView naviView) {
        super(naviView);
    }

    /**
     * The first tick fires after one full interval, then once per interval, so 5 gives view
     * callbacks at 5 s, 10 s, 15 s and so on, on the main thread.
     */
    public void startPolling(int interval) {
        //定时上传
        timerDisposable = Observable.interval(interval, interval, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(aLong -> getView().submitNaviRecord());
    }

    public void stopPolling() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Does nothing if subscribeEvents was never called, since priceObservable is still null then.
     */
    public void unsubscribePriceUpdate() {
        if (null != priceObservable) {
            RxBus.getDefault().unregister("realtimePriceUpdate", priceObservable);
        }
    }

    public void submitFeeRequest(String orderId, String remark, String remarkType) {
        addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                .sendNavAnnouncementLog(orderId, remark, remarkType).compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean t) {

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                }));
    }

    /**
     * Failed calls are resubscribed through RetryWithDelay(3); the response itself is ignored.
     */
    public void submitNaviParams(Map<String, String> params) {
        this.addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                .updateDriveStatus(params).retryWhen(new RetryWithDelay(3)).compose(RxSchedulers.ioToMainTransformer()).subscribe(baseResponse -> {

                }));
    }


    /**
     * The bean goes out as a UTF-8 JSON body, and it is also logged under a tag meaning "upload
     * simulated navigation data". Both the result and the error are consumed with no action.
     */
    public void uploadSimulatedNavi(NaviRequestBean bean) {
        String json = JsonUtils.toJson(bean);
        LogUtils.logErrorWithTag("上传模拟导航数据", json);
        RequestBody body =
                RequestBody.create(json, MediaType.parse("application/json; charset=UTF-8"));
        this.addDisposable(RetrofitClient.getInstance().getApiService().updateNavigation(body)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<BaseResponse<StringBean>>() {
                    @Override
                    public void accept(BaseResponse<StringBean> stringBeanBaseResponse) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                }));

    }

    /**
     * The view hears back in both outcomes, with the bean on success and null after the base
     * failure handling, so it can leave its waiting state either way.
     */
    public void queryOrderStatus(Map<String, String> params) {
        this.addDisposable(RetrofitClient.getInstance().createService(OrderApi.class).updateOrderStatus(params).compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<OrderStatusBean>(getView()) {
                    @Override
                    public void onSuccess(OrderStatusBean t) {
                        getView().onOrderStatusResult(t);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().onOrderStatusResult(null);
                    }
                }));
    }

    /**
     * Either the navigation view or its map being null skips the wiring, and map touches then
     * never fade the card.
     */
    public void setMapTouchListener(AMapNaviView naviView) {
        if (naviView == null) return;
        AMap aMap = naviView.getMap();
        if (aMap == null) return;
        aMap.setOnMapTouchListener(event -> handleMapTouch(event));
    }

    /**
     * cardView must be non-null, because it is dereferenced at once. The card is forced visible at
     * 70% alpha, and only touches on dragHandle move it; the touch slop comes from the device's
     * view configuration.
     */
    public void bindCard(CardView cardView,
                         View dragHandle) {
        this.card = cardView;
        this.dragHandle = dragHandle;

        touchSlop = ViewConfiguration.get(cardView.getContext()).getScaledTouchSlop();
        card.setVisibility(View.VISIBLE);
        cardView.setAlpha(0.7f);

        dragHandle.setOnTouchListener((v, event) -> handleCardTouch(cardView, v, event));
    }

    public void unbindCard() {
        // This has to run before card is nulled, because it removes the pending runnable through
        // card.
        cancelFadeInCallbacks();

        if (dragHandle != null) {
            dragHandle.setOnTouchListener(null);
        }
        if (card != null) {
            card.setOnTouchListener(null);
            card = null;
        }
        dragHandle = null;
    }

    /**
     * 查询费用参数
     *
     * @param type    1实时 2转场 3包车
     * @param orderId
     */
    public void requestCharge(int type, String orderId) {
        // Type 1 is real-time fees, 2 transfer fees and 3 charter pricing; any other value sends
        // no request and gets no callback. Each case sends the failure text to showToast and null
        // to its own result callback.
        switch (type) {
            case 1://实时费用
                addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                        .getRealTimeAmount(AppSettings.getUid(), orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<OrderChargeRealBean>(getView()) {
                            @Override
                            public void onSuccess(OrderChargeRealBean bean) {
                                getView().onChargeRealResult(bean);
                            }

                            @Override
                            public void onFailure(String errmsg) {
                                // The base handler gets null, and the message goes to
                                // showToast instead. The null result then tells the view that
                                // loading ended without data.
                                super.onFailure(null);
                                getView().showToast(errmsg);
                                getView().onChargeRealResult(null);
                            }
                        }));
                break;
            case 2://转场费
                addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                        .getTransferAmountInfo(AppSettings.getUid(), orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<OrderChargeTollBean>(getView()) {
                            @Override
                            public void onSuccess(OrderChargeTollBean bean) {
                                getView().onChargeTollResult(bean);
                            }

                            @Override
                            public void onFailure(String errmsg) {
                                super.onFailure(null);
                                getView().showToast(errmsg);
                                getView().onChargeTollResult(null);
                            }
                        }));
                break;
            case 3://包车计费
                addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                        .getCharteredPriceRules(AppSettings.getUid(), orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<OrderChargeCharterBean>(getView()) {
                            @Override
                            public void onSuccess(OrderChargeCharterBean bean) {
                                getView().onChargeCharterResult(bean);
                            }

                            @Override
                            public void onFailure(String errmsg) {
                                super.onFailure(null);
                                getView().showToast(errmsg);
                                getView().onChargeCharterResult(null);
                            }
                        }));
                break;
        }
    }

    public void submitStatus(String status, String orderId, String orderStatus) {
        addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                .updateNavOffset(AppSettings.getUid(), status, orderId,orderStatus)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<BaseResponse<StringBean>>() {
                    @Override
                    public void accept(BaseResponse<StringBean> stringBeanBaseResponse) throws Throwable {

                    }
                }));
    }

    /**
     * ACTION_DOWN is ignored, so a plain tap on the map never hides the card; only the first move
     * of a gesture starts the fade, and touching blocks repeats within the same gesture.
     */
    private void handleMapTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    touching = true;
                    cancelFadeInCallbacks();
                    fadeOutCard();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    if (card != null) {
                        // After a dragged gesture ends, the card comes back 800 ms later; any move
                        // in between cancels this through cancelFadeInCallbacks.
                        card.postDelayed(fadeInRunnable, 800);
                    }
                }
                break;
        }
    }

    /**
     * Every event returns true, so the handle takes the whole gesture and nothing beneath it sees
     * the touch.
     */
    private boolean handleCardTouch(CardView card, View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = card.getTranslationX();
                downTranslationY = card.getTranslationY();
                dragging = false;
                return true;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;

                // With a slop of 24 px, moves of (10, 30) start a drag because 30 > 24, while (10,
                // 20) do not; on the first drag frame any fade is cancelled and the card goes
                // fully opaque.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    card.animate().cancel();
                    card.setAlpha(1f);
                }

                if (dragging) {
                    // The new translation is the translation at ACTION_DOWN plus the finger delta,
                    // so the card keeps its offset under the finger.
                    moveCard(downTranslationX + dx, downTranslationY + dy);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    snapToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
        }
        return true;
    }

    /**
     * Clamps the card so that it stays at least 10 dp inside its parent. At density 2 the margin
     * is 20 px, so with left 0 and a target translation of -50, absLeft is -50 and outLeft is 70,
     * which gives a translation of 20.
     */
    public final void moveCard(float targetTransX, float targetTransY) {
        View parent = (View) card.getParent();
        // Before layout the parent is 0×0 and the bounds cannot be computed, so the move is
        // dropped.
        if (parent == null || parent.getWidth() == 0 || parent.getHeight() == 0) return;

        float margin = dpToPx(card, 10);
        float absLeft = card.getLeft() + targetTransX;
        float absTop = card.getTop() + targetTransY;
        float absRight = absLeft + card.getWidth();
        float absBottom = absTop + card.getHeight();

        float outLeft = margin - absLeft;
        float outTop = margin - absTop;
        float outRight = (absRight) - (parent.getWidth() - margin);
        float outBottom = (absBottom) - (parent.getHeight() - margin);

        if (outLeft > 0) targetTransX += outLeft;
        if (outTop > 0) targetTransY += outTop;
        if (outRight > 0) targetTransX -= outRight;
        if (outBottom > 0) targetTransY -= outBottom;

        card.setTranslationX(targetTransX);
        card.setTranslationY(targetTransY);
    }

    /**
     * Compares the card's centre with the parent's centre and animates to the nearer side, keeping
     * the vertical position and restoring 70% alpha over 200 ms. With a parent 1080 px wide, left
     * 0, width 200, translation 500 and a 20 px margin, the centre is 600, which is past 540, so
     * targetX becomes 1080 - 20 - 200 = 860.
     */
    public final void snapToEdge() {
        View parent = (View) card.getParent();
        if (parent == null || parent.getWidth() == 0) return;

        float margin = dpToPx(card, 10);
        float cardCenterX = card.getLeft() + card.getTranslationX() + card.getWidth() / 2f;
        float screenCenterX = parent.getWidth() / 2f;

        float targetX;
        if (cardCenterX < screenCenterX) {
            targetX = margin - card.getLeft();
        } else {
            targetX = parent.getWidth() - margin - card.getWidth() - card.getLeft();
        }

        card.animate()
                .translationX(targetX)
                .translationY(card.getTranslationY())
                .alpha(0.7f)
                .setDuration(200)
                .start();
    }

    /**
     * 卡片重新淡入显示
     */
    public final Runnable fadeInRunnable = new Runnable() {
        @Override
        public void run() {
            // A new gesture that is still under way, or a card already brought back by showCard,
            // makes the delayed call a no-op.
            if (touching) return;
            if (!fadeOut) return;
            if (card != null) {
                fadeOut = false;
                // Visibility is reset because hideCardIfFaded may have set the card to INVISIBLE
                // at the end of the fade-out.
                card.setVisibility(View.VISIBLE);
                card.animate().cancel();
                card.animate().alpha(0.7f).setDuration(200).start();
            }
        }
    };

    /**
     * Skipped when there is no card, when the card is not visible or while it is being dragged, so
     * a drag always keeps the card opaque.
     */
    public final void fadeOutCard() {
        if (card == null || card.getVisibility() != View.VISIBLE || dragging) return;
        fadeOut = true;
        card.animate().cancel();
        // The hide only happens if the map is still being touched when the 150 ms fade ends;
        // otherwise the card stays VISIBLE at alpha 0 until the fade-in runs.
        card.animate().alpha(0f).setDuration(150).withEndAction(this::hideCardIfFaded).start();
    }

    private void hideCardIfFaded() {
        if (touching && fadeOut && card != null) {
            card.setVisibility(View.INVISIBLE);
        }
    }

    public final void cancelFadeInCallbacks() {
        if (card != null) {
            card.removeCallbacks(fadeInRunnable);
        }
    }

    /**
     * Restores 70% alpha at once, without animation, and drops any pending fade-in; visibility is
     * left unchanged.
     */
    public void showCard() {
        if (card == null) return;
        fadeOut = false;
        cancelFadeInCallbacks();
        card.animate().cancel();
        card.setAlpha(0.7f);
    }

    /**
     * Scales by display density, so 10 dp at density 2.75 gives 27.5 px.
     */
    public final float dpToPx(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    /**
     * The price subscription is released by unregistering priceObservable in
     * unsubscribePriceUpdate, while the order-status subscription is held through addDisposable.
     * Both deliver on the main thread.
     */
    public void subscribeEvents() {
        priceObservable = RxBus.getDefault()
                .register("realtimePriceUpdate", String.class);
        priceObservable.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String price) throws Throwable {
                        getView().onRealtimePriceUpdate(price);
                    }
                });
        addDisposable(RxBus.getDefault().register("trackUploadOrderStatus", PostBean.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<PostBean>() {
                    @Override
                    public void accept(PostBean postBean) throws Throwable {
                        LogUtils.logError("地图地图地图地图地图111111111");
                       // Only the order id is taken from the posted bean and handed to the view.
                       getView().onOrderIdChanged(postBean.getOrderId());
                    }
                }));
    }
}
