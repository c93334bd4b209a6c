/*
 * Has one callback, which hands over a list of AccountListBean items to show.
 */
package contract;

import com.beldario.app.bean.AccountListBean;

import app.mvp.BaseView;

import java.util.List;

public interface IOrderSelectorView extends BaseView {
    void showOrders(List<AccountListBean> list);
}
