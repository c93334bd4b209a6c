/*
 * Connects the rl_starting view to CenterSecurityAudioActivity.onClick through a debouncing
 * listener, and removes that listener again in unbind.
 */
package com.beldario.app.ui.activity.mine.center;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class CenterSecurityAudioActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public CenterSecurityAudioActivity target;

  public View view2131297777;

  @UiThread
  public CenterSecurityAudioActivity_ViewBinding(final CenterSecurityAudioActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time if the layout has no rl_starting view.
    view = Utils.findRequiredView(source, R.id.rl_starting, "method 'onClick'");
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null; the listener is removed before its
    // field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297777.setOnClickListener(null);
    view2131297777 = null;

    super.unbind();
  }
}
