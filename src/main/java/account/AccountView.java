package account;

import com.beldario.app.bean.AccountBean;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountManageBean;

import app.mvp.BaseView;

/**
 * Screen callbacks for the account, detail and manage data.
 */
public interface AccountView extends BaseView {
    void showAccount(AccountBean bean);

    void showAccountDetail(AccountDetailBean bean);

    void showAccountManage(AccountManageBean bean);

    /**
     * MineAccountPresenter shows a failed request's message here; BaseActivity toasts it.
     */
    void showTip(String message);
}
