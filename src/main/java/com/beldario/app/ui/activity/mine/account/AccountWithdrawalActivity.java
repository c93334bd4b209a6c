/*
 * Lets the user withdraw part or all of a balance to an Alipay account. initData reads the balance
 * and the account settings from the Intent, and closes the screen when the balance is missing or
 * not above zero. Submit checks the account, the amount's format and its range, then asks the
 * presenter for the service fee. showServiceFee opens WithdrawalDialogActivity with the entered
 * amount, the fee, the account and its type. inputAmount is stored on submit and read again when
 * the fee arrives.
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.activity.dialog.WithdrawalDialogActivity;
import com.beldario.app.ui.activity.setting.WebActivity;

import core.app.common.ui.activity.mine.account.AccountWithdrawalView;
import core.app.common.util.ClickUtils;
import core.app.common.util.Logger;
import core.app.common.util.StringUtils;

public class AccountWithdrawalActivity extends BaseActivity<AccountWithdrawalPresenter> implements AccountWithdrawalView {

    @BindView(R.id.editText)
    public EditText editText;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_account_add)
    public TextView tvAccountAdd;
    @BindView(R.id.ll_account)
    public LinearLayout llAccount;

    /**
     * Set to the Alipay label only when an account exists; otherwise it stays null.
     */
    public String accountType;
    public String alipayAccount;
    public String amount;
    /**
     * True when withdrawal_status is 0. It only picks the message shown for a missing amount;
     * whether the box can be edited is set in initData.
     */
    public boolean canWithdrawAll;
    /**
     * The trimmed text of the edit box at the last submit, read again by showServiceFee.
     */
    public String inputAmount;
    /**
     * Holds the string passed to showServiceFee.
     */
    public String withdrawAmount;
    public String tipUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_withdrawal;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        AccountManageBean amBean = (AccountManageBean) intent.getSerializableExtra("accountManage");
        amount = intent.getStringExtra("amount");
        // finish() only schedules the close, so initData returns right after it.
        if (StringUtils.isEmpty(amount) || Float.parseFloat(amount) <= 0) {
            finish();
            return;
        }
        // Reached only after the check above, so amount is a positive number here.
        updateAmountText();

        AccountManageBean.AlipayBean alipay = amBean.getAlipay();
        if (alipay != null && !StringUtils.isEmpty(alipay.getAlipay_account())) { //有支付宝
            llAccount.setVisibility(View.VISIBLE);
            tvAccountAdd.setText("修改支付宝账户");
            accountType = "支付宝";
            alipayAccount = alipay.getAlipay_account();
            tvAccount.setText(alipayAccount);
        } else {
            llAccount.setVisibility(View.GONE);
            tvAccountAdd.setText("添加支付宝账户");
        }

        // Status 0 allows free entry. Any other value disables the box and fills in the whole
        // balance, so only a full withdrawal can be submitted.
        boolean isAllowWithdraw = amBean.getWithdrawal_status() == 0;
        canWithdrawAll = isAllowWithdraw;
        if (isAllowWithdraw) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.setEnabled(false);
            editText.setText(amount);
            // The cursor goes after the filled-in text; for "25.50" it lands at index 5.
            editText.setSelection(amount.length());
        }

        tipUrl = amBean.getTip_url();
        // The rules link appears only when a tip URL is given, and onClickTextRight opens that
        // URL.
        if (!StringUtils.isEmpty(tipUrl))
            setRightText("提现规则");
    }

    @Override
    public void initView() {
        setTitle("账户提现");
        showBackButton(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logWithTag(getLogTag(), "----resultCode=" + resultCode + "=requestCode=" + requestCode);
        // Both the result code and the request code must match; any other result leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 999) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tv_account_add, R.id.btn_reset, R.id.btn_submit})
    public void onClick(View v) {
        // Taps that ClickUtils counts as too fast are dropped before any case runs.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.tv_account_add: //添加或修改支付宝账户
                // The current account, possibly null, is passed to the add screen, and this screen
                // closes right after.
                Intent intent = new Intent(this, AddAlipayActivity.class);
                intent.putExtra("alipayAccount", alipayAccount);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_reset: //填入全部金额
                editText.setText(amount);
                editText.setSelection(amount.length());
                break;

            case R.id.btn_submit: //提交
                if (StringUtils.isEmpty(alipayAccount)) {
                    showToast("请添加支付宝账户！");
                    break;
                }

                // Text that is not a number parses as 0, so it is refused by the same check as an
                // empty box.
                inputAmount = editText.getText().toString().trim();
                float inputValue;
                try {
                    inputValue = Float.parseFloat(inputAmount);
                } catch (NumberFormatException e) {
                    inputValue = 0;
                }
                if (StringUtils.isEmpty(inputAmount) || inputValue <= 0) {
                    if (canWithdrawAll)
                        showToast("请输入提现金额！");
                    else
                        showToast("仅支持全部提现！");
                    break;
                }

                // Amounts of 1 or less are refused; 1 and 0.5 stop here, while 1.01 goes on.
                if (Float.parseFloat(inputAmount) <= 1) {
                    showToast("1元无法提现！");
                    break;
                }

                // The entry is compared with the balance from the Intent; 30 against a balance of
                // 25.50 is refused.
                if (Float.parseFloat(inputAmount) > Float.parseFloat(amount)) {
                    showToast("提现金额超过余额！");
                    break;
                }

                // Only an amount that passed every check reaches the presenter, and the dialog
                // opens when the fee comes back.
                getPresenter().loadServiceFee(inputAmount);
                break;
        }

    }

    public final void updateAmountText() {
        String str = "可提现金额" + amount + "元";
        // start is the index just after 金额, where the number begins, and the span ends before the
        // closing 元. For amount "12.5", start is 5 and the end is 9, so only "12.5" is colored.
        int start = str.indexOf("金额") + 2;

        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), start, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAmount.setText(spannable);
    }

    @Override
    public void onClickTextRight() {
        WebActivity.start(this, "提现规则", tipUrl);
    }

    @Override
    public AccountWithdrawalPresenter createPresenter() {
        return new AccountWithdrawalPresenter(this);
    }


    /**
     * Called by the presenter with the fee text, and opens the dialog with the inputAmount that
     * was checked on submit.
     */
    @Override
    public void showServiceFee(String amount) {
        withdrawAmount = amount;
        WithdrawalDialogActivity.start(this, inputAmount, withdrawAmount, alipayAccount, accountType);
    }
}
