/*
 * Binds MessageHomeActivity's views from the inflated layout. It assigns rootNotice and rvTop,
 * routes clicks on tv_turn_on_notification and tv_view_notification to the activity's onClick, and
 * undoes all of it in unbind. The superclass binding runs first in the constructor and last in
 * unbind.
 */
package com.beldario.app.ui.activity.mine.notice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity_ViewBinding;

public class MessageHomeActivity_ViewBinding extends BaseStateActivity_ViewBinding {
  public MessageHomeActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these two views.
   */
  public View settingsButton;

  public View secondaryButton;

  @UiThread
  public MessageHomeActivity_ViewBinding(MessageHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method
    // given in the description string.
    target.rootNotice = Utils.findRequiredView(source, R.id.root_notice, "field 'rootNotice'");
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_turn_on_notification, "method 'onClick'");
    settingsButton = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_notification, "method 'onClick'");
    secondaryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageHomeActivity target = this.target;
    // A second call to unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootNotice = null;
    target.rvTop = null;

    settingsButton.setOnClickListener(null);
    settingsButton = null;
    secondaryButton.setOnClickListener(null);
    secondaryButton = null;

    super.unbind();
  }
}
