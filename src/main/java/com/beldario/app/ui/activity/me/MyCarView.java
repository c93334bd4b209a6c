/*
 * Callbacks through which MyCarModel delivers car-list data, server messages, connectivity
 * failures and the code -2 case to the screen.
 */
package com.beldario.app.ui.activity.me;

import com.beldario.app.bean.CarListsBean;

import java.util.List;

public interface MyCarView {

    void setData(List<CarListsBean.GetCarBean> lists);

    void onRefreshData(List<CarListsBean.GetCarBean> lists);

    void onLoadMoreData(List<CarListsBean.GetCarBean> lists);

    void onFail(String message);

    void onNoNetwork();

    void onErrorNetwork();

    void onAglinLogin();

}
