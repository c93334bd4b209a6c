/*
 * Shows the outcome of a withdrawal request from intent extras. The isSuccess flag picks the icon
 * and the headline. The money, fee and account strings are shown as given, and the account type is
 * placed into a string resource. Only the tvOk button closes the screen.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

import app.util.ClickThrottle;

/**
 * 提现结果
 *
 */
public class AccountWithdrawalResultActivity extends SimpleActivity {

    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvResultAccount)
    TextView tvAccount;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing flag counts as failure.
        boolean withdrawalSuccess = intent.getBooleanExtra("isSuccess", false);
        // The money and fee arrive already formatted by the sender and are displayed without any
        // change.
        String money = intent.getStringExtra("formatMoney");
        String serviceFee = intent.getStringExtra("formatServiceFee");
        String account = intent.getStringExtra("account");
        String accountType = intent.getStringExtra("accountType");
        ivResult.setImageResource(withdrawalSuccess ? R.mipmap.icon_icon_success : R.mipmap.icon_icon_error);
        tvResult.setText(withdrawalSuccess ? "发起提现申请成功" : "发起提现申请失败");
        tvMoney.setText(money);
        tvServiceFee.setText(serviceFee);
        tvAccount.setText(account);
        // The account type is inserted into the resource's format; a missing extra is formatted as
        // the text "null".
        String str = String.format(getResources().getString(R.string.withdrawal_result_account_type), accountType);
        tvAccountType.setText(str);


    }

    @Override
    public void initListener() {
        setTitle("账户提现");
        setLeftIconVisible(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_result;
    }

    @OnClick({R.id.tvOk})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        if (view.getId() == R.id.tvOk) {//返回
            finish();
        }
    }
}
