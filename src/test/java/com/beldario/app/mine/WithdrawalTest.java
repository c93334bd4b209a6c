package com.beldario.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.dialog.VerifyCodeDialogActivity;
import com.beldario.app.ui.activity.dialog.WithdrawalDialogActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountListActivity;
import com.beldario.app.ui.activity.mine.account.alipay.AddAlipayActivity;
import com.beldario.app.ui.activity.mine.account.manage.AccountManageActivity;
import com.beldario.app.ui.activity.mine.account.withdrawal.AccountOrderSelectorActivity;
import com.beldario.app.ui.activity.mine.account.withdrawal.AccountWithdrawalActivity;
import com.beldario.app.ui.activity.mine.account.withdrawal.AccountWithdrawalResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The Alipay account that withdrawals are paid into, and withdrawals of chosen orders. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** Has an Alipay account, three trips paid and a 20.00 fine taken off. */
    static final String PAYEE = "13800000021";

    static void type(Activity a, int codeView, String code) {
        ((EditText) a.findViewById(codeView).findViewById(R.id.invisible_code_input)).setText(code);
    }

    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void anAlipayAccountIsAddedAfterTheCodeCheck() throws Exception {
        Device d = new Device();
        MineAccountActivity account = AccountTest.openAccount(d);
        Device.tap(account.findViewById(R.id.btnManage));
        AccountManageActivity manage = d.until(AccountManageActivity.class);
        Device.tap(manage.findViewById(R.id.tv_alipay_add));
        AddAlipayActivity add = d.until(AddAlipayActivity.class);
        Device.confirm();
        ((EditText) add.findViewById(R.id.editText)).setText("zhouming@example.com");
        Device.tap(add.findViewById(R.id.btn));
        VerifyCodeDialogActivity check = d.until(VerifyCodeDialogActivity.class);
        String code = TestApp.server().lastCode(MineTest.PHONE);

        type(check, R.id.et_code, wrong(code));
        d.run(1000);
        assertEquals("验证码错误", Device.toast());
        assertFalse(check.isFinishing());
        assertEquals("", TestApp.server().alipay(MineTest.PHONE));

        type(check, R.id.et_code, code);
        d.run(1500);
        assertTrue(check.isFinishing());
        assertTrue(Device.texts(Device.dialog(true).getWindow().getDecorView()).contains("添加支付宝账户成功"));
        Device.confirm();
        d.run(1500);
        assertEquals("zhouming@example.com", TestApp.server().alipay(MineTest.PHONE));
        assertEquals(manage, d.top());
        assertEquals("zhouming@example.com", ((TextView) manage.findViewById(R.id.tv_alipay_account)).getText().toString());
        assertEquals("修改支付宝账户", ((TextView) manage.findViewById(R.id.tv_alipay_add)).getText().toString());
    }

    @Test
    public void aBlankOrMalformedAlipayAccountIsRefused() throws Exception {
        Device.login(MineTest.PHONE, "10020");
        Device d = new Device();
        String before = TestApp.server().alipay(MineTest.PHONE);
        AddAlipayActivity add = (AddAlipayActivity) d.open(AddAlipayActivity.class);
        Device.confirm();
        Device.tap(add.findViewById(R.id.btn));
        assertEquals("支付宝账户不能为空！", Device.toast());
        assertEquals(add, d.run(300));

        ((EditText) add.findViewById(R.id.editText)).setText("zhouming");
        Device.tap(add.findViewById(R.id.btn));
        VerifyCodeDialogActivity check = d.until(VerifyCodeDialogActivity.class);
        type(check, R.id.et_code, TestApp.server().lastCode(MineTest.PHONE));
        d.run(1500);
        // The server refuses the account after the code check: the screen stays, nothing changes.
        assertEquals("请输入正确的支付宝账号（手机号或邮箱）", Device.toast());
        assertEquals(add, d.top());
        assertEquals(before, TestApp.server().alipay(MineTest.PHONE));
    }

    /** Opens the account and the order selector, and taps the undrawn order of the smallest amount. */
    static AccountOrderSelectorActivity chooseSmallest(Device d, MineAccountActivity account) throws Exception {
        Device.tap(account.findViewById(R.id.btnOut));
        AccountOrderSelectorActivity selector = d.until(AccountOrderSelectorActivity.class);
        RecyclerView orders = selector.findViewById(R.id.recyclerView);
        View smallest = null;
        for (int i = 0; i < orders.getChildCount(); i++) {
            if (smallest == null || amount(orders.getChildAt(i)).compareTo(amount(smallest)) < 0) {
                smallest = orders.getChildAt(i);
            }
        }
        Device.tap(smallest);
        return selector;
    }

    static BigDecimal amount(View row) {
        return new BigDecimal(((TextView) row.findViewById(R.id.item_txtMoney)).getText().toString());
    }

    @Test
    public void chosenOrdersAreWithdrawnAndTheBalanceDropsByTheirSum() throws Exception {
        Device.login(PAYEE, "10021");
        Device d = new Device();
        Activity main = d.launch();
        Device.tap(main.findViewById(R.id.iv_right));
        Device.tapRow(d.until(com.beldario.app.ui.activity.mine.MineActivity.class).findViewById(R.id.rv_mine_home), "账户");
        MineAccountActivity account = d.until(MineAccountActivity.class);
        BigDecimal before = new BigDecimal(TestApp.server().balance(PAYEE));

        AccountOrderSelectorActivity selector = chooseSmallest(d, account);
        String chosen = selector.selectedAmount;
        assertTrue(selector.findViewById(R.id.btnOut).isEnabled());
        Device.tap(selector.findViewById(R.id.btnOut));
        AccountWithdrawalActivity withdrawal = d.until(AccountWithdrawalActivity.class);
        assertEquals(chosen, ((EditText) withdrawal.findViewById(R.id.editText)).getText().toString());
        Device.tap(withdrawal.findViewById(R.id.btnWithdrawal));
        WithdrawalDialogActivity confirm = d.until(WithdrawalDialogActivity.class);
        // 1% of the amount, at least 1.00: what reaches the account is the amount less the fee.
        BigDecimal fee = new BigDecimal(chosen).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP).max(new BigDecimal("1.00"));
        assertEquals("¥" + fee, ((TextView) confirm.findViewById(R.id.tv_service_fee)).getText().toString());
        assertEquals("¥" + new BigDecimal(chosen).subtract(fee), ((TextView) confirm.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("吴刚", ((EditText) confirm.findViewById(R.id.et_name)).getText().toString());
        type(confirm, R.id.et_withdrawal_code, TestApp.server().lastCode(PAYEE));

        AccountWithdrawalResultActivity result = d.until(AccountWithdrawalResultActivity.class);
        assertEquals("发起提现申请成功", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(before.subtract(new BigDecimal(chosen)).toPlainString(), TestApp.server().balance(PAYEE));
        Device.tap(result.findViewById(R.id.tvOk));
        assertEquals(account, d.run(1500));
        assertEquals("Balance (yuan)" + TestApp.server().balance(PAYEE), ((TextView) account.findViewById(R.id.tvBalance)).getText().toString());
        Device.tap(account.findViewById(R.id.btnWithdrawalRecord));
        String records = Device.texts(d.until(MineAccountListActivity.class).findViewById(R.id.recyclerView));
        assertTrue(records, records.startsWith("提现\n") && records.contains("-" + chosen + "\n已提现"));
    }

    @Test
    public void choosingMoreThanTheBalanceIsRefused() throws Exception {
        Device.login(PAYEE, "10021");
        Device d = new Device();
        MineAccountActivity account = (MineAccountActivity) d.open(MineAccountActivity.class);
        Device.tap(account.findViewById(R.id.btnOut));
        AccountOrderSelectorActivity selector = d.until(AccountOrderSelectorActivity.class);
        // All the undrawn orders together come to more than the balance the fine left.
        Device.tap(selector.findViewById(R.id.checkBoxLayout));
        assertEquals(((TextView) selector.findViewById(R.id.tvTip)).getText().toString(), Device.toast());
        assertFalse(selector.findViewById(R.id.btnOut).isEnabled());
    }

    @Test
    public void aWrongCodeRefusesTheWithdrawal() throws Exception {
        Device.login(PAYEE, "10021");
        Device d = new Device();
        String before = TestApp.server().balance(PAYEE);
        MineAccountActivity account = (MineAccountActivity) d.open(MineAccountActivity.class);
        Device.tap(chooseSmallest(d, account).findViewById(R.id.btnOut));
        AccountWithdrawalActivity withdrawal = d.until(AccountWithdrawalActivity.class);
        Device.tap(withdrawal.findViewById(R.id.btnWithdrawal));
        WithdrawalDialogActivity confirm = d.until(WithdrawalDialogActivity.class);
        ((EditText) confirm.findViewById(R.id.et_name)).setText("吴刚");
        type(confirm, R.id.et_withdrawal_code, wrong(TestApp.server().lastCode(PAYEE)));
        d.run(1500);
        assertEquals("验证码错误", Device.toast());
        assertEquals(withdrawal, d.top());
        assertEquals(before, TestApp.server().balance(PAYEE));
    }
}
