/*
 * Full-screen SMS code dialog that sends a code to the stored phone number, runs a resend
 * countdown on the button, and returns RESULT_OK once the entered code is verified. initData
 * requests the first code, and a successful send calls showTip, which starts the presenter's
 * interval; each tick arrives in showCountdown. Completing input in the VerifyCodeView submits the
 * code, and the verify success callback setButtonEnabled sets the result and finishes. Back is
 * blocked, and the optional close button finishes without setting a result.
 */
package com.beldario.app.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.widget.myview.VerifyCodeView;

import app.order.OrderStatusView;

import app.util.ClickThrottle;
import app.util.AppSettings;

/**
 * 验证码弹框
 */

public class VerifyCodeDialogActivity extends BaseActivity<VerifyCodeDialogPresenter> implements OrderStatusView {

    @BindString(R.string.code_get_again)
    String strCodeGet;

    @BindView(R.id.btn_get_code)
    Button btnCode;

    @BindView(R.id.et_code)
    VerifyCodeView etCode;

    /**
     * Holds the phone number from AppSettings; it is used both to request the code and to verify
     * it.
     */
    public String requestId;
    public int countdownSeconds = 60;

    /**
     * The caller's onActivityResult should check request code 9997 together with RESULT_OK.
     */
    public static void launchForResult(Activity context) {
        Intent i = new Intent(context, VerifyCodeDialogActivity.class);
        context.startActivityForResult(i, 9997);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_dialog;
    }

    @Override
    public void initData() {
        requestId = AppSettings.getPhone();
        getPresenter().sendCode(requestId);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                .init();
    }

    @Override
    public void initListener() {
        // Overrides the default of 60. startCountdown receives this value when a send succeeds and
        // showCountdown reads it on every tick, so both must agree for the label to end at zero.
        countdownSeconds = 120;

        Window window = getWindow();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.anim_translucent);

        etCode.setOnInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String value) {
                getPresenter().verifyCode(requestId, value);
            }
        });
    }

    @Override
    public void showCountdown(long countdown) {
        // Ticks run from 0 to countdownSeconds-1. With 120, tick 0 shows 119秒 and tick 118 shows
        // 1秒; tick 119 gives 0, which resets the text to strCodeGet and enables the button.
        int cd = (int) (countdownSeconds - countdown - 1);
        if (cd == 0) {
            btnCode.setText(strCodeGet);
            btnCode.setEnabled(true);
        } else {
            btnCode.setText(cd + "秒");
            btnCode.setEnabled(false);
        }
    }

    @Override
    public void showTip(String phoneCode) {
        // phoneCode is not used: a successful send only starts the countdown.
        getPresenter().startCountdown(countdownSeconds);
    }

    @Override
    public VerifyCodeDialogPresenter createPresenter() {
        return new VerifyCodeDialogPresenter(this);
    }

    @OnClick({R.id.btn_close, R.id.btn_get_code})
    @Optional
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too quick are dropped, which limits duplicate
        // sends.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_close: {
                finish();
            }
            break;
            case R.id.btn_get_code: {
                getPresenter().sendCode(requestId);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // The argument is ignored, so any successful verify response reports RESULT_OK and closes
        // the dialog.
        setResult(RESULT_OK);
        finish();
    }
}
