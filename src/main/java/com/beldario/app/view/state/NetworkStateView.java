/*
 * The same state callbacks as the activity variant, plus a separate no-order state.
 */
package com.beldario.app.view.state;

public interface NetworkStateView{
    public void networkErrorState();
    public void networkNotState();
    public void networkLoadingState();
    public void networkSuccessState();
    public void noOrderState();
    public void noContentState();
}
