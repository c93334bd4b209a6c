/*
 * MVP presenter contract bound to a PresenterView, with annotated lifecycle methods, so an
 * observer gets every event through onLifecycleChanged as well as separate create and destroy
 * calls.
 */
package app.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

/**
 * mvp presenter
 */
public interface LifecyclePresenter extends IBasePresenter<PresenterView> {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner lifecycleOwner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lifecycleOwner);
}
