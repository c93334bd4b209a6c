/*
 * Connects TurnoversActivity to its layout with ButterKnife helpers. Views found by id are stored
 * on the activity's fields, the category labels are loaded from resources, and the date label is
 * wired to the activity's onClick. unbind clears those fields and the click listener, and it can
 * be called only once.
 */
package com.beldario.app.ui.activity.mine.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.chartview.LineChartView;

public class TurnoversActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public TurnoversActivity target;
    public View dateClickView;

    @UiThread
    public TurnoversActivity_ViewBinding(TurnoversActivity target, View source) {
        super(target, source);

        this.target = target;

        target.lineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_view, "field 'lineChartView'", LineChartView.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        // The date view is looked up once and used both for the tvDate field and as the click
        // target. castView checks that it is a TextView.
        View dateView = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(dateView, R.id.tv_date, "field 'tvDate'", TextView.class);
        // Kept so that unbind can remove the click listener later.
        this.dateClickView = dateView;
        // Clicks pass through ButterKnife's debouncing listener, which ignores repeat clicks fired
        // in quick succession, before reaching target.onClick().
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvAllTurnovers = Utils.findRequiredViewAsType(source, R.id.tv_allTurnover, "field 'tvAllTurnovers'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.sortStrs = res.getStringArray(R.array.today_turnover_sort);
    }

    @Override
    public void unbind() {
        TurnoversActivity target = this.target;
        // A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChartView = null;
        target.rvSort = null;
        target.tvDate = null;
        target.tvAllTurnovers = null;

        // Removing the listener breaks the link from the view back to the activity that runs
        // through the anonymous listener.
        this.dateClickView.setOnClickListener(null);
        this.dateClickView = null;

        super.unbind();
    }
}
