/*
 * The no-content page, using layout state_not_content under NOT_CONTENT_STATE. It has no retry
 * action, so the listener it is given is dropped.
 */
package com.beldario.app.view.state;

import com.beldario.app.R;

public class NoContentStateView extends BaseStateView {
    @Override
    public Integer getStateCode() {
        return NetworkStateLayout.NOT_CONTENT_STATE;
    }

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestNetworkListener onAnewRequestNetworkListener) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.state_not_content;
    }
}
