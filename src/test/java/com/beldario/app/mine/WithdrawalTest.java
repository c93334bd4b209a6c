/*
 * Drives the app under Robolectric through the account screens: binding or changing the Alipay
 * account that payouts go to, behind a verification-code check, and withdrawing chosen orders
 * through the order selector, the amount form and the confirm dialog. The helpers alipay and
 * chooseSmallest walk from a Device's account screen to the form under test. Each test then checks
 * both what the screens show and what TestApp.server() holds. Each test builds its own Device, and
 * stop shuts TestApp down after every test.
 */
package com.beldario.app.mine;

import static com.beldario.app.TestApp.confirm;
import static com.beldario.app.TestApp.dialog;
import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static com.beldario.app.TestApp.toast;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The Alipay account that withdrawals are paid into, and withdrawals of chosen orders. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** Has an Alipay account, three trips paid and a 20.00 fine taken off. */
    static final String PAYEE = "13800000021";

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /** Types the code into the code boxes. */
    static void type(Activity a, int codeView, String code) {
        ((EditText) a.findViewById(codeView).findViewById(R.id.invisible_code_input)).setText(code);
    }

    /**
     * Returns a six-digit code that always differs from the given one: "123456" gives "000000",
     * and "000000" itself gives "111111", so the check always sees a wrong code.
     */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * Reads a view's current text as a String; the cast throws ClassCastException if the id names
     * a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The account's 管理, then its Alipay row (添加 or 修改支付宝账户): the form, its notice confirmed. */
    static AddAlipayActivity alipay(Device d) throws Exception {
        // Starts from the Device's account screen. The same tv_alipay_add row opens the form
        // whether or not an account is already on file.
        tap(d.account().findViewById(R.id.btnManage));
        AccountManageActivity manage = d.app.until(AccountManageActivity.class);
        d.app.run(1000); // the account on file loads first, as the driver sees it
        tap(manage.findViewById(R.id.tv_alipay_add));
        AddAlipayActivity add = d.app.until(AddAlipayActivity.class);
        // Dismisses the notice the form opens with, as the doc comment describes, before handing
        // the form back.
        confirm();
        return add;
    }

    @Test
    public void anAlipayAccountIsAddedAfterTheCodeCheck() throws Exception {
        Device d = new Device();
        AddAlipayActivity add = alipay(d);
        // Keeps the management screen that lies under the form, so the test can later check that
        // it is shown again and that its rows have updated.
        AccountManageActivity manage = d.app.opened(AccountManageActivity.class);
        ((EditText) add.findViewById(R.id.editText)).setText("zhouming@example.com");
        tap(add.findViewById(R.id.btn));
        VerifyCodeDialogActivity check = d.app.until(VerifyCodeDialogActivity.class);
        // Reads the code the server issued for this check. It is read after the tap, so it is the
        // code this dialog expects.
        String code = TestApp.server().lastCode(Device.PHONE);

        type(check, R.id.et_code, wrong(code));
        d.app.run(1000);
        assertEquals("验证码错误", toast());
        assertFalse(check.isFinishing());
        // A wrong code must leave the server's Alipay account for this phone unset.
        assertEquals("", TestApp.server().alipay(Device.PHONE));

        type(check, R.id.et_code, code);
        d.app.run(1500);
        assertTrue(check.isFinishing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("添加支付宝账户成功"));
        confirm();
        // run returns the screen on top after the wait. Once the success dialog is confirmed, that
        // screen must be the management screen again.
        assertEquals(manage, d.app.run(1500));
        assertEquals("zhouming@example.com", TestApp.server().alipay(Device.PHONE));
        assertEquals("zhouming@example.com", text(manage, R.id.tv_alipay_account));
        // The row's label switches from adding to changing once an account exists.
        assertEquals("修改支付宝账户", text(manage, R.id.tv_alipay_add));
    }

    /** The payee changes his account: a blank or malformed new one is refused, and his account stays. */
    @Test
    public void aBlankOrMalformedNewAlipayAccountIsRefused() throws Exception {
        Device d = new Device(PAYEE, "10021");
        // Holds the payee's current account, which is used both to check the prefilled field and
        // to prove that nothing changed.
        String before = TestApp.server().alipay(PAYEE);
        AddAlipayActivity change = alipay(d);
        assertEquals(before, ((EditText) change.findViewById(R.id.editText)).getText().toString());
        // Only the new-account field is empty here, so the blank-field toast comes before any code
        // dialog, and the form stays on top.
        tap(change.findViewById(R.id.btn));
        assertEquals("新支付宝账户不能为空！", toast());
        assertEquals(change, d.app.run(300));

        ((EditText) change.findViewById(R.id.editText_new)).setText("wugang");
        tap(change.findViewById(R.id.btn));
        VerifyCodeDialogActivity check = d.app.until(VerifyCodeDialogActivity.class);
        // The right code is typed, so the refusal that follows comes from the account's format and
        // not from the code check.
        type(check, R.id.et_code, TestApp.server().lastCode(PAYEE));
        d.app.run(1500);
        // The server refuses the account after the code check: the screen stays, nothing changes.
        assertEquals("请输入正确的支付宝账号（手机号或邮箱）", toast());
        assertEquals(change, d.app.top());
        assertEquals(before, TestApp.server().alipay(PAYEE));
    }

    /** The account's 提现: the order selector, the undrawn order of the smallest amount tapped. */
    static AccountOrderSelectorActivity chooseSmallest(Device d, MineAccountActivity account) throws Exception {
        tap(account.findViewById(R.id.btnOut));
        AccountOrderSelectorActivity selector = d.app.until(AccountOrderSelectorActivity.class);
        // Gives the order list time to fill before its rows are read.
        d.app.run(500);
        RecyclerView orders = selector.findViewById(R.id.recyclerView);
        View smallest = null;
        // Walks only the rows RecyclerView has laid out (getChildCount). The strict comparison
        // keeps the first row of the least amount, so rows of 50.00, 12.50 and 12.50 pick the
        // second row. If no rows are laid out, null is tapped.
        for (int i = 0; i < orders.getChildCount(); i++) {
            if (smallest == null || amount(orders.getChildAt(i)).compareTo(amount(smallest)) < 0) {
                smallest = orders.getChildAt(i);
            }
        }
        tap(smallest);
        return selector;
    }

    static BigDecimal amount(View row) {
        // Parses the row's money text with BigDecimal, so a row showing anything but a plain
        // decimal number throws NumberFormatException.
        return new BigDecimal(((TextView) row.findViewById(R.id.item_txtMoney)).getText().toString());
    }

    @Test
    public void chosenOrdersAreWithdrawnAndTheBalanceDropsByTheirSum() throws Exception {
        Device d = new Device(PAYEE, "10021");
        MineAccountActivity account = d.account();
        // Reads the balance as a BigDecimal, so the later subtraction is exact.
        BigDecimal before = new BigDecimal(TestApp.server().balance(PAYEE));

        AccountOrderSelectorActivity selector = chooseSmallest(d, account);
        // This is the selector's own record of the choice, and the amount form must show exactly
        // this string.
        String chosen = selector.selectedAmount;
        tap(selector.findViewById(R.id.btnOut));
        AccountWithdrawalActivity withdrawal = d.app.until(AccountWithdrawalActivity.class);
        assertEquals(chosen, ((EditText) withdrawal.findViewById(R.id.editText)).getText().toString());
        tap(withdrawal.findViewById(R.id.btnWithdrawal));
        WithdrawalDialogActivity confirm = d.app.until(WithdrawalDialogActivity.class);
        // 1% of the amount, at least 1.00: what reaches the account is the amount less the fee.
        BigDecimal fee = new BigDecimal(chosen).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP).max(new BigDecimal("1.00"));
        // For example, 35.00 gives 0.35, which is raised to 1.00, so 34.00 arrives; 250.00 gives
        // 2.50, so 247.50 arrives. The fee keeps two decimals, and so do the labels it is compared
        // with.
        assertEquals("¥" + fee, text(confirm, R.id.tv_service_fee));
        assertEquals("¥" + new BigDecimal(chosen).subtract(fee), text(confirm, R.id.tv_money));
        assertEquals("吴刚", ((EditText) confirm.findViewById(R.id.et_name)).getText().toString());
        // No submit tap follows, because entering the code is what carries the withdrawal on to
        // the result screen.
        type(confirm, R.id.et_withdrawal_code, TestApp.server().lastCode(PAYEE));

        AccountWithdrawalResultActivity result = d.app.until(AccountWithdrawalResultActivity.class);
        assertEquals("发起提现申请成功", text(result, R.id.tvResult));
        // The balance drops by the full chosen amount, fee included. The server's string must
        // equal toPlainString of the difference.
        assertEquals(before.subtract(new BigDecimal(chosen)).toPlainString(), TestApp.server().balance(PAYEE));
        tap(result.findViewById(R.id.tvOk));
        // The result screen's OK returns to the same account screen instance.
        assertEquals(account, d.app.until(MineAccountActivity.class));
        d.app.run(1500);
        // After a short wait, the balance label must show the server's new balance.
        assertEquals("余额(元)" + TestApp.server().balance(PAYEE), text(account, R.id.tvBalance));
        tap(account.findViewById(R.id.btnWithdrawalRecord));
        MineAccountListActivity withdrawals = d.app.until(MineAccountListActivity.class);
        d.app.run(1000);
        String records = texts(withdrawals.findViewById(R.id.recyclerView));
        // The assertion's message is the whole record text, so a failure shows what the list held.
        assertTrue(records, records.startsWith("提现\n") && records.contains("-" + chosen + "\n已提现"));
    }

    @Test
    public void choosingMoreThanTheBalanceIsRefused() throws Exception {
        Device d = new Device(PAYEE, "10021");
        tap(d.account().findViewById(R.id.btnOut));
        AccountOrderSelectorActivity selector = d.app.until(AccountOrderSelectorActivity.class);
        d.app.run(500);
        // All the undrawn orders together come to more than the balance the fine left.
        tap(selector.findViewById(R.id.checkBoxLayout));
        // The refusal toast repeats the tip shown on the selector, and the selector's withdraw
        // button stays disabled.
        assertEquals(text(selector, R.id.tvTip), toast());
        assertFalse(selector.findViewById(R.id.btnOut).isEnabled());
    }

    @Test
    public void aWrongCodeRefusesTheWithdrawal() throws Exception {
        Device d = new Device(PAYEE, "10021");
        String before = TestApp.server().balance(PAYEE);
        tap(chooseSmallest(d, d.account()).findViewById(R.id.btnOut));
        AccountWithdrawalActivity withdrawal = d.app.until(AccountWithdrawalActivity.class);
        tap(withdrawal.findViewById(R.id.btnWithdrawal));
        WithdrawalDialogActivity confirm = d.app.until(WithdrawalDialogActivity.class);
        ((EditText) confirm.findViewById(R.id.et_name)).setText("吴刚");
        type(confirm, R.id.et_withdrawal_code, wrong(TestApp.server().lastCode(PAYEE)));
        d.app.run(1500);
        assertEquals("验证码错误", toast());
        // After a wrong code, the withdrawal form is back on top and the balance is untouched.
        assertEquals(withdrawal, d.app.top());
        assertEquals(before, TestApp.server().balance(PAYEE));
    }
}
