/*
 * Finds the thirteen views of an order card by resource id and stores them in the matching holder
 * fields. Each field gets the type it is declared with: text views, the card, a linear layout and
 * the type icon image. Unbind nulls exactly the fields that bind assigned, so the holder's view
 * fields are only valid between the two calls.
 */
package com.beldario.app.adapter;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

public class CancleOrderAdapter$MyAdapter$$ViewBinder<T extends CancleOrderAdapter.MyAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair first requires the view under the id, then casts it to the field's type. A layout
    // without the id, or with a different widget class under it, stops bind at that pair; the
    // quoted name only labels the failure.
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
    view = finder.findRequiredView(source, R.id.item_order_tv_detail, "field 'itemOrderTvDetail'");
    target.itemOrderTvDetail = finder.castView(view, R.id.item_order_tv_detail, "field 'itemOrderTvDetail'");
    // The card is cast to CardView; the adapter puts one of its two order click handlers on it.
    view = finder.findRequiredView(source, R.id.item_order_cd, "field 'itemOrderCd'");
    target.itemOrderCd = finder.castView(view, R.id.item_order_cd, "field 'itemOrderCd'");
    view = finder.findRequiredView(source, R.id.item_order_ll, "field 'itemOrderLl'");
    target.itemOrderLl = finder.castView(view, R.id.item_order_ll, "field 'itemOrderLl'");
    view = finder.findRequiredView(source, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    target.itemOrderTvFrom = finder.castView(view, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    // The ImageView whose background the adapter sets from the order type id on every bind.
    view = finder.findRequiredView(source, R.id.item_order_iv, "field 'itemOrderIv'");
    target.itemOrderIv = finder.castView(view, R.id.item_order_iv, "field 'itemOrderIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears all thirteen fields in the same set bind filled, so no view stays referenced from the
    // holder after unbind.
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
