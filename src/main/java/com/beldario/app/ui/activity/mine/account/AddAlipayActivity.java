/*
 * Lets the user add an Alipay account or replace an existing one, and submits it only after a
 * verification-code step. initView picks add or change mode from the "alipayAccount" extra.
 * onClick validates the input, stores the chosen value in newAccount and opens the verification
 * dialog. onActivityResult then hands newAccount to AddAlipayPresenter, and onModifyResult reacts
 * to the server reply. The success dialog's confirm button is the only place that returns
 * RESULT_OK to the caller.
 */
package com.beldario.app.ui.activity.mine.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.dialog.VerifyCodeDialogActivity;
import com.beldario.app.widget.dialog.CommonDialog;

import core.shared.app.mvp.view.mine.account.AddAlipayView;
import core.shared.app.util.ClickUtils;
import core.shared.app.util.Logger;
import core.shared.app.util.StringUtils;
import core.shared.app.widget.dialog.listener.OnDialogClickListener;

public class AddAlipayActivity extends BaseActivity<AddAlipayPresenter> implements AddAlipayView {

    /**
     * Warning text used twice: under the attention heading in tvTip, and as the message of the
     * dialog opened from initData.
     */
    @BindString(R.string.alipay_change_tip)
    public String tip;

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.btn)
    public Button btn;

    @BindView(R.id.et_alipay_account)
    public EditText editText;

    @BindView(R.id.et_new_alipay_account)
    public EditText editTextNew;//输入的新支付宝账号
    @BindView(R.id.ll_new)
    public LinearLayout llNew;

    public String originalAccount;//原支付宝账号
    /**
     * Set in onClick and read later in onActivityResult, so it must survive the round trip through
     * the verification dialog; it stays null until the first click that passes validation.
     */
    public String newAccount;//最终保存的支付宝账号

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_alipay;
    }

    @Override
    public void initView() {
        // A null or empty extra selects add mode with a single input. Any non-empty value selects
        // change mode, where that value is shown read-only in the first field.
        originalAccount = getIntent().getStringExtra("alipayAccount");
        if (StringUtils.isEmpty(originalAccount)) {
            setTitle("添加支付宝账户");
            btn.setText(R.string.str_save);
            //只显示一个账号输入
            llNew.setVisibility(View.GONE);
            // Focus goes to the one editable field in each mode, so typing starts in the account
            // the user must enter.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }  else {
            setTitle("修改支付宝账户");
            btn.setText(R.string.serve_tips);
            //显示2个账号输入
            llNew.setVisibility(View.VISIBLE);
            //原支付宝和不可修改
            editText.setText(originalAccount);
            editText.setEnabled(false);
            editTextNew.setFocusable(true);
            editTextNew.setFocusableInTouchMode(true);
            editTextNew.requestFocus();
        }

        setBackVisible(true);

        // The tip box shows the attention heading, a line break, then the change warning.
        StringBuilder sb = new StringBuilder(getResources().getString(R.string.str_attention))
                .append("\n").append(tip);
        tvTip.setText(sb.toString());
    }

    @Override
    public void initData() {
        // The same warning appears as a modal dialog as soon as the screen opens; no click
        // listener is set on it.
        showTipDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(getTag(), "----resultCode=" + resultCode + "=requestCode=" + requestCode);
        // 998：验证码弹窗的请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 998) {
            getPresenter().submitAccount(newAccount);
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // Fast repeated taps are dropped before any validation runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // In change mode this is the read-only original account, so the empty check here mainly
        // guards add mode.
        String alipayAccount = editText.getText().toString().trim();
        if (StringUtils.isEmpty(alipayAccount)) {
            showToast("支付宝账户不能为空！");
            return;
        }

        //首次添加支付宝，只需一个输入控件
        if (StringUtils.isEmpty(originalAccount)) {
            newAccount = alipayAccount;
        } else {//修改支付宝，需要用到2个输入控件
            String inputAccount = editTextNew.getText().toString().trim();
            if (StringUtils.isEmpty(inputAccount)) {
                showToast("新支付宝账户不能为空！");
                return;
            }
            // Both values are trimmed before comparing, so typing " abc" against an original "abc"
            // counts as the same account and is rejected.
            if (alipayAccount.equals(inputAccount)) {
                showToast("新支付宝账户和原支付宝账户相同！");
                return;
            }
            newAccount = inputAccount;
        }
        // The request itself is sent later, from onActivityResult, once the code has been
        // verified.
        VerifyCodeDialogActivity.start(this);
    }

    @Override
    public void onModifyResult(boolean isSuccess) {
        // On failure the screen only hides its loading state and stays open with the input intact,
        // so the user can tap again.
        if (isSuccess) {
            showSuccessDialog();
        } else {
            hideLoading();
        }
    }

    public final void showSuccessDialog() {
        // This local tip shadows the field of the same name. It becomes the dialog title and is
        // also inserted into the str_add_success_tip format string as the message.
        String tip = StringUtils.isEmpty(originalAccount) ? "添加支付宝账户成功" : "修改支付宝账户成功";
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitleText(tip);
        dialog.setMessageText(String.format(getString(R.string.str_add_success_tip), tip));
        dialog.setConfirmText(getResources().getString(R.string.str_confirm));
        dialog.setSingleButton(true);
        // Tapping outside cannot dismiss the dialog and onCancel does nothing, so confirming is
        // how the screen finishes with RESULT_OK.
        dialog.setOutsideCancelable(false);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                AddAlipayActivity.this.setResult(Activity.RESULT_OK);
                AddAlipayActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(dialog);
    }

    public final void showTipDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitleText(getResources().getString(R.string.str_attention));
        dialog.setMessageText(tip);
        dialog.setConfirmText(getResources().getString(R.string.str_confirm));
        dialog.setSingleButton(true);
        dialog.setOutsideCancelable(false);
        showDialog(dialog);
    }

    @Override
    public AddAlipayPresenter createPresenter() {
        return new AddAlipayPresenter(this);
    }
}
