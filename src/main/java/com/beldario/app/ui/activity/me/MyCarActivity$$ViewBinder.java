/*
 * Wires three annotated fields of MyCarActivity to views in the source. bind looks each view up by
 * id, failing if it is missing, and casts it to the field's type. unbind clears the same three
 * fields so the target no longer holds the views.
 */
package com.beldario.app.ui.activity.me;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCarActivity$$ViewBinder<T extends com.beldario.app.ui.activity.me.MyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycar_rv, "field 'mycarRv'");
    target.mycarRv = finder.castView(view, R.id.mycar_rv, "field 'mycarRv'");
    view = finder.findRequiredView(source, R.id.mycar_tv_addcar, "field 'mycarTvAddcar'");
    target.mycarTvAddcar = finder.castView(view, R.id.mycar_tv_addcar, "field 'mycarTvAddcar'");
    view = finder.findRequiredView(source, R.id.mycar_sm, "field 'mycarSm'");
    target.mycarSm = finder.castView(view, R.id.mycar_sm, "field 'mycarSm'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind sets, or a view stays referenced after unbind.
    target.mycarRv = null;
    target.mycarTvAddcar = null;
    target.mycarSm = null;
  }
}
