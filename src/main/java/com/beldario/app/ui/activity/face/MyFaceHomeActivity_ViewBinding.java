/*
 * Binds MyFaceHomeActivity's checkBox and its two clickable views from the given root view, and
 * clears them all again in unbind. backView and startView both forward clicks to the same
 * target.onClick through a DebouncingOnClickListener, and onClick tells them apart by view id.
 */
package com.beldario.app.ui.activity.face;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class MyFaceHomeActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public MyFaceHomeActivity target;

  /**
   * Kept so that unbind can remove the listeners set here.
   */
  public View backView;
  public View startView;

  @UiThread
  public MyFaceHomeActivity_ViewBinding(MyFaceHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startView, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFaceHomeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;

    // The superclass bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
