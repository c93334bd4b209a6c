/*
 * The contract for one state page: a code to key it by, its view, binding to a parent, showing it,
 * and a retry listener.
 */
package com.beldario.app.view.state;

import android.view.View;
import android.view.ViewGroup;

public interface NetworkState {
    /**
     * 获得当前网络状态的码
     */
    Integer getStateCode();

    /**
     * 获得网络状态View
     */
    View getNetworkStateView();

    /**
     * 绑定需要显示的父View
     */
    void bindParentView(ViewGroup parentView);

    /**
     * NetworkStateLayout calls this on every switch to the page, after binding it if needed.
     */
    void showView();

    void setOnAnewRequestNetworkListener(OnAnewRequestNetworkListener onAnewRequestNetworkListener);


}
