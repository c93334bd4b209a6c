/*
 * Connects MineAccountActivity to its layout. The constructor looks up each required view in
 * source, casts it and stores it in the activity's field, and routes clicks on four buttons to the
 * activity's onClick. unbind reverses this by clearing the fields and the click listeners, and it
 * may run only once per binder.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;
import com.beldario.app.widget.myview.MarkTextView;

public class MineAccountActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private MineAccountActivity target;

  /**
   * References to the clickable views, kept only so that unbind can remove their listeners.
   */
  private View btnOutView;
  private View withdrawalRecordView;
  private View accountRecordView;
  private View manageView;

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvWithdrawal, "field 'tvWithdrawal'", TextView.class);
    target.tvNonWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvNonWithdrawal, "field 'tvNonWithdrawal'", TextView.class);
    target.mtvFrozen = Utils.findRequiredViewAsType(source, R.id.mtvFrozen, "field 'mtvFrozen'", MarkTextView.class);
    target.mtvDeposit = Utils.findRequiredViewAsType(source, R.id.mtvDeposit, "field 'mtvDeposit'", MarkTextView.class);
    // btnOut is both a bound field and a click target, so one required lookup serves both the cast
    // and the listener.
    View view = Utils.findRequiredView(source, R.id.btnOut, "field 'btnOut' and method 'onClick'");
    target.btnOut = Utils.castView(view, R.id.btnOut, "field 'btnOut'", Button.class);
    btnOutView = view;
    // Each listener passes the clicked view to onClick, whose switch on the view id picks the
    // action; ButterKnife's debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountContainerView = Utils.findRequiredView(source, R.id.accountContainerView, "field 'accountContainerView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The record and manage buttons have no fields in the activity; they are looked up only to
    // receive the shared click handler.
    view = Utils.findRequiredView(source, R.id.btnWithdrawalRecord, "method 'onClick'");
    withdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountRecord, "method 'onClick'");
    accountRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManage, "method 'onClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvWithdrawal = null;
    target.tvNonWithdrawal = null;
    target.mtvFrozen = null;
    target.mtvDeposit = null;
    target.btnOut = null;
    target.accountContainerView = null;
    target.recyclerView = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    withdrawalRecordView.setOnClickListener(null);
    withdrawalRecordView = null;
    accountRecordView.setOnClickListener(null);
    accountRecordView = null;
    manageView.setOnClickListener(null);
    manageView = null;

    // The parent binder clears its own bindings last.
    super.unbind();
  }
}
