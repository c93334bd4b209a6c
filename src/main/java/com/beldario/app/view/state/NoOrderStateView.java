/*
 * The no-order page, using layout state_not_order under NOT_ORDER_STATE. It has no retry action,
 * so the listener is dropped.
 */
package com.beldario.app.view.state;

import com.beldario.app.R;

public class NoOrderStateView extends BaseStateView {
    @Override
    public Integer getStateCode() {
        return NetworkStateLayout.NOT_ORDER_STATE;
    }

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestNetworkListener onAnewRequestNetworkListener) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.state_not_order;
    }
}
