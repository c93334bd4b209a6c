/*
 * View that is told whether a cancel request succeeded.
 */
package lib.core.app.ui.activity.dialog;

import app.mvp.BaseView;

public interface OrderRealTimeView extends BaseView {
    void onCancelResult(boolean success);
}
