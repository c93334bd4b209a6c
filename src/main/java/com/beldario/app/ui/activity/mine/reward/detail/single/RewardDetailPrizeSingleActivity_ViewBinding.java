/*
 * Binds the activity's annotated view fields and click method to one inflated view tree. The
 * constructor looks up each id under source, casting to TextView or RecyclerView where the field
 * needs it. It attaches debouncing click listeners to tv_order and tv_record that forward to
 * target.onClick. unbind undoes this: it clears target, nulls every bound field, detaches both
 * listeners, then calls the base unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.beldario.app.ui.activity.mine.reward.detail.single;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class RewardDetailPrizeSingleActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  /**
   * Kept so that unbind can reach the activity; unbind sets it to null, and a null value marks the
   * bindings as cleared.
   */
  public RewardDetailPrizeSingleActivity target;

  /**
   * Holds the order view so unbind can remove its click listener; the next field does the same for
   * the record view.
   */
  public View view2131297673;

  public View view2131297682;

  @UiThread
  public RewardDetailPrizeSingleActivity_ViewBinding(RewardDetailPrizeSingleActivity target,
                                                     View source) {
    // The base binding's constructor runs first, then this class binds the fields declared on the
    // activity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string names
    // the field in that error.
    target.tipRootView = Utils.findRequiredView(source, R.id.v_tip_container, "field 'tipRootView'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RecyclerView.class);
    target.firstRootView = Utils.findRequiredView(source, R.id.v_first_container, "field 'firstRootView'");
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tvFirstTitle'", TextView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    target.tvFirstReward = Utils.findRequiredViewAsType(source, R.id.tv_first_reward, "field 'tvFirstReward'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.progressLineView = Utils.findRequiredView(source, R.id.v_progress_line, "field 'progressLineView'");
    target.conditionRootView = Utils.findRequiredView(source, R.id.v_condition_container, "field 'conditionRootView'");
    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tv_condition_title, "field 'tvConditionTitle'", TextView.class);
    target.tvConditionContent = Utils.findRequiredViewAsType(source, R.id.tv_condition_content, "field 'tvConditionContent'", TextView.class);
    target.ruleRootView = Utils.findRequiredView(source, R.id.v_rule_container, "field 'ruleRootView'");
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'tvRuleTitle'", TextView.class);
    target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
    target.placeRootView = Utils.findRequiredView(source, R.id.v_place_container, "field 'placeRootView'");
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    view2131297673 = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // does not open the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardDetailPrizeSingleActivity target = this.target;
    // A second call fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipRootView = null;
    target.tvTip = null;
    target.tvName = null;
    target.rvName = null;
    target.firstRootView = null;
    target.tvFirstTitle = null;
    target.tvFirstContent = null;
    target.tvFirstReward = null;
    target.tvProgress = null;
    target.rvProgress = null;
    target.progressLineView = null;
    target.conditionRootView = null;
    target.tvConditionTitle = null;
    target.tvConditionContent = null;
    target.ruleRootView = null;
    target.tvRuleTitle = null;
    target.tvRuleContent = null;
    target.placeRootView = null;
    target.tvPlace = null;
    target.rvDetail = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
