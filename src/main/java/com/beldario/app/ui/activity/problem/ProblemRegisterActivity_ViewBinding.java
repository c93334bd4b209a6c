/*
 * Looks up the required RecyclerView for ProblemRegisterActivity and leaves the remaining views to
 * the base state-activity binding. unbind clears the list reference, fails if it is called a
 * second time, and then lets the base binding release its views.
 */
package com.beldario.app.ui.activity.problem;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class ProblemRegisterActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public ProblemRegisterActivity target;

  @UiThread
  public ProblemRegisterActivity_ViewBinding(ProblemRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_map_heat_tv_location_dis, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProblemRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
