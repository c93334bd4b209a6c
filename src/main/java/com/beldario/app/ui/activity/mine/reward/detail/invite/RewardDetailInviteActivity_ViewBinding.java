/*
 * Copies the invite screen's views into the activity's fields and routes clicks on the invite
 * button and the account text to the activity's onClick. Both clickable views are kept so unbind
 * can detach their listeners.
 */
package com.beldario.app.ui.activity.mine.reward.detail.invite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class RewardDetailInviteActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public RewardDetailInviteActivity target;

  public View btnInviteView;

  public View tvAccountView;

  @UiThread
  public RewardDetailInviteActivity_ViewBinding(RewardDetailInviteActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a wrong view type throws, naming the field, so the layout must keep these
    // ids and types.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_invite_bg, "field 'ivBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    // DebouncingOnClickListener drops a click posted before an earlier one has been handled. It
    // passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.recordRootView = Utils.findRequiredView(source, R.id.record_root_view, "field 'recordRootView'");
  }

  @Override
  public void unbind() {
    RewardDetailInviteActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.btnInvite = null;
    target.tvAccount = null;
    target.rvMoney = null;
    target.rvRecord = null;
    target.recordRootView = null;

    // Listeners are removed through the kept views rather than the fields just nulled, so the
    // clicked views no longer hold a reference back to the activity.
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;

    super.unbind();
  }
}
