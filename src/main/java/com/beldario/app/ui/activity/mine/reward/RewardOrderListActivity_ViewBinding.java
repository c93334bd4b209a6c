/*
 * Binds the activity's single recyclerView field on top of the base state-activity bindings and
 * clears it in unbind; a second unbind throws because target is nulled on the first.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class RewardOrderListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public RewardOrderListActivity target;

  @UiThread
  public RewardOrderListActivity_ViewBinding(RewardOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Own fields are cleared before the base class releases its bindings.
    target.recyclerView = null;

    super.unbind();
  }
}
