/*
 * Shows the user's Alipay collection account and the entry point for adding or changing it.
 * initData asks AccountManagePresenter to load the management info, and showAccountManage fills
 * the views from it. A tap opens AddAlipayActivity for result with the stored alipayAccount, and a
 * RESULT_OK under request code 9998 calls initData again so the screen reloads.
 */
package com.beldario.app.ui.activity.mine.account.manage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.activity.mine.account.alipay.AddAlipayActivity;

import app.account.AccountManageView;
import app.util.ClickThrottle;
import app.util.StringUtils;

public class AccountManageActivity extends BaseActivity<AccountManagePresenter> implements AccountManageView {
    @BindView(R.id.alipay_view)
    View alipayView;
    @BindView(R.id.tv_alipay_add)
    TextView tvAlipayAdd;
    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;

    /**
     * Set only when a loaded bean carries a non-blank account. AddAlipayActivity receives it and
     * opens in edit mode when it is non-blank.
     */
    public String alipayAccount;//支付宝账号

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initData() {
        getPresenter().loadManageInfo();
    }

    @Override
    public void initListener() {
        setTitle("收款账户管理");
        setLeftIconVisible(true);
    }

    @Override
    public AccountManagePresenter createPresenter() {
        return new AccountManagePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9998 matches the request code used by AddAlipayActivity.launchForResult.
        if (resultCode == RESULT_OK && requestCode == 9998) {
            initData();
        }
    }

    @OnClick(R.id.tv_alipay_add)
    public void onClick() {
        // Rapid repeat taps are ignored so the add or edit screen opens only once.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        //添加或修改支付宝
        AddAlipayActivity.launchForResult(this, alipayAccount);
    }

    @Override
    public void showAccountManage(AccountManageBean bean) {
        //显示支付宝账户
        AccountManageBean.AlipayBean alipay = bean.getAlipay();
        // A null alipay entry and a blank account both count as no account: the detail block is
        // hidden and the label switches to add.
        if (alipay != null && !StringUtils.isBlank(alipay.getAlipay_account())) {
            alipayView.setVisibility(View.VISIBLE);
            tvAlipayAdd.setText("修改支付宝账户");
            alipayAccount = alipay.getAlipay_account();
            tvAlipayAccount.setText(alipayAccount);
        } else {
            alipayView.setVisibility(View.GONE);
            tvAlipayAdd.setText("添加支付宝账户");
        }
    }
}
