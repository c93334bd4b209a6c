/*
 * Binds RegisterTagActivity's image, two text views and button by id, and routes button clicks to
 * onClick through a debouncing listener. unbind clears the fields and the listener and may run
 * only once.
 */
package com.beldario.app.ui.activity.register.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RegisterTagActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RegisterTagActivity target;

  /**
   * Held so that unbind can clear the click listener on the same view.
   */
  public View view2131297620;

  @UiThread
  public RegisterTagActivity_ViewBinding(final RegisterTagActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131297620 = view;
    // DebouncingOnClickListener damps rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTagActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btn = null;

    // Removing the listener stops clicks from reaching the unbound activity.
    view2131297620.setOnClickListener(null);
    view2131297620 = null;

    super.unbind();
  }
}
