/*
 * Copies views from the source view into a BaseStateActivity's fields and attaches click
 * listeners, then undoes both in unbind. The parent binding runs first, then the optional views
 * (headView, footView, btnFoot, recyclerView) may end up null, while the required ones throw when
 * their id is absent. unbind may run only once, and it clears this class's fields before handing
 * over to the parent's unbind.
 */
package com.beldario.app.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseStateActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public BaseStateActivity target;

  public View viewBtnFoot;

  public View viewBtnError;

  @UiThread
  public BaseStateActivity_ViewBinding(final BaseStateActivity target, View source) {
    // The parent binding fills the fields declared higher up the activity hierarchy before this
    // class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.headView = source.findViewById(R.id.headView);
    target.footView = source.findViewById(R.id.footView);
    // btnFoot is optional, so a layout without it leaves the field null and no listener is
    // attached.
    view = source.findViewById(R.id.btnFoot);
    target.btnFoot = Utils.castView(view, R.id.btnFoot, "field 'btnFoot'", Button.class);
    if (view != null) {
      viewBtnFoot = view;
      // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding one to
      // onClickBtnFoot.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtnFoot();
        }
      });
    }
    // A required lookup throws when the id is missing, so every layout used by the activity must
    // declare stateView, errorView, the error and empty views, and refreshLayout.
    target.stateView = Utils.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // btnError is required, so viewBtnError is always set after construction, which unbind relies
    // on when it clears the listener without a null check.
    view = Utils.findRequiredView(source, R.id.btnError, "method 'onClickBtnError'");
    viewBtnError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnError();
      }
    });
  }

  @Override
  public void unbind() {
    BaseStateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.footView = null;
    target.btnFoot = null;
    target.stateView = null;
    target.errorView = null;
    target.ivError = null;
    target.tvError = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The foot button may never have been bound, unlike btnError.
    if (viewBtnFoot != null) {
      viewBtnFoot.setOnClickListener(null);
      viewBtnFoot = null;
    }
    viewBtnError.setOnClickListener(null);
    viewBtnError = null;

    // The parent unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
