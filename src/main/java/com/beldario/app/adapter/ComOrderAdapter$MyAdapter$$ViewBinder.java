/*
 * Resolves the thirteen views of an order row by id and stores each on the matching holder field.
 * Unbind sets every one back to null. Each lookup is required, so a layout lacking any of these
 * ids fails at bind time. Without that, the adapter would only hit a null field later.
 */
package com.beldario.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class ComOrderAdapter$MyAdapter$$ViewBinder<T extends ComOrderAdapter.MyAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.item_order_tv_endname, "field 'itemOrderTvEndname'");
    target.itemOrderTvEndname = finder.castView(view, R.id.item_order_tv_endname, "field 'itemOrderTvEndname'");
    view = finder.findRequiredView(source, R.id.item_order_tv_startname, "field 'itemOrderTvStartname'");
    target.itemOrderTvStartname = finder.castView(view, R.id.item_order_tv_startname, "field 'itemOrderTvStartname'");
    view = finder.findRequiredView(source, R.id.item_order_tv_usetime, "field 'itemOrderTvUsetime'");
    target.itemOrderTvUsetime = finder.castView(view, R.id.item_order_tv_usetime, "field 'itemOrderTvUsetime'");
    view = finder.findRequiredView(source, R.id.item_order_tv_price, "field 'itemOrderTvPrice'");
    target.itemOrderTvPrice = finder.castView(view, R.id.item_order_tv_price, "field 'itemOrderTvPrice'");
    view = finder.findRequiredView(source, R.id.item_order_tv_ordertype, "field 'itemOrderTvOrdertype'");
    target.itemOrderTvOrdertype = finder.castView(view, R.id.item_order_tv_ordertype, "field 'itemOrderTvOrdertype'");
    view = finder.findRequiredView(source, R.id.item_order_tv_cartype, "field 'itemOrderTvCartype'");
    target.itemOrderTvCartype = finder.castView(view, R.id.item_order_tv_cartype, "field 'itemOrderTvCartype'");
    view = finder.findRequiredView(source, R.id.item_order_tv_orderstatus, "field 'itemOrderTvOrderstatus'");
    target.itemOrderTvOrderstatus = finder.castView(view, R.id.item_order_tv_orderstatus, "field 'itemOrderTvOrderstatus'");
    view = finder.findRequiredView(source, R.id.item_order_tv_ordernumber, "field 'itemOrderTvOrdernumber'");
    target.itemOrderTvOrdernumber = finder.castView(view, R.id.item_order_tv_ordernumber, "field 'itemOrderTvOrdernumber'");
    // The detail text gets its own click handler in the adapter, alongside the card.
    view = finder.findRequiredView(source, R.id.item_order_tv_detail, "field 'itemOrderTvDetail'");
    target.itemOrderTvDetail = finder.castView(view, R.id.item_order_tv_detail, "field 'itemOrderTvDetail'");
    // castView returns the view typed as the field, here a CardView. The adapter hangs the row
    // click on it.
    view = finder.findRequiredView(source, R.id.item_order_cd, "field 'itemOrderCd'");
    target.itemOrderCd = finder.castView(view, R.id.item_order_cd, "field 'itemOrderCd'");
    // The same lookup-and-cast pair repeats for the layout, source label and icon views. A view of
    // the wrong class fails the cast with this field name.
    view = finder.findRequiredView(source, R.id.item_order_ll, "field 'itemOrderLl'");
    target.itemOrderLl = finder.castView(view, R.id.item_order_ll, "field 'itemOrderLl'");
    view = finder.findRequiredView(source, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    target.itemOrderTvFrom = finder.castView(view, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    view = finder.findRequiredView(source, R.id.item_order_iv, "field 'itemOrderIv'");
    target.itemOrderIv = finder.castView(view, R.id.item_order_iv, "field 'itemOrderIv'");
  }

  /**
   * Clears all thirteen references set in bind, so an unbound holder no longer points into the old
   * view tree.
   */
  @Override public void unbind(T target) {
    target.itemOrderTvEndname = null;
    target.itemOrderTvStartname = null;
    target.itemOrderTvUsetime = null;
    target.itemOrderTvPrice = null;
    target.itemOrderTvOrdertype = null;
    target.itemOrderTvCartype = null;
    target.itemOrderTvOrderstatus = null;
    target.itemOrderTvOrdernumber = null;
    target.itemOrderTvDetail = null;
    target.itemOrderCd = null;
    target.itemOrderLl = null;
    target.itemOrderTvFrom = null;
    target.itemOrderIv = null;
  }
}
