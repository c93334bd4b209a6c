/*
 * Fetches a paged list of orders and keeps the pages loaded so far in one list, handing the
 * results to a RobListsView. getRobListsData always asks for page 1 and replaces the list.
 * refresh(page) replaces the list for page 1 or lower and appends to it for later pages. Both
 * methods check connectivity first and skip the request when no uid is stored. They map result
 * code 0 to onFail, code -1 and transport errors to onErrorNetwork, and code -2 to onAglinLogin.
 */
package com.beldario.app.ui.activity.rob;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.RobListsBean;
import com.beldario.app.bean.RobListsBean.GetOrderBean;
import com.beldario.app.bean.RobListsParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RobListsModel {

    private RobListsView robListsView;
    /**
     * Holds the orders accumulated across pages; the same instance is passed to the view on each
     * update, so the view keeps a reference that later calls clear or extend.
     */
    private List<GetOrderBean> allLists;

    public RobListsModel(RobListsView robListsView) {
        this.robListsView = robListsView;
        allLists = new ArrayList<>();
    }

    //获取订单抢单列表
    public void getRobListsData() {
        String uid = PrefUtils.getUid(App.context);
        // Offline is reported before the uid check, so onNoNetwork fires even when no uid is
        // stored.
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            robListsView.onNoNetwork();
            return;
        }
        if (!TextUtils.isEmpty(uid)) {
            RobListsParamsBean robListsParamsBean = new RobListsParamsBean();
            robListsParamsBean.setUid(uid);
            // The initial load always requests page 1, regardless of how many pages refresh has
            // appended.
            robListsParamsBean.setPage("" + 1);
            OkhttpJsonUtils.post().seturl("https://rides.example/api/app/get_order_rush")
                    .setcontent(new Gson().toJson(robListsParamsBean))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    robListsView.onErrorNetwork();
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty or unparseable body, or an unknown result code, produces no
                    // callback.
                    if (!TextUtils.isEmpty(response)) {
                        RobListsBean robListsBean = JsonUtil.parseJsonToBean(response, RobListsBean.class);
                        if (robListsBean != null) {
                            RobListsBean.ResultBean result = robListsBean.getResult();
                            int code = result.getCode();
                            String message = result.getMessage();
                            if (code == 0) {
                                robListsView.onFail(message);
                            } else if (code == 1) {
                                //获取数据成功
                                List<RobListsBean.GetOrderBean> get_order = robListsBean.getGet_order();
                                // With orders, the list is replaced by this page; with none,
                                // setData(null) is sent and allLists keeps its earlier contents.
                                if (get_order != null && get_order.size() > 0) {
                                    if (allLists != null && allLists.size() > 0) {
                                        allLists.clear();
                                    }
                                    allLists.addAll(get_order);
                                    robListsView.setData(allLists);
                                } else {
                                    robListsView.setData(null);
                                }
                            } else if (code == -1) {
                                robListsView.onErrorNetwork();
                            } else if (code == -2) {
                                robListsView.onAglinLogin();
                            }
                        }
                    }
                }
            });
        }
    }

    //下拉刷新/加载更多
    public void refresh(final int page) {
        // page is final so that the anonymous callback below can read it.
        String uid = PrefUtils.getUid(App.context);
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            robListsView.onNoNetwork();
            return;
        }
        if (!TextUtils.isEmpty(uid)) {
            RobListsParamsBean robListsParamsBean = new RobListsParamsBean();
            robListsParamsBean.setUid(uid);
            // The page number is sent as a string.
            robListsParamsBean.setPage("" + page);
            OkhttpJsonUtils.post().seturl("https://rides.example/api/app/get_order_rush")
                    .setcontent(new Gson().toJson(robListsParamsBean))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport errors here are only reported to the view; nothing is recorded to
                    // preferences.
                    robListsView.onErrorNetwork();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!TextUtils.isEmpty(response)) {
                        RobListsBean robListsBean = JsonUtil.parseJsonToBean(response, RobListsBean.class);
                        if (robListsBean != null) {
                            RobListsBean.ResultBean result = robListsBean.getResult();
                            int code = result.getCode();
                            String message = result.getMessage();
                            if (code == 0) {
                                robListsView.onFail(message);
                            } else if (code == 1) {
                                //获取数据成功
                                List<GetOrderBean> get_order = robListsBean.getGet_order();
                                if (get_order != null && get_order.size() > 0) {
                                    // Example: page 1 returns 10 orders, so the list holds 10 and
                                    // onRefreshData receives it; page 2 then returns 10 more, the
                                    // list grows to 20, and onLoadMoreData receives the same list
                                    // with 20 entries.
                                    if (page > 1) {
                                        allLists.addAll(get_order);
                                        robListsView.onLoadMoreData(allLists);
                                    } else {
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        allLists.addAll(get_order);
                                        robListsView.onRefreshData(allLists);
                                    }
                                } else {
                                    // An empty later page sends onLoadMoreData(null) and leaves
                                    // the accumulated orders untouched; an empty first page clears
                                    // them before calling onRefreshData(null).
                                    if (page > 1) {
                                        robListsView.onLoadMoreData(null);
                                    } else {
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        robListsView.onRefreshData(null);
                                    }
                                }
                            } else if (code == -1) {
                                robListsView.onErrorNetwork();
                            } else if (code == -2) {
                                robListsView.onAglinLogin();
                            }
                        }
                    }
                }
            });
        }
    }
}
