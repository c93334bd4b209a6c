/*
 * Uploads a stored crash report. It reads the phone, brand, time and version saved in preferences,
 * adds the exception text passed in, and posts everything as JSON. On a success code it blanks
 * those entries plus "crashdata"; any other outcome leaves the stored values in place.
 */
package com.beldario.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.CrashParamsBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CrashDataUtils {
    private Activity context;

    public CrashDataUtils(Activity context) {
        this.context=context;
    }
    public void setData(String app_exception){
        // Each value falls back to null if it was never saved. Gson omits null fields from its
        // output by default.
        String phone = PrefUtils.getString(context, "crashphone", null);
        String phone_com = PrefUtils.getString(context, "crashbrand", null);
        String happen_at = PrefUtils.getString(context, "crashtime", null);
        String app_version = PrefUtils.getString(context, "crashversion", null);
        CrashParamsBean crashParamsBean = new CrashParamsBean();
        crashParamsBean.setPhone(phone);
        crashParamsBean.setPhone_com(phone_com);
        crashParamsBean.setHappen_at(happen_at);
        crashParamsBean.setApp_version(app_version);
        crashParamsBean.setApp_exception(app_exception);
        OkhttpJsonUtils.post()
                .seturl("http://backend.example/api/app/hasError")
                .setcontent(new Gson().toJson(crashParamsBean))
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored here, so the stored report keeps its values.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            BaseDataBean baseDataBean = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                            // Only a parsed reply whose result code is 1 counts as accepted.
                            if (baseDataBean != null&& baseDataBean.getResult().getCode() == 1) {
                                // The entries are overwritten with empty strings rather than
                                // removed, and they are written through App.context instead of the
                                // activity held by this object.
                                PrefUtils.putString(App.context,"crashphone", "");
                                PrefUtils.putString(App.context,"crashbrand", "");
                                PrefUtils.putString(App.context,"crashtime", "");
                                PrefUtils.putString(App.context,"crashversion", "");
                                PrefUtils.putString(App.context,"crashdata", "");
                            }
                        }
                    }
                });
    }
}
