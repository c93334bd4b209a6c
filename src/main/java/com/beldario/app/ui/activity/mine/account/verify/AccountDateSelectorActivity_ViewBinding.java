/*
 * Butter Knife binding that looks up the required calendar view by id and stores it in the
 * activity's field. On unbind it clears that field before the parent binding is released.
 */
package com.beldario.app.ui.activity.mine.account.verify;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.daypickerview.DayPickerView;

public class AccountDateSelectorActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public AccountDateSelectorActivity target;

  @UiThread
  public AccountDateSelectorActivity_ViewBinding(AccountDateSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.dayPickerView, "field 'dayPickerView'", DayPickerView.class);
  }

  @Override
  public void unbind() {
    AccountDateSelectorActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPickerView = null;

    super.unbind();
  }
}
