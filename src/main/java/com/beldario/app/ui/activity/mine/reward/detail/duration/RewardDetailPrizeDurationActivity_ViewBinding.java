/*
 * Copies the five views of the prize-duration layout into the activity's fields on construction
 * and sets those fields back to null in unbind. The same target and root view are passed to the
 * base binding first.
 */
package com.beldario.app.ui.activity.mine.reward.detail.duration;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class RewardDetailPrizeDurationActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public RewardDetailPrizeDurationActivity target;

  @UiThread
  public RewardDetailPrizeDurationActivity_ViewBinding(RewardDetailPrizeDurationActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type. Layout ids and field types must therefore stay in step.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardDetailPrizeDurationActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvContent = null;
    target.tvRule = null;

    super.unbind();
  }
}
