/*
 * Has one callback, which takes the service fee as a string; AccountApi.getServiceFee returns a
 * FloatBean instead.
 */
package core.app.common.ui.activity.mine.account;

import app.mvp.BaseView;

public interface AccountWithdrawalView extends BaseView {
    void showServiceFee(String serviceFee);
}
