/*
 * Binds RankActivity's six views and its rank_titles array from a layout root. It connects the
 * left and right icons to the activity's onClick through debouncing listeners. unbind nulls those
 * fields, removes both listeners and then lets the superclass clean up. A second unbind throws
 * IllegalStateException.
 */
package com.beldario.app.ui.activity.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.google.android.material.tabs.TabLayout;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RankActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Set to null by unbind, which lets the null check there detect a repeated call.
   */
  private RankActivity target;

  /**
   * Both click targets are kept so their listeners can be removed on unbind, which releases the
   * activity they capture.
   */
  private View leftView;

  private View rightView;

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or wrong type throws with the quoted field named in the message.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // The view is found once, then cast and stored, and the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both icons call the same onClick, which separates them by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    Context context = source.getContext();
    // The titles are read from resources here, so unbind does not clear them.
    target.titles = context.getResources().getStringArray(R.array.rank_titles);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivTag = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llBottom = null;

    // Listeners are removed only after the activity fields are cleared, and the superclass unbind
    // runs last.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
