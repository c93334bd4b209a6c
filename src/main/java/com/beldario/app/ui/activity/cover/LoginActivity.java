/*
 * Runs the login screen. It reads the typed phone and password, or starts WeChat or QQ
 * authorisation, and hands the work to LoginModel, which reports back through the LoginView
 * callbacks implemented here. Register and forgot-password screens return a phone number to
 * prefill. The binding screen returns credentials that are logged in at once. On success the
 * activity stores the uid, calls PushUtils and opens the main screen.
 */
package com.beldario.app.ui.activity.cover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.beldario.app.R;
import com.beldario.app.ui.activity.MainActivity;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.PushUtils;
import com.beldario.app.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private static final String TAG = "LoginActivity";
    @Bind(R.id.login_ed_user)
    EditText loginEdUser;
    @Bind(R.id.login_ed_password)
    EditText loginEdPassword;
    @Bind(R.id.login_tv_regiest)
    TextView loginTvRegiest;
    @Bind(R.id.login_tv_forget)
    TextView loginTvForget;
    @Bind(R.id.login_tv_login)
    TextView loginTvLogin;
    @Bind(R.id.login_iv_wechat)
    ImageView loginIvWechat;
    @Bind(R.id.login_iv_qq)
    ImageView loginIvQq;

    private LoginModel loginModel;
    /**
     * Remembers which platform was started, 1 for WeChat and 2 for QQ, so that onOtherLogin sends
     * "wx" or "qq"; onClick sets it before setOtherLogin.
     */
    private int LOGIN_TYPE = 1;
    private LoadingPageUtils loadingPageUtils;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        loginTvRegiest.setOnClickListener(this);
        loginTvForget.setOnClickListener(this);
        loginTvLogin.setOnClickListener(this);
        loginIvWechat.setOnClickListener(this);
        loginIvQq.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The model holds this activity both as the Activity for toasts and the device id and as
        // the LoginView for callbacks, so it must exist before any click.
        loginModel = new LoginModel(this,this);
        loadingPageUtils = new LoadingPageUtils(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_regiest://注册
                // Request code 1 is shared by register and forgot-password; for it,
                // onActivityResult copies back only the returned phone.
                startActivityForResult(new Intent(this,RegiestActivity.class),1);
                overridePendingTransition(R.anim.intanim,R.anim.outanim);
                break;
            case R.id.login_tv_forget://忘记密码
                startActivityForResult(new Intent(this,ForgetPassWordActivity.class),1);
                overridePendingTransition(R.anim.intanim,R.anim.outanim);
                break;
            case R.id.login_tv_login://登录
                // Both fields are trimmed before the model validates them, so " abcde " counts as
                // 5 characters and fails the 6 to 13 length check.
                String user_name = loginEdUser.getText().toString().trim();
                String password = loginEdPassword.getText().toString().trim();
                loginModel.getLogin(user_name,password);
                break;
            case R.id.login_iv_wechat://微信
                LOGIN_TYPE = 1;
                loginModel.setOtherLogin(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_iv_qq:
                LOGIN_TYPE = 2;
                loginModel.setOtherLogin(this, SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功
     *
     * @param uid
     */
    @Override
    public void onSucceess(String uid) {
        // After a third-party success the model sends no onLoadingState(false), so this dismissal
        // is what closes the loader.
        loadingPageUtils.dismiss();
        //记录UID
        PrefUtils.putUid(this,uid);
        //重置标志位
        PrefUtils.putBoolean(this,"isaglinligin",false);

        PushUtils pushUtils = new PushUtils();
        pushUtils.setPushId(getApplicationContext());
        //跳转主页面
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the login screen out of the back stack once the main screen opens.
        finish();
    }

    /**
     * 请求网络失败
     */
    @Override
    public void onError() {
        loadingPageUtils.dismiss();
        ToastUtils.showToast(CommonUtil.getString(R.string.network_error));
    }

    /**
     * 登录失败
     *
     * @param message
     */
    @Override
    public void onFail(String message) {
        // Dismissing here also ends the loader that setOtherLogin left showing when authorisation
        // fails.
        loadingPageUtils.dismiss();
        ToastUtils.showToastView(0, this, message);
    }

    /**
     * 加载框状态的更改
     *
     * @param state
     */
    @Override
    public void onLoadingState(Boolean state) {
        if (state) {
            loadingPageUtils.show();
        } else {
            loadingPageUtils.dismiss();
        }
    }

    /**
     * 返回第三方获取的授权信息
     *
     * @param uid
     */
    @Override
    public void onOtherLogin(String uid, String iconurl) {
        // Only 1 and 2 are ever assigned, so one of these branches always runs.
        if (LOGIN_TYPE == 1) {
            loginModel.getDriverUid(uid, "wx", iconurl);
        } else if (LOGIN_TYPE == 2) {
            loginModel.getDriverUid(uid, "qq", iconurl);
        }
    }

    /**
     * 未绑定账号的唯一标识码跳转绑定账号
     *
     * @param unionid
     * @param type
     */
    @Override
    public void onBindUid(String unionid, String type, String iconurl) {
        Intent intent = new Intent(this, BindUidActivity.class);
        intent.putExtra("unionid", unionid);
        intent.putExtra("type", type);
        intent.putExtra("iconurl", iconurl);
        // Request code 2 routes the bind screen's result to the auto-login branch of
        // onActivityResult.
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.intanim, R.anim.outanim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are read only when the child screen returned RESULT_OK; a cancel leaves the
        // fields untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String phone = data.getStringExtra("phone");
                if (!TextUtils.isEmpty(phone)) {
                    loginEdUser.setText(phone);
                }
            }
            if (requestCode == 2) {
                String phone = data.getStringExtra("phone");
                String password = data.getStringExtra("password");
                // Both values must be non-empty. They are then filled in and logged in at once,
                // through the same validation as a manual login.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    loginEdUser.setText(phone);
                    loginEdPassword.setText(password);
                    loginModel.getLogin(phone, password);
                }
            }
        }
        // Runs for every result, including non-OK ones, so the social SDK receives the WeChat or
        // QQ authorisation result that drives setOtherLogin's listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
