/*
 * Presenter base holding the view and a CompositeDisposable of subscriptions. Subscriptions are
 * cleaned up in one of two ways: those added by addDisposable are disposed in onDestroy, and
 * bindToLifecycle returns an AutoDispose converter tied to the owner given to setLifecycleOwner.
 * onDestroy also detaches the view.
 */
package com.beldario.app.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.request.AutoDisposeUtils;

import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.util.LogUtils;

import app.mvp.BaseView;

public class BaseRxPresenter<V extends BaseView> implements IBasePresenter<V> {

    public V view;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public LifecycleOwner lifecycleOwner;
    public BaseRxPresenter(V view) {
        this.view = view;
    }

    public void addDisposable(Disposable subscriber){
        compositeDisposable.add(subscriber);
    }

    public void clearDisposables() {
        compositeDisposable.clear();
    }

    public void dispose() {
        if(!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    public V getView(){
        // The view is nulled in onDestroy, so calls made after that throw.
        if (view == null) {
            throw new IllegalStateException("view not attached");
        }
        return view;
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        // setLifecycleOwner must be called before this method.
        if (lifecycleOwner == null) {
            throw new NullPointerException("lifecycleOwner == null");
        }
        return AutoDisposeUtils.autoDispose(lifecycleOwner);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.view = null;
        // The composite is only disposed when it holds something. After dispose, RxJava disposes
        // anything later passed to addDisposable at once instead of keeping it.
        if(null != compositeDisposable && compositeDisposable.size() > 0){
            clearDisposables();
            dispose();
        }
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            LogUtils.logError("受到activity影响，订阅暂停");
        }
    }
}
