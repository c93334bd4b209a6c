/*
 * Wires the result screen's icon, title and summary views from the inflated layout and routes taps
 * on the confirm button to its onClick, passing the tapped view. unbind clears each field and the
 * listener, and a second unbind throws.
 */
package com.beldario.app.ui.activity.classroom.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ClassroomExamResultActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ClassroomExamResultActivity target;

  public View clickView;

  @UiThread
  public ClassroomExamResultActivity_ViewBinding(final ClassroomExamResultActivity target,
      View source) {
    super(target, source);
    this.target = target;
    // The typed lookup fails at bind time if the view with this id is missing or is not of the
    // expected class, naming the field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    // The debouncing listener ignores rapid repeated taps, so the confirm handler runs once per
    // deliberate press.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is forwarded so onClick can tell which button fired by its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassroomExamResultActivity target = this.target;
    // A null target marks the binding as already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    clickView.setOnClickListener(null);
    clickView = null;
    super.unbind();
  }
}
