/*
 * Presenter contract for the rental-car list screen, bound to RentalCarView; its annotations have
 * an observed lifecycle call onCreate on create, onDestroy on destroy, and onLifecycleChanged on
 * every event.
 */
package app.rentalcar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

/**
 * 租车业务Presenter接口
 */
public interface RentalCarPresenter extends IBasePresenter<RentalCarView> {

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
