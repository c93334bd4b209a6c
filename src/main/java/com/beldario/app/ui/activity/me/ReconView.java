/*
 * Callbacks through which ReconModel delivers order lists, the drive_price_count total string, and
 * failure or connectivity states to the screen.
 */
package com.beldario.app.ui.activity.me;

import com.beldario.app.bean.ReconBean;

import java.util.List;

public interface ReconView {

    void setData(List<ReconBean.GetOrderBean> data, String drive_price_count);

    void onRefreshData(List<ReconBean.GetOrderBean> refresh, String drive_price_count);

    void onLoadMoreData(List<ReconBean.GetOrderBean> loadMore, String drive_price_count);

    void onErrorNetwork();

    void onAglinLogin();

    void onNoNetwork();

    void onFail(String message);
}
