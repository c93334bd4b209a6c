/*
 * Lets the user pick a start and end day on a calendar and hands them back to the calling screen
 * as yyyy-MM-dd strings. Dates passed in through the intent are parsed into the year, month and
 * day fields and become the calendar's preselected range. As the user taps, the calendar listener
 * rewrites startTime, endTime and the two flags. The right-hand title button checks those flags
 * and strings before returning them with RESULT_OK.
 */
package com.beldario.app.ui.activity.mine.account.verify;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.widget.daypickerview.DayPickerView;
import com.beldario.app.widget.daypickerview.OnDaySelectListener;
import com.beldario.app.widget.daypickerview.SimpleMonthAdapter;

import java.util.Calendar;
import java.util.List;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * 选择对账日期范围
 */
public class AccountDateSelectorActivity extends SimpleActivity {
    @BindView(R.id.dayPickerView)
    DayPickerView dayPickerView;

    // 开始时间，格式 yyyy-MM-dd
    public String startTime;
    // 结束是时间，格式 yyyy-MM-dd
    public String endTime;
    /**
     * Both flags must be true before the confirm button returns a result; tapping a new first day
     * clears hasEnd again.
     */
    public boolean hasStart = false; // 是否选择了开始时间
    public boolean hasEnd = false; // 是否选择了结束时间

    /**
     * Zero means no start date was passed in, which also skips preselecting a range on the
     * calendar.
     */
    public int startYear;
    public int startMonth;
    public int startDay;

    public int endYear;
    public int endMonth;
    public int endDay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_date_selector;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setTitle("选择日期范围");
        // 默认显示右侧字体
        setRightText("确定");
        setLeftIconVisible(true);

        Intent intent = getIntent();
        String startTime = intent.getStringExtra("startTime");
        String endTime = intent.getStringExtra("endTime");

        if (!StringUtils.isBlank(startTime)){
            hasStart = true;
            this.startTime = startTime;

            // The extra must have three numeric dash-separated parts, or parseInt or the array
            // index throws here.
            String[] startTimes = startTime.split("-");
            startYear = Integer.parseInt(startTimes[0]);
            startMonth = Integer.parseInt(startTimes[1]);
            startDay = Integer.parseInt(startTimes[2]);

        }

        if (!StringUtils.isBlank(endTime)){
            hasEnd = true;
            this.endTime = endTime;

            String[] endTimes = endTime.split("-");
            endYear = Integer.parseInt(endTimes[0]);
            endMonth = Integer.parseInt(endTimes[1]);
            endDay = Integer.parseInt(endTimes[2]);
        }

        // Only today's year and month are used, to pick the first month the calendar shows.
        String nowTimeStr = DateUtils.formatNow("yyyy-MM-dd");
        String[] nowTimes = nowTimeStr.split("-");
        int yearStart = Integer.parseInt(nowTimes[0]);
        // Steps back four months. For months 1 to 4 the year drops by one and the month becomes
        // month plus 8, so 3 becomes 11 of the previous year. From 5 upward it is simply month
        // minus 4, so 7 becomes 3.
        int monthStart = Integer.parseInt(nowTimes[1]);

        // 从四个月前开始显示（月份从 0 开始计）
        if (monthStart == 1){
            yearStart -= 1;
            monthStart = 9;
        } else if (monthStart == 2){
            yearStart -= 1;
            monthStart = 10;
        }else if (monthStart == 3){
            yearStart -= 1;
            monthStart = 11;
        }else if (monthStart == 4){
            yearStart -= 1;
            monthStart = 12;
        }else {
            monthStart -= 4;
        }


        final DayPickerView.DayPickerConfig config = new DayPickerView.DayPickerConfig();
        config.yearStart = yearStart;
        config.monthStart = monthStart;
        config.defTag = "";
        config.leastDaysNum = 1;
        config.mostDaysNum = 150;
        config.monthCount = 4;
        // 设置好初始选中值
        if (startYear != 0){
            // Built only when a start date came in. The stored months are 1-based, so one is
            // subtracted before each DayItem is made.
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.DayItem> selectedDays = new SimpleMonthAdapter.SelectedDays<>();
            selectedDays.setFirst(new SimpleMonthAdapter.DayItem(startYear, startMonth - 1, startDay));
            selectedDays.setLast(new SimpleMonthAdapter.DayItem(endYear, endMonth - 1, endDay));

            config.selectedDays = selectedDays;
        }
        dayPickerView.setup(config, new OnDaySelectListener() {
            @Override
            public void onSelectionReset(ResetReason reason) {
            }

            @Override
            public void onFirstDayTapped(SimpleMonthAdapter.DayItem day) {
                // A new first tap starts a fresh range, so confirming is refused until
                // onRangeSelected runs; the old date strings stay until then.
                hasStart = true;
                hasEnd = false;
            }

            @Override
            public void onRangeSelected(List<SimpleMonthAdapter.DayItem> days) {
                // The first and last list entries are taken as the two ends of the range.
                SimpleMonthAdapter.DayItem startDayItem = days.get(0);
                SimpleMonthAdapter.DayItem endDayItem = days.get(days.size() - 1);

                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDayItem.getDate());

                String year = "" + startCalendar.get(Calendar.YEAR);
                // Calendar months start at 0, so one is added. Single digits get a leading zero,
                // so the 5th of March gives month "03" and day "05".
                String month = "" + (startCalendar.get(Calendar.MONTH) + 1);
                String day = "" + startCalendar.get(Calendar.DAY_OF_MONTH);
                if (month.length() == 1) month = "0" + month;
                if (day.length() == 1) day = "0" + day;
                AccountDateSelectorActivity.this.startTime = year + "-" + month + "-" + day;

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(endDayItem.getDate());

                year = "" + endCalendar.get(Calendar.YEAR);
                month = "" + (endCalendar.get(Calendar.MONTH) + 1);
                day = "" + endCalendar.get(Calendar.DAY_OF_MONTH);
                if (month.length() == 1) month = "0" + month;
                if (day.length() == 1) day = "0" + day;

                AccountDateSelectorActivity.this.endTime = year + "-" + month + "-" + day;
                hasStart = true;
                hasEnd = true;

            }
        });

    }

    @Override
    public void onClickTextRight() {
        // Three checks run in turn: both ends chosen, both strings non-blank, and the two dates
        // different. A single-day range is therefore turned back with the same message.
        if (!hasStart || !hasEnd){
            ToastUtils.show("请选择日期范围！");
            return;
        }

        if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime)){
            ToastUtils.show("请选择日期范围！");
            return;
        }

        if (startTime.equals(endTime)){
            ToastUtils.show("请选择日期范围！");
            return;
        }

        // These extra keys are the same ones the bill screen sends in and reads back.
        Intent res = new Intent();
        res.putExtra("startTime", startTime);
        res.putExtra("endTime", endTime);
        setResult(Activity.RESULT_OK, res);
        finish();
    }
}
