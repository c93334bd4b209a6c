/*
 * Fetches the signed-in user's car list from the car_list endpoint and reports the outcome to a
 * MyCarView. Both getData and refresh check connectivity, read the uid from preferences, post a
 * JSON BaseParamsBean holding the uid and a page, and then branch on the result code in the reply.
 * The model keeps one accumulating allLists buffer and passes that same list object to the view,
 * so the view sees any later clear and addAll calls on it. getData always asks for page 1 and
 * replaces the buffer, while refresh appends for pages above 1 and replaces the buffer otherwise.
 */
package com.beldario.app.ui.activity.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.BaseParamsBean;
import com.beldario.app.bean.CarListsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCarModel {
    private MyCarView myCarView;
    private static final String TAG = "MyCarModel";
    /**
     * Holds the items gathered across pages. It is created empty in the constructor and never
     * reassigned, so it is not null inside these callbacks.
     */
    private List<CarListsBean.GetCarBean> allLists;

    public MyCarModel(MyCarView myCarView) {
        this.myCarView = myCarView;
        this.allLists = new ArrayList<>();
    }

    /**
     * Handles the initial load. With no network the view gets onNoNetwork, and with an empty
     * stored uid nothing is sent and no view callback fires.
     */
    public void getData() {
        String uid = PrefUtils.getUid(App.context);
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            myCarView.onNoNetwork();
        } else if (!TextUtils.isEmpty(uid)) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setUid(uid);
            // The page is sent as a string, and this path always requests the first page.
            baseParamsBean.setPage("1");
            OkhttpJsonUtils.post().seturl("http://carapp.example/api/app/car_list").setcontent(new Gson().toJson(baseParamsBean)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myCarView.onErrorNetwork();
                }

                @Override
                public void onResponse(String response, int id) {
                    // If the body is empty, or JsonUtil returns null for it, the callback ends
                    // quietly without calling the view.
                    if (!TextUtils.isEmpty(response)) {
                        CarListsBean carListsBean = JsonUtil.parseJsonToBean(response, CarListsBean.class);
                        if (carListsBean != null) {
                            int code = carListsBean.getResult().getCode();
                            String message = carListsBean.getResult().getMessage();
                            // Result codes are handled as follows: 0 shows the server message, 1
                            // carries data, -1 is reported like a transport error, and -2 calls
                            // onAglinLogin. Any other code produces no view call.
                            if (code == 0) {
                                myCarView.onFail(message);
                            } else if (code == 1) {
                                List<CarListsBean.GetCarBean> get_car = carListsBean.getGet_car();
                                if (get_car != null && get_car.size() > 0) {
                                    // The buffer is cleared before addAll so that a reload
                                    // replaces the old items instead of appending duplicates.
                                    if (allLists != null && allLists.size() > 0) {
                                        allLists.clear();
                                    }
                                    allLists.addAll(get_car);
                                    myCarView.setData(allLists);
                                } else {
                                    // A missing or empty get_car also empties the buffer, and the
                                    // view receives null rather than an empty list.
                                    allLists.clear();
                                    myCarView.setData(null);
                                }
                            } else if (code == -1) {
                                myCarView.onErrorNetwork();
                            } else if (code == -2) {
                                myCarView.onAglinLogin();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the same request as getData but with a caller-chosen page, and reports through
     * onRefreshData or onLoadMoreData instead of setData.
     */
    public void refresh(int page) {
        String uid = PrefUtils.getUid(App.context);
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            myCarView.onNoNetwork();
        } else if (!TextUtils.isEmpty(uid)) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setUid(uid);
            baseParamsBean.setPage(page + "");
            OkhttpJsonUtils.post().seturl("http://carapp.example/api/app/car_list").setcontent(new Gson().toJson(baseParamsBean)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    myCarView.onErrorNetwork();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!TextUtils.isEmpty(response)) {
                        CarListsBean carListsBean = JsonUtil.parseJsonToBean(response, CarListsBean.class);
                        if (carListsBean != null) {
                            int code = carListsBean.getResult().getCode();
                            String message = carListsBean.getResult().getMessage();
                            if (code == 0) {
                                myCarView.onFail(message);
                            } else if (code == 1) {
                                List<CarListsBean.GetCarBean> get_car = carListsBean.getGet_car();
                                if (get_car != null && get_car.size() > 0) {
                                    // For example, page 3 with five items appends them after the
                                    // items of pages 1 and 2 and hands the whole buffer to
                                    // onLoadMoreData.
                                    if (page > 1) {
                                        allLists.addAll(get_car);
                                        myCarView.onLoadMoreData(allLists);
                                    } else {
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        allLists.addAll(get_car);
                                        myCarView.onRefreshData(allLists);
                                    }
                                } else {
                                    // An empty later page leaves the buffer untouched and signals
                                    // that no more data exists by passing null. An empty page 1,
                                    // or a page of 0 or less, clears the buffer.
                                    if (page > 1) {
                                        myCarView.onLoadMoreData(null);
                                    } else {
                                        if (allLists != null && allLists.size() > 0) {
                                            allLists.clear();
                                        }
                                        myCarView.onRefreshData(null);
                                    }
                                }
                            } else if (code == -1) {
                                myCarView.onErrorNetwork();
                            } else if (code == -2) {
                                myCarView.onAglinLogin();
                            }
                        }
                    }
                }
            });
        }
    }
}
