/*
 * Binds ProblemRegisterDetailActivity's footer container, two ImageViews and RecyclerView, and
 * sends taps on the footer's register button to the activity's onClick. Each lookup is required,
 * so a layout missing any of these ids fails at bind time instead of later. unbind nulls the
 * fields, removes the click listener from the kept button view and then calls the base unbind; a
 * second call throws.
 */
package com.beldario.app.ui.activity.problem;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class ProblemRegisterDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public ProblemRegisterDetailActivity target;

  public View buttonView;

  @UiThread
  public ProblemRegisterDetailActivity_ViewBinding(ProblemRegisterDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.bottomContainer = Utils.findRequiredView(source, R.id.mine_account_manage_ll_alipay, "field 'bottomContainer'");
    // findRequiredViewAsType also checks the view's class, so an id bound to something other than
    // an ImageView fails here with the field name in the message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.mine_account_manage_tv_alipay_add, "field 'ivLogo'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.mine_account_manage_tv_alipay_name, "field 'ivTop'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_account_mtv_deposit, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mine_account_manage_tv_alipay_account, "method 'onClick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProblemRegisterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.ivLogo = null;
    target.ivTop = null;
    target.recyclerView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    super.unbind();
  }
}
