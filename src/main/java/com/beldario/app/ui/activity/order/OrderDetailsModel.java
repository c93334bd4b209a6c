/*
 * Fetches one order's details and changes an order's status by posting JSON to the server, then
 * reports every outcome back through the OrderDetailsView it was built with. Each request reads
 * the uid from preferences, fills a params bean, serializes it with Gson and sends it through
 * OkhttpJsonUtils. The asynchronous callback parses the reply into a bean and switches on its
 * result code: 0 means failure with a message, 1 success, -1 a network error and -2 onAglinLogin.
 * The two methods are independent and share only the view reference.
 */
package com.beldario.app.ui.activity.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.ChangeStatusBean;
import com.beldario.app.bean.ChnageStatusParamsBean;
import com.beldario.app.bean.OrderDetailsBean;
import com.beldario.app.bean.OrderDetailsParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * function:订单详情逻辑处理
 */

public class OrderDetailsModel
{

    /**
     * Receives every result; it is set once in the constructor and used from the request
     * callbacks.
     */
    private OrderDetailsView orderDetailsView;
    private static final String TAG = "OrderDetailsModel";

    public OrderDetailsModel(OrderDetailsView orderDetailsView)
    {
        this.orderDetailsView = orderDetailsView;
    }


    /**
     * 获取订单详情
     * @param order_id
     */
    public void getOrderDetailsData(String order_id)
    {
        String uid = PrefUtils.getUid(App.context);
        // The network check runs before the argument check, so an offline device reports
        // onNoNetwork even when order_id or uid is empty.
        if (!CommonUtil.isNetworkAvailable(App.context))
        {
            orderDetailsView.onNoNetwork();
            return;
        }
        // A missing order_id or uid ends the call without any view callback.
        if (TextUtils.isEmpty(order_id) || TextUtils.isEmpty(uid))
        {
            return;
        }

        OrderDetailsParamsBean orderDetailsParamsBean = new OrderDetailsParamsBean();
        orderDetailsParamsBean.setUid(uid);
        orderDetailsParamsBean.setOrder_id(order_id);

        // Posts the Gson-serialized params as the request body; the answer arrives asynchronously
        // in one of the callbacks below, not when this method returns.
        OkhttpJsonUtils.post()
                .seturl("https://rides.example/api/app/get_order_info")
                .setcontent(new Gson().toJson(orderDetailsParamsBean))
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id){
                // Transport failures are reported the same way as server code -1.
                orderDetailsView.onErrorNetwork();
            }

            @Override
            public void onResponse(String response, int id) {
                if(!TextUtils.isEmpty(response)) {
                    OrderDetailsBean orderDetailsBean = JsonUtil.parseJsonToBean(response,OrderDetailsBean.class);
                    // A reply that does not parse into the bean is dropped without telling the
                    // view.
                    if(orderDetailsBean == null){
                        return;
                    }
                    int code = orderDetailsBean.getResult().getCode();
                    String message = orderDetailsBean.getResult().getMessage();
                    // Codes other than 0, 1, -1 and -2 match no branch and are ignored.
                    if(code == 0){
                        orderDetailsView.onFail(message);
                    }else if(code == 1){
                        OrderDetailsBean.OrderBean orderBean = orderDetailsBean.getOrder();
                        orderDetailsView.setOrderDetailsData(orderBean);
                    }else if(code == -1){
                        orderDetailsView.onErrorNetwork();
                    }else if(code == -2){
                        orderDetailsView.onAglinLogin();
                    }
                }
            }

        });
    }

    /**
     * 修改订单状态
     * @param order_id  订单号
     * @param loc_longitude 经度
     * @param loc_latitude  纬度
     * @param status    修改状态
     */
    public void changeStatus(String order_id,String loc_longitude,String loc_latitude,String status){
        String uid = PrefUtils.getUid(App.context);
        // status is not checked here; if uid, order_id or either coordinate is empty, nothing is
        // sent and the loading state is never shown.
        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(loc_longitude) && !TextUtils.isEmpty(loc_latitude)){
            // Loading is shown before the request, so the failure branches below each hide it
            // again.
            orderDetailsView.onLoadingState(true);
            ChnageStatusParamsBean chnageStatusParamsBean = new ChnageStatusParamsBean();
            chnageStatusParamsBean.setUid(uid);
            chnageStatusParamsBean.setOrder_id(order_id);
            chnageStatusParamsBean.setChange_to(status);
            chnageStatusParamsBean.setLongitude(loc_longitude);
            chnageStatusParamsBean.setLatitude(loc_latitude);

            OkhttpJsonUtils.post()
                    .seturl("https://rides.example/api/app/set_order_status")
                    .setcontent(new Gson().toJson(chnageStatusParamsBean))
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Reports the failure first, then hides the loading state.
                            orderDetailsView.onChangeOrderStatus(false);
                            orderDetailsView.onLoadingState(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if(!TextUtils.isEmpty(response)) {
                                ChangeStatusBean changeStatusBean = JsonUtil.parseJsonToBean(response,ChangeStatusBean.class);
                                // An unparsable reply only hides the loading state; no success or
                                // failure is reported.
                                if(changeStatusBean == null){
                                    orderDetailsView.onLoadingState(false);
                                    return;
                                }
                                int code = changeStatusBean.getResult().getCode();
                                String message = changeStatusBean.getResult().getMessage();
                                if(code == 0){
                                    orderDetailsView.onFail(message);
                                    orderDetailsView.onLoadingState(false);
                                }else if(code == 1){
                                    // Success reports only onChangeOrderStatus(true) and does not
                                    // hide the loading state in this branch.
                                    orderDetailsView.onChangeOrderStatus(true);
                                }else if(code == -1){
                                    orderDetailsView.onChangeOrderStatus(false);
                                    orderDetailsView.onLoadingState(false);
                                }else if(code == -2){
                                    orderDetailsView.onLoadingState(false);
                                    orderDetailsView.onAglinLogin();
                                }
                            }
                        }
                    });
        }
    }
}
