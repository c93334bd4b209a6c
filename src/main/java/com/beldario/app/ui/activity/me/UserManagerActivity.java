/*
 * Account screen that shows the driver's basic data (account name, car text and avatar) and offers
 * password change, QQ or WeChat unbinding, and logout. The base class supplies the hooks
 * overridden here. initData sets the title and fetches the profile, initClick routes taps on the
 * four clickable views, and executeRequestNetwork reruns the fetch. Each request reads the stored
 * uid and sends nothing when it is empty. The server's result code is mapped as 0 for a message
 * toast, 1 for success, -1 for a system-error toast and -2 for aglinLogin. Logout clears the
 * stored uid only after push unbinding reports success.
 */
package com.beldario.app.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.BaseParamsBean;
import com.beldario.app.bean.ManagerParamsBean;
import com.beldario.app.bean.UserManagerBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.PushUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;

public class UserManagerActivity extends AbsNetworkStateActivity {


    /**
     * Binding fields are package-private so the view binder in this package can assign them
     * directly.
     */
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.user_iv_photo)
    ImageView userIvPhoto;
    @BindView(R.id.user_tv_name)
    TextView userTvName;
    @BindView(R.id.user_tvcardata)
    TextView userTvcardata;
    @BindView(R.id.user_llone)
    LinearLayout userLlone;
    @BindView(R.id.user_tv_qq)
    TextView userTvQq;
    @BindView(R.id.user_lltwo)
    LinearLayout userLlotwo;
    @BindView(R.id.user_tv_weixin)
    TextView userTvWeixin;
    @BindView(R.id.user_llthree)
    LinearLayout userLlthree;
    @BindView(R.id.user_tv_logout)
    TextView userTvLogout;
    /**
     * Created in initData; unBindData calls show and dismiss on it, so it must exist before any
     * unbind click is handled.
     */
    private LoadingPageUtils loadingPageUtils;

    @Override
    protected int setContentViewById() {
        // This layout must contain every id the binder requires, or binding throws.
        return R.layout.activity_usermanager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for these four views, and initClick switches on
        // exactly their ids.
        userTvLogout.setOnClickListener(this);
        userLlone.setOnClickListener(this);
        userLlthree.setOnClickListener(this);
        userLlotwo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleState(true);
        setLeftState(true);
        setTitle(CommonUtil.getString(R.string.user_manager));
        // The loading dialog is created before getData, so it is available for any later unbind
        // request.
        loadingPageUtils = new LoadingPageUtils(this);
        getData();
    }

    @Override
    protected void initClick(View v) {
        // Taps map to actions; the QQ row sends type "qq" and the WeChat row sends "wx" as the
        // unbinding type.
        switch (v.getId()) {
            case R.id.user_tv_logout:
                setLogout();
                break;
            case R.id.user_llone://change password
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.user_lltwo://qq
                unBindData("qq");
                break;
            case R.id.user_llthree://wechat
                unBindData("wx");
                break;
            default:
                break;
        }
    }

    /**
     * exit
     */
    private void setLogout() {
        // The dialog cannot be dismissed by tapping outside it or pressing back; only its two
        // buttons close it, and the cancel button has no listener, so it simply closes.
        new AlertDialog.Builder(this)
                .setTitle(CommonUtil.getString(R.string.logout_title))
                .setMessage(CommonUtil.getString(R.string.logout_aglin))
                // "确认" 按钮的响应事件
                .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Local login data is cleared only when push unbinding reports true;
                        // otherwise the user stays signed in and sees a failure toast.
                        new PushUtils().unBindPush(new PushUtils.OnOutLogin() {
                            @Override
                            public void onState(boolean state) {
                                if (state) {
                                    // Emptying the uid makes getData and unBindData send nothing
                                    // until a new login stores one again.
                                    PrefUtils.putUid(UserManagerActivity.this, "");
                                    PrefUtils.putString(UserManagerActivity.this, "order_id", "");
                                    Intent intent = new Intent(UserManagerActivity.this, LoginActivity.class);
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // back from the login screen cannot return to signed-in
                                    // screens.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(CommonUtil.getString(R.string.login_outonfail));
                                }
                            }
                        });

                    }
                })
                // "取消" 按钮的响应事件
                .setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null)
                // 点击背景和物理返回按钮对话框 都不会自动消失
                .setCancelable(false)
                .show();


    }

    /**
     * Posts only the uid to the basic-info endpoint; with an empty uid no request is sent and
     * networkSuccessState is never reached.
     */
    private void getData() {
        String uid = PrefUtils.getUid(UserManagerActivity.this);
        if (!TextUtils.isEmpty(uid)) {
            BaseParamsBean baseParamsBean = new BaseParamsBean();
            baseParamsBean.setUid(uid);
            OkhttpJsonUtils.post()
                    .seturl("http://api.example/api/app/drive/basic")
                    .setcontent(new Gson().toJson(baseParamsBean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure only shows a toast; the screen's network state
                            // is left unchanged.
                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any exception thrown while parsing the response or filling views is
                            // caught and only printed, so the screen shows no error for it.
                            try {
                                if (response != null) {
                                    UserManagerBean userManagerBean = JsonUtil.parseJsonToBean(response, UserManagerBean.class);
                                    if (userManagerBean != null) {
                                        int code = userManagerBean.getResult().getCode();
                                        String message = userManagerBean.getResult().getMessage();
                                        if (code == 0) {//fail
                                            ToastUtils.showToast(message);
                                        } else if (code == 1) {//success
                                            UserManagerBean.GetInfoBean get_info = userManagerBean.getGet_info();
                                            if (get_info != null) {
                                                String img_url = get_info.getImg_url();
                                                String car_str = get_info.getCar_str();
                                                String account = get_info.getAccount();
                                                // Empty values leave whatever text the layout
                                                // already shows.
                                                if (!TextUtils.isEmpty(account)){
                                                    userTvName.setText(account);
                                                }
                                                if(!TextUtils.isEmpty(car_str)){
                                                    userTvcardata.setText(car_str);
                                                }
                                                // Concatenating with an empty string turns a null
                                                // URL into the text "null" rather than passing null;
                                                // when loading fails, the default photo is shown,
                                                // cropped to a circle and faded in over 1000 ms.
                                                Glide.with(UserManagerActivity.this)
                                                        .load("" + img_url)
                                                        .error(R.drawable.user_photonormal)
                                                        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                                                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                                                        .into(userIvPhoto);
                                            }

                                            // Reached on code 1 even when get_info is null, so the
                                            // success state does not depend on any profile fields
                                            // being present.
                                            networkSuccessState();

                                        } else if (code == -1) {//error network
                                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                        } else if (code == -2) {//login again
                                            // Code -2 hands control to the base class's
                                            // aglinLogin.
                                            aglinLogin();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * The loading dialog is shown before the checks, so every exit path, including empty input,
     * has to dismiss it.
     */
    private void unBindData(final String type) {
        loadingPageUtils.show(CommonUtil.getString(R.string.user_unbindloading));
        String uid = PrefUtils.getUid(UserManagerActivity.this);
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(type)) {
            ManagerParamsBean managerParamsBean = new ManagerParamsBean();
            managerParamsBean.setUid(uid);
            managerParamsBean.setType(type);
            OkhttpJsonUtils.post()
                    .seturl("http://api.example/api/app/drive/unBinding")
                    .setcontent(new Gson().toJson(managerParamsBean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure closes the loading dialog and shows a generic
                            // system error.
                            loadingPageUtils.dismiss();
                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                            loadingPageUtils.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The dialog is dismissed as soon as any response arrives, before
                            // parsing, so it closes even when the body is null or unparseable and
                            // nothing else is shown.
                            loadingPageUtils.dismiss();
                            if (response != null) {
                                BaseDataBean baseDataBean = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                                if (baseDataBean != null) {
                                    int code = baseDataBean.getResult().getCode();
                                    String message = baseDataBean.getResult().getMessage();
                                    if (code == 0) {//fail
                                        ToastUtils.showToast(message);
                                        loadingPageUtils.dismiss();
                                    } else if (code == 1) {//success
                                        loadingPageUtils.dismiss();
                                        // Success is reported with ToastUtils' view-based toast,
                                        // passing 1 as its first argument.
                                        ToastUtils.showToastView(1,UserManagerActivity.this, CommonUtil.getString(R.string.user_unbindsuccess));
                                    } else if (code == -1) {//error network
                                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                        loadingPageUtils.dismiss();
                                    } else if (code == -2) {//login again
                                        // Code -2 hands control to aglinLogin, the same as in
                                        // getData.
                                        aglinLogin();
                                    }
                                }
                            }
                        }
                    });
        } else {
            // With an empty uid or type no request is made, so the dialog shown above is closed
            // here.
            loadingPageUtils.dismiss();
        }
    }

    @Override
    public void executeRequestNetwork() {
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
