/*
 * Wires RewardDetailActivity2's twelve view fields and its two click targets to the inflated
 * layout, and clears them again on unbind. The constructor looks up each id with Butter Knife's
 * Utils, which fails with the quoted field or method description when a required view is missing
 * or has the wrong type. Both tvOrder and tvRecord feed the same onClick, which tells them apart
 * by view id.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class RewardDetailActivity2_ViewBinding extends SimpleActivity_ViewBinding {
  public RewardDetailActivity2 target;

  public View viewRecord;

  public View viewOrder;

  @UiThread
  public RewardDetailActivity2_ViewBinding(RewardDetailActivity2 target, View source) {
    super(target, source);

    this.target = target;

    // tipRootView is typed as plain View, so no class check is needed; the other fields are
    // verified against their declared class.
    target.tipRootView = Utils.findRequiredView(source, R.id.tipRootView, "field 'tipRootView'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rvName = Utils.findRequiredViewAsType(source, R.id.rvName, "field 'rvName'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rvProgress, "field 'rvProgress'", RecyclerView.class);
    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tvConditionTitle, "field 'tvConditionTitle'", TextView.class);
    target.tvConditionContent = Utils.findRequiredViewAsType(source, R.id.tvConditionContent, "field 'tvConditionContent'", TextView.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvRuleTitle, "field 'tvRuleTitle'", TextView.class);
    target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tvRuleContent, "field 'tvRuleContent'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
    // The click views are kept in fields only so unbind can remove their listeners; they are not
    // assigned to the activity.
    viewOrder = Utils.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // launch the list screen twice.
    viewOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRecord = Utils.findRequiredView(source, R.id.tvRecord, "method 'onClick'");
    viewRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RewardDetailActivity2 target = this.target;
    // A second unbind fails fast; target is nulled on the first call so this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipRootView = null;
    target.tvTip = null;
    target.tvName = null;
    target.rvName = null;
    target.tvProgress = null;
    target.rvProgress = null;
    target.tvConditionTitle = null;
    target.tvConditionContent = null;
    target.tvRuleTitle = null;
    target.tvRuleContent = null;
    target.tvCity = null;
    target.rvDetail = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listener that points back to the activity.
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;

    super.unbind();
  }
}
