/*
 * Connects TurnoversActivity's fields to the views and resources in its layout, and undoes this on
 * unbind. The constructor looks up each required view by id, wires a debounced click on the date
 * label to onClick, and loads the category name array from resources.
 */
package com.beldario.app.ui.activity.mine;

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
import com.beldario.app.widget.view.chart.LineChartView;

public class TurnoversActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public TurnoversActivity target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  public View tvDateView;

  @UiThread
  public TurnoversActivity_ViewBinding(final TurnoversActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_view, "field 'lineChartView'", LineChartView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    // Butter Knife's required lookup throws if the id is missing, so a layout without tv_date
    // fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener collapses rapid repeat taps, so the picker is not opened several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAllTurnovers = Utils.findRequiredViewAsType(source, R.id.tvAllTurnovers, "field 'tvAllTurnovers'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.sortStrs = res.getStringArray(R.array.sort_strs);
  }

  @Override
  public void unbind() {
    TurnoversActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartView = null;
    target.rvSort = null;
    target.tvDate = null;
    target.tvAllTurnovers = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;

    super.unbind();
  }
}
