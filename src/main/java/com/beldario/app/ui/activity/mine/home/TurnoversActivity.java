/*
 * Shows the turnover for one day: a total, a breakdown into three categories with each one's share
 * of the total, and a line chart. The date in tvDate is both the query and the display; it starts
 * as today, and picking another date rewrites tvDate and asks TurnoversPresenter to load that day.
 * Each load ends in onTurnoversLoaded, which stores todayTurnovers before updateSortList runs,
 * because the percentages divide by it. The category list and its adapter are created on the first
 * load and refilled in place afterwards.
 */
package com.beldario.app.ui.activity.mine.home;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.TurnoversBean;
import com.beldario.app.bean.TurnoversFlowClassificationBean;
import com.beldario.app.ui.adpater.TurnoversSortAdapter;
import com.beldario.app.widget.chartview.LineChartView;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import com.bigkoo.pickerview.view.TimePickerView;

import app.util.DateUtils;
import app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import contract.ITurnoversView;

/**
 * 今日流水
 **/
public class TurnoversActivity extends BaseActivity<TurnoversPresenter> implements ITurnoversView {

    @BindView(R.id.line_chart_view)
    LineChartView lineChartView;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_allTurnover)
    TextView tvAllTurnovers;

    @BindArray(R.array.today_turnover_sort)
    String[] sortStrs;

    /**
     * Total for the loaded day. updateSortList divides by it, so it must be set first.
     */
    public float todayTurnovers;
    /**
     * Reused across loads. The adapter holds this same list, which is why it is cleared rather
     * than replaced.
     */
    public List<AdapterBean> sortItems;
    public TurnoversSortAdapter sortAdapter;

    /**
     * Built on first use and then reused, so its selectable range is fixed when it is built.
     */
    public TimePickerView	datePicker;							// 日期选择器

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_turnover;
    }

    @Override
    public void initData() {
        // Queries with whatever yyyy-MM-dd date tvDate already shows.
        String date = tvDate.getText().toString();
        getPresenter().loadTurnovers(date);
    }

    @Override
    public void initListener() {
        setTitle("今日流水");
        setLeftIconVisible(true);
        setTodayDate();
    }

    /**
     * 释放时间选择器
     */
    public final void releaseDatePicker() {
        // The picker is dismissed and dropped only while it is showing. A hidden picker stays
        // referenced.
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    @Override
    public TurnoversPresenter createPresenter() {
        return new TurnoversPresenter(this);
    }

    /**
     * 更新流水分类列表
     */
    public final void updateSortList(TurnoversFlowClassificationBean data) {
        if(sortItems == null) {                 //首次加载
            sortItems = new ArrayList<>();
        } else {
            sortItems.clear();
        }

        // Rows follow the order of sortStrs: index 0 is basic, 1 is activity and 2 is other. Each
        // row gets its icon and its amount turned into text.
        for(int i=0; i< sortStrs.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(sortStrs[i]);
            int resId = 0;
            switch (i) {
                case 0:
                    resId = R.mipmap.ic_today_ez;
                    bean.setSubtitle(data.getBasic() + "");
                    break;
                case 1:
                    resId = R.mipmap.ic_today_hd;
                    bean.setSubtitle(data.getActivity() + "");
                    break;
                case 2:
                    resId = R.mipmap.ic_today_qt;
                    bean.setSubtitle(data.getOther() + "");
                    break;
            }
            bean.setImageId(resId);

            sortItems.add(bean);
        }

        //计算【归属明细】比例
        for (int i = 0; i < sortItems.size(); i++) {
            AdapterBean bean = sortItems.get(i);
            String title = bean.getTitle();
            // The amount is parsed back from the subtitle text, and rate is its percentage of
            // todayTurnovers. For example, 30 out of 120 gives 25.00, and a zero total gives 0.00
            // instead of dividing by zero.
            float value = Float.parseFloat(bean.getSubtitle());
            double rate = todayTurnovers == 0f ? 0f:(value * 100)/todayTurnovers;
            DecimalFormat df = new DecimalFormat("0.00");//格式化百分比，只保留两位小数。
            // The title becomes "label,percent", e.g. "label,25.00". Titles are rebuilt from
            // sortStrs on every load, so a percentage is never appended twice.
            bean.setTitle(title + "," + df.format(rate));
        }

        // The layout manager and divider are added only once. Later loads just notify the adapter,
        // since it already holds sortItems.
        if (sortAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvSort.setLayoutManager(linearLayoutManager);
            rvSort.addItemDecoration(new DividerItemDecoration(getContext()));

            sortAdapter = new TurnoversSortAdapter(getContext(), sortItems);
            rvSort.setAdapter(sortAdapter);
        } else {
            sortAdapter.notifyDataSetChanged();
        }
    }

    public final void updateTotalTurnovers() {
        // The text is "今日流水", a line break, then "¥" and the float total as Java prints it. For
        // example, 120.5 gives "¥120.5" and 120 gives "¥120.0".
        String totalStr = "今日流水" + "\n" + "¥" + todayTurnovers;
        Spannable sp = new SpannableString(totalStr);
        // Only the part from "¥" to the end is enlarged, so the heading keeps its normal size.
        sp.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_22sp)), totalStr.indexOf("¥"), totalStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAllTurnovers.setText(sp);
    }

    public final void setTodayDate() {
        // Sets the initial query date, which initData later reads back from tvDate.
        String today = DateUtils.formatNow("yyyy-MM-dd");
        tvDate.setText(today);
    }

    /**
     * 显示日期选择器
     */
    public final void showDatePicker(String date) {
        // The range runs from a start date ten years before the current year to the date passed in
        // on the first call. Later calls reuse this picker and do not move the end of the range.
        if (datePicker == null) {
            // Choosing a date updates the label and reloads, using the same yyyy-MM-dd format that
            // initData sends.
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = DateUtils.formatDate(date, "yyyy-MM-dd");
                    tvDate.setText(time);
                    getPresenter().loadTurnovers(time);
                }
            })
                    .setRangDate(DateUtils.createCalendar(DateUtils.getCurrentYear() - 10, 0, 1), DateUtils.parseCalendar(date, "yyyy-MM-dd"))
                    .isCyclic(true)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0F)
                    .isAlphaGradient(true)
                    .build();
        }

        // A blank date preselects today; otherwise the picker opens on the date shown.
        if (StringUtils.isBlank(date)) {
            datePicker.setDate(DateUtils.parseCalendar(DateUtils.formatNow("yyyy-MM-dd"),"yyyy-MM-dd"));
        } else { //有日期，就更新为当前日期
            datePicker.setDate(DateUtils.parseCalendar(date, "yyyy-MM-dd"));
        }
        datePicker.show();
    }

    @Override
    public void onTurnoversLoaded(TurnoversBean data) {
        //1.更新当日流水
        this.todayTurnovers = data.getTurnovers_today();
        // Set before updateSortList, which divides by todayTurnovers.
        updateTotalTurnovers();

        //2.更新流水明细（计算百分比）
        updateSortList(data.getFlow_classification());

        //3.更新折线图
        lineChartView.updateData(data.getFlow_details());
    }

    @OnClick({R.id.tv_date})
    public void onClick() {
        showDatePicker(tvDate.getText().toString());
    }

    @Override
    public void onDestroy() {
        // Dismisses a picker that is still showing before the activity is torn down.
        releaseDatePicker();

        super.onDestroy();
    }

}
