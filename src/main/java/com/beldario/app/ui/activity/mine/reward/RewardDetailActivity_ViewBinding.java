/*
 * Binds the earlier RewardDetailActivity's background image, invite button, account text and money
 * list, routes clicks on the button and the account text to its onClick, and undoes all of it in
 * unbind.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RewardDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RewardDetailActivity target;

  public View viewInvite;

  public View viewAccount;

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // One lookup serves both the field and the click handler: the view is found once, then
    // castView checks that it is a Button before it is stored.
    viewInvite = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(viewInvite, R.id.btnInvite, "field 'btnInvite'", Button.class);
    viewInvite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for the account text, checked as a TextView.
    viewAccount = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(viewAccount, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    viewAccount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.btnInvite = null;
    target.tvAccount = null;
    target.rvMoney = null;

    // Listeners are detached before the view references are dropped, then the base class unbinds
    // its own views.
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;

    super.unbind();
  }
}
