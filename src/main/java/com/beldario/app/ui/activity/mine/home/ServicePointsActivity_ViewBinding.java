/*
 * Binds ServicePointsActivity to its layout using ButterKnife's helpers. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the activity, then loads
 * the tab title array from resources. unbind reverses this by clearing the same view fields, and
 * it can run only once per binding.
 */
package com.beldario.app.ui.activity.mine.home;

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
import com.beldario.app.widget.chartview.DialChartView;

public class ServicePointsActivity_ViewBinding extends SimpleActivity_ViewBinding {
    public ServicePointsActivity target;

    @UiThread
    public ServicePointsActivity_ViewBinding(ServicePointsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, and the error names the field.
        target.dialChartView = Utils.findRequiredViewAsType(source, R.id.dialChartView, "field 'dialChartView'", DialChartView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The titles are read through the context of the bound root view.
        target.titles = res.getStringArray(R.array.service_points_tab_str);
    }

    @Override
    public void unbind() {
        ServicePointsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialChartView = null;
        target.tvPoints = null;
        target.recyclerView = null;
        target.tabLayout = null;
        // The titles array is left on the activity. Only the view references are dropped before
        // the base class unbinds its own bindings.
        target.viewPager = null;

        super.unbind();
    }
}
