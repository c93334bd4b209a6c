/*
 * Binds and clears the six TextView fields of a ReconAdapter.MyHolder for one row. bind finds each
 * view by resource id through the ButterKnife finder and casts it to TextView, in the order time,
 * type, car type, price, end name, start name. unbind nulls the same six fields in the same order.
 * Every field is required, so a layout that lacks any of these ids cannot be bound.
 */
package com.beldario.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class ReconAdapter$MyHolder$$ViewBinder<T extends ReconAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries the field's description, so a missing or mistyped view is reported by
   * field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_recon_tv_time, "field 'itemReconTvTime'");
    target.itemReconTvTime = (TextView) finder.castView(view, R.id.item_recon_tv_time, "field 'itemReconTvTime'");
    view = finder.findRequiredView(source, R.id.item_recon_tv_type, "field 'itemReconTvType'");
    target.itemReconTvType = (TextView) finder.castView(view, R.id.item_recon_tv_type, "field 'itemReconTvType'");
    view = finder.findRequiredView(source, R.id.item_recon_tv_cartype, "field 'itemReconTvCartype'");
    target.itemReconTvCartype = (TextView) finder.castView(view, R.id.item_recon_tv_cartype, "field 'itemReconTvCartype'");
    view = finder.findRequiredView(source, R.id.item_recon_tv_price, "field 'itemReconTvPrice'");
    target.itemReconTvPrice = (TextView) finder.castView(view, R.id.item_recon_tv_price, "field 'itemReconTvPrice'");
    view = finder.findRequiredView(source, R.id.item_recon_tv_endname, "field 'itemReconTvEndname'");
    target.itemReconTvEndname = (TextView) finder.castView(view, R.id.item_recon_tv_endname, "field 'itemReconTvEndname'");
    view = finder.findRequiredView(source, R.id.item_recon_tv_startname, "field 'itemReconTvStartname'");
    target.itemReconTvStartname = (TextView) finder.castView(view, R.id.item_recon_tv_startname, "field 'itemReconTvStartname'");
  }

  /**
   * Drops the view references so a discarded holder does not keep them. bind must run again before
   * the fields are used.
   */
  @Override public void unbind(T target) {
    target.itemReconTvTime = null;
    target.itemReconTvType = null;
    target.itemReconTvCartype = null;
    target.itemReconTvPrice = null;
    target.itemReconTvEndname = null;
    target.itemReconTvStartname = null;
  }
}
