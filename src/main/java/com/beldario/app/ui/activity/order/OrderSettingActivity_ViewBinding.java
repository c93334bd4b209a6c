/*
 * Binds the settings screen's views to OrderSettingActivity. The two toggle switches get
 * check-change listeners that forward to OnCheckedChanged, and the save view gets a debounced
 * click listener that calls onClick(). The other views are plain field lookups by id. unbind nulls
 * the activity's fields, removes the three listeners, and then lets the superclass unbind.
 */
package com.beldario.app.ui.activity.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class OrderSettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Held until unbind; a null value means the bindings are already cleared and a repeat unbind
   * throws.
   */
  public OrderSettingActivity target;

  public View viewSwitchInstant;

  public View viewSwitchPrice;

  public View viewSave;

  @UiThread
  public OrderSettingActivity_ViewBinding(final OrderSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once and then checked with castView, because the same instance fills the
    // typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.switch_instant, "field 'switchInstant' and method 'OnCheckedChanged'");
    target.switchInstant = Utils.castView(view, R.id.switch_instant, "field 'switchInstant'", SwitchCompat.class);
    viewSwitchInstant = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Check changes are not debounced, so every change, including a setChecked call from code,
        // reaches the activity.
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    target.llInstantaChild = Utils.findRequiredViewAsType(source, R.id.ll_instanta_child, "field 'llInstantaChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_price, "field 'switchPrice' and method 'OnCheckedChanged'");
    target.switchPrice = Utils.castView(view, R.id.switch_price, "field 'switchPrice'", SwitchCompat.class);
    viewSwitchPrice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChanged(buttonView, isChecked);
      }
    });
    target.llPriceChild = Utils.findRequiredViewAsType(source, R.id.ll_price_child, "field 'llPriceChild'", LinearLayout.class);
    target.switchGrab = Utils.findRequiredViewAsType(source, R.id.switch_grab, "field 'switchGrab'", SwitchCompat.class);
    target.switchAssign = Utils.findRequiredViewAsType(source, R.id.switch_assign, "field 'switchAssign'", SwitchCompat.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    // The save view has no activity field and is kept only here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no arguments, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSettingActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind throws instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchInstant = null;
    target.llInstantaChild = null;
    target.switchPrice = null;
    target.llPriceChild = null;
    target.switchGrab = null;
    target.switchAssign = null;
    target.rvType = null;
    target.rvDate = null;

    ((CompoundButton) viewSwitchInstant).setOnCheckedChangeListener(null);
    // The field is typed as View, so it is cast back to CompoundButton to clear the check
    // listener.
    viewSwitchInstant = null;
    ((CompoundButton) viewSwitchPrice).setOnCheckedChangeListener(null);
    viewSwitchPrice = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // The superclass unbinds only after this class has released its own views.
    super.unbind();
  }
}
