/*
 * Presenter contract for the order-status screen with just lifecycle hooks, called on create, on
 * destroy, and for every event through onLifecycleChanged once registered as an observer.
 */
package app.order;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface OrderStatusPresenter extends IBasePresenter<OrderStatusView> {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);
}
