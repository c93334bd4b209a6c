/*
 * Binds DriveDataActivity's group list view and loads the four string arrays it uses: one array of
 * group titles and three arrays of child titles.
 */
package com.beldario.app.ui.activity.mine.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity_ViewBinding;

public class DriveDataActivity_ViewBinding extends SimpleActivity_ViewBinding {
  public DriveDataActivity target;

  @UiThread
  public DriveDataActivity_ViewBinding(DriveDataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvGroup = Utils.findRequiredViewAsType(source, com.beldario.app.R.id.rv_group, "field 'rvGroup'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays are read from the source view's context when the binding is created. unbind
    // leaves them set and clears only the recycler view.
    target.groupTitles = res.getStringArray(R.array.home_top_img_titles);
    target.childTitles0 = res.getStringArray(R.array.chat_maps);
    target.childTitles1 = res.getStringArray(R.array.choose_camera_data);
    target.childTitles2 = res.getStringArray(R.array.choose_time_data);
  }

  @Override
  public void unbind() {
    DriveDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;

    super.unbind();
  }
}
