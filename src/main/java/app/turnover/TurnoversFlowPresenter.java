/*
 * Presenter contract for a turnovers flow view. The annotations attach onCreate and onDestroy to
 * those lifecycle events and send every event of the owner to onLifecycleChanged.
 */
package app.turnover;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface TurnoversFlowPresenter extends IBasePresenter<TurnoversFlowView> {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);
}
