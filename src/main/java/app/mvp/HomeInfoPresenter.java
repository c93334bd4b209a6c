/*
 * Presenter contract for the home info view. The annotations bind lifecycle callbacks, with
 * onLifecycleChanged receiving every event, and loadHomeSecondary triggers loading of the
 * secondary home data.
 */
package app.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface HomeInfoPresenter extends IBasePresenter<HomeInfoView> {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    void loadHomeSecondary();
}
