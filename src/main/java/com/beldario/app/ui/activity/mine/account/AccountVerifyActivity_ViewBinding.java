/*
 * Binds AccountVerifyActivity's date label, total label and list to the views with ids tv_date,
 * tv_all and recycler_view, after the base binding has set up its own views. unbind clears these
 * fields again.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class AccountVerifyActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public AccountVerifyActivity target;

  @UiThread
  public AccountVerifyActivity_ViewBinding(AccountVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountVerifyActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAll = null;
    target.recyclerView = null;

    // The base class unbinds last, after this class has nulled its own fields.
    super.unbind();
  }
}
