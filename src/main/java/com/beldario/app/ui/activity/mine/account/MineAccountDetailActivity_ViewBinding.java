/*
 * Binds the detail screen's price text, status tag and list views from the layout into
 * MineAccountDetailActivity fields. unbind clears those fields and then the parent bindings, and
 * throws if it is called a second time.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.TagTextView;

public class MineAccountDetailActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private MineAccountDetailActivity target;

  @UiThread
  public MineAccountDetailActivity_ViewBinding(MineAccountDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ttvPriceType = Utils.findRequiredViewAsType(source, R.id.ttvPriceType, "field 'ttvPriceType'", TagTextView.class);
    // The view with id rvAccountDetail goes into the field named recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAccountDetail, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineAccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.tvPrice = null;
    target.ttvPriceType = null;
    target.recyclerView = null;

    super.unbind();
  }
}
