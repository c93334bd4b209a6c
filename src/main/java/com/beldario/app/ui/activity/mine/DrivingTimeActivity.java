/*
 * Shows the driver's daily and total driving time. initView formats today's hours from UserManager
 * right away, styles the numbers and sets the ring chart. initData asks the presenter for server
 * data, which comes back through showDrivingTime to fill the total text and the weekly line chart.
 * Both times are decimal hours split into whole hours and minutes.
 */
package com.beldario.app.ui.activity.mine;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.DrivingTimeBean;
import com.beldario.app.widget.view.chart.LineChartView;
import com.beldario.app.widget.view.chart.ProgressRingChartView;

import com.beldario.app.ui.contract.mine.DrivingTimeView;
import com.beldario.app.utils.LogUtils;
import com.beldario.app.utils.UserManager;

public class DrivingTimeActivity extends BaseActivity<DrivingTimePresenter> implements DrivingTimeView {

    @BindView(R.id.progressRingChartView)
    public ProgressRingChartView progressRingChartView;
    @BindView(R.id.lineChartView)
    public LineChartView lineChartView;
    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.tvAll)
    public TextView tvAll;

    @Override
    public int getLayoutId() {
        return R.layout.layout_driving_time;
    }

    @Override
    public void initView() {
        setTitle(R.string.title_driving_time);
        setBackEnabled(true);
        // Today's figure comes from local storage, so it is shown before the network request
        // finishes.
        showDayTime();
    }

    @Override
    public void initData() {
        getPresenter().loadDrivingTime();
    }

    @Override
    public void showDrivingTime(DrivingTimeBean bean) {
        // The total arrives as a string of decimal hours and is parsed in showTotalTime, while the
        // weekly list is passed to the chart unchanged.
        showTotalTime(bean.getDriving_time());
        lineChartView.setData(bean.getDriving_time_week());
    }

    @Override
    public DrivingTimePresenter createPresenter() {
        return new DrivingTimePresenter(this);
    }

    public final void showTotalTime(String totalTime) {
        // A null or non-numeric string makes Float.parseFloat throw, so the server value must be a
        // plain number.
        float total = Float.parseFloat(totalTime);
        int totalHour = (int) Math.floor(total);
        // The fractional part is converted to minutes and rounded; for example "2.5" gives 2 hours
        // and round(0.5 * 60) = 30 minutes.
        int totalMin = Math.round((total - totalHour) * 60);
        String pTime = String.format(getContext().getResources().getString(R.string.driving_time_total_text), totalHour, totalMin);
        tvAll.setText(pTime);
    }

    public final void showDayTime() {
        float dayHour = UserManager.getDrivingTime();
        int dayHours = (int) Math.floor(dayHour);
        int dayMin = Math.round((dayHour - dayHours) * 60);
        LogUtils.log(dayHour + "=============dayHour=" + dayHours + "=dayMin=" + dayMin);
        String pTime = String.format(getContext().getResources().getString(R.string.driving_time_day_text), dayHours, dayMin);
        // The spans sit between marker characters in the formatted text; with text ending in
        // "长3时25分", start points at the 3, end1 at 时 and end2 at 分, so only the numbers 3 and 25
        // are set large and bold.
        int start = pTime.lastIndexOf("长") + 1;
        int end1 = pTime.lastIndexOf("时");
        int end2 = pTime.lastIndexOf("分");
        LogUtils.log(pTime + "=============start=" + start + "=end1=" + end1 + "=end2=" + end2);
        Spannable spannableString = new SpannableString(pTime);
        // Span ranges are end-exclusive, so each number is styled up to but not including the
        // marker that follows it.
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.font_text_large)), start, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.font_text_large)), end1 + 1, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), end1 + 1, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDay.setText(spannableString);
        // Integer division over 24 hours with minutes ignored; for example 5 hours gives 500 / 24
        // = 20 percent of the ring.
        progressRingChartView.setProgress(dayHours * 100 / 24);
    }

}
