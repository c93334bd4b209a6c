/*
 * Declares the heat map presenter's callbacks, annotated so that, as a registered lifecycle
 * observer, it gets onCreate at creation, onLifecycleChanged for every event and onDestroy at
 * destruction.
 */
package app.heatmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface HeatMapPresenter extends IBasePresenter<HeatMapView> {

    /**
     * 页面初始化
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

    /**
     * 生命周期销毁
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);
}
