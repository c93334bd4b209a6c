/*
 * Binds the order details screen's views to fields of an OrderDetailsActivity and later clears
 * them. bind looks up each view id in the given source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. Both methods cover the same set of fields, so a field added to or removed from one must
 * be changed in the other too. Each lookup also passes a string naming the field, which the finder
 * uses in its failure message.
 */
package com.beldario.app.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.beldario.app.R;

/**
 * The bound is OrderDetailsActivity or a subclass, so a subclass can reuse this binder for the
 * inherited fields.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.beldario.app.ui.activity.order.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes binding
   * fail rather than leaving a field null. Each lookup is followed straight away by its cast into
   * the field, and the single local view is reused for every pair.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The map view is bound first. source is whatever the finder searches; with
    // ButterKnife.bind(this) in the activity, that is the activity's own view hierarchy.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    // These fields are the header row: the customer photo, name, phone text, phone icon and use
    // time.
    view = finder.findRequiredView(source, R.id.orderdetails_iv_photo, "field 'orderdetailsIvPhoto'");
    target.orderdetailsIvPhoto = finder.castView(view, R.id.orderdetails_iv_photo, "field 'orderdetailsIvPhoto'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_name, "field 'orderdetailsTvName'");
    target.orderdetailsTvName = finder.castView(view, R.id.orderdetails_tv_name, "field 'orderdetailsTvName'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_phone, "field 'orderdetailsTvPhone'");
    target.orderdetailsTvPhone = finder.castView(view, R.id.orderdetails_tv_phone, "field 'orderdetailsTvPhone'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_phone, "field 'orderdetailsIvPhone'");
    target.orderdetailsIvPhone = finder.castView(view, R.id.orderdetails_iv_phone, "field 'orderdetailsIvPhone'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_time, "field 'orderdetailsTvTime'");
    target.orderdetailsTvTime = finder.castView(view, R.id.orderdetails_tv_time, "field 'orderdetailsTvTime'");
    // The start and end address texts are bound here, while their clickable containers and
    // location icons are bound further down.
    view = finder.findRequiredView(source, R.id.orderdetails_tv_startads, "field 'orderdetailsTvStartads'");
    target.orderdetailsTvStartads = finder.castView(view, R.id.orderdetails_tv_startads, "field 'orderdetailsTvStartads'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_endads, "field 'orderdetailsTvEndads'");
    target.orderdetailsTvEndads = finder.castView(view, R.id.orderdetails_tv_endads, "field 'orderdetailsTvEndads'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_cartype, "field 'orderdetailsTvCartype'");
    target.orderdetailsTvCartype = finder.castView(view, R.id.orderdetails_tv_cartype, "field 'orderdetailsTvCartype'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_number, "field 'orderdetailsTvNumber'");
    target.orderdetailsTvNumber = finder.castView(view, R.id.orderdetails_tv_number, "field 'orderdetailsTvNumber'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_ordernumber, "field 'orderdetailsTvOrdernumber'");
    target.orderdetailsTvOrdernumber = finder.castView(view, R.id.orderdetails_tv_ordernumber, "field 'orderdetailsTvOrdernumber'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_price, "field 'orderdetailsTvPrice'");
    target.orderdetailsTvPrice = finder.castView(view, R.id.orderdetails_tv_price, "field 'orderdetailsTvPrice'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_prepare, "field 'orderdetailsTvPrepare'");
    target.orderdetailsTvPrepare = finder.castView(view, R.id.orderdetails_tv_prepare, "field 'orderdetailsTvPrepare'");
    // The bottom sheet layout is cast to the field's type, BottomSheetLayout, not to a plain View.
    view = finder.findRequiredView(source, R.id.orderdetails_bt, "field 'orderdetailsBt'");
    target.orderdetailsBt = finder.castView(view, R.id.orderdetails_bt, "field 'orderdetailsBt'");
    view = finder.findRequiredView(source, R.id.orderdetails_cv, "field 'orderdetailsCv'");
    target.orderdetailsCv = finder.castView(view, R.id.orderdetails_cv, "field 'orderdetailsCv'");
    // The two press-aware call icons and the start-address container are cast to the custom press
    // view types the fields declare.
    view = finder.findRequiredView(source, R.id.orderdetails_iv_copy, "field 'orderdetailsIvCopy'");
    target.orderdetailsIvCopy = finder.castView(view, R.id.orderdetails_iv_copy, "field 'orderdetailsIvCopy'");
    view = finder.findRequiredView(source, R.id.orderdetails_rl, "field 'orderdetailsRl'");
    target.orderdetailsRl = finder.castView(view, R.id.orderdetails_rl, "field 'orderdetailsRl'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_copys, "field 'orderdetailsIvCopys'");
    target.orderdetailsIvCopys = finder.castView(view, R.id.orderdetails_iv_copys, "field 'orderdetailsIvCopys'");
    // These are the notice bar and its text, which show a link to another order in service.
    view = finder.findRequiredView(source, R.id.order_tv_notice, "field 'orderTvNotice'");
    target.orderTvNotice = finder.castView(view, R.id.order_tv_notice, "field 'orderTvNotice'");
    view = finder.findRequiredView(source, R.id.order_ll_notice, "field 'orderLlNotice'");
    target.orderLlNotice = finder.castView(view, R.id.order_ll_notice, "field 'orderLlNotice'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_vip, "field 'orderdetailsIvVip'");
    target.orderdetailsIvVip = finder.castView(view, R.id.orderdetails_iv_vip, "field 'orderdetailsIvVip'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_from, "field 'orderdetailsTvFrom'");
    target.orderdetailsTvFrom = finder.castView(view, R.id.orderdetails_tv_from, "field 'orderdetailsTvFrom'");
    view = finder.findRequiredView(source, R.id.orderdetails_rl_copy, "field 'orderdetailsRlCopy'");
    target.orderdetailsRlCopy = finder.castView(view, R.id.orderdetails_rl_copy, "field 'orderdetailsRlCopy'");
    view = finder.findRequiredView(source, R.id.orderdetails_rl_copys, "field 'orderdetailsRlCopys'");
    target.orderdetailsRlCopys = finder.castView(view, R.id.orderdetails_rl_copys, "field 'orderdetailsRlCopys'");
    view = finder.findRequiredView(source, R.id.orderdetails_rl_startads, "field 'orderdetailsRlStartads'");
    target.orderdetailsRlStartads = finder.castView(view, R.id.orderdetails_rl_startads, "field 'orderdetailsRlStartads'");
    view = finder.findRequiredView(source, R.id.orderdetails_rl_endads, "field 'orderdetailsRlEndads'");
    target.orderdetailsRlEndads = finder.castView(view, R.id.orderdetails_rl_endads, "field 'orderdetailsRlEndads'");
    // These are the two location icons for the start and end rows, which the activity marks as
    // selected while a row is pressed.
    view = finder.findRequiredView(source, R.id.orderdetails_iv_locone, "field 'orderdetailsIvLocone'");
    target.orderdetailsIvLocone = finder.castView(view, R.id.orderdetails_iv_locone, "field 'orderdetailsIvLocone'");
    view = finder.findRequiredView(source, R.id.orderdetails_iv_loctwo, "field 'orderdetailsIvLoctwo'");
    target.orderdetailsIvLoctwo = finder.castView(view, R.id.orderdetails_iv_loctwo, "field 'orderdetailsIvLoctwo'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_orderype, "field 'orderdetailsTvOrderype'");
    target.orderdetailsTvOrderype = finder.castView(view, R.id.orderdetails_tv_orderype, "field 'orderdetailsTvOrderype'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_copy, "field 'orderdetailsTvCopy'");
    target.orderdetailsTvCopy = finder.castView(view, R.id.orderdetails_tv_copy, "field 'orderdetailsTvCopy'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_copys, "field 'orderdetailsTvCopys'");
    target.orderdetailsTvCopys = finder.castView(view, R.id.orderdetails_tv_copys, "field 'orderdetailsTvCopys'");
    // The three tag text views close the list; the activity shows at most these three coupon
    // names.
    view = finder.findRequiredView(source, R.id.orderdetails_tv_tabone, "field 'orderdetailsTvTabone'");
    target.orderdetailsTvTabone = finder.castView(view, R.id.orderdetails_tv_tabone, "field 'orderdetailsTvTabone'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_tabtwo, "field 'orderdetailsTvTabtwo'");
    target.orderdetailsTvTabtwo = finder.castView(view, R.id.orderdetails_tv_tabtwo, "field 'orderdetailsTvTabtwo'");
    view = finder.findRequiredView(source, R.id.orderdetails_tv_tabthree, "field 'orderdetailsTvTabthree'");
    target.orderdetailsTvTabthree = finder.castView(view, R.id.orderdetails_tv_tabthree, "field 'orderdetailsTvTabthree'");
  }

  /**
   * After this runs, the target holds no references to the bound views. The views themselves are
   * left untouched, and no listener is removed.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound in bind.
    target.mMapView = null;
    target.orderdetailsIvPhoto = null;
    target.orderdetailsTvName = null;
    target.orderdetailsTvPhone = null;
    target.orderdetailsIvPhone = null;
    target.orderdetailsTvTime = null;
    target.orderdetailsTvStartads = null;
    target.orderdetailsTvEndads = null;
    target.orderdetailsTvCartype = null;
    target.orderdetailsTvNumber = null;
    target.orderdetailsTvOrdernumber = null;
    target.orderdetailsTvPrice = null;
    target.orderdetailsTvPrepare = null;
    target.orderdetailsBt = null;
    target.orderdetailsCv = null;
    target.orderdetailsIvCopy = null;
    target.orderdetailsRl = null;
    target.orderdetailsIvCopys = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.orderdetailsIvVip = null;
    target.orderdetailsTvFrom = null;
    target.orderdetailsRlCopy = null;
    target.orderdetailsRlCopys = null;
    target.orderdetailsRlStartads = null;
    target.orderdetailsRlEndads = null;
    target.orderdetailsIvLocone = null;
    target.orderdetailsIvLoctwo = null;
    target.orderdetailsTvOrderype = null;
    target.orderdetailsTvCopy = null;
    target.orderdetailsTvCopys = null;
    target.orderdetailsTvTabone = null;
    target.orderdetailsTvTabtwo = null;
    target.orderdetailsTvTabthree = null;
  }
}
