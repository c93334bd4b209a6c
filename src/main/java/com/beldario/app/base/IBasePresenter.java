/*
 * Lifecycle observer contract for presenters. Once registered with an owner, onCreate runs on
 * ON_CREATE and onDestroy runs on ON_DESTROY, while onLifecycleChanged receives every event,
 * including those two.
 */
package com.beldario.app.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.mvp.BaseView;

public interface IBasePresenter<V extends BaseView>  extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner lyt, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lyt);
}
