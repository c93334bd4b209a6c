/*
 * Binds ViolationActivity's tab layout and pager from the inflated source view and loads its
 * titles string array from resources. On unbind it drops the two view references so the activity
 * no longer holds them.
 */
package com.beldario.app.ui.activity.mine.violation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.google.android.material.tabs.TabLayout;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ViolationActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public ViolationActivity target;

    @UiThread
    public ViolationActivity_ViewBinding(ViolationActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view has
        // a different type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_itinerary_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mine_itinerary_vp2, "field 'viewPager'", ViewPager2.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.titles = res.getStringArray(R.array.mine_violation_titles);
    }

    @Override
    public void unbind() {
        ViolationActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }

}
