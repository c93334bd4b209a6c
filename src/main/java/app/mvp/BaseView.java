package app.mvp;

import android.content.Context;

/**
 * Root of every MVP view: what presenters and BaseObserver ask of a screen. BaseActivity and
 * BaseFragment implement the abstract members; the state screens override showError.
 */
public interface BaseView {

    Context getContext();

    void showMessage(String message);

    void showToast(String message);

    void onEmpty();

    void showTipDialog(String message);

    void showLoading();

    void hideLoading(boolean success);

    /**
     * A screen without an error state shows the message as a toast.
     */
    default void showError(String message) {
        showToast(message);
    }

    /**
     * A screen without an error state has nothing to hide.
     */
    default void hideError() {
    }
}
