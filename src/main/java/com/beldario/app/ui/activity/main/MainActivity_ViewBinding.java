/*
 * Binds MainActivity's views and its title array from a layout root, and routes four views' clicks
 * to the activity's single onClick through debouncing listeners. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also keeps every click target in
 * this object's own fields so that unbind can detach the listeners. unbind clears the activity
 * fields, removes those listeners and then lets the superclass clean up. It may run only once.
 */
package com.beldario.app.ui.activity.main;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.google.android.material.tabs.TabLayout;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.slideview.RightSlideView;

public class MainActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * Each click target is kept here so unbind can remove its listener, which drops the anonymous
   * listener's captured reference to the activity.
   */
  private View leftView;

  private View rightView;

  private View waitView;

  private View extraView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The superclass binds its own views first, and its unbind runs last, so the order of setup
    // and teardown mirrors itself.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, ButterKnife throws an
    // IllegalStateException whose message includes the quoted field description.
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The stored field and the view given the listener are therefore the same object.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    // ButterKnife's debouncing listener ignores a click that comes before an earlier click has
    // been re-enabled on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four targets share one onClick, so the activity must tell them apart by view id.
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
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_wait, "field 'btnWait' and method 'onClick'");
    target.btnWait = Utils.castView(view, R.id.btn_wait, "field 'btnWait'", Button.class);
    waitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", RightSlideView.class);
    // btn_setting gets only a click handler and no field on the activity, so unbind has no field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    extraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    Context context = source.getContext();
    // The titles come from resources rather than from a view, which is why unbind leaves the field
    // alone.
    target.titles = context.getResources().getStringArray(R.array.main_titles);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvVolume = null;
    target.ivTag = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llBottom = null;
    target.btnOrder = null;
    target.btnWait = null;
    target.swipeView = null;

    // Removing each listener before nulling the field stops the view from keeping the activity
    // reachable through the listener.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    waitView.setOnClickListener(null);
    waitView = null;
    extraView.setOnClickListener(null);
    extraView = null;

    super.unbind();
  }
}
