/*
 * Wires RewardRecommendActivity's six view fields. The constructor finds each one by id in the
 * source view with Utils.findRequiredViewAsType, which fails when a view is missing or has the
 * wrong type. unbind sets the target to null, clears every field and then releases the superclass
 * bindings.
 */
package com.beldario.app.ui.activity.mine.reward.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RewardRecommendActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public RewardRecommendActivity target;

  @UiThread
  public RewardRecommendActivity_ViewBinding(RewardRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerView.class);
    target.llYes = Utils.findRequiredViewAsType(source, R.id.llYes, "field 'llYes'", LinearLayout.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.llNo, "field 'llNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardRecommendActivity target = this.target;
    // The target reference serves as the bound flag, so calling unbind a second time throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivCode = null;
    target.tvMoney = null;
    target.rvMoney = null;
    target.llYes = null;
    target.llNo = null;

    // The superclass bindings are released last, after this class's own fields have been cleared.
    super.unbind();
  }
}
