/*
 * Shows the user's receiving account and opens AddAlipayActivity to add or change it. initData
 * asks AccountManagePresenter to load the account, and showAccount switches the screen between an
 * "add" state and an "edit" state. When the edit screen returns RESULT_OK for request 100, the
 * data is loaded again so the screen shows the change.
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AccountManageBean;

import lib.common.app.ui.contract.mine.account.AccountManageView;
import lib.common.app.util.ClickUtils;
import lib.common.app.util.StringUtils;

public class AccountManageActivity extends BaseActivity<AccountManagePresenter> implements AccountManageView {

    /**
     * The last account loaded, passed to the edit screen. It stays null until showAccount finds
     * one and is not cleared if a later load finds none.
     */
    public String alipayAccount;

    @BindView(R.id.alipayView)
    public View alipayView;
    @BindView(R.id.tvAlipayAdd)
    public TextView tvAlipayAdd;
    @BindView(R.id.tvAlipayName)
    public TextView tvAlipayName;
    @BindView(R.id.tvAlipayAccount)
    public TextView tvAlipayAccount;

    @Override
    public void initView() {
        setTitle("收款账户管理");
        setBackEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 100 is the request code used by startActivityForResult in onClick.
                case 100:
                    initData();
                    break;
            }
        }
    }

    @Override
    public void initData() {
        getPresenter().loadAccount();
    }

    @OnClick({R.id.tvAlipayAdd})
    public void onClick() {
        // Fast repeated taps are dropped so only one edit screen opens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, AddAlipayActivity.class);
        intent.putExtra("alipayAccount", alipayAccount);
        startActivityForResult(intent, 100);
    }

    @Override
    public void showAccount(AccountManageBean bean) {
        // bean itself is used unchecked and must not be null; only the inner account object and
        // its number are checked.
        AccountManageBean.AlipayBean data = bean.getAlipay();
        if (data == null || StringUtils.isEmpty(data.getAlipay_account())) {
            alipayView.setVisibility(View.GONE);
            tvAlipayAdd.setText("添加支付宝账户");
        } else {
            alipayView.setVisibility(View.VISIBLE);
            tvAlipayAdd.setText("修改支付宝账户");
            alipayAccount = data.getAlipay_account();
            tvAlipayAccount.setText(alipayAccount);
        }
    }

    @Override
    public AccountManagePresenter createPresenter() {
        return new AccountManagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }
}
