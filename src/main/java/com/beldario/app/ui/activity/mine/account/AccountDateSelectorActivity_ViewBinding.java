/*
 * Binding for AccountDateSelectorActivity. It looks up the required DayPickerView and assigns it
 * to the activity's field, then clears the field on unbind. Because unbind nulls target, a second
 * call throws IllegalStateException.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.view.daypickerview.DayPickerView;

public class AccountDateSelectorActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public AccountDateSelectorActivity target;

  @UiThread
  public AccountDateSelectorActivity_ViewBinding(AccountDateSelectorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a DayPickerView.
    target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.dayPickerView, "field 'dayPickerView'", DayPickerView.class);
  }

  @Override
  public void unbind() {
    AccountDateSelectorActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dayPickerView = null;

    super.unbind();
  }
}
