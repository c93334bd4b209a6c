/*
 * Lets the user pick a date range on a DayPickerView and returns it to the caller as "startTime"
 * and "endTime" extras in yyyy-MM-dd form. initView parses any range passed in, preselects it and
 * sets up a picker that starts four months before the current month. The picker callbacks keep
 * startTime, endTime and the two has-date flags in step with the user's taps. The right title
 * button checks those values and either finishes with RESULT_OK or asks for a range.
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Intent;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.widget.view.daypickerview.DayPickerView;
import com.beldario.app.widget.view.daypickerview.SimpleMonthAdapter;

import lib.common.app.util.DateUtils;
import lib.common.app.util.StringUtils;
import lib.common.app.widget.picker.listener.DayPickerListener;

import java.util.Calendar;
import java.util.List;

public class AccountDateSelectorActivity extends SimpleActivity {

    /**
     * yyyy-MM-dd strings, taken from the intent or rebuilt in onDateRangeSelected.
     */
    public String startTime;
    public String endTime;

    /**
     * Numbers parsed from the incoming strings, with 1-based months. A startYear of 0 means no
     * start date was passed in.
     */
    public int startYear;
    public int startMonth;
    public int startDay;

    public int endYear;
    public int endMonth;
    public int endDay;

    /**
     * A single tap sets the start but clears the end, so confirmation is refused until a full
     * range has been chosen.
     */
    public boolean hasStartDate;
    public boolean hasEndDate;

    @BindView(R.id.dayPickerView)
    public DayPickerView dayPickerView;

    @Override
    public void initView() {
        setTitle("选择日期范围");

        setRightText("确定");
        setBackEnabled(true);

        // Each extra must have three dash-separated numeric parts. Anything else throws while it
        // is parsed.
        String startTimeStr = getIntent().getStringExtra("startTime");
        String endTimeStr = getIntent().getStringExtra("endTime");
        if (!StringUtils.isEmpty(startTimeStr)) {
            hasStartDate = true;
            startTime = startTimeStr;

            String[] split1 = startTimeStr.split("-");
            startYear = Integer.parseInt(split1[0]);
            startMonth = Integer.parseInt(split1[1]);
            startDay = Integer.parseInt(split1[2]);
        }
        if (!StringUtils.isEmpty(endTimeStr)) {
            hasEndDate = true;
            endTime = endTimeStr;

            String[] split1 = endTimeStr.split("-");
            endYear = Integer.parseInt(split1[0]);
            endMonth = Integer.parseInt(split1[1]);
            endDay = Integer.parseInt(split1[2]);
        }

        // Only today's year and month are used, to place the first month shown.
        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        String[] cDate = currentDate.split("-");
        int currentYear = Integer.parseInt(cDate[0]);
        int currentMonth = Integer.parseInt(cDate[1]);

        //起始月份为当前月份往前推4个月
        int currentStartYear = currentYear;
        int currentStartMonth;
        // Steps back four months with a year wrap. Month 2 gives month 10 of the previous year,
        // month 4 gives month 12 of the previous year, and month 7 gives month 3 of the same year.
        if (currentMonth == 1) {
            currentStartYear = currentYear - 1;
            currentStartMonth = 9;
        } else if (currentMonth == 2) {
            currentStartYear = currentYear - 1;
            currentStartMonth = 10;
        } else if (currentMonth == 3) {
            currentStartYear = currentYear - 1;
            currentStartMonth = 11;
        } else if (currentMonth == 4) {
            currentStartYear = currentYear - 1;
            currentStartMonth = 12;
        } else {
            currentStartYear = currentYear;
            currentStartMonth = currentMonth - 4;
        }

        DayPickerView.Options options1 = new DayPickerView.Options();
        options1.yearStart = currentStartYear;
        options1.monthStart = currentStartMonth;
        //可选择的月份范围数
        options1.monthCount = 12;

        options1.defTag = (""); //可选择天数限制说明
        options1.leastDaysNum = 1;//可选择的最少天数
        options1.mostDaysNum = 150;//可选择的最大天数
        // This replaces the 12 set above, so four months are shown, which matches the four-month
        // step back.
        options1.monthCount = 4;//显示的月份的月数

        // Preselects only when a start date was passed in. If only the start was given, the end
        // parts are still 0. Months are reduced by one because Day takes zero-based months, the
        // same as Calendar.MONTH in onDateRangeSelected.
        if (startYear != 0) {
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.Day> selectedDays = new SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.Day>();
            selectedDays.setFirst(new SimpleMonthAdapter.Day(startYear, startMonth - 1, startDay));
            selectedDays.setLast(new SimpleMonthAdapter.Day(endYear, endMonth - 1, endDay));
            options1.selectedDays = selectedDays;
        }
        dayPickerView.setUp(options1, new DayPickerListener() {
            @Override
            public void onInfo(DayPickerListener.Info info) {

            }

            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.Day day) {
                // A first tap starts a new range, so the end is marked missing until
                // onDateRangeSelected runs.
                hasStartDate = true;
                hasEndDate = false;
            }

            @Override
            public void onDateRangeSelected(List<SimpleMonthAdapter.Day> days) {
                // The first and last entries are taken as start and end, so the list must not be
                // empty.
                SimpleMonthAdapter.Day day = days.get(0);
                SimpleMonthAdapter.Day day1 = days.get(days.size() - 1);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(day.getDate());
                String year = "" + calendar.get(Calendar.YEAR);
                String month = "" + (calendar.get(Calendar.MONTH) + 1);
                String date = "" + calendar.get(Calendar.DAY_OF_MONTH);
                // Pads single-digit parts, so month 3, day 7 becomes "03" and "07", matching the
                // yyyy-MM-dd form of the incoming extras.
                startTime = year + "-" + (month.length() == 1 ? "0" + month : month) + "-" + (date.length() == 1 ? "0" + date : date);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(day1.getDate());
                //预期时间
                String year1 = "" + calendar1.get(Calendar.YEAR);
                String month1 = "" + (calendar1.get(Calendar.MONTH) + 1);
                String date1 = "" + calendar1.get(Calendar.DAY_OF_MONTH);
                endTime = year1 + "-" + (month1.length() == 1 ? "0" + month1 : month1) + "-" + (date1.length() == 1 ? "0" + date1 : date1);

                hasStartDate = true;
                hasEndDate = true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_date_selector;
    }

    @Override
    public void onClickTextRight() {
        // Needs both flags, two non-empty strings, and a start that differs from the end, so a
        // one-day range is refused with the toast below.
        if (hasStartDate && hasEndDate && !StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime) && !startTime.equals(endTime)) {
            Intent intent = new Intent();
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show("请选择日期范围！");
        }
    }

    @Override
    public void initData() {

    }
}
