/*
 * Connects the service-points screen's five views to its public fields by id and loads the tab
 * title array from resources when the layout is inflated. unbind nulls the view fields and may run
 * only once.
 */
package com.beldario.app.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.chart.DialChartView;

public class ServicePointsActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ServicePointsActivity activity;

    @UiThread
    public ServicePointsActivity_ViewBinding(ServicePointsActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.dialChartView = Utils.findRequiredViewAsType(source, R.id.dialChartView, "field 'dialChartView'", DialChartView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);

        // The string array is resolved through the inflated view's context, so titles is ready
        // before the activity's initData or tab setup read it.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.titles = res.getStringArray(R.array.title_servicepoints_tabs);
    }

    @Override
    public void unbind() {
        ServicePointsActivity target = this.activity;
        // The activity reference is cleared on the first call, so a repeated unbind throws; titles
        // is not a view and is left set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.dialChartView = null;
        target.tvPoints = null;
        target.recyclerView = null;
        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
