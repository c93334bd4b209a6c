/*
 * Binds the record list screen's RecyclerView, id rv, into the activity after the parent's
 * bindings, and releases it on unbind before the parent releases its own.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class RewardRecordListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public RewardRecordListActivity target;

  @UiThread
  public RewardRecordListActivity_ViewBinding(RewardRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception that names the field if rv is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardRecordListActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
