/*
 * Walks the user through changing the account phone number in three screens of one activity,
 * chosen by the "type" extra: 0 checks the login password, 1 takes the new number, and 2 sends and
 * checks an SMS code for it. Each step starts a fresh instance for the next step and finishes
 * itself, so the only state carried forward is the extra and the pending number stored in
 * AppSettings as phoneNew. Button taps go through OnClick to the presenter, and its callbacks
 * (onPasswordVerified, onCodeSent, onCountdownTick, onPhoneChanged, onPhoneUpdated) move the flow
 * on. Once the code checks out, the new number is submitted, saved as the phone, and phoneNew is
 * cleared.
 */
package com.beldario.app.ui.activity.setting.phone;

import contract.ChangePhoneView;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.login.CodeActivity;

import push.PushHelper;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.StringUtils;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView {

    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Step shown by this instance. It is read from the "type" extra in initListener, and the
     * button branch of OnClick switches on it.
     */
    public int type;
    /**
     * Length of the resend countdown in seconds. initListener overwrites it with 120 before any
     * code is requested, and onCountdownTick works out the remaining time from it.
     */
    public int countdownSeconds = 60;
    /**
     * Whether the password field currently shows plain text; the eye icon flips it.
     */
    public boolean pwdVisible;

    // type: 0 = verify password, 1 = enter new phone, 2 = verify SMS code
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ChangePhoneActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initListener() {
        countdownSeconds = 60 * 2;
        setTitle("更换手机号");
        setLeftIconVisible(true);
        // A missing extra falls back to 0, the password step. Only the row for the current step
        // stays visible, and its field takes focus.
        type = getIntent().getIntExtra("type", 0);
        llPwd.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llPhone.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llCode.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 0:
                //验证原手机号登录密码
                etPwd.setFocusable(true);
                etPwd.setFocusableInTouchMode(true);
                etPwd.requestFocus();
                break;
            case 1:
                //输入并验证新手机号
                etPhone.setFocusable(true);
                etPhone.setFocusableInTouchMode(true);
                etPhone.requestFocus();
                break;
            case 2:
                //获取新手机验证码
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();

                // Step 2 reads the number that step 1 saved and shows it in the hint text. The
                // code is requested as soon as the screen opens, and the countdown starts only
                // when onCodeSent reports success.
                String phone = AppSettings.getPhoneNew();
                String result = String.format(getResources().getString(R.string.phone_code_desc), phone);
                tvPhone.setText(result);
                btn.setText(R.string.verify_code);
                getPresenter().sendCode();
                break;
        }
    }

    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The password is checked locally with StringUtils.isPasswordValid before it is sent along
     * with the current phone, the account status and the push registration id; an invalid password
     * only shows the hint toast.
     */
    public final void verifyPassword() {
        String pwd = etPwd.getText().toString().trim();
        if (StringUtils.isPasswordValid(pwd)) {
            String phone = AppSettings.getPhone();
            String status = AppSettings.getStatus();
            String device_id = PushHelper.getRegistrationId(this);
            getPresenter().verifyPassword(phone, pwd, status, device_id);
        } else {
            showToast(R.string.hint_pwd);
        }
    }

    /**
     * All three watchers drive the same button. Only the current step's field is visible, so the
     * button follows that field: 11 characters for a phone number, 8 to 16 for a password, 6 for a
     * code.
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btn.setEnabled(s.length() == 11);
    }

    @OnTextChanged(value = R.id.et_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged1(CharSequence s, int start, int before, int count) {
        btn.setEnabled(s.length() >= 8 && s.length() <= 16);
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged2(CharSequence s, int start, int before, int count) {
        btn.setEnabled(s.length() == 6);
    }

    @OnClick({R.id.iv_pwd, R.id.tv_forgot, R.id.tv_code, R.id.btn})
    public void OnClick(View view) {
        // Taps that ClickThrottle reports as too quick are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_pwd:
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    ivPwd.setImageResource(R.mipmap.ic_openeye);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwd.setImageResource(R.mipmap.ic_closeeye);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.tv_forgot:
                // Forgot-password leaves this flow for CodeActivity and finishes this screen.
                CodeActivity.startCodeActivity(this, 2);
                finish();
                break;
            case R.id.tv_code:
                // A resend goes to the same phoneNew number as the automatic request in
                // initListener.
                getPresenter().sendCode();
                break;
            case R.id.btn:
                switch (type) {
                    case 0:
                        verifyPassword();
                        break;
                    case 1:
                        // Apart from the 11-character gate on the button, the number is not
                        // checked before it is stored.
                        String phone = etPhone.getText().toString().trim();
                        // The new number waits under phoneNew for step 2, which sends and checks its code.
                        AppSettings.setPhoneNew(phone);
                        start(this, 2);
                        finish();
                        break;
                    case 2:
                        // The presenter checks the code against phoneNew, and a correct code leads
                        // to onPhoneChanged.
                        String code = etCode.getText().toString().trim();
                        getPresenter().verifyCode(code);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCodeSent(String code) {
        // The resend countdown starts only after the server confirms the code was sent.
        getPresenter().startCountdown(countdownSeconds);
    }

    @Override
    public void onCountdownTick(long aLong) {
        // Ticks run from 0 to countdownSeconds-1. With 120, the label reads 119秒 at tick 0 and
        // reaches 0 at tick 119, when the link is enabled again for a resend.
        int seconds = (int) (countdownSeconds - aLong - 1);
        if (seconds == 0) {
            tvCode.setText("获取验证码");
            tvCode.setEnabled(true);
        } else {
            tvCode.setText(seconds + "秒");
            tvCode.setEnabled(false);
        }
    }

    @Override
    public void onPhoneChanged(boolean isSuccess, String phone) {
        // The code was right: only now is the new number submitted.
        getPresenter().submitNewPhone(phone);
    }

    @Override
    public void onPhoneUpdated(boolean isSuccess, String phone) {
        // The confirmed number becomes the stored phone, and phoneNew is emptied so a later change
        // starts with no pending number.
        AppSettings.setPhone(phone);
        AppSettings.setPhoneNew("");
        showToast("更换手机号成功！");
        finish();
    }

    @Override
    public void onPasswordVerified(boolean isSuccess) {
        // This is reached from the presenter's success handler, so the flow moves on to entering
        // the new number.
        start(this, 1);
        finish();
    }
}
