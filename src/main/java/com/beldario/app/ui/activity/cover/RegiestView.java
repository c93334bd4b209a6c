/*
 * Callbacks through which RegiestModel reports registration and upload results and loading
 * changes.
 */
package com.beldario.app.ui.activity.cover;

public interface RegiestView {
    void onSuccess(String phone, String message);

    void onFail(String message);

    void onError();

    void setPhoto(String file_name, String url);

    void onLoadingState(Boolean state);
}
