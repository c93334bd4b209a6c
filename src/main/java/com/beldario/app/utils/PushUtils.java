/*
 * Binds this device's push token to the logged-in user on the server, and unbinds it. setPushId
 * registers with the Umeng PushAgent; once a device token arrives, it posts that token with the
 * stored uid. unBindPush posts the uid with the registration id "0" and reports the outcome
 * through an OnOutLogin listener held in a field.
 */
package com.beldario.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.app.App;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.PushParamsBean;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PushUtils {

    private static final String TAG = "PushUtils";
    /**
     * Set by unBindPush and read by its callbacks, so a later call replaces the listener that an
     * earlier request reports to.
     */
    private OnOutLogin mlistener;

    public PushAgent setPushId(final Context context) {

        final PushAgent mPushAgent = PushAgent.getInstance(context);
        // Notifications are shown even while the app is in the foreground.
        mPushAgent.setNotificationOnForeground(true);
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String device_token) {
                final String uid = PrefUtils.getUid(context);
                // Without a stored uid or a device token there is nothing to bind, so no request
                // is sent.
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                if (TextUtils.isEmpty(device_token)) {
                    return;
                }
                PushParamsBean mPushParamsBean = new PushParamsBean();
                mPushParamsBean.setUid(uid);
                mPushParamsBean.setRegistration_id(device_token);
                OkhttpJsonUtils.post().seturl("http://api.carservice.example/api/app/JPushBinding")
                        .setcontent(new Gson().toJson(mPushParamsBean))
                        .build()
                        .execute(null);

            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // The agent is returned at once, while registration and binding finish asynchronously.
        return mPushAgent;
    }


    public void unBindPush(OnOutLogin li) {
        mlistener = li;
        final String uid = PrefUtils.getUid(App.context);
        PushParamsBean mPushParamsBean = new PushParamsBean();
        mPushParamsBean.setUid(uid);
        // The literal "0" is sent in place of a device token.
        mPushParamsBean.setRegistration_id("0");
        OkhttpJsonUtils.post().seturl("http://api.carservice.example/api/app/JPushBinding")
                .setcontent(new Gson().toJson(mPushParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mlistener != null) {
                            mlistener.onState(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response body reports nothing. Any code other than 1 reports
                        // false, and so does a network error in onError.
                        if (!TextUtils.isEmpty(response)) {
                            BaseDataBean m = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                            int code = m.getResult().getCode();
                            switch (code) {
                                case 1:
                                    if (mlistener != null) {
                                        mlistener.onState(true);
                                    }
                                    break;
                                default:
                                    if (mlistener != null) {
                                        mlistener.onState(false);
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    public interface OnOutLogin {
        void onState(boolean isout);
    }

}
