/*
 * Loads an order's details and its car data, and sends the play request for an order and a car,
 * reporting each outcome to the RobDetailsView given to the constructor. Each of the three request
 * methods reads the stored uid, checks connectivity, posts its parameters as JSON and maps the
 * server's result code onto view callbacks: 0 to onFail, 1 to the success callback, -1 to
 * onErrorNetwork and -2 to onAglinLogin. Transport errors and code -1 also go through
 * setErrorData, which saves a diagnostic record to preferences. The request methods share no state
 * besides the view.
 */
package com.beldario.app.ui.activity.rob;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.OrderDetailsBean;
import com.beldario.app.bean.OrderDetailsParamsBean;
import com.beldario.app.bean.RobCarBean;
import com.beldario.app.bean.RobCarParamsBean;
import com.beldario.app.bean.RobPlayParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.DateUtils;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.SystemUtil;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RobDetailsModel {

    private RobDetailsView robDetailsView;
    private static final String TAG = "RobDetailsModel";

    public RobDetailsModel(RobDetailsView robDetailsView) {
        this.robDetailsView = robDetailsView;
    }

    public void getRobDetailsData(String order_id) {
        String uid = PrefUtils.getUid(App.context);
        // Connectivity is checked before the uid and order id, so being offline is reported even
        // when the ids are missing.
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            robDetailsView.onNoNetwork();
            return;
        }
        // If either the order id or the stored uid is empty, nothing is sent and no view callback
        // fires, so the view gets no signal at all.
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(uid)) {
            OrderDetailsParamsBean orderDetailsParamsBean = new OrderDetailsParamsBean();
            orderDetailsParamsBean.setUid(uid);
            orderDetailsParamsBean.setOrder_id(order_id);
            String mUrl = "https://rides.example/api/app/get_order_info";
            OkhttpJsonUtils.post().seturl(mUrl)
                    .setcontent(new Gson().toJson(orderDetailsParamsBean))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failures are recorded as state 1, which stores the exception's
                    // text rather than the request body.
                    setErrorData(1,mUrl,""+e);
                    robDetailsView.onErrorNetwork();
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty body, or one that fails to parse into an OrderDetailsBean, is
                    // dropped without any view callback.
                    if (!TextUtils.isEmpty(response)) {
                        OrderDetailsBean orderDetailsBean = JsonUtil.parseJsonToBean(response, OrderDetailsBean.class);
                        if (orderDetailsBean != null) {
                            int code = orderDetailsBean.getResult().getCode();
                            String message = orderDetailsBean.getResult().getMessage();
                            // Any result code other than 0, 1, -1 and -2 falls through every
                            // branch and leads to no view callback.
                            if (code == 0) {
                                robDetailsView.onFail(message);
                            } else if (code == 1) {
                                OrderDetailsBean.OrderBean order = orderDetailsBean.getOrder();
                                robDetailsView.setRobDetailsData(order);
                            } else if (code == -1) {
                                // Code -1 is recorded as state 0 with the request re-serialized to
                                // JSON, so the saved record holds the exact uid and order id that
                                // were sent.
                                setErrorData(0,mUrl,new Gson().toJson(orderDetailsParamsBean));
                                robDetailsView.onErrorNetwork();
                            } else if (code == -2) {
                                robDetailsView.onAglinLogin();
                            }
                        }
                    }
                }
            });
        }
    }

    public void getCarData(String order_id) {
        String uid = PrefUtils.getUid(App.context);
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            robDetailsView.onNoNetwork();
            return;
        }
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(order_id)) {
            RobCarParamsBean robHelpParamBean = new RobCarParamsBean();
            robHelpParamBean.setUid(uid);
            robHelpParamBean.setOrder_id(order_id);
            String mUrl = "https://rides.example/api/app/can_car";
            OkhttpJsonUtils.post().seturl(mUrl)
                    .setcontent(new Gson().toJson(robHelpParamBean))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    robDetailsView.onErrorNetwork();
                    setErrorData(1,mUrl,""+e);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!TextUtils.isEmpty(response)) {
                        RobCarBean robCarBean = JsonUtil.parseJsonToBean(response, RobCarBean.class);
                        if (robCarBean != null) {
                            int code = robCarBean.getResult().getCode();
                            String message = robCarBean.getResult().getMessage();
                            if (code == 0) {
                                robDetailsView.onFail(message);
                            } else if (code == 1) {
                                //获取数据成功
                                RobCarBean.CanCarBean can_car = robCarBean.getCan_car();
                                // A success code with no can_car object produces no callback, so
                                // the view is not told anything for that response.
                                if (can_car != null) {
                                    robDetailsView.setCarData(can_car);
                                }
                            } else if (code == -1) {
                                setErrorData(0,mUrl,new Gson().toJson(robHelpParamBean));
                                robDetailsView.onErrorNetwork();
                            } else if (code == -2) {
                                robDetailsView.onAglinLogin();
                            }
                        }
                    }
                }
            });
        }
    }

    public void play(String order_id, String car_id, String confirm) {
        String uid = PrefUtils.getUid(App.context);
        if (!CommonUtil.isNetworkAvailable(App.context)) {
            robDetailsView.onNoNetwork();
            return;
        }
        // A missing car id is reported with a toast and returns before onLoadingState(true), so
        // the loading indicator is never switched on for it.
        if (TextUtils.isEmpty(car_id)) {
            ToastUtils.showToast(CommonUtil.getString(R.string.rob_nocar));
            return;
        }
        // car_id is already known to be non-empty here; an empty uid or order_id still skips the
        // request silently, and in that case the loading state was never switched on.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(car_id)) {
            // Switched on only once every input check passes; each callback path below switches it
            // off again.
            robDetailsView.onLoadingState(true);
            RobPlayParamsBean robPlayParamsBean = new RobPlayParamsBean();
            robPlayParamsBean.setUid(uid);
            robPlayParamsBean.setOrder_id(order_id);
            robPlayParamsBean.setCar_id(car_id);
            // confirm is set only when non-empty, so an empty or null confirm leaves the bean's
            // field as it was constructed.
            if (!TextUtils.isEmpty(confirm)) {
                robPlayParamsBean.setConfirm(confirm);
            }
            String mUrl = "https://rides.example/api/app/rush_b";
            OkhttpJsonUtils.post().seturl(mUrl)
                    .setcontent(new Gson().toJson(robPlayParamsBean))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    setErrorData(1,mUrl,""+e);
                    robDetailsView.onErrorNetwork();
                    robDetailsView.onLoadingState(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Cleared first so the indicator goes off even for an empty or unparseable
                    // response; the per-code calls below repeat it.
                    robDetailsView.onLoadingState(false);
                    if (!TextUtils.isEmpty(response)) {
                        BaseDataBean baseDataBean = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                        if (baseDataBean != null) {
                            int code = baseDataBean.getResult().getCode();
                            String message = baseDataBean.getResult().getMessage();
                            if (code == 0) {
                                robDetailsView.onFail(message);
                                robDetailsView.onLoadingState(false);
                            } else if (code == 1) {
                                // Codes 1 and -3 both reach view.play with the server message and
                                // order id; the boolean tells the view which one it was, true for
                                // 1 and false for -3.
                                robDetailsView.play(true, order_id, message);
                                robDetailsView.onLoadingState(false);
                            } else if (code == -1) {
                                setErrorData(0,mUrl,new Gson().toJson(robPlayParamsBean));
                                robDetailsView.onErrorNetwork();
                                robDetailsView.onLoadingState(false);
                            } else if (code == -2) {
                                robDetailsView.onAglinLogin();
                                robDetailsView.onLoadingState(false);
                            } else if (code == -3) {
                                robDetailsView.play(false, order_id, message);
                                robDetailsView.onLoadingState(false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a diagnostic message and writes it, along with the device model, Android version,
     * brand, current time and app version name, into five fixed preference keys. Each write
     * overwrites the previous record, so only the latest error survives. State 0 describes a
     * server code of -1 with the endpoint and the JSON parameters. State 1 describes a timeout
     * with the exception text. Any other state leaves data null, and nothing is written.
     */
    private void setErrorData(int state,String interFaceName,String param) {
        try {
            String data = null;
            if (state == 0) {
                data = "出现异常，服务器返回码code为-1"+"\n"+"接口名："+interFaceName+"\n"+"请求参数和值（Json格式）:"+param;
            } else if (state == 1) {
                data = "请求超时：" + param;
            }
            String crashphone = "" + SystemUtil.getSystemModel() + "  " + "安卓系统版本：" + SystemUtil.getSystemVersion();
            String crashbrand = SystemUtil.getDeviceBrand();//手机品牌
            String crashtime = DateUtils.getCurrentTime();
            // Device details are gathered before this check but stored only when a message was
            // built.
            if (!TextUtils.isEmpty(data)) {
                String crashversion = CommonUtil.getLocalVersionName(App.context);//版本号
                PrefUtils.putString(App.context, "crashphone", crashphone);
                PrefUtils.putString(App.context, "crashbrand", crashbrand);
                PrefUtils.putString(App.context, "crashtime", crashtime);
                PrefUtils.putString(App.context, "crashversion", crashversion);
                PrefUtils.putString(App.context, "crashdata", data);
            }
        } catch (Exception e) {
            // Any exception while gathering or storing is printed and swallowed, so a failed
            // record does not interrupt the callback that called this method.
            e.printStackTrace();
        }
    }
}
