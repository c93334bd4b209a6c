/*
 * Base presenter that holds a view reference from construction until onDestroy clears it, and
 * turns a LifecycleOwner into an AutoDispose converter for subscriptions. setLifecycleOwner must
 * be called before bindLifecycle. Once the view is cleared, getView throws.
 */
package com.beldario.app.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDisposeConverter;

import app.mvp.BaseView;
import app.request.AutoDisposeUtils;

import java.util.Objects;

/**
 * 基础presenter 实现基础的view调用
 *
 */
public class RxPresenter<V extends BaseView> implements IBasePresenter<V> {

    public V view;

    public LifecycleOwner lifecycleOwner;

    public RxPresenter(V view) {
        this.view = view;
    }

    /**
     * Fails fast with IllegalStateException after onDestroy has cleared the view, so late async
     * callbacks that go through getView throw instead of passing null along.
     */
    public V getView() {
        if (view == null) {
            throw new IllegalStateException("view not attached");
        }
        return view;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Without an earlier setLifecycleOwner call this throws NullPointerException with the
        // given message.
        Objects.requireNonNull(lifecycleOwner, "lifecycleOwner == null");
        return AutoDisposeUtils.autoDispose(lifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.view = null;
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

}
