/*
 * Shows the turnover for one day: the total, a breakdown into three categories with percentages,
 * and a line chart of details. The date label starts at today. Both loadData and the date picker
 * send a yyyy-MM-dd string to TurnoversPresenter, which calls back showTurnovers. That callback
 * stores the total first, because the category percentages are computed from it.
 */
package com.beldario.app.ui.activity.mine;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.TurnoversBean;
import com.beldario.app.bean.TurnoversFlowClassification;
import com.beldario.app.ui.adpater.TurnoversSortAdapter;
import com.beldario.app.widget.decoration.MarginItemDecoration;
import com.beldario.app.widget.view.chart.LineChartView;

import lib.app.core.mvp.view.mine.ITurnoversView;
import lib.app.core.util.DateUtils;
import lib.app.core.util.StringUtils;
import lib.app.core.widget.picker.date.builder.DatePickerBuilder;
import lib.app.core.widget.picker.date.listener.OnDateSelectListener;
import lib.app.core.widget.picker.date.view.TimePickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 今日流水
 */
public class TurnoversActivity extends BaseActivity<TurnoversPresenter> implements ITurnoversView
{

    @BindView(R.id.line_chart_view) public LineChartView lineChartView;
    @BindView(R.id.rv_sort) public RecyclerView rvSort;
    @BindView(R.id.tv_date) public TextView tvDate;
    @BindView(R.id.tvAllTurnovers) public TextView tvAllTurnovers;
    @BindArray(R.array.sort_strs) public String[] sortStrs;

    /**
     * Total for the shown day; updateTotalTurnovers displays it and updateSortList divides each
     * category by it.
     */
    public float todayTurnovers;
    public TimePickerView datePicker;
    public List<AdapterBean> sortItems;
    public TurnoversSortAdapter sortAdapter;

    @Override
    public void loadData()
    {
        // Sends whatever the date label shows, which initViews sets to today through setTodayDate.
        getPresenter().loadTurnovers(tvDate.getText().toString());
    }

    @Override
    public TurnoversPresenter createPresenter()
    {
        return new TurnoversPresenter(this);
    }

    @Override
    public void showTurnovers(TurnoversBean bean)
    {
        // Must be set before updateSortList runs, or the percentages would use the previous day's
        // total.
        todayTurnovers = bean.getTurnovers_today();
        updateTotalTurnovers();
        updateSortList(bean.getFlow_classification());
        lineChartView.setData(bean.getFlow_details());
    }

    @Override
    public void initViews()
    {
        setTitle("今日流水");
        showBackButton(true);
        setTodayDate();
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_turnovers;
    }


    /**
     * 分类数据
     * @param classification 分类数据
     */
    public final void updateSortList(TurnoversFlowClassification classification)
    {
        // The list is cleared and refilled rather than replaced, because the adapter was created
        // with this list object on the first call.
        if (null == sortItems)
            sortItems = new ArrayList<>();
        else
            sortItems.clear();

        for (int i = 0; i < sortStrs.length; i++) {
            AdapterBean item = new AdapterBean();
            item.setTitle(sortStrs[i]);
            int iconId = 0;
            // Only positions 0, 1 and 2 are mapped, to the basic, activity and other values; each
            // value is stored as a string in the subtitle.
            switch (i)
            {
                case 0:
                    iconId = R.drawable.ic_sort_basic;
                    item.setSubTitle(classification.getBasic()+"");
                    break;
                case 1:
                    iconId = R.drawable.ic_sort_activity;
                    item.setSubTitle(classification.getActivity()+"");
                    break;
                case 2:
                    iconId = R.drawable.ic_sort_other;
                    item.setSubTitle(classification.getOther()+"");
                    break;
            }
            item.setImageId(iconId);
            sortItems.add(item);
        }

        //为每个分类项，添加百分比
        for (int i = 0; i < sortItems.size(); i++) {
            AdapterBean item = sortItems.get(i);
            String name = item.getTitle();
            // The subtitle is parsed back to a number so that the percentage can be taken against
            // the total.
            float value = Float.parseFloat(item.getSubTitle());
            // A zero total gives 0 instead of Infinity or NaN. Example: a category value of 30
            // with a total of 120 gives 30*100/120 = 25.0.
            double percent = todayTurnovers == 0 ? 0 :((value * 100)/todayTurnovers);
            // The percentage is appended to the title after a comma with two decimals, so 25.0
            // turns "name" into "name,25.00".
            item.setTitle(name+","+new DecimalFormat("0.00").format(percent));
        }

        // On the first call this builds the layout manager, the margin decoration and the adapter.
        // Later calls only notify the adapter, so decorations are not added twice.
        if (null == sortAdapter) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvSort.setLayoutManager(manager);
            rvSort.addItemDecoration(new MarginItemDecoration(getContext()));
            sortAdapter = new TurnoversSortAdapter(getContext(), sortItems);
            rvSort.setAdapter(sortAdapter);
        }else {
            sortAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 刷新总流水
     */
    public final void updateTotalTurnovers()
    {
        // The float is concatenated as is. For example, 120.5 gives "今日流水\n¥120.5", and a whole
        // number such as 120 shows as "120.0".
        String value = "今日流水"+
                "\n¥"+todayTurnovers;
        SpannableString ss = new SpannableString(value);
        AbsoluteSizeSpan span=new AbsoluteSizeSpan(
                getResources().getDimensionPixelSize(R.dimen.font_size_large));
        // Enlarges the text from the ¥ sign to the end, so only the amount line uses the large
        // font.
        ss.setSpan(span,value.indexOf("¥"), value.length(),//开始和结束的地方
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAllTurnovers.setText(ss);
    }


    /**
     * 设置今天的日期
     */
    public final void setTodayDate()
    {
        String current = DateUtils.getCurrentDate("yyyy-MM-dd");
        tvDate.setText(current);
    }


    /**
     * 日期选择
     */
    public final void showDatePicker(String date)
    {
        // The picker is built once. Its upper range limit is the date passed on that first call,
        // and later calls do not change the range.
        if (null == datePicker) {
            datePicker = new DatePickerBuilder(this, new OnDateSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v)
                {
                    // Writes the chosen date to the label before loading, so later refreshes and
                    // picker openings start from it.
                    String value = DateUtils.formatDate(date, "yyyy-MM-dd");
                    tvDate.setText(value);
                    getPresenter().loadTurnovers(value);
                }
            }).setRangeDate(DateUtils.getDate(2010, 1, 1), DateUtils.parseDate(date, "yyyy-MM-dd"))
             .setCyclic(true)
             .setType(5)
             .setItemSpacing(2f)
             .setCancelable(true)
             .build();
        }

        // An empty label falls back to today's date, parsed from the same yyyy-MM-dd format.
        if (StringUtils.isEmpty(date)) {
            datePicker.setDate(DateUtils.parseDate(DateUtils.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd"));
        }else {
            datePicker.setDate(DateUtils.parseDate(date, "yyyy-MM-dd"));
        }

        datePicker.show();
    }



    @OnClick(R.id.tv_date)
    public void onClick()
    {
        showDatePicker(tvDate.getText().toString());
    }



    /*--------------------------生命周期------------------------*/
    @Override
    public void onDestroy()
    {
        // Releases the picker before the base class tears the activity down.
        releaseDatePicker();
        super.onDestroy();
    }

    /**
     * 释放日期选择器
     */
    public final void releaseDatePicker()
    {
        // The picker is dismissed and dropped only while it is showing.
        if (null != datePicker && datePicker.isShowing()){
            datePicker.dismiss();
            datePicker = null;
        }
    }
}
