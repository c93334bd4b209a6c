/*
 * Extends the base state fragment's ButterKnife binding with the card, tip text and RecyclerView
 * of the reward list. Each lookup uses findRequiredViewAsType, which fails when the layout lacks
 * the id or the view has another type. unbind clears these fields before calling super.unbind,
 * reversing the constructor's order.
 */
package com.beldario.app.ui.fragment.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateFragment_ViewBinding;

public class RewardListFragment_ViewBinding extends BaseStateFragment_ViewBinding {
  public RewardListFragment target;

  @UiThread
  public RewardListFragment_ViewBinding(RewardListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardListFragment target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvTip = null;
    target.recyclerView = null;

    super.unbind();
  }
}
