/*
 * Wires the five security center rows to CenterSecurityActivity.onClick. The constructor finds
 * each required view by id, keeps it in a field, and gives it a debouncing listener that forwards
 * the tapped view, so onClick can switch on its id. unbind reverses this by removing every
 * listener and dropping the view references, then lets the superclass clear its own bindings.
 */
package com.beldario.app.ui.activity.mine.center;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class CenterSecurityActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public CenterSecurityActivity target;

  /**
   * These five view fields are kept so that unbind can reach the same views to remove their
   * listeners.
   */
  public View view2131297782;

  public View view2131297778;

  public View view2131297779;

  public View view2131297780;

  public View view2131297781;

  @UiThread
  public CenterSecurityActivity_ViewBinding(final CenterSecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every listed row must be present in
    // the layout.
    view = Utils.findRequiredView(source, R.id.layout_recording, "method 'onClick'");
    view2131297782 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself;
    // onClick applies ClickThrottle on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact, "method 'onClick'");
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_police, "method 'onClick'");
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ambulance, "method 'onClick'");
    view2131297780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_traffic, "method 'onClick'");
    view2131297781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if called twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131297780.setOnClickListener(null);
    view2131297780 = null;
    view2131297781.setOnClickListener(null);
    view2131297781 = null;

    super.unbind();
  }
}
