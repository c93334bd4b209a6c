/*
 * Base fragment. onCreateView inflates the subclass layout, and onViewCreated binds it with
 * ButterKnife and calls initView with the fragment's arguments. initData runs on the first
 * onResume after each view creation. onDestroyView unbinds and clears lazyLoaded, so a recreated
 * view loads its data again. The context from onAttach is cached and returned by getContext, and
 * dialogs go to the shared WindowManager2 queue.
 */
package com.beldario.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldario.app.widget.dialog.base.BaseDialog;

import app.util.LogUtils;

import window.WindowManager2;
import window.WindowType;
import window.WindowWrapper;

public abstract class SimpleFragment extends Fragment {
    public Unbinder unbinder;
    public Context context;
    /**
     * Guards initData. It is reset in onDestroyView, and setLazyLoaded lets a subclass force or
     * skip the next load.
     */
    public boolean lazyLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleFragment////onCreateView////");
        LogUtils.logError("当前进入页面~~Fgt~~" + getClass().getSimpleName());
        // Inflating without a parent means the root's layout attributes are not resolved against
        // the container.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logErrorWithTag(getLogTag(), "SimpleFragment////onViewCreated////");
        unbinder = ButterKnife.bind(this, view);
        // The second argument is getArguments(), not a saved state, whatever the parameter is
        // called.
        initView(view, getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logErrorWithTag(getLogTag(), "SimpleFragment////onResume////isLazyLoad=" + lazyLoaded);
        // For example, the first resume runs initData and later resumes skip it. Loading happens
        // again only after onDestroyView sets the flag to false, such as when the view is rebuilt
        // on return from the back stack.
        if (!lazyLoaded) {
            initData();
            lazyLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleFragment////onDestroyView////");
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        lazyLoaded = false;
        super.onDestroyView();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View rootView, Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtils.logErrorWithTag(getLogTag(), "SimpleFragment////onAttach////");
        // Stored for getContext and the jump helpers.
        this.context = context;
    }

    public void setLazyLoaded(boolean lazyLoaded) {
        this.lazyLoaded = lazyLoaded;
    }

    public void jumpTo(Class<?> clazz) {
        // The cached context outlives a detach, so the fragment itself must still be added.
        if (!isAdded()) {
            return;
        }
        startActivity(new Intent(context, clazz));
    }

    @Override
    public Context getContext() {
        // Returns the cached value, which stays set after detach, whereas Fragment's own
        // getContext returns null once the fragment is detached.
        return context;
    }

    public void jumpToWithExtra(String key, String value, Class<?> clazz) {
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public String getLogTag() {
        return SimpleFragment.class.getSimpleName();
    }

    public final WindowWrapper createWindowConfig(BaseDialog window) {
        return new WindowWrapper.Builder()
                .setPriority(window.getWindowMode())
                .setType(WindowType.DIALOG)
                .setWindow(window)
                .setReady(true)
                .setName(window.getName())
                .build();
    }

    public void showDialog(BaseDialog window) {
        // getActivity is null once the fragment is detached, so no window is queued then, nor
        // while the activity is finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        WindowManager2.getInstance().addWindow(createWindowConfig(window));
        WindowManager2.getInstance().onActivityResume(getActivity());
    }

    public void clearWindow(String name) {
        LogUtils.logErrorWithTag(getLogTag(), "SimpleFragment////clearWindow////windowName=" + name);
        // The name must match the one createWindowConfig took from window.getName().
        WindowManager2.getInstance().dismissWindow(name);
    }
}
