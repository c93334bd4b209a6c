/*
 * Wires RewardActivity's bound fields. The constructor looks up tabLayout and viewPager in the
 * source view with Utils.findRequiredViewAsType and reads titles from the reward_tab_text
 * resource. unbind clears the two view references and then the superclass bindings.
 */
package com.beldario.app.ui.activity.mine.reward.main;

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

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.titles = source.getContext().getResources().getStringArray(R.array.reward_tab_text);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
