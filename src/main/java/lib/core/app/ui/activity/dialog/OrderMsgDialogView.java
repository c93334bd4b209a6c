/*
 * View that is told an order id once the order is loaded, and again when it is robbed.
 */
package lib.core.app.ui.activity.dialog;

import app.mvp.BaseView;

public interface OrderMsgDialogView extends BaseView {
    void onOrderLoaded(String orderId);

    void onOrderRobbed(String orderId);
}
