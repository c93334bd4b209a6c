/*
 * Presenter contract for the order-grab screen, bound to GrabOrderView: once registered as an
 * AndroidX lifecycle observer its lifecycle methods run on create, on destroy and (ON_ANY) on
 * every event, and grabOrder and listenOrderRobbed are its order actions.
 */
package app.order;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface GrabOrderPresenter extends IBasePresenter<GrabOrderView> {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    void grabOrder(String orderId);

    void listenOrderRobbed();
}
