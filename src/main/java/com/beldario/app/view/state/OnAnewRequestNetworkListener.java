/*
 * Called when the user taps a retry view on an error or no-network page.
 */
package com.beldario.app.view.state;

public interface OnAnewRequestNetworkListener {
    public void onAnewRequestNetwork();
}
