/*
 * Presenter contract for order settings, driving OrderSettingView through callbacks that the
 * androidx Lifecycle it observes dispatches.
 */
package app.setting;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface OrderSettingPresenter extends IBasePresenter<OrderSettingView>
{
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner);

    /**
     * ON_ANY matches every event, so this also runs for ON_CREATE and ON_DESTROY, alongside
     * onCreate and onDestroy.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner);
}
