/*
 * Copies views from the source view into a BaseStateFragment's fields and wires the error button
 * to onClickBtnError. Unlike the activity binding, it implements Unbinder directly with no parent
 * binding. @CallSuper on unbind requires any overriding subclass binding to call it.
 */
package com.beldario.app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseStateFragment_ViewBinding implements Unbinder {
  public BaseStateFragment target;

  public View viewBtnError;

  @UiThread
  public BaseStateFragment_ViewBinding(final BaseStateFragment target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // recyclerView is optional and stays null when the layout lacks it; the other views throw when
    // missing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // btnError is required, so viewBtnError is non-null until unbind clears it.
    view = Utils.findRequiredView(source, R.id.btnError, "method 'onClickBtnError'");
    viewBtnError = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling
    // onClickBtnError.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnError();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStateFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.errorView = null;
    target.ivError = null;
    target.tvError = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // No null check is needed, because the constructor always sets viewBtnError.
    viewBtnError.setOnClickListener(null);
    viewBtnError = null;
  }
}
