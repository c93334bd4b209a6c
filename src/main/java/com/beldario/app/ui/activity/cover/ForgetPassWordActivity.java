/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then types the code and a new password twice and submits. A code request checks the number,
 * starts a 60 second countdown on the code button through the handler, and posts to
 * get_phone_code, whose success response stores phone_code. Submission checks every field, needs
 * that stored phone_code and a device id, and posts to password_reset. On success the screen
 * returns RESULT_OK with the phone number and closes. One shared TextWatcher on the four inputs
 * marks the submit button selected when all of them are filled.
 */
package com.beldario.app.ui.activity.cover;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.ForgetPasBean;
import com.beldario.app.bean.ForgetPasParamsBean;
import com.beldario.app.bean.PhoneCodeBean;
import com.beldario.app.bean.PhoneCodeParamsBean;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPassWordActivity extends BaseActivity implements TextWatcher {


    private static final String TAG = "ForgetPassWordActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.forget_ed_one)
    EditText forgetEdOne;
    @BindView(R.id.forget_ed_two)
    EditText forgetEdTwo;
    @BindView(R.id.forget_tv_code)
    TextView forgetTvCode;
    @BindView(R.id.forget_ed_three)
    EditText forgetEdThree;
    @BindView(R.id.forget_ed_four)
    EditText forgetEdFour;
    @BindView(R.id.login_tv_login)
    TextView loginTvLogin;
    //    验证码倒计时秒数
    private int time = 60;
    /**
     * Set only by a get_phone_code response with result code 1. It stays null until then, and
     * submission is refused while it is empty.
     */
    private String phone_code;
    /**
     * Loading dialog shown for the password reset request and dismissed in both of its callbacks.
     */
    private LoadingPageUtils loadingPageUtils;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_forgetpas;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // This activity is the click listener for these three views, and initClick switches on
        // their ids. The four inputs share one TextWatcher, so afterTextChanged runs after an edit
        // in any of them.
        ivLeft.setOnClickListener(this);
        forgetTvCode.setOnClickListener(this);
        loginTvLogin.setOnClickListener(this);
        //设置editext监听
        forgetEdOne.addTextChangedListener(this);
        forgetEdTwo.addTextChangedListener(this);
        forgetEdThree.addTextChangedListener(this);
        forgetEdFour.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // Shows the back arrow, whose click calls finishPage in initClick.
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(CommonUtil.getString(R.string.login_forgettitle));
        loadingPageUtils = new LoadingPageUtils(this);


    }


    @Override
    protected void initClick(View v) {
        String phone;
        switch (v.getId()) {
            case R.id.iv_left:
                finishPage();
                break;
            // The number must be exactly 11 digits: 1, then 3, 5, 7 or 8, then nine more. matches
            // tests the whole string, so 13812345678 passes while 12812345678 or a 12 digit number
            // fails. On a valid number the countdown starts and the button becomes unclickable
            // before the request, so it stays disabled for the full countdown even if the request
            // fails.
            case R.id.forget_tv_code:
//                校验手机号是否正确
                phone = forgetEdOne.getText().toString().trim();
//                空
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_hint_mobile));
                    return;
                } else {
//                    判断是不是合法手机号
                    if (phone.matches("[1][3578]\\d{9}")) {
                        //                倒数功能
                        handler.sendEmptyMessageDelayed(0, 1000);
//                        防止多次点击
                        forgetTvCode.setClickable(false);
                        //                获取验证码接口
                        getPhoneCode(phone);
                    } else {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.login_demand_three));
                    }
                }

                break;
            // Checks run in order and stop at the first failure, each with its own toast: a valid
            // phone, a code, a new password, a confirmation, and equality of the two trimmed
            // passwords.
            case R.id.login_tv_login:
                phone = forgetEdOne.getText().toString().trim();
                String login_yanzhengma = forgetEdTwo.getText().toString().trim();
                String login_newpas = forgetEdThree.getText().toString().trim();
                String login_commitpas = forgetEdFour.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_hint_mobile));
                    return;
                } else if (!phone.matches("[1][3578]\\d{9}")) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.login_demand_three));
                    return;
                }
//                验证码
                if (TextUtils.isEmpty(login_yanzhengma)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.code));
                    return;
                }
                if (TextUtils.isEmpty(login_newpas)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.login_password_hint));
                    return;
                }
                if (TextUtils.isEmpty(login_commitpas)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_hint_password_aglin));
                    return;
                }
                if (!login_newpas.equals(login_commitpas)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_password_compare));
                    return;
                }
