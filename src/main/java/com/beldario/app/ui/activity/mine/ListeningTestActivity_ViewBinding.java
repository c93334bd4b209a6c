/*
 * Connects ListeningTestActivity to its layout. It looks up the radar chart, the two RecyclerViews
 * and the result container by id and assigns them to the activity's fields, and it loads the title
 * string array. unbind clears those view references and then unbinds the parent.
 */
package com.beldario.app.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.chartview.RadarChartView;

public class ListeningTestActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public ListeningTestActivity activity;

    @UiThread
    public ListeningTestActivity_ViewBinding(ListeningTestActivity activity, View root) {
        super(activity, root);
        this.activity = activity;
        activity.radarChartView = Utils.findRequiredViewAsType(root, R.id.listening_test_radar, "field 'radarChartView'", RadarChartView.class);
        activity.rvTest = Utils.findRequiredViewAsType(root, R.id.listening_test_rv, "field 'rvTest'", RecyclerView.class);
        activity.rvResult = Utils.findRequiredViewAsType(root, R.id.listening_test_rv_result, "field 'rvResult'", RecyclerView.class);
        activity.llResult = Utils.findRequiredViewAsType(root, R.id.listening_test_ll_result, "field 'llResult'", LinearLayout.class);
        // The titles are read directly from resources rather than from a view. Their count sets
        // how many rows the activity builds.
        activity.titleStrs = root.getContext().getResources().getStringArray(R.array.listening_test_titles);
    }

    @Override
    public void unbind() {
        ListeningTestActivity target = this.activity;
        // A second unbind call throws, because the first one has already set activity to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // titleStrs is not cleared here. Only the view fields are set to null.
            this.activity = null;
            target.radarChartView = null;
            target.rvTest = null;
            target.rvResult = null;
            target.llResult = null;
            super.unbind();
        }
    }
}
