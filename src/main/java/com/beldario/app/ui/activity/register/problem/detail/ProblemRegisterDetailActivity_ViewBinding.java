/*
 * Connects the activity's layout to its fields and its button. The constructor looks up foot_view
 * and recycler_view as required views and wires reg_button to onClick through a debouncing
 * listener. unbind undoes this by clearing the fields, the click listener and the target.
 */
package com.beldario.app.ui.activity.register.problem.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ProblemRegisterDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ProblemRegisterDetailActivity target;

  public View regButtonView;

  @UiThread
  public ProblemRegisterDetailActivity_ViewBinding(final ProblemRegisterDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given field description when the id is missing from the
    // layout.
    target.footView = Utils.findRequiredView(source, R.id.foot_view, "field 'footView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reg_button, "method 'onClick'");
    regButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProblemRegisterDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footView = null;
    target.recyclerView = null;

    regButtonView.setOnClickListener(null);
    regButtonView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
