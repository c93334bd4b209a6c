/*
 * Shows the outcome of a withdrawal request using only Intent extras: the success flag, the
 * formatted amount, the fee, the account and the account type. Nothing is loaded here, and the
 * back button just closes the screen.
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

import core.app.common.util.ClickUtils;

public class AccountWithdrawalResultActivity extends SimpleActivity {

    @BindView(R.id.iv_result)
    public ImageView ivResult;
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_service_fee)
    public TextView tvServiceFee;
    @BindView(R.id.tv_result_account)
    public TextView tvAccount;
    @BindView(R.id.tv_account_type)
    public TextView tvAccountType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_withdrawal_result;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing isSuccess extra counts as failure, which shows the failure icon and text.
        boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
        String amount = intent.getStringExtra("formatMoney");
        String account = intent.getStringExtra("account");
        String fee = intent.getStringExtra("formatServiceFee");
        String type = intent.getStringExtra("accountType");

        ivResult.setImageResource(isSuccess ? R.drawable.ic_success : R.drawable.ic_failure);
        tvResult.setText(isSuccess ? "发起提现申请成功" : "发起提现申请失败");
        tvMoney.setText(amount);
        tvServiceFee.setText(fee);
        tvAccount.setText(account);
        // The account type is put into the text_account_type_tip format string before it is shown.
        String str = String.format(getResources().getString(R.string.text_account_type_tip), type);
        tvAccountType.setText(str);

    }

    @Override
    public void initView() {
        setTitle("账户提现");
        showBackButton(true);
    }

    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        // Taps that ClickUtils counts as too fast are ignored.
        if(ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
