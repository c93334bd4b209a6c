/*
 * Has one callback, reporting as a boolean whether a charge succeeded.
 */
package contract;

import app.mvp.BaseView;

public interface ChargeView extends BaseView {
    void onChargeResult(boolean isSuccess);
}
