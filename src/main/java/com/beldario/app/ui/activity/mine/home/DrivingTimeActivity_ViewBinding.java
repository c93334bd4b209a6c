/*
 * Binds the four views that DrivingTimeActivity uses (progress ring, line chart, day text and
 * total text) into its fields, and unbind clears them again.
 */
package com.beldario.app.ui.activity.mine.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.chartview.LineChartView;
import com.beldario.app.widget.chartview.ProgressRingChartView;

public class DrivingTimeActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public DrivingTimeActivity target;

  @UiThread
  public DrivingTimeActivity_ViewBinding(DrivingTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all four views.
    target.progressRingChartView = Utils.findRequiredViewAsType(source, R.id.progressRingChartView, "field 'progressRingChartView'", ProgressRingChartView.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    DrivingTimeActivity target = this.target;
    // Throws on a second call. The fields are nulled so the activity holds no views after unbind,
    // and super.unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressRingChartView = null;
    target.lineChartView = null;
    target.tvDay = null;
    target.tvAll = null;

    super.unbind();
  }
}
