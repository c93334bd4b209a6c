/*
 * View contract through which the presenter hands over one account bill bean to display.
 */
package accountbill;

import app.mvp.BaseView;

import com.beldario.app.bean.AccountBillBean;

public interface AccountBillView extends BaseView {

    void showAccountBill(AccountBillBean bean);

}
