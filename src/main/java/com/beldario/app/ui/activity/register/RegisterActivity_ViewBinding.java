/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It attaches an invite-code text watcher and
 * click listeners for the two selectors that call back into the activity, and loads its three
 * string arrays from resources. unbind undoes this, nulls the fields and detaches the listeners,
 * and may run only once.
 */
package com.beldario.app.ui.activity.register;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
   * Held until unbind; null marks the bindings as already cleared.
   */
  public RegisterActivity target;

  /**
   * The view and its watcher are kept so unbind can remove exactly this watcher.
   */
  public View viewEtInviteCode;

  public TextWatcher viewEtInviteCodeTextWatcher;

  public View viewTvSelectCity;

  public View viewTvSelectTeam;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is not in the layout, the lookup fails with an error message naming the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.etInviteCode, "field 'etInviteCode' and method 'onTextChanged'");
    target.etInviteCode = Utils.castView(view, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    viewEtInviteCode = view;
    // Only onTextChanged is forwarded to the activity; the other two callbacks do nothing.
    viewEtInviteCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtInviteCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvSelectCity, "field 'tvSelectCity' and method 'onClick'");
    target.tvSelectCity = Utils.castView(view, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
    viewTvSelectCity = view;
    // The debouncing listener suppresses rapid repeated clicks; the activity's onClick adds its
    // own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectCityHint = Utils.findRequiredViewAsType(source, R.id.tvSelectCityHint, "field 'tvSelectCityHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectTeam, "field 'tvSelectTeam' and method 'onClick'");
    target.tvSelectTeam = Utils.castView(view, R.id.tvSelectTeam, "field 'tvSelectTeam'", TextView.class);
    viewTvSelectTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectTeamHint = Utils.findRequiredViewAsType(source, R.id.tvSelectTeamHint, "field 'tvSelectTeamHint'", TextView.class);
    target.tvSfz = Utils.findRequiredViewAsType(source, R.id.tvSfz, "field 'tvSfz'", TextView.class);
    target.tvJsz = Utils.findRequiredViewAsType(source, R.id.tvJsz, "field 'tvJsz'", TextView.class);
    target.imgSfzPos = Utils.findRequiredViewAsType(source, R.id.imgSfzPos, "field 'imgSfzPos'", CameraImageView.class);
    target.imgSfzNeg = Utils.findRequiredViewAsType(source, R.id.imgSfzNeg, "field 'imgSfzNeg'", CameraImageView.class);
    target.imgSfzHold = Utils.findRequiredViewAsType(source, R.id.imgSfzHold, "field 'imgSfzHold'", CameraImageView.class);
    target.imgJszPos = Utils.findRequiredViewAsType(source, R.id.imgJszPos, "field 'imgJszPos'", CameraImageView.class);
    target.imgJszNeg = Utils.findRequiredViewAsType(source, R.id.imgJszNeg, "field 'imgJszNeg'", CameraImageView.class);
    target.rvSfz = Utils.findRequiredViewAsType(source, R.id.rvSfz, "field 'rvSfz'", RecyclerView.class);
    target.rvJsz = Utils.findRequiredViewAsType(source, R.id.rvJsz, "field 'rvJsz'", RecyclerView.class);

    // The arrays are read from the root view's context, filling the same fields the activity
    // declares with array bindings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sfzStrs = res.getStringArray(2130903079);
    target.jszStrs = res.getStringArray(2130903078);
    target.chooseStrs = res.getStringArray(R.array.appeal_data);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInviteCode = null;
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

    ((TextView) viewEtInviteCode).removeTextChangedListener(viewEtInviteCodeTextWatcher);
    // The watcher is removed from the stored view before both references are dropped, so later
    // typing no longer reaches the activity.
    viewEtInviteCodeTextWatcher = null;
    viewEtInviteCode = null;
    viewTvSelectCity.setOnClickListener(null);
    viewTvSelectCity = null;
    viewTvSelectTeam.setOnClickListener(null);
    viewTvSelectTeam = null;

    // The parent's bindings are cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
