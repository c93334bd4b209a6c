/*
 * The error page, registered under ERROR_NETWORK_STATE with layout state_error_network. After
 * binding, its request_network view forwards clicks to the retry listener.
 */
package com.beldario.app.view.state;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.beldario.app.R;

public class ErrorNetworkStateView extends BaseStateView {
    private OnAnewRequestNetworkListener onAnewRequestNetworkListener;

    @Override
    public Integer getStateCode() {
        return NetworkStateLayout.ERROR_NETWORK_STATE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.state_error_network;
    }

    @Override
    public void bindParentView(@NonNull ViewGroup parentView) {
        super.bindParentView(parentView);
        // The listener field is read on each click rather than at bind time. It may therefore be
        // set before or after binding, but it must be set before the first click.
        getNetworkStateView().findViewById(R.id.request_network).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnewRequestNetworkListener.onAnewRequestNetwork();
            }
        });
    }

    /**
     * NetworkStateLayout forwards its listener here for every page in its map.
     */
    @Override
    public void setOnAnewRequestNetworkListener(@NonNull OnAnewRequestNetworkListener onAnewRequestNetworkListener) {
        this.onAnewRequestNetworkListener = onAnewRequestNetworkListener;
    }
}
