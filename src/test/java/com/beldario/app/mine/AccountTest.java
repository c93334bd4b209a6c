package com.beldario.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.ui.activity.mine.MineActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountDetailActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountListActivity;
import com.beldario.app.ui.activity.mine.account.verify.AccountDateSelectorActivity;
import com.beldario.app.ui.activity.mine.account.verify.AccountVerifyActivity;
import com.beldario.app.widget.daypickerview.DayPickerView;
import com.beldario.app.widget.daypickerview.SimpleMonthAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The account: balance and records, the statement by month, an entry's detail, the bills by date range. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String PHONE = MineTest.PHONE;

    static MineAccountActivity openAccount(Device d) throws Exception {
        MineActivity mine = MineTest.openMine(d);
        Device.tapRow(mine.findViewById(R.id.rv_mine_home), "账户");
        return d.until(MineAccountActivity.class);
    }

    @Test
    public void balanceRecordsAndAnEntrysDetailShow() throws Exception {
        Device d = new Device();
        MineAccountActivity account = openAccount(d);
        // Three trips paid and a 50.00 fine taken off: all of the balance can be withdrawn.
        String balance = TestApp.server().balance(PHONE);
        assertEquals("Balance (yuan)" + balance, ((TextView) account.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("Withdrawable: " + balance + " yuan", ((TextView) account.findViewById(R.id.tvWithdrawal)).getText().toString());
        RecyclerView records = account.findViewById(R.id.recyclerView);
        assertEquals(4, records.getAdapter().getItemCount());
        String fine = Device.texts(records.getChildAt(1));
        assertTrue(fine, fine.contains("违规罚款扣款") && fine.contains("-50.00") && fine.contains("已扣款"));

        String income = Device.texts(records.getChildAt(0));
        Device.tap(records.getChildAt(0));
        MineAccountDetailActivity detail = d.until(MineAccountDetailActivity.class);
        String money = income.split("\n")[2].substring(1);
        assertEquals("¥" + money, ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        String shown = Device.texts(detail);
        assertTrue(shown, shown.contains("实时单订单收入") && shown.contains("可提现") && shown.contains(LocalDate.now().toString()));
    }

    @Test
    public void statementFiltersByMonth() throws Exception {
        Device d = new Device();
        MineAccountActivity account = openAccount(d);
        Device.tap(account.findViewById(R.id.btnAccountRecord));
        MineAccountListActivity statement = d.until(MineAccountListActivity.class);
        String today = LocalDate.now().toString(), before = LocalDate.now().minusDays(40).toString();
        String shown = Device.texts(statement.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains(today) && !shown.contains(before));

        Device.tap(statement.findViewById(R.id.tvDate));
        pickMonth(Device.dialog(false), LocalDate.now().minusDays(40));
        d.run(1000);
        assertEquals(before.substring(0, 4) + "年" + before.substring(5, 7) + "月",
                ((TextView) statement.findViewById(R.id.tvDate)).getText().toString());
        RecyclerView list = statement.findViewById(R.id.recyclerView);
        shown = Device.texts(list);
        assertTrue("the records show", list.isShown());
        assertEquals(shown, 1, list.getAdapter().getItemCount());
        assertTrue(shown, shown.contains(before) && shown.contains("实时单订单收入"));
    }

    @Test
    public void billsFilterByDateRange() throws Exception {
        Device d = new Device();
        MineAccountActivity account = openAccount(d);
        Device.tap(account.findViewById(R.id.tv_right));
        AccountVerifyActivity bills = d.until(AccountVerifyActivity.class);
        Device.tap(bills.findViewById(R.id.tv_right));
        AccountDateSelectorActivity range = d.until(AccountDateSelectorActivity.class);
        LocalDate from = LocalDate.now().minusDays(5);
        tapDay(range.findViewById(R.id.dayPickerView), from);
        tapDay(range.findViewById(R.id.dayPickerView), LocalDate.now());
        Device.tap(range.findViewById(R.id.tv_right));
        d.run(1500);

        assertEquals(from + "到" + LocalDate.now(), ((TextView) bills.findViewById(R.id.tvDate)).getText().toString());
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // The trips of 3 days ago and of today, not the one of 40 days ago.
        assertTrue("the bills show", list.isShown());
        assertEquals(Device.texts(list), 2, list.getAdapter().getItemCount());
        assertTrue(Device.texts(bills), ((TextView) bills.findViewById(R.id.tvAll)).getText().toString().matches("Total: [1-9][0-9]*\\.[0-9]{2} yuan"));
    }

    @Test
    public void aRangeOfOneDayOrOnlyAStartIsRefused() throws Exception {
        Device.login(PHONE, "10020");
        Device d = new Device();
        AccountDateSelectorActivity range = (AccountDateSelectorActivity) d.open(AccountDateSelectorActivity.class);
        DayPickerView picker = range.findViewById(R.id.dayPickerView);
        tapDay(picker, LocalDate.now().minusDays(2));
        Device.tap(range.findViewById(R.id.tv_right));
        assertEquals("请选择日期范围！", Device.toast());
        tapDay(picker, LocalDate.now().minusDays(2));
        Device.tap(range.findViewById(R.id.tv_right));
        assertEquals("请选择日期范围！", Device.toast());
        assertFalse(range.isFinishing());
    }

    /** Turns the year and month wheels of the month picker to the date's month, then confirms. */
    static void pickMonth(Dialog picker, LocalDate date) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), date.getYear());
        turn(wheels.get(1), date.getMonthValue());
        ArrayList<View> confirm = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        Device.tap(confirm.get(0));
    }

    static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Scrolls the calendar to the day's month and taps the day's cell. */
    static void tapDay(DayPickerView picker, LocalDate day) {
        int position = (day.getYear() - picker.adapter.config.yearStart) * 12 + day.getMonthValue() - 1 - picker.adapter.config.monthStart;
        picker.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        picker.measure(View.MeasureSpec.makeMeasureSpec(picker.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(picker.getHeight(), View.MeasureSpec.EXACTLY));
        picker.layout(picker.getLeft(), picker.getTop(), picker.getRight(), picker.getBottom());
        for (int i = 0; i < picker.getChildCount(); i++) {
            SimpleMonthAdapter.MonthView month = (SimpleMonthAdapter.MonthView) picker.getChildAt(i);
            if (month.year == day.getYear() && month.month == day.getMonthValue() - 1) {
                int cell = month.firstWeekDay + day.getDayOfMonth() - 1;
                float x = month.getWidth() / 7f * (cell % 7 + 0.5f);
                float y = month.titleHeight + month.weekHeight + month.rowHeight * (cell / 7 + 0.5f);
                long now = SystemClock.uptimeMillis();
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("the calendar doesn't show " + day);
    }
}
