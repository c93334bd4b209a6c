/*
 * Binds RewardActivity's tab layout and pager, and loads its tab titles array from resources.
 * unbind clears the two views but leaves the titles in place.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RewardActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's context, so the labels follow that context's resource
    // configuration.
    target.titles = res.getStringArray(R.array.reward_title);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
