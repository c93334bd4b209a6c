/*
 * Binding for AccountManageActivity. It assigns the four views and routes taps on tvAlipayAdd to
 * the activity's onClick through a debouncing listener. unbind nulls the fields, removes the click
 * listener and refuses to run twice.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class AccountManageActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public AccountManageActivity target;

  public View tvAlipayAddView;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.alipayView = Utils.findRequiredView(source, R.id.alipayView, "field 'alipayView'");
    view = Utils.findRequiredView(source, R.id.tvAlipayAdd, "field 'tvAlipayAdd' and method 'onClick'");
    target.tvAlipayAdd = Utils.castView(view, R.id.tvAlipayAdd, "field 'tvAlipayAdd'", TextView.class);
    // The view is kept so unbind can remove the listener; otherwise the view would keep a listener
    // that refers to the activity.
    tvAlipayAddView = view;
    // This debounce works alongside the ClickUtils fast-click check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAlipayName = Utils.findRequiredViewAsType(source, R.id.tvAlipayName, "field 'tvAlipayName'", TextView.class);
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tvAlipayAccount, "field 'tvAlipayAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.alipayView = null;
    target.tvAlipayAdd = null;
    target.tvAlipayName = null;
    target.tvAlipayAccount = null;

    // Removing the listener means a tap after unbind no longer reaches the released target.
    tvAlipayAddView.setOnClickListener(null);
    tvAlipayAddView = null;

    super.unbind();
  }
}
