/*
 * Has one callback, reporting whether verification succeeded.
 */
package core.common.app.contract.activity.order.flag;

import app.mvp.BaseView;

public interface OrderVerifyView extends BaseView {
    void onVerifyFinished(boolean isSuccess);
}
