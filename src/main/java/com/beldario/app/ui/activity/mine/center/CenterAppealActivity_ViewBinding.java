/*
 * Attaches CenterAppealActivity to its layout. The constructor looks up the required RecyclerView
 * and loads the appeal_data array into the activity, and unbind detaches them again.
 */
package com.beldario.app.ui.activity.mine.center;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class CenterAppealActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public CenterAppealActivity target;

  @UiThread
  public CenterAppealActivity_ViewBinding(CenterAppealActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.strings = source.getContext().getResources().getStringArray(com.beldario.app.R.array.appeal_data);
  }

  @Override
  public void unbind() {
    CenterAppealActivity target = this.target;
    // A second unbind call throws; only the view field is cleared, and the string array stays on
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
