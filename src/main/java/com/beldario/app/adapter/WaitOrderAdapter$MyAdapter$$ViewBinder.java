/*
 * Copies the thirteen views of an order row into the matching fields of a
 * WaitOrderAdapter.MyAdapter holder, and clears them again. Every lookup is required: if the
 * layout lacks one of the ids, or the view there is not of the field's class, binding fails and
 * the message names the field from the quoted string. WaitOrderAdapter.onBindViewHolder reads
 * these fields, so bind must finish before any row is filled, and nothing should read them after
 * unbind.
 */
package com.beldario.app.adapter;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class WaitOrderAdapter$MyAdapter$$ViewBinder<T extends WaitOrderAdapter.MyAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view under its id inside source, then casts it to the field's type.
   * This gives ten text views, one CardView that the adapter makes clickable, one LinearLayout and
   * one ImageView. Each pair writes its own field, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_tv_endname, "field 'itemOrderTvEndname'");
    target.itemOrderTvEndname = (TextView) finder.castView(view, R.id.item_order_tv_endname, "field 'itemOrderTvEndname'");
    view = finder.findRequiredView(source, R.id.item_order_tv_startname, "field 'itemOrderTvStartname'");
    target.itemOrderTvStartname = (TextView) finder.castView(view, R.id.item_order_tv_startname, "field 'itemOrderTvStartname'");
    view = finder.findRequiredView(source, R.id.item_order_tv_usetime, "field 'itemOrderTvUsetime'");
    target.itemOrderTvUsetime = (TextView) finder.castView(view, R.id.item_order_tv_usetime, "field 'itemOrderTvUsetime'");
    view = finder.findRequiredView(source, R.id.item_order_tv_price, "field 'itemOrderTvPrice'");
    target.itemOrderTvPrice = (TextView) finder.castView(view, R.id.item_order_tv_price, "field 'itemOrderTvPrice'");
    view = finder.findRequiredView(source, R.id.item_order_tv_ordertype, "field 'itemOrderTvOrdertype'");
    target.itemOrderTvOrdertype = (TextView) finder.castView(view, R.id.item_order_tv_ordertype, "field 'itemOrderTvOrdertype'");
    view = finder.findRequiredView(source, R.id.item_order_tv_cartype, "field 'itemOrderTvCartype'");
    target.itemOrderTvCartype = (TextView) finder.castView(view, R.id.item_order_tv_cartype, "field 'itemOrderTvCartype'");
    view = finder.findRequiredView(source, R.id.item_order_tv_orderstatus, "field 'itemOrderTvOrderstatus'");
    target.itemOrderTvOrderstatus = (TextView) finder.castView(view, R.id.item_order_tv_orderstatus, "field 'itemOrderTvOrderstatus'");
    view = finder.findRequiredView(source, R.id.item_order_tv_ordernumber, "field 'itemOrderTvOrdernumber'");
    target.itemOrderTvOrdernumber = (TextView) finder.castView(view, R.id.item_order_tv_ordernumber, "field 'itemOrderTvOrdernumber'");
    view = finder.findRequiredView(source, R.id.item_order_tv_detail, "field 'itemOrderTvDetail'");
    target.itemOrderTvDetail = (TextView) finder.castView(view, R.id.item_order_tv_detail, "field 'itemOrderTvDetail'");
    view = finder.findRequiredView(source, R.id.item_order_cd, "field 'itemOrderCd'");
    target.itemOrderCd = (CardView) finder.castView(view, R.id.item_order_cd, "field 'itemOrderCd'");
    view = finder.findRequiredView(source, R.id.item_order_ll, "field 'itemOrderLl'");
    target.itemOrderLl = (LinearLayout) finder.castView(view, R.id.item_order_ll, "field 'itemOrderLl'");
    view = finder.findRequiredView(source, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    target.itemOrderTvFrom = (TextView) finder.castView(view, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    // This is the image whose background the adapter's setBackground chooses from the order type
    // id.
    view = finder.findRequiredView(source, R.id.item_order_iv, "field 'itemOrderIv'");
    target.itemOrderIv = (ImageView) finder.castView(view, R.id.item_order_iv, "field 'itemOrderIv'");
  }

  /**
   * Sets all thirteen fields to null so the holder stops referencing the row's views; a later bind
   * fills them again.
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
