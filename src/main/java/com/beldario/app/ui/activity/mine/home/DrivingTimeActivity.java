/*
 * Shows driving time. initData asks DrivingTimePresenter for the data, and showDrivingTime fills
 * the day text, the total text, the progress ring and the weekly line chart. Times arrive as
 * decimal-hour strings, which showDayTime and showTotalTime split into whole hours and rounded
 * minutes before formatting them with string resources. The day text has its hour and minute
 * numbers enlarged and bolded by locating marker characters in the formatted text.
 */
package com.beldario.app.ui.activity.mine.home;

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
import com.beldario.app.widget.chartview.LineChartView;
import com.beldario.app.widget.chartview.ProgressRingChartView;

import app.util.LogUtils;

import homecontract.DrivingTimeView;

/**
 * 行驶时长
 */
public class DrivingTimeActivity extends BaseActivity<DrivingTimePresenter> implements DrivingTimeView {

    @BindView(R.id.progressRingChartView)
    ProgressRingChartView progressRingChartView;
    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_all)
    TextView tvAll;

    @Override
    public int getLayoutId() {
        return R.layout.layout_driving_time_activity_0053;
    }

    @Override
    public void initData() {
        getPresenter().fetchDrivingTime();
    }

    @Override
    public void initListener() {
        setTitle(R.string.string_driving_time_activity_009a);
        setLeftIconVisible(true);
    }

    @Override
    public void showDrivingTime(DrivingTimeBean bean) {
        // Both texts are built from the same getDriving_time value, and the week data goes to the
        // chart unchanged.
        showDayTime(bean.getDriving_time());
        showTotalTime(bean.getDriving_time());
        lineChartView.updateData(bean.getDriving_time_week());
    }


    @Override
    public DrivingTimePresenter createPresenter() {
        return new DrivingTimePresenter(this);
    }

    public final void showTotalTime(String totalTime){
        // The value must be a number string, or parseFloat throws; for example, "3.75" gives hour
        // 3 and round(0.75*60) = 45 minutes.
        float totalHour = Float.parseFloat(totalTime);
        int hour = (int) Math.floor(totalHour);

        final String formattedTime = String.format(
                getContext().getResources().getString(R.string.string_driving_time_activity_0098), hour, Math.round((totalHour-hour)*60));
        tvAll.setText(formattedTime);
    }

    //显示一天的时间
    public final void showDayTime(String dayTime){
        float dayHour = Float.parseFloat(dayTime);
        int hour = (int) Math.floor(dayHour);
        // Same split as showTotalTime, for example "2.5" gives hour 2 and min 30.
        int min = Math.round((dayHour-hour)*60);
        LogUtils.logError(dayHour+"=============dayHour="+hour+"=dayMin="+min);
        String dayFormatTime = String.format(
                getContext().getResources().getString(R.string.string_driving_time_activity_0099), hour, min
        );

        // Span bounds come from the last "长", "时" and "分" in the formatted resource text. The hour
        // span runs from just after "长" up to "时", and the minute span runs from just after "时" up
        // to "分", so the resource must keep the characters in that order.
        int start = dayFormatTime.lastIndexOf("长")+1;
        int end1 = dayFormatTime.lastIndexOf("时");
        int end2 = dayFormatTime.lastIndexOf("分");
        LogUtils.logError(dayFormatTime+"=============start="+start+"=end1="+end1+"=end2="+end2);

        Spannable spannable = new SpannableString(dayFormatTime);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_driving_time_activity_01db));
        //start end 不能反！否则会出现IndexOutOfBoundsException
        spannable.setSpan(sizeSpan1,start,end1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(styleSpan1,start,end1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_driving_time_activity_01db));
        spannable.setSpan(sizeSpan2,end1+1,end2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(styleSpan2,end1+1,end2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvDay.setText(spannable);
        // The ring uses whole hours only, as a share of 24 with integer division; for example, 2.5
        // hours gives 2*100/24 = 8.
        progressRingChartView.setProgress(hour*100/24);
    }


}
