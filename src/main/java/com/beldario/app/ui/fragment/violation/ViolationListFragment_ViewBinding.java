/*
 * Looks up the RecyclerView with id recyclerView under source and stores it in the fragment after
 * the base binding runs; unbind drops that reference before delegating to the base class.
 */
package com.beldario.app.ui.fragment.violation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateFragment_ViewBinding;

public class ViolationListFragment_ViewBinding extends BaseStateFragment_ViewBinding {
  public ViolationListFragment fragment;

  @UiThread
  public ViolationListFragment_ViewBinding(ViolationListFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViolationListFragment fragment = this.fragment;
    // Clearing this.fragment first makes any repeated unbind fail with IllegalStateException
    // rather than touching the fragment again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;

    super.unbind();
  }
}
