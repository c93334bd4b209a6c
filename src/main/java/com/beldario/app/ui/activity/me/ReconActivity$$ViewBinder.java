/*
 * Binds the views of ReconActivity's layout to its fields for ButterKnife. bind finds each of the
 * eleven views by id in source with findRequiredView, casts it to the field's declared type with
 * castView, and stores it on the activity. unbind sets the same eleven fields back to null. The
 * field list here has to match the @BindView fields in ReconActivity, id for id.
 */
package com.beldario.app.ui.activity.me;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldario.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder serve ReconActivity or any subclass of it.
 */
public class ReconActivity$$ViewBinder<T extends ReconActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup before it is cast into its field.
    View view;
    // In ButterKnife a required view that is absent makes findRequiredView throw, and the quoted
    // field description goes into that error message.
    view = finder.findRequiredView(source, R.id.recon_rv, "field 'reconRv'");
    // castView casts to the type of the target field, here a RecyclerView.
    target.reconRv = finder.castView(view, R.id.recon_rv, "field 'reconRv'");
    view = finder.findRequiredView(source, R.id.recon_sm, "field 'reconSm'");
    target.reconSm = finder.castView(view, R.id.recon_sm, "field 'reconSm'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.order_tv_notice, "field 'orderTvNotice'");
    target.orderTvNotice = finder.castView(view, R.id.order_tv_notice, "field 'orderTvNotice'");
    view = finder.findRequiredView(source, R.id.order_ll_notice, "field 'orderLlNotice'");
    target.orderLlNotice = finder.castView(view, R.id.order_ll_notice, "field 'orderLlNotice'");
    view = finder.findRequiredView(source, R.id.state_load, "field 'stateLoad'");
    target.stateLoad = finder.castView(view, R.id.state_load, "field 'stateLoad'");
    view = finder.findRequiredView(source, R.id.state_nocontent, "field 'stateNocontent'");
    target.stateNocontent = finder.castView(view, R.id.state_nocontent, "field 'stateNocontent'");
    view = finder.findRequiredView(source, R.id.recon_tv_price, "field 'reconTvPrice'");
    target.reconTvPrice = finder.castView(view, R.id.recon_tv_price, "field 'reconTvPrice'");
  }

  @Override
  public void unbind(T target) {
    target.reconRv = null;
    target.reconSm = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.orderTvNotice = null;
    target.orderLlNotice = null;
    target.stateLoad = null;
    target.stateNocontent = null;
    target.reconTvPrice = null;
  }
}
