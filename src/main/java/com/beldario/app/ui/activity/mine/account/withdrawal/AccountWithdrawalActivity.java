/*
 * Confirms a withdrawal of the amount chosen on the order selector. initData reads the account
 * bean, the total and the order ids from the intent, shows the total and any stored Alipay
 * account. The amount field is editable only when withdrawal_status is 0; otherwise it is fixed to
 * the full total. The withdraw button checks in turn for an account, a positive amount, an amount
 * above 1 and one not above the total before launching WithdrawalDialogActivity. A RESULT_OK under
 * request 9996 is passed back to the selector and closes this screen.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import android.app.Activity;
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

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.activity.dialog.WithdrawalDialogActivity;
import com.beldario.app.ui.activity.mine.account.alipay.AddAlipayActivity;
import com.beldario.app.ui.activity.web.WebActivity;

import app.util.ClickThrottle;
import app.util.StringUtils;

/**
 * 账户提现
 *
 */
public class AccountWithdrawalActivity extends SimpleActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.tvAccountAdd)
    TextView tvAccountAdd;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    /**
     * Total from the selector: shown in tvAmount, used as the upper limit and restored by tvReset.
     */
    public String amount;
    public String ids;
    /**
     * Set only when the bean carries a non-blank Alipay account; while null, the withdraw button
     * stops at the add-account toast.
     */
    public String alipayAccount;
    public AccountManageBean accountManage;
    public String accountType;
    public boolean editable;

    /**
     * 启动AccountWithdrawalActivity
     *
     * @param activity           activity
     * @param accountManageBean  账户数据
     * @param amount      总金额
     */
    public static void start(Activity activity, AccountManageBean accountManageBean, String amount, String ids) {
        Intent intent = new Intent(activity, AccountWithdrawalActivity.class);
        intent.putExtra("accountManageBean", accountManageBean);
        intent.putExtra("amount", amount);
        intent.putExtra("ids", ids);
        // 9999 is the code the selector's onActivityResult waits for.
        activity.startActivityForResult(intent, 9999);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        accountManage = (AccountManageBean) intent.getSerializableExtra("accountManageBean");
        amount = intent.getStringExtra("amount");
        ids = intent.getStringExtra("ids");
        if (!StringUtils.isBlank(accountManage.getTip_url())) {
            setRightText("提现规则");
        }
        showAmount(amount);
        AccountManageBean.AlipayBean alipay = accountManage.getAlipay();
        // With no account, the account row is hidden and the link offers to add one; accountType
        // also stays null.
        if (alipay == null || StringUtils.isBlank(alipay.getAlipay_account())) {
            llAccount.setVisibility(View.GONE);
            tvAccountAdd.setText("添加支付宝账户");
        } else {
            llAccount.setVisibility(View.VISIBLE);
            tvAccountAdd.setText("修改支付宝账户");
            accountType = "支付宝";
            alipayAccount = alipay.getAlipay_account();
            tvAccount.setText(alipayAccount);
        }
        // Status 0 allows a partial amount; any other status locks the field to the full total.
        editable = (accountManage.getWithdrawal_status() == 0);
        if (editable) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.setEnabled(false);
            editText.setText(amount);
            // Places the cursor after the text; amount must be non-null here, as it also must be
            // in showAmount and the reset.
            editText.setSelection(amount.length());
        }
    }

    @Override
    public void initListener() {
        setTitle("账户提现");
        setLeftIconVisible(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_account;
    }

    public final void showAmount(String amount) {
        String text = "可提现金额" + amount + "元";
        // For "可提现金额12.5元", indexOf gives 3, so index is 5 and the color runs from 5 to length-1,
        // which is 9, covering only "12.5" and not the trailing 元.
        int index = text.indexOf("金额") + 2;
        Spannable span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), index, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAmount.setText(span);
    }


    public final void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * Unparsable input such as "." yields 0, so the positive-amount check rejects it instead of
     * throwing.
     */
    private static float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 9996) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tvAccountAdd, R.id.tvReset, R.id.btnWithdrawal})
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvAccountAdd:
                // This screen finishes without setting a result, so the selector receives
                // RESULT_CANCELED under 9999 and closes too.
                AddAlipayActivity.launch(this, alipayAccount);
                finish();
                break;
            case R.id.tvReset:
                editText.setText(amount);
                editText.setSelection(amount.length());
                break;
            case R.id.btnWithdrawal:
                if (StringUtils.isBlank(alipayAccount)) {
                    showToast("请添加支付宝账户！");
                    return;
                }
                String sAmount = editText.getText().toString().trim();
                if (StringUtils.isBlank(sAmount) || parseAmount(sAmount) <= 0) {
                    if (editable) {
                        showToast("请输入提现金额！");
                    } else {
                        showToast("仅支持全部提现！");
                    }
                    return;
                }
                // Parsing is guaranteed to succeed here because parseAmount returned a positive
                // value. "1" and "1.00" are rejected, while "1.01" passes.
                if (Float.parseFloat(sAmount) <= 1) {
                    showToast("1元无法提现！");
                    return;
                }
                // Compares as floats against the total passed in, for example "50" against "30.5"
                // is refused.
                if (Float.parseFloat(sAmount) > Float.parseFloat(amount)) {
                    showToast("提现金额超过余额！");
                    return;
                }
                WithdrawalDialogActivity.launchForResult(this, accountManage, sAmount, ids, alipayAccount, accountType);
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        WebActivity.start(this, "提现规则", accountManage.getTip_url());
    }

}
