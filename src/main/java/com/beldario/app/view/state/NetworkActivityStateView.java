/*
 * Callbacks for moving a screen between error, no-network, loading, success and no-content states.
 */
package com.beldario.app.view.state;

public interface NetworkActivityStateView {
    public void networkErrorState();
    public void networkNotState();
    public void networkLoadingState();
    public void networkSuccessState();
    public void noContentState();
}
