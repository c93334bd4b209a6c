/*
 * Butter Knife binding that finds the drawer, the side list and the form list by id and loads the
 * register_steps string array into stepStrs when it is constructed. unbind nulls the three views
 * but leaves stepStrs in place, and then lets the parent binding clear its fields.
 */
package com.beldario.app.ui.activity.register.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;
import com.beldario.app.widget.myview.NoTouchRecyclerView;

public class BaseRegisterActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public BaseRegisterActivity target;

  @UiThread
  public BaseRegisterActivity_ViewBinding(BaseRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.register_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.rvSide = Utils.findRequiredViewAsType(source, R.id.register_rv_side, "field 'rvSide'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.register_rv, "field 'recyclerView'", NoTouchRecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded through the source view's context, so the array comes from the same resources as the
    // layout.
    target.stepStrs = res.getStringArray(R.array.register_steps);
  }

  @Override
  public void unbind() {
    BaseRegisterActivity target = this.target;
    // target is nulled just below, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.rvSide = null;
    target.recyclerView = null;

    super.unbind();
  }
}
