/*
 * Fills MineItineraryActivity's annotated fields. The constructor looks up the tab layout and
 * pager in the source view by id, and findRequiredViewAsType throws if one is missing or of the
 * wrong type. It also reads the titles array from resources once. unbind clears the two view
 * fields and throws on a second call; titles keeps its value.
 */
package com.beldario.app.ui.activity.mine.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class MineItineraryActivity_ViewBinding extends SimpleActivity_ViewBinding {

    public MineItineraryActivity target;

    @UiThread
    public MineItineraryActivity_ViewBinding(MineItineraryActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_itinerary_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mine_itinerary_vp2, "field 'viewPager'", ViewPager2.class);

        Resources res = source.getContext().getResources();
        target.titles = res.getStringArray(com.beldario.app.R.array.mine_itinerary_titles);
    }

    @Override
    public void unbind() {
        MineItineraryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a repeated unbind hit the IllegalStateException above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