//                密码重置
                String deviceId = CommonUtil.getDeviceId(this);
                if (!TextUtils.isEmpty(deviceId)) {
                    if (TextUtils.isEmpty(phone_code)) {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.getcodes));
                        return;
                    }
                    // Both passwords are sent even though they are already known to be equal.
                    setPassWord(phone, login_yanzhengma, phone_code, login_newpas, login_commitpas, deviceId);

                }
                break;
        }
    }

    /**
     * Posts the phone number as a JSON body built by Gson. The callbacks only record phone_code or
     * show a toast, so an error or failed result does not stop the countdown already running.
     */
    private void getPhoneCode(String phone) {
        final String url = "https://app.example/api/app/get_phone_code";
//        获取验证码
        PhoneCodeParamsBean phoneCodeParamsBean = new PhoneCodeParamsBean();
//        设置手机号
        phoneCodeParamsBean.setPhone(phone);
        OkhttpJsonUtils.post().seturl(url)
                .setcontent(new Gson().toJson(phoneCodeParamsBean))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            PhoneCodeBean phoneCodeBean = JsonUtil.parseJsonToBean(response, PhoneCodeBean.class);
                            if (phoneCodeBean != null) {
//                                获取结果
                                int code = phoneCodeBean.getResult().getCode();
                                String message = phoneCodeBean.getResult().getMessage();
                                if (code == 0) {
//                                    失败，提示服务端消息
                                    ToastUtils.showToast(message);
                                } else if (code == 1) {
//                               获取成功，保存phone_code
                                    phone_code = phoneCodeBean.getPhone_code();
                                } else if (code == -1) {
//                                  系统错误
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 密码重置接口
     */
    private void setPassWord(String phone, String captcha, String phone_code, String password, String password_confirmation, String device_id) {
        // The loading dialog is shown before the request and dismissed first in both onError and
        // onResponse, so it closes whatever the outcome.
        final String url = "https://app.example/api/app/password_reset";
        // 显示加载框
        loadingPageUtils.show();
//        重置密码参数
        ForgetPasParamsBean forgetPasParamsBean = new ForgetPasParamsBean();
        forgetPasParamsBean.setPhone(phone);
        forgetPasParamsBean.setCaptcha(captcha);
        forgetPasParamsBean.setPhone_code(phone_code);
        forgetPasParamsBean.setPassword(password);
        forgetPasParamsBean.setPassword_confirmation(password_confirmation);
        forgetPasParamsBean.setDevice_id(device_id);
        OkhttpJsonUtils.post().seturl(url)
                .setcontent(new Gson().toJson(forgetPasParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingPageUtils.dismiss();
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingPageUtils.dismiss();
//                   数据解析
                        if (response != null) {
                            ForgetPasBean forgetPasBean = JsonUtil.parseJsonToBean(response, ForgetPasBean.class);
                            if (forgetPasBean != null) {
//                                获取结果
                                int code = forgetPasBean.getResult().getCode();
                                String message = forgetPasBean.getResult().getMessage();
                                if (code == 0) {
//                                    失败，提示服务端消息
                                    ToastUtils.showToast(message);
                                } else if (code == 1) {
//                               密码修改成功,然后弹出消息
                                    //返回到登录页面,要将手机号跳转
                                    ForgetPasBean.UserBean user = forgetPasBean.getUser();
                                    if (user != null) {
                                        String mobile = user.getPhone();
                                        if (!TextUtils.isEmpty(mobile)) {
                                            ToastUtils.showToastView(1, ForgetPassWordActivity.this, CommonUtil.getString(R.string.changepassword_four));
                                            Intent intent = new Intent();
                                            // The phone is returned with RESULT_OK under the key
                                            // "phone". This data reaches the caller only if the
                                            // screen was started for a result.
                                            intent.putExtra("phone", mobile);
                                            ForgetPassWordActivity.this.setResult(RESULT_OK, intent);
                                            finishPage();
                                        }
                                    }
                                } else if (code == -1) {
//                                  系统错误
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                }
                            }
                        }
                    }
                });

    }

    //    进行倒数
    private Handler handler = new Handler() {
        // Each message is one countdown tick. While time is above 1, the tick decrements it, shows
        // the seconds left and schedules the next tick 1 s later. At 1 it restores the label,
        // re-enables the button and resets time to 60 without scheduling, which ends the chain.
        // Starting from a click, the ticks at 1 s through 59 s show 59 down to 1, and the tick at
        // 60 s restores the button.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once forgetTvCode is null, every update is skipped, including scheduling the next
            // tick, so the chain stops.
            if (forgetTvCode != null) {
                if (time == 1) {
                    forgetTvCode.setTextColor(ContextCompat.getColor(ForgetPassWordActivity.this, R.color.colorPrimary));
                    forgetTvCode.setText(" | 获取验证码");
                    //移除handle.
                    handler.removeCallbacksAndMessages(ForgetPassWordActivity.this);
                    forgetTvCode.setClickable(true);
                    time = 60;
                } else {
                    time--;
                    //重新发送
                    forgetTvCode.setTextColor(ContextCompat.getColor(ForgetPassWordActivity.this, R.color.colorBottomNavigation));
                    forgetTvCode.setText("| 重新发送(" + time + ")秒");
                    //发送信息
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so no countdown tick runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Reads all four fields, not only the edited one, and selects the submit button only when each
     * is non-empty after trimming. Selection does not block clicks, so initClick repeats the full
     * checks on submit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String phone = forgetEdOne.getText().toString().trim();
        String login_yanzhengma = forgetEdTwo.getText().toString().trim();
        String login_newpas = forgetEdThree.getText().toString().trim();
        String login_commitpas = forgetEdFour.getText().toString().trim();
        //变成可点击
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(login_yanzhengma) || TextUtils.isEmpty(login_newpas) || TextUtils.isEmpty(login_commitpas)) {
            loginTvLogin.setSelected(false);
        } else {
            loginTvLogin.setSelected(true);
        }
    }
}
