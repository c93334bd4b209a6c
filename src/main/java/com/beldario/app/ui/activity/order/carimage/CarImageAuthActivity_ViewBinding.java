/*
 * Butter Knife binding for the photo auth screen: it looks up the list, root layout and submit
 * button in the inflated view, assigns them to the activity's fields and routes submit clicks to
 * onClickBtnError. unbind reverses this and must run at most once.
 */
package com.beldario.app.ui.activity.order.carimage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class CarImageAuthActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public CarImageAuthActivity target;

  public View viewBtnSubmit;

  @UiThread
  public CarImageAuthActivity_ViewBinding(final CarImageAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvBody = Utils.findRequiredViewAsType(source, R.id.rvBody, "field 'rvBody'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    View view;
    // A single lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickBtnError'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnError();
      }
    });
  }

  @Override
  public void unbind() {
    CarImageAuthActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBody = null;
    target.llRoot = null;
    target.btnSubmit = null;

    // Detaching the listener keeps the button from calling into a released activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    super.unbind();
  }
}
