/*
 * Declares a presenter bound to a ToggleView whose callbacks are annotated so a registered
 * lifecycle observer gets onCreate at creation, onLifecycleChanged for every event and onDestroy
 * at destruction.
 */
package app.toggle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface TogglePresenter extends IBasePresenter<ToggleView> {

    /**
     * 初始化
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    /**
     * 生命周期变化
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);
}
