/*
 * Binds PermissionSettingActivity. The constructor finds both RecyclerViews by id and fails if
 * either is missing. It then copies three string arrays from resources into the fields that
 * buildItems and the image strip read. unbind clears only the view references and leaves the
 * arrays in place. It throws if called a second time, then defers to the superclass.
 */
package com.beldario.app.ui.activity.setting.permission;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class PermissionSettingActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public PermissionSettingActivity target;

  @UiThread
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    Resources res = source.getContext().getResources();
    target.strTitles = res.getStringArray(R.array.amap_navi_exit_hint_text);
    target.strSubtitles = res.getStringArray(R.array.amap_navi_lbs_poi_type_search_tip);
    target.strImgTitles = res.getStringArray(R.array.amap_navi_lbs_pre_navi_string_list);
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rvImg = null;

    super.unbind();
  }
}
