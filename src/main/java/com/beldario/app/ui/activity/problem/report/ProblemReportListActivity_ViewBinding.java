/*
 * Binds and releases the RecyclerView reference for the list activity. The constructor runs the
 * base binding first, then looks up the required view by id and assigns it to the target.
 */
package com.beldario.app.ui.activity.problem.report;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class ProblemReportListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public ProblemReportListActivity target;

  @UiThread
  public ProblemReportListActivity_ViewBinding(ProblemReportListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProblemReportListActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
