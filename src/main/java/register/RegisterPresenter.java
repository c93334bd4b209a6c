/*
 * Declares the registration presenter's contract, binding its create, destroy and catch-all
 * callbacks to lifecycle events of a LifecycleOwner through OnLifecycleEvent annotations.
 */
package register;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface RegisterPresenter extends IBasePresenter<RegisterView> {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    /**
     * Because of ON_ANY, this runs on every lifecycle event, including create and destroy, and
     * receives the event.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

}
