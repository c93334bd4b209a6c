/*
 * Binds HealthConditionActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches listeners that forward clicks, switch changes and
 * description edits to the activity's handler methods. It also loads the five string arrays from
 * resources. Views that get listeners are kept in this object's own fields as well, so unbind can
 * detach them. unbind reverses all of this and can run only once.
 */
package com.beldario.app.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;
import com.beldario.app.widget.myview.CameraImageView;

/**
 * Holds the target and each listener-bearing view from construction until unbind.
 */
public class HealthConditionActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * gone.
   */
  public HealthConditionActivity target;

  public View vaccineView;

  public View statusView;

  public View temView;

  public View healthCodeSwitch;

  public View nucleicSwitch;

  public View timeNucleicView;

  public View disinfectSwitch;

  public View timeDisinfectView;

  public View descView;

  /**
   * removeTextChangedListener needs this same instance, so the watcher is stored rather than
   * created inline.
   */
  public TextWatcher descTextWatcher;

  /**
   * The submit button has no field in the activity, so this is the only reference kept to it.
   */
  public View submitView;

  @UiThread
  public HealthConditionActivity_ViewBinding(HealthConditionActivity target, View source) {
    // The base class makes its bindings before this class makes its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType stops with the given description if the id is missing or the view has
    // another type, so a layout mismatch surfaces at bind time.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_ll_root, "field 'llRoot'", LinearLayout.class);
    // Views with handlers are looked up untyped first and then cast, so the same reference can be
    // stored in the activity and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.mine_health_condition_tv_vaccine, "field 'tvVaccine' and method 'onClick'");
    target.tvVaccine = Utils.castView(view, R.id.mine_health_condition_tv_vaccine, "field 'tvVaccine'", TextView.class);
    vaccineView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which also
    // applies its own ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_health_condition_tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.mine_health_condition_tv_status, "field 'tvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_health_condition_tv_temperature, "field 'tvTem' and method 'onClick'");
    target.tvTem = Utils.castView(view, R.id.mine_health_condition_tv_temperature, "field 'tvTem'", TextView.class);
    temView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_health_condition_sw_health_code, "field 'swHealthCode' and method 'onCheckedChanged'");
    target.swHealthCode = Utils.castView(view, R.id.mine_health_condition_sw_health_code, "field 'swHealthCode'", SwitchCompat.class);
    healthCodeSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three switches share one activity handler, which tells them apart by view id.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.llHealthCode = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_ll_health_code, "field 'llHealthCode'", LinearLayout.class);
    target.imgHealthCode = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_img_health_code, "field 'imgHealthCode'", CameraImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_health_condition_sw_nucleic, "field 'swNucleic' and method 'onCheckedChanged'");
    target.swNucleic = Utils.castView(view, R.id.mine_health_condition_sw_nucleic, "field 'swNucleic'", SwitchCompat.class);
    nucleicSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.llNucleic = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_ll_nucleic, "field 'llNucleic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_health_condition_tv_time_nucleic, "field 'tvTimeNucleic' and method 'onClick'");
    target.tvTimeNucleic = Utils.castView(view, R.id.mine_health_condition_tv_time_nucleic, "field 'tvTimeNucleic'", TextView.class);
    timeNucleicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgNucleic = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_img_nucleic, "field 'imgNucleic'", CameraImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_health_condition_sw_disinfect, "field 'swDisinfect' and method 'onCheckedChanged'");
    target.swDisinfect = Utils.castView(view, R.id.mine_health_condition_sw_disinfect, "field 'swDisinfect'", SwitchCompat.class);
    disinfectSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.llDisinfect = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_ll_disinfect, "field 'llDisinfect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_health_condition_tv_time_disinfect, "field 'tvTimeDisinfect' and method 'onClick'");
    target.tvTimeDisinfect = Utils.castView(view, R.id.mine_health_condition_tv_time_disinfect, "field 'tvTimeDisinfect'", TextView.class);
    timeDisinfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgDisinfectSeat = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_img_disinfect_seat, "field 'imgDisinfectSeat'", CameraImageView.class);
    target.imgDisinfectHandle = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_img_disinfect_handle, "field 'imgDisinfectHandle'", CameraImageView.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_img_face, "field 'imgFace'", CameraImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_health_condition_et_desc, "field 'etDesc' and method 'afterTextChanged'");
    target.etDesc = Utils.castView(view, R.id.mine_health_condition_et_desc, "field 'etDesc'", EditText.class);
    descView = view;
    // Only afterTextChanged forwards, because the activity's 100-character cap and counter need
    // the text after the edit.
    descTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(descTextWatcher);
    target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.mine_health_condition_tv_desc_num, "field 'tvDescNum'", TextView.class);
    // The description names only the method because no field is bound for this view.
    view = Utils.findRequiredView(source, R.id.mine_health_condition_btn, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // The activity's initOptionData reads these array fields, so they must be set before it runs.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.vaccineStrs = res.getStringArray(R.array.mine_health_condition_vaccine);
    target.conditionStrs = res.getStringArray(R.array.mine_health_condition);
    target.temStrs = res.getStringArray(R.array.mine_health_tem);
    target.nucleicStrs = res.getStringArray(R.array.mine_health_condition_nucleic);
    target.disinfectStrs = res.getStringArray(R.array.mine_health_condition_disinfect);
  }

  @Override
  public void unbind() {
    // The target is captured before the field is cleared so its views can still be nulled
    // afterwards; a second call hits the null check and throws.
    HealthConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; the activity must not use these fields after unbind.
    target.llRoot = null;
    target.tvVaccine = null;
    target.tvStatus = null;
    target.tvTem = null;
    target.swHealthCode = null;
    target.llHealthCode = null;
    target.imgHealthCode = null;
    target.swNucleic = null;
    target.llNucleic = null;
    target.tvTimeNucleic = null;
    target.imgNucleic = null;
    target.swDisinfect = null;
    target.llDisinfect = null;
    target.tvTimeDisinfect = null;
    target.imgDisinfectSeat = null;
    target.imgDisinfectHandle = null;
    target.imgFace = null;
    target.etDesc = null;
    target.tvDescNum = null;

    // Listeners are removed through the views stored here, because the activity's fields are
    // already null.
    vaccineView.setOnClickListener(null);
    vaccineView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    temView.setOnClickListener(null);
    temView = null;
    ((CompoundButton) healthCodeSwitch).setOnCheckedChangeListener(null);
    healthCodeSwitch = null;
    ((CompoundButton) nucleicSwitch).setOnCheckedChangeListener(null);
    nucleicSwitch = null;
    timeNucleicView.setOnClickListener(null);
    timeNucleicView = null;
    ((CompoundButton) disinfectSwitch).setOnCheckedChangeListener(null);
    disinfectSwitch = null;
    timeDisinfectView.setOnClickListener(null);
    timeDisinfectView = null;
    ((TextView) descView).removeTextChangedListener(descTextWatcher);
    descTextWatcher = null;
    descView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base unbind runs last, the reverse of the constructor order.
    super.unbind();
  }
}
