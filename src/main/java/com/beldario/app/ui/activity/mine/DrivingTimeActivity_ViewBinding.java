/*
 * Connects the driving-time screen's four views to its public fields by id when its layout is
 * inflated. unbind sets those fields back to null and may run only once.
 */
package com.beldario.app.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.chart.LineChartView;
import com.beldario.app.widget.view.chart.ProgressRingChartView;

public class DrivingTimeActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public DrivingTimeActivity activity;

    @UiThread
    public DrivingTimeActivity_ViewBinding(DrivingTimeActivity target, View source) {
        super(target, source);

        this.activity = target;

        // Each lookup must find a view of the given class under the id; the quoted text names the
        // field in the error raised when it does not.
        target.progressRingChartView = Utils.findRequiredViewAsType(source, R.id.progressRingChartView, "field 'progressRingChartView'", ProgressRingChartView.class);
        target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    }

    @Override
    public void unbind() {
        DrivingTimeActivity target = this.activity;
        // The activity reference is cleared on the first call, so a repeated unbind throws instead
        // of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.progressRingChartView = null;
        target.lineChartView = null;
        target.tvDay = null;
        target.tvAll = null;

        super.unbind();
    }
}
