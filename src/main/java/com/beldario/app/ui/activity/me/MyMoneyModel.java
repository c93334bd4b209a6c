/*
 * Loads the user's withdrawal records one page at a time from the withdraw endpoint and reports
 * each outcome to a MyMoneyView. getWithdrawData loads page 1 for the first display and answers
 * through setData. refresh(page) either reloads page 1 or appends a later page, answering through
 * onRefreshData or onLoadMoreData. Both methods read the uid from preferences, post uid and page
 * as JSON, and map the result code: 0 to onFail, 1 to data, -1 to onErrorNetwork and -2 to
 * onAglinLogin. allLists is kept across calls and handed to the view as the same list object.
 */
package com.beldario.app.ui.activity.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.MoneyListsBean;
import com.beldario.app.bean.WithdrawParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMoneyModel {

    private static final String TAG = "MyMoneyModel";
    /**
     * Holds the rows of every page fetched so far. getWithdrawData and refresh(1) clear it when
     * the response has no rows.
     */
    private List<MoneyListsBean.GetWithdrawBean> allLists;
    /**
     * Receives every outcome of both requests; no method here returns data directly.
     */
    private MyMoneyView myMoneyView;

    public MyMoneyModel(MyMoneyView myMoneyView) {
        this.myMoneyView = myMoneyView;
        // Starting with an empty list means the clear and addAll calls in the callbacks never meet
        // a null list.
        allLists = new ArrayList<>();
    }

    //首次拉取数据
    public void getWithdrawData() {
        // The uid is read on every call, so a change of login between calls is picked up by the
        // next request.
        String uid = PrefUtils.getUid(App.context);
        // When offline, onNoNetwork fires at once and no request is sent.
        boolean networkAvailable = CommonUtil.isNetworkAvailable(App.context);
        if (networkAvailable) {
            // With an empty uid no request is sent and no view callback fires, so the view keeps
            // whatever state it was showing.
            if (!TextUtils.isEmpty(uid)) {
                WithdrawParamsBean withdrawParamsBean = new WithdrawParamsBean();
                withdrawParamsBean.setUid(uid);
                // The first load always asks for page 1 as a string, whatever page the view last
                // reached.
                withdrawParamsBean.setPage("1");
                // The request body is the JSON form of withdrawParamsBean.
                OkhttpJsonUtils.post().seturl("http://api.example/api/app/withdraw")
                        .setcontent(new Gson().toJson(withdrawParamsBean))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure reaches the view through the same onErrorNetwork
                        // call as server code -1, so the view cannot tell the two apart.
                        myMoneyView.onErrorNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body or one that parses to null is dropped with no view
                        // callback.
                        if (!TextUtils.isEmpty(response)) {
                            MoneyListsBean moneyListsBean = JsonUtil.parseJsonToBean(response, MoneyListsBean.class);
                            if (moneyListsBean != null) {
                                int code = moneyListsBean.getResult().getCode();
                                String message = moneyListsBean.getResult().getMessage();
                                // Codes other than 0, 1, -1 and -2 fall through every branch and
                                // produce no callback.
                                if (code == 0) {
                                    //获取失败
                                    myMoneyView.onFail(message);
                                } else if (code == 1) {
                                    //获取成功
                                    List<MoneyListsBean.GetWithdrawBean> get_withdraw = moneyListsBean.getGet_withdraw();
                                    if (get_withdraw != null && get_withdraw.size() > 0) {
                                        // The list is never null here, because the constructor
                                        // creates it, so only the size check matters.
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        allLists.addAll(get_withdraw);
                                        // The view gets the model's own list, so a later refresh
                                        // that clears or appends also changes what the view holds.
                                        myMoneyView.setData(allLists);
                                    } else {
                                        //没有数据
                                        allLists.clear();
                                        // The view receives null rather than an empty list to mean
                                        // there are no rows.
                                        myMoneyView.setData(null);
                                    }
                                } else if (code == -1) {
                                    //网络错误
                                    myMoneyView.onErrorNetwork();
                                } else if (code == -2) {
                                    //授权登录
                                    myMoneyView.onAglinLogin();
                                }
                            }
                        }
                    }
                });

            }
        } else {
            myMoneyView.onNoNetwork();
        }
    }

    //刷新数据
    public void refresh(final int page) {
        String uid = PrefUtils.getUid(App.context);
        boolean networkAvailable = CommonUtil.isNetworkAvailable(App.context);
        if (networkAvailable) {
            if (!TextUtils.isEmpty(uid)) {
                WithdrawParamsBean withdrawParamsBean = new WithdrawParamsBean();
                withdrawParamsBean.setUid(uid);
                // The int page is turned into the string the bean takes, for example 3 becomes
                // "3".
                withdrawParamsBean.setPage(page + "");
                OkhttpJsonUtils.post().seturl("http://api.example/api/app/withdraw")
                        .setcontent(new Gson().toJson(withdrawParamsBean))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myMoneyView.onErrorNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            MoneyListsBean moneyListsBean = JsonUtil.parseJsonToBean(response, MoneyListsBean.class);
                            if (moneyListsBean != null) {
                                MoneyListsBean.ResultBean result = moneyListsBean.getResult();
                                int code = result.getCode();
                                String message = result.getMessage();
                                if (code == 0) {
                                    myMoneyView.onFail(message);
                                } else if (code == 1) {

                                    List<MoneyListsBean.GetWithdrawBean> get_withdraw = moneyListsBean.getGet_withdraw();
                                    if (get_withdraw != null && get_withdraw.size() > 0) {
                                        // A later page is appended to the existing rows. For
                                        // example, 10 rows from page 1 plus 10 from page 2 gives
                                        // onLoadMoreData all 20 rows, not just the new 10.
                                        if (page > 1) {
                                            allLists.addAll(get_withdraw);
                                            myMoneyView.onLoadMoreData(allLists);
                                        } else {
                                            if (allLists != null && allLists.size() > 0) {
                                                allLists.clear();
                                            }
                                            allLists.addAll(get_withdraw);
                                            myMoneyView.onRefreshData(allLists);
                                        }
                                    } else {
                                        // An empty later page leaves the rows already loaded
                                        // untouched and tells the view through
                                        // onLoadMoreData(null) that no more rows came.
                                        if (page > 1) {
                                            myMoneyView.onLoadMoreData(null);
                                        } else {
                                            if (allLists != null && allLists.size() > 0) {
                                                allLists.clear();
                                            }
                                            myMoneyView.onRefreshData(null);
                                        }
                                    }
                                } else if (code == -1) {
                                    myMoneyView.onErrorNetwork();
                                } else if (code == -2) {
                                    myMoneyView.onAglinLogin();
                                }
                            }
                        }
                    }
                });
            }
        } else {
            myMoneyView.onNoNetwork();
        }
    }
}
