/*
 * View callbacks for a loaded amount string and the outcome of a submission.
 */
package core.common.app.ui.contract.order;

import app.mvp.BaseView;

public interface OrderVerifyView extends BaseView {
    void onAmountLoaded(String amount);

    void onSubmitFinished(boolean success);
}
