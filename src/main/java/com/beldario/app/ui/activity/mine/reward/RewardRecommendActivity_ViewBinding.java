/*
 * Binds the reward recommendation screen's views from its layout into the activity's fields and
 * clears them again on unbind, on top of the bindings the parent class makes. The constructor runs
 * on the UI thread once the content view exists, and unbind may run only once.
 */
package com.beldario.app.ui.activity.mine.reward;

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
    // The parent binds its own views before this class assigns the child's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception that names the field if the layout lacks the id or the view
    // has another type, so a layout change must keep these ids and types.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.recommendIvBg, "field 'ivBg'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.recommendTvMoney, "field 'tvMoney'", TextView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.recommendRvMoney, "field 'rvMoney'", RecyclerView.class);
    target.llYes = Utils.findRequiredViewAsType(source, R.id.llYes, "field 'llYes'", LinearLayout.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.llNo, "field 'llNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardRecommendActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivCode = null;
    target.tvMoney = null;
    target.rvMoney = null;
    target.llYes = null;
    target.llNo = null;

    // The child's fields are cleared before the parent releases its own bindings.
    super.unbind();
  }
}
