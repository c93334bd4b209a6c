/*
 * Butter Knife binding for the bill screen. It finds the date label, total label and list by id
 * and assigns them to the activity's fields. On unbind it nulls them again before the parent
 * binding clears its own.
 */
package com.beldario.app.ui.activity.mine.account.verify;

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

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountVerifyActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views.
    target.tvDate = null;
    target.tvAll = null;
    target.recyclerView = null;

    super.unbind();
  }
}
