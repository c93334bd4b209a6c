package com.beldario.app.ui.activity.order.serve;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.PostBean;
import com.beldario.app.bean.StringBean;

import app.api.OrderApi;
import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.RxBus;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import contract.OrderServeContract;
import contract.OrderServeView;

/**
 * Presenter for the Order Service screen.
 *
 * <p>Loads order details, charges and itineraries, grabs orders, updates order status,
 * listens for real-time events and lets the bound scroll view be slid sideways.
 */
public class OrderServePresenter extends BaseRxPresenter<OrderServeView> implements OrderServeContract {

    /**
     * Kept apart from the presenter's disposables because RxBus.unregister needs the same
     * Observable that register returned.
     */
    public Observable<String> priceUpdateSubscription;
    public NestedScrollView scrollView;
    /**
     * True while the scroll view is snapped to its open x.
     */
    public boolean slideOpened = false;
    /**
     * originX is the resting x. downX and downY are the raw touch-down point, and lastX is the raw
     * x of the last handled move.
     */
    public float originX = 0, downX = 0, downY = 0, lastX = 0;
    public boolean isDragging = false;

    public OrderServePresenter(OrderServeView view) {
        super(view);
    }

    /**
     * Loads the order detail for the given order.
     *
     * @param carpool {@code true} to load carpool order details (returns a list),
     *                {@code false} to load a single order detail
     * @param orderId the order ID
     */
    @Override
    public void loadOrderDetail(boolean carpool, String orderId) {
        // The carpool endpoint returns a list, shown with onOrderListLoaded. The single-order path
        // uses onOrderDetailLoaded.
        if (carpool) {
            addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                    .getCarpoolingOrderDetails(AppSettings.getUid(), orderId)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribeWith(new BaseObserver<List<OrderDetailBean>>(getView(), true) {
                        @Override
                        public void onFailure(String msg) {
                            // The base handler gets null and the message goes to showError
                            // instead.
                            super.onFailure(null);
                            OrderServePresenter.this.getView().showError(msg);
                        }

                        @Override
                        public void onSuccess(List<OrderDetailBean> data) {
                            OrderServePresenter.this.getView().onOrderListLoaded(data);
                        }
                    }));
        } else {
            addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                    .getOrderInfo(AppSettings.getUid(), orderId)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .to(bindToLifecycle())
                    .subscribeWith(new BaseObserver<OrderDetailBean>(getView(), true) {
                        @Override
                        public void onFailure(String msg) {
                            super.onFailure(null);
                            OrderServePresenter.this.getView().showError(msg);
                        }

                        @Override
                        public void onSuccess(OrderDetailBean data) {
                            OrderServePresenter.this.getView().onOrderDetailLoaded(data);
                        }
                    }));
        }
    }

    /**
     * Grabs the given order for the current user.
     *
     * <p>Sends a grab-order request. On success, notifies the view with the
     * grabbed order ID, or with the original order ID if no result came back.
     * On failure, the view is still notified with the original order ID.
     *
     * @param orderId the order ID to grab
     * @param tagId   the tag ID
     */
    @Override
    public void grabOrder(String orderId, String tagId) {
        addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                .grabOrder(AppSettings.getUid(), orderId, tagId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<OrderGrabbingBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(null);
                        OrderServePresenter.this.getView().showToast(msg);
                        OrderServePresenter.this.getView().onOrderLoadFailed(orderId);
                    }

                    @Override
                    public void onSuccess(OrderGrabbingBean data) {
                        if (data == null) {
                            OrderServePresenter.this.getView().onOrderLoadFailed(orderId);
                        } else {
                            OrderServePresenter.this.getView().onOrderLoadFailed(data.getOrder_id());
                        }
                    }
                }));
    }

    /**
     * Loads the itineraries of the user with status 90, 5 or 6.
     *
     * <p>The list of the first itinerary in a successful response is forwarded to the view.
     */
    @Override
    public void loadItinerary() {
        addDisposable(RetrofitClient.getInstance().createService(PersonalApi.class)
                .getItinerariesByStatus(AppSettings.getUid(), "90,5,6")
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribeWith(new BaseObserver<List<ItineraryBean>>(getView(), false) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(null);
                        OrderServePresenter.this.getView().showToast(msg);
                        OrderServePresenter.this.getView().onNoticeOrdersLoaded(null);
                    }

                    @Override
                    public void onSuccess(List<ItineraryBean> data) {
                        // onNoticeOrdersLoaded gets null on failure, on a null body and on an empty list,
                        // so the view must accept null.
                        if (data != null && data.size() > 0) {
                            OrderServePresenter.this.getView().onNoticeOrdersLoaded(data.get(0).getList());
                        } else {
                            OrderServePresenter.this.getView().onNoticeOrdersLoaded(null);
                        }
                    }
                }));
    }

    /**
     * Loads the charge information for the given order based on charge type.
     *
     * @param chargeType the charge type: 1 = real-time, 2 = toll, 3 = charter
     * @param orderId    the order ID
     */
    @Override
    public void loadCharge(int chargeType, String orderId) {
        // Any chargeType other than 1, 2 or 3 sends no request and calls nothing on the view.
        switch (chargeType) {
            case 1:
                addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                        .getRealTimeAmount(AppSettings.getUid(), orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<OrderChargeRealBean>(getView()) {
                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(null);
                                OrderServePresenter.this.getView().showToast(msg);
                                // Each charge callback gets null on failure, so the view's show
                                // methods must handle null.
                                OrderServePresenter.this.getView().onChargeRealResult(null);
                            }

                            @Override
                            public void onSuccess(OrderChargeRealBean data) {
                                OrderServePresenter.this.getView().onChargeRealResult(data);
                            }
                        }));
                break;
            case 2:
                addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                        .getTransferAmountInfo(AppSettings.getUid(), orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<OrderChargeTollBean>(getView()) {
                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(null);
                                OrderServePresenter.this.getView().showToast(msg);
                                OrderServePresenter.this.getView().onChargeTollResult(null);
                            }

                            @Override
                            public void onSuccess(OrderChargeTollBean data) {
                                OrderServePresenter.this.getView().onChargeTollResult(data);
                            }
                        }));
                break;
            case 3:
                addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                        .getCharteredPriceRules(AppSettings.getUid(), orderId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<OrderChargeCharterBean>(getView()) {
                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(null);
                                OrderServePresenter.this.getView().showToast(msg);
                                OrderServePresenter.this.getView().onCharterResult(null);
                            }

                            @Override
                            public void onSuccess(OrderChargeCharterBean data) {
                                OrderServePresenter.this.getView().onCharterResult(data);
                            }
                        }));
                break;
        }
    }

    /**
     * Updates the status of the given order.
     *
     * @param params map of order status update parameters
     */
    @Override
    public void updateOrderStatus(Map<String, String> params) {
        addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                .updateOrderStatus(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<OrderStatusBean>(getView(), true) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(null);
                        OrderServePresenter.this.getView().showToast(msg);
                        OrderServePresenter.this.getView().onOrderStatusResult(null);
                    }

                    @Override
                    public void onSuccess(OrderStatusBean data) {
                        OrderServePresenter.this.getView().onOrderStatusResult(data);
                    }
                }));
    }

    /**
     * Sends the request for the given order and tells the view whether it succeeded.
     *
     * @param orderId the order ID
     */
    @Override
    public void updateOrderState(String orderId) {
        // The request sent here is cancelOrderByDriver. The view learns the outcome only through
        // onCancelOrderResult(true) or onCancelOrderResult(false).
        RetrofitClient.getInstance().createService(OrderApi.class)
                .cancelOrderByDriver(AppSettings.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView(), true, false) {
                    @Override
                    public void onFailure(String msg) {
                        // Unlike the other calls, the failure message goes to the base handler
                        // rather than to the view.
                        super.onFailure(msg);
                        OrderServePresenter.this.getView().onCancelOrderResult(false);
                    }

                    @Override
                    public void onSuccess(StringBean data) {
                        OrderServePresenter.this.getView().onCancelOrderResult(true);
                    }
                });
    }

    /**
     * Subscribes to real-time event buses for price updates and order status pushes.
     *
     * <p>Listens for "realtimePriceUpdate" events and forwards the new price to the view,
     * and "trackUploadOrderStatus" events and forwards the order ID to the view.
     */
    @Override
    public void subscribeRealtime() {
        priceUpdateSubscription = RxBus.getDefault().register("realtimePriceUpdate", String.class);
        priceUpdateSubscription.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(price -> getView().onRealtimePriceUpdate(price));
        // This stream goes through addDisposable, so it ends with the presenter's other requests
        // rather than through unsubscribeRealtime.
        addDisposable(RxBus.getDefault().register("trackUploadOrderStatus", PostBean.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(data -> getView().onOrderUpdated(data.getOrderId())));
    }

    /**
     * Unregisters the "realtimePriceUpdate" event bus subscription.
     */
    @Override
    public void unsubscribeRealtime() {
        // Does nothing if subscribeRealtime has not run yet.
        if (priceUpdateSubscription != null) {
            RxBus.getDefault().unregister("realtimePriceUpdate", priceUpdateSubscription);
        }
    }

    @Override
    public void bindScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;

        // x is read in a posted task so it is taken after the pending layout rather than while
        // binding. Touches before then see originX as 0.
        scrollView.post(this::recordOriginX);

        // The listener returns false for anything but a sideways drag or a snap, so vertical
        // scrolling still reaches the NestedScrollView.
        scrollView.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    private void recordOriginX() {
        originX = scrollView.getX();
    }

    // Drags the scroll view sideways and, on release, snaps it open or back to its origin.
    private boolean handleTouch(View v, MotionEvent event) {
        // Actions not listed below return false and leave the drag state unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                lastX = downX;
                isDragging = false;
                return false; // 允许滚动继续
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();

                float deltaX = moveX - downX;
                float deltaY = moveY - downY;

                // A drag starts only when the finger has moved more sideways than vertically and
                // more than 10 px from the down point. For example, dx -30 with dy 12 starts one,
                // while dx -8 does not. The test still runs on every move.
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 10) {
                    isDragging = true;

                    // Moves by the step since the last move rather than the total from down, so
                    // the view follows the finger without jumping.
                    float movex =moveX - lastX;

                    float newX = scrollView.getX() + movex;
                    // Clamped to [-width + 100, originX], so the view only slides left from rest.
                    // With width 1080 and originX 0, x stays in [-980, 0], leaving its right 100
                    // px on screen.
                    newX = Math.max(-scrollView.getWidth()+100, Math.min(originX, newX));
                    scrollView.setX(newX);

                    lastX = moveX;
                    // Consuming the move keeps the scroll view from scrolling during a sideways
                    // drag.
                    return true; // 拦截 MOVE 事件
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Despite its name, this holds the snap target. It is the open x unless a
                    // branch below resets it to originX to close.
                    float closeThreshold = -scrollView.getWidth()+100;
                    float fraction = scrollView.getX();
                    // On a leftward release, a swipe past 200 px opens. A shorter one opens only
                    // if x is left of the midpoint between rest and open. With originX 0 and width
                    // 1080 the midpoint is -490, so a release at -600 opens and one at -300
                    // closes. A rightward release mirrors this.
                    if (event.getRawX() - downX<0) {

                        if (Math.abs(event.getRawX() - downX)>200) {
                            //打开
                            slideOpened = true;
                        }else {
                            if (fraction <(originX + closeThreshold) / 2 ) {
                                slideOpened = true;
                            }else {
                                closeThreshold = originX;
                                slideOpened = false;
                            }
                        }
                    }else {
                        if (Math.abs(event.getRawX() - downX)>200) {
                            //关闭
                            closeThreshold = originX;
                            slideOpened = false;
                        }else {
                            if (fraction > (originX + closeThreshold) / 2) {
                                closeThreshold = originX;
                                slideOpened = false;
                            }else {
                                slideOpened = true;
                            }
                        }
                    }

                    animateTo(closeThreshold);
                    isDragging = false;

                    return true; // 拦截 UP
                } else if (slideOpened) {
                    animateTo(originX); // 自动关闭
                    slideOpened = false;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    animateTo(slideOpened ? -scrollView.getWidth()+100 : originX);
                    isDragging = false;
                }
                return false;
        }

        return false;
    }



    /**
     * Animates the scroll view's x from its current value to targetX over 300 ms. Callers set
     * slideOpened themselves.
     */
    public final void animateTo(float targetX) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(scrollView,"x",scrollView.getX(),targetX);
        anim.setDuration(300);
        anim.addUpdateListener(this::applyAnimatedX);
        anim.start();
    }



    private void applyAnimatedX(ValueAnimator animator) {
        // The cast holds because the animator was built with ofFloat.
        float animatedX = (float) animator.getAnimatedValue();
        scrollView.setX(animatedX);
    }
}
