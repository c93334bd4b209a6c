/*
 * ButterKnife view binder for the row holder of MyCarAdapter. It looks up six required views by id
 * in the row layout, casts each to the holder field's type and stores it there. unbind clears the
 * same six fields so the holder stops holding the views.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class MyCarAdapter$MyAdapter$$ViewBinder<T extends MyCarAdapter.MyAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent from the layout,
    // so every id listed here must exist in the inflated row; castView then converts the View to
    // the field's TextView type.
    view = finder.findRequiredView(source, R.id.mycar_tv_licence, "field 'mycarTvLicence'");
    target.mycarTvLicence = finder.castView(view, R.id.mycar_tv_licence, "field 'mycarTvLicence'");
    view = finder.findRequiredView(source, R.id.mycar_tv_type, "field 'mycarTvType'");
    target.mycarTvType = finder.castView(view, R.id.mycar_tv_type, "field 'mycarTvType'");
    view = finder.findRequiredView(source, R.id.mycar_tv_cartype, "field 'mycarTvCartype'");
    target.mycarTvCartype = finder.castView(view, R.id.mycar_tv_cartype, "field 'mycarTvCartype'");
    view = finder.findRequiredView(source, R.id.mycar_tv_team, "field 'mycarTvTeam'");
    target.mycarTvTeam = finder.castView(view, R.id.mycar_tv_team, "field 'mycarTvTeam'");
    view = finder.findRequiredView(source, R.id.mycar_tv_change, "field 'mycarTvChange'");
    target.mycarTvChange = finder.castView(view, R.id.mycar_tv_change, "field 'mycarTvChange'");
    view = finder.findRequiredView(source, R.id.mycar_tv_order, "field 'mycarTvOrder'");
    target.mycarTvOrder = finder.castView(view, R.id.mycar_tv_order, "field 'mycarTvOrder'");
  }

  /**
   * Nulls exactly the fields assigned in bind; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mycarTvLicence = null;
    target.mycarTvType = null;
    target.mycarTvCartype = null;
    target.mycarTvTeam = null;
    target.mycarTvChange = null;
    target.mycarTvOrder = null;
  }
}
