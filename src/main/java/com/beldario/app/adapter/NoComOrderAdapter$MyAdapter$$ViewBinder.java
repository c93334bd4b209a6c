/*
 * Connects the thirteen view fields of a NoComOrderAdapter.MyAdapter holder to the views of an
 * order row, and disconnects them again. bind finds each view by its resource id through the
 * ButterKnife finder and casts it to the field's type. unbind sets every one of those fields back
 * to null. bind has to run before the holder's fields are read, and after unbind the fields stay
 * null until bind runs again.
 */
package com.beldario.app.adapter;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;

/**
 * The binder is typed on T, so one binder serves MyAdapter or any subclass of it. Each lookup
 * carries a description string, so a failure names the field that could not be bound.
 */
public class NoComOrderAdapter$MyAdapter$$ViewBinder<T extends NoComOrderAdapter.MyAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when source lacks the id, and castView
   * checks the view against the field's type. A row layout that is missing one of these ids, or
   * holds the wrong widget, stops the bind instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; only the cast result is kept, in the target field.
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
    // The card and the linear layout are bound the same way as the text views, only cast to
    // CardView and LinearLayout.
    view = finder.findRequiredView(source, R.id.item_order_cd, "field 'itemOrderCd'");
    target.itemOrderCd = (CardView) finder.castView(view, R.id.item_order_cd, "field 'itemOrderCd'");
    view = finder.findRequiredView(source, R.id.item_order_ll, "field 'itemOrderLl'");
    target.itemOrderLl = (LinearLayout) finder.castView(view, R.id.item_order_ll, "field 'itemOrderLl'");
    view = finder.findRequiredView(source, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    target.itemOrderTvFrom = (TextView) finder.castView(view, R.id.item_order_tv_from, "field 'itemOrderTvFrom'");
    // itemOrderIv is the image whose background NoComOrderAdapter.setBackground picks from the
    // order type id.
    view = finder.findRequiredView(source, R.id.item_order_iv, "field 'itemOrderIv'");
    target.itemOrderIv = (ImageView) finder.castView(view, R.id.item_order_iv, "field 'itemOrderIv'");
  }

  /**
   * Clears every reference that bind set, in the same order, so an unbound holder no longer keeps
   * the row's views reachable.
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
