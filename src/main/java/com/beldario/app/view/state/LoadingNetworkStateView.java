/*
 * The loading page, using layout state_loading_network under LOADING_NETWORK_STATE. It has no
 * retry button, so the listener it is given is dropped.
 */
package com.beldario.app.view.state;

import com.beldario.app.R;

public class LoadingNetworkStateView extends BaseStateView {
    @Override
    public Integer getStateCode() {
        return NetworkStateLayout.LOADING_NETWORK_STATE;
    }

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestNetworkListener onAnewRequestNetworkListener) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.state_loading_network;
    }
}
