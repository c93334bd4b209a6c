/*
 * Declares the presenter contract for an AddressView, binding onCreate, onDestroy and
 * onLifecycleChanged to lifecycle events through OnLifecycleEvent annotations, so an observed
 * LifecycleOwner drives setup and teardown.
 */
package app.address;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface AddressPresenter extends IBasePresenter<AddressView> {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    /**
     * ON_ANY makes this run for every lifecycle event, including create and destroy, alongside the
     * two specific callbacks.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

}
