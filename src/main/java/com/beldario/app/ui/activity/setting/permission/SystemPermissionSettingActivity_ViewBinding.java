/*
 * Binds SystemPermissionSettingActivity. The constructor finds the required RecyclerView by id and
 * loads the permission title and explanation arrays into the fields that buildItems reads. unbind
 * nulls only the view reference and throws if the binding was already cleared. It then lets the
 * superclass release its own bindings.
 */
package com.beldario.app.ui.activity.setting.permission;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class SystemPermissionSettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public SystemPermissionSettingActivity target;

  @UiThread
  public SystemPermissionSettingActivity_ViewBinding(SystemPermissionSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    Resources res = source.getContext().getResources();
    target.strTitles = res.getStringArray(R.array.setting_permissions);
    target.strSubtitles = res.getStringArray(R.array.setting_permissions_explain);
  }

  @Override
  public void unbind() {
    SystemPermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
