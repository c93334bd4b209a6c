/*
 * Fetches the first order on page one among orders in status 5 or 6 and reports its start name,
 * end name and order id to a listener. getNotice first checks network availability, the stored uid
 * and the listener, and quietly returns if any check fails. It then posts a JSON paging request
 * and parses the asynchronous response. The listener is called only when the result code is 1, and
 * it gets nulls when the list is empty.
 */
package com.beldario.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.OrderListBean;
import com.beldario.app.bean.OrderListParamsBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OrderNoticeUtils {

    /**
     * Receives the result. getNotice does nothing when it is null, so it must be passed to the
     * constructor.
     */
    private OnNoticeListener listener;

    public OrderNoticeUtils(OnNoticeListener li) {
        this.listener = li;
    }

    public void getNotice() {

        String uid = PrefUtils.getUid(App.context);
        // The order statuses to filter on, sent as they are in the request body.
        String status[] = {"5", "6"};

        if (!CommonUtil.isNetworkAvailable(App.context)) {
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (status == null || status.length == 0) {
            return;
        }

        if (listener == null) {
            return;
        }

        OrderListParamsBean mOrderListParamsBean = new OrderListParamsBean();
        mOrderListParamsBean.setUid(uid);
        mOrderListParamsBean.setStatus(status);
        mOrderListParamsBean.setPage("1");
        // A page size of 1 means at most one order comes back, and that is the one reported.
        mOrderListParamsBean.setPage_size("1");

        OkhttpJsonUtils.post().seturl("http://api.carservice.example/api/app/order")
                .setcontent(new Gson().toJson(mOrderListParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            OrderListBean m = JsonUtil.parseJsonToBean(response, OrderListBean.class);
                            if (m != null) {
                                OrderListBean.ResultBean rBean = m.getResult();
                                int code = rBean.getCode();
                                String message = rBean.getMessage();
                                // Codes other than 1 make no listener call, and neither does a
                                // network error in onError.
                                switch (code) {
                                    case 1:
                                        List<OrderListBean.GetBasicOrdersBean> orderList = m.getGet_basic_orders();
                                        if (orderList != null && orderList.size() > 0) {
                                            OrderListBean.GetBasicOrdersBean mGetBasicOrdersBean = orderList.get(0);
                                            String start_name = mGetBasicOrdersBean.getStart_name();
                                            String end_name = mGetBasicOrdersBean.getEnd_name();
                                            String order_id = mGetBasicOrdersBean.getOrder_id();
                                            listener.getNotice(start_name, end_name, order_id);
                                        } else {
                                            // Null arguments tell the listener that the query
                                            // succeeded but matched no order.
                                            listener.getNotice(null, null, null);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    public interface OnNoticeListener {
        void getNotice(String start_name, String end_name, String order_id);
    }

}
