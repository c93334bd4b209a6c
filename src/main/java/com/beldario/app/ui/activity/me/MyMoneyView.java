/*
 * Callbacks through which MyMoneyModel reports withdrawal rows, server failures, network problems
 * and the need to log in again.
 */
package com.beldario.app.ui.activity.me;

import com.beldario.app.bean.MoneyListsBean;

import java.util.List;

public interface MyMoneyView {
    void setData(List<MoneyListsBean.GetWithdrawBean> data);

    void onRefreshData(List<MoneyListsBean.GetWithdrawBean> data);

    void onLoadMoreData(List<MoneyListsBean.GetWithdrawBean> data);

    void onFail(String message);

    void onNoNetwork();

    void onErrorNetwork();

    void onAglinLogin();
}
