/*
 * View callback through which a presenter delivers AccountManageBean data.
 */
package app.account;

import com.beldario.app.bean.AccountManageBean;

import app.mvp.BaseView;

public interface AccountManageView extends BaseView
{
    void showAccountManage(AccountManageBean bean);
}
