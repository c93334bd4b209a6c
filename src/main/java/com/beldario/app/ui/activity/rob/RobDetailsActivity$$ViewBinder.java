/*
 * Connects RobDetailsActivity's view fields to the views of its layout. bind looks up each
 * required view by its resource id in the source and casts it into the matching field of the
 * target. unbind sets the same twelve fields back to null. bind must run before any of those
 * fields is used, and unbind drops the references once the views are no longer needed.
 */
package com.beldario.app.ui.activity.rob;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.beldario.app.R;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

/**
 * T may be the activity or a subclass, so the fields this writes must be visible to this class
 * rather than private.
 */
public class RobDetailsActivity$$ViewBinder<T extends RobDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given field description when the id is absent from
   * source, so a layout missing any of these ids cannot be bound. castView then converts the view
   * to the field's declared type, such as MapView or CardView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_ordernumber, "field 'robdetailTvOrdernumber'");
    target.robdetailTvOrdernumber = finder.castView(view, R.id.robdetail_tv_ordernumber, "field 'robdetailTvOrdernumber'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_time, "field 'robdetailTvTime'");
    target.robdetailTvTime = finder.castView(view, R.id.robdetail_tv_time, "field 'robdetailTvTime'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_startads, "field 'robdetailTvStartads'");
    target.robdetailTvStartads = finder.castView(view, R.id.robdetail_tv_startads, "field 'robdetailTvStartads'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_endads, "field 'robdetailTvEndads'");
    target.robdetailTvEndads = finder.castView(view, R.id.robdetail_tv_endads, "field 'robdetailTvEndads'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_cartype, "field 'robdetailTvCartype'");
    target.robdetailTvCartype = finder.castView(view, R.id.robdetail_tv_cartype, "field 'robdetailTvCartype'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_number, "field 'robdetailTvNumber'");
    target.robdetailTvNumber = finder.castView(view, R.id.robdetail_tv_number, "field 'robdetailTvNumber'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_price, "field 'robdetailTvPrice'");
    target.robdetailTvPrice = finder.castView(view, R.id.robdetail_tv_price, "field 'robdetailTvPrice'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_prepare, "field 'robdetailTvPrepare'");
    target.robdetailTvPrepare = finder.castView(view, R.id.robdetail_tv_prepare, "field 'robdetailTvPrepare'");
    view = finder.findRequiredView(source, R.id.orderdetails_cv, "field 'orderdetailsCv'");
    target.orderdetailsCv = finder.castView(view, R.id.orderdetails_cv, "field 'orderdetailsCv'");
    view = finder.findRequiredView(source, R.id.orderdetails_bt, "field 'orderdetailsBt'");
    target.orderdetailsBt = finder.castView(view, R.id.orderdetails_bt, "field 'orderdetailsBt'");
    view = finder.findRequiredView(source, R.id.robdetail_tv_orderype, "field 'robdetailTvOrderype'");
    target.robdetailTvOrderype = finder.castView(view, R.id.robdetail_tv_orderype, "field 'robdetailTvOrderype'");
  }

  /**
   * Clears exactly the fields set by bind, in the same order, releasing the references to the
   * views; the activity must not use them after this.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.robdetailTvOrdernumber = null;
    target.robdetailTvTime = null;
    target.robdetailTvStartads = null;
    target.robdetailTvEndads = null;
    target.robdetailTvCartype = null;
    target.robdetailTvNumber = null;
    target.robdetailTvPrice = null;
    target.robdetailTvPrepare = null;
    target.orderdetailsCv = null;
    target.orderdetailsBt = null;
    target.robdetailTvOrderype = null;
  }
}
