package com.beldario.app.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A state page: its layout is inflated into the state layout when first bound, and showing it hides
 * every other child of that layout.
 */
public abstract class BaseStateView implements NetworkState {

    private View stateView;
    private ViewGroup parentView;

    /** The layout of this state page. */
    public abstract int getLayoutId();

    @Override
    public View getNetworkStateView() {
        return stateView;
    }

    @Override
    public void bindParentView(ViewGroup parentView) {
        this.parentView = parentView;
        stateView = LayoutInflater.from(parentView.getContext()).inflate(getLayoutId(), parentView, false);
        parentView.addView(stateView);
    }

    @Override
    public void showView() {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            parentView.getChildAt(i).setVisibility(View.GONE);
        }
        stateView.setVisibility(View.VISIBLE);
    }
}
