/*
 * Turns login actions into network calls and reports the outcomes through a LoginView. getLogin
 * checks the phone and password locally, posts them with the device id as JSON, and maps the
 * server's result code to onFail, onSucceess or onError. Third-party login takes two steps.
 * setOtherLogin gets the platform uid from the social SDK and gives it to the view's onOtherLogin.
 * LoginActivity passes that uid to getDriverUid, which either logs in the linked account or asks
 * the view to start binding.
 */
package com.beldario.app.ui.activity.cover;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.LoginBean;
import com.beldario.app.bean.LoginOtherBean;
import com.beldario.app.bean.LoginOtherParamsBean;
import com.beldario.app.bean.LoginParamsBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class LoginModel {

    private static final String TAG = "LoginModel";
    private LoginView loginView;
    /**
     * The screen used for toasts and the device id; setOtherLogin takes its own Activity argument
     * for the SDK.
     */
    private Activity context;

    public LoginModel(Activity context,LoginView loginView) {
        this.loginView = loginView;
        this.context = context;
    }

    /**
     * 登录方法
     * @param user_name 用户名
     * @param password 密码
     */
    public void getLogin(String user_name, String password) {
        // Checks run in order and stop at the first failure, with a toast and no request: empty
        // user, empty password, then a length outside 6 to 13 inclusive. So "abc12" (5) is
        // rejected and "abcdef" (6) passes.
        if (TextUtils.isEmpty(user_name)) {
            ToastUtils.showToastView(0,context, CommonUtil.getString(R.string.login_demand_one));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastView(0,context, CommonUtil.getString(R.string.login_demand_two));
        } else if (!(password.length() >= 6 && password.length() <= 13)) {
            ToastUtils.showToastView(0,context, CommonUtil.getString(R.string.login_demand_four));
        } else {
            // With no device id the method returns silently: no toast, no loader and no request.
            String device_id = CommonUtil.getDeviceId(context);
            if (!TextUtils.isEmpty(device_id)) {
                loginView.onLoadingState(true);
                LoginParamsBean loginParamsBean = new LoginParamsBean();
                loginParamsBean.setUser_name(user_name);
                loginParamsBean.setPassword(password);
                loginParamsBean.setDevice_id(device_id);
                OkhttpJsonUtils.post()
                        .seturl("https://ride.example/api/app/user_login")
                        .setcontent(new Gson().toJson(loginParamsBean))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                loginView.onError();
                                loginView.onLoadingState(false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // An empty body sends no callback.
                                if (!TextUtils.isEmpty(response)) {
                                    LoginBean loginBean = JsonUtil.parseJsonToBean(response, LoginBean.class);
                                    if (loginBean != null && loginBean.getResult() != null) {
                                        // Code 0 is a refusal with a message to show, 1 is success
                                        // carrying the user's uid, and -1 is a server-side error.
                                        // Any other code, or code 1 without a user object, sends
                                        // no callback.
                                        int code = loginBean.getResult().getCode();
                                        String message = loginBean.getResult().getMessage();
                                        if (code == 0) {
                                            loginView.onFail(message);
                                            loginView.onLoadingState(false);
                                        } else if (code == 1) {
                                            LoginBean.UserBean user = loginBean.getUser();
                                            if (user != null) {
                                                String uid = user.getUid();
                                                loginView.onSucceess(uid);
                                                loginView.onLoadingState(false);
                                            }
                                        } else if (code == -1) {
                                            loginView.onError();
                                            loginView.onLoadingState(false);
                                        }
                                    }else {
                                        // A body that does not parse into a result is reported as
                                        // a network error.
                                        loginView.onError();
                                        loginView.onLoadingState(false);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 判断是否有人绑定授权登录
     *
     * @param unionid
     * @param type
     */
    public void getDriverUid(String unionid, String type, String iconurl) {
        // unionid is the platform uid that onOtherLogin passed on, and type is "wx" or "qq".
        final LoginOtherParamsBean bean = new LoginOtherParamsBean();
        bean.setUnionid(unionid);
        bean.setType(type);
        // No loader is shown here, because when called from onOtherLogin the one from
        // setOtherLogin is still up.
        OkhttpJsonUtils.post()
                .seturl("https://ride.example/api/app/get_uid_for_unionid")
                .setcontent(new Gson().toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loginView.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            LoginOtherBean loginOtherBean = JsonUtil.parseJsonToBean(response, LoginOtherBean.class);
                            // A body that cannot be parsed is reported as an error and closes the
                            // loader.
                            if (loginOtherBean == null || loginOtherBean.getResult() == null) {
                                loginView.onError();
                                loginView.onLoadingState(false);
                                return;
                            }
                            int code = loginOtherBean.getResult().getCode();
                            String message = loginOtherBean.getResult().getMessage();
                            // Code 0 shows the server message and 1 logs in with the linked uid.
                            // Code -1 reports an error. Code -4 means no account is linked yet, so
                            // the view opens binding with the same unionid, type and avatar url;
                            // only this branch also sends onLoadingState(false).
                            if (code == 0) {
                                loginView.onFail(message);
                            } else if (code == 1) {
                                LoginOtherBean.DriveBean drive = loginOtherBean.getDrive();
                                // Code 1 expects a drive object, and an empty uid in it sends no
                                // callback.
                                String uid = drive.getUid();
                                if (!TextUtils.isEmpty(uid)) {
                                    loginView.onSucceess(uid);
                                }
                            } else if (code == -1) {
                                loginView.onError();
                            } else if (code == -4) {
                                loginView.onBindUid(unionid, type, iconurl);
                                loginView.onLoadingState(false);
                            }
                        }
                    }
                });
    }

    /**
     * 登录授权
     */
    public void setOtherLogin(Activity context, SHARE_MEDIA share_media) {
        // The loader goes up before the SDK call. onFail and onError in the view, or onCancel
        // here, take it down again.
        loginView.onLoadingState(true);
        UMShareAPI.get(context).getPlatformInfo(context, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");//头像地址
                // Of the fields read, only uid and iconurl are used. A non-empty uid continues the
                // login; an empty one fails with the same message as an SDK error.
                if (!TextUtils.isEmpty(uid)) {
                    loginView.onOtherLogin(uid, iconurl);
                } else {
                    loginView.onFail(CommonUtil.getString(R.string.login_other_one));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                loginView.onFail(CommonUtil.getString(R.string.login_other_one));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // A cancel only hides the loader and shows no message.
                loginView.onLoadingState(false);
            }
        });
    }
}
