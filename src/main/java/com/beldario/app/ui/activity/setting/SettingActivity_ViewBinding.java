/*
 * Wires SettingActivity to its layout. The constructor looks up the list, the record text and the
 * quit button in the source view, and loads the settings string array. It routes quit-button
 * clicks to the activity's onClick through a debouncing listener. unbind reverses this by clearing
 * the view fields and detaching the click listener, then delegating to the superclass; it may run
 * only once per binding.
 */
package com.beldario.app.ui.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public SettingActivity target;

  public View viewQuit;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.setting_rv, "field 'recyclerView'", RecyclerView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.setting_tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_btn_quit, "field 'btnQuit' and method 'onClick'");
    target.btnQuit = Utils.castView(view, R.id.setting_btn_quit, "field 'btnQuit'", Button.class);
    // Kept so unbind can still detach the click listener, because unbind nulls the target's
    // btnQuit field.
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Resources res = source.getContext().getResources();
    target.settingStrs = res.getStringArray(R.array.settings);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRecord = null;
    target.btnQuit = null;

    viewQuit.setOnClickListener(null);
    viewQuit = null;

    super.unbind();
  }
}
