/*
 * Binds the signature screen's three buttons and drawing view into PaintActivity and routes every
 * button click to its onClick. unbind clears those fields and listeners once, and throws if called
 * again.
 */
package com.beldario.app.ui.activity.classroom;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.paintview.PaintView;

public class PaintActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public PaintActivity target;

  /**
   * The binding keeps this reference so unbind can detach the listener after target.btnBack is
   * cleared; btnClearView and btnSaveView do the same.
   */
  public View btnBackView;

  public View btnClearView;

  public View btnSaveView;

  @UiThread
  public PaintActivity_ViewBinding(final PaintActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Each listener captures target, so all three clicks reach the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on the drawing view, because its changes reach the activity through
    // StepCallback.
    target.paintView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'paintView'", PaintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClear = null;
    target.btnSave = null;
    target.paintView = null;

    // Removing the listeners drops their captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
