/*
 * Fetches the current user's bill orders from the bill endpoint and reports each outcome to a
 * ReconView. Both methods build the same request body: the stored uid, a page number, and optional
 * start time, end time and car id filters. They post it as JSON and map the server's result code
 * onto view callbacks. The allLists field is shared by both methods: page 1 replaces its contents
 * and later pages append to it. getReconData always asks for page 1 and answers through setData,
 * while refresh answers through onRefreshData or onLoadMoreData depending on the page.
 */
package com.beldario.app.ui.activity.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.ReconBean;
import com.beldario.app.bean.ReconParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReconModel {

    private static final String TAG = ReconModel.class.getSimpleName();
    /**
     * Receives every outcome of both requests: data, failure message, network error, no network,
     * or the login-again signal.
     */
    private ReconView reconView;
    /**
     * The same list instance is handed to every data callback, so a later request's clear or
     * addAll also changes the list an earlier callback received.
     */
    private List<ReconBean.GetOrderBean> allLists;


    /**
     * The list starts empty, so the first successful response only fills it.
     */
    public ReconModel(ReconView reconView) {
        this.reconView = reconView;
        allLists = new ArrayList<>();
    }

    /**
     * load data
     */
    public void getReconData(String start_time, String end_time, String car_id) {
        // The uid is read before the network check, but an empty uid is only tested after it, in
        // which case no request is sent and no callback fires.
        String uid = PrefUtils.getUid(App.context);
        // With no connectivity nothing is posted and the view is told at once.
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            reconView.onNoNetwork();
        } else {
            if (!TextUtils.isEmpty(uid)) {
                ReconParamsBean reconParamsBean = new ReconParamsBean();
                reconParamsBean.setUid(uid);
                // This method always requests the first page, so its result always replaces the
                // list rather than extending it.
                reconParamsBean.setPage("1");
                // Empty filters are left unset on the bean rather than set to empty strings; only
                // non-empty values reach the request.
                if (!TextUtils.isEmpty(start_time)) {
                    reconParamsBean.setStart_time(start_time);
                }
                if (!TextUtils.isEmpty(end_time)) {
                    reconParamsBean.setEnd_time(end_time);
                }
                if (!TextUtils.isEmpty(car_id)) {
                    reconParamsBean.setCar_id(car_id);
                }
                OkhttpJsonUtils.post()
                        .seturl("http://api.example/api/app/bill")
                        .setcontent(new Gson().toJson(reconParamsBean))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A transport failure is reported the same way as a server result
                                // code of -1.
                                reconView.onErrorNetwork();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // A null or empty body, or one that does not parse into a
                                // ReconBean, ends the request with no callback at all.
                                if (!TextUtils.isEmpty(response)) {
                                    ReconBean reconBean = JsonUtil.parseJsonToBean(response, ReconBean.class);
                                    if (reconBean != null) {
                                        int code = reconBean.getResult().getCode();
                                        String message = reconBean.getResult().getMessage();
                                        String drive_price_count = reconBean.getDrive_price_count();
                                        // Codes 0, 1, -1 and -2 each map to one callback; any
                                        // other code is ignored.
                                        if (code == 0) {//fail
                                            reconView.onFail(message);
                                        } else if (code == 1) {//success
                                            List<ReconBean.GetOrderBean> get_order = reconBean.getGet_order();
                                            // A non-empty page replaces the held list: if 20
                                            // orders were held and 5 arrive, the view gets a list
                                            // of exactly those 5.
                                            if (get_order != null && get_order.size() > 0) {
                                                if (allLists != null && allLists.size() > 0) {
                                                    allLists.clear();
                                                }
                                                allLists.addAll(get_order);
                                                reconView.setData(allLists, drive_price_count);
                                            } else {
                                                // An empty or missing order list clears what was
                                                // held and passes null instead of an empty list, so
                                                // the view must accept null, although the total
                                                // string is still passed.
                                                allLists.clear();
                                                reconView.setData(null, drive_price_count);
                                            }
                                        } else if (code == -1) {//error network
                                            reconView.onErrorNetwork();
                                        } else if (code == -2) {//login again
                                            reconView.onAglinLogin();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * refresh (page 1) or load more (page > 1)
     */
    public void refresh(int page, String start_time, String end_time, String car_id) {
        // Same preconditions as getReconData: no network gives onNoNetwork, and an empty uid sends
        // nothing.
        String uid = PrefUtils.getUid(App.context);
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            reconView.onNoNetwork();
        } else {
            if (!TextUtils.isEmpty(uid)) {
                ReconParamsBean reconParamsBean = new ReconParamsBean();
                reconParamsBean.setUid(uid);
                // The int page is sent as a string; for example, page 3 becomes "3".
                reconParamsBean.setPage("" + page);
                if (!TextUtils.isEmpty(start_time)) {
                    reconParamsBean.setStart_time(start_time);
                }
                if (!TextUtils.isEmpty(end_time)) {
                    reconParamsBean.setEnd_time(end_time);
                }
                if (!TextUtils.isEmpty(car_id)) {
                    reconParamsBean.setCar_id(car_id);
                }
                OkhttpJsonUtils.post()
                        .seturl("http://api.example/api/app/bill")
                        .setcontent(new Gson().toJson(reconParamsBean))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                reconView.onErrorNetwork();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (!TextUtils.isEmpty(response)) {
                                    ReconBean reconBean = JsonUtil.parseJsonToBean(response, ReconBean.class);
                                    if (reconBean != null) {
                                        int code = reconBean.getResult().getCode();
                                        String message = reconBean.getResult().getMessage();
                                        String drive_price_count = reconBean.getDrive_price_count();
                                        if (code == 0) {//fail
                                            reconView.onFail(message);
                                        } else if (code == 1) {//success
                                            List<ReconBean.GetOrderBean> get_order = reconBean.getGet_order();
                                            if (get_order != null && get_order.size() > 0) {
                                                // Loading more appends rather than replaces: with 20
                                                // orders held and 10 arriving, onLoadMoreData
                                                // receives the whole 30-entry list, not just the new
                                                // page.
                                                if (page > 1) {
                                                    allLists.addAll(get_order);
                                                    reconView.onLoadMoreData(allLists, drive_price_count);
                                                } else {
                                                    if (allLists != null && allLists.size() > 0) {
                                                        allLists.clear();
                                                    }
                                                    allLists.addAll(get_order);
                                                    reconView.onRefreshData(allLists, drive_price_count);
                                                }
                                            } else {
                                                // An empty later page leaves the accumulated entries
                                                // untouched and passes null to onLoadMoreData.
                                                if (page > 1) {
                                                    reconView.onLoadMoreData(null, drive_price_count);
                                                } else {
                                                    // An empty first page clears the held list, so a
                                                    // following load-more starts from nothing.
                                                    if (allLists != null && allLists.size() > 0) {
                                                        allLists.clear();
                                                    }
                                                    reconView.onRefreshData(null, drive_price_count);
                                                }
                                            }
                                        } else if (code == -1) {//error network
                                            reconView.onErrorNetwork();
                                        } else if (code == -2) {//login again
                                            reconView.onAglinLogin();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }
}
