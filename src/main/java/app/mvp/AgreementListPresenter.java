/*
 * Presenter contract for an agreement list view. The lifecycle annotations bind onCreate and
 * onDestroy to those events, and ON_ANY sends every owner event to onLifecycleChanged.
 * loadAgreements starts loading the list.
 */
package app.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.beldario.app.base.IBasePresenter;

public interface AgreementListPresenter extends IBasePresenter<AgreementListView> {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    void loadAgreements();
}
