/*
 * Lets the user pick a start and end date on a scrolling month calendar and returns them as result
 * extras. initData reads an optional earlier range from the intent, points the picker at a window
 * starting four months back and preselects that range. As the user taps, the picker controller
 * updates startdate, enddate and the two flags. The confirm button hands the range back only when
 * both flags are set and the two dates differ.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.beldario.app.R;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.DateUtils;
import com.beldario.app.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class DateSelectorActivity extends BaseActivity {

    private static final String TAG = "DateSelectorActivity";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.date_dp)
    DayPickerView dateDp;
    /**
     * Whole-day length of the last chosen range, kept as text.
     */
    private String time;
    private String startdate, enddate;
    /**
     * isOne marks that a start day is chosen and isTwo that a full range is; a single tap sets
     * isOne and clears isTwo.
     */
    private boolean isOne, isTwo;
    private int year_s, month_s, day_s;
    private int year_d, month_d, day_d;


    @Override
    protected int setContentViewById() {
        return R.layout.activity_dateselector;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initListener() {
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishPage();
                break;
            case R.id.tv_right:
                // Rejects an unfinished range and a start equal to the end. The dates are compared
                // as strings, either passed in or built with zero padding in onDateRangeSelected,
                // so equal days only match when both use the same format.
                if (isOne && isTwo && !TextUtils.isEmpty(startdate) && !TextUtils.isEmpty(enddate) && !startdate.equals(enddate)) {
                    Intent intent = new Intent();
                    intent.putExtra("enddate", enddate);
                    intent.putExtra("startdate", startdate);
                    setResult(RESULT_OK, intent);
                    finishPage();
                } else {
                    ToastUtils.showToastView(0,DateSelectorActivity.this, CommonUtil.getString(R.string.recon_choosehint));
                }
                break;
        }
    }

    @Override
    protected void initData() {

        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(CommonUtil.getString(R.string.recon_choosetime));
        tvRight.setText(CommonUtil.getString(R.string.dialog_sure));

        // Both extras are optional. Each one present must split on dashes into at least three
        // integer parts (year, month and day), or the array access or parseInt throws.
        String start_time = getIntent().getStringExtra("start_time");
        String end_time = getIntent().getStringExtra("end_time");
        if (!TextUtils.isEmpty(start_time)) {
            isOne = true;
            startdate = start_time;
            String[] split = start_time.split("-");
            year_s = Integer.parseInt(split[0]);
            month_s = Integer.parseInt(split[1]);
            day_s = Integer.parseInt(split[2]);
        }
        if (!TextUtils.isEmpty(end_time)) {
            isTwo = true;
            enddate = end_time;
            String[] split = end_time.split("-");
            year_d = Integer.parseInt(split[0]);
            month_d = Integer.parseInt(split[1]);
            day_d = Integer.parseInt(split[2]);
        }
        // Only the first two dash-separated parts, year and month, are read from the current time.
        String currentTimeOne = DateUtils.getCurrentTimeOne();
        String[] split = currentTimeOne.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);

        // Moves the calendar start four months back, wrapping the year: January gives September of
        // the previous year, April gives December, and month 7 gives month 3 of the same year.
        if (month == 1) {
            year--;
            month = 9;
        } else if (month == 2) {
            year--;
            month = 10;
        } else if (month == 3) {
            year--;
            month = 11;
        } else if (month == 4) {
            year--;
            month = 12;
        } else {
            month = month - 4;
        }

        DayPickerView.DataModel dm = new DayPickerView.DataModel();
        dm.yearStart = year;
        dm.monthStart = month;
        dm.monthCount = 12;
        dm.defTag = "";
        dm.leastDaysNum = 1;
        dm.mostDaysNum = 150;
        //可选日期的月数量
        dm.monthCount = 4;
        // Preselection depends only on a start having been given; the end day is built from the
        // end fields, which stay 0 when no end_time was passed. Months are reduced by one to the
        // zero-based form that onDateRangeSelected reads back with Calendar.MONTH + 1.
        if (year_s != 0) {
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> daySelectedDays = new SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>();
            daySelectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(year_s, month_s - 1, day_s));//添加默认开始时间
            daySelectedDays.setLast(new SimpleMonthAdapter.CalendarDay(year_d, month_d - 1, day_d));//添加默认结束时间
            dm.selectedDays = daySelectedDays;
        }

        dateDp.setParameter(dm, mDatePickerController);
    }


    /**
     * Assigned by the field initializer when the activity is constructed, so it is already set
     * when initData passes it to the picker.
     */
    private DatePickerController mDatePickerController = new DatePickerController() {
        @Override
        public void alertSelectedFail(FailEven even) {

        }

        @Override
        public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay selectedDay) {

            // A single tap starts a new range. isTwo is cleared, so the previous startdate and
            // enddate, though still stored, cannot be confirmed until a new range is completed.
            isOne = true;
            isTwo = false;
        }

        @Override
        public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> days) {

            // days must hold at least one entry; its first and last entries are the two ends of
            // the range.
            SimpleMonthAdapter.CalendarDay calendarDay_one = days.get(0);
            SimpleMonthAdapter.CalendarDay calendarDay_two = days.get(days.size() - 1);
            long mb = calendarDay_one.getDate().getTime();
            long md = calendarDay_two.getDate().getTime();
            // Milliseconds per day. The division truncates, so day 1 to day 5 of one month at the
            // same time of day gives 4.
            long n = 86400000L; //24*60*60*1000
            long diff = Math.abs((md - mb) / n);

            time = diff + "";
            Calendar cal_one = Calendar.getInstance();
            cal_one.setTime(calendarDay_one.getDate());
            String time_one_year = "" + cal_one.get(Calendar.YEAR);
            String time_one_month = "" + (cal_one.get(Calendar.MONTH) + 1);
            String time_one_day = "" + cal_one.get(Calendar.DAY_OF_MONTH);

            // Pads month and day to two digits, so month 3 and day 5 become "03" and "05",
            // matching the form the confirm check compares.
            if (time_one_month.length() == 1) {
                time_one_month = "0" + time_one_month;
            }
            if (time_one_day.length() == 1) {
                time_one_day = "0" + time_one_day;
            }

            startdate = time_one_year + "-" + time_one_month + "-" + time_one_day;

            Calendar cal_two = Calendar.getInstance();
            cal_two.setTime(calendarDay_two.getDate());
            String time_two_year = "" + cal_two.get(Calendar.YEAR);
            String time_two_month = "" + (cal_two.get(Calendar.MONTH) + 1);
            String time_two_day = "" + cal_two.get(Calendar.DAY_OF_MONTH);

            if (time_two_month.length() == 1) {
                time_two_month = "0" + time_two_month;
            }

            if (time_two_day.length() == 1) {
                time_two_day = "0" + time_two_day;
            }

            enddate = time_two_year + "-" + time_two_month + "-" + time_two_day;
            isOne = true;
            isTwo = true;
        }
    };


}
