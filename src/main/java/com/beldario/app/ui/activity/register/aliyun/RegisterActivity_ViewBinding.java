/*
 * Binds the registration screen's text views, camera image views, recycler views and string arrays
 * into a RegisterActivity, after the base binding has bound its own fields, and undoes this in
 * unbind. The constructor looks up each view by id in the source hierarchy. It keeps the city and
 * team selectors so their click listeners can be removed later, and both selectors forward clicks
 * to target.onClick. unbind may run only once: it clears the activity's view fields and listeners,
 * then hands over to the superclass.
 */
package com.beldario.app.ui.activity.register.aliyun;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity_ViewBinding;
import com.beldario.app.widget.view.CameraImageView;

public class RegisterActivity_ViewBinding extends BaseRegisterActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  public RegisterActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view; selectTeamView plays the
   * same role for the team selector.
   */
  public View selectCityView;

  public View selectTeamView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // The superclass binds its fields first, so this constructor only adds the fields that belong
    // to RegisterActivity.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException, using the quoted description,
    // if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'onClick'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    selectCityView = view;
    // ButterKnife's debouncing listener ignores a quick second tap, so one tap reaches
    // target.onClick once; the activity tells the selectors apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectCityHint = Utils.findRequiredViewAsType(source, R.id.tv_select_city_hint, "field 'tvSelectCityHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_team, "field 'tvSelectTeam' and method 'onClick'");
    target.tvSelectTeam = Utils.castView(view, R.id.tv_select_team, "field 'tvSelectTeam'", TextView.class);
    selectTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectTeamHint = Utils.findRequiredViewAsType(source, R.id.tv_select_team_hint, "field 'tvSelectTeamHint'", TextView.class);
    target.tvSfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tvSfz'", TextView.class);
    target.tvJsz = Utils.findRequiredViewAsType(source, R.id.tv_jsz, "field 'tvJsz'", TextView.class);
    target.imgSfzPos = Utils.findRequiredViewAsType(source, R.id.img_sfzpos, "field 'imgSfzPos'", CameraImageView.class);
    target.imgSfzNeg = Utils.findRequiredViewAsType(source, R.id.img_sfzneg, "field 'imgSfzNeg'", CameraImageView.class);
    target.imgSfzHold = Utils.findRequiredViewAsType(source, R.id.img_sfzhold, "field 'imgSfzHold'", CameraImageView.class);
    target.imgJszPos = Utils.findRequiredViewAsType(source, R.id.img_jszpos, "field 'imgJszPos'", CameraImageView.class);
    target.imgJszNeg = Utils.findRequiredViewAsType(source, R.id.img_jszneg, "field 'imgJszNeg'", CameraImageView.class);
    target.rvSfz = Utils.findRequiredViewAsType(source, R.id.rv_sfz, "field 'rvSfz'", RecyclerView.class);
    target.rvJsz = Utils.findRequiredViewAsType(source, R.id.rv_jsz, "field 'rvJsz'", RecyclerView.class);

    // The arrays come from the resources of the source view's context; sfzStrs and jszStrs are
    // read by raw resource id and chooseStrs by R.array.appeal_data.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sfzStrs = res.getStringArray(2130903079);
    target.jszStrs = res.getStringArray(2130903078);
    target.chooseStrs = res.getStringArray(com.beldario.app.R.array.appeal_data);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCity = null;
    target.tvSelectCityHint = null;
    target.tvSelectTeam = null;
    target.tvSelectTeamHint = null;
    target.tvSfz = null;
    target.tvJsz = null;
    target.imgSfzPos = null;
    target.imgSfzNeg = null;
    target.imgSfzHold = null;
    target.imgJszPos = null;
    target.imgJszNeg = null;
    target.rvSfz = null;
    target.rvJsz = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reach the activity.
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    selectTeamView.setOnClickListener(null);
    selectTeamView = null;

    // Called last, so the base binding clears its own fields after this subclass is done.
    super.unbind();
  }
}
