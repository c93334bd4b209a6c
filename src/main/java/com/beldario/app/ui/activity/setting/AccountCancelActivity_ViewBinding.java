/*
 * Binding class that looks up AccountCancelActivity's views and attaches the delete button's click
 * when constructed, and undoes both in unbind.
 */
package com.beldario.app.ui.activity.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AccountCancelActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public AccountCancelActivity target;

  public View cancelView;

  @UiThread
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target, View source) {
    super(target, source);
    this.target = target;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in the
    // error message.
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_account_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvAgree = null;
    target.checkBox = null;

    // Drops the click listener, which refers to target, before the reference to the button is
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
