/*
 * Extends the base state fragment's ButterKnife binding with the ranking header image and both
 * RecyclerViews. The superclass binds its own views first in the constructor. unbind clears these
 * three fields and then delegates to the superclass, so the base bindings are released last.
 */
package com.beldario.app.ui.fragment.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateFragment_ViewBinding;

public class RankListFragment_ViewBinding extends BaseStateFragment_ViewBinding {
  public RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.rvTop = null;
    target.rvList = null;

    super.unbind();
  }
}
