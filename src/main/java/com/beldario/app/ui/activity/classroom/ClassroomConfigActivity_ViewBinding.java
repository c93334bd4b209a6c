/*
 * Binds the config activity's tab layout and pager into its fields from a root view, on top of the
 * base activity bindings, and clears them again in unbind.
 */
package com.beldario.app.ui.activity.classroom;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ClassroomConfigActivity_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Kept only so unbind can find the activity and null its fields; it is set to null on the
     * first unbind.
     */
    private ClassroomConfigActivity target4;

    @UiThread
    public ClassroomConfigActivity_ViewBinding(ClassroomConfigActivity target, View source) {
        super(target, source);
        this.target4 = target;
        // Throws if no view with this id exists in source or if it is not of the given type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        ClassroomConfigActivity target = this.target4;
        // A second unbind finds target4 already null and falls through to the
        // IllegalStateException.
        if (target != null) {
            this.target4 = null;
            target.tabLayout = null;
            target.viewPager = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
