/*
 * Covers the driver's account reached from the mine hub: the balance and withdrawable amount, the
 * records and one entry's detail, the statement by month, and the bills for a date range. Each
 * test builds a Device, which logs the driver in, and most then open the account page through it.
 * The helpers work the widgets directly: pickMonth collects the dialog's NumberPicker wheels in
 * tree order and turns the first two, and tapDay works out which adapter position holds a day's
 * month, scrolls there, lays the calendar out and taps that day's cell. Services are shut down
 * after each test.
 */
package com.beldario.app.mine;

import static com.beldario.app.TestApp.tap;
import static com.beldario.app.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.beldario.app.ui.activity.mine.account.MineAccountActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountDetailActivity;
import com.beldario.app.ui.activity.mine.account.MineAccountListActivity;
import com.beldario.app.ui.activity.mine.account.verify.AccountDateSelectorActivity;
import com.beldario.app.ui.activity.mine.account.verify.AccountVerifyActivity;
import com.beldario.app.widget.daypickerview.DayPickerView;
import com.beldario.app.widget.daypickerview.SimpleMonthAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The account: balance and records, the statement by month, an entry's detail, the bills by date range. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void stop() {
        TestApp.shutdown();
    }

    /**
     * Reads the text of the view with this id, which must be a TextView or the cast fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceRecordsAndAnEntrysDetailShow() throws Exception {
        Device d = new Device();
        MineAccountActivity account = d.account();
        // Three trips paid and a 50.00 fine taken off: all of the balance can be withdrawn.
        String balance = TestApp.server().balance(Device.PHONE);
        assertEquals("余额(元)" + balance, text(account, R.id.tvBalance));
        assertEquals("可提现：" + balance + "元", text(account, R.id.tvWithdrawal));
        RecyclerView records = account.findViewById(R.id.recyclerView);
        // Four rows are expected, the three trips and the fine, with the fine in second place.
        assertEquals(4, records.getAdapter().getItemCount());
        // getChildAt counts laid-out children, so index 1 is the second row on screen.
        String fine = texts(records.getChildAt(1));
        assertTrue(fine, fine.contains("违规罚款扣款") && fine.contains("-50.00") && fine.contains("已扣款"));

        String income = texts(records.getChildAt(0));
        tap(records.getChildAt(0));
        MineAccountDetailActivity detail = d.app.until(MineAccountDetailActivity.class);
        d.app.run(500);
        // The amount is the row's third text line without its leading character: a line "+12.00"
        // must show as "¥12.00" on the detail page.
        String money = income.split("\n")[2].substring(1);
        assertEquals("¥" + money, text(detail, R.id.tvPrice));
        String shown = texts(detail);
        // The detail must show the income type, the withdrawable status, and today's date in ISO
        // form.
        assertTrue(shown, shown.contains("实时单订单收入") && shown.contains("可提现") && shown.contains(LocalDate.now().toString()));
    }

    /** A month without records leaves the month selector and the title bar usable; a month with records lists them. */
    @Test
    public void statementFiltersByMonth() throws Exception {
        Device d = new Device();
        tap(d.account().findViewById(R.id.btnAccountRecord));
        MineAccountListActivity statement = d.app.until(MineAccountListActivity.class);
        d.app.run(1000);
        // No month has more than 31 days, so 40 days back always falls outside the current month;
        // the opening list must hold today's record and not that one.
        String today = LocalDate.now().toString(), before = LocalDate.now().minusDays(40).toString();
        RecyclerView list = statement.findViewById(R.id.recyclerView);
        assertTrue(texts(list), texts(list).contains(today) && !texts(list).contains(before));

        // Three months back is a month with no records.
        LocalDate empty = LocalDate.now().minusMonths(3);
        tap(statement.findViewById(R.id.tvDate));
        pickMonth(TestApp.dialog(), empty);
        d.app.run(1000);
        assertTrue("nothing listed", statement.findViewById(R.id.emptyView).isShown() && !list.isShown());
        // The header shows the picked month as four-digit year 年 then two-digit month 月; %02d pads
        // March to "03".
        assertEquals(String.format("%d年%02d月", empty.getYear(), empty.getMonthValue()), text(statement, R.id.tvDate));
        assertTrue("the title bar", statement.findViewById(R.id.iv_left).isShown() && text(statement, R.id.tv_title).equals("账户明细"));

        tap(statement.findViewById(R.id.tvDate));
        pickMonth(TestApp.dialog(), LocalDate.now().minusDays(40));
        d.app.run(1000);
        // The expected header is built from the ISO date's year characters (0–4) and month
        // characters (5–7).
        assertEquals(before.substring(0, 4) + "年" + before.substring(5, 7) + "月", text(statement, R.id.tvDate));
        assertTrue("the records show", list.isShown());
        // That month must hold exactly one record, a trip income.
        assertEquals(texts(list), 1, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains(before) && texts(list).contains("实时单订单收入"));
    }

    /** The bills open empty, their back arrow and 筛选 shown; a range picked through 筛选 loads its bills. */
    @Test
    public void billsFilterByDateRange() throws Exception {
        Device d = new Device();
        tap(d.account().findViewById(R.id.tv_right));
        AccountVerifyActivity bills = d.app.until(AccountVerifyActivity.class);
        // Before any range is chosen, the bills show their empty view.
        assertTrue("nothing yet", bills.findViewById(R.id.emptyView).isShown());
        assertTrue("the back arrow", bills.findViewById(R.id.iv_left).isShown());
        assertEquals("筛选", text(bills, R.id.tv_right));
        tap(bills.findViewById(R.id.tv_right));
        AccountDateSelectorActivity range = d.app.until(AccountDateSelectorActivity.class);
        LocalDate from = LocalDate.now().minusDays(5);
        // The first tap sets the start, five days back, and the second sets the end, today;
        // tv_right confirms the range.
        tapDay(range.findViewById(R.id.dayPickerView), from);
        tapDay(range.findViewById(R.id.dayPickerView), LocalDate.now());
        tap(range.findViewById(R.id.tv_right));
        // Confirming must return to the same bills instance.
        assertEquals(bills, d.app.until(AccountVerifyActivity.class));
        d.app.run(1500);

        // The range is shown as start 到 end, both in ISO form.
        assertEquals(from + "到" + LocalDate.now(), text(bills, R.id.tvDate));
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // The trips of 3 days ago and of today, not the one of 40 days ago.
        assertTrue("the bills show", list.isShown());
        assertEquals(texts(list), 2, list.getAdapter().getItemCount());
        // The total must be 合计： followed by an amount with no leading zero and two decimals, so it
        // is at least 1.00, and then 元.
        assertTrue(texts(bills), text(bills, R.id.tvAll).matches("合计：[1-9][0-9]*\\.[0-9]{2}元"));
    }

    @Test
    public void aRangeOfOneDayOrOnlyAStartIsRefused() throws Exception {
        Device d = new Device();
        tap(d.account().findViewById(R.id.tv_right));
        tap(d.app.until(AccountVerifyActivity.class).findViewById(R.id.tv_right));
        AccountDateSelectorActivity range = d.app.until(AccountDateSelectorActivity.class);
        DayPickerView picker = range.findViewById(R.id.dayPickerView);
        tapDay(picker, LocalDate.now().minusDays(2));
        // With only a start tapped, confirming is refused with a toast.
        tap(range.findViewById(R.id.tv_right));
        assertEquals("请选择日期范围！", TestApp.toast());
        // Tapping the same day again makes a one-day range, which must be refused the same way,
        // and the selector must stay in front.
        tapDay(picker, LocalDate.now().minusDays(2));
        tap(range.findViewById(R.id.tv_right));
        assertEquals("请选择日期范围！", TestApp.toast());
        assertEquals(range, d.app.run(300));
    }

    /** Turns the year and month wheels of the month picker to the date's month, then confirms. */
    static void pickMonth(Dialog picker, LocalDate date) {
        // The wheels are gathered depth-first; the first found is turned to the year and the
        // second to the month.
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), date.getYear());
        turn(wheels.get(1), date.getMonthValue());
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its visible text.
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        tap(confirm.get(0));
    }

    static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // Calling setValue does not notify the change listener, so the listener registered on the
        // wheel is fetched through its Robolectric shadow and called with the old and new values.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    static void wheels(View v, List<NumberPicker> out) {
        // A NumberPicker is collected without searching inside it; any other ViewGroup is searched
        // child by child.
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
        // Counts months from the calendar's first year and start month (month values are
        // zero-based, as the - 1 shows). With monthStart 0, a day in March of the year after
        // yearStart gives 12 + 3 - 1 - 0 = 14.
        int position = (day.getYear() - picker.adapter.config.yearStart) * 12 + day.getMonthValue() - 1 - picker.adapter.config.monthStart;
        picker.scrollToPosition(position);
        // Idling the main looper lets the scroll take effect before the layout pass.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Measuring and laying out at the current size makes the month views at the new position
        // exist as children.
        picker.measure(View.MeasureSpec.makeMeasureSpec(picker.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(picker.getHeight(), View.MeasureSpec.EXACTLY));
        picker.layout(picker.getLeft(), picker.getTop(), picker.getRight(), picker.getBottom());
        for (int i = 0; i < picker.getChildCount(); i++) {
            SimpleMonthAdapter.MonthView month = (SimpleMonthAdapter.MonthView) picker.getChildAt(i);
            if (month.year == day.getYear() && month.month == day.getMonthValue() - 1) {
                // Blank leading cells shift the day: a firstWeekDay of 3 and day 10 give cell 12,
                // which is column 12 % 7 = 5 and row 12 / 7 = 1.
                int cell = month.firstWeekDay + day.getDayOfMonth() - 1;
                float x = month.getWidth() / 7f * (cell % 7 + 0.5f);
                // Targets the centre of the cell, below the month's title and weekday rows.
                float y = month.titleHeight + month.weekHeight + month.rowHeight * (cell / 7 + 0.5f);
                long now = SystemClock.uptimeMillis();
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Reached only when no laid-out month view matches the day's year and month.
        throw new AssertionError("the calendar doesn't show " + day);
    }
}
