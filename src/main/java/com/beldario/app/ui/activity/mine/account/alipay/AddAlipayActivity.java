/*
 * Screen for entering a new Alipay account or replacing an existing one; the mode depends on the
 * "alipayAccount" launch extra. A button press validates the input, stores it in newAccount and
 * starts a verification-code dialog activity. Only a RESULT_OK coming back under request code 9997
 * submits the account through AddAlipayPresenter. The presenter answers through setLoadingVisible.
 * When it passes true, a success dialog opens, and its confirm button sets RESULT_OK and finishes,
 * which the caller of launchForResult receives under request code 9998.
 */
package com.beldario.app.ui.activity.mine.account.alipay;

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

import callback.DialogCallback;
import app.presenter.PresenterView;
import app.util.ClickThrottle;
import app.util.StringUtils;

public class AddAlipayActivity extends BaseActivity<AddAlipayPresenter> implements PresenterView {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText_new)
    EditText editTextNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    /**
     * Bound from resources by the generated binding. It is shown both in tvTip and in the dialog
     * opened by showTipDialog.
     */
    @BindString(R.string.alipay_account_tip)
    String tip;

    /**
     * Existing account taken from the launch extra. Blank selects add mode and anything else
     * selects edit mode. initListener, showResultDialog and onClick each branch on it.
     */
    public String alipayAccount;
    /**
     * Account to submit. onClick sets it before the verification dialog opens, and
     * onActivityResult reads it. In add mode it comes from the first field, in edit mode from the
     * second.
     */
    public String newAccount;

    public static void launch(Activity activity, String alipayAccount) {
        Intent intent = new Intent(activity, AddAlipayActivity.class);
        intent.putExtra("alipayAccount", alipayAccount);
        activity.startActivity(intent);
    }

    /**
     * 9998 is the request code that AccountManageActivity checks before reloading its data.
     */
    public static void launchForResult(Activity activity, String alipayAccount) {
        Intent intent = new Intent(activity, AddAlipayActivity.class);
        intent.putExtra("alipayAccount", alipayAccount);
        activity.startActivityForResult(intent, 9998);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_alipay;
    }

    @Override
    public void initData() {
        showTipDialog();
    }

    @Override
    public void initListener() {
        // The extra is read here rather than in initData, so any use of alipayAccount before
        // initListener runs sees null.
        alipayAccount = getIntent().getStringExtra("alipayAccount");
        if (StringUtils.isBlank(alipayAccount)) {
            setTitle("添加支付宝账户");
            btn.setText(R.string.next_step);
            llNew.setVisibility(View.GONE);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            setTitle("修改支付宝账户");
            btn.setText(R.string.save);
            llNew.setVisibility(View.VISIBLE);
            // The current account is shown but disabled. This keeps editText holding the old
            // value, which onClick compares against the new entry.
            editText.setText(alipayAccount);
            editText.setEnabled(false);
            editTextNew.setFocusable(true);
            editTextNew.setFocusableInTouchMode(true);
            editTextNew.requestFocus();
        }
        setLeftIconVisible(true);
        // tvTip shows the tip_dialog header, a newline, then the bound tip text.
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.tip_dialog));
        builder.append("\n").append(tip);
        tvTip.setText(builder.toString());
    }

    @Override
    public AddAlipayPresenter createPresenter() {
        return new AddAlipayPresenter(this);
    }

    /**
     * AddAlipayPresenter uses this as its outcome signal. Passing true means the submit succeeded
     * and opens the success dialog; passing false only calls hideLoading(false).
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showResultDialog();
        } else {
            hideLoading(false);
        }
    }

    public final void showResultDialog() {
        String title;
        if (StringUtils.isBlank(alipayAccount)) {
            title = "添加支付宝账户成功";
        } else {
            title = "修改支付宝账户成功";
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(title);
        // The add or edit title is passed as the format argument to the
        // alipay_submit_success_message resource.
        dialog.setMessage(String.format(getString(R.string.alipay_submit_success_message), title));
        dialog.setPositiveText(getResources().getString(R.string.enter));
        dialog.setHideButtons(true);
        dialog.setTitleCenter(false);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // RESULT_OK is what AccountManageActivity waits for before reloading the account
                // info.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(dialog);
    }

    public final void showTipDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.tip_dialog));
        dialog.setMessage(tip);
        dialog.setPositiveText(getResources().getString(R.string.enter));
        dialog.setHideButtons(true);
        dialog.setTitleCenter(false);
        showDialog(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The submit only happens after verification returns RESULT_OK under request code 9997.
        // Any other result, including cancel, leaves the account unsubmitted.
        if (resultCode == RESULT_OK && requestCode == 9997) {
            //验证通过
            getPresenter().submitAlipayAccount(newAccount);
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // Repeated taps that ClickThrottle reports as too fast are dropped, so the verification
        // dialog cannot be launched twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        String account = editText.getText().toString().trim();
        if (StringUtils.isBlank(account)) {
            showTip("支付宝账户不能为空！");
            return;
        }
        if (StringUtils.isBlank(alipayAccount)) {
            newAccount = account;
        } else {
            // This local shadows the field. The field is assigned only after both checks pass, so
            // rejected input leaves the earlier value of this.newAccount in place.
            String newAccount = editTextNew.getText().toString().trim();
            if (StringUtils.isBlank(newAccount)) {
                showTip("新支付宝账户不能为空！");
                return;
            }
            if (account.equals(newAccount)) {
                showTip("新支付宝账户和原支付宝账户相同！");
                return;
            }
            this.newAccount = newAccount;
        }
        VerifyCodeDialogActivity.launchForResult(this);
    }
}
