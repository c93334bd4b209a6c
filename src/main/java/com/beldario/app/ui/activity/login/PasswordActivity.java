/*
 * Password screen with three modes chosen by the "type" extra. Mode 0 logs in with a password,
 * mode 1 calls changePassword, and mode 2 calls resetPassword. initListener reads the stored phone
 * and the mode, then sets the title and whether the forgot-password link is shown. OnClick handles
 * the visibility toggle, the forgot link and the submit button. The presenter answers through
 * onLoginResult after a login, or through restartLogin after a set or reset, and each answer
 * routes to the next screen by starting a new task.
 */
package com.beldario.app.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.PasswordBean;
import push.PushHelper;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.ui.activity.splash.SplashActivity;
import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.FeatureToggle;
import app.util.LogUtils;
import app.util.StringUtils;

import contract.PasswordView;

/**
 * @desc：密码
 */
public class PasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordView {
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Callers pass 0, 1 or 2; the value read back in initListener decides both the title and which
     * presenter call the button makes.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Read from AppSettings in initListener rather than passed in the intent.
     */
    public String phone;
    public int type;
    /**
     * Starts false, which matches the field's initial masked state.
     */
    public boolean passwordVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        phone = AppSettings.getPhone();
        // A missing extra defaults to 0, the login mode.
        type = getIntent().getIntExtra("type", 0);
        // Any non-zero type, not just 1 or 2, gets the set-password title and hides the forgot
        // link.
        if (type == 0) {
            setTitle(R.string.title_password);
            tvForget.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.title_set_password);
            tvForget.setVisibility(View.GONE);
        }
        etPwd.setFocusable(true);
        etPwd.setFocusableInTouchMode(true);
        etPwd.requestFocus();

        // Prefill the test account's password when the feature is enabled
        if (FeatureToggle.isFeatureEnabled() && AppSettings.getPhone().equals("13000000000")) {
            etPwd.setText("TEST_PASSWORD");
        }
    }

    @OnClick({R.id.iv_pwd, R.id.tv_forget, R.id.btn})
    public void OnClick(View view) {
        // This throttle applies to all three clickable views, on top of ButterKnife's own
        // debouncing.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_pwd:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivPwd.setImageResource(R.drawable.ic_password_visible_true);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwd.setImageResource(R.drawable.ic_password_visible_false);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after swapping the transformation, so typing
                // continues from the end.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.tv_forget:
                CodeActivity.startCodeActivity(this, 2);
                // Finishing removes this screen from the back stack, so CodeActivity does not
                // return here.
                finish();
                break;
            case R.id.btn:
                // The button is enabled on the untrimmed length, so the trimmed value is checked
                // again here.
                String password = etPwd.getText().toString().trim();
                if (!StringUtils.isPasswordValid(password)) {
                    showToast(R.string.password_invalid);
                    return;
                }

                String pushStatus, registrationId;
                // Modes 0 and 2 also send the push status and registration id; mode 1 sends only
                // phone and password. Any other type sends nothing.
                switch (type) {
                    case 0:
                        pushStatus = AppSettings.getStatus();
                        registrationId = PushHelper.getRegistrationId(this);
                        getPresenter().loginWithPassword(phone, password, pushStatus, registrationId);
                        break;
                    case 1:
                        getPresenter().changePassword(phone, password);
                        break;
                    case 2:
                        pushStatus = AppSettings.getStatus();
                        registrationId = PushHelper.getRegistrationId(this);
                        getPresenter().resetPassword(phone, password, pushStatus, registrationId);
                        break;
                }
                break;
        }
    }

    @Override
    public void restartLogin(boolean logout) {
        // The logout flag is ignored; LoginActivity always starts fresh with the task cleared.
        App.getInstance().startActivityClearTask(getContext(), LoginActivity.class);
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public void onLoginResult(PasswordBean data) {
        // Only is_white equal to 1 counts as true; 0 or any other value is stored as false.
        LogUtils.debug("SwitchUrl", "=PasswordActivity=isWhite=" + (data.getIs_white() == 1));
        AppSettings.setWhite(data.getIs_white() == 1);

        // When status is true, uid and id are saved, and is_common_equip picks the route. A common
        // device stores device_info_id and goes to CodeActivity in mode 0. Any other device
        // records today's date as the login time and opens MainActivity with the task cleared.
        // When status is false, only the id and date are saved, and SplashActivity opens.
        if (data.isStatus()) {
            AppSettings.setUid(data.getInfo().getUid());
            AppSettings.setId(data.getInfo().getId());

            //true	是通用设备
            //false	是专用设备
            if (data.isIs_common_equip()) {
                AppSettings.setDeviceInfoId(data.getDevice_info_id());
                CodeActivity.startCodeActivity(this, 0);
                finish();
            } else {
                AppSettings.setLoginTime(DateUtils.formatNow("yyyy-MM-dd"));
                App.getInstance().startActivityClearTask(getContext(), MainActivity.class);
            }
        } else {
            AppSettings.setId(data.getInfo().getId());
            AppSettings.setLoginTime(DateUtils.formatNow("yyyy-MM-dd"));
            App.getInstance().startActivityClearTask(getContext(), SplashActivity.class);
        }
    }

    /**
     * 注意：此时改变的文本是etPwd，而不是btn
     */
    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled only for lengths 8 to 16 inclusive: 7 characters disables the button, 16 enables
        // it and 17 disables it again. Spaces count toward the length here.
        btn.setEnabled(s.length() >= 8 && s.length() <= 16);
    }

}
