/*
 * Binds MineAccountListActivity's tvDate and tvAll views from the layout, and makes a click on the
 * date view call the activity's no-argument onClick, which opens the month picker. unbind clears
 * both fields and the listener, then the parent bindings, and throws if it is called twice.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class MineAccountListActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  private MineAccountListActivity target;

  /**
   * Kept only so that unbind can remove the date view's click listener.
   */
  private View dateView;

  @UiThread
  public MineAccountListActivity_ViewBinding(MineAccountListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAll = null;

    // Removing the listener drops the view's reference back to the activity.
    dateView.setOnClickListener(null);
    dateView = null;

    super.unbind();
  }
}
