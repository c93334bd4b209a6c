/*
 * Wires the exam activity's footer and list from the inflated layout and routes taps on the submit
 * button to its onClick through a debouncing listener. unbind clears every reference and detaches
 * the listener. A second unbind throws.
 */
package com.beldario.app.ui.activity.classroom.exam;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.NoTouchRecyclerView;

public class ClassroomExamActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ClassroomExamActivity target;

  public View clickView;

  @UiThread
  public ClassroomExamActivity_ViewBinding(final ClassroomExamActivity target, View source) {
    super(target, source);
    this.target = target;
    target.rootFoot = Utils.findRequiredView(source, R.id.rootFoot, "field 'rootFoot'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoTouchRecyclerView.class);
    clickView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    // ButterKnife's debouncing listener drops taps that come in quick succession, which keeps a
    // double tap from submitting twice.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClassroomExamActivity target = this.target;
    // target doubles as a bound flag: it is null only after unbind, so a repeated unbind fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rootFoot = null;
    target.recyclerView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    super.unbind();
  }
}
