/*
 * ButterKnife binding for the fragment's RecyclerView: the constructor looks up R.id.recycler_view
 * in the source view and assigns it to the target field, and unbind clears it again.
 */
package com.beldario.app.ui.fragment.point;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldario.app.R;

public class PointListFragment_ViewBinding implements Unbinder {
  public PointListFragment target;

  @UiThread
  public PointListFragment_ViewBinding(PointListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointListFragment target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
