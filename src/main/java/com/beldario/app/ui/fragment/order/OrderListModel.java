/*
 * Fetches one user's orders from the order service for a fixed set of statuses and reports each
 * outcome to an OrderListsView. Both request methods read the uid from preferences and send uid,
 * status and page as a JSON POST. They parse the reply into OrderListBean and dispatch on its
 * result code. allLists is shared by both methods: getOrderListsData always loads page 1 and
 * reports through setData, while refresh(page) replaces the list for page 1 and appends for later
 * pages, reporting through onRefreshData or onLoadMoreData.
 */
package com.beldario.app.ui.fragment.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.bean.OrderListParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderListModel {
    /**
     * Receives every outcome; the model reports to the UI only through these callbacks.
     */
    private OrderListsView orderlistview;
    /**
     * Sent unchanged as the status filter in every request; an empty array makes both methods
     * return before any request is built.
     */
    private String[] status;
    /**
     * Orders accumulated across pages; this same instance is handed to the view on every
     * successful call, so later clears and appends change the list the view was given.
     */
    private ArrayList<OrderListBean.GetBasicOrdersBean> allLists;

    public OrderListModel(OrderListsView viewType, String[] status) {
        this.orderlistview = viewType;
        this.status = status;
        allLists = new ArrayList<>();
    }

    /**
     * First load or full reload of page 1; a non-empty result replaces allLists and is reported
     * through setData.
     */
    public void getOrderListsData() {
        String uid = PrefUtils.getUid(App.context);

        // The network check runs before the uid check, so being offline is reported even when no
        // uid is stored.
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            orderlistview.onNoNetwork();
            return;
        }

        // Returns with no callback at all, so any indicator the view started is left running.
        if (TextUtils.isEmpty(uid) || status.length == 0) {
            return;
        }

        OrderListParamsBean orderListParamsBean = new OrderListParamsBean();
        orderListParamsBean.setUid(uid);
        orderListParamsBean.setStatus(status);
        orderListParamsBean.setPage("1");
        OkhttpJsonUtils.post()
                .seturl("https://orders.example/api/app/order")
                .setcontent(new Gson().toJson(orderListParamsBean))
                .build()
                .execute(new StringCallback() {
                    // A transport failure goes to the same callback as server code -1.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        orderlistview.onErrorNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored without notifying the view.
                        if (TextUtils.isEmpty(response))
                            return;

                        OrderListBean orderListBean = JsonUtil.parseJsonToBean(response, OrderListBean.class);
                        if (orderListBean != null) {
                            OrderListBean.ResultBean result = orderListBean.getResult();
                            int code = result.getCode();
                            String message = result.getMessage();
                            // Code 0 reports the server message as a failure, 1 carries data, -1
                            // maps to onErrorNetwork and -2 to onAglinLogin; any other code, or a
                            // null bean, produces no callback.
                            if (code == 0) {
                                orderlistview.onFail(message);
                            } else if (code == 1) {
                                List<OrderListBean.GetBasicOrdersBean> lists = orderListBean.getGet_basic_orders();
                                if (lists != null && lists.size() > 0) {
                                    // Clearing before adding makes a reload replace the rows: 10
                                    // old orders followed by 8 new ones leave 8.
                                    if (allLists != null && allLists.size() > 0) {
                                        allLists.clear();
                                    }
                                    allLists.addAll(lists);
                                    orderlistview.setData(allLists);
                                } else {
                                    // Success with no orders is reported as null, not as an empty
                                    // list.
                                    orderlistview.setData(null);
                                }
                            } else if (code == -1) {
                                orderlistview.onErrorNetwork();
                            } else if (code == -2) {
                                orderlistview.onAglinLogin();
                            }

                        }
                    }
                });
    }

    /**
     * Serves both pull-to-refresh (page 1) and load-more (page above 1); the page is sent as its
     * decimal string.
     */
    public void refresh(int page) {
        String uid = PrefUtils.getUid(App.context);

        if (!CommonUtil.isNetworkAvailable(App.context)) {
            orderlistview.onNoNetwork();
            return;
        }

        if (TextUtils.isEmpty(uid) || status.length == 0) {
            return;
        }

        OrderListParamsBean orderListParamsBean = new OrderListParamsBean();
        orderListParamsBean.setUid(uid);
        orderListParamsBean.setStatus(status);
        orderListParamsBean.setPage(page + "");
        OkhttpJsonUtils.post()
                .seturl("https://orders.example/api/app/order")
                .setcontent(new Gson().toJson(orderListParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        orderlistview.onErrorNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (TextUtils.isEmpty(response))
                            return;

                        OrderListBean orderListBean = JsonUtil.parseJsonToBean(response, OrderListBean.class);
                        if (orderListBean != null) {
                            OrderListBean.ResultBean result = orderListBean.getResult();
                            int code = result.getCode();
                            String message = result.getMessage();
                            if (code == 0) {
                                orderlistview.onFail(message);
                            } else if (code == 1) {
                                List<OrderListBean.GetBasicOrdersBean> lists = orderListBean.getGet_basic_orders();
                                if (lists != null && lists.size() > 0) {
                                    // Later pages append: page 1 with 10 orders and then page 2
                                    // with 10 gives 20, and the whole list goes to onLoadMoreData.
                                    if (page > 1) {
                                        allLists.addAll(lists);
                                        orderlistview.onLoadMoreData(allLists);
                                    } else {
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        allLists.addAll(lists);
                                        orderlistview.onRefreshData(allLists);
                                    }
                                } else {
                                    if (page > 1) {
                                        // An empty later page reports null and leaves allLists
                                        // untouched, so the rows already shown stay.
                                        orderlistview.onLoadMoreData(null);
                                    } else {
                                        // An empty page 1 clears allLists, so a following
                                        // load-more does not append to stale rows.
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        orderlistview.onRefreshData(null);
                                    }
                                }
                            } else if (code == -1) {
                                orderlistview.onErrorNetwork();
                            } else if (code == -2) {
                                orderlistview.onAglinLogin();
                            }

                        }
                    }
                });
    }
}
