/*
 * Full-screen withdrawal confirmation that shows the net amount and service fee, prefills the
 * account holder name, and submits the withdrawal once the SMS code is fully entered.
 * launchForResult passes the account settings bean, amount, record ids and target account as
 * extras. initListener reads them and computes the fee, while initData requests the first code. A
 * successful send starts the resend countdown. setProgressVisible is the completion callback: on
 * true it opens the result screen and reports RESULT_OK, and in every case it closes the dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.activity.mine.account.withdrawal.AccountWithdrawalResultActivity;
import com.beldario.app.widget.myview.VerifyCodeView;

import app.order.OrderActionView;

import app.util.ClickThrottle;
import app.util.DecimalUtils;
import app.util.StringUtils;
import app.util.AppSettings;

/**
 * 提现弹框
 */

public class WithdrawalDialogActivity extends BaseActivity<WithdrawalDialogPresenter> implements OrderActionView {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_service_fee_precent)
    TextView tvServiceFeePrecent;

    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_withdrawal_code)
    VerifyCodeView etCode;

    @BindString(R.string.code_get_again)
    String strCodeGet;

    @BindView(R.id.btn_withdrawal_get_code)
    Button btnCode;

    /**
     * Phone number from AppSettings, used to request the code and sent again with the withdrawal.
     */
    public String requestId;
    public int countdownSeconds = 60;
    public String money;
    /**
     * Record ids are passed through unchanged to the withdraw request.
     */
    public String recordIds;
    public AccountManageBean accountBean;
    public String serviceFee;
    public String account;
    public String accountType;

    /**
     * accountManageBean must be supplied because initListener reads the fee percent, minimum and
     * maximum from it. The caller should match request code 9996.
     */
    public static void launchForResult(Activity context, AccountManageBean accountManageBean, String money, String ids, String account, String accountType) {
        Intent i = new Intent(context, WithdrawalDialogActivity.class);
        i.putExtra("accountManageBean", accountManageBean);
        i.putExtra("money", money);
        i.putExtra("ids", ids);
        i.putExtra("account", account);
        i.putExtra("accountType", accountType);
        context.startActivityForResult(i, 9996);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_dialog;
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
        // The countdown works as in the verification dialog: startCountdown and showCountdown both
        // use this value, giving 120 ticks that end with the button re-enabled.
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

        Intent intent = getIntent();
        accountBean = (AccountManageBean) intent.getSerializableExtra("accountManageBean");
        money = intent.getStringExtra("money");
        recordIds = intent.getStringExtra("ids");
        account = intent.getStringExtra("account");
        accountType = intent.getStringExtra("accountType");

        // 手续费 = 金额 * 百分比 / 100，并限制在最低与最高手续费之间
        String withdraw_fee_percent = accountBean.getWithdraw_fee_percent();
        // Example: money 100 and percent 0.6 give 100 × 0.6 = 60, then 60 / 100 = 0.60, with scale
        // 2 at each step.
        serviceFee = DecimalUtils.divide2(DecimalUtils.multiply2(money, withdraw_fee_percent, 2), "100", 2);
        String withdraw_fee_min = accountBean.getWithdraw_fee_min();
        String withdraw_fee_max = accountBean.getWithdraw_fee_max();
        String tips = "";
        // An amount above the maximum is replaced by the maximum with tip 最高, and one below the
        // minimum by the minimum with tip 最低; within range the tip stays empty, so the label reads
        // 0.6%（¥0.60）. With a minimum of 1, a fee of 0.60 becomes 1 and the label reads
        // 0.6%（最低¥1）.
        if (DecimalUtils.compareDecimal(serviceFee, withdraw_fee_max) == 1) {
            serviceFee = withdraw_fee_max;
            tips = "最高";
        } else if (DecimalUtils.compareDecimal(serviceFee, withdraw_fee_min) == -1) {
            serviceFee = withdraw_fee_min;
            tips = "最低";
        }

        // The net shown is money minus the clamped fee, while the withdraw request sends the gross
        // money and the fee separately.
        String format1 = DecimalUtils.subtract2(money, serviceFee, 2);
        tvMoney.setText("¥" + format1);
        tvServiceFee.setText("¥" + serviceFee);
        tvServiceFeePrecent.setText(withdraw_fee_percent + "%" + "（" + tips + "¥" + serviceFee + "）");

        etName.setText(AppSettings.getName());
        etCode.setOnInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String value) {
                // The name is checked only once the code is complete. A blank name shows a toast
                // and the entered code is not submitted.
                String userName = etName.getText().toString().trim();
                if (StringUtils.isBlank(userName)) {
                    showToast(R.string.msg_enter_the_withdrawal_of_the_account_name);
                    return;
                }
                // serviceFee is the clamped value, the same one shown on screen.
                getPresenter().withdraw(userName, requestId, value, money, serviceFee, recordIds);
            }
        });
    }

    @Override
    public void showCountdown(long countdown) {
        // Same tick arithmetic as the verification dialog: with 120, tick 0 shows 119秒 and tick
        // 119 restores strCodeGet and enables the button.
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
        getPresenter().startCountdown(countdownSeconds);
    }

    @Override
    public WithdrawalDialogPresenter createPresenter() {
        return new WithdrawalDialogPresenter(this);
    }

    @OnClick({R.id.btn_withdrawal_close, R.id.btn_withdrawal_get_code})
    @Optional
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too quick are dropped, which limits repeated code
        // requests.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_withdrawal_close: {
                finish();
            }
            break;
            case R.id.btn_withdrawal_get_code: {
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
    public void setProgressVisible(boolean visible) {
        // On true, the result screen receives the text copied from the amount views, ¥ prefix
        // included, with isSuccess set to true. On false, the dialog closes without setting a
        // result.
        if (visible) {
            Intent i = new Intent(this, AccountWithdrawalResultActivity.class);
            i.putExtra("isSuccess", visible);
            i.putExtra("formatMoney", tvMoney.getText().toString().trim());
            i.putExtra("formatServiceFee", tvServiceFee.getText().toString().trim());
            i.putExtra("account", account);
            i.putExtra("accountType", accountType);
            startActivity(i);

            setResult(RESULT_OK);
        }
        finish();
    }
}
